package app.cache;

import android.content.Intent;
import android.view.View;

import com.renreto.squats.Record;
import com.renreto.squats.Report;

/**
 * Action 0 closes the screen. Actions 1, 2 and any other value open Report with workouts,
 * maxSquats or maxDuration as the id extra.
 */
public final class RecordClickListener implements View.OnClickListener {
    public final int action;
    public final Record record;

    public RecordClickListener(Record record, int i) {
        this.action = i;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Record record = this.record;
        switch (this.action) {
            case 0:
                record.finish();
                return;
            case 1:
                Intent duration = new Intent(record, Report.class);
                duration.putExtra("id", record.workouts);
                record.startActivity(duration);
                return;
            case 2:
                Intent report = new Intent(record, Report.class);
                report.putExtra("id", record.maxSquats);
                record.startActivity(report);
                return;
            default:
                Intent report2 = new Intent(record, Report.class);
                report2.putExtra("id", record.maxDuration);
                record.startActivity(report2);
        }
    }
    }

/*
 * Routes taps on the Record screen by an action code fixed at construction, either closing the
 * screen or opening Report for one of the record workouts.
 */
package app.cache;

import android.content.Intent;
import android.view.View;

import com.renreto.squats.Record;
import com.renreto.squats.Report;

/**
 * Action 0 closes the screen. Actions 1, 2 and any other value open Report with maxSquatsId,
 * maxTimeId or maxCaloriesId as the id extra.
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
        // The record ids are read when the tap happens, not at construction, so Report receives
        // whatever value is current then.
        Record record = this.record;
        switch (this.action) {
            case 0:
                record.finish();
                return;
            case 1:
                Intent intent = new Intent(record, Report.class);
                // Report receives the chosen workout's id under the "id" extra key.
                intent.putExtra("id", record.maxSquatsId);
                record.startActivity(intent);
                return;
            case 2:
                Intent report = new Intent(record, Report.class);
                report.putExtra("id", record.maxTimeId);
                record.startActivity(report);
                return;
            default:
                Intent report2 = new Intent(record, Report.class);
                report2.putExtra("id", record.maxCaloriesId);
                record.startActivity(report2);
        }
    }
    }

package ui;

import app.cache.StatsLoaderThread;

import com.renreto.squats.Record;

import format.TimeFormatter;

/**
 * Main-thread step of StatsLoaderThread: shows the three records with their dates, the rate and
 * the seconds per squat that rate gives.
 */
public final class RecordStatsUpdater implements Runnable {
    public final StatsLoaderThread loader;
    public final String dateMaxSquats, dateMaxTime, dateMaxCalories;

    public RecordStatsUpdater(StatsLoaderThread loader, String dateMaxSquats, String dateMaxTime, String dateMaxCalories) {
        this.loader = loader;
        this.dateMaxSquats = dateMaxSquats;
        this.dateMaxTime = dateMaxTime;
        this.dateMaxCalories = dateMaxCalories;
    }

    @Override
    public void run() {
        Record record = loader.record;
        loader.totalView.setText(record.squats + "");
        loader.dateView.setText(dateMaxSquats);
        loader.timeView.setText(TimeFormatter.formatDuration(record.maxTimeMillis));
        loader.lastDateView.setText(dateMaxTime);
        loader.bestView.setText(String.format("%.1f", record.maxCalories));
        loader.lastTimeView.setText(dateMaxCalories);
        loader.speedView.setText(String.format("%.1f", record.rate));
        // The rate is squats per minute, so 60 / rate is the seconds one squat takes.
        loader.averageView.setText(String.format("%.1f", record.rate > 0.0d ? 60.0d / record.rate : 0.0d));
    }
}

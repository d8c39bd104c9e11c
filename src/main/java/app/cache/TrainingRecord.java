package app.cache;

/** One row, or one sum, of main_table as DatabaseHelper reads it. */
public class TrainingRecord {
    public int id;
    public int squats;
    public double calories;
    public double durationMillis;
    public String startTime;
    public String stopTime;
    public int year;
    public int month;
    public int day;
    public int workouts;
}

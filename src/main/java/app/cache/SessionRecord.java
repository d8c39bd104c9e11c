/*
 * Mutable holder for one workout session's date, id, squat count and duration.
 */
package app.cache;

public final class SessionRecord {
	public String date;
	public int id;
	public int squats;
	public double durationMillis;
}

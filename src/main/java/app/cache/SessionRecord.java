package app.cache;

/**
 * Plain mutable holder; fields stay null or zero until assigned.
 */
public final class SessionRecord {
	public String label;
	public int repetitions;
	public int seconds;
	public double amount;
}

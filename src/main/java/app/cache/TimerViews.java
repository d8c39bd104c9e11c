/*
 * Groups the squat count, chronometer and date views of one timer display.
 */
package app.cache;

import android.widget.Chronometer;
import android.widget.TextView;

public final class TimerViews {
	public TextView squatsView;
	public Chronometer chronometer;
	public TextView dateView;
}

package app.cache;

import android.widget.Chronometer;
import android.widget.TextView;

public final class TimerViews {
	public TextView titleView;
	public Chronometer chronometer;
	public TextView detailView;
}

/*
 * Waits one second on the splash screen, then opens MainActivity and closes the splash. On the
 * first launch it clears the first-run flag first. If the database is also marked new, it seeds
 * the database before moving on.
 */
package app.cache;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.renreto.squats.MainActivity;
import com.renreto.squats.Splash;

public final class SplashTimer extends CountDownTimer {
	public final Splash activity;
	public final SharedPreferences preferences;
	
	public SplashTimer(Splash activity, SharedPreferences preferences) {
		// The total time and the tick interval are both one second, so onTick has nothing to do.
		super(1000L, 1000L);
		this.activity = activity;
		this.preferences = preferences;
	}
	
	@Override
	public final void onFinish() {
		boolean isFirst = preferences.getBoolean("isFirstTime", true);
		if (isFirst) {
			// commit() writes synchronously, so the flag is stored before the activity is
			// replaced.
			preferences.edit().putBoolean("isFirstTime", false).commit();
			if (preferences.getBoolean("newDb", true)) {
				// Seeds a freshly created database with two placeholder rows
				DatabaseHelper db = new DatabaseHelper(activity);
				db.insertRecord(0, 0.0, 0.0, "0", "0", 2018, 1, 1);
				db.insertRecord(0, 0.0, 0.0, "0", "0", 2018, 1, 1);
				db.close();
				// The newDb flag is only read inside the first-run branch.
				preferences.edit().putBoolean("newDb", false).commit();
			}
		}
		
		activity.startActivity(new Intent(activity, MainActivity.class));
		// Finishing removes the splash from the back stack, so Back from MainActivity does not
		// return to it.
		activity.finish();
	}
	
	@Override
	public final void onTick(long millisUntilFinished) {}
}

/*
 * Handles main-screen clicks according to kind. Kind 0 opens the Subs purchase screen, or, when
 * MainActivity.adsRemoved is already set, shows an alert that premium is already owned. Every
 * other kind opens AppSettings.
 */
package app.cache;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.renreto.squats.AppSettings;
import com.renreto.squats.MainActivity;
import com.renreto.squats.R;
import com.renreto.squats.Subs;

/** Routes main menu actions to their corresponding screens or premium gates. */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
	 public final int kind;

    public MainClickListener(MainActivity mainActivity, int kind) {
		this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
		switch (this.kind) {
			case 0:
				AlertDialog.Builder builder;
				// Any exception from starting the activity or building the dialog is printed
				// instead of propagating, so a failed click leaves the screen as it was.
				try {
					if (!MainActivity.adsRemoved) {
						this.activity.startActivity(new Intent(this.activity, Subs.class));
					} else {
						builder = new AlertDialog.Builder(this.activity);
						builder.setIcon(R.mipmap.ic_warning_black_24dp);
						builder.setTitle(R.string.premium);
						builder.setMessage(this.activity.getString(R.string.alreadyHavePrem));
						// With a null listener, the OK button only closes the alert.
						builder.setPositiveButton(android.R.string.ok, null);
						builder.show();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				break;
			default:
				MainActivity mainActivity = this.activity;
				mainActivity.startActivity(new Intent(mainActivity, AppSettings.class));
				break;
		}
	}
}

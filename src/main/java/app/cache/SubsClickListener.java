/*
 * Handles taps on the subscription screen. Action 0 closes it. Any other action connects the
 * billing client with a CompositeCallback of code 1 when premiumUnlocked is true, and otherwise
 * shows a long error toast.
 */
package app.cache;

import android.view.View;
import android.widget.Toast;

import com.renreto.squats.R;
import com.renreto.squats.Subs;

public final class SubsClickListener implements View.OnClickListener {
	public final int action;
	public final Subs subs;
	
	public SubsClickListener(Subs subs, int action) {
		this.action = action;
		this.subs = subs;
	}
	
	@Override
	public final void onClick(View v) {
		switch (action) {
			case 0 -> subs.finish();
			default -> {
				if (subs.premiumUnlocked) {
					subs.billingClient.connect(new CompositeCallback(1, this));
				} else {
					Toast.makeText(subs.getApplicationContext(), subs.getResources().getString(R.string.Error), Toast.LENGTH_LONG).show();
				}
			}
		}
	}
}

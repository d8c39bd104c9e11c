/*
 * Runs one of three countdowns chosen by kind. Kinds 0 and 1 wait 3 s and act only when they
 * finish, while kind 2 counts a Training break down in 1 s ticks. Kind 0 reaches a
 * MainBillingListener through two nested UiPosters and stores the showAds preference from
 * MainActivity.adsRemoved. Kind 1 gets a SubsPurchaseTask and shows Error on the Subs screen if no
 * product text arrived. Kind 2 writes the seconds left into the Training and hands over to its
 * next countdown near the end.
 */
package app.cache;

import android.os.CountDownTimer;
import android.widget.TextView;

import common.UiPoster;
import helpers.LabelUtils;

import com.renreto.squats.MainActivity;
import com.renreto.squats.R;
import com.renreto.squats.Subs;
import com.renreto.squats.Training;

public final class ActionCountdownTimer extends CountDownTimer {
    /**
     * Kind picks the branch in both callbacks; onTick treats every kind other than 0 and 1 as the
     * Training break countdown.
     */
    public final int kind;
    public final Object target;

    public ActionCountdownTimer(int kind, Runnable task) {
        // Kinds 0 and 1 ignore ticks, so only the 3000 ms to finish matters.
        super(3000L, 3000L);
        this.kind = kind;
        this.target = task;
    }

    /**
     * The kind is fixed at 2, and the timer ticks every second for timeMs.
     */
    public ActionCountdownTimer(Training training, long timeMs) {
        super(timeMs, 1000L);
        this.kind = 2;
        this.target = training;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (kind == 0) {
            // empty
        } else if (kind == 1) {
            // empty
        } else {
            Training t = (Training) target;
            // The fraction is dropped: 7400 ms left gives 7 seconds.
            t.countdownSeconds = (int) millisUntilFinished / 1000;

            // Above 5 s only the count is shown. At 5 the next countdown starts, and also below 5
            // when a late tick skipped the 5.
            if (t.countdownSeconds > 5) {
                TextView tv = t.squatsText;
                LabelUtils.setNumberText(new StringBuilder(""), t.countdownSeconds, tv);
            } else if (t.countdownSeconds == 5) {
                t.startCountdown();
                // startCountdown runs before the cancel, so the cancel stops whatever timer
                // breakCountdown holds once startCountdown has returned.
                t.breakCountdown.cancel();
            } else {
                t.startCountdown();
                t.breakCountdown.cancel();
            }
        }
    }

    private void onIdle() { }

    private void onProgress(long millisUntilFinished) { }

    private void onInterval(long millisUntilFinished) {
    }


    @Override
    public void onFinish() {
        if (kind == 1) {
            // The target is the SubsPurchaseTask that started this timer, and its owner leads to
            // the Subs screen.
            SubsBillingListener outer = ((SubsPurchaseTask) target).owner;

            // SubsPurchaseTask sets pendingText to Error before its query. An empty or still-Error
            // text 3 s later means no product text replaced it, so the button shows Error and
            // premiumUnlocked is set to false.
            if (outer.subs.pendingText.equals("") || outer.subs.pendingText.equalsIgnoreCase(outer.subs.getResources().getString(R.string.Error))) {
                outer.subs.buyButton.setText(outer.subs.getResources().getString(R.string.Error));
                outer.subs.premiumUnlocked = false;
            }
        } else if (kind == 0) {
            // Two UiPoster levels are unwrapped to reach the MainBillingListener; any other
            // nesting throws ClassCastException.
            MainBillingListener mainBillingListener = (MainBillingListener) ((UiPoster) ((UiPoster) target).target).target;
            // showAds is stored as the inverse of adsRemoved.
            if (MainActivity.adsRemoved) {
                LabelUtils.putBoolean(mainBillingListener.activity.preferences, "showAds", false);
            } else {
                LabelUtils.putBoolean(mainBillingListener.activity.preferences, "showAds", true);
            }
        }
    }
}

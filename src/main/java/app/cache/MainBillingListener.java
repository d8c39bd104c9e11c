package app.cache;

import billing.BillingOutcome;
import billing.BillingSetupListener;
import common.UiPoster;
import events.BillingObserver;

import com.renreto.squats.MainActivity;

import java.util.concurrent.Executors;

public final class MainBillingListener implements BillingObserver, BillingSetupListener {
    public final MainActivity activity;

    public MainBillingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupFinished(BillingOutcome result) {
        // Only response code 0 continues. Other codes and disconnects are ignored, so nothing here
        // retries.
        if (result.responseCode == 0)
            Executors.newSingleThreadExecutor().execute(
                    new UiPoster(16, this));
    }

    @Override
    public void onDisconnected() {
    }
}

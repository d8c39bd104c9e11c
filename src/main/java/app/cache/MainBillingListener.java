package app.cache;

import common.UiPoster;

import com.renreto.squats.MainActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MainBillingListener implements t2.g_2, t2.b_2 {
    public final MainActivity activity;

    public MainBillingListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(t2.d_2 result) {
        // Only response code 0 continues. Other codes and disconnects are ignored, so nothing here
        // retries.
        if (result.a == 0) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new UiPoster(16, this));
            // The thread ends once the task has run.
            executor.shutdown();
        }
    }

    @Override
    public void u() {
    }

    /** Main starts no purchase flow, so no purchase update reaches it. */
    @Override
    public void d(t2.d_2 result, java.util.List purchases) {
    }
}

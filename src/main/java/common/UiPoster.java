package common;

/** The app's main-thread steps, one kind each, posted once background work is done. */
public class UiPoster implements Runnable {
    public final int kind;
    public final Object target;

    public UiPoster(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                break;
        }
    }
}

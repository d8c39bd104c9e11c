package app.cache;

import android.graphics.drawable.Drawable;

/** One challenge row: its icon, the ok/no status image, progress of max, title and progress text. */
public final class ChallengeItem {
    public final Drawable icon;
    public final Drawable thumbnail;
    public final int progress;
    public final int max;
    public final String title;
    public final String subtitle;

    public ChallengeItem(Drawable icon, Drawable thumbnail, int progress, int max, String title, String subtitle) {
        this.icon = icon;
        this.thumbnail = thumbnail;
        this.progress = progress;
        this.max = max;
        this.title = title;
        this.subtitle = subtitle;
    }
}

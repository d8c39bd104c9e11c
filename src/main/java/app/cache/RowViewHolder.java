/*
 * Plain holder for an icon, thumbnail, title, subtitle and progress bar, with no behaviour of its
 * own.
 */
package app.cache;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class RowViewHolder {
    public ImageView icon;
    public TextView subtitle;
    public ImageView thumbnail;
    public TextView title;
    public ProgressBar progress;
}

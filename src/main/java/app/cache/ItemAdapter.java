/*
 * Supplies list rows for two screens from one ArrayAdapter, choosing the layout by viewType: 0
 * builds challenge rows from ChallengeItem objects for Challenges, any other value builds history
 * rows from SessionRecord objects for History. Both branches use the view-holder pattern, storing
 * the looked-up child views in the row's tag so recycled rows skip findViewById. The constructor
 * sets neither host nor items, so the caller must assign both before the list is drawn, and host
 * must be the activity whose type matches viewType, because each branch casts it.
 */
package app.cache;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renreto.squats.Challenges;
import com.renreto.squats.History;
import com.renreto.squats.R;

import helpers.LabelUtils;

import java.util.ArrayList;
import java.util.List;

public final class ItemAdapter extends ArrayAdapter {
    /**
     * Cast to Challenges or History depending on viewType and used only as the inflater's context.
     */
    public base.BaseActivity host;
    /**
     * Fallback source read by position when getItem returns null; it is separate from the list
     * handed to the constructor.
     */
    public List items;
    public final int viewType;

    public ItemAdapter(Context context, int layoutRes, List items, int viewType) {
        super(context, layoutRes, items);
        this.viewType = viewType;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        switch (this.viewType) {
            // A recycled convertView must come from the same branch, because its tag is cast to
            // that branch's holder type.
            case 0:
                RowViewHolder row;
                View result;
                if (convertView == null) {
                    row = new RowViewHolder();
                    result = LayoutInflater
                        .from((Challenges) this.host)
                        .inflate(R.layout.challenge_list_item, parent, false);
                    row.title = (TextView) result.findViewById(R.id.tvChallenges1);
                    row.subtitle = (TextView) result.findViewById(R.id.tvChallenges2);
                    row.icon = (ImageView) result.findViewById(R.id.ivChallenges1);
                    row.thumbnail = (ImageView) result.findViewById(R.id.ivChallenges2);
                    row.progress = (ProgressBar) result.findViewById(R.id.pbChallenges1);
                    result.setTag(row);
                } else {
                    result = convertView;
                    row = (RowViewHolder) convertView.getTag();
                }
                ChallengeItem current = (ChallengeItem) getItem(position);
                // getItem reads the list passed to the constructor; items is consulted only when
                // that entry is null.
                if (current == null) {
                    current = (ChallengeItem) this.items.get(position);
                }
                row.title.setText(current.title);
                row.subtitle.setText(current.subtitle);
                row.icon.setImageDrawable(current.icon);
                row.thumbnail.setImageDrawable(current.thumbnail);
                // Max is set before progress because ProgressBar clamps progress to the current
                // max, which could cut the value when a row is reused.
                row.progress.setMax(current.max);
                row.progress.setProgress(current.progress);
                // The tint is reapplied on every bind, so recycled rows stay the same blue.
                row.progress.getProgressDrawable().setColorFilter(
                    Color.parseColor("#308BFF"), PorterDuff.Mode.SRC_IN);
                return result;
            default:
                TimerViews views;
                View root;
                if (convertView == null) {
                    views = new TimerViews();
                    root = LayoutInflater
                        .from((History) this.host)
                        .inflate(R.layout.history_list_item, parent, false);
                    views.squatsView = (TextView) root.findViewById(R.id.tvSquats);
                    views.dateView = (TextView) root.findViewById(R.id.tvDate);
                    views.chronometer = (Chronometer) root.findViewById(R.id.cTime);
                    root.setTag(views);
                } else {
                    root = convertView;
                    views = (TimerViews) convertView.getTag();
                }
                // Any viewType other than 0 reaches this branch, so the adapter's elements must be
                // SessionRecord objects here.
                SessionRecord session = (SessionRecord) getItem(position);
                if (session == null) {
                    session = (SessionRecord) this
                        .items
                        .get(position);
                }
                StringBuilder durationText = (new StringBuilder(""));
                int squats = session.squats;
                double durationMillis = session.durationMillis;
                LabelUtils.setNumberText(durationText, squats, views.squatsView);
                views.dateView.setText(session.date);
                // below one hour the chronometer shows no hour field, so pad it
                if (durationMillis < 3.6E6d) {
                    views.chronometer.setFormat("0:%s");
                } else {
                    views.chronometer.setFormat("%s");
                }
                // The chronometer is never started; setting the base to now minus the duration
                // makes it display the duration itself. Example: 90000 ms shows 01:30, and with
                // the "0:%s" format 0:01:30.
                views.chronometer.setBase(SystemClock.elapsedRealtime() - ((long) durationMillis));
                return root;
        }
    }
}

/*
 * Shows 27 training-day rows and gives each one a status image, all driven by a single int called
 * "trainingNumber" that is kept in a private SharedPreferences file. onCreate inflates the layout
 * and stores the 27 status ImageViews in fields. It then gives each row container, and the back
 * button, its own DayClickListener built with an int code, and paints the images once.
 * refreshDayImages is the only method that paints: it reads the saved int and switches on it,
 * setting every image in one pass. selectTrainingDay stores a new int and then calls
 * refreshDayImages, so it needs an activity whose onCreate has already filled preferences and the
 * image fields.
 */
package com.renreto.squats;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;

import app.cache.DayClickListener;

import ui.EdgeToEdgeHelper;

/**
 * Screen activity built on BaseActivity. Its state is the preferences handle plus 27 image
 * references, all public so the static selectTrainingDay can reach them through the activity it is
 * given. Nothing here saves these references in instance state, so after recreation onCreate looks
 * them all up again and repaints from the stored int.
 */
public class TrainingDayList extends BaseActivity {

    /**
     * Handle to the private preferences file opened in onCreate. It is null until then, so calling
     * selectTrainingDay or refreshDayImages earlier throws a NullPointerException. The
     * "trainingNumber" key that both methods share lives in this file.
     */
    public SharedPreferences preferences;
    /**
     * Status images, one per day row. dayImageN is bound to ivTrainingListN, and refreshDayImages
     * puts the current marker on it when the stored value is N minus 1; for example, a stored
     * value of 4 marks dayImage5. Adding a row means adding a field, a lookup, a new case, and a
     * new assignment in every existing case.
     */
    public ImageView dayImage1, dayImage2, dayImage3, dayImage4, dayImage5, dayImage6, dayImage7, dayImage8, dayImage9, dayImage10, dayImage11, dayImage12,
            dayImage13, dayImage14, dayImage15, dayImage16, dayImage17, dayImage18, dayImage19, dayImage20, dayImage21, dayImage22, dayImage23, dayImage24,
            dayImage25, dayImage26, dayImage27;

    /**
     * Saves index under "trainingNumber" and repaints. apply() updates the in-memory map at once
     * and writes the file in the background, so the getInt inside refreshDayImages already sees
     * the new index. Any int is stored as given: values 0 to 27 match a case, while any other
     * value leaves every image as it was. It touches views through refreshDayImages, so it must be
     * called on the UI thread.
     */
    public static void selectTrainingDay(TrainingDayList activity, int index) {
        activity.preferences.edit().putInt("trainingNumber", index).apply();
        activity.refreshDayImages();
    }

    /**
     * Builds the screen, and the order of steps matters. findViewById only finds views after
     * setContentView, and the refreshDayImages call at the end needs both preferences and all 27
     * image fields to be set first.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs the BaseActivity chain first, as Android requires for onCreate; leaving the super
        // call out makes the framework throw SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Inflates the layout that holds every id looked up below. If an id is missing from it,
        // findViewById returns null and the first call made on that view throws.
        setContentView(R.layout.activity_training_day_list);
        // Passes this activity and the view with id linLayTrainingDay to the helper; the lookup
        // succeeds only because the layout was set just before.
        EdgeToEdgeHelper.applyInsets(this, findViewById(R.id.linLayTrainingDay));
        EdgeToEdgeHelper.applyEdgeToEdge(this);
        // Opens the preferences file by this exact name in MODE_PRIVATE, so only this app can read
        // it. Any other name opens a separate file that lacks this key, so readers of
        // "trainingNumber" elsewhere must use the same string.
        preferences = getSharedPreferences("qA1sa2", MODE_PRIVATE);
        // Each cast narrows the View that findViewById returns. If the layout gives one of these
        // ids to a different widget type, the cast throws ClassCastException here at start-up
        // instead of failing later inside refreshDayImages.
        dayImage1 = (ImageView) findViewById(R.id.ivTrainingList1);
        dayImage2 = (ImageView) findViewById(R.id.ivTrainingList2);
        dayImage3 = (ImageView) findViewById(R.id.ivTrainingList3);
        dayImage4 = (ImageView) findViewById(R.id.ivTrainingList4);
        dayImage5 = (ImageView) findViewById(R.id.ivTrainingList5);
        dayImage6 = (ImageView) findViewById(R.id.ivTrainingList6);
        dayImage7 = (ImageView) findViewById(R.id.ivTrainingList7);
        dayImage8 = (ImageView) findViewById(R.id.ivTrainingList8);
        dayImage9 = (ImageView) findViewById(R.id.ivTrainingList9);
        dayImage10 = (ImageView) findViewById(R.id.ivTrainingList10);
        dayImage11 = (ImageView) findViewById(R.id.ivTrainingList11);
        dayImage12 = (ImageView) findViewById(R.id.ivTrainingList12);
        dayImage13 = (ImageView) findViewById(R.id.ivTrainingList13);
        dayImage14 = (ImageView) findViewById(R.id.ivTrainingList14);
        dayImage15 = (ImageView) findViewById(R.id.ivTrainingList15);
        dayImage16 = (ImageView) findViewById(R.id.ivTrainingList16);
        dayImage17 = (ImageView) findViewById(R.id.ivTrainingList17);
        dayImage18 = (ImageView) findViewById(R.id.ivTrainingList18);
        dayImage19 = (ImageView) findViewById(R.id.ivTrainingList19);
        dayImage20 = (ImageView) findViewById(R.id.ivTrainingList20);
        dayImage21 = (ImageView) findViewById(R.id.ivTrainingList21);
        dayImage22 = (ImageView) findViewById(R.id.ivTrainingList22);
        dayImage23 = (ImageView) findViewById(R.id.ivTrainingList23);
        dayImage24 = (ImageView) findViewById(R.id.ivTrainingList24);
        dayImage25 = (ImageView) findViewById(R.id.ivTrainingList25);
        dayImage26 = (ImageView) findViewById(R.id.ivTrainingList26);
        // Last of the 27 image lookups. Field numbers and id numbers run in step from 1 to 27, and
        // refreshDayImages relies on that pairing to mark the right row.
        dayImage27 = (ImageView) findViewById(R.id.ivTrainingList27);
        // Row containers are kept only as locals because their one job is to carry a click
        // listener. After onCreate returns, each listener stays reachable through the view that
        // holds it.
        RelativeLayout trainingDayButton1 = (RelativeLayout) findViewById(R.id.RelLayList1);
        RelativeLayout trainingDayButton2 = (RelativeLayout) findViewById(R.id.RelLayList2);
        RelativeLayout trainingDayButton3 = (RelativeLayout) findViewById(R.id.RelLayList3);
        RelativeLayout trainingDayButton4 = (RelativeLayout) findViewById(R.id.RelLayList4);
        RelativeLayout trainingDayButton5 = (RelativeLayout) findViewById(R.id.RelLayList5);
        RelativeLayout trainingDayButton6 = (RelativeLayout) findViewById(R.id.RelLayList6);
        RelativeLayout trainingDayButton7 = (RelativeLayout) findViewById(R.id.RelLayList7);
        RelativeLayout trainingDayButton8 = (RelativeLayout) findViewById(R.id.RelLayList8);
        RelativeLayout trainingDayButton9 = (RelativeLayout) findViewById(R.id.RelLayList9);
        RelativeLayout trainingDayButton10 = (RelativeLayout) findViewById(R.id.RelLayList10);
        RelativeLayout trainingDayButton11 = (RelativeLayout) findViewById(R.id.RelLayList11);
        RelativeLayout trainingDayButton12 = (RelativeLayout) findViewById(R.id.RelLayList12);
        RelativeLayout trainingDayButton13 = (RelativeLayout) findViewById(R.id.RelLayList13);
        RelativeLayout trainingDayButton14 = (RelativeLayout) findViewById(R.id.RelLayList14);
        RelativeLayout trainingDayButton15 = (RelativeLayout) findViewById(R.id.RelLayList15);
        RelativeLayout trainingDayButton16 = (RelativeLayout) findViewById(R.id.RelLayList16);
        RelativeLayout trainingDayButton17 = (RelativeLayout) findViewById(R.id.RelLayList17);
        RelativeLayout trainingDayButton18 = (RelativeLayout) findViewById(R.id.RelLayList18);
        RelativeLayout trainingDayButton19 = (RelativeLayout) findViewById(R.id.RelLayList19);
        RelativeLayout trainingDayButton20 = (RelativeLayout) findViewById(R.id.RelLayList20);
        RelativeLayout trainingDayButton21 = (RelativeLayout) findViewById(R.id.RelLayList21);
        RelativeLayout trainingDayButton22 = (RelativeLayout) findViewById(R.id.RelLayList22);
        RelativeLayout trainingDayButton23 = (RelativeLayout) findViewById(R.id.RelLayList23);
        RelativeLayout trainingDayButton24 = (RelativeLayout) findViewById(R.id.RelLayList24);
        RelativeLayout trainingDayButton25 = (RelativeLayout) findViewById(R.id.RelLayList25);
        RelativeLayout trainingDayButton26 = (RelativeLayout) findViewById(R.id.RelLayList26);
        RelativeLayout trainingDayButton27 = (RelativeLayout) findViewById(R.id.RelLayList27);
        // The title, back and share views are looked up by tvTitle, ivBack and ivShare. On this
        // screen the share icon is hidden and the title text is replaced with the day-selection
        // string.
        TextView headerText = (TextView) findViewById(R.id.tvTitle);
        ImageView backButton = (ImageView) findViewById(R.id.ivBack);
        ImageView shareButton = (ImageView) findViewById(R.id.ivShare);
        // getText keeps any styling spans in the string resource, whereas getString would flatten
        // it to plain text.
        headerText.setText(getResources().getText(R.string.day_selection));
        // GONE rather than INVISIBLE, so the hidden share icon also gives up its space in the
        // layout.
        shareButton.setVisibility(View.GONE);
        // The second argument selects which action the shared listener performs
        backButton.setOnClickListener(new DayClickListener(this, 10));
        // Every listener receives this same activity plus an int, so the int is the only argument
        // that differs among the 28 listeners. The back button holds 10, and the 27 rows share the
        // other values from 0 to 27, each used once. Rows 1 to 8 get 20 to 27, that is, the row
        // number plus 19. When changing a code, check that it does not duplicate one already in
        // use.
        trainingDayButton1.setOnClickListener(new DayClickListener(this, 20));
        trainingDayButton2.setOnClickListener(new DayClickListener(this, 21));
        trainingDayButton3.setOnClickListener(new DayClickListener(this, 22));
        trainingDayButton4.setOnClickListener(new DayClickListener(this, 23));
        trainingDayButton5.setOnClickListener(new DayClickListener(this, 24));
        trainingDayButton6.setOnClickListener(new DayClickListener(this, 25));
        trainingDayButton7.setOnClickListener(new DayClickListener(this, 26));
        trainingDayButton8.setOnClickListener(new DayClickListener(this, 27));
        // Rows 9 to 18 get 0 to 9, which is the row number minus 9; row 9 is the row handed code
        // 0.
        trainingDayButton9.setOnClickListener(new DayClickListener(this, 0));
        trainingDayButton10.setOnClickListener(new DayClickListener(this, 1));
        trainingDayButton11.setOnClickListener(new DayClickListener(this, 2));
        trainingDayButton12.setOnClickListener(new DayClickListener(this, 3));
        trainingDayButton13.setOnClickListener(new DayClickListener(this, 4));
        trainingDayButton14.setOnClickListener(new DayClickListener(this, 5));
        trainingDayButton15.setOnClickListener(new DayClickListener(this, 6));
        trainingDayButton16.setOnClickListener(new DayClickListener(this, 7));
        trainingDayButton17.setOnClickListener(new DayClickListener(this, 8));
        trainingDayButton18.setOnClickListener(new DayClickListener(this, 9));
        // Rows 19 to 27 get 11 to 19, which skips 10 because the back button already holds it;
        // from here on each row's code is the row number minus 8, so row 27 gets 19.
        trainingDayButton19.setOnClickListener(new DayClickListener(this, 11));
        trainingDayButton20.setOnClickListener(new DayClickListener(this, 12));
        trainingDayButton21.setOnClickListener(new DayClickListener(this, 13));
        trainingDayButton22.setOnClickListener(new DayClickListener(this, 14));
        trainingDayButton23.setOnClickListener(new DayClickListener(this, 15));
        trainingDayButton24.setOnClickListener(new DayClickListener(this, 16));
        trainingDayButton25.setOnClickListener(new DayClickListener(this, 17));
        trainingDayButton26.setOnClickListener(new DayClickListener(this, 18));
        trainingDayButton27.setOnClickListener(new DayClickListener(this, 19));
        // First paint of the status images; without it each image keeps whatever the layout gave
        // it until selectTrainingDay runs. The stored value is read here and in selectTrainingDay
        // only, not on resume, so a value changed elsewhere while this screen is paused shows only
        // after one of those runs.
        refreshDayImages();
    }

    // Days before the saved training number are marked done, that day as current, the rest as not done
    public final void refreshDayImages() {
        // getInt returns the default 0 when the key is missing, so a fresh install lands in case
        // 0, and it throws ClassCastException if the key holds a non-int. There is no default
        // branch: a value below 0 or above 27 matches nothing, and each image keeps what it showed
        // before (on the first call, whatever the layout set). For any value v from 0 to 26, v
        // rows get ok, row v+1 gets current, and 26 minus v rows get no.
        switch (preferences.getInt("trainingNumber", 0)) {
            // Stored value 0, the default for a missing key, so no row is done yet: dayImage1
            // takes current and the other 26 take no. Every case writes all 27 images, so marks
            // left by an earlier value are always replaced.
            case 0:
                dayImage1.setImageResource(R.mipmap.current);
                dayImage2.setImageResource(R.mipmap.no);
                dayImage3.setImageResource(R.mipmap.no);
                dayImage4.setImageResource(R.mipmap.no);
                dayImage5.setImageResource(R.mipmap.no);
                dayImage6.setImageResource(R.mipmap.no);
                dayImage7.setImageResource(R.mipmap.no);
                dayImage8.setImageResource(R.mipmap.no);
                dayImage9.setImageResource(R.mipmap.no);
                dayImage10.setImageResource(R.mipmap.no);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                // Without this break, control would fall into case 1 and finish with row 1 ok and
                // row 2 current, the wrong picture for 0. Every case ends in a break for the same
                // reason.
                break;
            // Stored value 1: one ok (row 1), current on row 2, and 25 rows no. The ok count
            // equals the stored value, and 1 + 1 + 25 = 27.
            case 1:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.current);
                dayImage3.setImageResource(R.mipmap.no);
                dayImage4.setImageResource(R.mipmap.no);
                dayImage5.setImageResource(R.mipmap.no);
                dayImage6.setImageResource(R.mipmap.no);
                dayImage7.setImageResource(R.mipmap.no);
                dayImage8.setImageResource(R.mipmap.no);
                dayImage9.setImageResource(R.mipmap.no);
                dayImage10.setImageResource(R.mipmap.no);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 2: rows 1 and 2 ok, row 3 current, 24 rows no. Going from 1 to 2
            // changes only two images (row 2 from current to ok, row 3 from no to current), but
            // the case resets all 27 because it cannot know the previous value.
            case 2:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.current);
                dayImage4.setImageResource(R.mipmap.no);
                dayImage5.setImageResource(R.mipmap.no);
                dayImage6.setImageResource(R.mipmap.no);
                dayImage7.setImageResource(R.mipmap.no);
                dayImage8.setImageResource(R.mipmap.no);
                dayImage9.setImageResource(R.mipmap.no);
                dayImage10.setImageResource(R.mipmap.no);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 3: dayImage1 to dayImage3 ok, the current marker on dayImage4, and the
            // remaining 23 no, so 3 + 1 + 23 = 27.
            case 3:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.current);
                dayImage5.setImageResource(R.mipmap.no);
                dayImage6.setImageResource(R.mipmap.no);
                dayImage7.setImageResource(R.mipmap.no);
                dayImage8.setImageResource(R.mipmap.no);
                dayImage9.setImageResource(R.mipmap.no);
                dayImage10.setImageResource(R.mipmap.no);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 4: dayImage1 to dayImage4 ok, dayImage5 current, and dayImage6 to
            // dayImage27 no, which is 4 + 1 + 22 images.
            case 4:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.current);
                dayImage6.setImageResource(R.mipmap.no);
                dayImage7.setImageResource(R.mipmap.no);
                dayImage8.setImageResource(R.mipmap.no);
                dayImage9.setImageResource(R.mipmap.no);
                dayImage10.setImageResource(R.mipmap.no);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 5: five ok, the current marker on row 6, and 21 rows no (26 minus 5).
            case 5:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.current);
                dayImage7.setImageResource(R.mipmap.no);
                dayImage8.setImageResource(R.mipmap.no);
                dayImage9.setImageResource(R.mipmap.no);
                dayImage10.setImageResource(R.mipmap.no);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 6: rows 1 to 6 ok and row 7 current; rows 8 to 27, which is 20 images,
            // show no.
            case 6:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.current);
                dayImage8.setImageResource(R.mipmap.no);
                dayImage9.setImageResource(R.mipmap.no);
                dayImage10.setImageResource(R.mipmap.no);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 7: seven ok, row 8 current, and 19 rows no. The current row is always
            // the stored value plus one, here 7 + 1 = 8.
            case 7:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.current);
                dayImage9.setImageResource(R.mipmap.no);
                dayImage10.setImageResource(R.mipmap.no);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 8: rows 1 to 8 ok, dayImage9 current, and 18 rows no. dayImage9 belongs
            // to row 9, which onCreate wires with code 0; the switch here depends only on the
            // stored value, not on listener codes.
            case 8:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.current);
                dayImage10.setImageResource(R.mipmap.no);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 9: nine ok, current on row 10, and 17 rows no (26 minus 9).
            case 9:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.current);
                dayImage11.setImageResource(R.mipmap.no);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 10 is an ordinary case here, even though onCreate gives code 10 to the
            // back button: rows 1 to 10 ok, row 11 current, and 16 rows no.
            case 10:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.current);
                dayImage12.setImageResource(R.mipmap.no);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 11: eleven ok, dayImage12 current, and dayImage13 to dayImage27 no, so
            // 11 + 1 + 15 = 27.
            case 11:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.current);
                dayImage13.setImageResource(R.mipmap.no);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 12: rows 1 to 12 ok, row 13 current, 14 rows no. This is the last value
            // for which rows marked no still outnumber rows marked ok.
            case 12:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.current);
                dayImage14.setImageResource(R.mipmap.no);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 13: thirteen ok, current on row 14, and 13 rows no, the one case where
            // the ok and no counts are equal.
            case 13:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.current);
                dayImage15.setImageResource(R.mipmap.no);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 14: rows 1 to 14 ok, row 15 current, and rows 16 to 27, which is 12
            // images, no.
            case 14:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.current);
                dayImage16.setImageResource(R.mipmap.no);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 15: fifteen ok, dayImage16 current, and 11 rows no (26 minus 15).
            case 15:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.current);
                dayImage17.setImageResource(R.mipmap.no);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 16: sixteen ok, row 17 current, and the last 10 rows, 18 to 27, no.
            case 16:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.current);
                dayImage18.setImageResource(R.mipmap.no);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 17: rows 1 to 17 ok, dayImage18 current, and 9 rows no; 17 + 1 + 9 =
            // 27.
            case 17:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.current);
                dayImage19.setImageResource(R.mipmap.no);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 18: eighteen ok, row 19 current, and rows 20 to 27, which is 8 images,
            // no.
            case 18:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.current);
                dayImage20.setImageResource(R.mipmap.no);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 19: rows 1 to 19 ok, the current marker on dayImage20, and 7 rows no.
            case 19:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.ok);
                dayImage20.setImageResource(R.mipmap.current);
                dayImage21.setImageResource(R.mipmap.no);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 20: twenty ok, row 21 current, and 6 rows no (26 minus 20).
            case 20:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.ok);
                dayImage20.setImageResource(R.mipmap.ok);
                dayImage21.setImageResource(R.mipmap.current);
                dayImage22.setImageResource(R.mipmap.no);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 21: rows 1 to 21 ok, dayImage22 current, and dayImage23 to dayImage27,
            // five images, no.
            case 21:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.ok);
                dayImage20.setImageResource(R.mipmap.ok);
                dayImage21.setImageResource(R.mipmap.ok);
                dayImage22.setImageResource(R.mipmap.current);
                dayImage23.setImageResource(R.mipmap.no);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 22: twenty-two ok, row 23 current, and 4 rows no, so 22 + 1 + 4 = 27.
            case 22:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.ok);
                dayImage20.setImageResource(R.mipmap.ok);
                dayImage21.setImageResource(R.mipmap.ok);
                dayImage22.setImageResource(R.mipmap.ok);
                dayImage23.setImageResource(R.mipmap.current);
                dayImage24.setImageResource(R.mipmap.no);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 23: rows 1 to 23 ok, row 24 current, and only rows 25, 26 and 27 no.
            case 23:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.ok);
                dayImage20.setImageResource(R.mipmap.ok);
                dayImage21.setImageResource(R.mipmap.ok);
                dayImage22.setImageResource(R.mipmap.ok);
                dayImage23.setImageResource(R.mipmap.ok);
                dayImage24.setImageResource(R.mipmap.current);
                dayImage25.setImageResource(R.mipmap.no);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 24: twenty-four ok, dayImage25 current, and the last two images,
            // dayImage26 and dayImage27, no.
            case 24:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.ok);
                dayImage20.setImageResource(R.mipmap.ok);
                dayImage21.setImageResource(R.mipmap.ok);
                dayImage22.setImageResource(R.mipmap.ok);
                dayImage23.setImageResource(R.mipmap.ok);
                dayImage24.setImageResource(R.mipmap.ok);
                dayImage25.setImageResource(R.mipmap.current);
                dayImage26.setImageResource(R.mipmap.no);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 25: rows 1 to 25 ok, row 26 current, and just dayImage27 left as no,
            // since 26 minus 25 = 1.
            case 25:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.ok);
                dayImage20.setImageResource(R.mipmap.ok);
                dayImage21.setImageResource(R.mipmap.ok);
                dayImage22.setImageResource(R.mipmap.ok);
                dayImage23.setImageResource(R.mipmap.ok);
                dayImage24.setImageResource(R.mipmap.ok);
                dayImage25.setImageResource(R.mipmap.ok);
                dayImage26.setImageResource(R.mipmap.current);
                dayImage27.setImageResource(R.mipmap.no);
                break;
            // Stored value 26: twenty-six ok and the last row, 27, current. No image takes no,
            // which matches the count rule, since 26 minus 26 = 0.
            case 26:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.ok);
                dayImage20.setImageResource(R.mipmap.ok);
                dayImage21.setImageResource(R.mipmap.ok);
                dayImage22.setImageResource(R.mipmap.ok);
                dayImage23.setImageResource(R.mipmap.ok);
                dayImage24.setImageResource(R.mipmap.ok);
                dayImage25.setImageResource(R.mipmap.ok);
                dayImage26.setImageResource(R.mipmap.ok);
                dayImage27.setImageResource(R.mipmap.current);
                break;
            // Stored value 27, the highest value handled: all 27 rows ok and none takes current,
            // making this the only case without a current marker. A stored value of 28 or more
            // matches no case, so this picture stays on screen if it was the last one painted.
            case 27:
                dayImage1.setImageResource(R.mipmap.ok);
                dayImage2.setImageResource(R.mipmap.ok);
                dayImage3.setImageResource(R.mipmap.ok);
                dayImage4.setImageResource(R.mipmap.ok);
                dayImage5.setImageResource(R.mipmap.ok);
                dayImage6.setImageResource(R.mipmap.ok);
                dayImage7.setImageResource(R.mipmap.ok);
                dayImage8.setImageResource(R.mipmap.ok);
                dayImage9.setImageResource(R.mipmap.ok);
                dayImage10.setImageResource(R.mipmap.ok);
                dayImage11.setImageResource(R.mipmap.ok);
                dayImage12.setImageResource(R.mipmap.ok);
                dayImage13.setImageResource(R.mipmap.ok);
                dayImage14.setImageResource(R.mipmap.ok);
                dayImage15.setImageResource(R.mipmap.ok);
                dayImage16.setImageResource(R.mipmap.ok);
                dayImage17.setImageResource(R.mipmap.ok);
                dayImage18.setImageResource(R.mipmap.ok);
                dayImage19.setImageResource(R.mipmap.ok);
                dayImage20.setImageResource(R.mipmap.ok);
                dayImage21.setImageResource(R.mipmap.ok);
                dayImage22.setImageResource(R.mipmap.ok);
                dayImage23.setImageResource(R.mipmap.ok);
                dayImage24.setImageResource(R.mipmap.ok);
                dayImage25.setImageResource(R.mipmap.ok);
                dayImage26.setImageResource(R.mipmap.ok);
                dayImage27.setImageResource(R.mipmap.ok);
                // refreshDayImages only reads preferences and never writes them, so calling it
                // again with the same stored value gives the same images and has no other effect.
                break;
        }
    }
}

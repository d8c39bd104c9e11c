/*
 * Robolectric tests that drive the history, entry, edit, report, share, challenge and BMI screens
 * through clicks and dialog buttons, then check the stored rows, the started intents and the
 * preferences. Each test seeds main_table through insertRows, which puts two zero placeholder rows
 * first, so the workouts it adds get IDs from 3 upward. row() reads one stored row back with a raw
 * query, and the asserts show column 1 as squats, 2 as kcal, 3 as milliseconds, 4 and 5 as start
 * and stop, and 6 to 8 as year, month and day. await and clickPositive pump the main looper so
 * that posted work and dialog callbacks finish before the asserts run. Preferences are read from
 * the "qA1sa2" file the activities write to.
 */
package com.renreto.squats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import app.cache.ChallengeItem;
import app.cache.DatabaseHelper;

/** History, manual entry, edit, Report, Share, Challenges and BMI, on rows inserted here. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
    /**
     * The application Robolectric builds for each test; it is used for the database, the string
     * resources and the preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Two placeholder rows as on first run, then the given workouts (squats, kcal, minutes). */
    private void insertRows(double[]... rows) {
        // Every row is a workout dated 2024-03-05 from 8:00 to 8:10. The minutes are turned into
        // milliseconds, so 10 minutes is stored as 600000.
        DatabaseHelper db = new DatabaseHelper(context);
        // The two placeholder rows take IDs 1 and 2, and the asserts rely on that: the first
        // workout is read back as ID 3.
        db.insertRecord(0, 0, 0, "0", "0", 2018, 1, 1);
        db.insertRecord(0, 0, 0, "0", "0", 2018, 1, 1);
        for (double[] r : rows) {
            db.insertRecord((int) r[0], r[1], r[2] * 60000, "8:00", "8:10", 2024, 3, 5);
        }
    }

    /**
     * The cursor is moved to its first row so the getters can be called on it directly. When the
     * ID was deleted, getCount() is 0 and the row must not be read.
     */
    private Cursor row(int id) {
        DatabaseHelper db = new DatabaseHelper(context);
        Cursor c = db.getReadableDatabase().rawQuery("SELECT * FROM main_table WHERE ID = " + id, null);
        c.moveToFirst();
        return c;
    }

    /**
     * Polls up to 200 times, running pending main-looper work and sleeping 10 ms each round, which
     * is about two seconds in all. The final assert fails the test if the condition never becomes
     * true.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The date and time pickers extend AlertDialog, so the same positive-button click works for
     * all dialogs here. Idling afterwards runs whatever the listener posted.
     */
    private static void clickPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void historyListsRowsOpensReportAndDeletesAfterConfirm() {
        // IDs 3 and 4. The list shows 2 entries, so the placeholders are left out, and the entries
        // run newest first: item 0 is ID 4 with 50 squats.
        insertRows(new double[] {30, 5, 10}, new double[] {50, 8, 20});
        History history = Robolectric.buildActivity(History.class).setup().get();
        ListView list = history.findViewById(R.id.history_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(4, history.items.get(0).id);
        assertEquals(50, history.items.get(0).squats);

        // Position 1 is the older row, so Report receives id 3.
        list.performItemClick(null, 1, 0);
        Intent report = shadowOf(history).getNextStartedActivity();
        assertEquals(Report.class.getName(), report.getComponent().getClassName());
        assertEquals(3, report.getIntExtra("id", 0));

        history.findViewById(R.id.imbAdd).performClick();
        assertEquals(AddManually.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());

        // A long press on position 0 (ID 4) asks first; the row is removed only after the positive
        // button, and the list then shrinks to the single ID 3 entry.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        clickPositive(ShadowDialog.getLatestDialog());
        assertEquals(0, row(4).getCount());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(3, history.items.get(0).id);
    }

    @Test
    public void manualEntryRefusedWhenEmptyAndSavedWhenComplete() {
        // Seeds only the placeholders, so the entry saved below becomes ID 3.
        insertRows();
        AddManually add = Robolectric.buildActivity(AddManually.class).setup().get();
        // Saving with no fields filled shows the error toast and keeps the screen open.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals(context.getString(R.string.Error_saving_data), ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        add.findViewById(R.id.linLayDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so 2 here is stored as month 3 (asserted below).
        date.updateDate(2024, 2, 5);
        clickPositive(date);
        add.findViewById(R.id.linLayTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The stop time is the start plus the duration: 7:30 plus 10 minutes is stored as "7:40".
        time.updateTime(7, 30);
        clickPositive(time);
        add.findViewById(R.id.linLayDuration).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        ((NumberPicker) duration.findViewById(R.id.npMinute)).setValue(10);
        clickPositive(duration);
        // The duration is shown as HH:MM:SS, and 10 minutes is stored as 600000 ms.
        assertEquals("00:10:00", ((TextView) add.findViewById(R.id.tvDuration)).getText().toString());
        add.findViewById(R.id.linLayCalories).performClick();
        add.caloriesInput.setText("12.5");
        clickPositive(ShadowDialog.getLatestDialog());
        add.findViewById(R.id.linLaySquats).performClick();
        add.squatsInput.setText("40");
        clickPositive(ShadowDialog.getLatestDialog());
        add.findViewById(R.id.btnSave).performClick();

        assertTrue(add.isFinishing());
        Cursor c = row(3);
        assertEquals(40, c.getInt(1));
        assertEquals(12.5, c.getDouble(2), 1e-9);
        assertEquals(600000.0, c.getDouble(3), 1e-9);
        assertEquals("7:30", c.getString(4));
        assertEquals("7:40", c.getString(5));
        assertEquals(2024, c.getInt(6));
        assertEquals(3, c.getInt(7));
        assertEquals(5, c.getInt(8));
    }

    @Test
    public void editSavesTheRowAndOpensItsReport() {
        insertRows(new double[] {30, 5, 10});
        // The id extra selects the row to edit, and its fields come preloaded: 10 minutes shows as
        // 00:10:00.
        EditTraining edit = Robolectric.buildActivity(EditTraining.class, new Intent(context, EditTraining.class).putExtra("id", 3)).setup().get();
        assertEquals("00:10:00", ((TextView) edit.findViewById(R.id.tvDuration)).getText().toString());
        edit.findViewById(R.id.linLaySquats).performClick();
        edit.squatsField.setText("45");
        clickPositive(ShadowDialog.getLatestDialog());
        edit.findViewById(R.id.linLayDuration).performClick();
        Dialog duration = ShadowDialog.getLatestDialog();
        ((NumberPicker) duration.findViewById(R.id.npMinute)).setValue(15);
        clickPositive(duration);
        edit.findViewById(R.id.btnSave).performClick();

        // Only the squats and the duration were changed. kcal stays 5.0 and the start stays 8:00,
        // and the stop is recomputed as 8:00 plus 15 minutes = 8:15 (900000 ms).
        Cursor c = row(3);
        assertEquals(45, c.getInt(1));
        assertEquals(5.0, c.getDouble(2), 1e-9);
        assertEquals(900000.0, c.getDouble(3), 1e-9);
        assertEquals("8:00", c.getString(4));
        assertEquals("8:15", c.getString(5));
        assertEquals(3, c.getInt(7));
        Intent report = shadowOf(edit).getNextStartedActivity();
        assertEquals(Report.class.getName(), report.getComponent().getClassName());
        assertEquals(3, report.getIntExtra("id", 0));
        // Saving opens the report for the same id and closes the editor.
        assertTrue(edit.isFinishing());
    }

    @Test
    public void reportShowsTheRowAndDeletesItAfterConfirm() throws Exception {
        insertRows(new double[] {60, 7.5, 2});
        // Cleared first, so the true value asserted after the delete proves that the delete set
        // it.
        History.needsReload = false;
        Report report = Robolectric.buildActivity(Report.class, new Intent(context, Report.class).putExtra("id", 3)).setup().get();
        // Report fills its views asynchronously; waiting for the squats text avoids reading empty
        // fields.
        await(() -> report.tvSquats.getText().length() > 0);
        assertEquals("60", report.tvSquats.getText().toString());
        assertEquals("00:02:00", report.tvDuration.getText().toString());
        // The rate is squats per minute: 60 squats over 2 minutes gives 30.0.
        assertEquals("30.0", report.tvRate.getText().toString());
        assertEquals("8:00", report.tvStartTime.getText().toString());
        assertEquals("8:10", report.tvStopTime.getText().toString());
        // Without a "type" extra, no dialog opens (compare the level prompt with type 1 in the
        // next test).
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        report.findViewById(R.id.ivShare).performClick();
        Intent share = shadowOf(report).getNextStartedActivity();
        assertEquals(Share.class.getName(), share.getComponent().getClassName());
        // Share receives the squat count as a string extra, not an int.
        assertEquals("60", share.getStringExtra("squats"));

        report.findViewById(R.id.btnDelete).performClick();
        clickPositive(ShadowDialog.getLatestDialog());
        // The delete finishes the activity asynchronously, so the test waits for isFinishing
        // before checking the table.
        await(report::isFinishing);
        assertEquals(0, row(3).getCount());
        assertTrue(History.needsReload);

        // The activity object still handles clicks after finishing, so the edit button can be
        // checked on the same instance.
        report.findViewById(R.id.btnEdit).performClick();
        Intent edit = shadowOf(report).getNextStartedActivity();
        assertEquals(EditTraining.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("id", 0));
    }

    @Test
    public void reportAfterACompletedWorkoutAsksHarderOrEasier() {
        insertRows(new double[] {60, 7.5, 2});
        // The stored plan position, here 5, is what the level dialog raises or lowers.
        SharedPreferences prefs = context.getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);
        prefs.edit().putInt("trainingNumber", 5).commit();
        Intent intent = new Intent(context, Report.class).putExtra("id", 3).putExtra("type", 1);
        Report report = Robolectric.buildActivity(Report.class, intent).setup().get();
        // With type 1 the level dialog is shown as soon as setup ends.
        assertTrue(report.levelDialog.isShowing());
        report.levelDialog.findViewById(R.id.btnHarder).performClick();
        // Harder moves trainingNumber from 5 to 6 and closes the dialog.
        assertEquals(6, prefs.getInt("trainingNumber", 0));
        assertFalse(report.levelDialog.isShowing());

        prefs.edit().putInt("trainingNumber", 1).commit();
        Report again = Robolectric.buildActivity(Report.class, intent).setup().get();
        again.levelDialog.findViewById(R.id.btnEasier).performClick();
        // Starting from 1, Easier leaves trainingNumber at 1.
        assertEquals(1, prefs.getInt("trainingNumber", 0));
    }

    @Test
    public void shareSendsTheCardAsAnImage() throws Exception {
        Intent intent = new Intent(context, Share.class).putExtra("squats", "60");
        Share share = Robolectric.buildActivity(Share.class, intent).setup().get();
        assertEquals("60", ((TextView) share.findViewById(R.id.tvSquats)).getText().toString());
        // Moves the looper clock 400 ms so the background and mask images have been set.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNotNull(share.backgroundImage.getBackground());
        assertNotNull(share.maskImage.getBackground());

        // FileProvider keeps its paths per authority in a static map; each test has another data folder.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        share.findViewById(R.id.ivShare).performClick();
        // The share click produces the chooser asynchronously. peekNextStartedActivity waits
        // without taking the intent, so getNextStartedActivity can still return it.
        await(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream extra is the PNG of the card.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertNotNull((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The gallery pick replaces the background.
        share.findViewById(R.id.btnPickImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(share).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A 4×4 PNG in the cache folder stands for the image the user would pick from the gallery.
        File png = new File(context.getCacheDir(), "background.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Drawable before = share.backgroundImage.getBackground();
        // Delivers RESULT_OK with the file Uri to the pending pick request. assertNotSame shows
        // that a new drawable replaced the old one.
        shadowOf(share).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertNotNull(share.backgroundImage.getBackground());
        assertNotSame(before, share.backgroundImage.getBackground());
    }

    @Test
    public void challengesBelowAndAboveThresholds() {
        // The two workouts together come to 150 squats, 60 kcal and 30 minutes, which puts some
        // challenges at their target and leaves others short.
        insertRows(new double[] {100, 30, 15}, new double[] {50, 30, 15});
        Challenges challenges = Robolectric.buildActivity(Challenges.class).setup().get();
        ListView list = challenges.findViewById(R.id.challenge_list);
        // Twelve challenges, each with a subtitle in progress/target form. For example, the total
        // of 150 squats appears against 500, 2000 and 5000.
        assertEquals(12, list.getAdapter().getCount());
        String[] expected = {"100/100", "150/500", "150/2000", "150/5000", "20/20", "30.00/50", "30.00/200", "30.00/500",
                "50/50", "60.00/100", "60.00/500", "60.00/1000"};
        for (int i = 0; i < 12; i++) {
            assertEquals(expected[i], ((ChallengeItem) list.getAdapter().getItem(i)).subtitle);
        }
        // Item 1 is not completed: progress 150 of a 500 maximum.
        ChallengeItem open = (ChallengeItem) list.getAdapter().getItem(1);
        assertEquals(150, open.progress);
        assertEquals(500, open.max);
        challenges.findViewById(R.id.ivBack).performClick();
        assertTrue(challenges.isFinishing());
    }

    @Test
    public void bmiCalculatedSavedAndRestored() {
        // 81 kg at 180 cm gives 81 / 1.8² = 81 / 3.24 = 25.0, which falls in band 4.
        BMI bmi = Robolectric.buildActivity(BMI.class).setup().get();
        bmi.heightInput.setText("180");
        bmi.weightInput.setText("81");
        bmi.findViewById(R.id.btnCalculate).performClick();
        assertEquals("25.0", bmi.bmiText.getText().toString());
        assertEquals(context.getString(R.string.bmi_band4), bmi.bmiMessageText.getText().toString());
        SharedPreferences prefs = context.getSharedPreferences("qA1sa2", Context.MODE_PRIVATE);
        // The BMI is stored as the raw long bits of the double, so it is read back with
        // longBitsToDouble.
        assertEquals(25.0, Double.longBitsToDouble(prefs.getLong("BMI", 0)), 1e-9);
        bmi.findViewById(R.id.ivBack).performClick();
        assertTrue(bmi.isFinishing());

        // A new instance restores the last height as "180.0", with the height spinner at position
        // 0.
        BMI metric = Robolectric.buildActivity(BMI.class).setup().get();
        assertEquals("180.0", metric.heightInput.getText().toString());
        assertEquals(0, metric.heightSpinner.getSelectedItemPosition());
        ((Spinner) metric.findViewById(R.id.spHeight)).setSelection(1);
        metric.heightInput.setText("72");
        metric.findViewById(R.id.btnCalculate).performClick();

        BMI imperial = Robolectric.buildActivity(BMI.class).setup().get();
        assertEquals(1, imperial.heightSpinner.getSelectedItemPosition());
        assertEquals("72.0", imperial.heightInput.getText().toString());
        // The weight stays as last saved (81.0), since only the height and its unit changed.
        assertEquals("81.0", imperial.weightInput.getText().toString());
    }
}

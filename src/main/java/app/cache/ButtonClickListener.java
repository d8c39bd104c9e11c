/*
 * Handles the taps of several entry screens through one listener whose kind picks the action and
 * fixes what owner and value must be. Kinds 0 and 3 open a shared hours, minutes and seconds
 * picker that writes milliseconds into AddManually or EditTraining and the formatted text into the
 * value TextView. Kind 1 renders the value View into a bitmap and hands it to Share. Kind 2 reads
 * the BMI screen's inputs, converts them to metric, fills the BMI, resting energy and band views,
 * moves the pointer and stores the inputs in the value SharedPreferences. An owner or value of the
 * wrong type for a kind fails with a ClassCastException at its cast.
 */
package app.cache;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renreto.squats.AddManually;
import com.renreto.squats.BMI;
import com.renreto.squats.EditTraining;
import com.renreto.squats.R;
import com.renreto.squats.Share;

import format.TimeFormatter;

/** Click actions of the entry screens, one kind each; the owner and the value holder depend on the kind. */
public class ButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object value;
    public final int kind;

    public ButtonClickListener(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0: // AddManually duration
                showDurationDialog();
                break;
            case 1: { // AdvancedGraphsShare share
                // The card is drawn into an image and offered to the apps that take an image.
                Activity activity = (Activity) owner;
                View card = (View) value;
                // Bitmap.createBitmap throws on a zero size, so a card that has not been laid out
                // yet still yields a 1 by 1 image instead of a crash.
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, card.getWidth()),
                        Math.max(1, card.getHeight()), Bitmap.Config.ARGB_8888);
                card.draw(new Canvas(bitmap));
                Share.shareImage(activity, bitmap);
                break;
            }
            case 2: { // BMI calculate
                // Metric is spinner entry 0 (cm, kg), imperial entry 1 (inch, lb); gender 0 is male.
                BMI bmi = (BMI) owner;
                SharedPreferences prefs = (SharedPreferences) value;
                try {
                    bmi.heightValue = Double.parseDouble(bmi.heightInput.getText().toString());
                    bmi.weightValue = Double.parseDouble(bmi.weightInput.getText().toString());
                } catch (Exception e) {
                    // A blank or non-numeric field ends the calculation with the result views
                    // untouched; if only the weight fails, heightValue has already taken the new
                    // height.
                    break;
                }
                boolean inch = bmi.heightSpinner.getSelectedItemPosition() == 1;
                boolean lb = bmi.weightSpinner.getSelectedItemPosition() == 1;
                // Example: 70 inch becomes 177.8 cm and 154 lb becomes about 69.85 kg.
                double cm = inch ? bmi.heightValue * 2.54 : bmi.heightValue;
                double kg = lb ? bmi.weightValue * 0.45359237 : bmi.weightValue;
                // Zero or negative sizes stop here, which also keeps the BMI division below from
                // dividing by zero.
                if (cm <= 0 || kg <= 0) {
                    break;
                }
                bmi.gender = bmi.genderSpinner.getSelectedItemPosition();
                // Age spinner entry 0 stands for 7 years, so entry 23 is 30.
                bmi.age = bmi.ageSpinner.getSelectedItemPosition() + 7;
                // Example: 180 cm and 81 kg give 81 / (1.8 × 1.8) = 25.0; at 30 years and gender 0
                // the resting energy is 810 + 1125 - 150 + 5 = 1790.
                bmi.bmiValue = kg / ((cm / 100) * (cm / 100));
                // Mifflin-St Jeor resting energy in kcal per day.
                double bmr = 10 * kg + 6.25 * cm - 5 * bmi.age + (bmi.gender == 0 ? 5 : -161);
                bmi.bmiText.setText(String.format("%.1f", bmi.bmiValue));
                bmi.bmrText.setText(String.format("%.0f", bmr) + " " + bmi.getString(R.string.kcal));
                double[] limits = {16, 18.5, 25, 30, 35, 40};
                // band counts the limits the BMI reaches, 0 to 6, and indexes the seven rows; 25.0
                // passes 16, 18.5 and 25 and stops at 30, giving band 3, the fourth row.
                int band = 0;
                while (band < limits.length && bmi.bmiValue >= limits[band]) {
                    band++;
                }
                ImageView[] triangles = {bmi.triangleBmi1, bmi.triangleBmi2, bmi.triangleBmi3, bmi.triangleBmi4, bmi.triangleBmi5, bmi.triangleBmi6, bmi.triangleBmi7};
                LinearLayout[] rows = {bmi.bmiLayout1, bmi.bmiLayout2, bmi.bmiLayout3, bmi.bmiLayout4, bmi.bmiLayout5, bmi.bmiLayout6, bmi.bmiLayout7};
                for (int i = 0; i < 7; i++) {
                    triangles[i].setVisibility(i == band ? View.VISIBLE : View.INVISIBLE);
                    // Only the chosen row gets the translucent blue; the others get colour 0,
                    // which is fully transparent.
                    rows[i].setBackgroundColor(i == band ? 0x33308BFF : 0);
                }
                int[] messages = {R.string.bmi_band1, R.string.bmi_band2, R.string.bmi_band3,
                        R.string.bmi_band4, R.string.bmi_band5, R.string.bmi_band6, R.string.bmi_band7};
                bmi.bmiMessageText.setText(messages[band]);
                // The pointer sits on the scale from BMI 15 to 40.
                View scale = (View) bmi.pointerImage.getParent();
                bmi.pointerImage.setVisibility(View.VISIBLE);
                // (BMI - 15) / 25 is clamped to 0..1 and scaled by the free width; BMI 25 puts the
                // pointer 40 % along, and anything under 15 sits at the left edge.
                bmi.pointerImage.setTranslationX((float) (Math.max(0, Math.min(1, (bmi.bmiValue - 15) / 25)) * (scale.getWidth() - bmi.pointerImage.getWidth())));
                // The screen restores imperial units only when inch / lb differ from 70 / 110.
                prefs.edit()
                        .putLong(inch ? "heightInch" : "heightCm", Double.doubleToLongBits(bmi.heightValue))
                        .putLong(lb ? "weightLb" : "weightKg", Double.doubleToLongBits(bmi.weightValue))
                        .putLong(inch ? "heightCm" : "heightInch", Double.doubleToLongBits(inch ? cm : 70))
                        .putLong(lb ? "weightKg" : "weightLb", Double.doubleToLongBits(lb ? kg : 110))
                        .putInt("years", bmi.age)
                        .putInt("gender", bmi.gender)
                        .putLong("BMI", Double.doubleToLongBits(bmi.bmiValue))
                        .apply();
                break;
            }
            case 3: // EditTraining duration
                showDurationDialog();
                break;
            default:
                break;
        }
    }

    /** Kinds 0 and 3: asks hours, minutes and seconds and sets the duration in ms and its text. */
    private void showDurationDialog() {
        Activity activity = (Activity) owner;
        double current = kind == 0 ? ((AddManually) owner).durationMillis : ((EditTraining) owner).duration;
        View layout = activity.getLayoutInflater().inflate(R.layout.duration_dialog, null);
        NumberPicker hours = layout.findViewById(R.id.npHour);
        NumberPicker minutes = layout.findViewById(R.id.npMinute);
        NumberPicker seconds = layout.findViewById(R.id.npSecond);
        // Fractions of a second are dropped and hours over 23 are capped: 90,061,000 ms shows as
        // 23 h 1 min 1 s.
        long totalSeconds = (long) (current / 1000);
        hours.setMaxValue(23);
        hours.setValue((int) Math.min(23, totalSeconds / 3600));
        minutes.setMaxValue(59);
        minutes.setValue((int) (totalSeconds / 60 % 60));
        seconds.setMaxValue(59);
        seconds.setValue((int) (totalSeconds % 60));
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.OK, (dialog, which) -> {
                    // Example: 1 h 2 min 3 s gives 3,723,000 ms; Cancel leaves the stored duration
                    // and its text as they were.
                    double millis = hours.getValue() * 3600000.0 + minutes.getValue() * 60000.0 + seconds.getValue() * 1000.0;
                    if (kind == 0) {
                        ((AddManually) owner).durationMillis = millis;
                    } else {
                        ((EditTraining) owner).duration = millis;
                    }
                    ((TextView) value).setText(TimeFormatter.formatDuration(millis));
                })
                .show();
    }
}

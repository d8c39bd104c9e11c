/*
 * Sets up the BMI calculator screen. It binds the title bar, the unit and profile spinners, the
 * height and weight fields, and the result views, including seven triangle and layout pairs. It
 * then fills the spinners from string-array resources and a generated age list. Next it restores
 * the last entered height, weight, age and gender from shared preferences. The Calculate button
 * gets a ButtonClickListener built from this activity and the same preferences object, so the
 * button reads and writes through the same store this screen restores from.
 */
package com.renreto.squats;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import base.BaseActivity;

import ui.EdgeToEdgeHelper;

import java.util.ArrayList;

import app.cache.BackClickListener;
import app.cache.ButtonClickListener;

public class BMI extends BaseActivity
{
    /**
     * Public so that the listeners, which receive this activity as a constructor argument, can
     * reach the views and values directly.
     */
    public Spinner heightSpinner, weightSpinner, genderSpinner, ageSpinner;
    public EditText heightInput, weightInput;
    public TextView bmiText, bmrText, bmiMessageText;
    public ImageView pointerImage, triangleBmi1, triangleBmi2, triangleBmi3, triangleBmi4, triangleBmi5, triangleBmi6, triangleBmi7;
    public LinearLayout bmiLayout1, bmiLayout2, bmiLayout3, bmiLayout4, bmiLayout5, bmiLayout6, bmiLayout7;

    /**
     * Only bmiValue has an explicit initialiser, but as fields heightValue and weightValue also
     * start at 0.
     */
    public double heightValue, weightValue, bmiValue = 0;
    /**
     * These label strings start as null and are not assigned here.
     */
    public String heightUnit, weightUnit, genderLabel, ageLabel;
    public int gender, age;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bmi);

        EdgeToEdgeHelper.applyInsets(this,findViewById(R.id.LayBMI));
        EdgeToEdgeHelper.applyEdgeToEdge(this);

        TextView title_bar = (TextView) findViewById(R.id.tvTitle);
        ImageView back_button = (ImageView)findViewById(R.id.ivBack);
        ImageView share_button = (ImageView)findViewById(R.id.ivShare);

        title_bar.setText(getResources().getText(R.string.BMI_calculator));
        share_button.setVisibility(View.GONE);

        // The back handler gets this activity plus a mode number that is interpreted inside
        // BackClickListener.
        back_button.setOnClickListener(new BackClickListener(3,this));

        heightSpinner = findViewById(R.id.spHeight);
        weightSpinner = findViewById(R.id.spWeight);
        heightInput = findViewById(R.id.etHeightBMI);
        weightInput = findViewById(R.id.etWeightBMI);
        genderSpinner = findViewById(R.id.spGender);
        ageSpinner = findViewById(R.id.spAge);
        bmiText = findViewById(R.id.tvBMI);
        bmrText = findViewById(R.id.tvBMR);
        pointerImage = findViewById(R.id.ivPointer);
        bmiMessageText = findViewById(R.id.tvBMIMessage);

        Button calculateButton = findViewById(R.id.btnCalculate);

        triangleBmi1 = findViewById(R.id.ivTriangleBMI1);
        triangleBmi2 = findViewById(R.id.ivTriangleBMI2);
        triangleBmi3 = findViewById(R.id.ivTriangleBMI3);
        triangleBmi4 = findViewById(R.id.ivTriangleBMI4);
        triangleBmi5 = findViewById(R.id.ivTriangleBMI5);
        triangleBmi6 = findViewById(R.id.ivTriangleBMI6);
        triangleBmi7 = findViewById(R.id.ivTriangleBMI7);
        bmiLayout1 = findViewById(R.id.linLayBMI1);
        bmiLayout2 = findViewById(R.id.linLayBMI2);
        bmiLayout3 = findViewById(R.id.linLayBMI3);
        bmiLayout4 = findViewById(R.id.linLayBMI4);
        bmiLayout5 = findViewById(R.id.linLayBMI5);
        bmiLayout6 = findViewById(R.id.linLayBMI6);
        bmiLayout7 = findViewById(R.id.linLayBMI7);

        // Weight spinner
        ArrayAdapter<CharSequence> weight_adapter = ArrayAdapter.createFromResource(this, R.array.Weight, R.layout.spinner_bmi_custom);
        // The closed spinner uses the custom layout, while the open list uses the stock platform
        // dropdown row.
        weight_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weightSpinner.setAdapter(weight_adapter);

        // Height spinner
        ArrayAdapter<CharSequence> height_adapter = ArrayAdapter.createFromResource(this, R.array.Height, R.layout.spinner_bmi_custom);
        height_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        heightSpinner.setAdapter(height_adapter);

        // Gender spinner
        ArrayAdapter<CharSequence> gender_adapter = ArrayAdapter.createFromResource(this, R.array.Gender, R.layout.spinner_bmi_custom);
        gender_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        genderSpinner.setAdapter(gender_adapter);

        //Age spinner
        ArrayList<String> Ages = new ArrayList<>();
        String year = getResources().getString(R.string.Year);

        // This produces ages 7 through 120, which is 114 entries, so list position p stands for
        // age p + 7.
        for (int i = 7; i < 121; i++)
        {
            Ages.add(i + " " + year);
        }
        ArrayAdapter age_adapter = new ArrayAdapter<>(this, R.layout.spinner_bmi_custom, Ages);
        age_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ageSpinner.setAdapter(age_adapter);

        SharedPreferences preferences = getSharedPreferences("qA1sa2",Context.MODE_PRIVATE);

        // SharedPreferences has no double getter, so doubles are stored as their raw long bits and
        // decoded here, with the defaults encoded the same way.
        double heightInch = Double.longBitsToDouble(preferences.getLong("heightInch", Double.doubleToLongBits((double) 70)));
        double weightLb = Double.longBitsToDouble(preferences.getLong("weightLb", Double.doubleToLongBits((double) 110)));
        double weightKg = Double.longBitsToDouble(preferences.getLong("weightKg", Double.doubleToLongBits((double) 50)));
        double heightCm = Double.longBitsToDouble(preferences.getLong("heightCm", Double.doubleToLongBits((double) 175)));


        // Only an inch value other than its default of 70 selects spinner position 1 (the second
        // Height entry) and shows inches. Otherwise the centimetre value is shown. For example, a
        // stored 68.0 shows "68.0" with position 1, and no saved data shows "175.0".
        if (heightInch != 70)
        {
            heightSpinner.setSelection(1);
            // Concatenating the double with "" always shows a decimal part, such as "70.5" or
            // "68.0".
            heightInput.setText(heightInch+"");
        }
        else
        {
            heightInput.setText(heightCm+"");
        }

        // Weight follows the same rule as height: a pound value other than the default 110 selects
        // the second Weight entry. Otherwise kilograms are shown, defaulting to "50.0".
        if (weightLb != 110)
        {
            weightSpinner.setSelection(1);
            weightInput.setText(weightLb+"");
        }
        else
        {
            weightInput.setText(weightKg+"");
        }


        age = preferences.getInt("years", 25);
        // This is the inverse of the age list mapping. The default of 25 gives position 18, and a
        // stored age must lie between 7 and 120 to match an entry.
        ageSpinner.setSelection(age-7); //set age on spinner
        // The gender is stored directly as its spinner position, defaulting to the first entry.
        genderSpinner.setSelection(preferences.getInt("gender", 0));

        // The spinners and fields must be populated before this listener is attached, because it
        // is built from this activity and the preferences object.
        calculateButton.setOnClickListener(new ButtonClickListener(this, preferences, 2));

    }
}

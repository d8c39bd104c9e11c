/* Stand-in for MPAndroidChart 2.x YAxis (not served): a value axis with an optional fixed minimum. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public boolean customMin = false;
    public float axisMinValue = 0f;

    public void setAxisMinValue(float min) { this.customMin = true; this.axisMinValue = min; }
}

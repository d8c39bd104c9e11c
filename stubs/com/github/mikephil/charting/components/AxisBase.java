/* Stand-in for MPAndroidChart 2.x AxisBase (not served): holds the axis settings the app sets. */
package com.github.mikephil.charting.components;

public class AxisBase {
    public boolean enabled = true;
    public boolean drawGridLines = true;
    public boolean drawLabels = true;
    public float textSize = 10f;
    public int textColor = 0xFF000000;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setDrawGridLines(boolean draw) { this.drawGridLines = draw; }
    public void setDrawLabels(boolean draw) { this.drawLabels = draw; }
    public void setTextSize(float size) { this.textSize = size; }
    public void setTextColor(int color) { this.textColor = color; }
}

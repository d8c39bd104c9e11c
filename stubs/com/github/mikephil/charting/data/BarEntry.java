/* Stand-in for MPAndroidChart 2.x BarEntry (not served): one bar's value at an x index. */
package com.github.mikephil.charting.data;

public class BarEntry {
    public final float val;
    public final int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() { return val; }
    public int getXIndex() { return xIndex; }
}

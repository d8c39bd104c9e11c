/* Stand-in for MPAndroidChart 2.x BarDataSet (not served): the entries of one bar series and how they look. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    private int valueTextColor = 0xFF000000;
    private float valueTextSize = 17f;
    private float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void setColor(int color) { this.color = color; }
    public void setValueTextColor(int color) { this.valueTextColor = color; }
    /**
     * The size is stored as given in this stub, unlike MPAndroidChart 2.x, which converts it from
     * dp to pixels before storing it.
     */
    public void setValueTextSize(float size) { this.valueTextSize = size; }
    public void setBarSpacePercent(float percent) { this.barSpacePercent = percent; }

    @Override public List<BarEntry> getEntries() { return entries; }
    @Override public String getLabel() { return label; }
    @Override public int getColor() { return color; }
    @Override public int getValueTextColor() { return valueTextColor; }
    @Override public float getValueTextSize() { return valueTextSize; }
    @Override public float getBarSpacePercent() { return barSpacePercent; }
}

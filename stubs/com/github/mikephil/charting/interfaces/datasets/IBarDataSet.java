/* Stand-in for MPAndroidChart 2.x IBarDataSet (not served): what the chart reads from a bar set. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getEntries();
    String getLabel();
    int getColor();
    int getValueTextColor();
    float getValueTextSize();
    float getBarSpacePercent();
}

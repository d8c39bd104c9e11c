/* Stand-in for MPAndroidChart 2.x BarData (not served): the x labels and the bar sets drawn over them. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<String> xVals;
    private final List<IBarDataSet> dataSets = new ArrayList<>();

    public BarData(List<String> xVals, List<? extends IBarDataSet> dataSets) {
        this.xVals = xVals == null ? new ArrayList<>() : xVals;
        if (dataSets != null) {
            this.dataSets.addAll(dataSets);
        }
    }

    public List<String> getXVals() { return xVals; }
    public List<IBarDataSet> getDataSets() { return dataSets; }

    /** Number of x slots: the labels, or more if an entry sits past the last label. */
    public int getXValCount() {
        int count = xVals.size();
        for (IBarDataSet set : dataSets) {
            for (BarEntry e : set.getEntries()) {
                count = Math.max(count, e.getXIndex() + 1);
            }
        }
        return count;
    }
}

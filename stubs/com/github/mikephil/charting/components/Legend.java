/* Stand-in for MPAndroidChart 2.x Legend (not served): a colour box and the set label under the chart. */
package com.github.mikephil.charting.components;

public class Legend extends AxisBase {
}

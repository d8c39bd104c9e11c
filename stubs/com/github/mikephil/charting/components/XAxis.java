/* Stand-in for MPAndroidChart 2.x XAxis (not served): the x labels are drawn at the bottom. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { BOTTOM }

    public XAxisPosition position = XAxisPosition.BOTTOM;
    public int spaceBetweenLabels = 4;

    public void setPosition(XAxisPosition position) { this.position = position; }
    public void setSpaceBetweenLabels(int space) { this.spaceBetweenLabels = space; }
}

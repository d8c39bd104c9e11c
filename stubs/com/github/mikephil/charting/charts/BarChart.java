/*
 * Stand-in for MPAndroidChart 2.x BarChart (the chart library is not served): a plain View that
 * draws, from the BarData it is given, one bar per entry from the zero line, a value label above
 * each bar, the x labels at the bottom and, when enabled, the left-axis labels and the legend.
 * The description, bar shadows and grid background, which the app switches off, are not drawn;
 * there is no animation, zoom, drag or touch handling.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws the bars, value labels, x labels, left-axis labels and legend itself from the BarData.
 * Unlike MPAndroidChart, it never draws the right axis, grid lines, a description, bar shadows or
 * a grid background. The touch, zoom, drag and animation setters do nothing here.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("###,###,##0.#");
    private BarData data;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public BarData getData() { return data; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    /**
     * The description is dropped here, whereas MPAndroidChart draws the given text on the chart.
     */
    public void setDescription(String description) { }
    public void setTouchEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setDoubleTapToZoomEnabled(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setDrawBarShadow(boolean draw) { }
    public void setDrawGridBackground(boolean draw) { }
    public void setMaxVisibleValueCount(int count) { this.maxVisibleValueCount = count; }

    /**
     * Returns at once, whereas MPAndroidChart animates the bars in along both axes for the given
     * milliseconds.
     */
    public void animateXY(int durationX, int durationY) { }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getXValCount() == 0) {
            paint.setColor(0xFFF7BD33);
            paint.setTextSize(sp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        List<IBarDataSet> sets = data.getDataSets();
        float yMin = 0f;
        float yMax = 0f;
        for (IBarDataSet set : sets) {
            for (BarEntry e : set.getEntries()) {
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
            }
        }
        if (axisLeft.customMin) {
            yMin = axisLeft.axisMinValue;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1f;
        }
        yMax += (yMax - yMin) * 0.1f;

        float left = getPaddingLeft() + sp(4);
        float right = getWidth() - getPaddingRight() - sp(4);
        float top = getPaddingTop() + sp(4);
        float bottom = getHeight() - getPaddingBottom() - sp(4);
        if (legend.enabled && !sets.isEmpty()) {
            bottom -= sp(legend.textSize) * 1.5f;
        }
        if (xAxis.enabled && xAxis.drawLabels) {
            bottom -= sp(xAxis.textSize) * 1.4f;
        }
        if (axisLeft.enabled && axisLeft.drawLabels) {
            paint.setTextSize(sp(axisLeft.textSize));
            left += paint.measureText(valueFormat.format(yMax)) + sp(4);
            // Room above the highest label, drawn on the top line.
            top += sp(axisLeft.textSize);
        }
        int count = data.getXValCount();
        float slot = (right - left) / count;
        float range = yMax - yMin;
        int visible = 0;
        for (IBarDataSet set : sets) {
            visible += set.getEntries().size();
        }
        paint.setTextAlign(Paint.Align.CENTER);
        int setCount = Math.max(1, sets.size());
        for (int s = 0; s < sets.size(); s++) {
            IBarDataSet set = sets.get(s);
            float space = slot * set.getBarSpacePercent() / 100f;
            float barWidth = (slot - space) / setCount;
            for (BarEntry e : set.getEntries()) {
                float x0 = left + e.getXIndex() * slot + space / 2f + s * barWidth;
                float zero = bottom - (Math.max(0f, yMin) - yMin) / range * (bottom - top);
                float yTop = bottom - (e.getVal() - yMin) / range * (bottom - top);
                paint.setColor(set.getColor());
                canvas.drawRect(x0, Math.min(yTop, zero), x0 + barWidth, Math.max(yTop, zero), paint);
                if (visible < maxVisibleValueCount) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(sp(set.getValueTextSize()));
                    canvas.drawText(valueFormat.format(e.getVal()), x0 + barWidth / 2f, yTop - sp(3), paint);
                }
            }
        }
        if (xAxis.enabled && xAxis.drawLabels) {
            paint.setColor(xAxis.textColor);
            paint.setTextSize(sp(xAxis.textSize));
            List<String> labels = data.getXVals();
            float step = 1;
            float widest = 0;
            for (String label : labels) {
                widest = Math.max(widest, paint.measureText(label));
            }
            while (slot * step < widest + xAxis.spaceBetweenLabels * paint.measureText("A")) {
                step++;
            }
            for (int i = 0; i < labels.size(); i += (int) step) {
                canvas.drawText(labels.get(i), left + (i + 0.5f) * slot, bottom + sp(xAxis.textSize) * 1.2f, paint);
            }
        }
        if (axisLeft.enabled && axisLeft.drawLabels) {
            paint.setColor(axisLeft.textColor);
            paint.setTextSize(sp(axisLeft.textSize));
            paint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= 4; i++) {
                float v = yMin + range * i / 4f;
                canvas.drawText(valueFormat.format(v), left - sp(4), bottom - (bottom - top) * i / 4f, paint);
            }
        }
        float footer = getHeight() - getPaddingBottom() - sp(4);
        if (legend.enabled) {
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setTextSize(sp(legend.textSize));
            float x = left;
            for (IBarDataSet set : sets) {
                float box = sp(legend.textSize);
                paint.setColor(set.getColor());
                canvas.drawRect(x, footer - box, x + box, footer, paint);
                paint.setColor(legend.textColor);
                String label = set.getLabel() == null ? "" : set.getLabel();
                canvas.drawText(label, x + box * 1.5f, footer, paint);
                x += box * 2.5f + paint.measureText(label);
            }
        }
    }
}

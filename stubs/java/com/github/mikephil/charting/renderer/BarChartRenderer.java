// Stand-in for MPAndroidChart's com.github.mikephil.charting.renderer.BarChartRenderer: draws the bars of a BarDataProvider and the value over each bar.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {
    protected final BarDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Bars of the first phaseX share of each set, grown to phaseY of their height. */
    public void drawData(Canvas c) {
        BarData d = mChart.getBarData();
        for (BarDataSet set : d.sets) {
            int n = (int) Math.ceil(set.entries.size() * mAnimator.getPhaseX());
            for (int i = 0; i < n; i++) {
                BarEntry e = set.entries.get(i);
                mRenderPaint.setColor(set.getColor(i));
                // Only flat rectangles are drawn here; MPAndroidChart can also draw bar shadows,
                // borders and stacked segments.
                float y = mViewPortHandler.py(e.getY() * mAnimator.getPhaseY()), base = mViewPortHandler.py(0);
                c.drawRect(mViewPortHandler.px(e.getX() - d.barWidth / 2), Math.min(y, base),
                        mViewPortHandler.px(e.getX() + d.barWidth / 2), Math.max(y, base), mRenderPaint);
            }
        }
    }

    /** Asks drawValue for the label of every drawn bar, anchored just above (or below) its end. */
    public void drawValues(Canvas c, float textSize, float offset) {
        // Text size and offset are arguments here; MPAndroidChart's drawValues takes only the
        // canvas.
        mValuePaint.setTextSize(textSize);
        for (int j = 0; j < mChart.getBarData().sets.size(); j++) {
            BarDataSet set = mChart.getBarData().sets.get(j);
            if (!set.drawValues) continue;
            int n = (int) Math.ceil(set.entries.size() * mAnimator.getPhaseX());
            for (int i = 0; i < n; i++) {
                BarEntry e = set.entries.get(i);
                float y = mViewPortHandler.py(e.getY() * mAnimator.getPhaseY());
                // The colour is fixed here, not read from the set's value colours as in
                // MPAndroidChart.
                drawValue(c, set.valueFormatter, e.getY(), e, j, mViewPortHandler.px(e.getX()),
                        e.getY() >= 0 ? y - offset : y + offset + textSize, 0xFF3F3F3F);
            }
        }
    }

    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry, int dataSetIndex, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), x, y, mValuePaint);
    }
}

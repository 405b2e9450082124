// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart: a View that draws BarData with axes, legend and a marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * A plain View here, while MPAndroidChart's BarChart is a ViewGroup through its Chart base class.
 */
public class BarChart extends View implements BarDataProvider {
    private BarData data;
    private final XAxis xAxis = new XAxis();
    private final YAxis left = new YAxis(), right = new YAxis();
    private final Legend legend = new Legend();
    private Description description = new Description();
    private final ViewPortHandler handler = new ViewPortHandler();
    private final ChartAnimator animator = new ChartAnimator(a -> postInvalidateOnAnimation());
    private BarChartRenderer renderer = new BarChartRenderer(this, animator, handler);
    private MarkerView marker;
    private OnChartGestureListener gestureListener;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private boolean touchEnabled = true, gridBackground = true, barShadow;
    private Entry highlighted;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("#,##0.##");
    private final float dp;
    private final GestureDetector detector;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = getResources().getDisplayMetrics().density;
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                lastGesture = ChartGesture.SINGLE_TAP;
                if (data != null && data.highlightEnabled) {
                    highlighted = nearest(e.getX());
                    if (highlighted != null && marker != null) marker.refreshContent(highlighted, new Highlight(highlighted.getY()));
                    invalidate();
                }
                if (gestureListener != null) gestureListener.onChartSingleTapped(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                lastGesture = ChartGesture.DOUBLE_TAP;
                if (gestureListener != null) gestureListener.onChartDoubleTapped(e);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                lastGesture = ChartGesture.LONG_PRESS;
                if (gestureListener != null) gestureListener.onChartLongPressed(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                lastGesture = ChartGesture.FLING;
                if (gestureListener != null) gestureListener.onChartFling(e1, e2, vx, vy);
                return true;
            }
        });
        right.setDrawGridLines(false);
    }

    public void setData(BarData data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    @Override
    public BarData getBarData() {
        return data;
    }

    /** Sets the bars of all data sets side by side, group i holding the i-th entry of each set. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        data.groupBars(fromX, groupSpace, barSpace);
        invalidate();
    }

    public void setMarkerView(MarkerView marker) {
        this.marker = marker;
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        animator.animateXY(durationMillisX, durationMillisY);
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public ViewPortHandler getViewPortHandler() {
        return handler;
    }

    public void setRenderer(BarChartRenderer renderer) {
        this.renderer = renderer;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return left;
    }

    public YAxis getAxisRight() {
        return right;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * The description is kept but onDraw never draws it, while MPAndroidChart draws an enabled
     * description's text.
     */
    public void setDescription(Description description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        gridBackground = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        barShadow = enabled;
    }

    // This stand-in never zooms or pans, so turning those gestures off needs nothing.
    public void setPinchZoom(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener l) {
        gestureListener = l;
    }

    /** The entry whose bar is nearest to the touch point (null without data). */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        Entry e = nearest(x);
        return e == null ? null : new Highlight(e.getY());
    }

    private Entry nearest(float px) {
        Entry best = null;
        if (data != null)
            for (BarDataSet s : data.sets)
                for (BarEntry e : s.entries)
                    if (best == null || Math.abs(handler.px(e.getX()) - px) < Math.abs(handler.px(best.getX()) - px)) best = e;
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!touchEnabled) return false;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && gestureListener != null) gestureListener.onChartGestureStart(e, lastGesture);
        detector.onTouchEvent(e);
        if ((e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) && gestureListener != null)
            gestureListener.onChartGestureEnd(e, lastGesture);
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        float pad = 8 * dp, text = 10 * dp, w = getWidth(), h = getHeight();
        paint.setTextSize(text);
        paint.setTextAlign(Paint.Align.CENTER);
        if (data == null) {
            paint.setColor(0xFFF7BA34);
            c.drawText("No chart data available.", w / 2, h / 2, paint);
            return;
        }
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0, maxY = 0;
        for (BarDataSet s : data.sets)
            for (BarEntry e : s.entries) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        if (minX > maxX) minX = maxX = 0;
        float x0 = xAxis.hasMin ? xAxis.min : minX - data.barWidth / 2, x1 = xAxis.hasMax ? xAxis.max : maxX + data.barWidth / 2;
        // One value range, from the left axis unless only the right is enabled, scales every data
        // set; MPAndroidChart keeps a range per axis and maps each set by its axis dependency.
        YAxis ya = left.enabled || !right.enabled ? left : right;
        float y0 = ya.hasMin ? ya.min : minY, y1 = ya.hasMax ? ya.max : maxY + (maxY - y0) * ya.spaceTop / 100;
        if (y1 <= y0) y1 = y0 + 1;
        if (x1 <= x0) x1 = x0 + 1;

        // legend size, and the room it takes outside the content area
        float lt = legend.textSize * dp, gap = 4 * dp, lw = 0, lh = 0;
        paint.setTextSize(lt);
        boolean horizontal = legend.orientation == Legend.LegendOrientation.HORIZONTAL;
        for (BarDataSet s : data.sets) {
            float ew = lt + gap + paint.measureText(s.label);
            lw = horizontal ? lw + ew + 2 * gap : Math.max(lw, ew);
            lh = horizontal ? lt : lh + lt + legend.yEntrySpace * dp;
        }
        boolean outside = legend.enabled && !legend.drawInside && legend.vertical != Legend.LegendVerticalAlignment.CENTER;
        float top = pad + (outside && legend.vertical == Legend.LegendVerticalAlignment.TOP ? lh + pad : 0);
        float bottom = h - pad - (outside && legend.vertical == Legend.LegendVerticalAlignment.BOTTOM ? lh + pad : 0);
        paint.setTextSize(text);
        if (xAxis.enabled) {
            if (xAxis.position == XAxis.XAxisPosition.BOTTOM) bottom -= text + gap;
            else top += text + gap;
        }
        float labelW = paint.measureText(format.format(y1)) + 2 * gap;
        handler.set(left.enabled ? labelW : pad, top, w - (right.enabled ? labelW : pad), bottom, x0, x1, y0, y1);
        RectF r = handler.content;

        if (gridBackground) {
            paint.setColor(0xFFF0F0F0);
            c.drawRect(r, paint);
        }
        // value axes: five steps, grid lines and labels
        paint.setStrokeWidth(dp);
        for (YAxis a : new YAxis[]{left, right}) {
            if (!a.enabled) continue;
            boolean isLeft = a == left;
            paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
            // Labels sit at six evenly spaced, unrounded values and the axis label count is not
            // read; MPAndroidChart rounds the step to a readable interval.
            for (int k = 0; k <= 5; k++) {
                float v = y0 + (y1 - y0) * k / 5, y = handler.py(v);
                paint.setColor(0xFFD0D0D0);
                if (a.drawGridLines) c.drawLine(r.left, y, r.right, y, paint);
                paint.setColor(0xFF3F3F3F);
                c.drawText(a.valueFormatter != null ? a.valueFormatter.getFormattedValue(v, a) : format.format(v),
                        isLeft ? r.left - gap : r.right + gap, y + text / 3, paint);
            }
            paint.setColor(0xFF808080);
            if (a.drawAxisLine) c.drawLine(isLeft ? r.left : r.right, r.top, isLeft ? r.left : r.right, r.bottom, paint);
        }
        if (xAxis.enabled) {
            boolean atBottom = xAxis.position == XAxis.XAxisPosition.BOTTOM;
            float step = Math.max(xAxis.granularityEnabled ? xAxis.granularity : 1f, (float) Math.ceil((x1 - x0) / xAxis.labelCount));
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v = (float) Math.ceil(x0 / step) * step; xAxis.centerAxisLabels ? v < x1 : v <= x1; v += step) {
                float x = handler.px(xAxis.centerAxisLabels ? v + step / 2 : v);
                paint.setColor(0xFFD0D0D0);
                if (xAxis.drawGridLines) c.drawLine(x, r.top, x, r.bottom, paint);
                paint.setColor(0xFF3F3F3F);
                c.drawText(xAxis.valueFormatter != null ? xAxis.valueFormatter.getFormattedValue(v, xAxis) : format.format(v),
                        x, atBottom ? r.bottom + gap + text : r.top - gap, paint);
            }
            paint.setColor(0xFF808080);
            if (xAxis.drawAxisLine) c.drawLine(r.left, atBottom ? r.bottom : r.top, r.right, atBottom ? r.bottom : r.top, paint);
        }

        c.save();
        c.clipRect(r.left, 0, r.right, h);
        if (barShadow) {
            paint.setColor(0xFFD7D7D7);
            for (BarDataSet s : data.sets)
                for (BarEntry e : s.entries)
                    c.drawRect(handler.px(e.getX() - data.barWidth / 2), r.top, handler.px(e.getX() + data.barWidth / 2), r.bottom, paint);
        }
        renderer.drawData(c);
        renderer.drawValues(c, 9 * dp, 4 * dp);
        c.restore();

        if (highlighted != null && marker != null && data.highlightEnabled) {
            marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int mw = marker.getMeasuredWidth(), mh = marker.getMeasuredHeight();
            marker.layout(0, 0, mw, mh);
            c.save();
            c.translate(Math.max(0, Math.min(w - mw, handler.px(highlighted.getX()) - mw / 2f)),
                    Math.max(0, handler.py(highlighted.getY() * animator.getPhaseY()) - mh));
            marker.draw(c);
            c.restore();
        }

        if (legend.enabled) {
            float lx = legend.horizontal == Legend.LegendHorizontalAlignment.LEFT ? r.left + legend.xOffset * dp
                    : legend.horizontal == Legend.LegendHorizontalAlignment.RIGHT ? r.right - lw - legend.xOffset * dp : (r.left + r.right - lw) / 2;
            float ly = legend.vertical == Legend.LegendVerticalAlignment.TOP ? (legend.drawInside ? r.top : 0) + legend.yOffset * dp
                    : legend.vertical == Legend.LegendVerticalAlignment.BOTTOM ? (legend.drawInside ? r.bottom : h) - lh - legend.yOffset * dp
                    : (r.top + r.bottom - lh) / 2;
            paint.setTextSize(lt);
            paint.setTextAlign(Paint.Align.LEFT);
            for (BarDataSet s : data.sets) {
                paint.setColor(s.getColor(0));
                c.drawRect(lx, ly, lx + lt, ly + lt, paint);
                paint.setColor(0xFF3F3F3F);
                c.drawText(s.label, lx + lt + gap, ly + lt * 0.85f, paint);
                if (horizontal) lx += lt + 3 * gap + paint.measureText(s.label);
                else ly += lt + legend.yEntrySpace * dp;
            }
        }
    }
}

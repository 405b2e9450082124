/*
 * Custom bar chart renderer that overrides only the drawing of value labels, so each bar's label
 * is drawn turned by AppData.DEGREE_90 around its anchor point while bars are drawn by the
 * inherited renderer.
 */
package co.lanvoria.erp.util;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import co.lanvoria.erp.resources.AppData;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartCustomRenderer extends BarChartRenderer {

    public BarChartCustomRenderer(BarDataProvider chart, ChartAnimator animator,
                            ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);

    }

    @Override
    public void drawValue(Canvas c, IValueFormatter formatter, float value, Entry entry,
                             int dataSetIndex, float x, float y, int color) {
        // set the text color and alignment of the value label
        mValuePaint.setColor(color);
        // Right alignment makes the text end at the anchor point, so after rotation the label runs
        // back from the point along the turned baseline.
        mValuePaint.setTextAlign(Paint.Align.RIGHT);
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Saving first limits the rotation to this one label; the restore below puts back the
        // previous canvas matrix, and without it every later label and draw call would inherit the
        // turn.
        c.save();
        // rotate the label around its position
        c.rotate(AppData.DEGREE_90, x, y);
        // draw the label
        Log.d("here",formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler));
        c.drawText(formatter.getFormattedValue(value, entry, dataSetIndex, mViewPortHandler), x, y,
                mValuePaint);
        // rotate back to original
        c.restore();

    }
}

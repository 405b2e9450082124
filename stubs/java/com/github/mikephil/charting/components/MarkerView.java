// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.MarkerView: a layout the chart draws over the highlighted entry.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {
    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called before the marker is drawn for a newly highlighted entry. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}

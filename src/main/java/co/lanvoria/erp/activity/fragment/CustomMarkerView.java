/*
 * Chart marker that shows the y value of the highlighted entry in the tvContent view of the layout
 * passed to the constructor.
 */
package co.lanvoria.erp.activity.fragment;

import android.content.Context;
import android.widget.TextView;

import co.lanvoria.erp.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class CustomMarkerView extends MarkerView {

    private TextView tvContent;

    public CustomMarkerView (Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

       // The float y prints as Java float text, so 3 shows as "3.0"; super runs afterwards so the
       // marker is sized with the new text.
       tvContent.setText("" + (e.getY()));
       super.refreshContent(e, highlight);
    }


    }

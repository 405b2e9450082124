/*
 * Builds a single-series bar chart of bill totals per calendar month from all stored sale graph
 * records. onCreate loads every record through the realm controller and parses each bill date in
 * day/month/year form. It adds each bill amount to one of twelve month counters, then plots the
 * counters in April-to-March order with a matching label list and a distinct colour per bar. The
 * options menu reuses the shared main menu with some items hidden; the toolbar back arrow and the
 * logout item both leave this screen.
 */
package co.lanvoria.erp.activity;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import co.lanvoria.erp.R;
import co.lanvoria.erp.activity.fragment.CustomMarkerView;
import co.lanvoria.erp.realm.controller.SaleGraphRealmController;
import co.lanvoria.erp.realm.pojo.SaleGraph;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The data is read once in onCreate, and nothing refreshes the chart afterwards.
 */
public class SaleGraphActivity extends AppCompatActivity {
    Realm realm;
    /**
     * Filled from the realm controller in onCreate and only read within that call.
     */
    private ArrayList<SaleGraph> saleGraphList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_graph);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sales Graph");

        final RectF onValueSelectedRectF = new RectF();

        BarChart chart = (BarChart) findViewById(R.id.chart1);
        // Every stored record is copied in; no company or date filter is applied here, unlike the
        // sale-versus-purchase screen.
        saleGraphList.addAll(SaleGraphRealmController.with(this).getAll());
        // Running totals, one per calendar month, all starting at zero; a month with no bills
        // keeps zero and still gets a bar.
        Integer Jan=0,Feb=0,Mar=0,Apr=0,May=0,Jun=0,Jul=0,Aug=0,Sep=0,Oct=0,Nov=0,Dec=0;
        for(SaleGraph saleGraph:saleGraphList) {
            String billdate = saleGraph.getBilldate();
            // Month names are formatted with an English locale so the three-letter abbreviations
            // match the literals compared below whatever the device language.
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
            // Bill dates must be day/month/year with slashes; a string that fails to parse leaves
            // date null and the record is skipped.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null;
            if (billdate != null && billdate != "") {
                try {
                    date = dateFormat.parse(billdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // skip entries without a usable bill date
            if (date == null) {
                continue;
            }
            // For example, a bill date whose month field is 04 formats as "Apr", and its amount
            // goes into the Apr total.
            String month = monthFormat.format(date);
            System.out.println("Month :" + month);

            // Each amount is converted with intValue before adding, so totals are whole numbers;
            // exactly one of the twelve checks matches a parsed date.
            if(month.equals("Jan")){
                Jan+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Feb")){
                Feb+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Mar")){
                Mar+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Apr")){
                Apr+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("May")){
                May+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Jun")){
                Jun+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Jul")){
                Jul+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Aug")){
                Aug+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Sep")){
                Sep+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Oct")){
                Oct+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Nov")){
                Nov+=saleGraph.getBillAmt().intValue();
            }
            if(month.equals("Dec")){
                Dec+=saleGraph.getBillAmt().intValue();
            }
        }

        Log.e("KAAAAAAA",Jan+"");

        // X positions 0 to 11 run April to March, so index i here must line up with xLabels.get(i)
        // below; reordering one list without the other mislabels bars.
        ArrayList<BarEntry> entries = new ArrayList<>();
        entries.add(new BarEntry(0, Apr));
        entries.add(new BarEntry(1, May));
        entries.add(new BarEntry(2, Jun));
        entries.add(new BarEntry(3, Jul));
        entries.add(new BarEntry(4, Aug));
        entries.add(new BarEntry(5, Sep));
        entries.add(new BarEntry(6, Oct));
        entries.add(new BarEntry(7, Nov));
        entries.add(new BarEntry(8, Dec));
        entries.add(new BarEntry(9, Jan));
        entries.add(new BarEntry(10,Feb));
        entries.add(new BarEntry(11,Mar));


        BarDataSet set = new BarDataSet(entries, "Sale Graph");
        // Twelve colours for twelve entries; the data set applies them to the bars in order, so
        // each month gets its own colour.
        List<Integer> colors = new ArrayList<>();
        int color1 = Color.parseColor("#000342");
        colors.add(color1);
        colors.add(Color.RED);
        int color2 = Color.parseColor("#d6c500");
        colors.add(color2);
        int color3 = Color.parseColor("#83cf00");
        colors.add(color3);
        colors.add(Color.BLUE);
        int color4 = Color.parseColor("#99004d");
        colors.add(color4);
        int color5 = Color.parseColor("#00b0bf");
        colors.add(color5);
        colors.add(Color.GRAY);
        int color6 = Color.parseColor("#173800");
        colors.add(color6);
        int color7 = Color.parseColor("#d96c00");
        colors.add(color7);
        int color8 = Color.parseColor("#7d00d6");
        colors.add(color8);
        int color9 = Color.parseColor("#778246");
        colors.add(color9);
        set.setColors(colors);
        BarData data = new BarData(set);
        chart.setData(data);

        // Marker view shown over a highlighted bar, built from the market_content layout.
        CustomMarkerView mv = new CustomMarkerView (getApplicationContext(), R.layout.market_content);
        chart.setMarkerView(mv);
        // Animates both axes over 2000 ms when the screen opens.
        chart.animateXY(2000, 2000);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Only the left value axis is shown; the right axis and its line are hidden.
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        rightAxis.setDrawAxisLine(false);

        // Zoom and scaling are off, so all twelve bars stay in view at a fixed scale.
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        set.setDrawValues(true);
        chart.setHorizontalScrollBarEnabled(true);

        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);

        chart.getDescription().setEnabled(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.invalidate();

        // Labels for x positions 0 to 11; they must stay in the same April-to-March order as the
        // entries above.
        final ArrayList<String> xLabels = new ArrayList<>();
        xLabels.add("Apr");
        xLabels.add("May");
        xLabels.add("Jun");
        xLabels.add("Jul");
        xLabels.add("Aug");
        xLabels.add("Sep");
        xLabels.add("Oct");
        xLabels.add("Nov");
        xLabels.add("Dec");
        xLabels.add("Jan");
        xLabels.add("Feb");
        xLabels.add("Mar");

        XAxis xAxis = chart.getXAxis();
        // One label per month so the axis skips none.
        xAxis.setLabelCount(xLabels.size());
        xAxis.setValueFormatter(new IAxisValueFormatter() {

            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Casts the axis value to an index into xLabels; a value outside 0 to 11 would
                // throw, so the x range must stay within the twelve entries.
                return xLabels.get((int) value);
            }
        });

        // Every gesture callback is empty, so the listener is attached but reacts to nothing.
        chart.setOnChartGestureListener(new OnChartGestureListener() {
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
            }

            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Reuses the shared main menu and hides the items at positions 0, 2, 3 and 4, so that menu
        // must hold at least five items or getItem throws.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        int id = item.getItemId();
        switch (id) {
            // The toolbar up arrow behaves like the system back button.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            // Filter and info are consumed so the event stops here, but they take no action on
            // this screen.
            case R.id.action_filter:

                return true;
            case R.id.action_info:
                return true;
            // Logout only closes this activity; no session state is cleared here.
            case R.id.action_logout:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

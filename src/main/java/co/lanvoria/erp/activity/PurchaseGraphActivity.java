/*
 * Draws a bar chart of purchase totals by month over a financial year that runs from April to
 * March. onCreate reads every PurchaseGraph record, parses each bill date and adds the bill amount
 * to the total for its English month abbreviation. It then turns the twelve totals into bars at x
 * positions 0 to 11, each with its own color. An axis formatter maps those positions back to month
 * labels. The menu shows only item 1, and the home button goes back.
 */
package co.lanvoria.erp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import co.lanvoria.erp.R;
import co.lanvoria.erp.realm.controller.PurchaseGraphRealmController;
import co.lanvoria.erp.realm.pojo.PurchaseGraph;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PurchaseGraphActivity extends AppCompatActivity {

    /**
     * Filled once in onCreate from the controller's getAll. The bars are built from it only at
     * that point, so later data changes show only when the activity is created again.
     */
    private ArrayList<PurchaseGraph> purchaseGraphList = new ArrayList<PurchaseGraph>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_graph);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Purchase Graph");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        BarChart chart = (BarChart) findViewById(R.id.chart1);

        ArrayList<BarEntry> BARENTRY = new ArrayList<>();
        purchaseGraphList.addAll(PurchaseGraphRealmController.with(this).getAll());
        BarDataSet Bardataset;

        // Holds running totals per calendar month. A bill's year is ignored, so bills from
        // different years in the same month add into one bar.
        Integer jan_total=0, feb_total=0, mar_total=0, apr_total=0, may_total=0, jun_total=0, jul_total=0, aug_total=0, sep_total=0,oct_total=0,nov_total=0,dec_total=0;
        for(PurchaseGraph purchaseGraph:purchaseGraphList)
        {

            String Mydate=purchaseGraph.getBilldate();
            Date myDate = null;
            // The month formatter is fixed to English so its output matches the Jan to Dec
            // literals below. The parse format uses the default locale.
            final SimpleDateFormat smf = new SimpleDateFormat("MMM", Locale.ENGLISH);
            final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

            if( Mydate!=null && !Mydate.isEmpty()) {
                try {
                    // Parsing is lenient by default, so an out-of-range day rolls into the
                    // following month instead of failing. A ParseException leaves myDate null, and
                    // the bill is skipped.
                    myDate = sdf.parse(Mydate);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // Skip bills without a usable date
            if (myDate == null) {
                continue;
            }
            // Each bill matches at most one of the twelve checks. intValue is applied per bill, so
            // a fractional amount loses its fraction before it is added.
            String billm=smf.format(myDate);
            System.out.println("Month :" + billm);
            if (billm.equals("Jan")) {
                jan_total = jan_total + purchaseGraph.getBillAmt().intValue();
            }
            if (billm.equals("Feb")) {
                feb_total = feb_total + purchaseGraph.getBillAmt().intValue();
            }
            if (billm.equals("Mar")) {
                mar_total = mar_total + purchaseGraph.getBillAmt().intValue();
            }
            if (billm.equals("Apr")) {
                apr_total = apr_total + purchaseGraph.getBillAmt().intValue();
            }
            if (billm.equals("May")) {
                may_total = may_total + purchaseGraph.getBillAmt().intValue();
            }

            if (billm.equals("Jun")) {
                jun_total = jun_total + purchaseGraph.getBillAmt().intValue();
            }

            if (billm.equals("Jul")) {
                jul_total = jul_total + purchaseGraph.getBillAmt().intValue();
            }

            if (billm.equals("Aug")) {
                aug_total = aug_total + purchaseGraph.getBillAmt().intValue();
            }

            if (billm.equals("Sep")) {
                sep_total = sep_total + purchaseGraph.getBillAmt().intValue();
            }
            if (billm.equals("Oct")) {
                oct_total = oct_total + purchaseGraph.getBillAmt().intValue();
            }
            if (billm.equals("Nov")) {
                nov_total = nov_total + purchaseGraph.getBillAmt().intValue();
            }
            if (billm.equals("Dec")) {
                dec_total = dec_total + purchaseGraph.getBillAmt().intValue();
            }
        }
        Log.e("KAAAAAAA",""+jan_total);
        // Bars run April first: position 0 holds the April total and position 9 the January total,
        // matching the order of xLabels below.
        BARENTRY.add(new BarEntry(0, apr_total));
        BARENTRY.add(new BarEntry(1, may_total));
        BARENTRY.add(new BarEntry(2, jun_total));
        BARENTRY.add(new BarEntry(3, jul_total));
        BARENTRY.add(new BarEntry(4, aug_total));
        BARENTRY.add(new BarEntry(5, sep_total));
        BARENTRY.add(new BarEntry(6, oct_total));
        BARENTRY.add(new BarEntry(7, nov_total));
        BARENTRY.add(new BarEntry(8, dec_total));
        BARENTRY.add(new BarEntry(9, jan_total));
        BARENTRY.add(new BarEntry(10, feb_total));
        BARENTRY.add(new BarEntry(11, mar_total));
        Bardataset = new BarDataSet(BARENTRY, "Purchase Graph");

        // Twelve colors, applied to the bars in the same order as the entries.
        final List<Integer> myRgb = new ArrayList<>();
        myRgb.add(Color.parseColor("#000342"));
        myRgb.add(Color.RED);
        myRgb.add(Color.parseColor("#d6c500"));
        myRgb.add(Color.parseColor("#83cf00"));
        myRgb.add(Color.BLUE);
        myRgb.add(Color.parseColor("#99004d"));
        myRgb.add(Color.parseColor("#00b0bf"));
        myRgb.add(Color.GRAY);
        myRgb.add(Color.parseColor("#173800"));
        myRgb.add(Color.parseColor("#d96c00"));
        myRgb.add(Color.parseColor("#7d00d6"));
        myRgb.add(Color.parseColor("#778246"));
        Bardataset.setColors(myRgb);
        BarData data = new BarData(Bardataset);
        chart.setData(data);
        chart.animateXY(2000, 2000);


        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        chart.setDrawGridBackground(false);
        chart.getAxisRight().setEnabled(false);
        xAxis = chart.getXAxis();
        rightAxis.setDrawAxisLine(false);
        // Touch stays enabled, but pinch zoom and scaling are off, so the chart can be tapped but
        // not resized.
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        Bardataset.setDrawValues(true);
        chart.setHorizontalScrollBarEnabled(true);
        chart.getDescription().setEnabled(false);
        chart.getDescription().setEnabled(false);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(false);
        xAxis.setDrawGridLines(false);
        chart.setTouchEnabled(true);
        chart.invalidate(); // Update chart UI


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

        // There is one label per bar. The formatter casts each axis value to int and uses it as an
        // index into xLabels, so position 3 prints Jul.
        xAxis.setLabelCount(xLabels.size());

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return xLabels.get((int) value);
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Items are hidden by position, so only item 1 of R.menu.main keeps its XML visibility.
        menu.getItem(0).setVisible(false);
        menu.getItem(2).setVisible(false);
        menu.getItem(3).setVisible(false);
        menu.getItem(4).setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home goes back, and the method returns false in every case, including after handling
        // home.
        int item_id=item.getItemId();
        if(item_id==android.R.id.home) {
            onBackPressed();
        }
        return false;
    }
}

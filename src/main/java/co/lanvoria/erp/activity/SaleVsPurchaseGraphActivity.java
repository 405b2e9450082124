/*
 * Draws a grouped bar chart comparing sale and purchase bill totals per month for the company code
 * held in Common.cCode. onCreate fetches sale and purchase records separately through the realm
 * controller, parses each bill date as day/month/year and sums the amounts into twelve month
 * counters per series. It then builds two data sets whose entries run April to March. The chart
 * groups the two sets so each month shows a sale bar beside a purchase bar, with centred month
 * labels, a legend in the top-right corner and a tap listener that toasts the touched bar's value.
 * The options menu is handled the same way as on the single-series sales graph screen.
 */
package co.lanvoria.erp.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.Toast;

import co.lanvoria.erp.R;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.realm.controller.SaleVsPurchaseGraphRealmController;
import co.lanvoria.erp.realm.pojo.SaleVsPurchaseGraph;
import co.lanvoria.erp.util.BarChartCustomRenderer;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class SaleVsPurchaseGraphActivity extends AppCompatActivity {

   Realm realm;
    /**
     * Bar geometry for groupBars: each group is two bars of barWidth, each followed by barSpace,
     * then groupSpace.
     */
    float barWidth;
    float barSpace;
    float groupSpace;
    private BarChart chart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_vs_purchase_graph);

        Toolbar toolbar =  findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Sale Vs Purchase Graph");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ArrayList<SaleVsPurchaseGraph> saleList = new ArrayList<>();
        ArrayList<SaleVsPurchaseGraph> purchaseList = new ArrayList<>();

        // With these values a group is (0.30 + 0.0) × 2 + 0.4 = 1.0 units wide, so twelve months
        // span x from 0 to 12, matching the axis maximum set later.
        barWidth = 0.30f;
        barSpace = 0.0f;
        groupSpace = 0.4f;

        // The field and this local both refer to the same view; the rest of the method, including
        // the tap listener, uses the local.
        chart = findViewById(R.id.chart1);
        BarChart chart = findViewById(R.id.chart1);

        // Only records for the company code in Common.cCode are loaded; purchases are loaded the
        // same way below.
        saleList.addAll(SaleVsPurchaseGraphRealmController.with(this).getSaleAll(Common.cCode));
        Integer saleJan=0,saleFeb=0,saleMar=0,saleApr=0,saleMay=0,saleJun=0,saleJul=0,saleAug=0,saleSep=0,saleOct=0,saleNov=0,saleDec=0;

        for(SaleVsPurchaseGraph saleVsPurchaseGraph:saleList) {
            String billdate = saleVsPurchaseGraph.getBilldate();
            Log.w("saleGraph",saleVsPurchaseGraph.getLedgerName()+saleVsPurchaseGraph.getBillAmt());
            Log.w("saleGraph Date",""+billdate);
            // The English locale keeps the month abbreviations equal to the literals compared
            // below whatever the device language.
            SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
            // Dates must be day/month/year with slashes; an unparseable date leaves date null and
            // the record is skipped without being counted.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null;
            if(billdate != null) {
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
                // For example, a bill whose month field is 11 yields "Nov", and its amount is
                // added to saleNov.
                String month = monthFormat.format(date);
                System.out.println("Month :" + month);

                // Each amount is converted to int through intValue before adding; at most one
                // month check matches per record.
                if (month.equals("Jan")) {
                    saleJan += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Feb")) {
                    saleFeb += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Mar")) {
                    saleMar += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Apr")) {
                    saleApr += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("May")) {
                    saleMay += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Jun")) {
                    saleJun += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Jul")) {
                    saleJul += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Aug")) {
                    saleAug += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Sep")) {
                    saleSep += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Oct")) {
                    saleOct += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Nov")) {
                    saleNov += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Dec")) {
                    saleDec += saleVsPurchaseGraph.getBillAmt().intValue();
                }
            }
        }

        // Entries are ordered April to March to match the labels list; the x values 1 to 12 given
        // here are overwritten when groupBars repositions the entries.
        ArrayList<BarEntry> Saleentries = new ArrayList<>();
        Saleentries.add(new BarEntry(1, saleApr));
        Saleentries.add(new BarEntry(2, saleMay));
        Saleentries.add(new BarEntry(3, saleJun));
        Saleentries.add(new BarEntry(4, saleJul));
        Saleentries.add(new BarEntry(5, saleAug));
        Saleentries.add(new BarEntry(6, saleSep));
        Saleentries.add(new BarEntry(7, saleOct));
        Saleentries.add(new BarEntry(8, saleNov));
        Saleentries.add(new BarEntry(9, saleDec));
        Saleentries.add(new BarEntry(10, saleJan));
        Saleentries.add(new BarEntry(11,saleFeb));
        Saleentries.add(new BarEntry(12,saleMar));

        // Uses the same filtering and bucketing as the sale loop, but here an empty string goes
        // straight to parse and is skipped through the ParseException path.
        purchaseList.addAll(SaleVsPurchaseGraphRealmController.with(this).getPurchaseAll(Common.cCode));
        Integer purchaseJan=0,purchaseFeb=0,purchaseMar=0,purchaseApr=0,purchaseMay=0,purchaseJun=0,purchaseJul=0,purchaseAug=0,purchaseSep=0,purchaseOct=0,purchaseNov=0,purchaseDec=0;

        for(SaleVsPurchaseGraph saleVsPurchaseGraph:purchaseList) {
            String billdate = saleVsPurchaseGraph.getBilldate();

            SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Date date = null;
            if(billdate != null) {
                try {
                    date = dateFormat.parse(billdate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // skip entries without a usable bill date
                if (date == null) {
                    continue;
                }
                String month = monthFormat.format(date);
                System.out.println("Month :" + month);

                if (month.equals("Jan")) {
                    purchaseJan += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Feb")) {
                    purchaseFeb += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Mar")) {
                    purchaseMar += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Apr")) {
                    purchaseApr += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("May")) {
                    purchaseMay += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Jun")) {
                    purchaseJun += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Jul")) {
                    purchaseJul += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Aug")) {
                    purchaseAug += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Sep")) {
                    purchaseSep += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Oct")) {
                    purchaseOct += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Nov")) {
                    purchaseNov += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                if (month.equals("Dec")) {
                    purchaseDec += saleVsPurchaseGraph.getBillAmt().intValue();
                }
                Log.e("KAAAAAAA", saleJan + "");

            }
        }

        // Must keep the same April-to-March order as the sale entries so that each group pairs the
        // same month.
        ArrayList<BarEntry> Purchaseentries = new ArrayList<>();
        Purchaseentries.add(new BarEntry(1, purchaseApr));
        Purchaseentries.add(new BarEntry(2, purchaseMay));
        Purchaseentries.add(new BarEntry(3, purchaseJun));
        Purchaseentries.add(new BarEntry(4, purchaseJul));
        Purchaseentries.add(new BarEntry(5, purchaseAug));
        Purchaseentries.add(new BarEntry(6, purchaseSep));
        Purchaseentries.add(new BarEntry(7, purchaseOct));
        Purchaseentries.add(new BarEntry(8, purchaseNov));
        Purchaseentries.add(new BarEntry(9, purchaseDec));
        Purchaseentries.add(new BarEntry(10, purchaseJan));
        Purchaseentries.add(new BarEntry(11,purchaseFeb));
        Purchaseentries.add(new BarEntry(12,purchaseMar));

        chart.setDescription(null);
        // scaling can now only be done on x- and y-axis separately
        chart.setPinchZoom(false);

        chart.setScaleEnabled(false);
        // draw shadows for each bar that show the maximum value
        chart.setDrawBarShadow(false);
        chart.setDrawGridBackground(false);

        // One label per group, index 0 for April through index 11 for March.
        final ArrayList<String> labels = new ArrayList<>();
        labels.add("Apr");
        labels.add("May");
        labels.add("Jun");
        labels.add("Jul");
        labels.add("Aug");
        labels.add("Sep");
        labels.add("Oct");
        labels.add("Nov");
        labels.add("Dec");
        labels.add("Jan");
        labels.add("Feb");
        labels.add("Mar");


        // Replaces the default bar renderer with the custom renderer from the util package, which
        // is handed the chart's animator and viewport handler.
        chart.setRenderer(new BarChartCustomRenderer(chart, chart.getAnimator(), chart.getViewPortHandler()));

        // Sale bars use one fixed colour and purchase bars another, so the legend tells the two
        // series apart.
        BarDataSet saleGraph = new BarDataSet(Saleentries, "Sale");
        saleGraph.setColor(Color.parseColor("#83cf00"));

        BarDataSet purhcaseGraph = new BarDataSet(Purchaseentries, "Purchase");
        purhcaseGraph.setColor(Color.BLUE);
        BarData data = new BarData(saleGraph, purhcaseGraph);
        data.setHighlightEnabled(true);
        saleGraph.setDrawValues(true);
        purhcaseGraph.setDrawValues(true);

        chart.setData(data);
        // The bar width must be set before getGroupWidth and groupBars, since both use it to
        // compute the group size and the bar positions.
        chart.getBarData().setBarWidth(barWidth);
        // restrict the x-axis range
        // barData.getGroupWith(...) is a helper that calculates the width each group needs based on the provided parameters
        chart.getXAxis().setAxisMinimum(0);
        // Gives 0 + 1.0 × 12 = 12 with the values above; if barWidth, barSpace or groupSpace
        // change, the later setAxisMaximum(12f) must be changed to match.
        chart.getXAxis().setAxisMaximum(0 + chart.getBarData().getGroupWidth(groupSpace, barSpace) * 12);
        // Moves every entry's x so that group i starts at 0 + i × group width, placing April's
        // pair in 0..1 and March's in 11..12; both data sets need the same entry count for the
        // pairs to line up.
        chart.groupBars(0, groupSpace, barSpace);
        chart.getData().setHighlightEnabled(true);
        chart.invalidate();

        // The legend is drawn inside the chart area at the top right in a single row, offset 20
        // from the top.
        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(true);
        l.setYOffset(20f);
        l.setXOffset(0f);
        l.setYEntrySpace(0f);
        l.setTextSize(8f);

        // X-axis
        XAxis xAxis = chart.getXAxis();
        // A granularity of 1 keeps one tick per group width, and centred labels put each month
        // name in the middle of its group rather than on the group boundary.
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(labels.size());
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawGridLines(false);
        // Repeats the maximum computed from the group width; the two values must agree.
        xAxis.setAxisMaximum(12f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Maps tick positions to the labels list by index.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));

        chart.getAxisRight().setEnabled(false);

        // Y-axis
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setDrawGridLines(true);
        // Leaves 35 percent headroom above the tallest bar, while the minimum of 0 keeps the bars
        // anchored at zero.
        leftAxis.setSpaceTop(35f);
        leftAxis.setAxisMinimum(0f);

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

            // Shows, in a short toast, the y value of the bar highlighted at the touch point; the
            // other gestures are ignored.
            @Override
            public void onChartSingleTapped(MotionEvent me) {
                Toast.makeText(SaleVsPurchaseGraphActivity.this, String.valueOf(chart.getHighlightByTouchPoint(me.getX(), me.getY()).getY()), Toast.LENGTH_SHORT).show();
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

        // Positions 0, 2, 3 and 4 are hidden, so the main menu needs at least five items.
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
            case android.R.id.home:
                this.onBackPressed();
                return true;
            // Filter and info are consumed with no action; logout only finishes this activity.
            case R.id.action_filter:
                return true;
            case R.id.action_info:
                return true;
            case R.id.action_logout:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

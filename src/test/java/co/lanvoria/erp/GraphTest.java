/*
 * Checks the three graph tiles of the dashboard: each test opens a company's dashboard, scrolls to
 * and taps tile 5, 6 or 7, creates the graph screen and reads the bar values back out of the
 * BarChart's data sets. SALES and PURCHASES list the expected monthly totals with index 0 for
 * April, so May is 1, September 5 and December 8; only 12501 at index 5 differs from the bill
 * amount of 12500.5. bars returns one data set's y values in entry order, compared with a delta of
 * 0, so any rounding counts as a failure. Other tests cover a company without purchase bills, a
 * company change between two graphs, a tapped bar's toast and the missing-connection path.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import co.lanvoria.erp.activity.CompanyListActivity;
import co.lanvoria.erp.activity.DashboardActivity;
import co.lanvoria.erp.activity.PurchaseGraphActivity;
import co.lanvoria.erp.activity.SaleGraphActivity;
import co.lanvoria.erp.activity.SaleVsPurchaseGraphActivity;

/** Dashboard graph tiles: twelve monthly bars, April to March, from company 101's bills in erp-data.json. */
public class GraphTest extends AppTestBase {
    // S-101 May 15000, S-102 Sep 12500.5 (the server sends 12501), S-103 Dec 8200
    private static final float[] SALES = {0, 15000, 0, 0, 0, 12501, 0, 0, 8200, 0, 0, 0};
    // P-201 Jun 9000, P-202 Oct 6400, P-203 Dec 3100
    private static final float[] PURCHASES = {0, 0, 9000, 0, 0, 0, 6400, 0, 3100, 0, 0, 0};

    @Test
    public void saleGraphTotalsEachMonth() {
        // Data set 0 of the sale graph must match SALES exactly.
        BarChart chart = chart(next(tile(dashboard(0), 5), SaleGraphActivity.class));
        assertArrayEquals(SALES, bars(chart, 0), 0);
        // Index 5 is formatted as "Sep", which confirms that the axis starts at April.
        assertEquals("Sep", chart.getXAxis().valueFormatter.getFormattedValue(5, chart.getXAxis()));
    }

    @Test
    public void purchaseGraphTotalsEachMonth() {
        BarChart chart = chart(next(tile(dashboard(0), 6), PurchaseGraphActivity.class));
        assertArrayEquals(PURCHASES, bars(chart, 0), 0);
        // Index 6 of the purchase axis is October, where P-202's 6,400 falls.
        assertEquals("Oct", chart.getXAxis().valueFormatter.getFormattedValue(6, chart.getXAxis()));
    }

    /** Beta Stores has no purchase bills: the graph opens with empty bars instead of waiting forever. */
    @Test
    public void purchaseGraphWithoutBillsOpensEmpty() {
        // new float[12] is twelve zeros: all months are present but empty.
        assertArrayEquals(new float[12], bars(chart(next(tile(dashboard(1), 6), PurchaseGraphActivity.class)), 0), 0);
    }

    @Test
    public void saleVsPurchaseGraphGroupsBothAndToastsTappedBar() {
        SaleVsPurchaseGraphActivity graph = next(tile(dashboard(0), 7), SaleVsPurchaseGraphActivity.class);
        BarChart chart = chart(graph);
        assertArrayEquals(SALES, bars(chart, 0), 0);
        assertArrayEquals(PURCHASES, bars(chart, 1), 0);
        // Drawing once onto a bitmap gives the chart its size-based transform, which px needs to
        // turn an entry's x into a pixel.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        // Set 1 holds purchases and index 8 is December, whose bar is 3,100.
        BarEntry decPurchase = chart.getBarData().sets.get(1).entries.get(8);
        // The tap lands at the bar's x and halfway down the chart.
        float x = chart.getViewPortHandler().px(decPurchase.getX()), y = chart.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The toast shows the bar's float value as text, 3100.0.
        assertEquals("3100.0", ShadowToast.getTextOfLatestToast());
    }

    /** Sale-vs-purchase rows survive a company change; the graph of Beta Stores must hold only its own bill. */
    @Test
    public void saleVsPurchaseGraphHoldsOnlyTheChosenCompany() {
        CompanyListActivity list = companies();
        RecyclerView companies = list.findViewById(R.id.recycler_view);
        tap(companies, 0);
        next(tile(next(list, DashboardActivity.class), 7), SaleVsPurchaseGraphActivity.class);
        // Without this wait, the second tap on the company list comes too soon after the first and
        // the list takes it as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // else the list sees a double tap
        tap(companies, 1);
        BarChart chart = chart(next(tile(next(list, DashboardActivity.class), 7), SaleVsPurchaseGraphActivity.class));
        // The second company's only sale is 4,000 at index 3, July, and none of the first
        // company's bars may remain.
        assertArrayEquals(new float[]{0, 0, 0, 4000, 0, 0, 0, 0, 0, 0, 0, 0}, bars(chart, 0), 0);
        assertArrayEquals(new float[12], bars(chart, 1), 0);
    }

    /** Without a connection a graph tile says so and takes its "Please Wait.." dialog down. */
    @Test
    public void graphWithoutConnectionSaysSoAndClosesItsDialog() {
        DashboardActivity dashboard = dashboard(0);
        // Setting the active network info to null makes the app see no connection.
        shadowOf((ConnectivityManager) dashboard.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tile(dashboard, 5);
        await(() -> dashboard.getString(R.string.conn_msg).equals(ShadowToast.getTextOfLatestToast()));
        // The "Please Wait.." dialog must be closed, not left showing over the dashboard.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Taps a dashboard tile (scrolled into view first). */
    private static Activity tile(DashboardActivity dashboard, int row) {
        RecyclerView tiles = dashboard.findViewById(R.id.recycler_view);
        // Lower tiles may be off screen, and tap needs the row to be laid out before it can find
        // it.
        tiles.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idle();
        tap(tiles, row);
        return dashboard;
    }

    private static BarChart chart(Activity graph) {
        return graph.findViewById(R.id.chart1);
    }

    private static float[] bars(BarChart chart, int set) {
        // Reads the entries of the data set at index set, in x order, April first.
        List<BarEntry> entries = chart.getBarData().sets.get(set).entries;
        float[] y = new float[entries.size()];
        for (int i = 0; i < y.length; i++) y[i] = entries.get(i).getY();
        return y;
    }
}

/*
 * Opens the ledger report from a dashboard tile and checks the list of names, what the sync wrote
 * to Realm, the message for an empty report, the search filter and the toast shown when the
 * connection drops. ledgers() taps the first tile and waits for the list screen; names() and
 * balances() read back the screen and the Realm rows. The request log of server shows whether a
 * second opening went to the network.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import co.lanvoria.erp.activity.DashboardActivity;
import co.lanvoria.erp.activity.DrawerLayoutActivity;
import co.lanvoria.erp.activity.LedgersDetailListActivity;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.realm.controller.LedgerRealmController;
import co.lanvoria.erp.realm.pojo.Ledger;
import io.realm.Realm;

/** A dashboard report: synced from the server into Realm, then the list of ledger names and its search. */
public class ReportTest extends AppTestBase {
    /**
     * Expected in this order, both on screen and from the Realm controller.
     */
    private static final List<String> NAMES = Arrays.asList("Kiran Textiles", "Mehta Transport", "Nova Fabrics");

    @Test
    public void ledgerReportListsTheNamesAndStoresRunningBalances() {
        DrawerLayoutActivity list = ledgers(dashboard(0));
        assertEquals(NAMES, names(list));
        // The controller's names for company 101 match the screen, so the list shows what the sync
        // stored.
        assertEquals(NAMES, LedgerRealmController.with(list).getAllLedgersName(101, null));
        assertTrue(texts(list).contains("Ledger statements"));
        // Running balances follow the entries by date: 5,000 opening, +15,000 to 20,000, −20,000
        // to 0, +12,500.5, −5,000 to 7,500.5, then +8,200 to 15,700.5.
        assertEquals(Arrays.asList(5000.0, 20000.0, 0.0, 12500.5, 7500.5, 15700.5), balances("Kiran Textiles"));
        assertEquals(Arrays.asList(-2500.0, -11500.0, 0.0, -6400.0, -5000.0, -8100.0), balances("Nova Fabrics"));
        // The latest dialog is no longer showing once loading has ended.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void secondOpeningReadsRealmWithoutARequest() {
        DashboardActivity dashboard = dashboard(0);
        ledgers(dashboard);
        // The request count after the first opening is the baseline; the second opening must not
        // add to it.
        int sent = server.requests().size();
        assertEquals(NAMES, names(ledgers(dashboard)));
        assertEquals(sent, server.requests().size());
    }

    @Test
    public void reportWithNoRowsSaysNoDataFound() {
        final DashboardActivity dashboard = dashboard(1);
        // The third tile of company 1 is a report with no rows.
        tap((RecyclerView) dashboard.findViewById(R.id.recycler_view), 2);
        await(() -> texts(dashboard).contains("No data found."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchFiltersTheNamesAndATapOpensTheShownOne() {
        DrawerLayoutActivity list = ledgers(dashboard(0));
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // The upper-case query still matches, so the filter ignores case.
        search.setQuery("FAB", false);
        await(() -> names(list).equals(Arrays.asList("Nova Fabrics")));
        // Position 0 is now the filtered row, so the tap opens the name shown, not the list's
        // first name.
        tap((RecyclerView) list.findViewById(R.id.recycler_view_summ), 0);
        next(list, LedgersDetailListActivity.class);
        // The opened statement's party is kept in the static Common.ledgerName.
        assertEquals("Nova Fabrics", Common.ledgerName);
        search.setQuery("zz", false);
        // A query that matches nothing empties the list.
        await(() -> names(list).isEmpty());
    }

    @Test
    public void losingTheConnectionWhileTheListIsOpenTellsTheUser() {
        DrawerLayoutActivity list = ledgers(dashboard(0));
        // Null network info stands for no connection; the broadcast tells the open screen that
        // connectivity changed.
        shadowOf((ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getString(R.string.conn_msg), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the "Ledger statements" tile: the list of ledger names the app opens. */
    private static DrawerLayoutActivity ledgers(DashboardActivity dashboard) {
        tap((RecyclerView) dashboard.findViewById(R.id.recycler_view), 0);
        return next(dashboard, DrawerLayoutActivity.class);
    }

    private static List<String> names(DrawerLayoutActivity list) {
        return texts(list.findViewById(R.id.recycler_view_summ));
    }

    /** The running balance stored with each of the party's ledger rows, by date. */
    private static List<Double> balances(String party) {
        Realm realm = Realm.getDefaultInstance();
        List<Double> out = new ArrayList<>();
        // Rows sorted by ldate give the balances in entry order; the values are copied out before
        // the Realm is closed.
        for (Ledger l : realm.where(Ledger.class).equalTo("ledgerName", party).findAllSorted("ldate")) out.add(l.getCurrentAmount());
        realm.close();
        return out;
    }
}

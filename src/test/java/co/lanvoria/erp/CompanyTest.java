/*
 * Covers choosing a company and what follows from it: the dashboard title, the financial year and
 * the tiles; search in the company list; the drawer's support, company and logout items; and the
 * dashboard's refresh. Tests start from the shared sign-in helpers and drive real taps, menu
 * actions and dialog buttons, then idle the main looper before checking. cacheLedgers downloads
 * the ledger report first, so ledgers() can show that logout and refresh clear the Ledger rows
 * cached in Realm. search waits until both the adapter and the laid-out rows match the expected
 * count, since filtering may finish after setQuery returns.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import co.lanvoria.erp.activity.CompanyListActivity;
import co.lanvoria.erp.activity.DashboardActivity;
import co.lanvoria.erp.activity.DrawerLayoutActivity;
import co.lanvoria.erp.activity.MainActivity;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.realm.pojo.Ledger;
import io.realm.Realm;

/** J7–J9, J11, J27: pick a company, search companies, the company drawer, dashboard refresh. */
public class CompanyTest extends AppTestBase {

    @Test
    public void pickingACompanyOpensItsDashboardForItsFinancialYear() {
        // Row 1 is the second company; opening it sets the static Common.startYear and
        // Common.endYear to its financial year, written day-month-year with dashes.
        DashboardActivity dash = dashboard(1);
        assertEquals("Beta Stores", dash.getSupportActionBar().getTitle());
        assertEquals("01-04-2026", Common.startYear);
        assertEquals("31-03-2027", Common.endYear);
        List<String> tiles = Arrays.asList("Ledger statements", "Outstanding Sale", "Outstanding Purchase", "Overdue Sale",
                "Overdue Purchase", "Sale Graph", "Purchase Graph", "Sale VS Purchase Graph");
        RecyclerView rows = dash.findViewById(R.id.recycler_view);
        // The adapter holds eight tiles, but only the first seven are checked before scrolling,
        // since the eighth is only laid out after the list scrolls.
        assertEquals(8, rows.getAdapter().getItemCount());
        assertTrue(texts(rows).containsAll(tiles.subList(0, 7)));
        rows.scrollToPosition(7);
        // A one-second idle lets the scroll to position 7 finish and lay out the last tile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(texts(rows).contains(tiles.get(7)));
    }

    @Test
    public void searchFiltersByNameAndATapOpensTheFilteredCompany() {
        CompanyListActivity list = companies();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // A query that matches no name must empty the list; "bETA" then checks that the match
        // ignores case.
        search(list, "zzz", 0);
        search(list, "bETA", 1);
        assertEquals(Arrays.asList("Beta Stores"), texts(rows));
        // Row 0 of the filtered list must open the company it shows, not the first company of the
        // full list.
        tap(rows, 0);
        assertEquals("Beta Stores", next(list, DashboardActivity.class).getSupportActionBar().getTitle());
    }

    @Test
    public void drawerReopensTheListOpensSupportAndLogsOut() {
        CompanyListActivity list = companies();
        tap((RecyclerView) list.findViewById(R.id.recycler_view), 0);
        // Caches Ledger rows first, so the logout at the end can be shown to delete them.
        cacheLedgers(next(list, DashboardActivity.class));

        nav(list, R.id.nav_support);
        Intent browser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The support item opens the support page through an ACTION_VIEW intent.
        assertEquals("http://www.erp-support.example/", browser.getDataString());

        nav(list, R.id.nav_company);
        // The company item finishes this list and starts a new one, which shows the companies
        // again.
        assertTrue(list.isFinishing());
        CompanyListActivity again = next(list, CompanyListActivity.class);
        assertTrue(texts(again).containsAll(Arrays.asList("Alpha Traders", "Beta Stores")));

        nav(again, R.id.nav_logout);
        started(again, MainActivity.class);
        // Logout clears the stored email and every cached Ledger row.
        assertNull(PreferenceManager.getDefaultSharedPreferences(again).getString("MyNewEmail", null));
        assertEquals(0, ledgers());
    }

    @Test
    public void refreshDeletesTheCachedReportsAfterConfirming() {
        DashboardActivity dash = dashboard(0);
        cacheLedgers(dash);
        dash.findViewById(R.id.refreshData).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Four seconds of idling let the refresh work finish before the Realm count and the
        // message are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, ledgers());
        assertTrue(texts(dash).contains("Data Sync Completed!"));
    }

    /** Types the query into the toolbar's search and waits until the list shows that many rows. */
    private static void search(CompanyListActivity list, String query, int shown) {
        // Runs pending main-thread work before the menu item is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        MenuItem item = ((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, false);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        await(() -> rows.getAdapter().getItemCount() == shown && rows.getChildCount() == shown);
    }

    /** The ledger tile: its download leaves report rows cached in Realm. */
    private static void cacheLedgers(DashboardActivity dash) {
        // Tile 0 is "Ledger statements"; started waits for its list screen to be launched, by
        // which point rows are expected in Realm.
        tap((RecyclerView) dash.findViewById(R.id.recycler_view), 0);
        started(dash, DrawerLayoutActivity.class);
        assertTrue(ledgers() > 0);
    }

    private static int ledgers() {
        return Realm.getDefaultInstance().where(Ledger.class).findAll().size();
    }

    private static void nav(CompanyListActivity list, int id) {
        ((NavigationView) list.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

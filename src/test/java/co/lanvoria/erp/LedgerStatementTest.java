/*
 * Drives the app through Robolectric from the splash screen to one party's ledger statement and
 * checks what it shows: the range label, the opening and closing balances, each entry's account,
 * date, type, number and amount, and the amount colours. statement() walks the dashboard, the
 * ledger list and the party's row, and pickRange() sets a custom range through the filter menu and
 * its two date pickers. Both wait on next(), so each screen is reached only after the one before
 * has started it. The range arrows, an empty range and a decimal-comma locale are then checked
 * against the same server data.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import co.lanvoria.erp.activity.CompanyListActivity;
import co.lanvoria.erp.activity.DashboardActivity;
import co.lanvoria.erp.activity.DrawerLayoutActivity;
import co.lanvoria.erp.activity.LedgersDetailListActivity;
import co.lanvoria.erp.activity.MainActivity;
import co.lanvoria.erp.activity.SplashActivity;
import co.lanvoria.erp.activity.fragment.HomeTabFragment;

/** A party's ledger statement: its entries and balances for the financial year or a custom date range. */
public class LedgerStatementTest extends AppTestBase {

    /** The app starts at the splash screen, which sets the financial year to April..March. */
    @Before
    public void launch() {
        // setup() takes the splash through create, start and resume, so its year is in place
        // before any statement opens.
        Robolectric.buildActivity(SplashActivity.class).setup();
    }

    @Test
    public void statementShowsTheYearsEntriesAndBalances() {
        CompanyListActivity list = companies(); // a logout, then the sign-in in the same run
        ((NavigationView) list.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // The logout must reach the sign-in screen before statement() signs in again and opens the
        // same party.
        started(list, MainActivity.class);
        LedgersDetailListActivity statement = statement("Kiran Textiles");
        List<String> shown = texts(statement);
        // The opening 5,000.00, traced through the entries in order, gives the closing 15,700.50:
        // +15,000 Dr is 20,000, −20,000 Cr is 0, +12,500.50 is 12,500.50, −5,000 is 7,500.50,
        // +8,200 is 15,700.50.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Kiran Textiles", "01 Apr 26 - 31 Mar 27", "Rs. 5,000.00", "15,700.50",
                "Sales Account", "Rs.15,000.00Dr", "10/05/2026", "SALE", "S-101", "27AAAAA0001A1Z1",
                "HDFC Bank", "Rs.20,000.00Cr", "25/05/2026", "RCPT", "R-001", "Rs.12,500.50Dr", "S-102", "Rs.5,000.00Cr", "R-002", "Rs.8,200.00Dr", "S-103")));
        // The opening balance shows only in its own field, never as an entry row.
        assertFalse(shown.contains("OPBAL"));
        // Row 0 is the debit entry and is shown green; row 1, the credit, is red.
        assertEquals(statement.getColor(R.color.green_color), amount(statement, 0).getCurrentTextColor());
        assertEquals(statement.getColor(R.color.red_color), amount(statement, 1).getCurrentTextColor());
    }

    @Test
    public void customRangeShowsItsEntriesAndTheArrowsMoveItByItsLength() {
        LedgersDetailListActivity statement = statement("Kiran Textiles");
        // Months count from 0, so 4 and 9 are May and October: the range runs 27 May to 15 Oct,
        // 142 days counting both ends.
        pickRange(statement, 2026, 4, 27, 2026, 9, 15);
        List<String> shown = texts(statement);
        // The opening is 0.00 because the entries before 27 May net to nothing; S-102 and R-002
        // inside the range bring the closing to 7,500.50.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("27 May 26 - 15 Oct 26", "Rs. 0.00", "7,500.50", "S-102", "R-002")));
        assertFalse(shown.contains("R-001") || shown.contains("S-103"));
        // Next moves the range by its own length: 16 Oct to 06 Mar also spans 142 days, and its
        // opening is the previous closing, 7,500.50.
        statement.findViewById(R.id.imgBtnGrpNext).performClick();
        // Idling the main looper lets queued work finish before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        shown = texts(statement);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("16 Oct 26 - 06 Mar 27", "Rs. 7,500.50", "15,700.50", "S-103")));
        assertFalse(shown.contains("R-002"));
        // Prev brings back exactly the first range, so the two arrows undo each other.
        statement.findViewById(R.id.imgBtnGrpPrev).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(statement).containsAll(Arrays.asList("27 May 26 - 15 Oct 26", "S-102", "R-002")));
    }

    /** On the financial year the arrows move it a year at a time; a statement opened afresh shows the current year. */
    @Test
    public void arrowsMoveTheYearByAYear() {
        LedgersDetailListActivity statement = statement("Kiran Textiles");
        statement.findViewById(R.id.imgBtnGrpPrev).performClick();
        assertEquals("01 Apr 25 - 31 Mar 26", range(statement));
        // The year before holds no entries, so the no-data image shows.
        assertTrue(statement.findViewById(R.id.img_summary).isShown());
        statement.findViewById(R.id.imgBtnGrpNext).performClick();
        statement.findViewById(R.id.imgBtnGrpNext).performClick();
        // Two steps forward from the year before land one year past the current one.
        assertEquals("01 Apr 27 - 31 Mar 28", range(statement));
        assertEquals("01 Apr 26 - 31 Mar 27", range(statement("Kiran Textiles")));
    }

    @Test
    public void noEntriesInRangeShowsNoData() {
        LedgersDetailListActivity statement = statement("Mehta Transport");
        // Month 9 is October, a whole month with no entries for this party.
        pickRange(statement, 2026, 9, 1, 2026, 9, 31);
        assertTrue(statement.findViewById(R.id.img_summary).isShown());
        assertTrue(statement.findViewById(R.id.txt_title_summary_frag).isShown());
        // The adapter is empty and the closing balance is zero, not carried over from an earlier
        // range.
        assertEquals(0, ((RecyclerView) statement.findViewById(R.id.recycler_view_summ)).getAdapter().getItemCount());
        assertEquals("Rs. 0.00", ((TextView) statement.findViewById(R.id.txt_closing_balance)).getText().toString());
    }

    /** With a decimal comma (German), rows bound again, as a scroll would, show their amounts in that form. */
    @Test
    public void rowBoundUnderADecimalCommaLocale() {
        LedgersDetailListActivity statement = statement("Kiran Textiles");
        RecyclerView rows = statement.findViewById(R.id.recycler_view_summ);
        // The default locale is saved so the finally block restores it even if binding throws;
        // later tests would otherwise format with a decimal comma.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // findViewHolderForAdapterPosition returns holders only for rows already laid out, so
            // rows 0 and 1 must be on screen; binding them again formats their amounts under the
            // German default.
            for (int row = 0; row < 2; row++) rows.getAdapter().bindViewHolder(rows.findViewHolderForAdapterPosition(row), row);
        } finally {
            Locale.setDefault(locale);
        }
        // Texts set during binding stay after the locale is restored; German swaps the grouping
        // and decimal marks, so 15,000.00 becomes 15.000,00.
        assertEquals("Rs.15.000,00Dr", amount(statement, 0).getText().toString());
        assertEquals("Rs.20.000,00Cr", amount(statement, 1).getText().toString());
    }

    /** Dashboard of Alpha Traders → "Ledger statements" → the party's name: the statement the app opens. */
    private static LedgersDetailListActivity statement(String party) {
        DashboardActivity dashboard = dashboard(0);
        tap((RecyclerView) dashboard.findViewById(R.id.recycler_view), 0);
        DrawerLayoutActivity list = next(dashboard, DrawerLayoutActivity.class);
        // The tap position is the party's index in HomeTabFragment's static name list, so the row
        // tapped is the one that list holds for the party.
        tap((RecyclerView) list.findViewById(R.id.recycler_view_summ), HomeTabFragment.ledgerPageSummList.indexOf(party));
        return next(list, LedgersDetailListActivity.class);
    }

    /** Filter menu → "Custom Date" → the range picker (months from 0) → OK. */
    private static void pickRange(LedgersDetailListActivity statement, int y, int m, int d, int y2, int m2, int d2) {
        shadowOf(statement).clickMenuItem(R.id.action_filter);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing a DialogFragment is a queued transaction, so the picker is looked up by its tag
        // only after the idle above.
        AlertDialog picker = (AlertDialog) ((DialogFragment) statement.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        List<View> pickers = new ArrayList<>();
        // Pickers are collected depth-first from the dialog's window, so the first one found sets
        // the start and the second the end.
        find(picker.getWindow().getDecorView(), pickers);
        ((DatePicker) pickers.get(0)).updateDate(y, m, d);
        ((DatePicker) pickers.get(1)).updateDate(y2, m2, d2);
        // OK applies the range; the idle that follows lets the resulting updates run before
        // callers read the screen.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void find(View view, List<View> pickers) {
        // A DatePicker is added without searching inside it, so its own child views are never
        // counted as pickers.
        if (view instanceof DatePicker) pickers.add(view);
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), pickers);
    }

    private static String range(LedgersDetailListActivity statement) {
        // The range appears as this button's label, in the form "01 Apr 26 - 31 Mar 27".
        return ((Button) statement.findViewById(R.id.btn_selectTimeDur)).getText().toString();
    }

    private static TextView amount(LedgersDetailListActivity statement, int row) {
        RecyclerView list = statement.findViewById(R.id.recycler_view_summ);
        // findViewByPosition gives null for a row that is not laid out, so callers may ask only
        // for rows on screen.
        return list.getLayoutManager().findViewByPosition(row).findViewById(R.id.txtAmount);
    }
}

/*
 * Drives the real app screens from start to end: each test signs in, opens the first company's
 * dashboard, taps a report tile, waits for the ledger-name list, taps a party by its name and
 * checks the texts the bill screen then shows. The helpers open, pickRange and choose chain these
 * taps and the menu dialogs, idling the main looper after each step so the screen has settled
 * before texts reads it. Amounts, bill numbers and dates come from the server's data, while day
 * counts are recomputed by days() so they hold on whatever day the tests run. Some tests change
 * Realm rows or the default locale through the Runnable that open runs between the sync and the
 * tap on the party.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import co.lanvoria.erp.activity.BillActivity;
import co.lanvoria.erp.activity.BillPurchaseActivity;
import co.lanvoria.erp.activity.DashboardActivity;
import co.lanvoria.erp.activity.DrawerLayoutActivity;
import co.lanvoria.erp.activity.OverDueBillActivity;
import co.lanvoria.erp.activity.OverDueBillPurchaseActivity;
import co.lanvoria.erp.activity.fragment.HomeTabFragment;
import co.lanvoria.erp.common.Common;
import co.lanvoria.erp.realm.pojo.Outstanding;
import co.lanvoria.erp.realm.pojo.OutstandingPurchase;
import io.realm.Realm;

/** Outstanding and overdue bills of a party, reached from the dashboard tiles and the ledger-name list. */
public class BillsTest extends AppTestBase {

    /** Days from that date to today, as the server counts a bill's age and its days overdue. */
    private static String days(String date) {
        // Parses with the same dd/MM/yyyy pattern the screens show and counts whole days up to
        // LocalDate.now(), so a date ten days back gives "10" and a date still ahead gives a
        // negative count.
        return String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(date, DateTimeFormatter.ofPattern("dd/MM/yyyy")), LocalDate.now()));
    }

    /**
     * Tile 1 is "Outstanding Sale" in the tile order that CompanyTest checks; tiles 2, 3 and 4
     * used below are outstanding purchase, overdue sale and overdue purchase.
     */
    @Test
    public void outstandingSaleBillsOfAParty() {
        List<String> shown = texts(open(1, BillActivity.class, "Kiran Textiles"));
        // The header total 15,700.50 is the sum of the two outstanding amounts: S-102 owes
        // 12,500.50 - 5,000.00 = 7,500.50, and S-103 owes 8,200.00.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Kiran Textiles", "Rs.15,700.50",
                "20/09/2026", "S-102", "Rs.12,500.50", "Rs.5,000.00", "Rs.7,500.50", days("20/09/2026"), "01/12/2026", "S-103", "Rs.8,200.00", days("01/12/2026"))));
        // S-101 is also a sale bill of this company (GraphTest counts it in May), yet it must not
        // be listed here.
        assertFalse(shown.contains("S-101"));
    }

    @Test
    public void outstandingPurchaseBillsOfAParty() {
        List<String> shown = texts(open(2, BillPurchaseActivity.class, "Nova Fabrics"));
        // The total 8,100.00 is P-202's 6,400.00 - 1,400.00 = 5,000.00 plus P-203's 3,100.00.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Nova Fabrics", "Rs.8,100.00",
                "05/10/2026", "P-202", "Rs.6,400.00", "Rs.1,400.00", "Rs.5,000.00", "10/12/2026", "P-203", "Rs.3,100.00")));
        assertFalse(shown.contains("P-201"));
    }

    @Test
    public void overdueSaleBillsOfAParty() {
        List<String> shown = texts(open(3, OverDueBillActivity.class, "Kiran Textiles"));
        // Only S-102 is expected: its due date and its days overdue are shown, and the total
        // equals its 7,500.50 alone.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Kiran Textiles", "Rs.7,500.50",
                "20/09/2026", "S-102", "20/10/2026", days("20/10/2026"), "Rs.12,500.50", "Rs.5,000.00")));
        // S-103 is outstanding but must not count as overdue.
        assertFalse(shown.contains("S-103"));
    }

    @Test
    public void overduePurchaseBillsOfAParty() {
        List<String> shown = texts(open(4, OverDueBillPurchaseActivity.class, "Nova Fabrics"));
        // P-202 alone, due 04/11/2026, so the total is its 5,000.00.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Nova Fabrics", "Rs.5,000.00",
                "05/10/2026", "P-202", "04/11/2026", days("04/11/2026"), "Rs.6,400.00", "Rs.1,400.00")));
        assertFalse(shown.contains("P-203"));
    }

    /** Custom Date ranges whose ends share a weekday: 01-29/09/2026 keeps S-102 alone, 01-15/12/2026 keeps P-203 alone; totals as on open. */
    @Test
    public void dateRangeNarrowsTheBills() {
        BillActivity saleBills = open(1, BillActivity.class, "Kiran Textiles");
        // Month 8 is September because DatePicker counts months from 0, so this picks 20 to 29
        // September 2026.
        List<String> sale = pickRange(saleBills, 8, 20, 29); // from the day of S-102
        assertTrue(sale.toString(), sale.containsAll(Arrays.asList("20 Sep 26 - 29 Sep 26", "S-102")));
        assertFalse(sale.contains("S-103"));
        // The header total follows the narrowed list and equals S-102's 7,500.50 instead of the
        // 15,700.50 shown on open.
        assertEquals("Rs.7,500.50", total(saleBills, R.id.txt_outStanding_amount_os));
        BillPurchaseActivity purchaseBills = open(2, BillPurchaseActivity.class, "Nova Fabrics");
        // Month 11 is December: 10 to 15 December keeps P-203, dated 10/12/2026, and drops P-202,
        // dated in October.
        List<String> purchase = pickRange(purchaseBills, 11, 10, 15); // from the day of P-203
        assertTrue(purchase.toString(), purchase.containsAll(Arrays.asList("10 Dec 26 - 15 Dec 26", "P-203")));
        assertFalse(purchase.contains("P-202"));
        assertEquals("Rs.3,100.00", total(purchaseBills, R.id.txt_outStanding_amount_purchase));
        OverDueBillActivity dueSale = open(3, OverDueBillActivity.class, "Kiran Textiles");
        // 1 to 29 September still covers S-102's bill date of 20/09/2026.
        assertTrue(pickRange(dueSale, 8, 1, 29).contains("S-102"));
        assertEquals("Rs.7,500.50", total(dueSale, R.id.txt_due_sale_amount));
        OverDueBillPurchaseActivity duePurchase = open(4, OverDueBillPurchaseActivity.class, "Nova Fabrics");
        // Month 9 is October, which holds P-202's bill date of 05/10/2026.
        assertTrue(pickRange(duePurchase, 9, 1, 29).contains("P-202"));
        assertEquals("Rs.5,000.00", total(duePurchase, R.id.txt_due_purchase_amount));
    }

    private static String total(Activity bills, int id) {
        // Reads the header amount exactly as shown, with its "Rs." prefix and its grouping.
        return ((TextView) bills.findViewById(id)).getText().toString();
    }

    /** With a decimal comma (German), each bill screen opens and shows its amounts in that form. */
    @Test
    public void billsOpenUnderADecimalCommaLocale() {
        // Keeps the run's locale so the finally block can restore it; without that, later tests
        // would see German separators.
        Locale locale = Locale.getDefault();
        // open runs this only after the report is synced and its list is shown, so only the bill
        // screen opened next formats under the German locale.
        Runnable german = () -> Locale.setDefault(Locale.GERMANY); // after the sync: static date formats keep the run's locale
        try {
            // Under German rules '.' groups thousands and ',' marks decimals, so 15,700.50 is
            // shown as 15.700,50, while the "Rs." prefix stays the same.
            assertTrue(texts(open(1, BillActivity.class, "Kiran Textiles", german)).containsAll(Arrays.asList("Rs.15.700,50", "Rs.12.500,50", "Rs.8.200,00")));
            assertTrue(texts(open(2, BillPurchaseActivity.class, "Nova Fabrics", german)).containsAll(Arrays.asList("Rs.8.100,00", "Rs.6.400,00", "Rs.1.400,00")));
            assertTrue(texts(open(3, OverDueBillActivity.class, "Kiran Textiles", german)).containsAll(Arrays.asList("Rs.7.500,50", "Rs.12.500,50")));
            assertTrue(texts(open(4, OverDueBillPurchaseActivity.class, "Nova Fabrics", german)).containsAll(Arrays.asList("Rs.5.000,00", "Rs.6.400,00")));
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** S-103 (P-203) without a number: the row that showed S-102 (P-202), reused for it as a scroll would, hides the number. */
    @Test
    public void reusedRowHidesTheNumberOfABillWithoutOne() {
        // Blanks S-103's bill number in the cached Realm row after the sync and before the bill
        // screen opens, so the screen reads the blank value.
        reuseFirstRow(open(1, BillActivity.class, "Kiran Textiles", () -> Realm.getDefaultInstance().executeTransaction(
                r -> r.where(Outstanding.class).equalTo("billNumber", "S-103").findFirst().setBillNumber(""))), R.id.recycler_ossale, "S-102");
        reuseFirstRow(open(2, BillPurchaseActivity.class, "Nova Fabrics", () -> Realm.getDefaultInstance().executeTransaction(
                r -> r.where(OutstandingPurchase.class).equalTo("billNumber", "P-203").findFirst().setBillNumber(""))), R.id.recycler_ospurchase, "P-202");
    }

    /**
     * Rebinds the holder of position 0 to position 1, as RecyclerView does when it recycles a row
     * on a scroll; the number's layout must then be GONE, not left showing the previous bill's
     * number.
     */
    private static void reuseFirstRow(Activity bills, int list, String number) {
        RecyclerView rows = bills.findViewById(list);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        // The holder must first show the other bill's number; otherwise the later GONE check would
        // prove nothing about reuse.
        assertTrue(texts(row.itemView).contains(number));
        rows.getAdapter().bindViewHolder(row, 1);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.billNum_ll).getVisibility());
    }

    /** The list's first choice, the current year (a blank name), shows the financial year April..March. */
    @Test
    public void currentYearChoiceShowsTheFinancialYear() {
        // Choice 0 of the time list must give a header of 01 Apr 26 - 31 Mar 27 and list both
        // bills of the party.
        List<String> sale = choose(open(1, BillActivity.class, "Kiran Textiles"), 0);
        assertTrue(sale.toString(), sale.containsAll(Arrays.asList("01 Apr 26 - 31 Mar 27", "S-102", "S-103")));
        List<String> purchase = choose(open(2, BillPurchaseActivity.class, "Nova Fabrics"), 0);
        assertTrue(purchase.toString(), purchase.containsAll(Arrays.asList("01 Apr 26 - 31 Mar 27", "P-202", "P-203")));
    }

    @Test
    public void infoIconShowsThePartyDetails() {
        BillActivity bills = open(1, BillActivity.class, "Kiran Textiles");
        bills.findViewById(R.id.shoeInfo).performClick();
        // The first six texts of the dialog, in view order, are the party's name, GSTIN, mobile,
        // city, state and contact person.
        assertEquals(Arrays.asList("Kiran Textiles", "27AAAAA0001A1Z1", "9800000001", "Pune", "Maharashtra", "Kiran Shah"),
                texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).subList(0, 6));
    }

    /** Mehta Transport has ledger rows but no bills, so no list offers it: its screen is opened as the list would. */
    @Test
    public void partyWithNoBillsShowsNoData() {
        DashboardActivity dashboard = dashboard(0);
        // started waits for the dashboard to launch the ledger-name list and takes its intent
        // without creating that screen.
        tap((RecyclerView) dashboard.findViewById(R.id.recycler_view), 1);
        started(dashboard, DrawerLayoutActivity.class);
        // The party reaches the bill screen through both the static Common.osLedgerName and the
        // "ledger" extra.
        Common.osLedgerName = "Mehta Transport";
        BillActivity bills = Robolectric.buildActivity(BillActivity.class,
                new Intent(dashboard, BillActivity.class).putExtra("ledger", "Mehta Transport")).setup().get();
        assertTrue(bills.findViewById(R.id.noDataImage).isShown());
        assertTrue(bills.findViewById(R.id.noDataText).isShown());
        assertFalse(bills.findViewById(R.id.recycler_ossale).isShown());
        // With no bills, the total falls to Rs.0.00.
        assertEquals("Rs.0.00", ((TextView) bills.findViewById(R.id.txt_outStanding_amount_os)).getText().toString());
    }

    /** Dashboard of Alpha Traders → the report's tile → its ledger-name list → the party. */
    private static <T extends Activity> T open(int tile, Class<T> screen, String party) {
        // Same as below, with nothing to run between the sync and the tap.
        return open(tile, screen, party, () -> { });
    }

    /** As above; {@code listed} runs once the report is synced and its list is shown. */
    private static <T extends Activity> T open(int tile, Class<T> screen, String party, Runnable listed) {
        // Row 0 is the first company in the list.
        DashboardActivity dashboard = dashboard(0);
        tap((RecyclerView) dashboard.findViewById(R.id.recycler_view), tile);
        // next waits for the list's intent, so listed runs only once the report has been fetched
        // and the list opened.
        DrawerLayoutActivity list = next(dashboard, DrawerLayoutActivity.class);
        listed.run();
        // The party's row is its index in the static ledgerPageSummList; a party that is not there
        // gives -1, and tap then finds no row.
        tap((RecyclerView) list.findViewById(R.id.recycler_view_summ), HomeTabFragment.ledgerPageSummList.indexOf(party));
        return next(list, screen);
    }

    /** Menu filter → "Custom Date" → the range picker, set to from..to of that month of 2026 → OK: the texts shown. */
    private static List<String> pickRange(Activity bills, int month, int from, int to) {
        shadowOf(bills).clickMenuItem(R.id.action_filter);
        // The filter menu opens a support AlertDialog; its item 1 is "Custom Date".
        ListView choices = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        choices.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The range picker is a DialogFragment tagged "Datepickerdialog" on the platform fragment
        // manager.
        AlertDialog picker = (AlertDialog) ((DialogFragment) bills.getFragmentManager().findFragmentByTag("Datepickerdialog")).getDialog();
        List<DatePicker> ends = new ArrayList<>();
        // find walks the views depth first, so the start picker comes before the end picker.
        find(picker.getWindow().getDecorView(), DatePicker.class, ends);
        // The year is fixed at 2026; month is zero-based and from/to are days of the month.
        ends.get(0).updateDate(2026, month, from);
        ends.get(1).updateDate(2026, month, to);
        // OK applies the range; the idle that follows lets the list and header redraw.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return texts(bills);
    }

    /** Menu filter → that choice of the time list: the texts shown. */
    private static List<String> choose(Activity bills, int choice) {
        shadowOf(bills).clickMenuItem(R.id.action_filter);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
        shadowOf(Looper.getMainLooper()).idle();
        return texts(bills);
    }

    /**
     * Collects matches in preorder, checking a view before its children, into out.
     */
    private static <V> void find(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), type, out);
    }
}

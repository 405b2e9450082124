/*
 * Drives the app under Robolectric from a dashboard tile to one party's screen, opens the share
 * menu, picks its PDF choice and checks what follows. For a ledger and for an overdue-bill list,
 * the file named by the preview's PDFPath argument is read back page by page with iText for its
 * expected texts. The preview's positive button must then start a chooser around an ACTION_SEND of
 * application/pdf whose stream is a FileProvider content URI. A third test checks that without
 * storage permission only a request is made, and that after filtering to an empty date range
 * sharing gives a toast instead of a preview.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import co.lanvoria.erp.activity.DrawerLayoutActivity;
import co.lanvoria.erp.activity.LedgersDetailListActivity;
import co.lanvoria.erp.activity.OverDueBillActivity;
import co.lanvoria.erp.activity.fragment.HomeTabFragment;
import co.lanvoria.erp.resources.PDFPreviewFragment;

/** J19: the share menu's PDF choice → the PDF in the app's files folder, its preview, "Share PDF" → ACTION_SEND of its content URI. */
public class SharePdfTest extends AppTestBase {

    /** FileProvider keeps each authority's roots in a static map; every test has its own files folder. */
    @Before
    public void forgetProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void ledgerStatementPdfHoldsItsRowsAndIsSharedByContentUri() throws Exception {
        // Storage permission is granted before the share click; without it the app requests
        // WRITE_EXTERNAL_STORAGE and shows no preview, as the third test checks.
        grantStorage();
        // Tile 0 leads to the party's ledger screen; the party name must be in
        // HomeTabFragment.ledgerPageSummList, since open taps the row at its index and indexOf
        // gives -1 for an absent name.
        LedgersDetailListActivity ledger = open(0, "Kiran Textiles", LedgersDetailListActivity.class);
        PDFPreviewFragment preview = sharePdf(ledger);
        // The preview fragment carries the written file's path in its PDFPath argument, so the
        // test reads the same file the app would share.
        File pdf = new File(preview.getArguments().getString("PDFPath"));
        // The PDF is written to a TallyGo folder under the app's external files directory.
        assertEquals(new File(ledger.getExternalFilesDir(null), "TallyGo"), pdf.getParentFile());
        String text = text(pdf);
        // The expected texts cover the company, report title, party, voucher numbers, bank ledger,
        // amounts with thousands grouping and two decimals, and the footer date in dd MMM yy form;
        // that date is today's, so a run crossing midnight between writing and checking would miss
        // it.
        for (String s : new String[]{"Alpha Traders", "GENERAL LEDGER", "Kiran Textiles", "S-101", "R-001", "HDFC Bank",
                "15,000.00", "12,500.50", "Closing Balance", "Report generated Date : " + new SimpleDateFormat("dd MMM yy").format(new Date())})
            assertTrue(s + " in " + text, text.contains(s));

        ((AlertDialog) preview.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's work, so the chooser has been started before the
        // shadow is asked for it.
        idle();
        // Robolectric hands back started intents in order and removes each one it returns, so this
        // is the first activity started after the click.
        Intent chooser = shadowOf(ledger).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT; type, subject and stream are
        // checked on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        assertEquals("Kiran Textiles", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // A content scheme with this authority shows the file is shared through the app's
        // FileProvider, not as a file path.
        assertEquals("co.lanvoria.erp.provider", uri.getAuthority());
        // Querying the URI reaches FileProvider, which answers with OpenableColumns; a matching
        // display name and size tie the shared URI to the PDF read above, and try-with-resources
        // closes the cursor.
        try (Cursor c = ledger.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(pdf.getName(), c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(pdf.length(), c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void overdueSaleBillPdfHoldsItsBillsUnderTheSaleHeading() throws Exception {
        grantStorage();
        // Tile 3 leads to the overdue-bills screen for the same party.
        OverDueBillActivity bills = open(3, "Kiran Textiles", OverDueBillActivity.class);
        PDFPreviewFragment preview = sharePdf(bills);
        String text = text(new File(preview.getArguments().getString("PDFPath")));
        // Here amounts appear ungrouped, as 7500.50, unlike the ledger's 12,500.50.
        for (String s : new String[]{"Over Due Bills (Sale)", "Kiran Textiles", "Kiran Shah", "S-102", "20/10/2026", "7500.50",
                "Total O.S Amount : 7500.50"})
            assertTrue(s + " in " + text, text.contains(s));
        // Neither a purchase heading nor bill S-103 may appear, so the report is limited to the
        // sale side.
        assertTrue(text, !text.contains("(Purchase)") && !text.contains("S-103"));

        ((AlertDialog) preview.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Only the inner send intent is checked here; if no activity was started,
        // getNextStartedActivity returns null and this line throws.
        Intent send = shadowOf(bills).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertEquals("co.lanvoria.erp.provider", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    }

    @Test
    public void permissionIsAskedForThenNoRowsSaysDataNotFound() {
        // Storage is not granted yet, so the first share click only requests the permission.
        LedgersDetailListActivity ledger = open(0, "Mehta Transport", LedgersDetailListActivity.class);
        sharePdfClick(ledger);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(ledger).getLastRequestedPermission().requestedPermissions[0]);
        // PDFPreviewFragment is looked up in the framework fragment manager, while the share
        // dialog lives in the support one.
        assertNull(ledger.getFragmentManager().findFragmentByTag("PDFPreview"));

        grantStorage();
        // filter → "Custom Date" → the range 1–10 Dec 2026, in which Mehta Transport has no entries
        shadowOf(ledger).clickMenuItem(R.id.action_filter);
        idle();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        idle();
        // The range dialog is an android.app.AlertDialog, unlike the support AlertDialog of the
        // filter list, hence the different cast.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker[] range = new DatePicker[2];
        // pickers fills range in layout order, so range[0] is the From picker and range[1] the To
        // picker.
        pickers(picker.getWindow().getDecorView(), range, new int[1]);
        // DatePicker months are 0-based, so 11 is December; the range runs from day 1 to day 10.
        range[0].updateDate(2026, 11, 1);
        range[1].updateDate(2026, 11, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The filter result lands in a static list on the activity; zero rows is what makes the
        // next share click end in a toast.
        assertEquals(0, LedgersDetailListActivity.ledgerModelSummList.size());

        sharePdfClick(ledger);
        // With the permission held and no rows, the app shows a toast and still opens no preview.
        assertEquals("Data not found.", ShadowToast.getTextOfLatestToast());
        assertNull(ledger.getFragmentManager().findFragmentByTag("PDFPreview"));
    }

    private static void grantStorage() {
        // The grant is made on the shadow application, so permission checks from any of the app's
        // activities pass.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Dashboard tile → the list of ledger names → the named party's screen. */
    private static <T extends FragmentActivity> T open(int tile, String party, Class<T> type) {
        Activity dash = dashboard(0);
        tap((RecyclerView) dash.findViewById(R.id.recycler_view), tile);
        DrawerLayoutActivity drawer = next(dash, DrawerLayoutActivity.class);
        tap((RecyclerView) drawer.findViewById(R.id.recycler_view_summ), HomeTabFragment.ledgerPageSummList.indexOf(party));
        return next(drawer, type);
    }

    /** Share menu → the PDF icon of SharePrintOptionView. */
    private static void sharePdfClick(FragmentActivity a) {
        shadowOf(a).clickMenuItem(R.id.action_share);
        // Idling lets the share menu's dialog fragment be added before it is looked up by its
        // dialog tag; without it findFragmentByTag would give null.
        idle();
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog().findViewById(R.id.icon_pdf).performClick();
        // The PDF click's work runs here, so the preview, permission request or toast exists when
        // callers check.
        idle();
    }

    /** Share menu → PDF: the preview the app shows. */
    private static PDFPreviewFragment sharePdf(FragmentActivity a) {
        sharePdfClick(a);
        // A missing preview makes the cast yield null and isShowing throw, failing the test at
        // this point.
        PDFPreviewFragment preview = (PDFPreviewFragment) a.getFragmentManager().findFragmentByTag("PDFPreview");
        assertTrue(preview.getDialog().isShowing());
        return preview;
    }

    private static void pickers(View v, DatePicker[] out, int[] n) {
        // Depth-first walk: n[0] counts pickers found and is the next free slot in out; a third
        // DatePicker would overrun the two-slot array and throw.
        if (v instanceof DatePicker) out[n[0]++] = (DatePicker) v;
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out, n);
    }

    private static String text(File pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf.getAbsolutePath());
        StringBuilder sb = new StringBuilder();
        // iText numbers pages from 1, so the loop runs 1 through getNumberOfPages inclusive,
        // adding a newline after each page's text.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) sb.append(PdfTextExtractor.getTextFromPage(reader, i)).append('\n');
        reader.close();
        return sb.toString();
    }

    private static void idle() {
        // Runs every task already queued on the main looper without moving the clock, so delayed
        // posts stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

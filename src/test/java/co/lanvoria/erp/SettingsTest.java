/*
 * Goes through the drawer menu to each settings screen and checks which changes stick: the
 * financial year the ledger statement follows, the date helpers behind its ranges, a changed
 * password at sign-in, the expired-session path, the user list and detail, the contact page and
 * the server-URL preference outside release mode. drawer() reaches the drawer screen through the
 * first company's first tile, and open() picks a menu item and waits for the screen it starts.
 * Each change is checked through the screen that uses it, or through the server's request log, the
 * local database or the static fields of AppData.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import co.lanvoria.erp.activity.ChangePassword;
import co.lanvoria.erp.activity.CompanyListActivity;
import co.lanvoria.erp.activity.ContactUsActivity;
import co.lanvoria.erp.activity.DashboardActivity;
import co.lanvoria.erp.activity.DrawerLayoutActivity;
import co.lanvoria.erp.activity.LedgersDetailListActivity;
import co.lanvoria.erp.activity.MainActivity;
import co.lanvoria.erp.activity.PrefsActivity;
import co.lanvoria.erp.activity.SplashActivity;
import co.lanvoria.erp.activity.UserDetailActivity;
import co.lanvoria.erp.activity.UserListActivity;
import co.lanvoria.erp.activity.setting.SettingActivity;
import co.lanvoria.erp.model.UserInfo;
import co.lanvoria.erp.resources.AppData;
import co.lanvoria.erp.resources.DateUtility;
import co.lanvoria.erp.storage.DataHelper;

/** The drawer's settings, change password and users, the contact page and the server-URL preference. */
public class SettingsTest extends AppTestBase {

    @Test
    public void financialYearIsSavedAndFollowedByTheLedgerStatement() throws Exception {
        // The splash sets the default April–March year before the settings screen reads it.
        Robolectric.buildActivity(SplashActivity.class).setup();
        DrawerLayoutActivity drawer = drawer();
        SettingActivity settings = open(drawer, R.id.nav_setting, SettingActivity.class);
        RecyclerView list = settings.findViewById(R.id.recycler_view);
        // Twelve year choices are listed, one of them checked.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("April - March", checked(list));

        // Row 1 is picked and then confirmed in the dialog before the check mark is awaited.
        tap(list, 1);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The label is matched exactly as the app spells it.
        await(() -> "January - Decemenber".equals(checked(list)));

        Robolectric.buildActivity(SplashActivity.class).setup(); // the next launch keeps the choice
        settings.onBackPressed();
        // Back from settings leads to the drawer screen, whose first row opens a statement.
        drawer = next(settings, DrawerLayoutActivity.class);
        tap((RecyclerView) drawer.findViewById(R.id.recycler_view_summ), 0);
        LedgersDetailListActivity statement = next(drawer, LedgersDetailListActivity.class);
        // The two-digit year is today's, so under the January–December choice the label follows
        // the calendar year.
        String yy = new SimpleDateFormat("yy").format(new Date());
        assertEquals("01 Jan " + yy + " - 31 Dec " + yy, ((Button) statement.findViewById(R.id.btn_selectTimeDur)).getText().toString());

        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy"); // on the 31st, an October - September year ends on the 30th
        // From the 31st the helper stops at September's 30th instead of rolling into October.
        assertEquals("30/09/2027", day.format(DateUtility.getLastDayOfYear1(day.parse("31/12/2026"), 8, 0)));
    }

    /** Date ranges from a day past the target month's end (the 31st) stay in that month; a leap February keeps its 29th. */
    @Test
    public void dateRangesFromThe31stStayInTheirMonth() throws Exception {
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy");
        // One quarter back from 31 December starts on 1 July; −1 picks the previous quarter and 0
        // the current one.
        assertEquals("01/07/2026", day.format(DateUtility.getFirstDayOfQuarter(day.parse("31/12/2026"), -1)));
        // The same quarter ends on 30 September, not on a day carried past it.
        assertEquals("30/09/2026", day.format(DateUtility.getLastDayOfQuarter(day.parse("31/12/2026"), -1)));
        // From 31 May the current quarter ends on 30 June.
        assertEquals("30/06/2026", day.format(DateUtility.getLastDayOfQuarter(day.parse("31/05/2026"), 0)));
        // One month on from 31 January ends in a 28-day February, not in early March.
        assertEquals("28/02/2027", day.format(DateUtility.getLastDayOfMonth(day.parse("31/01/2027"), 1)));
        // A month back from 31 March lands on 28 February.
        assertEquals("28/02/2027", day.format(DateUtility.getDateBeforeMonth(day.parse("31/03/2027"), -1)));
        // getLastDayOfYear takes its two month arguments in the opposite order to
        // getLastDayOfYear1 above and gives the same 30 September.
        assertEquals("30/09/2027", day.format(DateUtility.getLastDayOfYear(day.parse("31/12/2026"), 0, 8)));
        // From mid-June with offset 1, the year ends on 29 February of the following leap year.
        assertEquals("29/02/2028", day.format(DateUtility.getLastDayOfYear1(day.parse("15/06/2027"), 1, 0)));
        // dateFormatWithOutTime2 writes year, month and day separated by dashes.
        assertEquals("2027-02-28", DateUtility.dateFormatWithOutTime2.format(day.parse("28/02/2027")));
    }

    @Test
    public void changedPasswordIsTheOnlyOneSignInAccepts() {
        DrawerLayoutActivity drawer = drawer();
        ChangePassword change = open(drawer, R.id.nav_change_password, ChangePassword.class);
        // Both fields match and meet the length rule, so the request goes out.
        submit(change, "newpass1", "newpass1");
        await(change::isFinishing);
        // The screen finishes with REQUEST_CODE_148 after a successful change.
        assertEquals(AppData.REQUEST_CODE_148, shadowOf(change).getResultCode());
        assertTrue(server.requests().contains("/Lanvoria/changepassword"));

        // The drawer's own start-for-result intent is handed back with the change screen's code
        // and data, as the system would.
        Intent asked = shadowOf(drawer).peekNextStartedActivityForResult().intent;
        shadowOf(drawer).receiveResult(asked, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // That result sends the drawer to sign-in.
        started(drawer, MainActivity.class);

        signIn(EMAIL, PASSWORD);
        // The server now refuses the old password with this toast.
        await(() -> "Invalid UserName or Password".equals(ShadowToast.getTextOfLatestToast()));
        next(signIn(EMAIL, "newpass1"), CompanyListActivity.class);
    }

    @Test
    public void changePasswordRefusesBadInputAndAsksBeforeLeaving() {
        ChangePassword change = open(drawer(), R.id.nav_change_password, ChangePassword.class);
        // Empty input is checked first and reported on the new-password field.
        submit(change, "", "");
        assertEquals(change.getString(R.string.msg_enter_new_pass), error(change, R.id.input_new_pass));
        // Three characters fail the length rule, also on the new-password field.
        submit(change, "abc", "abc");
        assertEquals(change.getString(R.string.msg_pass_limit_exid), error(change, R.id.input_new_pass));
        // A confirmation that differs is reported on the confirm field.
        submit(change, "newpass1", "newpass2");
        assertEquals(change.getString(R.string.msg_pass_doesnt_match), error(change, R.id.input_confirm_pass));
        // None of these attempts reached the server.
        assertFalse(server.requests().contains("/Lanvoria/changepassword"));

        // Back asks for confirmation in an alert and keeps the screen open.
        change.onBackPressed();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(change.getString(R.string.lbl_exit_password_alert_title)));
        assertFalse(change.isFinishing());
    }

    @Test
    public void expiredSessionEndsInItsAlert() {
        ChangePassword change = open(drawer(), R.id.nav_change_password, ChangePassword.class);
        PreferenceManager.getDefaultSharedPreferences(change).edit().putInt("CustomerId", 9999).commit(); // a user the server no longer knows
        submit(change, "newpass1", "newpass1");
        // await polls until the session alert is the latest dialog.
        await(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Your session has expired. Please sign in again."));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the alert finishes the screen with REQUEST_CODE_149.
        assertEquals(AppData.REQUEST_CODE_149, shadowOf(change).getResultCode());
    }

    @Test
    public void usersAreListedSearchedAndShown() {
        DrawerLayoutActivity drawer = drawer();
        UserInfo asha = new UserInfo();
        asha.setName("Asha Rao");
        asha.setCountryCode("+91");
        asha.setMobile("9800000009");
        asha.setEmail("asha@lanvoria.example");
        asha.setPassword("srv-pass-1");
        DataHelper helper = new DataHelper(drawer);
        // The user is written straight into the local database, not through the server.
        helper.insertUserInfo(asha);
        helper.close();
        SQLiteDatabase db = drawer.openOrCreateDatabase(AppData.DATABASE_NAME, 0, null); // the password is not kept as typed
        try (Cursor c = db.rawQuery("select password from userinfo where email = ?", new String[]{"asha@lanvoria.example"})) {
            // Something is stored, and it does not contain the typed text.
            assertTrue(c.moveToFirst() && c.getString(0).length() > 0 && !c.getString(0).contains("srv-pass-1"));
        }
        db.close();
        UserListActivity users = open(drawer, R.id.nav_users, UserListActivity.class);
        RecyclerView list = users.findViewById(R.id.recycler_view);
        // The list shows both the signed-in account and the inserted user.
        assertTrue(texts(list).containsAll(Arrays.asList(EMAIL, "Asha Rao", "asha@lanvoria.example")));

        SearchView search = (SearchView) ((Toolbar) users.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("DEMO", false);
        // This query leaves only the signed-in account's row.
        await(() -> texts(list).equals(Arrays.asList(EMAIL)));
        search.setQuery("asha", false);
        // This query leaves only the inserted user's name and email.
        await(() -> texts(list).equals(Arrays.asList("Asha Rao", "asha@lanvoria.example")));

        // The tap goes to the name view of the first row shown.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_userName).performClick();
        UserDetailActivity detail = next(users, UserDetailActivity.class);
        assertEquals(Arrays.asList("USER DETAILS", "Asha Rao", "+91", "9800000009", "asha@lanvoria.example"), texts(detail));
        // Rebuilt from the same intent with a saved-state bundle, the detail screen shows the same
        // texts, so it takes them from the intent.
        assertEquals(texts(detail), texts(Robolectric.buildActivity(UserDetailActivity.class, detail.getIntent()).setup(new Bundle()).get()));
    }

    @Test
    public void contactLinkShowsTheSupportDetails() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The contact text on the sign-in screen opens the contact page.
        main.findViewById(R.id.txt_contact_msg).performClick();
        String shown = texts(next(main, ContactUsActivity.class)).toString();
        assertTrue(shown, shown.contains("http://www.erp-support.example/"));
    }

    @Test
    public void serverUrlPreferenceTakesOnlyAValidUrl() {
        String before = AppData.appURL;
        // Outside release mode the logo opens the preferences; the finally block puts back release
        // mode and the URL so later tests keep the test server.
        AppData.RELEASE_MODE = false;
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.ivLogo).performClick();
            // The intent started for a result is kept so the result can be handed back below.
            Intent asked = started(main, PrefsActivity.class);
            PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class, asked).setup().get();

            enterUrl(prefs, "htp:/bad url");
            // A malformed URL is refused with an alert.
            assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid Input"));
            enterUrl(prefs, "http://127.0.0.2:8080");
            // A valid URL is saved and shown as the preference's summary.
            assertEquals("http://127.0.0.2:8080", prefs.findPreference("appURL").getSummary());

            // Even a cancelled result makes MainActivity apply the saved URL.
            shadowOf(main).receiveResult(asked, Activity.RESULT_CANCELED, null);
            assertEquals("http://127.0.0.2:8080", AppData.appURL);
            // Endpoints built from the base URL are rebuilt along with it.
            assertEquals("http://127.0.0.2:8080/Lanvoria/changepassword", AppData.changePassword);
        } finally {
            AppData.RELEASE_MODE = true;
            AppData.setAppUrl(before);
        }
    }

    /** Signs in, picks the first company and opens its ledger statements: the drawer screen. */
    private static DrawerLayoutActivity drawer() {
        DashboardActivity dashboard = dashboard(0);
        tap((RecyclerView) dashboard.findViewById(R.id.recycler_view), 0);
        return next(dashboard, DrawerLayoutActivity.class);
    }

    private static <T extends Activity> T open(DrawerLayoutActivity drawer, int item, Class<T> type) {
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        return next(drawer, type);
    }

    private static String checked(RecyclerView list) {
        // Only attached children are searched, so a checked row that is off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((RadioButton) list.getChildAt(i).findViewById(R.id.mradio)).isChecked()) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString();
            }
        }
        return null;
    }

    private static void submit(ChangePassword change, String password, String confirm) {
        ((EditText) change.findViewById(R.id.et_new_pass)).setText(password);
        ((EditText) change.findViewById(R.id.et_confirm_pass)).setText(confirm);
        // The click is followed by an idle so that validation errors and any request handling are
        // in place before callers check.
        change.findViewById(R.id.btn_change_pass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(ChangePassword change, int layout) {
        CharSequence e = ((TextInputLayout) change.findViewById(layout)).getError();
        // null when the field shows no error.
        return e == null ? null : e.toString();
    }

    /** Opens the URL preference's dialog, types the text and presses OK, as the user does. */
    private static void enterUrl(PrefsActivity prefs, String url) {
        // Item 0 of the preference list is the server-URL preference; clicking it opens its
        // dialog.
        prefs.getListView().performItemClick(null, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditTextPreference) prefs.findPreference("appURL")).getEditText().setText(url);
        ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

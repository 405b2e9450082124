/*
 * Signs in against the test server, sets and checks the PIN on CustomPinActivity, and relaunches
 * from the splash to see what it does with the saved login. type() clears the started-activity
 * queue and presses digit buttons found by their labels, so the next() that follows sees only the
 * screen that this input opened. The intent's "type" extra tells the modes apart: 0 when a new PIN
 * is set, 4 when one is asked for at launch. Preferences and the requests recorded by server are
 * read afterwards to check what was stored, cleared or sent.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import co.lanvoria.erp.activity.CompanyListActivity;
import co.lanvoria.erp.activity.CustomPinActivity;
import co.lanvoria.erp.activity.DrawerLayoutActivity;
import co.lanvoria.erp.activity.MainActivity;
import co.lanvoria.erp.activity.SplashActivity;
import co.lanvoria.erp.model.CompanyInfo;
import co.lanvoria.erp.storage.DataHelper;
import co.lanvoria.erp.storage.LocalPref;

/** Setting the PIN after the first sign-in, the auto sign-in at launch, unlocking and "forgot PIN". */
public class PinTest extends AppTestBase {
    private static final String PIN = "1234";

    @Test
    public void firstSignInSetsThePin() {
        CustomPinActivity pin = newPinScreen();
        // −1 is only the default, so 0 here shows the extra was set for a new PIN.
        assertEquals(0, pin.getIntent().getIntExtra("type", -1));
        // With no PIN saved yet, the splash sends the user to sign-in and finishes itself.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get(); // closed before a PIN was set
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // The PIN is typed twice, as entry and confirmation.
        type(pin, PIN + PIN);
        next(pin, CompanyListActivity.class);
        assertTrue(hasPin());
        // Once the PIN is set, the signed-in email is kept in the preferences.
        assertEquals(EMAIL, LocalPref.getStringValue(pin, "MyEmail"));
    }

    @Test
    public void launchSignsInByItselfAndAsksForThePin() {
        type(newPinScreen(), PIN + PIN);
        LocalPref.putStringValue(RuntimeEnvironment.getApplication(), "MobServerUser", null); // as a login saved before the key was kept
        CustomPinActivity pin = launch();
        // Mode 4 is the unlock screen; by now the launch has signed in again and put back the user
        // cleared above.
        assertEquals(4, pin.getIntent().getIntExtra("type", -1));
        assertEquals("mobuser", LocalPref.getStringValue(pin, "MobServerUser"));
        assertEquals("mob#pass", LocalPref.getStringValue(pin, "MobServerPwd"));
        List<String> names = new ArrayList<>();
        // The local company store holds both companies, in this order.
        for (CompanyInfo c : new DataHelper(pin).getListOfCompanies(3011)) names.add(c.getCompanyName());
        assertEquals(Arrays.asList("Alpha Traders", "Beta Stores"), names);
    }

    /** A customer with no mobile server, which the server sends as "null": neither the sign-in nor the launch stores that text. */
    @Test
    public void serverLeftOutIsNotStored() {
        // The second account is signed in and its PIN set in one step.
        type(next(signIn("second@lanvoria.example", "sea&sand9"), CustomPinActivity.class), PIN + PIN);
        CustomPinActivity pin = launch();
        assertNull(LocalPref.getStringValue(pin, "MobServerName"));
        assertNull(LocalPref.getStringValue(pin, "MobServerUser"));
        assertNull(LocalPref.getStringValue(pin, "MobServerPwd"));
    }

    @Test
    public void rightPinUnlocks() {
        type(newPinScreen(), PIN + PIN);
        CustomPinActivity pin = launch();
        type(pin, PIN);
        next(pin, CompanyListActivity.class);

        LocalPref.putIntValue(pin, "CompanyId", 101); // the company picked before, which has transactions
        pin = launch();
        type(pin, PIN);
        // With a company saved, unlocking skips the company list.
        next(pin, DrawerLayoutActivity.class);
    }

    @Test
    public void forgotPinSignsOut() {
        type(newPinScreen(), PIN + PIN);
        CustomPinActivity pin = launch();
        click(pin.getWindow().getDecorView(), "Forgot?");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sign out");
        next(pin, MainActivity.class);
        // Signing out sends the logout request, deletes the PIN and resets the saved company to 0.
        assertTrue(server.requests().contains("/Lanvoria/logout"));
        assertFalse(hasPin());
        assertEquals(0, LocalPref.getIntValue(pin, "CompanyId"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Main-looper tasks due within the next three seconds are run, so the splash can move on.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        started(splash, MainActivity.class);
        assertEquals(1, server.requests().stream().filter(r -> r.startsWith("/erp/login")).count()); // only the launch before
        next(signIn(EMAIL, PASSWORD), CompanyListActivity.class); // with no account-switch alert
    }

    @Test
    public void refusedPins() {
        CustomPinActivity pin = newPinScreen();
        // A confirmation that differs is refused: no PIN is stored and no screen opens.
        type(pin, PIN + "5678");
        assertTrue(texts(pin).contains("The PINs differ. Enter a new PIN"));
        assertFalse(hasPin());
        assertNull(shadowOf(pin).getNextStartedActivity());

        // The same screen still accepts a matching pair after a refusal.
        type(pin, PIN + PIN);
        pin = launch();
        type(pin, "9999");
        assertTrue(texts(pin).contains("Wrong PIN. Try again"));
        assertNull(shadowOf(pin).getNextStartedActivity());
        // A wrong PIN keeps the screen open and opens nothing.
        assertFalse(pin.isFinishing());
    }

    /** Signs in: the PIN screen MainActivity opens after the company list. */
    private static CustomPinActivity newPinScreen() {
        return next(signIn(EMAIL, PASSWORD), CustomPinActivity.class);
    }

    /** Launches the app with the saved login: the PIN screen the splash opens. */
    private static CustomPinActivity launch() {
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), CustomPinActivity.class);
    }

    private static boolean hasPin() {
        // A PIN counts as set when the PASSCODE key exists in the default preferences, whatever
        // its value.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("PASSCODE");
    }

    /** Types the digits on the PIN screen; only what starts from then on is seen by next/started. */
    private static void type(Activity pin, String digits) {
        // Clearing first keeps an activity started earlier from being taken for the result of
        // these digits.
        shadowOf(pin).clearNextStartedActivities();
        // Each character is pressed as the button labelled with it; a character with no button
        // fails in click().
        for (char c : digits.toCharArray()) click(pin.getWindow().getDecorView(), String.valueOf(c));
        await(() -> true);
    }

    private static void click(View root, String text) {
        View button = find(root, text);
        // Fails with the label named when no button carries it.
        assertTrue("no button " + text, button != null);
        button.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first, so the first Button whose text equals the label wins and duplicate labels
        // resolve to the earliest in tree order.
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return v;
        // The ViewGroup test in the loop condition ends the loop at once for leaf views.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}

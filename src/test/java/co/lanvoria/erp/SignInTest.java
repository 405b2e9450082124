/*
 * Tests MainActivity's sign-in against the ErpServer held in the inherited server field. A good
 * login must toast, open CompanyListActivity with the account's companies, finish the sign-in
 * screen and store the mobile server login under two LocalPref keys, and a password holding '&'
 * must still work. A bad email or short password must set field errors without any /login request,
 * while a wrong password or a stopped server gives a toast with the latest dialog no longer
 * showing. The update check runs once on the data as is and once after restarting the server on a
 * rewritten data file.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.EditText;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ThreadPoolExecutor;

import co.lanvoria.erp.activity.CompanyListActivity;
import co.lanvoria.erp.activity.MainActivity;
import co.lanvoria.erp.storage.LocalPref;
import erpserver.ErpServer;

/** Sign in on MainActivity against the server stand-in, its refused inputs and the update check. */
public class SignInTest extends AppTestBase {

    @Test
    public void signInListsTheCustomersCompanies() {
        MainActivity main = signIn(EMAIL, PASSWORD);
        CompanyListActivity list = next(main, CompanyListActivity.class);
        assertEquals("Login successful", ShadowToast.getTextOfLatestToast());
        // containsAll only needs both names among the list's visible texts; other companies may
        // appear too.
        assertTrue(texts(list).containsAll(Arrays.asList("Alpha Traders", "Beta Stores")));
        // isFinishing shows the sign-in activity finished itself after starting the list.
        assertTrue(main.isFinishing());
        assertEquals("mobuser", LocalPref.getStringValue(main, "MobServerUser")); // the mobile server's login, each part under its own key
        assertEquals("mob#pass", LocalPref.getStringValue(main, "MobServerPwd"));
        // a password with '&' reaches the server whole
        assertTrue(texts(next(signIn("second@lanvoria.example", "sea&sand9"), CompanyListActivity.class)).contains("Gamma Exports"));
    }

    @Test
    public void refusedInputs() {
        // An input that is not an email address leaves an error on the email field.
        MainActivity main = signIn("demo.lanvoria.example", PASSWORD);
        assertNotNull(field(main, R.id.et_email).getError());
        field(main, R.id.et_email).setText(EMAIL);
        field(main, R.id.et_passwd).setText("demo");
        main.findViewById(R.id.fab_login).performClick();
        // demo has 4 characters, below the 6 to 16 range, so the password field gets the error.
        assertEquals("Password must be 6 to 16 characters long", field(main, R.id.et_passwd).getError().toString());
        // No dialog and no /login request show the checks stop sign-in before any network work
        // starts.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(server.requests().toString().contains("/login"));

        field(main, R.id.et_passwd).setText("wrong123");
        main.findViewById(R.id.fab_login).performClick();
        // The login answer arrives off the main thread, so the test polls until the error toast
        // appears.
        await(() -> "Invalid UserName or Password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        server.stop(); // the connection drops
        // The same inputs are sent again, now to a stopped server, so the request cannot connect.
        main.findViewById(R.id.fab_login).performClick();
        await(() -> main.getString(R.string.msg_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateCheckWarnsOnlyOfANewerVersion() throws Exception {
        // The update check runs as MainActivity starts; setup takes it through create, start and
        // resume.
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitUpdateCheck();
        assertNull(ShadowAlertDialog.getLatestAlertDialog()); // the server has the app's own version 1.0

        ObjectMapper m = new ObjectMapper();
        // The relative path is resolved from the working directory the tests run in.
        ObjectNode data = (ObjectNode) m.readTree(new File("stubs/server/erp-data.json"));
        ((ObjectNode) data.get("latestAppVersion")).put("ERPMOBILE", "1.1");
        // A temp copy leaves the shared data file unchanged; deleteOnExit removes it when the JVM
        // ends.
        File copy = File.createTempFile("erp-data", ".json");
        copy.deleteOnExit();
        m.writeValue(copy, data);
        server.stop();
        // The property is set only around start and cleared in finally even if start throws, so
        // later tests do not see it.
        System.setProperty("erp.data", copy.getPath());
        try {
            // Reassigning the inherited server field makes the awaits below read this server's
            // requests.
            server = ErpServer.start(PORT);
        } finally {
            System.clearProperty("erp.data");
        }
        Robolectric.buildActivity(MainActivity.class).setup();
        awaitUpdateCheck();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).toString().contains("A new version (1.1)"));
    }

    private static EditText field(MainActivity main, int id) {
        return (EditText) main.findViewById(id);
    }

    /** Waits until the update check has asked the server and its answer has reached the screen. */
    private void awaitUpdateCheck() {
        // Both conditions are needed: a logged request does not mean its answer has been handled,
        // so the wait also requires no AsyncTask thread-pool task to be running.
        await(() -> server.requests().toString().contains("/Lanvoria/appversion?appCode=ERPMOBILE")
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
    }
}

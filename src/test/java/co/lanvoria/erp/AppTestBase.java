package co.lanvoria.erp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import co.lanvoria.erp.activity.CompanyListActivity;
import co.lanvoria.erp.activity.DashboardActivity;
import co.lanvoria.erp.activity.MainActivity;
import erpserver.ErpServer;
import io.realm.Realm;

/** Starts the ERP server stand-in for each test, behind the proxy check, on an empty Realm. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final int PORT = Integer.getInteger("erp.port");
    protected static final String EMAIL = "demo@lanvoria.example", PASSWORD = "demo123";
    protected ErpServer server;

    @Before
    public void startServer() {
        ErpServer.checkProxy(PORT);
        server = ErpServer.start(PORT);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds; background requests run on real threads. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) fail("timed out");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity of the given class that {@code from} started, created; others are passed over. */
    public static <T extends Activity> T next(final Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** The next intent that {@code from} started for the given class; others are passed over. */
    public static Intent started(final Activity from, final Class<?> type) {
        final Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null
                && started[0].getComponent() != null && type.getName().equals(started[0].getComponent().getClassName()));
        return started[0];
    }

    /** Taps a row of a list, as a finger would (the app listens through RecyclerTouchListener). */
    public static void tap(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills in the real sign-in screen and presses its button. */
    public static MainActivity signIn(String email, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.et_email)).setText(email);
        ((EditText) main.findViewById(R.id.et_passwd)).setText(password);
        main.findViewById(R.id.fab_login).performClick();
        return main;
    }

    /** Signs in as the demo customer: the company list the app opens. */
    public static CompanyListActivity companies() {
        return next(signIn(EMAIL, PASSWORD), CompanyListActivity.class);
    }

    /** Signs in and picks the company at that row: the dashboard the app opens. */
    public static DashboardActivity dashboard(int row) {
        CompanyListActivity list = companies();
        tap((RecyclerView) list.findViewById(R.id.recycler_view), row);
        return next(list, DashboardActivity.class);
    }

    /** Every text shown on the screen, in view order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> texts(Activity activity) {
        assertNotNull(activity);
        return texts(activity.getWindow().getDecorView());
    }
}

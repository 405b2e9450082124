/*
 * Follows the launch chain from SplashActivity: each activity is set up and recorded by show, and
 * the main looper is advanced ten seconds so delayed work can start the next one. The next started
 * intent's component class is built with that intent, and the loop ends when an activity starts
 * nothing. The first recorded screen must be SplashActivity and the last MainActivity.
 */
package co.lanvoria.erp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import co.lanvoria.erp.activity.MainActivity;
import co.lanvoria.erp.activity.SplashActivity;

/**
 * The start: launches SplashActivity under Robolectric with the ERP server stand-in running, follows
 * each activity the app starts, prints its activity and visible texts and saves a PNG of it under
 * target/screens. Run it alone with {@code mvn -B test -Dtest=StartTest}.
 */
public class StartTest extends AppTestBase {

    @Test
    public void splashHandsOverToSignIn() throws Exception {
        List<String> screens = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (activity != null) {
            screens.add(show(activity, screens.size() + 1));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The next activity is built from the intent's explicit component class name and
            // receives the intent; an intent without a component would throw here.
            activity = next == null ? null : (Activity) Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        assertEquals(SplashActivity.class.getSimpleName(), screens.get(0));
        assertEquals(MainActivity.class.getSimpleName(), screens.get(screens.size() - 1));
    }

    private static String show(Activity activity, int number) throws IOException {
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + number + ": " + name + " " + texts(activity));
        View root = activity.getWindow().getDecorView();
        // Width and height are clamped to at least 1 because Bitmap.createBitmap rejects zero
        // sizes, which a view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files are named by order and class, for example 1-SplashActivity.png, and replace those
        // of an earlier run.
        try (FileOutputStream out = new FileOutputStream(new File(dir, number + "-" + name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return name;
    }
}

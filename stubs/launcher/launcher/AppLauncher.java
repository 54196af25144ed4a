/*
 * The host's part of a start, for the README's start command (stand-in for a device's launcher):
 * starts the server stand-in on 127.0.0.1, points the app at it with the JVM proxy settings, starts the
 * manifest's launcher activity under Robolectric and then each activity that the app starts in turn, and
 * for every screen prints its texts and writes a screenshot PNG to target/. Where a screen starts
 * nothing by itself, it taps as a user would: the guide's start, the splash login's close. The app is
 * started -Dstarts=N times (default 2: the first start and a later one), keeping its data in between.
 */
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.AppServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private int screen;

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        int starts = Integer.getInteger("starts", 2);
        for (int i = 1; i <= starts; i++) {
            System.out.println("=== start " + i + " ===");
            Intent next = new Intent(launch);
            while (next != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
                settle();
                show(activity);
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null && tap(activity)) {
                    settle();
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next != null && next.getComponent() == null) next = null;
            }
        }
        server.stop();
    }

    /** Lets replies from the server reach the main thread. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    /** As a user would: swipes the guide to its last page and taps its start, or closes the splash login. */
    private static boolean tap(Activity activity) throws InterruptedException {
        android.support.v4.view.ViewPager pager = activity.findViewById(com.welvolio.R.id.viewpager);
        if (pager != null) {
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            settle();
        }
        for (int id : new int[] {com.welvolio.R.id.guide_start, com.welvolio.R.id.close_introduction}) {
            View button = activity.findViewById(id);
            if (button != null && button.isShown()) return button.performClick();
        }
        return false;
    }

    private void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("--- " + activity.getClass().getSimpleName() + " ---");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + (++screen) + "-" + activity.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}

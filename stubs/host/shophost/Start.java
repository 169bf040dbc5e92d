/*
 * Stand-in for the Android host: starts the app the way Android would, under Robolectric.
 * It starts the shop server stand-in, creates ShopApplication, launches the launcher activity from the manifest,
 * follows each screen that the app itself starts, and then prints the visible texts of the screen reached and
 * saves a PNG screenshot of it (first argument, default target/start.png).
 */
package shophost;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static String screenshot = "target/start.png";

    public static void main(String[] args) {
        if (args.length > 0) {
            screenshot = args[0];
        }
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Runs the main looper for the given time, keeping pace with real time, so that network answers arrive in it. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private static Object sProcess;

    /**
     * A new Application is a new process on Android, with the app's static state fresh. Robolectric keeps the
     * classes loaded from one test to the next, so the host clears what the app keeps process-wide: the click
     * guards (the app's and ButterKnife's) that a runnable posted to the old looper would have re-enabled, and
     * the default EventBus with the old screens' handlers.
     */
    private static void newProcessIfNeeded() throws ReflectiveOperationException {
        if (sProcess == RuntimeEnvironment.getApplication()) {
            return;
        }
        sProcess = RuntimeEnvironment.getApplication();
        for (String guard : new String[]{"com.jalrero.hh.custom.CustomClickListener",
                "butterknife.internal.DebouncingOnClickListener"}) {
            Field enabled = Class.forName(guard).getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Builds and shows the activity that the intent names, as Android does for startActivity. */
    public static Activity launch(Intent intent) throws ReflectiveOperationException {
        newProcessIfNeeded();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Follows the screens that the app starts by itself until none comes for the given time; returns the last one. */
    public static Activity follow(Activity current, long quietMillis) throws Exception {
        while (true) {
            Intent next = null;
            for (long t = 0; next == null && t < quietMillis; t += 250) {
                run(250);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) {
                return current;
            }
            current = launch(next);
        }
    }

    /** The texts of every TextView (buttons and edit boxes too) that is shown, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            String text = textView.getText().toString().trim();
            if (text.isEmpty() && textView.getHint() != null) {
                text = textView.getHint().toString().trim();
            }
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start();
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity reached = follow(launch(launcher), 4000);
            System.out.println("Screen reached: " + reached.getClass().getName());
            for (String text : visibleTexts(reached.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
            screenshot(reached, screenshot);
            System.out.println("Screenshot: " + screenshot);
        } finally {
            server.stop();
        }
    }
}

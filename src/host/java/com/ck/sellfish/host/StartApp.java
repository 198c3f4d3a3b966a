/*
 * Starts the app under Robolectric from the manifest's launcher entry and prints the visible text
 * of the resulting screen, plus any showing dialog and any screen it started. main runs the class
 * through JUnitCore so the Robolectric runner can build the Android environment. The start method
 * builds the launcher activity, waits for work posted off the main thread, then advances the main
 * looper before printing. A shutdown hook shares the shown flag with start, so the program still
 * reports an opened url if it exits before printing.
 */
package com.ck.sellfish.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The host's part, not a test: starts the app under Robolectric from the manifest's launcher
 * entry, lets the splash's second pass and prints what shows.
 * Run: mvn -B -q test-compile exec:exec@start [-Dsellfish.activity.host=http://127.0.0.1:PORT]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Read by the shutdown hook's thread, hence volatile. It is set just before printing, so the
     * hook stays silent once any output has begun.
     */
    private static volatile boolean shown;

    public static void main(String[] args) {
        // main has no Android environment of its own, so the test runs through JUnit and the
        // Robolectric runner supplies the app.
        Result result = new JUnitCore().run(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // Exits with 0 only when the test passed. System.exit also runs the shutdown hook
        // registered in start.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The remote switch may open its url and end the program before anything is printed.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            // peek leaves the intent queued; the hook only reports it when nothing was printed
            // yet.
            Intent opened = shadowOf(app).peekNextStartedActivity();
            if (!shown && opened != null) {
                System.out.println("opened " + opened.getAction() + " " + opened.getData() + ", and the app exited");
            }
        }));
        // The class is loaded by the name in the launch intent's component; asSubclass throws
        // ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("launcher: " + launcher.getSimpleName());
        Thread.sleep(1500); // the activity service answers on the splash's own thread
        // Advances the main looper's clock by one second, running posted and delayed work that
        // falls due within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shown = true;
        print("screen", activity.getWindow().getDecorView());
        // The latest dialog Robolectric saw created; it is printed only while still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog", dialog.getWindow().getDecorView());
        }
        // Unlike the hook's peek, this call removes the intent from the queue.
        Intent next = shadowOf(app).getNextStartedActivity();
        if (next != null) {
            System.out.println("started: " + next);
        }
    }

    private static void print(String what, View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(what + ":" + texts);
    }

    /**
     * Depth-first walk: an invisible view is skipped together with its whole subtree. A TextView
     * with empty text adds nothing. For example, a visible layout holding the text "Buy" and an
     * image prints "screen: [Buy] [image]".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        } else if (view instanceof android.widget.ImageView) {
            texts.append(" [image]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

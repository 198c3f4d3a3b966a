/*
 * Checks the start flow from the launcher. WeComeActivity waits one second, then on first launch
 * shows a consent dialog; accepting stores a flag and opens MainActivity, so later launches skip
 * the dialog. Refusing finishes without starting anything, and leaving during that second shows no
 * dialog. The last two tests run stubs/ActivityService.java as a child process on a free local
 * port and point the app at it through the sellfish.activity.host property, restoring the old
 * value afterwards.
 */
package com.ck.sellfish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.ck.sellfish.activity.MainActivity;
import com.ck.sellfish.activity.UserServiceActivity;
import com.ck.sellfish.activity.WeComeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.security.Permission;
import java.time.Duration;

/** The splash, the first-launch privacy dialog and the remote switch. */
public class StartTest extends AppTest {

    /**
     * Asserts the launcher intent targets WeComeActivity, builds the activity with it, and
     * advances the main looper one second so the splash's delayed step runs.
     */
    private WeComeActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WeComeActivity.class.getName(), launch.getComponent().getClassName());
        WeComeActivity activity = Robolectric.buildActivity(WeComeActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the splash's second
        return activity;
    }

    /**
     * Fails unless the latest dialog is showing. Any other dialog type fails the AlertDialog cast.
     */
    private static AlertDialog dialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void firstLaunchAsksConsentThenLaterLaunchesGoStraightToMain() {
        launch();
        AlertDialog dialog = dialog();
        // The agreement link opens UserServiceActivity with no type extra, and the privacy link
        // opens it with type 1.
        dialog.findViewById(R.id.agreement_tv).performClick();
        Intent agreement = shadowOf(app).getNextStartedActivity();
        assertEquals(UserServiceActivity.class.getName(), agreement.getComponent().getClassName());
        assertFalse(agreement.hasExtra("type"));
        dialog.findViewById(R.id.privacy_tv).performClick();
        assertEquals(1, shadowOf(app).getNextStartedActivity().getIntExtra("type", -1));

        // Accepting writes isfer=false to the "is" preferences; the check's default is true, so it
        // fails if nothing was written.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(app.getSharedPreferences("is", Context.MODE_PRIVATE).getBoolean("isfer", true));
        assertEquals(MainActivity.class.getName(), started());

        // A relaunch shows no new dialog, so the test's shown-dialog count stays 1, and it goes
        // straight to MainActivity and finishes.
        WeComeActivity again = launch();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusingConsentClosesTheApp() {
        WeComeActivity activity = launch();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
        assertNull(started());
        assertTrue(app.getSharedPreferences("is", Context.MODE_PRIVATE).getBoolean("isfer", true));
    }

    @Test
    public void leavingTheSplashWithinItsSecondShowsNoDialog() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The splash is destroyed before its second passes, and advancing the looper afterwards
        // must not show the dialog.
        Robolectric.buildActivity(WeComeActivity.class, launch).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Starts the stand-in of stubs/ on a free port and points the app at it. */
    private static Process activityService(boolean openFlag, String url) throws Exception {
        int port;
        // Port 0 lets the OS choose a free port, and the socket is closed so the child process can
        // bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/ActivityService.java", String.valueOf(port), String.valueOf(openFlag), url).start();
        // Blocks until the child prints its first line, which it does once it is listening, so the
        // request cannot come before the server is up.
        new BufferedReader(new InputStreamReader(process.getInputStream())).readLine(); // listening
        System.setProperty("sellfish.activity.host", "http://127.0.0.1:" + port);
        return process;
    }

    @Test
    public void remoteSwitchOffChangesNothing() throws Exception {
        // The previous host is saved so the finally block can restore it for later tests.
        String host = System.getProperty("sellfish.activity.host");
        Process service = activityService(false, "https://example.org/sale");
        try {
            WeComeActivity activity = launch();
            activity.networkRequest(); // the same request as the splash's, answered before going on
            idle();
            dialog();
            assertNull(started());
        } finally {
            service.destroy();
            System.setProperty("sellfish.activity.host", host);
        }
    }

    @Test
    public void remoteSwitchOnOpensItsUrlAndExits() throws Exception {
        String host = System.getProperty("sellfish.activity.host");
        Process service = activityService(true, "https://example.org/sale");
        // Single-slot array, so the anonymous SecurityManager can record the exit status.
        int[] exit = {-1};
        // The app calls System.exit(0), which would end the test run: it is refused and recorded.
        System.setSecurityManager(new SecurityManager() {
            // Every other permission check is allowed, so only exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        Intent opened = null;
        try {
            Robolectric.buildActivity(WeComeActivity.class).setup();
            // Polls for up to 100 × 50 ms = 5 s until the app starts an activity.
            for (int i = 0; i < 100 && opened == null; i++) {
                Thread.sleep(50);
                opened = shadowOf(app).peekNextStartedActivity();
            }
        } finally {
            System.setSecurityManager(null);
            service.destroy();
            System.setProperty("sellfish.activity.host", host);
        }
        // The started intent views the URL the service returned, and the recorded exit status is
        // 0.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/sale", opened.getDataString());
        assertEquals(0, exit[0]);
    }
}

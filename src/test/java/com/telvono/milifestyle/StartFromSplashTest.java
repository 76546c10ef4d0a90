/*
 * Runs the start path twice in one test. A first launch with no saved session goes Splash,
 * Registration, Dashboard and stores the user. A second launch on the same preferences goes from
 * Splash straight to Dashboard. Each screen reached is built from the intent that started it, and
 * its texts are printed.
 */
package com.telvono.milifestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telvono.milifestyle.util.SessionManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as its users start it: Splash, then each screen it starts, printing what each shows.
 * The README's start command runs this class.
 */
public class StartFromSplashTest extends AppTest {

    Intent launchSplash() {
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        System.out.println("Splash: " + splash.getLocalClassName() + " shows the KenBurns image");
        // Three seconds of main-looper time let Splash's delayed start run; Splash must have
        // finished by then.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    Activity show(Intent intent) throws Exception {
        // Builds whichever activity the intent names and passes the intent along, so the activity
        // sees its extras.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        System.out.println(screen.getSimpleName() + ": " + AppTest.texts(activity.getWindow().getDecorView()));
        return activity;
    }

    @Test
    public void firstLaunchRegistersThenSecondLaunchGoesStraightToDashboard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent next = launchSplash();
        assertEquals(Registration.class.getName(), next.getComponent().getClassName());
        // After the second launch the same entry reads as the default "", so it is then absent or
        // empty.
        assertEquals("1", context.getSharedPreferences("ads_pref", Context.MODE_PRIVATE).getString("ad", ""));

        Activity registration = show(next);
        // Registration moves on by itself, so the test polls for its next start instead of
        // clicking.
        next = waitForStart(registration);
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertTrue(registration.isFinishing());
        assertNotNull(new SessionManager(context).getUserDeatil().get("user_id"));
        show(next);

        next = launchSplash();
        assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
        assertEquals("", context.getSharedPreferences("ads_pref", Context.MODE_PRIVATE).getString("ad", ""));
        show(next);
    }
}

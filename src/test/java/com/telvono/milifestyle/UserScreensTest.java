/*
 * Robolectric tests that drive the Registration, Feed_back and Profile screens and check the
 * toasts they show, the activities they start and what SessionManager stores. The feedback and
 * profile tests first call register(), so the stored session holds a real user before those
 * screens read it. Connectivity is set through the shadow ConnectivityManager, and the main looper
 * is idled by hand so that posted work and toasts take effect. Timed waits use the waitFor and
 * waitForStart helpers of AppTest.
 */
package com.telvono.milifestyle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.TextView;

import com.telvono.milifestyle.util.SessionManager;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class UserScreensTest extends AppTest {

    /** Registers through the Registration screen, as a first launch does, and returns the stored user. */
    static HashMap<String, String> register() throws Exception {
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        waitForStart(registration);
        // Clears the toasts registration produced, so a later getTextOfLatestToast, such as the
        // assertNull in the profile test, sees only the caller's own toasts.
        ShadowToast.reset();
        return new SessionManager(RuntimeEnvironment.getApplication()).getUserDeatil();
    }

    @Test
    public void registrationOfflineToastsAndSendsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline before the screen is built, so the
        // first setup already runs without a connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Registration registration = Robolectric.buildActivity(Registration.class).setup().get();
        // Advances the main looper clock by one second, running every task posted for that span,
        // so the offline toast has been shown by the time it is read.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("No network available, please check your WiFi or Data connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(registration).getNextStartedActivity());
        // No user_id in the session proves registration stored nothing while offline.
        assertNull(new SessionManager(context).getUserDeatil().get("user_id"));
    }

    @Test
    public void feedbackStartsWithTheStoredEmailRefusesAnEmptyMessageAndSends() throws Exception {
        HashMap<String, String> user = register();
        Feed_back feedback = Robolectric.buildActivity(Feed_back.class).setup().get();
        assertEquals(user.get("email"), ((EditText) feedback.findViewById(R.id.email_id)).getText().toString());
        // With the message field still empty, the click must be refused: a toast, and the activity
        // stays open.
        feedback.findViewById(R.id.feedback).performClick();
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.message)).setText("Great videos");
        feedback.findViewById(R.id.feedback).performClick();
        // The activity finishing marks the send as done, and only then is its toast checked.
        waitFor(feedback::isFinishing);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileShowsTheStoredUserAndSendsTheTokenForItsId() throws Exception {
        HashMap<String, String> user = register();
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        assertEquals(user.get("username"), ((TextView) profile.findViewById(R.id.txtname)).getText().toString());
        assertEquals(user.get("email"), ((TextView) profile.findViewById(R.id.textemail)).getText().toString());
        // Idling, sleeping in real time and idling again gives work not driven by the main looper
        // time to finish, then runs anything it posted back; no toast means no refusal came.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertNull("the service took the token", ShadowToast.getTextOfLatestToast());

        // Overwrites the session with an id that no registration made, so the new Profile below
        // sends its token with that id and the wait ends only on the refusal toast.
        new SessionManager(profile).CreateRegisterSession("999999", "nobody", "nobody@example.com", "", "");
        Robolectric.buildActivity(Profile.class).setup();
        waitFor(() -> "Unknown user or empty token".equals(ShadowToast.getTextOfLatestToast()));
    }
}

/*
 * Base class for the Robolectric tests. Its @Before step starts the local test service once per
 * JVM, routes HTTP and HTTPS to it, and resets Picasso before each test. Its helpers pump the main
 * looper until a condition holds, catch the next started activity, and collect a screen's texts.
 */
package com.telvono.milifestyle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;
import com.squareup.picasso.PicassoReset;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the service stand-in of stubs/ once per test run and points the app's host names at it
 * through the JVM proxy settings, trusting its certificate; gives each test a fresh Picasso, as a
 * device's host would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServiceAndPicasso() throws Exception {
        // http.proxyPort doubles as the mark that the service is running, so later tests in the
        // same JVM skip this block.
        if (System.getProperty("http.proxyPort") == null) {
            int port;
            // Binding port 0 lets the system pick a free port. The socket is closed again so the
            // child process can bind that port.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            final Process service = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/ServiceStandIn.java", String.valueOf(port), "target/service-stand-in.p12").redirectErrorStream(true).start();
            // readLine blocks until the service prints its first line or exits, so setup goes on
            // only after that output.
            new BufferedReader(new InputStreamReader(service.getInputStream())).readLine();
            Runtime.getRuntime().addShutdownHook(new Thread(service::destroy));
            for (String scheme : new String[]{"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(port));
            }
            // Sets the JVM's default trust store to the keystore file given to the service, so
            // HTTPS connections to it are accepted.
            System.setProperty("javax.net.ssl.trustStore", "target/service-stand-in.p12");
            System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
        }
        // Runs every time. If http.proxyPort was set outside the JVM, the block above is skipped
        // and this line still sends HTTPS to the same port.
        System.setProperty("https.proxyPort", System.getProperty("http.proxyPort"));
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The next Picasso.get() then builds a new instance, so no cache carries over between
        // tests.
        PicassoReset.reset();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        boolean reached;
        // The condition is checked before each idle, so one already true returns at once. On
        // timeout, the last result decides the assertion.
        while (!(reached = condition.call()) && System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not reached in time", reached);
    }

    static Intent waitForStart(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the intent is kept in a
        // one-element array the lambda can write.
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The texts a screen shows, in layout order. */
    static String texts(View view) {
        if (view instanceof TextView) {
            // A TextView, which includes buttons and edit fields, ends the recursion. A screen
            // with "A" then "B" gives "A | B | ".
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder shown = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return shown.toString();
    }
}

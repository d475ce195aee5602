/*
 * Runs SplashActivity against a local HttpServer placed where the jsonurl resource points, or
 * against nothing, and checks how BTATA, the welcome view and toasts change. forgetSettings clears
 * BTATA first, and serveSettings starts the server. awaitResponse pumps the main looper until the
 * settings arrive or a toast appears. idleFor then moves the clock past the 3 s after which
 * welcome may show.
 */
package com.jallavex.yacine;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void forgetSettings() throws Exception {
        // BTATA's fields keep their values between tests, and awaitResponse stops once guide4 is
        // non-null. Each public field must be static and of a reference type, or set(null, null)
        // throws.
        for (Field field : BTATA.class.getFields()) {
            field.set(null, null);
        }
    }

    /** Lets the main looper deliver what Volley's network thread has posted. */
    static void awaitResponse() throws InterruptedException {
        // idle runs only tasks already due and never moves the clock, so the 3 s timers stay
        // pending; the loop gives up after about 5 s.
        for (int i = 0; i < 100 && BTATA.guide4 == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
    }

    /** Serves stubs/settings.json at jsonurl, answering each request once {@code answer} opens. */
    private static HttpServer serveSettings(CountDownLatch answer) throws IOException {
        byte[] json = Files.readAllBytes(Paths.get("stubs/settings.json"));
        URI url = URI.create(RuntimeEnvironment.getApplication().getString(R.string.jsonurl));
        // jsonurl must carry an explicit port: without one, getPort gives -1 and the socket
        // address is rejected.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            try {
                // With a count of 0 this returns at once; a count of 1 holds the reply until the
                // test releases it.
                answer.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(200, json.length);
            exchange.getResponseBody().write(json);
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void servedSettingsFillBtataAndWelcomeLeadsToTheGuideList() throws Exception {
        HttpServer server = serveSettings(new CountDownLatch(0));
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            awaitResponse();
        } finally {
            // Stopping in finally frees the port even when the setup throws.
            server.stop(0);
        }
        for (Field field : BTATA.class.getFields()) {
            assertNotNull(field.getName(), field.get(null));
        }
        assertEquals("fan", BTATA.fanorunity);
        assertEquals(View.GONE, splash.welcome.getVisibility());

        // Welcome stays GONE until 3 s of looper time pass after the settings arrived.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, splash.welcome.getVisibility());
        assertEquals(View.VISIBLE, splash.nativefan.getVisibility());
        assertEquals(0, splash.prolayout.getChildCount());

        splash.welcome.performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void settingsThatComeAfterTheThreeSecondsStillRevealWelcome() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        HttpServer server = serveSettings(answer);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertEquals(View.GONE, splash.welcome.getVisibility());
            assertNull(ShadowToast.getLatestToast());

            answer.countDown();
            awaitResponse();
            assertEquals(View.VISIBLE, splash.welcome.getVisibility());
            assertEquals(View.VISIBLE, splash.nativefan.getVisibility());
        } finally {
            // Releases a handler still waiting if an assertion failed first; a second countDown at
            // zero does nothing.
            answer.countDown();
            server.stop(0);
        }
    }

    @Test
    public void withNothingServedTheErrorThenNoNetworkAreToldAndWelcomeStaysHidden() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No server listens, so the request fails and awaitResponse returns on the first toast.
        awaitResponse();
        assertEquals("Error Try Again", ShadowToast.getTextOfLatestToast());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("No Network", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, splash.welcome.getVisibility());
    }
}

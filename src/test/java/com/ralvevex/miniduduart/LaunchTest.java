/*
 * Checks that with no saved user the launcher shows the splash screen and starts the login screen
 * only after three seconds.
 */
package com.ralvevex.miniduduart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ralvevex.miniduduart.pages.activity.login.LoginNewActivity;
import com.ralvevex.miniduduart.pages.activity.login.SplashActivity;

import org.junit.Test;

import java.time.Duration;

/** Start without a saved user: the launcher shows the splash, then login after 3 s. */
public class LaunchTest extends AppTest {

    @Test
    public void splashHandsOverToLoginAfterThreeSeconds() throws Exception {
        Activity splash = launch();
        assertEquals(SplashActivity.class, splash.getClass());
        // Advancing the main looper by 2900 ms and then by 200 ms places the start between those
        // two points, after which the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        next(LoginNewActivity.class);
        assertEquals(true, splash.isFinishing());
    }
}

package com.solrodex.photoAI;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start command (README): starts the stand-in server, runs SplashActivity for a new user, follows the app's own
 * routing to its first screen and writes a screenshot of each screen it reaches to target/screenshots/.
 * Its name matches none of surefire's default patterns, so `mvn test` skips it; run it with
 *   mvn -q test -Dtest=ProgramRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramRun {

    /**
     * Follows the app's own routing from SplashActivity and screenshots every screen it reaches,
     * in the order reached.
     */
    @Test
    public void run() throws Exception {
        TestUtil.server();
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().visible().get();
        int step = 1;
        System.out.println("PROGRAM screen " + step + ": " + activity.getClass().getSimpleName() + " -> "
                + TestUtil.screenshot(activity, step + "-" + activity.getClass().getSimpleName()));
        while (true) {
            Intent next;
            try {
                next = TestUtil.nextStarted(activity, 15000);
            } catch (AssertionError settled) {
                break;
            }
            activity = TestUtil.launch(next);
            step++;
            System.out.println("PROGRAM screen " + step + ": " + activity.getClass().getSimpleName() + " -> "
                    + TestUtil.screenshot(activity, step + "-" + activity.getClass().getSimpleName()));
        }
    }
}

package com.solrodex.photoAI;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.android.billingclient.api.BillingClient;
import com.solrodex.photoAI.ads.PreferenceManager;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeOfferJobsTest {
    private Application app;
    private PreferenceManager prefs;

    @Before
    public void setUp() {
        TestUtil.server();
        BillingClient.reset();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_MEDIA_IMAGES);
        prefs = new PreferenceManager(app);
        prefs.editor.putInt("setFirstTimePremium", 1).commit();
    }

    private void dump(String tag, HomeFragment h) {
        System.out.println("EXP " + tag + " now=" + System.currentTimeMillis() + " card=" + h.binding.offerCard.getVisibility()
                + " layout=" + h.binding.offerLayout.getVisibility() + " text=" + h.binding.offerText.getText()
                + " month=" + h.binding.monthText.getText() + " OFFER_SHOW=" + prefs.pref.getBoolean("OFFER_SHOW", false)
                + " FIRST=" + prefs.pref.getBoolean("FIRST_RUN_OFFER", false) + " start=" + prefs.getStartTime()
                + " timer=" + prefs.getTimerTime());
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void explore() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class).putExtra("event_type", "one_time_offer")).setup().visible();
        HomeFragment h = c.get().homeFragment;
        dump("notif-0", h);
        idle(2000);
        dump("notif-2s", h);
        c.pause().stop().destroy();

        prefs.editor.putBoolean("OFFER_SHOW", true).putBoolean("FIRST_RUN_OFFER", true).commit();
        c = Robolectric.buildActivity(MainActivity.class).setup().visible();
        h = c.get().homeFragment;
        dump("first-0", h);
        idle(2000);
        dump("first-2s", h);
        c.pause().stop().destroy();
        prefs.putStartTime(System.currentTimeMillis() - 3600_000L);
        c = Robolectric.buildActivity(MainActivity.class).setup().visible();
        h = c.get().homeFragment;
        idle(1500);
        dump("restart-1h", h);
        idle(1000);
        dump("restart-1h+1", h);
        c.pause().stop().destroy();
        prefs.putStartTime(System.currentTimeMillis() - 86400_000L + 3000);
        c = Robolectric.buildActivity(MainActivity.class).setup().visible();
        h = c.get().homeFragment;
        idle(1000);
        dump("ending-1", h);
        for (int i = 0; i < 5; i++) { idle(1000); dump("ending+" + i, h); }
    }
}

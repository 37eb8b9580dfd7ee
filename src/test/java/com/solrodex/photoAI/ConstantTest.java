package com.solrodex.photoAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The native getters behind Constant give every service its own URL on the configured server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConstantTest {

    @Test
    public void everyServiceUrlPointsAtTheConfiguredServer() {
        String base = System.getProperty("photoai.server", "http://localhost:8765");
        String[] urls = {Constant.Ads_Api, Constant.Color_Base_url, Constant.Enhance_Base_url, Constant.Denoise_Base_url,
                Constant.RemoveBG, Constant.Remove_Object_URL, Constant.Pencil_base_url, Constant.RemoveObjectBackupApi};
        Set<String> distinct = new HashSet<>();
        for (String url : urls) {
            assertTrue(url, url.startsWith(base + "/"));
            distinct.add(url);
        }
        assertEquals(urls.length, distinct.size());
    }
}

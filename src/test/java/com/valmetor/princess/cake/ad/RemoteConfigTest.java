/*
 * Runs MainActivity against ConfigHost serving JSON at the package-name path, and checks that the
 * fetched values reach AdConfig and the SharedPreferences. The result comes back asynchronously,
 * so await polls the value while idling the main looper. tearDown sets the AdConfig statics back
 * to their defaults, and the first test also calls it midway to act as a new process.
 */
package com.valmetor.princess.cake.ad;

import android.content.SharedPreferences;

import com.fenvonix.animal_sound.Phone;
import com.fenvonix.animal_sound.cards.MainActivity;
import com.valmetor.princess.cake.ad.provider.AdConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The daily config, fetched from the config host that the test runs on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * The config path the app requests, a slash then the package name, which is what ConfigHost is
     * told to answer.
     */
    private static final String PATH = "/" + AdConfig.GetPackageName();

    @After
    public void tearDown() {
        // What a new process starts with.
        AdConfig.SetVersionCode(0);
        AdConfig.SetClickAble(30);
        AdConfig.SetShowReward(5);
        AdConfig.SetIntDelay(300);
        AdConfig.SetCustomVersion(0);
        AdConfig.SetCustomPackage("com.valmetor.princess.cake");
        AdConfig.SetQQKey("YOUR_QQ_APP_ID");
        AdConfig.SetTTBanner("YOUR_TT_BANNER_ID");
    }

    private static void await(BooleanSupplier applied) throws InterruptedException {
        // Up to 100 rounds of 50 ms, five seconds in all; each round idles the main looper so a
        // result posted back to it gets applied.
        for (int i = 0; i < 100 && !applied.getAsBoolean(); i++) {
            Thread.sleep(50);
            Phone.idle(0);
        }
        assertTrue(applied.getAsBoolean());
    }

    @Test
    public void theFirstResumeOfTheDayFetchesTheConfigAndKeepsIt() throws Exception {
        String json = "{\"version_code\": 7, \"click_able\": 40, \"show_reward\": 50, \"int_delay\": 120,"
                + " \"custom\": {\"v\": 4, \"packet\": \"com.example.more\"}, \"show_ad\": true, \"qq_first\": false,"
                + " \"qq\": {\"key\": \"qq-app\", \"int\": \"qq-int\", \"splash\": \"qq-splash\", \"banner\": \"qq-banner\"},"
                + " \"tt\": {\"key\": \"tt-app\", \"int\": \"tt-int\", \"splash\": \"tt-splash\", \"banner\": \"tt-banner\"}}";
        try (ConfigHost host = new ConfigHost(PATH, json)) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity activity = controller.get();
            String request = host.await(PATH);
            // The request carries the device's unique id as its id parameter.
            assertEquals(PATH + "?id=" + AdManager.getUniqueId(activity), request);
            // Waits for int_delay to move from its default 300, then checks the rest, which the
            // test expects to be in place by then.
            await(() -> AdConfig.GetIntDelay() == 120);
            assertEquals(7, AdConfig.GetVersionCode());
            assertEquals(40, AdConfig.GetClickAble());
            assertEquals(50, AdConfig.GetShowReward());
            assertEquals(4, AdConfig.GetCustomVersion());
            assertEquals("com.example.more", AdConfig.GetCustomPackage());
            assertEquals("qq-app", AdConfig.GetQQKey());
            assertEquals("tt-banner", AdConfig.GetTTBanner());
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
            // The values are also stored, with custom.packet kept as custom_packet and tt.banner
            // as tt_banner.
            assertEquals(120, prefs.getInt("int_delay", 0));
            assertEquals("com.example.more", prefs.getString("custom_packet", ""));
            assertEquals("tt-banner", prefs.getString("tt_banner", ""));

            // A second resume the same day asks nothing.
            controller.pause().resume();
            // The sleep gives any second request time to arrive; one recorded request means the
            // same-day resume made none.
            Thread.sleep(300);
            assertEquals(1, host.requests.size());

            // A new process starts with the defaults and applies the kept values.
            tearDown();
            // Asserted straight after setup with no wait, so the stored values are applied by
            // then, and the sleep below shows that still no request is made the same day.
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals(120, AdConfig.GetIntDelay());
            assertEquals("com.example.more", AdConfig.GetCustomPackage());
            assertEquals("tt-banner", AdConfig.GetTTBanner());
            Thread.sleep(300);
            assertEquals(1, host.requests.size());
        }
    }

    @Test
    public void aFieldOfTheWrongTypeStopsTheFieldsAfterIt() throws Exception {
        // click_able is a string here: version_code before it is applied and stored, while
        // click_able and show_reward keep their defaults of 30 and 5, and show_reward is never
        // stored.
        try (ConfigHost host = new ConfigHost(PATH, "{\"version_code\": 7, \"click_able\": \"many\", \"show_reward\": 50}")) {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            await(() -> AdConfig.GetVersionCode() == 7);
            // Lets anything still posted run before checking that the later fields stayed at their
            // defaults.
            Phone.idle(0);
            assertEquals(30, AdConfig.GetClickAble());
            assertEquals(5, AdConfig.GetShowReward());
            SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), 0);
            assertEquals(7, prefs.getInt("version_code", 0));
            assertFalse(prefs.contains("show_reward"));
        }
    }
}

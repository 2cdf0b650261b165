/*
 * Drives MainActivity through its lifecycle with the Toutiao and QQ SDK classes on the test
 * classpath, whose loads answer later, so each step is followed by Phone.idle to let the answers
 * land. open() builds the screen, replaces AdManager's provider list with the chosen order and
 * brings the screen up. The helpers then find the corner icons, open the settings menu, read a
 * dialog's colour and stamp the first-run date. Tests switch a provider off with its SDK's NoFill
 * flag to watch the next one take over, and tearDown restores those flags and the AdConfig values
 * the tests change.
 */
package com.valmetor.princess.cake.ad;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fenvonix.animal_sound.Phone;
import com.fenvonix.animal_sound.R;
import com.fenvonix.animal_sound.animal_sound.GameActivity;
import com.fenvonix.animal_sound.cards.MainActivity;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.GDTAdSdk;
import com.valmetor.princess.cake.ad.provider.AdConfig;
import com.valmetor.princess.cake.ad.provider.QQProvider;
import com.valmetor.princess.cake.ad.provider.ToutiaoProvider;
import com.valmetor.princess.cake.ad.util.WorkDayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ads on a screen as the app opens it. AdManager keeps its providers in statics for the whole
 * process, so each test sets the order it relies on.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Background colours of the interstitial dialogs, read by colour(): the classic Toutiao one,
     * the new Toutiao one and QQ's, so a test can tell which kind was shown.
     */
    private static final int TT_INT = 0xFFEF6C00, TT_NEW_INT = 0xFF00838F, QQ_INT = 0xFF6A1B9A;

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        // With show_reward 0 the interstitial test sees the classic Toutiao dialog;
        // theNewInterstitialFirstAndTheClassicOneWhenNoneIsReady raises it to 100 to get the new
        // one.
        AdConfig.SetShowReward(0);
    }

    @After
    public void tearDown() {
        // Both SDKs fill again, and the config goes back to the values the next test assumes.
        TTAdSdk.NoFill = false;
        GDTAdSdk.NoFill = false;
        AdConfig.SetShowReward(5);
        AdConfig.SetQQFirst(false);
        AdConfig.SetCustomVersion(0);
        AdConfig.SetCustomPackage("com.valmetor.princess.cake");
    }

    /** The launcher screen, opened with Toutiao's provider first or QQ's. */
    private void open(boolean ttFirst) {
        // Only create() runs before the providers are replaced; start, resume and visible come
        // after, so they see the order set here.
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        // Marked as already set up: withQQFirstQQIsAskedFirst shows that with this false and the
        // list empty, creating the screen builds the provider list itself.
        ReflectionHelpers.setStaticField(AdManager.class, "g_tt_init", true);
        AdManager.adProviders.clear();
        ToutiaoProvider tt = new ToutiaoProvider(activity);
        QQProvider qq = new QQProvider(activity);
        AdManager.adProviders.addAll(ttFirst ? Arrays.asList(tt, qq) : Arrays.asList(qq, tt));
        controller.start().postCreate(null).resume().visible();
        // Lets the SDKs' pending answers land, so the banner is in place when open() returns.
        Phone.idle(0);
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(activity.getPackageName(), 0);
    }

    private ImageView cornerIcon(boolean settings) {
        // The corner holds the settings icon, placed 50 from the right edge, and the other icon,
        // which opens the more-apps link; if no child matches, the AssertionError ends the test.
        ViewGroup corner = AdManager.customAdMap.get(activity);
        for (int i = 0; i < corner.getChildCount(); i++) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) corner.getChildAt(i).getLayoutParams();
            if ((params.rightMargin == 50) == settings) return (ImageView) corner.getChildAt(i);
        }
        throw new AssertionError("no such icon");
    }

    private PopupMenu settingsMenu() {
        // Clicks the icon every time and takes the newest popup, so the menu reflects the current
        // state, such as a daynum stamped just before.
        cornerIcon(true).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private void click(PopupMenu menu, int id) {
        // Calls the menu's listener directly with the item of that id, then idles so anything it
        // posted runs.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
        Phone.idle(0);
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int colour(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The first child of the dialog's content view carries a ColorDrawable background, whose
        // colour is matched against the constants above.
        return ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
    }

    private void stampFirstRun(long daysAgo) {
        // Uses the pattern rateUsOnlyAfterAWeek uses; daysAgo is long, so the millisecond product
        // is computed in long and does not overflow.
        String stamp = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - daysAgo * 24 * 3600 * 1000));
        prefs().edit().putString("daynum", stamp).commit();
    }

    private void assertNoAdFor(long millis, long before) {
        // noad holds the end of the period in milliseconds, and it must lie between before +
        // millis and now + millis; for two minutes, between before + 120000 and now + 120000.
        long noad = prefs().getLong("noad", 0);
        assertTrue(AdManager.IsNoAd(activity));
        assertTrue(noad >= before + millis && noad <= System.currentTimeMillis() + millis);
    }

    @Test
    public void theFirstProvidersBannerAndTheNextOneWhenItHasNone() {
        open(true);
        // With Toutiao first, the single banner is not QQ's UnifiedBannerView.
        ViewGroup banner = AdManager.bannerMap.get(activity);
        assertEquals(1, banner.getChildCount());
        assertFalse(banner.getChildAt(0) instanceof UnifiedBannerView);

        TTAdSdk.NoFill = true;
        // Pausing and resuming asks for a banner again; with Toutiao empty, QQ's takes its place
        // and is still the only child.
        controller.pause().resume();
        Phone.idle(0);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof UnifiedBannerView);
    }

    @Test
    public void aBannerClickEmptiesItsContainerForTwoMinutes() {
        open(true);
        ViewGroup banner = AdManager.bannerMap.get(activity);
        long before = System.currentTimeMillis();
        // Clicking the banner removes it at once and starts a two-minute no-ad period.
        banner.getChildAt(0).performClick();
        assertEquals(0, banner.getChildCount());
        assertNoAdFor(2 * 60 * 1000, before);
    }

    @Test
    public void theSplashShowsAndGoesOrFailsWhenNoProviderHasOne() {
        open(true);
        List<String> events = new ArrayList<>();
        AdManager.AdCallback callback = new AdManager.AdCallback() {
            @Override
            public void onAdFailed() {
                events.add("failed");
            }

            @Override
            public void onAdDismissed() {
                events.add("dismissed");
            }

            @Override
            public void onAdShow() {
                events.add("show");
            }

            @Override
            public void onAdClicked() {
                events.add("clicked");
            }
        };
        FrameLayout container = new FrameLayout(activity);
        // ShowSplashAd returns true at once, but the show event and the single child only arrive
        // after idle(0).
        assertTrue(AdManager.ShowSplashAd(activity, container, callback));
        Phone.idle(0);
        assertEquals(Arrays.asList("show"), events);
        assertEquals(1, container.getChildCount());
        // By 3000 later the splash has ended with a dismissed event.
        Phone.idle(3000);
        assertEquals(Arrays.asList("show", "dismissed"), events);
        // Asked for with no callback, it shows and ends all the same.
        FrameLayout bare = new FrameLayout(activity);
        AdManager.ShowSplashAd(activity, bare, null);
        Phone.idle(0);
        assertEquals(1, bare.getChildCount());
        Phone.idle(3000);

        events.clear();
        // With both SDKs empty, only failed is reported, with no show or dismissed event.
        TTAdSdk.NoFill = true;
        GDTAdSdk.NoFill = true;
        AdManager.ShowSplashAd(activity, new FrameLayout(activity), callback);
        Phone.idle(0);
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void anInterstitialAfterEachDelayWhileTheScreenIsUp() {
        open(true);
        // int_delay is multiplied by 1000 for Phone.idle.
        long delay = AdConfig.GetIntDelay() * 1000L;
        // Half the delay shows nothing; the full delay shows the classic Toutiao interstitial.
        Phone.idle(delay / 2);
        assertNull(ShadowDialog.getLatestDialog());
        Phone.idle(delay / 2);
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        assertEquals(TT_INT, colour(first));
        ((ViewGroup) first.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertFalse(first.isShowing());

        // A further full delay brings a new dialog.
        Phone.idle(delay);
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());

        // Once the screen is paused, three more delays bring no new dialog: the latest is still
        // the second.
        controller.pause();
        Phone.idle(3 * delay);
        assertSame(second, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theNewInterstitialFirstAndTheClassicOneWhenNoneIsReady() {
        AdConfig.SetShowReward(100);
        open(true);
        Phone.idle(AdConfig.GetIntDelay() * 1000L);
        // With show_reward 100 the new Toutiao interstitial is chosen.
        assertEquals(TT_NEW_INT, colour(ShadowDialog.getLatestDialog()));
        controller.pause().stop().destroy();

        // With Toutiao empty, the interstitial on the fresh screen comes from QQ.
        TTAdSdk.NoFill = true;
        open(true);
        Phone.idle(AdConfig.GetIntDelay() * 1000L);
        assertEquals(QQ_INT, colour(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aToutiaoAnswerForADestroyedScreenIsDropped() {
        open(true);
        // The request goes out, then the screen is destroyed before idle(0) delivers the answer,
        // so no dialog appears and TTIntMap keeps no entry for that screen.
        AdManager.ShowIntAd(activity);
        controller.pause().stop().destroy();
        Phone.idle(0);
        assertNull(ShadowDialog.getLatestDialog());
        Map<?, ?> interstitials = ReflectionHelpers.getStaticField(ToutiaoProvider.class, "TTIntMap");
        assertFalse(interstitials.containsKey(activity));
    }

    @Test
    public void theRewardVideoRemovesBannersForFiveMinutes() {
        open(true);
        ViewGroup banner = AdManager.bannerMap.get(activity);
        assertEquals(1, banner.getChildCount());
        long before = System.currentTimeMillis();
        // Item 5, the reward video, empties the banner container, drops the screen from bannerMap
        // and starts a five-minute no-ad period.
        click(settingsMenu(), 5);
        assertEquals(0, banner.getChildCount());
        assertFalse(AdManager.bannerMap.containsKey(activity));
        assertNoAdFor(5 * 60 * 1000, before);
    }

    @Test
    public void withQQFirstQQIsAskedFirst() {
        AdConfig.SetQQFirst(true);
        // open() is not used here, so creating the screen rebuilds the cleared list in QQ-first
        // order.
        ReflectionHelpers.setStaticField(AdManager.class, "g_tt_init", false);
        AdManager.adProviders.clear();
        Robolectric.buildActivity(MainActivity.class).create();
        assertTrue(AdManager.adProviders.get(0) instanceof QQProvider);
        // Toutiao is left out on workdays.
        assertEquals(WorkDayUtil.IsWorkday() ? 1 : 2, AdManager.adProviders.size());
    }

    @Test
    public void theSettingsMenu() {
        TTAdSdk.NoFill = true;
        GDTAdSdk.NoFill = true;
        open(true);
        assertNotNull(cornerIcon(true).getDrawable());
        PopupMenu menu = settingsMenu();
        // Items 1 to 4 are privacy, user licence, report and the card-name switch, as the clicks
        // below show.
        for (int id = 1; id <= 4; id++) {
            assertNotNull(menu.getMenu().findItem(id));
        }
        // No reward video is ready, and the app is not a week old.
        assertNull(menu.getMenu().findItem(5));
        assertNull(menu.getMenu().findItem(6));
        // A first run eight days ago passes the week, so item 6, rate us, appears.
        stampFirstRun(8);
        assertNotNull(settingsMenu().getMenu().findItem(6));

        // Item 4 toggles card names: the first click turns them off and stores playname false, and
        // the second turns them back on and stores true.
        click(settingsMenu(), 4);
        assertFalse(AdManager.CanPlayCardName());
        assertFalse(prefs().getBoolean("playname", true));
        click(settingsMenu(), 4);
        assertTrue(AdManager.CanPlayCardName());
        assertTrue(prefs().getBoolean("playname", false));

        // Item 1 shows the privacy dialog, and its positive button opens the privacy address.
        click(settingsMenu(), 1);
        AlertDialog privacy = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(privacy.isShowing());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle(0);
        assertEquals(AdConfig.GetPrivancy(), nextStarted().getDataString());
        // Item 2 shows a dialog whose neutral button opens the user licence.
        click(settingsMenu(), 2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Phone.idle(0);
        assertEquals(AdConfig.GetUserLicence(), nextStarted().getDataString());

        // Item 3 opens the report address directly, with the package name as id.
        click(settingsMenu(), 3);
        Intent report = nextStarted();
        assertEquals(Intent.ACTION_VIEW, report.getAction());
        assertEquals(AdConfig.GetReport() + "?id=" + AdConfig.GetPackageName(), report.getDataString());
    }

    @Test
    public void moreAppsAndRateUsSendTheirStatAndOpenTheMarket() throws Exception {
        Phone.setUp();
        // With no config the host answers 404 to every request and only records them; host.await
        // polls because the stats arrive on the server's own threads.
        try (ConfigHost host = new ConfigHost("/" + AdConfig.GetPackageName(), null)) {
            // The click stores this custom version in click_custom_version.
            AdConfig.SetCustomVersion(3);
            open(true);
            String market = "market://details?id=" + AdConfig.GetCustomPackage();
            // The icon that is not the settings one opens the market page of the custom package.
            cornerIcon(false).performClick();
            assertEquals(3, prefs().getInt("click_custom_version", 0));
            assertEquals(market, nextStarted().getDataString());
            String stat = host.await("/custom?app=" + AdConfig.GetPackageName() + "&id=");
            // The stat carries the unique id and then the custom package as c.
            assertTrue(stat.endsWith("&id=" + AdManager.getUniqueId(activity) + "&c=" + AdConfig.GetCustomPackage()));

            // GameActivity's more button opens the same market page.
            GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
            game.findViewById(R.id.more).performClick();
            assertEquals(market, shadowOf(game).getNextStartedActivity().getDataString());

            stampFirstRun(8);
            // Rate us opens the app's own market page and sends a rate stat.
            click(settingsMenu(), 6);
            assertEquals("market://details?id=" + AdConfig.GetAppPackageName(), nextStarted().getDataString());
            host.await("/rate?app=" + AdConfig.GetPackageName() + "&id=");

            // A custom package given as an http address is opened as it stands, not turned into a
            // market link.
            AdConfig.SetCustomPackage("http://apps.example/more");
            cornerIcon(false).performClick();
            assertEquals("http://apps.example/more", nextStarted().getDataString());
        }
    }
}

/*
 * Checks the rules AdManager uses for ads, the no-banner period and the rate prompt, its toMD5
 * helper, and WorkDayUtil's holidays, swapped workdays and weekends. Each test works on a plain
 * Robolectric Activity and its package-named SharedPreferences. tearDown puts back the two
 * AdConfig values one test changes.
 */
package com.valmetor.princess.cake.ad;

import android.app.Activity;
import android.content.SharedPreferences;

import com.valmetor.princess.cake.ad.provider.AdConfig;
import com.valmetor.princess.cake.ad.util.WorkDayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdRulesTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).get();
    }

    @After
    public void tearDown() {
        // AdConfig keeps these values in statics that outlast a single test, so they go back to
        // what the other tests expect.
        AdConfig.SetShowAd(true);
        AdConfig.SetVersionCode(0);
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; this package-named file is where the daynum stamp below is
        // written.
        return activity.getSharedPreferences(activity.getPackageName(), 0);
    }

    @Test
    public void adsShowOnlyWhenShowAdAllowsThem() {
        // The app's version code is 1, past version_code 0, and the ad time has passed.
        assertTrue(AdManager.CanShowAd(activity));
        // An equal version code still lets ads through; of these steps, only show_ad false blocks
        // them.
        AdConfig.SetVersionCode(1);
        assertTrue(AdManager.CanShowAd(activity));
        AdConfig.SetShowAd(false);
        assertFalse(AdManager.CanShowAd(activity));
    }

    @Test
    public void aNoBannerPeriodRunsFromNow() {
        assertFalse(AdManager.IsNoAd(activity));
        AdManager.UpdateNoAd(activity, 60 * 1000);
        assertTrue(AdManager.IsNoAd(activity));
        // A negative length puts the end of the period before now, which ends it.
        AdManager.UpdateNoAd(activity, -1);
        assertFalse(AdManager.IsNoAd(activity));
    }

    @Test
    public void toMD5KeepsSixteenHexCharactersWithLeadingZeros() {
        // The first expected value starts with a zero, so a conversion that drops leading zeros
        // would give fifteen characters and fail.
        assertEquals("0e8c7e06fddf3462", AdManager.toMD5("id6"));
        assertEquals("c0f1b6a831c399e2", AdManager.toMD5("a"));
    }

    @Test
    public void rateUsOnlyAfterAWeek() {
        assertFalse(AdManager.CanShowRate(activity));
        // daynum is written in this pattern in the default time zone; six days old is too soon and
        // eight is past the week, so the boundary lies between them.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        long day = 24 * 3600 * 1000L;
        prefs().edit().putString("daynum", format.format(new Date(System.currentTimeMillis() - 6 * day))).commit();
        assertFalse(AdManager.CanShowRate(activity));
        prefs().edit().putString("daynum", format.format(new Date(System.currentTimeMillis() - 8 * day))).commit();
        assertTrue(AdManager.CanShowRate(activity));
    }

    @Test
    public void workDays() {
        assertTrue(WorkDayUtil.IsHoliday(2023, 10, 2));
        assertFalse(WorkDayUtil.IsHoliday(2023, 10, 9));
        // 2023-10-08 is a Sunday worked in exchange for a holiday.
        assertTrue(WorkDayUtil.IsHolidaySwitchDay(2023, 10, 8));
        assertFalse(WorkDayUtil.IsHolidaySwitchDay(2023, 10, 7));
        // IsWeekend takes a Calendar day-of-week constant, not a date.
        assertTrue(WorkDayUtil.IsWeekend(Calendar.SATURDAY));
        assertTrue(WorkDayUtil.IsWeekend(Calendar.SUNDAY));
        assertFalse(WorkDayUtil.IsWeekend(Calendar.MONDAY));
        assertFalse(WorkDayUtil.IsWeekend(Calendar.FRIDAY));
    }
}

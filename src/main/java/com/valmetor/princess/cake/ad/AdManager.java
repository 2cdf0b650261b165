/*
 * Places third-party ads, a remote-configured "more apps" icon and a settings menu over an app's
 * activities, and holds all of this state in static fields shared by every activity. InitTTSdk
 * builds an ordered provider list once per process, and ad calls mostly go to the first provider;
 * the scan-style calls take the first one that reports it is ready. Every show call is gated by
 * CanShowAd, and banners are also blocked while a stored no-ad deadline is in the future.
 * Activities wire in through addBannerAndAdView (which registers their containers), then
 * OnActivityResume, OnActivityPause and OnActivityDestory. Remote JSON config is fetched at most
 * once per local calendar day, cached in SharedPreferences and copied into AdConfig.
 */
package com.valmetor.princess.cake.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.valmetor.princess.cake.ad.provider.AdConfig;
import com.valmetor.princess.cake.ad.provider.AdProvider;
import com.valmetor.princess.cake.ad.provider.QQProvider;
import com.valmetor.princess.cake.ad.provider.ToutiaoProvider;
import com.valmetor.princess.cake.ad.util.AppMarketUtils;
import com.valmetor.princess.cake.ad.util.RomUtil;
import com.valmetor.princess.cake.ad.util.WorkDayUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Read once when the class loads; when true, CanShowAd and CanShowCustomAd always pass and
     * UpdateNoAd shortens the no-ad window.
     */
    public  static boolean debug=AdConfig.IsDebug();
    /**
     * Guards provider creation so InitTTSdk builds the provider list only on its first call in the
     * process.
     */
    private static boolean g_tt_init=false;
    private static boolean g_custom_clicked = false;
    /**
     * Set only by the "免横幅广告" menu item; RewardVideoSuccess grants the banner-free window only
     * while it is true.
     */
    private static boolean g_clicknoad = false;
    /**
     * In-memory cache for getUniqueId, so the preferences read and hashing happen at most once per
     * process.
     */
    static String g_uid=null;
    /**
     * Filled by addBannerAndAdView and keyed by activity; ShowBannerAd does nothing for an
     * activity that has no entry here.
     */
    static Map<Activity, FrameLayout> bannerMap=new HashMap<Activity, FrameLayout>();
    static Map<Activity, FrameLayout> customAdMap=new HashMap<Activity, FrameLayout>();
    static Map<Activity, FrameLayout> infoMap=new HashMap<Activity, FrameLayout>();
    /**
     * Order is priority: most show and load calls use only index 0, and the scan methods try
     * entries from index 0 upward.
     */
    static Vector<AdProvider> adProviders = new Vector<AdProvider>();
    static boolean g_play_name=true;
    /**
     * Drives a repeating interstitial loop on the main thread, with the target activity carried in
     * msg.obj.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage( Message msg) {
            // nextInt(100) gives 0..99, so GetShowReward acts as a percentage; for example, 30
            // tries a new-style interstitial about 30% of the time and otherwise shows the classic
            // one.
            int random=(new Random()).nextInt(100);
            if(random<AdConfig.GetShowReward()){
                // If no provider accepts the new-style interstitial, the classic interstitial is
                // shown instead so the tick still shows an ad.
                if(!ShowNewInt((Activity)(msg.obj))){
                    ShowIntAd((Activity)(msg.obj));
                }
            }else{
                ShowIntAd((Activity)(msg.obj));
            }
            // Clearing pending messages before re-posting keeps at most one tick queued, and the
            // loop goes on every GetIntDelay seconds until OnActivityPause removes it.
            handler.removeMessages(0);
            handler.sendMessageDelayed(handler.obtainMessage(0, msg.obj), AdConfig.GetIntDelay()*1000);
        }
    };

    /**
     * Records the first-launch time only once; later calls find a non-empty value and leave it
     * alone, so CanShowRate measures from the first call.
     */
    private static void setTimestamp(Activity activity){
        SharedPreferences data = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        String daynum = data.getString("daynum", "");
        if (daynum.isEmpty()) {
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            data.edit().putString("daynum", str).commit();
        }
    }

    /**
     * Returns "" if setTimestamp has never run for this app's preferences.
     */
    private static String getTimestamp(Activity activity){
        SharedPreferences data = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        String daynum = data.getString("daynum", "");
        return daynum;
    }
    /**
     * Call once at startup, before any show method; with an empty provider list every show and
     * load call is a no-op.
     */
    public static void InitTTSdk(Activity activity) {
        // Runs on every call, but setTimestamp only writes on the first launch.
        setTimestamp(activity);
        if(!g_tt_init){
            g_tt_init=true;
            //穿山甲
            ToutiaoProvider tt=new ToutiaoProvider(activity);
            // Both providers are constructed here even when their key is empty and they are never
            // added.
            QQProvider qq=new QQProvider(activity);
            // The list is built from AdConfig as it stands right now; the cached keys that
            // getAdConfig copies into AdConfig below do not change this list during the current
            // process.
            if(!AdConfig.GetTTKey().isEmpty()){
               adProviders.add(tt);
               // On a workday, outside debug, the Toutiao provider is taken out again right after
               // being added, which leaves only the QQ provider when that key is set.
               if(WorkDayUtil.IsWorkday()){
                   if(!debug){
                       adProviders.remove(tt);
                   }
               }
            }
            if(!AdConfig.GetQQKey().isEmpty()){
                // Inserting at index 0 makes QQ the provider used by the single-provider calls;
                // otherwise it follows Toutiao.
                if(AdConfig.QQFirst()){
                    adProviders.add(0,qq);
                }else{
                    adProviders.add(qq);
                }
            }
        }
        getAdConfig(activity);
    }

    /**
     * Checks run in order: debug allows everything, the remote show_ad switch blocks everything,
     * an installed version at or below the configured version code allows ads, and otherwise ads
     * are allowed only once the configured start time has passed.
     */
    public static boolean CanShowAd(Context context){
        if(debug){
            return true;
        }
        if(!AdConfig.ShowAd()){
            return false;
        }
        long versionCode = getAppVersionCode(context);
        // For example, an installed version 12 with a configured version code 11 skips this branch
        // and falls through to the time check; a version code of 0, meaning lookup failed, also
        // falls through.
        if(versionCode >0&&versionCode<=AdConfig.GetVersionCode()){
            return true;
        }

        Date startTime = null;//开始时间
        String mode="yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(mode);
        try {
            // A string that does not match "yyyy-MM-dd HH:mm:ss" leaves startTime null, so the
            // method returns false.
            startTime = sdf.parse(AdConfig.GetAdTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        Date endTime=new Date();//结束时间

        if(startTime !=null&&startTime.before(endTime)){
            return true;
        }
        return false;
    }
    /**
     * The stored "noad" value is an absolute deadline in epoch milliseconds; 0 means none was ever
     * set, and past deadlines are ignored.
     */
    public static boolean IsNoAd(Context context){
        SharedPreferences data = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        long noad = data.getLong("noad", 0);
        if(noad>0){
            if(noad>System.currentTimeMillis()){
                return true;
            }
        }
        return false;
    }
    /**
     * nNoAdTime is a duration in milliseconds from now; for example, 5*60*1000 stores now+300000.
     * In debug it becomes 30 ms, so the window ends almost at once.
     */
    public static void UpdateNoAd(Context context,int nNoAdTime){
        SharedPreferences data = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        if(AdManager.debug){
            nNoAdTime=30;
        }
        data.edit().putLong("noad", System.currentTimeMillis()+nNoAdTime).commit();
    }
    /**
     * Returns true once the request is handed to the first provider, not once an ad has shown; the
     * outcome reaches adCallback through ProviderCallBack.
     */
    public static boolean ShowSplashAd(Activity activity, ViewGroup container, AdCallback adCallback){
        if(!CanShowAd(activity)){
            return false;
        }
        if(!adProviders.isEmpty()){
            adProviders.get(0).ShowSplash(activity,container,new ProviderCallBack(adCallback));
            return true;
        }
        return false;
    }

    /**
     * Needs a container registered by addBannerAndAdView; RewardVideoSuccess and OnBannerClicked
     * remove that entry, so banners stop for the activity until it is registered again.
     */
    public  static  void ShowBannerAd(Activity activity){
        ViewGroup container=bannerMap.get(activity);
        if(!CanShowAd(activity)||container==null){
            return;
        }
        if(!adProviders.isEmpty()){
            if(!IsNoAd(activity)){
                adProviders.get(0).ShowBanner(activity,container,new ProviderCallBack(null));
            }
        }
    }

    public static  void ShowIntAd(Activity activity){
        if(!CanShowAd(activity)){
            return;
        }
        if(!adProviders.isEmpty()){
            adProviders.get(0).ShowInt(activity,new ProviderCallBack(null));
        }
    }

    /**
     * Uses the first provider, in list order, that reports a ready reward video; if none is ready,
     * nothing is shown.
     */
    public static void ShowRewardVideo(Activity activity){
        if(!CanShowAd(activity)){
            return;
        }
        if(!adProviders.isEmpty()){
            for(int i=0;i<adProviders.size();i++){
                if(adProviders.get(i).CanShowRewardVideo(activity)){
                    adProviders.get(i).ShowRewardVideo(activity,new ProviderCallBack(null));
                    return;
                }
            }

        }
    }
    /**
     * Returns true when some provider accepted the request; the handler's loop uses false to fall
     * back to the classic interstitial.
     */
    public static boolean ShowNewInt(Activity activity){
        if(!CanShowAd(activity)){
            return false;
        }
        if(!adProviders.isEmpty()){
            for(int i=0;i<adProviders.size();i++){
                if(adProviders.get(i).CanShowNewInt(activity)){
                    adProviders.get(i).ShowNewInt(activity,new ProviderCallBack(null));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs the same readiness scan as ShowRewardVideo without showing anything; the settings menu
     * uses it to decide whether to offer the banner-free reward.
     */
    static boolean CanShowReward(Activity activity){
        if(!CanShowAd(activity)){return false;}
        for(int i=0;i<adProviders.size();i++){
            if(adProviders.get(i).CanShowRewardVideo(activity)){
                return true;
            }
        }
        return false;
    }

    /**
     * True once more than 7 days have passed since the first-launch timestamp; 60*60*24*1000*7 =
     * 604800000 ms, which still fits in an int.
     */
    static boolean CanShowRate(Activity activity){
        if(AdConfig.IsDebug()){
            return true;
        }
        String ts = getTimestamp(activity);
        // No timestamp means setTimestamp never ran, so the rate item stays hidden.
        if (ts.isEmpty()) {
            return false;
        }
        Date today = new Date();
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date date = formatter.parse(ts);
            long diff = today.getTime() - date.getTime();
            if(diff>60*60*24*1000*7){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Unlike CanShowAd, this only checks that a custom target has been configured; callers combine
     * both checks.
     */
    public static boolean CanShowCustomAd(Activity activity){
        if(debug){return true;}
        if(!AdConfig.GetCustomPackage().isEmpty()){
            return true;
        }
        return  false;
    }
    /**
     * Rebuilds the overlay from scratch on each resume: removeAllViews drops the previous icons,
     * so repeated calls do not stack duplicates.
     */
    public static void ShowCustomAdAndInfo(Activity activity){
        ViewGroup container=customAdMap.get(activity);
        if(container==null){return;}

        container.removeAllViews();
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // Icon edge is a sixteenth of the screen height; for example, a 1920-pixel-tall screen
        // gives 120-pixel square icons.
        int piexls=dm.heightPixels/16;
        // Restores the saved read-aloud choice, default true, into the in-memory flag that menu
        // item 4 toggles.
        SetPlayCardName(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getBoolean("playname",true));

        //设置菜单按钮
        {
            Bitmap bmp = getImageFromAssetsFile(activity,"settings.png");
            ImageView settingsImageView=new ImageView(activity);
            settingsImageView.setImageBitmap(bmp);
            settingsImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            settingsImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(activity, settingsImageView);

                    Menu menu = popup.getMenu();
                    menu.add(Menu.NONE, 1, 0, "隐私政策");
                    menu.add(Menu.NONE, 2, 1, "用户协议");
                    menu.add(Menu.NONE, 3, 2, "联系我们");
                    // The label shows the action that the toggle will perform, based on the
                    // current state.
                    menu.add(Menu.NONE, 4, 3,  CanPlayCardName()?"不朗读动物名":"朗读动物名");
                    // Items 5 and 6 are only added when a reward video is ready or the rating
                    // condition holds, so their ids may be missing from the menu.
                    if(CanShowReward(activity)){
                        menu.add(Menu.NONE, 5, 4, "免横幅广告");
                    }
                    if(CanShowRate(activity)) {
                        menu.add(Menu.NONE, 6, 5, "我要好评");
                    }
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            int nId=menuItem.getItemId();
                            // The privacy and user-agreement items both open the same combined
                            // dialog, which links to both documents.
                            if(nId==1||nId==2){
                                ShowPrivaceDialog(activity,new DialogCallback() {
                                    @Override
                                    public void OnDialogClosed() {

                                    }
                                });

                            }else if(nId==3){
                                // Falls back from the report page to a mail intent and then to an
                                // in-app dialog, catching the RuntimeException thrown when no app
                                // can handle the intent.
                                try {
                                    Uri uri = Uri.parse(AdConfig.GetReport()+"?id="+AdConfig.GetPackageName());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    activity.startActivity(intent);
                                }catch (RuntimeException e){
                                    try {
                                        Intent data = new Intent(Intent.ACTION_SENDTO);
                                        data.setData(Uri.parse("mailto:support@contact.example"));
                                        data.putExtra(Intent.EXTRA_SUBJECT, "");
                                        data.putExtra(Intent.EXTRA_TEXT, "");
                                        activity.startActivity(data);
                                    }catch (RuntimeException e2){
                                        ShowMailDialog(activity);
                                    }
                                }
                            }else if(nId==4){
                                // The toggle is persisted straight away, so ShowCustomAdAndInfo
                                // restores it on the next resume.
                                SetPlayCardName(!CanPlayCardName());
                                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean("playname",CanPlayCardName()).commit();
                            }else if(nId==5){
                                // Arms the reward: RewardVideoSuccess grants the banner-free
                                // window only while this flag is set, and both result callbacks
                                // clear it.
                                g_clicknoad=true;
                                ShowRewardVideo(activity);
                            }else if(nId==6){
                                OnClickRate(activity);
                            }
                            return true;
                        }
                    });
                    popup.show();
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(piexls, piexls);
            lp.gravity = Gravity.RIGHT;
            // Placed 50 pixels from the top and right edges, in the top-right corner of the
            // overlay.
            lp.setMargins(0, 50, 50, 0);
            container.addView(settingsImageView,0, lp);
        }

        if(CanShowAd(activity)&&CanShowCustomAd(activity)){
            // g_custom_clicked is process-wide, so after one click every rebuilt overlay shows the
            // plain icon instead of the tip variant.
            Bitmap bmp = getImageFromAssetsFile(activity,g_custom_clicked?"more_apps.png":"more_apps_tip.png");
            ImageView customImageView=new ImageView(activity);
            customImageView.setImageBitmap(bmp);
            customImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            customImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is set before reloading the image, so the ternary here always picks
                    // "more_apps.png".
                    g_custom_clicked=true;
                    Bitmap bmp1 = getImageFromAssetsFile(activity,g_custom_clicked?"more_apps.png":"more_apps_tip.png");
                    customImageView.setImageBitmap(bmp1);


                    OnClickCustomAd(activity);

                }
            });
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(piexls,piexls);
            lp1.gravity = Gravity.RIGHT;
            // The right margin of 100 plus the icon size puts this icon left of the settings icon
            // with a 50-pixel gap; with 120-pixel icons it is 220.
            lp1.setMargins(0, 50, 100+piexls, 0);
            container.addView(customImageView,0,lp1);
        }
    }

    /**
     * Returns null if the asset cannot be opened; the ImageView callers then show no image.
     */
    public static Bitmap getImageFromAssetsFile(Activity activity,String name)
    {
        Bitmap image = null;
        try
        {
            AssetManager am = activity.getResources().getAssets();
            InputStream is = am.open(name);
            image = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return image;

    }

    /**
     * Restarts the interstitial loop, fills the banner and overlay, preloads reward and new-style
     * interstitial ads, then refreshes config if the day has changed.
     */
    public static void OnActivityResume(Activity activity){
        ShowIntAdDelay(activity);
        ShowBannerAd(activity);
        ShowCustomAdAndInfo(activity);
        LoadRewardVideo(activity);
        LoadNewInt(activity);
        getAdConfig(activity);
    }

    public static void LoadRewardVideo(Activity activity){
        if(!CanShowAd(activity)){
            return;
        }
        if(!adProviders.isEmpty()){
            adProviders.get(0).LoadRewardVideo(activity,new ProviderCallBack(null));
        }
    }

    public static void LoadNewInt(Activity activity){
        if(!CanShowAd(activity)){
            return;
        }
        if(!adProviders.isEmpty()){
            adProviders.get(0).LoadNewInt(activity,new ProviderCallBack(null));
        }
    }
    /**
     * Stopping the queued tick here keeps the loop from showing interstitials over an activity
     * that is not in the foreground.
     */
    public static void OnActivityPause(Activity activity){
        handler.removeMessages(0);
    }
    /**
     * Drops this activity's containers so the static maps no longer hold it, then lets every
     * provider release its per-activity resources.
     */
    public static void OnActivityDestory(Activity activity){
        bannerMap.remove(activity);
        customAdMap.remove(activity);
        infoMap.remove(activity);
        for(int i=0;i<adProviders.size();i++){
            adProviders.get(i).OnActivityDestory(activity);
        }
    }
    /**
     * Removing pending messages first means repeated resumes restart the countdown instead of
     * queuing several loops; GetIntDelay is in seconds.
     */
    public static void ShowIntAdDelay(Activity activity){
        handler.removeMessages(0);
        handler.sendMessageDelayed(handler.obtainMessage(0, activity), AdConfig.GetIntDelay()*1000);
    }
    /**
     * Replaces the activity's content with a frame holding the app's view, a bottom banner slot
     * and a full-screen overlay, and registers the slot and overlay for later calls.
     */
    public static void addBannerAndAdView(Activity activity,View adView){
        // A view can only have one parent, so it is detached before being added to the new frame.
        if(adView.getParent()!=null){
            ((ViewGroup)(adView.getParent())).removeView(adView);
        }

        //添加中间的广告
        FrameLayout adContainer = new FrameLayout(activity);
        adContainer.addView(adView, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));


        //添加底部的banner
        ViewGroup bannerContainer = new FrameLayout(activity);
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The banner is 330 dp wide unless 300 dp would already exceed the screen; for example,
        // density 3 on a 720-pixel-wide screen gives 900 > 720, so the width becomes 720.
        int nBannerWidth=(int)(330*dm.density);
        if(300*dm.density>dm.widthPixels){
            nBannerWidth=dm.widthPixels;
        }
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(nBannerWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        adContainer.addView(bannerContainer,params);


        //添加自定义广告的view
        ViewGroup customAdContainer = new FrameLayout(activity);
        // The overlay covers the whole screen in pixels, and ShowCustomAdAndInfo positions its
        // icons inside it.
        FrameLayout.LayoutParams params1=new FrameLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        adContainer.addView(customAdContainer,params1);
        // Called after all children are attached; from here on the activity's old content view is
        // no longer shown.
        activity.setContentView(adContainer);

        bannerMap.put(activity,(FrameLayout)bannerContainer);
        customAdMap.put(activity,(FrameLayout)customAdContainer);
    }

    /**
     * Saves the clicked custom version, then either opens the configured target as a web link when
     * it contains "http", or reports the click and opens an app market for it as a package name.
     */
    public static void OnClickCustomAd(Activity activity){
        activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putInt("click_custom_version",AdConfig.GetCustomVersion()).commit();
        if(AdConfig.GetCustomPackage().contains("http")){
            try{
                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri store = Uri.parse(AdConfig.GetCustomPackage());
                intent.setData(store);
                activity.startActivity(intent);
            }catch (RuntimeException e){

            }
        }else{
            // The ROM suffix comes from the first matching check in this chain; a device that
            // matches none gets no suffix.
            String url = AdConfig.GetUrl()+"custom?app=" + AdConfig.GetPackageName();
            if (RomUtil.isVivo()) url += "_vivo";
            else if (RomUtil.is360()) url += "_360";
            else if (RomUtil.isEmui()) url += "_huawei";
            else if (RomUtil.isFlyme()) url += "_meizu";
            else if (RomUtil.isMiui()) url += "_xiaomi";
            else if (RomUtil.isOppo()) url += "_oppo";

            url = url + "&id=" + getUniqueId(activity) + "&c=" + AdConfig.GetCustomPackage();
            StatTask statTask = new StatTask();
            statTask.callback = new Callback() {
                @Override
                public void onResponse(String response) {
                }
            };
            // The report runs in the background and its result is ignored; the market opens
            // without waiting for it.
            statTask.execute(new String[]{url});

            AppMarketUtils.gotoMarket(activity, AdConfig.GetCustomPackage());
        }

    }

    /**
     * Reports the rating click with the same ROM-suffixed URL scheme, then opens the market page
     * for this app's own package.
     */
    private static void OnClickRate(Activity activity){
        String url = AdConfig.GetUrl()+"rate?app=" + AdConfig.GetPackageName();
        if (RomUtil.isVivo()) url += "_vivo";
        else if (RomUtil.is360()) url += "_360";
        else if (RomUtil.isEmui()) url += "_huawei";
        else if (RomUtil.isFlyme()) url += "_meizu";
        else if (RomUtil.isMiui()) url += "_xiaomi";
        else if (RomUtil.isOppo()) url += "_oppo";

        url = url + "&id=" + getUniqueId(activity) + "&c=" + AdConfig.GetAppPackageName();
        StatTask statTask = new StatTask();
        statTask.callback = new Callback() {
            @Override
            public void onResponse(String response) {
            }
        };
        statTask.execute(new String[]{url});

        AppMarketUtils.gotoMarket(activity, AdConfig.GetAppPackageName());

    }
    /**
     * Formats in the default time zone, so two timestamps compare equal when they fall on the same
     * local calendar day.
     */
    public static String getDateToString(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date d = new Date(time);
        return sdf.format(d);
    }

    /**
     * Resolves the id from the memory cache, then from preferences, and only then derives it from
     * the Android ID and the build serial, saving the result so it stays stable across launches.
     */
    public static String getUniqueId(Context context) {
        if (g_uid != null) {
            return g_uid;
        }
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        g_uid=preferences.getString("uid", "");
        if (g_uid.isEmpty()) {
            String serial = android.os.Build.SERIAL;
            String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            g_uid= toMD5(m_szAndroidID + serial);
            preferences.edit().putString("uid", g_uid).commit();
        }
        return g_uid;
    }


    /**
     * Returns 16 hex characters taken from the middle of the 32-character MD5 hex digest, or the
     * input text unchanged if MD5 is unavailable.
     */
    public static String toMD5(String text) {
        try {
            //获取摘要器 MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //通过摘要器对字符串的二进制字节数组进行hash计算
            byte[] digest = messageDigest.digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                //获取低八位有效值
                int i = b & 0xff;
                //将整数转化为16进制
                String hexString = Integer.toHexString(i);
                if (hexString.length() < 2) {
                    //如果是一位的话，补0
                    hexString = 0 + hexString;
                }
                sb.append(hexString);
            }
            return sb.toString().substring(8,24);
        } catch (NoSuchAlgorithmException e) {

        }
        return text;
    }

    /**
     * Starts a remote fetch at most once per local day, then always copies the cached values into
     * AdConfig so defaults are overridden even when no fetch happens.
     */
    public static void getAdConfig(Activity activity){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        long lastCheckTime = preferences.getLong("LastCheckTimestamp", 0);
        // A missing timestamp reads as 0, which formats as a 1970 date, so the first call always
        // fetches.
        if(!getDateToString(lastCheckTime).equals(getDateToString(System.currentTimeMillis()))) {
            // The check time is saved before the request, so a failed download is not retried
            // until the next day.
            preferences.edit().putLong("LastCheckTimestamp",System.currentTimeMillis()).commit();
            String url = AdConfig.GetUrl() + AdConfig.GetPackageName();
            if (RomUtil.isVivo()) url += "_vivo";
            else if (RomUtil.is360()) url += "_360";
            else if (RomUtil.isEmui()) url += "_huawei";
            else if (RomUtil.isFlyme()) url += "_meizu";
            else if (RomUtil.isMiui()) url += "_xiaomi";
            else if (RomUtil.isOppo()) url += "_oppo";
            url += "?id=" + getUniqueId(activity);
            if (AdManager.debug) {
                Toast.makeText(activity, url, Toast.LENGTH_LONG).show();
            }
            // UrlTask downloads off the main thread and runs the callback on it, which is what
            // allows the Toast and the preference writes there.
            UrlTask urlTask = new UrlTask();
            urlTask.callback = new Callback() {
                @Override
                public void onResponse(String response) {
                    if (AdManager.debug) {
                        Toast.makeText(activity, "downlaod:" + response, Toast.LENGTH_LONG).show();
                    }
                    OnGetAdConfig(activity,response);
                }
            };
            urlTask.execute(new String[]{url});
        }
        // Only non-default cached values are applied: ints must be above 0, qq_first only when
        // true, show_ad only when false, and strings only when non-empty, so a cached default
        // never resets AdConfig.
        String custom = preferences.getString("custom_packet", "");
        if (!custom.isEmpty()) {AdConfig.SetCustomPackage(custom);}
        int version = preferences.getInt("custom_version", 0);
        if (version > 0) {
            AdConfig.SetCustomVersion(version);
        }
        int versionCode = preferences.getInt("version_code", 0);
        if (versionCode > 0) {
            AdConfig.SetVersionCode(versionCode);
        }
        int click_able = preferences.getInt("click_able", 0);
        if (click_able > 0) {
            AdConfig.SetClickAble(click_able);
        }

        int showreward = preferences.getInt("show_reward", 0);
        if (showreward > 0) {
            AdConfig.SetShowReward(showreward);
        }

        int intdelay = preferences.getInt("int_delay", 0);
        if (intdelay > 0) {
            AdConfig.SetIntDelay(intdelay);
        }

        boolean qqfirst = preferences.getBoolean("qq_first", false);
        if(qqfirst){
            AdConfig.SetQQFirst(qqfirst);
        }
        boolean showad = preferences.getBoolean("show_ad", true);
        if(!showad){
            AdConfig.SetShowAd(showad);
        }


        String qqkey = preferences.getString("qq_key", "");
        if (!qqkey.isEmpty()) {
            AdConfig.SetQQKey(qqkey);
        }

        String qqint = preferences.getString("qq_int", "");
        if (!qqint.isEmpty()) {
            AdConfig.SetQQInt(qqint);
        }

        String qqsplash = preferences.getString("qq_splash", "");
        if (!qqsplash.isEmpty()) {
            AdConfig.SetQQSplash(qqsplash);
        }

        String qqbanner = preferences.getString("qq_banner", "");
        if (!qqbanner.isEmpty()) {
            AdConfig.SetQQBanner(qqbanner);
        }
        String qqvideo = preferences.getString("qq_video", "");
        if (!qqvideo.isEmpty()) {
            AdConfig.SetQQVideo(qqvideo);
        }

        String ttkey = preferences.getString("tt_key", "");
        if (!ttkey.isEmpty()) {
            AdConfig.SetTTKey(ttkey);
        }

        String ttint = preferences.getString("tt_int", "");
        if (!ttint.isEmpty()) {
            AdConfig.SetTTInt(ttint);
        }

        String ttsplash = preferences.getString("tt_splash", "");
        if (!ttsplash.isEmpty()) {
            AdConfig.SetTTSplash(ttsplash);
        }

        String ttbanner = preferences.getString("tt_banner", "");
        if (!ttbanner.isEmpty()) {
            AdConfig.SetTTBanner(ttbanner);
        }
        String ttvideo = preferences.getString("tt_video", "");
        if (!ttvideo.isEmpty()) {
            AdConfig.SetTTVideo(ttvideo);
        }



    }
    /**
     * Uses the long version code on Android P and later and the int field before that, returning 0
     * if the package lookup fails.
     */
    public static long getAppVersionCode(Context context) {
        long appVersionCode = 0;
        try {
            PackageInfo packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                appVersionCode = packageInfo.getLongVersionCode();
            } else {
                appVersionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        return appVersionCode;
    }

    /**
     * Blocking GET; call it only off the main thread. It returns the body with line breaks
     * removed, or "" on a non-200 response or an I/O error.
     */
    public static String DownloadConfig(String getUrl){

        // 下载网络文件
        String result="";

        try {
            URL url = new URL(getUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(60 * 1000);
            connection.setReadTimeout(60 * 1000);
            connection.setUseCaches(false);
            connection.setRequestMethod("GET");
            connection.connect();
            if (connection.getResponseCode() == 200) {
                BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                String line;
                StringBuilder response = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    response.append(line);
                }
                result =  response.toString();
                br.close();
            }
            if (connection != null) {
                connection.disconnect();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
    /**
     * Each field that is present is saved and applied to AdConfig right away; a malformed field or
     * an empty response throws JSONException, which stops parsing, but fields already handled stay
     * saved.
     */
    private static void OnGetAdConfig(Activity activity,String json){
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();

        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt throws if the value is not numeric, skipping every later field in this
            // response.
            if(jsonObject.has("version_code")){
                int version = jsonObject.getInt("version_code");
                editor.putInt("version_code",version).commit();
                AdConfig.SetVersionCode(version);
            }
            if(jsonObject.has("click_able")){
                int click = jsonObject.getInt("click_able");
                editor.putInt("click_able",click).commit();
                AdConfig.SetClickAble(click);
            }
            if(jsonObject.has("show_reward")){
                int show_reward = jsonObject.getInt("show_reward");
                editor.putInt("show_reward",show_reward).commit();
                AdConfig.SetShowReward(show_reward);
            }
            if(jsonObject.has("int_delay")){
                int int_delay = jsonObject.getInt("int_delay");
                editor.putInt("int_delay",int_delay).commit();
                AdConfig.SetIntDelay(int_delay);
            }
            // The nested "custom" object carries the version stored by OnClickCustomAd and the
            // target opened by the more-apps icon.
            if(jsonObject.has("custom")){
                JSONObject jsonsubObject = jsonObject.getJSONObject("custom");
                if(jsonsubObject.has("v")){
                    int version = jsonsubObject.getInt("v");
                    editor.putInt("custom_version",version).commit();
                    AdConfig.SetCustomVersion(version);
                }
                if(jsonsubObject.has("packet")){
                    String packet = jsonsubObject.getString("packet");
                    editor.putString("custom_packet",packet).commit();
                    AdConfig.SetCustomPackage(packet);
                }
            }
            if(jsonObject.has("show_ad")){
                boolean show_ad = jsonObject.getBoolean("show_ad");
                editor.putBoolean("show_ad",show_ad).commit();
                AdConfig.SetShowAd(show_ad);
            }
            if(jsonObject.has("qq_first")){
                boolean qq_first = jsonObject.getBoolean("qq_first");
                editor.putBoolean("qq_first",qq_first).commit();
                AdConfig.SetQQFirst(qq_first);
            }

            if(jsonObject.has("qq")){
                JSONObject jsonsubObject = jsonObject.getJSONObject("qq");
                if(jsonsubObject.has("key")){
                    String key = jsonsubObject.getString("key");
                    editor.putString("qq_key",key).commit();
                    AdConfig.SetQQKey(key);
                }
                if(jsonsubObject.has("int")){
                    String key = jsonsubObject.getString("int");
                    editor.putString("qq_int",key).commit();
                    AdConfig.SetQQInt(key);
                }
                if(jsonsubObject.has("splash")){
                    String key = jsonsubObject.getString("splash");
                    editor.putString("qq_splash",key).commit();
                    AdConfig.SetQQSplash(key);
                }
                if(jsonsubObject.has("banner")){
                    String key = jsonsubObject.getString("banner");
                    editor.putString("qq_banner",key).commit();
                    AdConfig.SetQQBanner(key);
                }

            }

            if(jsonObject.has("tt")){
                JSONObject jsonsubObject = jsonObject.getJSONObject("tt");
                if(jsonsubObject.has("key")){
                    String key = jsonsubObject.getString("key");
                    editor.putString("tt_key",key).commit();
                    AdConfig.SetTTKey(key);
                }
                if(jsonsubObject.has("int")){
                    String key = jsonsubObject.getString("int");
                    editor.putString("tt_int",key).commit();
                    AdConfig.SetTTInt(key);
                }
                if(jsonsubObject.has("splash")){
                    String key = jsonsubObject.getString("splash");
                    editor.putString("tt_splash",key).commit();
                    AdConfig.SetTTSplash(key);
                }
                if(jsonsubObject.has("banner")){
                    String key = jsonsubObject.getString("banner");
                    editor.putString("tt_banner",key).commit();
                    AdConfig.SetTTBanner(key);
                }

            }

        }catch(JSONException e){

        }
        // Every put above is already committed on its own; this final commit has nothing left to
        // write.
        editor.commit();
    }
    /**
     * Every closing path, whether a button or cancel, calls callback.OnDialogClosed; the link
     * buttons call it before starting the browser.
     */
    public static void ShowPrivaceDialog(Activity activity,DialogCallback callback){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("隐私申明");
        builder.setMessage("我们非常注重用户隐私，遵循隐私政策和用户协议，在使用本软件时，除第三方广告及统计服务，我们不收集任何用户信息。");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.OnDialogClosed();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

                callback.OnDialogClosed();
            }
        });
        builder.setNeutralButton("查看用户协议", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.OnDialogClosed();
                // A failed browser launch is swallowed, so the dialog just closes.
                try {
                    Uri uri = Uri.parse(AdConfig.GetUserLicence());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }catch (RuntimeException e){

                }
            }
        });
        builder.setPositiveButton("查看隐私政策", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.OnDialogClosed();
                try {
                    Uri uri = Uri.parse(AdConfig.GetPrivancy());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                }catch (RuntimeException e){

                }
            }
        });
        builder.show();
    }

    public static void ShowMailDialog(Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("联系我们");
        builder.setMessage("感谢使用我们的产品，如有任何问题可以联系我们。客服邮箱：support@contact.example。");
        builder.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        builder.show();
    }
    /**
     * Sends a fire-and-forget GET; reading the response code makes the request complete, and the
     * callback always receives "".
     */
    public static class StatTask extends AsyncTask<String, Void, String> {
        Callback callback = null;
        @Override
        protected String doInBackground(String... params) {
            // 发送统计请求
            String result = "";

            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(60 * 1000);
                connection.setReadTimeout(60 * 1000);
                connection.setUseCaches(false);
                connection.setRequestMethod("GET");
                connection.connect();
                connection.getResponseCode();
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (callback != null) {
                callback.onResponse(result);
            }
        }
    }



    /**
     * Runs DownloadConfig on a background thread and delivers its result, possibly "", to the
     * callback on the main thread.
     */
    public static class UrlTask extends AsyncTask<String, Void, String> {
        Callback callback = null;

        @Override
        protected String doInBackground(String... params) {
            // 下载网络文件
            return AdManager.DownloadConfig(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            if (callback != null) {
                callback.onResponse(result);
            }
        }
    }

    public interface Callback {
        void onResponse(String response);
    }
    /**
     * Splash outcomes reach this interface through the ProviderCallBack wrapper built in
     * ShowSplashAd.
     */
    public interface AdCallback {
        void onAdFailed();

        void onAdDismissed();

        void onAdShow();

        void onAdClicked();

    }
    public interface DialogCallback{
        void OnDialogClosed();
    }

    /**
     * Clears the armed reward so a later reward video that is not started from the menu grants
     * nothing.
     */
    public static void RewardVideoFailed(Activity activity){
        g_clicknoad=false;
    }
    /**
     * Grants the 5-minute banner-free window only for a reward started from the menu: it empties
     * the banner and unregisters it so ShowBannerAd stops until the container is registered again.
     */
    public static void RewardVideoSuccess(Activity activity){
        if(g_clicknoad){
            if(bannerMap.containsKey(activity)){
                bannerMap.get(activity).removeAllViews();
            }
            bannerMap.remove(activity);
            AdManager.UpdateNoAd(activity,5*60*1000);

            Toast.makeText(activity, "恭喜您获取特权：免横幅广告5分钟！", Toast.LENGTH_LONG).show();
        }
        g_clicknoad=false;
    }


    /**
     * In-memory only; ShowCustomAdAndInfo reloads it from preferences on each overlay rebuild.
     */
    public static boolean CanPlayCardName(){
        return g_play_name;
    }
    public static void SetPlayCardName(boolean b){
        g_play_name=b;
    }
    /**
     * Same as the reward path but unconditional and for 2 minutes: clearing the map entry stops
     * banner reloads for this activity until addBannerAndAdView runs again.
     */
    public static void OnBannerClicked(Activity activity){
        if(bannerMap.containsKey(activity)){
            bannerMap.get(activity).removeAllViews();
        }
        bannerMap.remove(activity);
        AdManager.UpdateNoAd(activity,2*60*1000);
    }
}

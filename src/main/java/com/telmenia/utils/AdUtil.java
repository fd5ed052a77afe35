/*
 * Drives the ads and ad reporting for an Android game through static state that all methods share.
 * initSDk, given the Application, reads keys from an XML resource and starts the mediation ad SDK,
 * the optional task-wall SDK and the analytics SDK. init, given the Activity and root frame,
 * stores the context that the UI and rewarded-ad methods use, so it must run before them; on
 * launches after the first it also shows a splash overlay. Rewarded-video requests made before the
 * mediation config arrives are queued in gPrepLoadAdType and replayed by mSettingConfigCallback.
 * Load and show callbacks report events to the game through SendMsg, and some also go to a log
 * server through sendAdLog.
 */
package com.telmenia.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMAdConfig;
import com.bytedance.msdk.api.v2.GMConfigUserInfoForSegment;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPangleOption;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.duoyou.task.openapi.DyAdApi;
import com.telmenia.bridge.JavaToGame;
import com.telmenia.xy11.R;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdUtil {
    public static String TAG = "ATAdUtil";
    /**
     * gActDay is recomputed in buildConfig as the number of days since first launch, counting the
     * first day as 1; gRegDay changes only through setCustParams.
     */
    private static int gRegDay = 1, gChannel, gActDay = 1;
    /**
     * Sent with every game message and every log line.
     */
    private static int gSdkId = 12;
    /**
     * Stays null until the first getSDKConfigForKey call fills it from the XML resource.
     */
    private static Map<String, String> gSdkConfigMap;

    /**
     * Full-screen video unit ids keyed by ad type 3, 4 and 5, filled in initSDk.
     */
    private static Map<Integer, String> fullVideoAdIdMap = new HashMap<>();
    private static String gSplashAdId = "", gVideoAdId = "", gNativeAdId = "", gIntersAdId = "";
    private static boolean gHasDyouSdk = false;
    /**
     * Sequence number that is incremented before each log line is built, so the first line carries
     * 10001.
     */
    private static int gProId = 10000;
    private static Map<String, Integer> gEventIdMap = new HashMap<>();

    /**
     * Ad types requested before the mediation config loaded; mSettingConfigCallback drains the
     * list.
     */
    private static List<Integer> gPrepLoadAdType = new ArrayList<>();

    /**
     * Game position of the current request: the splash sets 0 and loadAndShowVideo sets the
     * caller's value. It is included in every game message and log line.
     */
    static private int gPositionId = 0;

    private static Activity context = null;
    private static FrameLayout mMainView = null;
    private static RelativeLayout splashLayout = null;
    private static ViewGroup container = null;

    /**
     * When true, a rewarded video plays as soon as it is cached, and load failures are reported to
     * the game.
     */
    private static boolean mAutoShowVideo = false;
    private static ViewGroup mCurVieGroup = null;
    /**
     * Base sizes for a 720-pixel-wide design, scaled to the real screen width in init.
     */
    private static int adViewWidth = 720, adViewHeight = 372;
    private static int nativePosId = 0;
    private static boolean nativeAdRequire = false, nativeAdLoaded = false;

    public static void init(Activity activity, FrameLayout view) {
        Log.i(TAG, "init");
        context = activity;
        mMainView = view;
        int w = context.getResources().getDisplayMetrics().widthPixels;
        int h = context.getResources().getDisplayMetrics().heightPixels;
        // Example: a 1080-pixel-wide screen gives a rate of 1.5, so 720x372 becomes 1080x558.
        double rate = w / 720.0;
        adViewWidth = (int) (adViewWidth * rate);
        adViewHeight = (int) (adViewHeight * rate);
        Log.i("Measured => ", "h=" + h + "; w=" + w);
        Log.i("adview => ", "h=" + adViewHeight + "; w=" + adViewWidth);
        // An empty RegTime means first launch, so the launch time in seconds is stored and no
        // splash is shown; every later launch shows the splash. buildConfig reads this value to
        // compute gActDay.
        if (Util.getValueForKey(activity, "RegTime", "").equals("")) {
            long time = new Date().getTime() / 1000;
            Util.setValueForKey(activity, "RegTime", ""+time);
        }
        else {
            loadAndShowSplash();        //启动开屏广告
        }
        Log.i(TAG, "init ok");
        // Preloads with autoShow false, so the video is cached silently for the first show
        // request.
        loadVideo(false);       //加载激励视频
    }

    public static int getSdkId(){
        return gSdkId;
    }
    public static void initSDk(Application application) {
        Log.i(TAG, "initSDk");
        // Keys missing from the config come back as empty strings, so ids are never null here.
        String appId = getSDKConfigForKey(application, "appId");
        gVideoAdId = getSDKConfigForKey(application, "videoId");
        gSplashAdId = getSDKConfigForKey(application, "splashId");
        gNativeAdId = getSDKConfigForKey(application, "nativeId");
        String fullVid1 = getSDKConfigForKey(application, "fVideoId1");
        String fullVid2 = getSDKConfigForKey(application, "fVideoId2");
        String fullVid3 = getSDKConfigForKey(application, "fVideoId3");
        fullVideoAdIdMap.put(3, fullVid1);
        fullVideoAdIdMap.put(4, fullVid2);
        fullVideoAdIdMap.put(5, fullVid3);

        // The config callback must be registered before initialize, so that configLoad replays any
        // queued requests.
        GMAdConfig gmAdConfig = buildConfig(application, appId);
        //在调用initialize前调用registerConfigCallback，监听config拉取事件
        GMMediationAdSdk.registerConfigCallback(mSettingConfigCallback);
        //聚合sdk初始化
        GMMediationAdSdk.initialize(application, gmAdConfig);
        //多多自投sdk初始化
        int channelID = Util.getChannelID(application);
        String cplAppId = getSDKConfigForKey(application, "cpl_appId");
        String cplAppKey = getSDKConfigForKey(application, "cpl_appSecret");
        // The task-wall SDK starts only when both id and secret are non-empty; getIsHasSdk("dyou")
        // reports whether it did.
        if(cplAppId!=null && !cplAppId.isEmpty() && cplAppKey!=null && !cplAppKey.isEmpty()){
            gHasDyouSdk = true;
            DyAdApi.getDyAdApi().init(application, cplAppId, cplAppKey, ""+channelID);
        }
        //抖音数据统计
        String appLogId = getSDKConfigForKey(application, "applogId");
        // The channel id is passed to the analytics SDK as a decimal string.
        InitConfig config = new InitConfig(appLogId, ""+channelID);
        config.setUriConfig(0);
        AppLog.setEncryptAndCompress(true);
        config.setAutoStart(true);
        AppLog.init(application, config);
    }

    /**
     * Only "dyou" is checked; any other non-null type reports true, and a null type throws.
     */
    public static boolean getIsHasSdk(String type) {
        if (type.equals("dyou")) {
            return gHasDyouSdk;
        }
        return true;
    }

    /**
     * 穿山甲sdk
     *
     * @param context context
     * @param appId   appId
     * @return GMAdConfig
     */
    private static GMAdConfig buildConfig(Context context, String appId) {
        // gActDay is worked out on whole-day boundaries of epoch seconds. If RegTime is absent,
        // the current time is the default and the result is 1. Example: a RegTime at 23:00 UTC and
        // a call at 01:00 UTC the next day differ by one day number, giving 2.
        int channelID = Util.getChannelID(context);
        long curTime = new Date().getTime() / 1000;
        // Integer.parseInt throws if the stored RegTime is not numeric.
        int timeStamp = Integer.parseInt(Util.getValueForKey(context, "RegTime", ""+curTime));
        gActDay = (int) (curTime / (24 * 3600)) - timeStamp/(24*3600) + 1;
        // The clamp keeps the value at least 1 if the device clock is earlier than RegTime.
        if(gActDay<1) gActDay = 1;
        //用户自定义分群
        GMConfigUserInfoForSegment userInfoForSegment = new GMConfigUserInfoForSegment();
        // The segment uses fixed user values; only the channel and the custom regDay vary.
        userInfoForSegment.setUserId("msdk_user");
        userInfoForSegment.setGender("male");
        userInfoForSegment.setChannel(""+channelID);//锚点渠道
        userInfoForSegment.setSubChannel("" + channelID);//子渠道
        userInfoForSegment.setAge(999);
        userInfoForSegment.setUserValueGroup("msdk-demo-user-value-group");
        Map<String, String> map = new HashMap<>();
        // regDay carries gActDay, the days since first launch, not the value passed to
        // setCustParams.
        map.put("regDay", "" + gActDay);//玩家注册的时间(天)
        userInfoForSegment.setCustomInfos(map);
        return new GMAdConfig.Builder()
                .setAppId(appId)//聚合广告平台id
                .setAppName("示例自投游戏")//聚合广告平台应用名称
                .setDebug(false)
                .setPublisherDid(getAndroidId(context))
                .setOpenAdnTest(false)//是否启动监控广告接入合法性，根据aid获取广告源
                .setConfigUserInfoForSegment(userInfoForSegment)
                .setPangleOption(new GMPangleOption.Builder()
                        .setIsPaid(false)
                        .setTitleBarTheme(1)
                        .setAllowShowNotify(true)
                        .setAllowShowPageWhenScreenLock(true)
                        .setDirectDownloadNetworkType(4, 3)
                        .setIsUseTextureView(true)
                        .setNeedClearTaskReset()
                        .setKeywords("")
                        .build())

                .build();
    }

    /**
     * Replays load requests queued while the mediation config was still loading. Types 1 and 2
     * both load the rewarded video; one load serves them all, as each load replaces the ad object
     * and a second would leave a waiting show with an ad that is not ready.
     */
    private static GMSettingConfigCallback mSettingConfigCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            //加载广告
            for (Integer type: gPrepLoadAdType) {
               if(type==1 || type==2){
                    loadVideoAd(gVideoAdId);
                    break;
                }
           }
           // Clearing after the loop stops the same requests from being replayed on a later config
           // callback; queued types other than 1 and 2 are dropped.
           gPrepLoadAdType.clear();
        }
    };

    /**
     * Returns null if the secure-settings lookup throws.
     */
    private static String getAndroidId(Context context) {
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    /**
     * Parses the XML once and caches it. Each start tag other than root adds its name and text to
     * gSdkConfigMap. A missing key returns an empty string.
     */
    private static String getSDKConfigForKey(Context context, String key) {
        String sRet = null;
        if (gSdkConfigMap == null) {
            XmlResourceParser parser = null;
            try {
                parser = context.getResources().getXml(R.xml.sdk_config_msdk);
                // A null parser returns null without creating the cache, so the next call tries
                // again.
                if (parser == null) return null;
                // The map is created before parsing, so if an exception stops the parse, the
                // entries read so far stay cached and the file is not parsed again.
                gSdkConfigMap = new HashMap<>();
                int eventType = parser.getEventType();
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        String sTag = parser.getName();
                        if (!sTag.equals("root")) {
                            // nextText moves the parser to the element's end tag, and parser.next
                            // then continues with the following element.
                            gSdkConfigMap.put(parser.getName(), parser.nextText());
                        }
                    }
                    eventType = parser.next();
                }
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            } finally {
                if (parser != null) parser.close();
            }
        }
        if (gSdkConfigMap != null && gSdkConfigMap.get(key) != null)
            sRet = gSdkConfigMap.get(key);
        if (sRet == null) sRet = "";
        return sRet;
    }

    /**
     * Sets the registration day for the log lines; the channel is only stored.
     */
    public static void setCustParams(int regDay, int channel) {
        gRegDay = regDay;
        gChannel = channel;
    }

    /**
     * Builds the JSON event sent to the game. org.json putOpt skips null values, so errorMsg and
     * addInfo are left out when null.
     */
    public static void SendMsg(String eventKey, int adType, int code, String message, JSONObject addInfo) {
        JSONObject d = new JSONObject();
        try {
            d.putOpt("module", "ad");
            d.putOpt("sdkName", "QttAd");
            d.putOpt("eventKey", eventKey);
            d.putOpt("code", code);
            d.putOpt("positionId", gPositionId);
            d.putOpt("sdkId", gSdkId);
            d.putOpt("adType", adType);
            d.putOpt("taskId", 0);
            d.putOpt("addInfo", addInfo);
            d.putOpt("errorMsg", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaToGame.sendToGame(d);
    }
    /**
     * Posts one semicolon-separated line to the log URL from JNI. The type codes used here are
     * 2003 for a reward, 2004 for an ad shown and 2005 for an error.
     */
    private static void sendAdLog(int type, int positionId, int adType,String errorMsg, JSONObject addInfo){
        String logUrl = JNI.gLogUrl;
        String version = JNI.gVersion;
        int userId = JNI.gUserId;
        int channelId = JNI.device_getChannelId();
        gProId++;
        SimpleDateFormat formatter = new SimpleDateFormat();
        formatter.applyPattern("yyyy-MM-dd HH:mm:ss");
        String timeStr = formatter.format(new Date());
        if(errorMsg==null) errorMsg = "";
        // Example: position 3, adType 1 and an empty message give "3;1;12;".
        String msg = String.format("%d;%d;%d;%s",positionId,adType, gSdkId,errorMsg);  //positionId;adType;sdkId;msg
        if(addInfo!=null){
            String ecpmKey = addInfo.optString("preEcpm");
            String platformId = addInfo.optString("ptfId");
            String ritId = addInfo.optString("ritId");
            String request_id = "";
            // With addInfo, the ecpm, gActDay, gRegDay, platform id, rit id and an always-empty
            // request id are appended, so the line ends with a semicolon.
            msg = String.format("%s;%s;%d;%d;%s;%s;%s",msg,ecpmKey, gActDay, gRegDay,platformId,ritId,request_id);
        }
        // The final line is the time, sequence number, type and message, for example
        // "…;10001;2004;3;1;12;…".
        String logMsg = timeStr+";"+gProId+";"+type+";"+msg;

        List<String> events = new ArrayList<>();
        events.add(logMsg);
        JSONObject bodyJson = new JSONObject();
        // The body object is sent as a string inside the request, next to a seconds timestamp and
        // an empty sign.
        try {
            long timestamp = new Date().getTime()/1000;
            bodyJson.putOpt("uid", userId);
            bodyJson.putOpt("ver", version);
            bodyJson.putOpt("chn", channelId);
            bodyJson.putOpt("uuid", "user_uuid");
            bodyJson.putOpt("events", new JSONArray(events));
            JSONObject reqJson = new JSONObject();
            reqJson.putOpt("tp", timestamp);
            reqJson.putOpt("sign", "");
            reqJson.putOpt("body", bodyJson.toString());
            NetUtil.httpPost(logUrl,reqJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Posts the toast to the UI thread, so it can be called from any thread once init has set
     * context.
     */
    private static void showToast(String msg) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 广告接口实现 **/
    //原生广告
    public static void showNative(int positionId, double x, double y, double w, double h) {
        Log.i(TAG, "showNative" + positionId);
    }

    public static void setNativeVisible(int positionId, boolean visible)
    {

    }
    public static void clearNative(int positionId) {

    }
    public static void loadNative(){
        Log.i(TAG,"loadNative => "+gNativeAdId);
    }

    //开屏广告
    private static GMSplashAd mTTSplashAd;
    /**
     * Show failure, skip and dismiss all remove the overlay, so the game is uncovered whatever
     * ends the splash.
     */
    private static GMSplashAdListener mSplashAdListener = new GMSplashAdListener() {
        @Override
        public void onAdClicked() {
            Log.d(TAG, "onAdClicked");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdShowFail(AdError adError) {
            Log.d(TAG, "onAdShowFail");
            removeSplashView();
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            removeSplashView();
        }

        @Override
        public void onAdDismiss() {
            Log.d(TAG, "onAdDismiss");
            removeSplashView();
        }
    };

    /**
     * On the UI thread, the overlay is added to the root frame before the ad loads, so it covers
     * the game for up to the 4000 ms timeout. A load failure or timeout removes it, and a
     * successful load shows the ad inside the overlay.
     */
    public static void loadAndShowSplash() {
        Log.d(TAG, "开屏广告加载" + gSplashAdId);
        gPositionId = 0;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                splashLayout = (RelativeLayout) LayoutInflater.from(context.getApplication()).inflate(R.layout.gdt_splash_layout, null);
                container = (ViewGroup) splashLayout.findViewById(R.id.gdt_app_layout);
                mMainView.addView(splashLayout);    //启动开屏页面

                // Each call replaces the splash ad object, and the listener and load callback
                // below work on this newest one.
                mTTSplashAd = new GMSplashAd(context, gSplashAdId);//穿山甲单独开屏广告位id
                //设置开屏监听
                mTTSplashAd.setAdSplashListener(mSplashAdListener);
                //声明开屏广告请求参数信息 GMAdSlotSplash
                GMAdSlotSplash slotSplash = new GMAdSlotSplash.Builder()
                        .setImageAdSize(1080, 1920)
                        .setTimeOut(4000)
                        .setSplashButtonType(1)
                        .setDownloadType(1)
                        .build();
                //加载开屏广告
                mTTSplashAd.loadAd(slotSplash,null, new GMSplashAdLoadCallback() {
                    @Override
                    public void onSplashAdLoadFail(AdError adError) {
                        //开屏广告加载失败回调
                        Log.e(TAG + "_开屏广告播放失败", adError.message);
                        removeSplashView();
                    }

                    @Override
                    public void onSplashAdLoadSuccess() {
                        //开屏广告获取成功但未必播放成功回调
                        if (mTTSplashAd != null) {
                            mTTSplashAd.showAd(splashLayout);//展示
                        }
                    }

                    @Override
                    public void onAdLoadTimeout() {
                        //开屏广告加载超时回调
                        Log.e(TAG + "_开屏广告播放超时", "超时");
                        removeSplashView();
                    }
                });
            }
        });
    }
    /**
     * Clears the reference after removal, so a second call from another callback does nothing.
     */
    private static void removeSplashView() {
        if (splashLayout != null) {
            mMainView.removeView(splashLayout);
            splashLayout = null;
        }
    }
    //全屏视频
    public static void loadFullVideo(final int positionId){

    }
    public static void showFullVideo(final int positionId, final int posY) {

    }

    //视频广告
    private static GMRewardAd mttRewardAd;
    /**
     * mVideoCallCount counts show requests since the last play; mVideoStatus is set to -1 after a
     * failed load.
     */
    private static int mVideoCallCount = 0, mVideoStatus = 0;   //'0=unload, 1=readlying, 2=loaded, -1=error',
    private static GMRewardedAdLoadCallback mTTRewardedAdLoadListener = new GMRewardedAdLoadCallback() {
        @Override
        public void onRewardVideoLoadFail(AdError adError) {
            Log.e(TAG, "load RewardVideo ad error : " + adError.code + ", " +adError.message);
            mVideoStatus = -1;
            // Only a load that a show request is waiting for reports its failure; a silent preload
            // just records -1, so the next loadAndShowVideo starts a new load.
            if(mAutoShowVideo) {
                SendMsg("ad_error", 1, 501, adError.message+"("+adError.code+")", null);    //ad_error -> 加载失败
                sendAdLog(2005, gPositionId, 1, adError.message+"("+adError.code+")", null);
            }
        }

        @Override
        public void onRewardVideoAdLoad() {
            Log.e(TAG, "load RewardVideo ad success!");
        }

        @Override
        public void onRewardVideoCached() {
            Log.d(TAG, "onRewardVideoCached....缓存成功");
            mVideoStatus = 2;
            // If a show request is waiting, the video plays as soon as it is cached, and the
            // request count is reset.
            if(mAutoShowVideo && mttRewardAd!=null) {
                mVideoCallCount = 0;
                mttRewardAd.setRewardAdListener(mTTRewardedAdShowListener);
                mttRewardAd.showRewardAd(context);
            }
        }
    };
    private static GMRewardedAdListener mTTRewardedAdShowListener = new GMRewardedAdListener(){

        @Override
        public void onRewardedAdShow() {
            Log.d(TAG, "onRewardedAdShow");
            /** 获取该广告的 ECPM 信息 */
            String preEcpm = mttRewardAd.getPreEcpm();
            //获取流量方 id
            int platformId = mttRewardAd.getAdNetworkPlatformId();
            //获取代码位 id
            String ritId = mttRewardAd.getAdNetworkRitId();
            JSONObject addInfo = new JSONObject();
            try{
                addInfo.putOpt("preEcpm", preEcpm);
                addInfo.putOpt("ptfId", platformId);
                addInfo.putOpt("ritId", ritId);
                addInfo.putOpt("unit", 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SendMsg("ad_showed", 1, 200, null, addInfo);
            sendAdLog(2004, gPositionId, 1, "",addInfo);
        }

        @Override
        public void onRewardClick() {
            Log.d(TAG, "onRewardClick");
            SendMsg("ad_clicked", 1, 200, null, null);
        }

        @Override
        public void onRewardedAdClosed() {
            Log.d(TAG, "onRewardedAdClosed");
            SendMsg("ad_closed", 1, 200, null, null);
            // Closing starts a silent preload, so the next show request can play at once.
            loadVideo(false);       //加载新的视频广告
        }

        @Override
        public void onVideoComplete() {
            Log.d(TAG, "onVideoComplete");
            SendMsg("ad_playend", 1, 200, null, null);
        }

        @Override
        public void onVideoError() {
            Log.d(TAG, "onVideoError");
            SendMsg("ad_error", 1, 500, "video show error", null);
            sendAdLog(2005, gPositionId, 1, "video show error",null);
        }

        @Override
        public void onRewardedAdShowFail(AdError adError) {
            Log.d(TAG, "onRewardedAdShowFail:"+adError.code+", msg="+adError.message);
            SendMsg("ad_error", 1, 501, "video show error(retry more time)", null);
            sendAdLog(2005, gPositionId, 1, "video show error(retry more time)",null);
        }

        @Override
        public void onSkippedVideo() {
        }

        @Override
        public void onRewardVerify(RewardItem rewardBundleModel) {
            Log.d(TAG, "onRewardVerify");
            SendMsg("ad_award", 1, 200, null, null);
            sendAdLog(2003, gPositionId, 1, "", null);
        }
    };
    private static void loadVideoAd(String adId){
        // Marks a load in progress and replaces mttRewardAd, so isReady refers to this new request
        // until it is cached.
        mVideoStatus = 1;       //1=readlying,
        mttRewardAd = new GMRewardAd(context, adId);
        Map<String, String> customData = new HashMap<String, String>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");

        GMAdSlotRewardVideo adSlotRewardVideo = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(0)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())//设置广点通的个性化option
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())//设置百度的个性化
                .setCustomData(customData)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123") //此方法设置用户的唯一Id
                .setUseSurfaceView(true) //设置使用SurfaceView播放视频
                .setOrientation(1)
                .build();
        // The result reaches mTTRewardedAdLoadListener, which sets the status to 2 or -1.
        mttRewardAd.loadAd(adSlotRewardVideo, mTTRewardedAdLoadListener);
    }
    /**
     * If the config is loaded and the ad is ready, it plays. Otherwise the call waits for
     * auto-show and reloads only when no load is running or after more than three calls. Example:
     * while a load is in progress, calls 1 to 3 wait and call 4 starts a new load.
     */
    public static void loadAndShowVideo(int positionId) {
        gPositionId = positionId;
        mVideoCallCount += 1;
        if(GMMediationAdSdk.configLoadSuccess()) {
            //展示广告
            if (mttRewardAd != null && mttRewardAd.isReady()) {
                showVideo();
            } else {
                showToast("广告正在加载中，再等一下下 ^_^");
                mAutoShowVideo = true;
                if(mVideoStatus != 1 || mVideoCallCount>3){
                    loadVideo(true);       //如果未在加载中或超过3次调用，重新加载
                }
            }
        }
        else{
            // Before the config loads, the request is queued, and configLoad starts the load that
            // auto-shows once cached.
            mAutoShowVideo = true;
            gPrepLoadAdType.add(1);
        }
    }

    /** Releases the rewarded ad, so it is not played; the next show loads a new one. */
    public static boolean clearVideo(String videoId, int adType) {
        // Both arguments are ignored; status 0 makes the next loadAndShowVideo start a new load.
        if (mttRewardAd != null) {
            mttRewardAd.destroy();
            mttRewardAd = null;
        }
        mVideoStatus = 0;
        return true;
    }

    /** Plays the preloaded video; nothing without one. */
    public static void showVideo() {
        if (mttRewardAd == null) {
            return;
        }
        // Playing resets the count that loadAndShowVideo uses to decide on a reload.
        mVideoCallCount = 0;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mttRewardAd.setRewardAdListener(mTTRewardedAdShowListener);
                mttRewardAd.showRewardAd(context);
            }
        });
    }

    public static void loadVideo(boolean autoShow) {
        Log.i(TAG, "loadVideo autoShow = " + autoShow);
        // The flag is set at once, before the load is posted to the UI thread, so it also decides
        // what a load already in progress does when it finishes.
        mAutoShowVideo = autoShow;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(GMMediationAdSdk.configLoadSuccess()) {
                    loadVideoAd(gVideoAdId);
                }
                else{
                    // Each call made before the config loads adds an entry, but configLoad replays
                    // them as a single load.
                    gPrepLoadAdType.add(1);
                }
            }
        });
    }

    //插屏
    public static void loadInterstitial(final int positionId) {

    }

    public static void showInterstitial(final int positionId, final int posY) {

    }

    static public void loadAndShowInterstitial(int positionId, int posY) {

    }

    /** 多多cpl任务墙 **/
    public static void showCPLAdList() {
        // Passes the user id from JNI as a string; the task-wall SDK is started only when initSDk
        // found its id and secret.
        DyAdApi.getDyAdApi().jumpAdList(context,""+JNI.gUserId, 0);
    }

    /** 释放广告对象 **/
    public static void clearAll() {
        // On the UI thread, this releases the rewarded ad and resets its status, destroys the
        // splash ad and removes its overlay.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                clearVideo(null, 0);
                if (mTTSplashAd != null) {
                    mTTSplashAd.destroy();
                    mTTSplashAd = null;
                }
                removeSplashView();
            }
        });
    }
}

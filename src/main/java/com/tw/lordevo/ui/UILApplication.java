/*
 * Sets up process-wide state when the app starts and holds it for the rest of the code. onCreate
 * stores the singleton and the application context in static fields, then prepares utilities,
 * key-value storage and the cookie store. It then calls initDelay, which configures the HTTP
 * clients, crash reporting, the WeChat API, the customer-service chat SDK, the map privacy flags
 * and sharing, but only when the "first_use" preference equals 1. Login state is nothing more than
 * whether appUserBean is set. A static block registers the default pull-to-refresh header before
 * any instance exists.
 */
package com.tw.lordevo.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.MapsInitializer;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.OnMessageItemClickListener;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.customization.action.AlbumAction;
import com.qiyukf.unicorn.api.customization.action.BaseAction;
import com.qiyukf.unicorn.api.customization.action.CameraAction;
import com.qiyukf.unicorn.api.customization.input.ActionListProvider;
import com.qiyukf.unicorn.api.customization.input.ActionPanelOptions;
import com.qiyukf.unicorn.api.customization.input.InputPanelOptions;
import com.qiyukf.unicorn.api.customization.msg_list.MsgCustomizationRegistry;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.entity.AppUserBean;
import com.tw.lordevo.anew.kefu.CustomProductAttachment;
import com.tw.lordevo.anew.kefu.CustomProductHolder;
import com.tw.lordevo.anew.kefu.MsgParser;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.view.GlideImageLoader;
import com.vondear.rxtool.RxTool;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.cache.model.CacheMode;
import com.zhouyou.http.cookie.CookieManger;
import com.zhouyou.http.model.HttpHeaders;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

import org.jivesoftware.smack.XMPPConnection;

public class UILApplication extends Application {
    /**
     * Set in onCreate, so getInstance returns null before then.
     */
    private static UILApplication application;
    private int move_item;
    public IWXAPI wxApi;
    public static  XMPPConnection xmppConnection;
    private final String appKey = "YOUR_UNICORN_APP_KEY";
    private CookieManger cookieManger;
    private AppUserBean appUserBean;
    public static boolean hasCoupon;

    public static UILApplication getInstance() {
        return application;
    }

    /**
     * Logged in means an AppUserBean has been stored through setAppUserBean, and nothing here
     * checks its contents.
     */
    public boolean isLogin() {
        if (appUserBean != null) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLoginAndGo() {
        if (appUserBean != null) {
            return true;
        } else {
            // When no user is set, this also opens the login screen and still returns false, so
            // callers should stop their own action.
            ActivityUtils.startActivity(LoginActivity.class);
            return false;
        }
    }

    /**
     * Assigned in onCreate. The chat action panel built in options() reads it for its text
     * colours.
     */
    public static Context context;
    /**
     * Holds the options last built by options(), so they stay reachable after Unicorn.init. It is
     * null until initDelay has run with first_use equal to 1.
     */
    public static YSFOptions ysfOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Utils.init(this);
        MMKV.initialize(this);
        // The cookie store must exist before initDelay, because initEasyHttp hands it to EasyHttp.
        // If it were created later, EasyHttp would receive null.
        cookieManger = new CookieManger(this);
        Log.i("UILApplication", "onCreate");
        context = getApplicationContext();
        initDelay();
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
    }


    /***
     * 延迟初始化
     */
    public void initDelay() {
        // Every SDK setup below depends on this preference. With any other value none of it runs,
        // wxApi stays null and ysfOptions is not built until initDelay is called again.
        if (PreferencesUtils.getSharePreInt(this, "first_use") == 1) {
            initWx();
            initOkGo();
            initEasyHttp();
            // Crash reporting starts with its debug flag set to false.
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            // options() is evaluated as an argument, so ysfOptions is filled in during this call.
            Unicorn.init(this, appKey, options(), new GlideImageLoader(this));
            MsgCustomizationRegistry.registerMessageViewHolder(CustomProductAttachment.class, CustomProductHolder.class);
            // Both map privacy flags are set to true before the map SDK is used.
            MapsInitializer.updatePrivacyShow(this, true, true);
            MapsInitializer.updatePrivacyAgree(this, true);
            RxTool.init(this);
            ShareUtils.init(this);
        }
    }

    /**
     * 设置app baseurl
     */
    public void setAppBaseUrl() {
        //header不支持中文，不允许有特殊字符
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", "android;");
        // The base URL and the User-Agent header "android;" are applied only when
        // BaseHost.baseUrlHost is non-empty. Otherwise EasyHttp keeps its earlier settings.
        if (MyStringUtils.isNotEmpty(BaseHost.baseUrlHost)) {
            EasyHttp.getInstance().setBaseUrl(BaseHost.baseUrlHost).addCommonHeaders(headers);
        }
    }

    /**
     * 初始化easyhttp
     */
    private void initEasyHttp() {
        // This is the global EasyHttp setup. It uses a read timeout of 60 * 1000 = 60 000 ms, no
        // retries, no caching by default, a disk cache limit of 100 * 1024 * 1024 = 104 857 600
        // bytes, debug logging under the tag "EasyHttp" and the cookie store created in onCreate.
        EasyHttp.init(this);
        EasyHttp.getInstance()
                .setBaseUrl(BaseHost.baseUrlHost)
                .debug("EasyHttp", true)
                .setReadTimeOut(60 * 1000)//毫秒
                .setWriteTimeOut(60 * 100)
                .setConnectTimeout(60 * 100)
                .setRetryCount(0)
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)

                .setCacheDiskConverter(new SerializableDiskConverter())
                .setCacheMaxSize(100 * 1024 * 1024)
                .setCacheVersion(1)
                .setCookieStore(cookieManger);
    }

    private void initOkGo() {
        // OkGo gets its own OkHttpClient, separate from EasyHttp's. It logs full request and
        // response bodies at INFO level and uses 60 000 ms read, write and connect timeouts.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        // Unlike EasyHttp, OkGo retries a failed request up to 3 times, and its cache is also off.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(com.lzy.okgo.cache.CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(3);
    }

    private void initWx() {
        // The same app id is used to create the API object and to register the app.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    private YSFOptions options() {
        // Builds the chat SDK options, and the same object is also kept in the static ysfOptions.
        YSFOptions options = new YSFOptions();
        options.sdkEvents = new SDKEvents();
        options.sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int type) {
                // 5: permission request event
                if (type == 5) {
                    return new DemoRequestPermissionEvent();
                }
                // Every other event type gets no custom handler.
                return null;
            }
        };
        // 设置状态栏通知的小图标
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.statusBarNotificationConfig.notificationSmallIconId = R.drawable.ic_launcher;
        options.onBotEventListener = new OnBotEventListener() {
            @Override
            public boolean onUrlClick(Context context, String src) {
                // 机器人的链接指向函数
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(src)));
                return true;
            }
        };
        options.inputPanelOptions = new InputPanelOptions();
        options.inputPanelOptions.showActionPanel = true;
        options.inputPanelOptions.actionPanelOptions = new ActionPanelOptions();
        // The action panel offers two entries, album then camera, and both use black text taken
        // from the static application context.
        options.inputPanelOptions.actionPanelOptions.actionListProvider = new ActionListProvider() {

            @Override
            public List<BaseAction> getActionList() {
                List<BaseAction> actionList = new ArrayList<>();
                AlbumAction albumAction = new AlbumAction(R.drawable.ysf_ic_action_album, R.string.ysf_action_Album);
                albumAction.setActionFontColor(ContextCompat.getColor(context, R.color.black));
                actionList.add(albumAction);

                CameraAction cameraAction = new CameraAction(R.drawable.ysf_ic_action_camera, R.string.ysf_action_camera);
                cameraAction.setActionFontColor(ContextCompat.getColor(context, R.color.black));
                actionList.add(cameraAction);
                return actionList;
            }
        };
        options.onMessageItemClickListener = new OnMessageItemClickListener() {
            @Override
            public void onURLClicked(Context context, String url) {
                if (MyStringUtils.isNotEmpty(url)) {
                    Log.i("sx", url);
                    // The product id is the text after the last '&', so for "...&id=5&1234" it is
                    // "1234". A URL without '&', or one ending in '&' so the id is empty, opens
                    // nothing. The goods screen receives status 1 and is_common 1 along with the
                    // id.
                    if (url.contains("&")) {
                        String id = url.substring(url.lastIndexOf("&") + 1);
                        if (MyStringUtils.isNotEmpty(id)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("productid", id);
                            bundle.putInt("status", 1);
                            bundle.putInt("is_common", 1);
                            ActivityUtils.startActivity(bundle, ShowGoodsActivity.class);
                        }
                    }
                }
            }
        };
        options.customProductParser = MsgParser.getInstance();
        ysfOptions = options;
        return options;
    }

    public int getMove_item() {
        return move_item;
    }

    public void setMove_item(int move_item) {
        this.move_item = move_item;
    }

    public AppUserBean getAppUserBean() {
        return appUserBean;
    }

    public void setAppUserBean(AppUserBean appUserBean) {
        this.appUserBean = appUserBean;
    }


    static {
        // Runs once when the class is loaded, before onCreate. Every SmartRefreshLayout that does
        // not set its own header then gets a MaterialHeader coloured with main_color.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                MaterialHeader materialHeader = new MaterialHeader(context);
                materialHeader.setColorSchemeResources(R.color.main_color);
                return materialHeader;
            }
        });
    }
}

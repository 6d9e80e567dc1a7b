/*
 * Holds the app's runtime configuration: login fields restored from shared preferences, server and
 * service URLs read from string resources, locale and device details, and storage folders created
 * on external storage. loadConfig must run first, with an Activity as context, because it fills
 * the URLs, resets the sub-app map, creates the folders and then calls loadDeviceInfo, which casts
 * the context to Activity. The URL helpers then build request addresses. getActionUrl routes an
 * action to a per-service base taken from the list given to setServiceUrls. setSubActionUrl and
 * getSubAppGuid keep a map from normalized sub-app URLs to guids, with tmpSubAppUrl naming the
 * current one.
 */
package com.tw.lordevo.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.util.TWLog;
import com.tw.lordevo.utils.RSAUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class TWConfig {

  String AndroidappVersion;

  private String mCapId;

  private HashMap<String, String> hmSubAppInfo;
  public String DeviceId;
  public String AppVersion;
  public String OsName;
  public String OsVersion;

  public int ScreenWidth;
  public int ScreenHeight;
  public String ScreenSize;


  public String MemberRank;   //会员级别
  public String UserName;
  public String UserPass;
  public String NickName;
  public String User_Private;
  public String EntCode;
  public int MyWsId;
  public String Logo;
  public String Mobile;

  public boolean IsPartner;

  public boolean AutoLogin;
  public boolean SavePass;
  public boolean SaveLocal;

  public String LoginGuid;

  public String PersonId;
  public String ParTner;
  public int HeaderBgColor;
  public int HeaderFontColor;
  public int FootBgColor;


  public int LocId;
  public int SaleOrg_Id;
  public String Seller;

  public String Language;

  private String mServerUrl;
  private String mUnLoginServerUrl;
  private String mLang;
  private String mDownLoadUrl;
  private String mRegisterUrl;
  private String mAddressUrl;
  /**
   * 当前使用的ActionUrl
   */
  private String mActionUrl;

  /**
   * 当进行业务跳转时将下一跳URL暂时保存于此
   */
  private String tmpSubAppUrl;

  public String Company_Info_Id;
  public boolean Sign_Company;

  private String sign_key;

  String mCachePath;

  String mImagePath;
  String mZipImagePath;

  String mCommodityPath;
  private String UserId;

  private String mApp_File_Upload_Url;

  Context mContext;
  String mUserAgent;

  public int SSLListerPort;
  public int HTTPPort;

  private ArrayList<TWDataInfo> mServiceUrls;

  String mMailPath;

  /**
   * Returns an empty string unless both the user id and sign_key are non-empty. Otherwise it
   * encrypts "userId@currentMillis" with the RSA public key built from sign_key and removes line
   * breaks. For example, user 42 at millisecond 1000 encrypts "42@1000", so the plaintext changes
   * with the clock on each call.
   */
  public String getToken() {
    return MyStringUtils.isNotEmpty(UserId, sign_key) ? RSAUtil.publicEncrypt(UserId + "@" + System.currentTimeMillis(), RSAUtil.getPublicKey(sign_key)).replaceAll("\n", "") : "";
  }


  public void setSign_key(String sign_key) {
    this.sign_key = sign_key;
  }

  public String getSign_key() {
    return sign_key;
  }

  public void setUserId(String userId) {
    this.UserId = userId;
  }

  public String getUserId() {
    return UserId;
  }

  public String getCurUserId() {
    return UserId;
  }

  public Context getMcontext() {
    return mContext;
  }

  public void setUploadUrl(String url) {
    mApp_File_Upload_Url = url;
  }

  public String getUploadUrl() {
    return mApp_File_Upload_Url;
  }

  /**
   * Later URL and path getters depend on this call. URL strings are looked up by resource name in
   * the app's own package, so a missing resource name gives identifier 0 and getString throws
   * Resources.NotFoundException.
   */
  public void loadConfig(Context ctx) {

    DeviceId = "DE3C4D5FF";

    mContext = ctx;

    String tmpName, tmpPwd, entCode;
    SharedPreferences pf = ctx.getSharedPreferences("lordevo_data", 0);
    tmpName = pf.getString("username", "");
    String pack = ctx.getPackageName();
    // Only non-empty stored values overwrite the fields, so earlier values survive when nothing
    // was saved.
    if (tmpName.length() != 0) {
      UserName = tmpName;
    }
    tmpPwd = pf.getString("userpass", "");
    if (tmpPwd.length() != 0) {
      UserPass = tmpPwd;
    }
    entCode = pf.getString("entcode", "");
    if (entCode.length() != 0) {
      EntCode = entCode;
    }
    Resources res = ctx.getResources();
    mServerUrl = ctx.getString(res.getIdentifier("url_server", "string", pack));
    if (!mServerUrl.endsWith("/")) {
      mServerUrl = mServerUrl + "/";
    }
    mUnLoginServerUrl = ctx.getString(res.getIdentifier("url_unLogin_server", "string", pack));
    if (!mUnLoginServerUrl.endsWith("/")) {
      mUnLoginServerUrl = mUnLoginServerUrl + "/";
    }
    mRegisterUrl = ctx.getString(res.getIdentifier("url_register", "string", pack));
    // The address book URL joins the raw url_server string with the search path, not the
    // slash-normalized mServerUrl.
    mAddressUrl = ctx.getString(res.getIdentifier("url_server", "string", pack));
    mAddressUrl += ctx.getString(res.getIdentifier("url_addbooksearch", "string", pack));
    mDownLoadUrl = ctx.getString(res.getIdentifier("url_dowload", "string", pack));
    Sign_Company = false;
    Company_Info_Id = "";
    // Language stays "zh" unless the resource locale's language starts with "en" or "vi"; for
    // example, "vi" gives "vi" and "fr" gives "zh".
    String lang = ctx.getResources().getConfiguration().locale.getLanguage().toLowerCase();
    Language = "zh";
    AndroidappVersion = ctx.getString(res.getIdentifier("app_rev", "string", pack));
    if (lang.startsWith("en")) {
      Language = "en";
    } else if (lang.startsWith("vi")) {
      Language = "vi";
    }
    // Internal app storage with a trailing separator; TWDownloadCache keeps its index file here.
    mStorePath = ctx.getFilesDir().getAbsolutePath() + File.separator;
    // The action URL starts equal to the server URL; setServerUrl keeps the two in step later.
    mActionUrl = mServerUrl;
    // Resets the sub-app guid map, so calling loadConfig again drops the earlier entries.
    initSubAppList();

    // mMediaPath is reset to null and is filled, together with the html, image, zip image, mail
    // and commodity folders, only when external storage exists and is mounted. Otherwise those
    // getters return null, or the values from an earlier call.
    mMediaPath = null;

    File file = Environment.getExternalStorageDirectory();

    if (file != null && file.exists() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
      mMediaPath = file.getAbsolutePath();
      mMediaPath += File.separator;
      mMediaPath += "cloudwpool";
      // Subfolders are made with mkdir, which needs the parent to exist, so the base media folder
      // is created before them.
      file = new File(mMediaPath);
      if (!file.exists()) {
        file.mkdir();
      }

      mMediaPath += File.separator;
      mHtmlPath = mMediaPath;
      mHtmlPath += "tohtm";
      file = new File(mHtmlPath);
      if (!file.exists()) {
        file.mkdir();
      }
      // Every folder path keeps a trailing separator so file names can be appended directly.
      mHtmlPath += File.separator;


      mImagePath = mMediaPath;
      mImagePath += "tmpimage";
      file = new File(mImagePath);
      if (!file.exists()) {
        file.mkdir();
      }
      mImagePath += File.separator;

      mZipImagePath = mMediaPath;
      mZipImagePath += "tmpzipimage";
      file = new File(mZipImagePath);
      if (!file.exists()) {
        file.mkdir();
      }
      mZipImagePath += File.separator;

      mMailPath = mMediaPath;
      mMailPath += "mail";
      file = new File(mMailPath);
      if (!file.exists()) {
        file.mkdir();
      }
      mMailPath += File.separator;

      mCommodityPath = mMediaPath;
      mCommodityPath += "commodity";
      file = new File(mCommodityPath);
      if (!file.exists()) {
        file.mkdir();
      }
      mCommodityPath += File.separator;
    }
    // Runs last because it needs mContext, which is set above.
    loadDeviceInfo();
  }

  public String getCommodityPath() {
    return mCommodityPath;
  }

  public String getImagePath() {
    return mImagePath;
  }

  public String getmailPath() {
    return mMailPath;
  }

  public String getZipImagePath() {
    return mZipImagePath;
  }

  /**
   * Gives an empty string instead of null when loadConfig has not set the version.
   */
  public String getAndroidappVersion() {
    if (AndroidappVersion == null) {
      AndroidappVersion = "";
    }
    return AndroidappVersion;
  }

  /**
   * Creates the map on first use and clears it afterwards. getSubGuId and exitsSubActionUrl read
   * the map without a null check, so this method must run before them.
   */
  public void initSubAppList() {
    if (hmSubAppInfo == null)
      hmSubAppInfo = new HashMap<String, String>();
    else
      hmSubAppInfo.clear();
  }

  public String getSubGuId(String url) {
    if (url.indexOf("http://") == -1) {
      url = "http://" + url;
    }
    if (url.endsWith("/")) {
      url += "jsp/?";
    } else {
      url += "/jsp/?";
    }

    if (hmSubAppInfo.containsKey(url)) {
      String strGuid = hmSubAppInfo.get(url);
      return strGuid.toLowerCase();
    }
    return null;
  }

  public boolean exitsSubActionUrl(String url) {
    return hmSubAppInfo.containsKey(url);
  }

  public void setSubActionUrl(String url, String guid) {

    if (url == null || url.length() == 0) {
      return;
    }


    if (url.indexOf("http://") == -1) {
      url = "http://" + url;
    }

    if (url.endsWith("/")) {
      url += "jsp/?";
    } else {
      url += "/jsp/?";
    }
    setTmpSubAppUrl(url);
    hmSubAppInfo.put(url, guid);
  }

  /**
   * A login request gets LoginGuid. Any other request gets the guid for the current sub-app URL,
   * or null when no current URL is set or it has no entry.
   */
  public String getSubAppGuid(boolean islogin) {
    if (islogin) {
      return LoginGuid;
    } else {
      if (tmpSubAppUrl == null || tmpSubAppUrl.length() == 0 || hmSubAppInfo == null) {
        return null;
      }

      if (hmSubAppInfo.containsKey(tmpSubAppUrl)) {
        return hmSubAppInfo.get(tmpSubAppUrl);
      }

      return null;
    }
  }

  public String getSubAppUrl() {
    return tmpSubAppUrl;
  }

  /**
   * This is the only normalizer here that skips the suffix when the URL already ends with "?", so
   * passing a normalized URL leaves it unchanged. A null or empty URL clears the current one.
   */
  public void setTmpSubAppUrl(String url) {
    if (url == null || url.length() == 0) {
      tmpSubAppUrl = null;
      return;
    }

    if (url.indexOf("http://") == -1) {
      url = "http://" + url;
    }

    if (url.endsWith("/")) {
      url += "jsp/?";
    } else if (!url.endsWith("?")) {
      url += "/jsp/?";
    }

    tmpSubAppUrl = url;
  }

  public String getHtmlPath() {
    return mHtmlPath;
  }

  public String getStorePath() {
    return mStorePath;
  }

  public String getAddressBookUrl() {
    return mAddressUrl;
  }

  public String getMediaPath() {
    return mMediaPath;
  }

  public String getRegisterUrl() {
    return mRegisterUrl;
  }

  public String getActionUrl() {
    return mActionUrl;
  }

  public String getLang() {
    return mLang;
  }

  public String getLoginGuid() {
    return LoginGuid;
  }

  /**
   * 下载地址为空时使用服务器地址拼装，否则在其后拼装下载路径，缺少http://时在前面补上
   */
  public String getDownLoadUrl(String url) {
    if (url == null || url.length() == 0) {
      return mServerUrl + mDownLoadUrl;
    } else {
      if (url.indexOf("http://") == -1) {//是否包含http://
        url = "http://" + url + mDownLoadUrl;
      } else {
        url += mDownLoadUrl;
      }
    }
    return url;
  }

  public String getServerUrl() {
    return mServerUrl;
  }

  public String getUnLoginServerUrl() {
    return mUnLoginServerUrl;
  }

  /**
   * Scans the list from setServiceUrls in order. It returns the url of the first entry whose
   * servicename equals the name or, used as a regular expression, matches it. With no list, no
   * match or a null url, it falls back to the server URL, so the result is null only when
   * mServerUrl is.
   */
  public String getServiceUrl(String service) {
    String s = null;

    if (mServiceUrls != null) {
      Iterator<TWDataInfo> itr = mServiceUrls.iterator();
      TWDataInfo dif;
      String ss;

      while (itr.hasNext()) {
        dif = itr.next();
        ss = dif.getString("servicename");

        // For example, an entry with servicename "order.*" serves classid "order_list" through the
        // regex test.
        if (service.equals(ss) || service.matches(ss)) {
          s = dif.getString("url");
          break;
        }
      }
    }

    return (s != null ? s : getServerUrl());
  }

  /**
   * A null action returns the bare action URL. For "classid=abc&x=1" the classid is the text
   * between the 8-character prefix and the first '&', here "abc". Without an '&' it is the rest of
   * the string, and without the prefix it is the whole action.
   */
  public String getActionUrl(String action) {
    if (action == null)
      return mActionUrl;
    String classid = null;
    if (action.startsWith("classid=")) {
      int idx = action.indexOf('&');

      if (idx > 0) {
        classid = action.substring(8, idx);
      } else {
        classid = action.substring(8);
      }
    } else {
      classid = action;
    }

    String target = getServiceUrl(classid);

    if (target != null && !target.equalsIgnoreCase(mActionUrl)) {
      if (target.endsWith("/")) {
        return String.format("%sjsp/?%s", target, action);
      } else {
        return String.format("%s/jsp/?%s", target, action);
      }
    }

    return mActionUrl + action;
  }

  public int getMyWsId() {
    return MyWsId;
  }

  /**
   * A null URL, or one shorter than 5 characters, is ignored. An accepted URL gets a trailing
   * slash and also becomes the action URL.
   */
  public void setServerUrl(String url) {
    if (url != null && url.length() >= 5) {
      mServerUrl = url;
      if (!mServerUrl.endsWith("/")) {
        mServerUrl += "/";
      }
      mActionUrl = mServerUrl;
    }
  }

  /**
   * Copies into a new ArrayList, so later changes to the caller's list are not seen; a null
   * argument throws NullPointerException.
   */
  public void setServiceUrls(List<TWDataInfo> urls) {
    mServiceUrls = new ArrayList<TWDataInfo>(urls);
  }

  /**
   * mContext must be an Activity, because display metrics are read through its window manager; a
   * plain Context throws ClassCastException.
   */
  public void loadDeviceInfo() {
    OsVersion = "1.0.0";

    DisplayMetrics dm = new DisplayMetrics();
    ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

    ScreenWidth = dm.widthPixels;
    ScreenHeight = dm.heightPixels;
    // For example, a 1080 by 1920 display gives "1080x1920".
    ScreenSize = dm.widthPixels + "x" + dm.heightPixels;
    StringBuilder sb = new StringBuilder(8);

    // Built as language-country in lower case from the default Locale; zh_CN gives "zh-cn". This
    // differs from Language in loadConfig, which reads the resource configuration.
    sb.append(Locale.getDefault().getLanguage()).append('-');
    sb.append(Locale.getDefault().getCountry());
    mLang = sb.toString().toLowerCase();

    try {
      PackageManager manager = mContext.getPackageManager();
      PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
      AppVersion = info.versionName;
    } catch (PackageManager.NameNotFoundException ex) {
      AppVersion = "1.0";
      TWLog.error("CPCConfig loadDeviceInfo get app version error: ", ex);
    }
  }

  public String getConnectionUserAgent() {
    if (mUserAgent == null) {
      mUserAgent = "android;";
    }

    return mUserAgent;
  }

  /**
   * Computes the folder once and then returns the stored value. It uses a fixed folder under
   * mounted external storage, or else the app's internal cache dir. A "CPCCache" folder and a
   * trailing separator are added, and mkdirs creates any missing parents.
   */
  public String getCachePath() {
    StringBuilder sb;

    if (mCachePath == null) {
      sb = new StringBuilder(256);
      File sd = Environment.getExternalStorageDirectory();
      TWLog.getLog();
      TWLog.info(Environment.getExternalStorageState());
      if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && sd != null && sd.exists()) {
        sb.append(sd.getAbsolutePath());
        sb.append(File.separator);
        sb.append("sinocc");
        sb.append(File.separator);
        sb.append("cpcportal");
      } else {
        // This branch uses mContext, so loadConfig must have run when external storage is not
        // mounted.
        sb.append(mContext.getCacheDir().getPath());
      }

      sb.append(File.separator);
      sb.append("CPCCache");
      sd = new File(sb.toString());

      if (!sd.exists()) {
        sd.mkdirs();
      }

      sb.append(File.separator);
      mCachePath = sb.toString();
      TWLog.getLog();
      TWLog.info("Cache in: " + mCachePath);
    }

    return mCachePath;
  }

  String mStorePath;

  String mMediaPath;

  String mHtmlPath;

  public void setmCapId(String mCapId) {
    this.mCapId = mCapId;
  }

  public String getmCapId() {
    return mCapId;
  }

  public static String getAppCode() {
    return "tjb";
  }

  public static int getSytemType() {
    return 1;
  }
}

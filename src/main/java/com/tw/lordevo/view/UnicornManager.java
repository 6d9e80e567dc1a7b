/*
 * Static helpers around the Unicorn customer-service SDK. inToUnicorn opens the service activity
 * with a ConsultSource, optionally carrying a product card and a staff id, plus a shop logo taken
 * from the first POP session. setUiCustomization stores title-bar, input and avatar styling in
 * UILApplication.ysfOptions. setUnicornUserInfo builds a JSON user profile from TWConfig and
 * TWBiz.userimage and hands it to the SDK. The remaining methods pass straight through to Unicorn
 * or POPManager for unread counts, sessions, cache clearing and logout.
 */
package com.tw.lordevo.view;

import android.content.Context;

import com.google.gson.Gson;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.pop.POPManager;
import com.qiyukf.unicorn.api.pop.Session;
import com.qiyukf.unicorn.api.pop.ShopEntrance;
import com.qiyukf.unicorn.api.pop.ShopInfo;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.UILApplication;

import java.util.ArrayList;
import java.util.List;

public class UnicornManager {

    /**
     * Null text arguments become empty strings. A staffId of zero or less leaves the source's
     * staff id unset. The member tag is added only when memberno is non-empty.
     */
    public static void inToUnicorn(Context context, String title, String desc, String note, String picture, String url, long staffId, String memberno) {
        ConsultSource source = new ConsultSource(null, null, null);
        if (staffId > 0) {
            source.staffId = staffId;
        }
        ProductDetail.Builder builder = new ProductDetail.Builder();
        builder.setTitle(title == null ? "" : title);
        builder.setDesc(desc == null ? "" : desc);
        builder.setNote(note == null ? "" : note);
        builder.setPicture(picture == null ? "" : picture);
        builder.setUrl(url == null ? "" : url);
        builder.setShow(1);
        builder.setSendByUser(true);
        builder.setAlwaysSend(true);
        if (MyStringUtils.isNotEmpty(memberno)) {
            List<ProductDetail.Tag> tags = new ArrayList<>();
            tags.add(new ProductDetail.Tag("查看会员", "https://qi.163.com", "会员", memberno));
            builder.setTags(tags);
        }
        source.productDetail = builder.build();

        // The list's size is read directly, so getSessionList must return a non-null list here.
        List<Session> session = getSessionList();

        // Only the first session's contact id is used. With no sessions or no shop info,
        // shopEntrance stays unset and the activity opens without a shop logo.
        if (session.size() > 0) {
            ShopInfo shopInfo = POPManager.getShopInfo(session.get(0).getContactId());
            if (shopInfo != null) {
                shopInfo.getName();
                ShopEntrance shopEntrance = new ShopEntrance.Builder()
                        .setLogo(shopInfo.getAvatar())
                        .build();
                source.shopEntrance = shopEntrance;
            }
        }
        // The activity title is read through the application context rather than the passed
        // context; the passed context is used only to start the activity.
        Unicorn.openServiceActivity(context, UILApplication.context.getResources().getString(R.string.ysf_action_kf), source);
    }


    /**
     * Same flow as the overload above, but with no product card and no staff id.
     */
    public static void inToUnicorn(Context context) {
        ConsultSource source = new ConsultSource(null, null, null);

        List<Session> session = getSessionList();

        if (session.size() > 0) {
            ShopInfo shopInfo = POPManager.getShopInfo(session.get(0).getContactId());
            if (shopInfo != null) {
                ShopEntrance shopEntrance = new ShopEntrance.Builder()
                        .setLogo(shopInfo.getAvatar())
                        .build();
                source.shopEntrance = shopEntrance;
            }
        }
        Unicorn.openServiceActivity(context, UILApplication.context.getResources().getString(R.string.ysf_action_kf), source);
    }

    /**
     * 设置自定义样式
     */
    public static void setUiCustomization() {
        UILApplication.ysfOptions.uiCustomization = UnicornManager.uiCustomization();
    }

    /**
     * The right-hand avatar is TWBiz.userimage when it is non-empty, otherwise an empty string.
     * The input text color is resolved to an actual color value here, unlike the title background,
     * which is stored as a resource id.
     */
    private static UICustomization uiCustomization() {
        UICustomization uiCustomization = new UICustomization();

        uiCustomization.titleBackgroundResId = R.color.white;
        uiCustomization.titleBarStyle = 0;
        uiCustomization.titleCenter = true;
        uiCustomization.hideKeyboardOnEnterConsult = true;
        uiCustomization.inputTextColor = UILApplication.context.getResources().getColor(R.color.ysf_black);

        if (MyStringUtils.isNotEmpty(TWBiz.userimage)) {
            uiCustomization.rightAvatar = TWBiz.userimage;
        } else {
            uiCustomization.rightAvatar = "";
        }


        return uiCustomization;
    }

    /**
     * 设置客服用户信息
     */
    public static void setUnicornUserInfo(String channel) {
        TWConfig config = TWService.getInstance().getConfig();
        YSFUserInfo userInfo = new YSFUserInfo();
        // Defaults used when config or a single field is missing. When config is null, iconUrl
        // stays empty even if TWBiz.userimage is set, because only the else branch reads it.
        String name = "访客";
        String phone = "";
        String iconUrl = "";
        String memberLabel = "访客";
        if (config == null) {
            userInfo.userId = "2020";
            name = "访客";
            phone = "";
            iconUrl = "";
        } else {
            if (config.DeviceId ==null) {
                userInfo.userId = "2020";
            } else {
                userInfo.userId = config.DeviceId;
            }

            if (config.NickName ==null) {
                name = "访客";
            } else {
                name = config.NickName;
            }

            if (config.Mobile ==null) {
                phone = "";
            } else {
                phone = config.Mobile;
            }

            if (MyStringUtils.isEmpty(TWBiz.userimage)) {
                iconUrl = "";
            } else {
                iconUrl = TWBiz.userimage;
            }

            // The member label keeps its default unless MemberRank is both non-null and non-empty.
            if (config.MemberRank != null&&!config.MemberRank.equals("")) {
                memberLabel = config.MemberRank;
            }

        }
        // Built by string concatenation, so every value goes through escapeJson; a nickname
        // containing a double quote becomes backslash-quote and does not end the JSON string
        // early. Only the fourth entry carries an index and a display label.
        userInfo.data = "[\n" +
                "    {\"key\":\"real_name\", \"value\":\"" + escapeJson(name) + "\"},\n" +
                "    {\"key\":\"mobile_phone\", \"value\":\"" + escapeJson(phone) + "\"},\n" +
                "    {\"key\":\"avatar\", \"value\": \"" + escapeJson(iconUrl) + "\"},\n" +
                "    {\"index\":2, \"key\":\"member\", \"label\":\"会员身份\", \"value\":\"" + escapeJson(memberLabel) + "\"}\n" +
                "]";
        Unicorn.setUserInfo(userInfo);
    }

    /**
     * 转义 JSON 字符串值中的反斜杠和引号
     */
    private static String escapeJson(String value) {
        // Backslashes are doubled before quotes are escaped; the reverse order would double the
        // backslashes just added. Example: a"b\ becomes a\"b\\. value must be non-null, which
        // holds for every caller here.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Produces the first three entries of the hand-built array in setUnicornUserInfo, serialized
     * with Gson from YSFUser objects.
     */
    private static String userInfoData(String name, String phone, String iconUrl) {
        List<YSFUser> users = new ArrayList<YSFUser>();
        YSFUser userName = new YSFUser("real_name", name);
        YSFUser userPhone = new YSFUser("mobile_phone", phone);
        YSFUser userIcon = new YSFUser("avatar", iconUrl);
        users.add(userName);
        users.add(userPhone);
        users.add(userIcon);
        Gson gson = new Gson();
        return gson.toJson(users);
    }

    /**
     * 监听是否有未读客服消息
     */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener) {
        Unicorn.addUnreadCountChangeListener(listener, true);
    }

    public static List<Session> getSessionList() {
        // The result is passed through unchecked; inToUnicorn relies on it being non-null.
        return POPManager.getSessionList();
    }

    public static void clearCache() {
        Unicorn.clearCache();
    }

    /**
     * 登出客服
     */
    public static void logout() {
        Unicorn.logout();
    }
}

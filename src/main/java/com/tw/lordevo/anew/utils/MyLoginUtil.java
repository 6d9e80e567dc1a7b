/*
 * Moves the signed-in user's data into app-wide state and takes it out again. loginSuccess copies
 * fields of the AppUserBean into the application object, the TWService config (only when one
 * exists), BaseHost, Const and many TWBiz statics, turning numeric strings into Integers. doLogout
 * clears the user from the application and config, zeroes part of the TWBiz flags, resets the
 * auto-login preference and stored token, then notifies listeners over EventBus and opens
 * LoginActivity. Both work on the same static fields, so code elsewhere reads whatever the last
 * call left.
 */
package com.tw.lordevo.anew.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.tw.lordevo.anew.BaseHost;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.entity.AppUserBean;
import com.tw.lordevo.anew.entity.EventBean;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.event.HomeSFragmentEvent;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.im.bean.Const;
import com.tw.lordevo.im.util.PreferencesUtils;
import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.view.UnicornManager;

import org.greenrobot.eventbus.EventBus;

/**
 *   登录和注销相关业务
 */
public class MyLoginUtil {

    /**
     * 保存用户信息
     * @param bean
     */
    public static void loginSuccess(AppUserBean bean, boolean isWX) {
        UILApplication.getInstance().setAppUserBean(bean);
        TWConfig config = TWService.getInstance().getConfig();
        // The config may be null; then only this copy is skipped and the static fields below are
        // still filled, so bean must be non-null either way.
        if(config != null){
            config.setSign_key(bean.getSign_key());
            config.setUserId(bean.getUserid());
            config.UserName = bean.getUsername();
            config.ParTner = bean.getDefault_partner();
            config.Seller = bean.getDefault_seller();
            config.User_Private = bean.getPrivateX();
            config.Mobile = bean.getMobile();
            config.MemberRank = bean.getMemberRank();
            config.SaleOrg_Id = bean.getSaleorg_id();
            config.NickName = bean.getNickname();
            config.PersonId = bean.getApp_sid();
            config.setUploadUrl(bean.getApp_file_upload_url());
        }

        BaseHost.fileUploadUrlHost = bean.getApp_file_upload_url();//保存上传文件域名
        Const.XMPP_HOST = bean.getOpenfire_url();//保存im域名
        TWBiz.userimage = bean.getImageName();
        TWBiz.imageName = bean.getImageName();
        // These three change only when the bean gives a non-empty string, so an empty value keeps
        // the previous login's setting; a non-numeric string makes Integer.valueOf throw
        // NumberFormatException, leaving the fields set above already updated.
        if (MyStringUtils.isNotEmpty(bean.getIs_install_type())) {
            TWBiz.is_install_type = Integer.valueOf(bean.getIs_install_type());
        }
        if (MyStringUtils.isNotEmpty(bean.getPartner_channel_is_change_price())) {
            TWBiz.partner_channel_is_change_price = Integer.valueOf(bean.getPartner_channel_is_change_price());
        }
        if (MyStringUtils.isNotEmpty(bean.getPartner_channel_list_add_cart_member_price())) {
            TWBiz.partner_channel_list_add_cart_member_price = Integer.valueOf(bean.getPartner_channel_list_add_cart_member_price());
        }


        TWBiz.Is_Single = bean.getIs_single();
        TWBiz.is_network = bean.getIs_network();
        TWBiz.isqunzhu = bean.getIsqunzhu();
        TWBiz.issalesman = bean.getIssalesman();
        TWBiz.IsPartner = bean.getIspartner();
        TWBiz.IsNeigou = bean.getIs_neigou_member();
        TWBiz.Isdav = bean.getIsdav();

        TWBiz.iskol = bean.getIskol();
        TWBiz.news_count = bean.getNews_count();

        // Unlike the three above, these fall back to -1 when the string is empty, e.g.
        // is_partnership "" gives -1 and "1" gives 1.
        TWBiz.is_partnership= MyStringUtils.isNotEmpty(bean.getIs_partnership())? Integer.valueOf(bean.getIs_partnership()) : -1;
        TWBiz.is_group_master = MyStringUtils.isNotEmpty(bean.getIs_group_master())? Integer.valueOf(bean.getIs_group_master()) : -1;
        TWBiz.is_protocol= MyStringUtils.isNotEmpty(bean.getIs_protocol())? Integer.valueOf(bean.getIs_protocol()) : -1;
        TWBiz.is_csgroup_master= MyStringUtils.isNotEmpty(bean.getIs_csgroup_master())? Integer.valueOf(bean.getIs_csgroup_master()) : -1;
        TWBiz.is_agree_url= bean.getUrl();
    }

    /**
     * Order matters: the user object and config are cleared and the preference and token reset
     * before any event is posted or LoginActivity started, so receivers and the new screen see the
     * logged-out state.
     */
    public static void doLogout() {
        //注销清除用户信息
        UILApplication.getInstance().setAppUserBean(null);
        //账号退出登录
        TWService.getInstance().getMainHandler().sendEmptyMessage(118);
        TWConfig config = TWService.getInstance().getConfig();
        if(config != null){
            config.setSign_key(null);
            config.setUserId(null);
            config.UserName = null;
            config.UserPass = null;
            config.ParTner = null;
            config.Seller = null;
            config.User_Private = null;
            config.Mobile = null;
            config.setmCapId("");
            config.MemberRank = null;
            config.SaleOrg_Id = -1;
            config.NickName = null;
            config.PersonId = null;
            config.setUploadUrl("");
        }
        // Only the TWBiz fields named here are reset; others set by loginSuccess, such as
        // Is_Single or is_partnership, keep their values until the next loginSuccess overwrites
        // them.
        TWBiz.imageName = "";
        TWBiz.news_count = 0;
        TWBiz.UNDEFINED = 0;
        TWBiz.issalesman = 0;
        TWBiz.isqunzhu = 0;
        TWBiz.IsPartner = 0;
        TWBiz.IsNeigou = 0;
        TWBiz.Isdav = 0;
        TWBiz.is_wc_share = 0;
        TWBiz.is_hy_share = 0;
        TWBiz.iskol = 0;

        PreferencesUtils.putSharePre(Utils.getApp().getApplicationContext(), "auto_login", -1);
        MMKVUtil.getInstance().setSpToken(null);
        HomeSFragmentEvent event = new HomeSFragmentEvent();
        event.setFresh(1);
        EventBus.getDefault().post(event);
        //登出消息
        UnicornManager.logout();
        EventBusUtils.postEvent(new EventBean(0));
        EventBusUtils.postEvent(new MainMoveEvent(0));//切换某个模块
        ActivityUtils.startActivity(LoginActivity.class);
    }

}

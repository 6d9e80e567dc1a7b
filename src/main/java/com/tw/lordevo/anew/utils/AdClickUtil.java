/*
 * Routes a tap on a home banner by its click_type: 1 opens ShowGoodsActivity, 3 a category search,
 * 7 a full-reduction list, and 2, 4, 5 or any other value open WebApplyActivity with differing
 * extras. Every tap first passes the shared 500 ms ClickDebounceUtil gate, so a tap just after any
 * other debounced click is dropped.
 */
package com.tw.lordevo.anew.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.module.promotion.ui.FullReductionListActivity;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.SearchForActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.ui.WebApplyActivity;
import com.tw.lordevo.utils.WXMiniProgramUtils;

public class AdClickUtil {

    public static void doAdClick(Activity activity,HomeNewBean.IndexBannerTopDTO indexBannerTopDTO){
        // Rejected taps do nothing.
        if (ClickDebounceUtil.isOKClick()) {
            int clickType = indexBannerTopDTO.getClick_type();
            if (clickType == 1) {
                Bundle bundle = new Bundle();
                // click_param carries the product id here; status 1 and is_common 1 match what
                // CustomProductHolder sends for chat product cards.
                bundle.putString("productid", indexBannerTopDTO.getClick_param());
                bundle.putInt("status", 1);
                bundle.putInt("is_common", 1);
                ShowGoodsActivity.open(activity,bundle);
            } else if (clickType == 2) {
                // 跳转自定义的网页
                Intent iWebNoNavbar = new Intent(activity, WebApplyActivity.class);
                // Only type 2 sets is_tao_gou and the share, image, recommend and mini-program
                // page and scene extras.
                iWebNoNavbar.putExtra("share_member",indexBannerTopDTO.getShare_member());
                iWebNoNavbar.putExtra("image_name",indexBannerTopDTO.getImage_name());
                iWebNoNavbar.putExtra("ad_image",indexBannerTopDTO.getAd_image());
                iWebNoNavbar.putExtra("recommend_type",indexBannerTopDTO.getRecommend_type());
                iWebNoNavbar.putExtra("is_tao_gou", true);
                iWebNoNavbar.putExtra("title", indexBannerTopDTO.getTitle());
                iWebNoNavbar.putExtra("main_title", indexBannerTopDTO.getMain_title());
                iWebNoNavbar.putExtra("subtitle", indexBannerTopDTO.getSub_title());
                iWebNoNavbar.putExtra("thumbnail", indexBannerTopDTO.getThumbnail());
                iWebNoNavbar.putExtra("url", indexBannerTopDTO.getUrl());
                iWebNoNavbar.putExtra("web_title_type", indexBannerTopDTO.getWeb_title_type());
                // Type 2 appends "&verson=1.0" to click_param, so "id=5" becomes
                // "id=5&verson=1.0"; type 4 passes it unchanged.
                iWebNoNavbar.putExtra("cpc_data", indexBannerTopDTO.getClick_param() + "&verson=1.0");
                iWebNoNavbar.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE, indexBannerTopDTO.getPage());
                iWebNoNavbar.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE, indexBannerTopDTO.getScene());
                activity.startActivity(iWebNoNavbar);

            } else if (clickType == 3) {
                // 跳转到分类
                Intent intent = new Intent(activity, SearchForActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("productcategoryid",
                        indexBannerTopDTO.getClick_param());
                activity.startActivity(intent);

            } else if (clickType == 4) {
                Intent iWebNoNavbar = new Intent(activity, WebApplyActivity.class);
                // Type 4 takes the page title from action_name instead of title.
                iWebNoNavbar.putExtra("title", indexBannerTopDTO.getAction_name());
                iWebNoNavbar.putExtra("main_title", indexBannerTopDTO.getMain_title());
                iWebNoNavbar.putExtra("subtitle", indexBannerTopDTO.getSub_title());
                iWebNoNavbar.putExtra("thumbnail", indexBannerTopDTO.getThumbnail());
                iWebNoNavbar.putExtra("url", indexBannerTopDTO.getUrl());
                iWebNoNavbar.putExtra("web_title_type", indexBannerTopDTO.getWeb_title_type());
                iWebNoNavbar.putExtra("cpc_data", indexBannerTopDTO.getClick_param());
                activity.startActivity(iWebNoNavbar);
            } else if (clickType == 5) {
                // When no user is logged in, type 5 does nothing.
                if (UILApplication.getInstance().isLogin()){
                    // PersonId must contain '#' with text after it: for "x#y", person[1] is "y",
                    // and with no '#' the index throws ArrayIndexOutOfBoundsException.
                    String[] person = TWService.getInstance().getConfig().PersonId.split("#");
                    Intent iWebNoNavbar = new Intent(activity, WebApplyActivity.class);
                    iWebNoNavbar.putExtra("title", indexBannerTopDTO.getTitle());
                    iWebNoNavbar.putExtra("main_title", indexBannerTopDTO.getMain_title());
                    iWebNoNavbar.putExtra("subtitle", indexBannerTopDTO.getSub_title());
                    iWebNoNavbar.putExtra("thumbnail", indexBannerTopDTO.getThumbnail());
                    iWebNoNavbar.putExtra("url", indexBannerTopDTO.getUrl());
                    iWebNoNavbar.putExtra("web_title_type", indexBannerTopDTO.getWeb_title_type());
                    // cpc_data appends app_sid from PersonId's second part and userid from the
                    // config to click_param.
                    iWebNoNavbar.putExtra("cpc_data", indexBannerTopDTO.getClick_param() +
                            "app_sid=" + person[1] + "&userid=" +
                            TWService.getInstance().getConfig().getCurUserId());
                    activity.startActivity(iWebNoNavbar);
                }
            } else if (clickType == 7) {//满减
                Intent intent = new Intent(activity, FullReductionListActivity.class);
                intent.putExtra("full_reduction_activity_id",indexBannerTopDTO.getClick_param());
                activity.startActivity(intent);
            } else {
                // Type 6, 0 or any other value opens the url as cpc_data, and only when it is
                // non-empty; otherwise the tap is ignored.
                if (MyStringUtils.isNotEmpty(indexBannerTopDTO.getUrl())) {

                    Intent iWebNoNavbar = new Intent(activity, WebApplyActivity.class);
                    iWebNoNavbar.putExtra("title", indexBannerTopDTO.getTitle());
                    iWebNoNavbar.putExtra("cpc_data", indexBannerTopDTO.getUrl());
                    iWebNoNavbar.putExtra("web_title_type", indexBannerTopDTO.getWeb_title_type());
                    activity.startActivity(iWebNoNavbar);
                }
            }
        }
    }

}

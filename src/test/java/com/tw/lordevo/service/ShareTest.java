package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.selfguide.GuideDetailActivity;
import com.tw.lordevo.anew.activity.selfguide.GuideGoodsAnswerActivity;
import com.tw.lordevo.anew.activity.service.ServiceAllActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Sharing to WeChat. The phone has WeChat: the WeChat SDK hands each share to the WeChat
 * app's entry screen, where the test reads what the app shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.reset();
        // WeChat, signed as the SDK checks it, is installed
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The next share the app handed to WeChat: the message's fields. */
    static Bundle sharedToWeChat() {
        Intent[] sent = new Intent[1];
        AppFlow.waitFor(() -> {
            Intent i = AppFlow.nextStartedIntent();
            if (i != null && i.getComponent() != null && "com.tencent.mm".equals(i.getComponent().getPackageName())) {
                sent[0] = i;
            }
            return sent[0] != null;
        }, 5000);
        assertNotNull("nothing was shared to WeChat", sent[0]);
        return sent[0].getExtras();
    }

    @Test
    public void theServiceHallIsSharedAsAMiniProgram() {
        MainViewPageActivity main = Screens.myTab();
        Screens.tap(main, "报装报修");
        ServiceAllActivity hall = AppFlow.waitForStarted(ServiceAllActivity.class, 5000);
        hall.findViewById(R.id.ivShare).performClick();

        Bundle message = sharedToWeChat();
        assertEquals("服务大厅", message.getString("_wxobject_title"));
        assertEquals("inAppPurchase/calItlIn/index", message.getString("_wxminiprogram_path"));
    }

    @Test
    public void aGuideAnswerIsSharedWithItsTitleAndPage() {
        GuideDetailActivity guide = GuideTest.openGuide("使用指南", "冰箱", "对开门冰箱");
        Screens.waitForText(guide.getWindow().getDecorView(), "温区设置图解");
        Screens.tap(guide, "温区设置图解");
        GuideGoodsAnswerActivity answer = AppFlow.waitForStarted(GuideGoodsAnswerActivity.class, 5000);
        Screens.waitForText(answer.getWindow().getDecorView(), "温区设置图解");
        // the app takes a tap within 500 ms of the hall's as a double tap; a user's comes later
        AppFlow.settle(500);
        Screens.tap(answer, "分享");

        Bundle message = sharedToWeChat();
        assertEquals("温区设置图解", message.getString("_wxobject_title"));
        assertEquals("pages/guide/detail?scene=id=4", message.getString("_wxminiprogram_path"));
    }

    @Test
    public void aProductIsSharedWithItsTitleAndLink() {
        // a recommended product in the service hall
        ShowGoodsActivity product = Screens.hallProduct();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        product.findViewById(R.id.show_goods_goto_share_iv_up).performClick();
        // the storage notice first
        Screens.tap(AppFlow.showingDialog().getWindow().getDecorView(), "知道了");
        // then the share confirmation with the product and what a share earns
        AppFlow.showingDialog().findViewById(R.id.product_dialog_tv2).performClick();
        assertTrue("the share card opens", AppFlow.waitFor(() -> Screens.popup() != null, 5000));
        View card = Screens.popup().getContentView();
        // the card's picture has loaded once its mini-program share goes out
        assertTrue(AppFlow.waitFor(() -> {
            card.findViewById(R.id.llShareWxSmall).performClick();
            return Screens.popup() == null;
        }, 5000));

        Bundle message = sharedToWeChat();
        assertEquals("家悦610升对开门冰箱 变频", message.getString("_wxobject_title"));
        assertEquals(StandInServer.get().url + "/goods/102.html", message.getString("_wxminiprogram_webpageurl"));
        // the product is in a running flash sale: shared as an activity's (registretype 5)
        assertEquals("pages/product/detail?scene=pid=102&sid=1001&rt=5", message.getString("_wxminiprogram_path"));
    }
}

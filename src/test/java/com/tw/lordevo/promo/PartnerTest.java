/*
 * Robolectric tests for partner features, each starting through PromoFlow.startAs, which resets
 * StandInServer before logging in. partnerChannel() runs the main looper's clock for 1 s and
 * returns the channel screen the main screen started by itself. Most tests leave that channel by
 * its back button before they use the My tab. The partner grid leads to the partner list, partner
 * search, a partner's orders, the reward withdrawal dialog and the reward detail. Server tables
 * are read or changed only while holding StandInServer.get()'s monitor. The last test posts
 * MainActivityEvent instances on EventBus to raise the main screen's dialogs.
 */
package com.tw.lordevo.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.mypartner.MyPartnerActivity;
import com.tw.lordevo.anew.activity.mypartner.MyPartnerOrderActivity;
import com.tw.lordevo.anew.activity.mypartner.MyPartnerRewardActivity;
import com.tw.lordevo.event.MainActivityEvent;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.PartnerChannelActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.ui.WalletInfoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The partner channel, my partners, their orders and rewards, the main screen's pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    /** The partner logs in; a second later the main screen opens his channel by itself. */
    private static PartnerChannelActivity partnerChannel(MainViewPageActivity main) {
        // Runs the posted delay after which the main screen opens the channel, then lets pending
        // replies arrive.
        PromoFlow.passTime(1000);
        Intent next;
        // Drains the started intents in order, skipping any that are not the channel. If the queue
        // empties first, the test fails below.
        while ((next = AppFlow.nextStartedIntent()) != null) {
            if (next.getComponent().getClassName().equals(PartnerChannelActivity.class.getName())) {
                // Builds and starts the channel from the intent the app itself created, so its
                // extras are kept.
                return AppFlow.start(PartnerChannelActivity.class, next);
            }
        }
        throw new AssertionError("no partner channel");
    }

    @Test
    public void partnerLandsOnTheChannelAndBrowsesIt() {
        // the channel's categories come from the shop's category calls
        PartnerChannelActivity channel = partnerChannel(PromoFlow.startAs("partner", "partner123"));
        // 精选: the running flash sale and the recommended sections at the partner's price
        PromoFlow.waitText(channel, "冰箱专区");
        PromoFlow.waitText(channel, "限时秒杀");
        PromoFlow.waitText(channel, "家悦610升对开门冰箱 变频");

        PromoFlow.tap(channel, "冰箱");
        PromoFlow.waitText(channel, "多门冰箱");
        PromoFlow.waitText(channel, "对开门冰箱");

        PromoFlow.tap(channel, "洗衣机");
        PromoFlow.waitText(channel, "热销商品");
        RecyclerView hot = channel.findViewById(R.id.partner_channel_right_hot_sale_rv);
        // The hot-sale list fills from a reply, so the click waits until the list has at least one
        // row.
        AppFlow.waitFor(() -> hot.getAdapter().getItemCount() > 0, 5000);
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppFlow.nextStartedIntent();
        assertEquals(ShowGoodsActivity.class.getName(), detail.getComponent().getClassName());
        // Products opened from the channel carry is_parters = 1. The default of 0 would make a
        // missing extra fail the test.
        assertEquals(1, detail.getIntExtra("is_parters", 0));
    }

    @Test
    public void aCustomerNeverSeesTheChannel() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        // Twice the partner's delay, so a channel that was going to open would have been started
        // by now.
        PromoFlow.passTime(2000);
        Intent next = AppFlow.nextStartedIntent();
        // The check passes when nothing was started, or when whatever was started is not the
        // channel.
        assertTrue(next == null || !next.getComponent().getClassName().equals(PartnerChannelActivity.class.getName()));
        PromoFlow.openMyTab(main);
        RecyclerView partnerGrid = main.findViewById(R.id.rvPartner);
        // A customer's My tab has an empty partner grid, so the partner menus never show.
        assertEquals(0, partnerGrid.getAdapter().getItemCount());
    }

    @Test
    public void myPartnersTheirOrdersAndARewardWithdrawal() {
        MainViewPageActivity main = PromoFlow.startAs("partner", "partner123");
        partnerChannel(main).findViewById(R.id.partner_channel_back).performClick();
        PromoFlow.openMyTab(main);
        PromoFlow.tapMenu(main, R.id.rvPartner, "我的伙伴");
        MyPartnerActivity partners = AppFlow.waitForStarted(MyPartnerActivity.class, 5000);
        PromoFlow.waitText(partners, "王五");
        PromoFlow.waitText(partners, "赵六");
        PromoFlow.waitText(partners, "200");

        EditText search = partners.findViewById(R.id.etSearch);
        // Searching by "王" should keep 王五 and drop 赵六. The search fires through the IME search
        // action, as the keyboard's search key would.
        search.setText("王");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The trailing "*" makes find match any text containing "激活时间：", whatever time follows.
        PromoFlow.waitText(partners, "激活时间：*");
        AppFlow.waitFor(() -> PromoFlow.find(partners.getWindow().getDecorView(), "赵六") == null, 5000);
        assertNull(PromoFlow.find(partners.getWindow().getDecorView(), "赵六"));

        PromoFlow.tap(partners, "王五");
        MyPartnerOrderActivity orders = AppFlow.waitForStarted(MyPartnerOrderActivity.class, 5000);
        PromoFlow.waitText(orders, "订单号：P20240301001");
        PromoFlow.waitText(orders, "清泉1.5匹变频挂机空调");
        PromoFlow.waitText(orders, "待发货");
        // Closing the orders screen returns to the partner list for the withdrawal steps.
        orders.finish();

        PromoFlow.tap(partners, "提现");
        PromoFlow.waitText(PromoFlow.dialog(), "200");
        PromoFlow.tap(PromoFlow.dialog(), "申请提现");
        // After the withdrawal the partner list shows 400 in place of the earlier figure, and the
        // toast confirms the submission.
        PromoFlow.waitText(partners, "400");
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        synchronized (StandInServer.get()) {
            // Reward row "5" is the one the withdrawal created, holding the 200.00 shown in the
            // dialog.
            JsonObject withdrawal = StandInServer.state().byId("partner_rewards", "5");
            assertEquals("200.00", withdrawal.get("amount").getAsString());
        }

        PromoFlow.tap(partners, "奖励明细");
        MyPartnerRewardActivity rewards = AppFlow.waitForStarted(MyPartnerRewardActivity.class, 5000);
        PromoFlow.waitText(rewards, "审核中");
        PromoFlow.waitText(rewards, "-200.00元");
    }

    @Test
    public void nothingToWithdrawIsRefusedOnTheSpot() {
        MainViewPageActivity main = PromoFlow.startAs("partner", "partner123");
        partnerChannel(main).findViewById(R.id.partner_channel_back).performClick();
        synchronized (StandInServer.get()) {
            for (JsonObject r : StandInServer.state().table("partner_rewards")) {
                // Setting state 1 on every reward row leaves nothing to withdraw, so the tap below
                // must be refused locally with a toast.
                r.addProperty("state", 1);
            }
        }
        PromoFlow.openMyTab(main);
        PromoFlow.tapMenu(main, R.id.rvPartner, "我的伙伴");
        MyPartnerActivity partners = AppFlow.waitForStarted(MyPartnerActivity.class, 5000);
        PromoFlow.waitText(partners, "王五");
        PromoFlow.tap(partners, "提现");
        assertEquals("可提现奖励必须大于0元", ShadowToast.getTextOfLatestToast());
        // The home ad may still be showing. Closing it leaves showingDialog null only if no
        // withdrawal dialog opened.
        PromoFlow.closeHomeAd();
        assertNull(AppFlow.showingDialog());
    }

    @Test
    public void incomeAndAdviserPopUpsOfTheMainScreen() {
        MainViewPageActivity main = PromoFlow.startAs("partner", "partner123");
        partnerChannel(main).findViewById(R.id.partner_channel_back).performClick();
        // the events the home page would post (its poster is not in the first commit)
        MainActivityEvent income = new MainActivityEvent();
        // Type 2 raises the income dialog, whose "去看看" opens WalletInfoActivity with deposit_type
        // 1.
        income.setType(2);
        EventBus.getDefault().post(income);
        PromoFlow.tap(PromoFlow.dialog(), "去看看");
        Intent wallet = AppFlow.nextStartedIntent();
        assertEquals(WalletInfoActivity.class.getName(), wallet.getComponent().getClassName());
        assertEquals(1, wallet.getIntExtra("deposit_type", 0));

        MainActivityEvent adviser = new MainActivityEvent();
        adviser.setType(1);
        adviser.setPartner_wx("lordevo-partner");
        adviser.setXiaohui_url(StandInServer.get().url + "/img/adviser-qr.png");
        EventBus.getDefault().post(adviser);
        PromoFlow.tap(PromoFlow.dialog(), "复制微信号并打开微信");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The dialog's button copies the WeChat id to the clipboard before opening WeChat.
        assertEquals("lordevo-partner", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        PromoFlow.closeHomeAd();
        assertNull(AppFlow.showingDialog());
    }
}

/*
 * Robolectric tests for the flash sale, the new-product launch page, a group purchase and a full
 * reduction, each starting as the demo user on a freshly reset StandInServer. seckillItem() and
 * orders() read the server's tables directly. The tests either assert on those tables or edit the
 * live JSON objects to make an item sold out or to remove it mid-flow. Checkout flows pass through
 * PromoFlow's popup, invoice and debounce-pause helpers before reaching PayMoneyActivity or
 * CarCheckOrderActivity, whose shown totals are the final check.
 */
package com.tw.lordevo.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.goods.SecKillGoodsActivity;
import com.tw.lordevo.anew.activity.newsale.NewSaleActivity;
import com.tw.lordevo.anew.activity.seckill.SecKillOrderActivity;
import com.tw.lordevo.module.promotion.ui.FullReductionListActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.CarCheckOrderActivity;
import com.tw.lordevo.ui.GroupPurchaseActivity;
import com.tw.lordevo.ui.PayMoneyActivity;
import com.tw.lordevo.ui.WebApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Flash sale, new product launch, group purchase and full reduction. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    /**
     * Finds a product's row inside a flash sale by scanning every activity and then its items. It
     * returns the live JsonObject, so property edits change what the server answers. It takes no
     * lock itself, so callers hold StandInServer.get().
     */
    private static JsonObject seckillItem(String seckillId, String productId) {
        for (JsonObject a : StandInServer.state().table("activities")) {
            if (a.get("seckill_id").getAsString().equals(seckillId)) {
                for (com.google.gson.JsonElement e : a.getAsJsonArray("items")) {
                    if (e.getAsJsonObject().get("product_id").getAsString().equals(productId)) {
                        return e.getAsJsonObject();
                    }
                }
            }
        }
        // An unknown sale or product fails the test instead of returning null.
        throw new AssertionError("no item " + productId);
    }

    /** The home page's flash-sale strip: taps the product as its row does. */
    private static SecKillGoodsActivity openSeckillFromHome(MainViewPageActivity main, String price) {
        main.findViewById(R.id.main_bottom_home_ll).performClick();
        View home = main.getWindow().getDecorView();
        PromoFlow.waitText(home, "限时秒杀");
        // The product is picked by the price shown in the home strip, which must be unique on the
        // page for tap to hit the right row.
        PromoFlow.tap(home, price);
        return AppFlow.waitForStarted(SecKillGoodsActivity.class, 5000);
    }

    /**
     * Counts the orders of one user id across the orders table; the tests compare it before and
     * after a checkout.
     */
    private static int orders(String userId) {
        int n = 0;
        for (JsonObject o : StandInServer.state().table("orders")) {
            n += o.get("userid").getAsString().equals(userId) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void orderOneUnitOfARunningFlashSaleAndReachPayment() {
        // the addresses kept for checkouts and the cashier are the orders area's calls
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        int before = orders("1001");
        SecKillGoodsActivity goods = openSeckillFromHome(main, "2999");
        View buy = goods.findViewById(R.id.product_buy_tv);
        // The buy button stays disabled until the sale's data has loaded.
        assertTrue(AppFlow.waitFor(buy::isEnabled, 5000));
        goods.findViewById(R.id.product_buy_tv).performClick();
        PromoFlow.popup().findViewById(R.id.direct_buy_goods).performClick();
        SecKillOrderActivity order = AppFlow.waitForStarted(SecKillOrderActivity.class, 5000);
        PromoFlow.waitText(order, "安徽省合肥市蜀山区黄山路100号");
        PromoFlow.waitText(order, "¥2999.00");
        PromoFlow.noInvoice(order);
        // Lets more than 0.5 s pass since the invoice step, so the debounced checkout button
        // accepts the tap.
        PromoFlow.pause();
        order.findViewById(R.id.btn_jiesuan).performClick();
        AppFlow.settle(500);
        // the app asks for the order's number 3 s after placing it
        PromoFlow.passTime(3000);
        PayMoneyActivity pay = AppFlow.waitForStarted(PayMoneyActivity.class, 5000);
        PromoFlow.waitText(pay, "2999.00");
        synchronized (StandInServer.get()) {
            // Exactly one new order for demo (user 1001).
            assertEquals(before + 1, orders("1001"));
            // The sold counter for product 102 in sale 1 reads 5 after this purchase.
            assertEquals(5, seckillItem("1", "102").get("sold").getAsInt());
        }
    }

    @Test
    public void aSoldOutFlashSaleCannotBeBought() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        synchronized (StandInServer.get()) {
            // Marking 10 sold before the page opens makes it show 已抢光 with the button disabled.
            seckillItem("1", "102").addProperty("sold", 10);
        }
        SecKillGoodsActivity goods = openSeckillFromHome(main, "2999");
        TextView buy = goods.findViewById(R.id.product_buy_tv);
        AppFlow.waitFor(() -> "已抢光".contentEquals(buy.getText()), 5000);
        assertEquals("已抢光", buy.getText().toString());
        assertFalse(buy.isEnabled());
    }

    @Test
    public void aFlashSaleSoldOutWhileOrderingRefusesTheOrder() {
        // the addresses kept for checkouts and the cashier are the orders area's calls
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        int before = orders("1001");
        SecKillGoodsActivity goods = openSeckillFromHome(main, "2999");
        goods.findViewById(R.id.product_buy_tv).performClick();
        PromoFlow.popup().findViewById(R.id.direct_buy_goods).performClick();
        SecKillOrderActivity order = AppFlow.waitForStarted(SecKillOrderActivity.class, 5000);
        PromoFlow.waitText(order, "¥2999.00");
        PromoFlow.noInvoice(order);
        synchronized (StandInServer.get()) {
            // The item sells out only after the order page has loaded, so the refusal must come
            // from the server at checkout.
            seckillItem("1", "102").addProperty("sold", 10);
        }
        PromoFlow.pause();
        order.findViewById(R.id.btn_jiesuan).performClick();
        AppFlow.waitFor(() -> "已抢光".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("已抢光", ShadowToast.getTextOfLatestToast());
        PromoFlow.passTime(3000);
        // No cashier is started even after the 3 s delay that would otherwise open it.
        assertNull(AppFlow.nextStartedIntent());
        synchronized (StandInServer.get()) {
            // The refused checkout adds no order.
            assertEquals(before, orders("1001"));
        }
    }

    @Test
    public void theLaunchPageCountsDownToItsEndOrItsStart() {
        View home = openHome();
        // find returns the first "更多" in view order, which is the running launch's. The presale's
        // "更多" needs tapIn below.
        PromoFlow.tap(home, "更多");
        NewSaleActivity running = AppFlow.waitForStarted(NewSaleActivity.class, 5000);
        PromoFlow.waitText(running, "抢购中");
        PromoFlow.waitText(running, "距结束还剩");
        PromoFlow.waitText(running, "家悦610升对开门冰箱 变频");

        running.finish();
        // the presale that starts tomorrow
        PromoFlow.tapIn(home, "新品预售", "更多");
        NewSaleActivity coming = AppFlow.waitForStarted(NewSaleActivity.class, 5000);
        PromoFlow.waitText(coming, "即将开始");
        PromoFlow.waitText(coming, "距开始还剩");
    }

    @Test
    public void aLaunchPageCategoryWithoutProductsShowsNoneOfTheOthers() {
        View home = openHome();
        PromoFlow.tap(home, "更多");
        NewSaleActivity sale = AppFlow.waitForStarted(NewSaleActivity.class, 5000);
        PromoFlow.waitText(sale, "家悦610升对开门冰箱 变频");
        // the stove leaves the sale, so its category has no products left
        synchronized (StandInServer.get()) {
            // Removing item 106 from sale 1 leaves the 厨房电器 category without products.
            StandInServer.state().find("activities", "seckill_id", "1").getAsJsonArray("items")
                    .remove(seckillItem("1", "106"));
        }
        PromoFlow.tap(sale, "厨房电器");
        // The page is laid out again on each poll, so rows removed after the reply are no longer
        // found.
        assertTrue(AppFlow.waitFor(() -> PromoFlow.find(PromoFlow.laidOut(sale.getWindow().getDecorView()),
                "家悦610升对开门冰箱 变频") == null, 5000));
    }

    /** Starts as demo and shows the home tab, once its flash sale has come. */
    private static View openHome() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        main.findViewById(R.id.main_bottom_home_ll).performClick();
        View home = main.getWindow().getDecorView();
        PromoFlow.waitText(home, "限时秒杀");
        return home;
    }

    /** The web view of an H5 page screen. */
    private static WebView webView(View view) {
        // Depth-first search that returns the first WebView under the given view, or null if there
        // is none.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aGroupPurchaseChecksOutAtTheGroupPrice() {
        // the checkout is the orders area's call
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        main.findViewById(R.id.main_bottom_home_ll).performClick();
        PromoFlow.pause();
        PromoFlow.tap(main, "冰洗套购");
        WebApplyActivity page = AppFlow.waitForStarted(WebApplyActivity.class, 5000);
        // the page's button calls the app's group_buy_up bridge with its group purchase
        WebApplyActivity.JSInterface3 bridge = (WebApplyActivity.JSInterface3)
                shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("group_buy_up");
        // Calls the JavaScript bridge directly with the group purchase's seckill_id 3, as the
        // page's button would.
        bridge.buy("{\"seckill_id\":\"3\"}");
        GroupPurchaseActivity group = AppFlow.waitForStarted(GroupPurchaseActivity.class, 5000);
        PromoFlow.waitText(group, "4698");
        PromoFlow.waitText(group, "5098");
        group.findViewById(R.id.group_purchase_buy).performClick();
        // Cancelling the tips dialog still goes on to the checkout.
        PromoFlow.dialog().findViewById(R.id.group_purchase_tips_cancel).performClick();
        CarCheckOrderActivity checkout = AppFlow.waitForStarted(CarCheckOrderActivity.class, 5000);
        // 3999 + 1099 at the group's 3699 + 999
        PromoFlow.waitText(checkout, "¥4698.00");
    }

    @Test
    public void fullReductionProductsCheckOutWithTheReduction() {
        // the cart, the checkout and the full reductions are the orders area's calls
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        main.findViewById(R.id.main_bottom_home_ll).performClick();
        PromoFlow.pause();
        PromoFlow.tap(main, "厨电满减");
        FullReductionListActivity area = AppFlow.waitForStarted(FullReductionListActivity.class, 5000);
        // "*" matches any text containing "满2000减100".
        PromoFlow.waitText(area, "满2000减100*");
        PromoFlow.tapIn(area.getWindow().getDecorView(), "家悦侧吸式油烟机 大吸力", "加入购物车");
        // The cart count rises to 1, then to 2 after the second product.
        PromoFlow.waitText(area, "1");
        PromoFlow.tapIn(area.getWindow().getDecorView(), "家悦嵌入式燃气灶 双灶", "加入购物车");
        PromoFlow.waitText(area, "2");
        area.finish();

        // the cart tab: both lines chosen, then to the checkout
        main.findViewById(R.id.main_bottom_car_cl).performClick();
        View cart = main.getWindow().getDecorView();
        RecyclerView lines = cart.findViewById(R.id.rvRecord);
        // Both cart lines must have arrived before the rows are laid out and ticked.
        AppFlow.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() == 2, 5000);
        for (int i = 0; i < 2; i++) {
            // the rows as laid out on a long page, below the cart's head
            lines.measure(View.MeasureSpec.makeMeasureSpec(cart.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            lines.layout(0, 0, cart.getWidth(), lines.getMeasuredHeight());
            // Each row's check area is clicked once to choose it, with a 300 ms settle before the
            // next one.
            lines.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.llCheck).performClick();
            AppFlow.settle(300);
        }
        cart.findViewById(R.id.jiesuanTx).performClick();
        CarCheckOrderActivity checkout = AppFlow.waitForStarted(CarCheckOrderActivity.class, 5000);
        // 1899 + 899 = 2798 reaches the 2000 tier: 100 off
        PromoFlow.waitText(checkout, "¥2698.00");
    }
}

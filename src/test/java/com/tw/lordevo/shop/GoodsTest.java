package com.tw.lordevo.shop;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.evaluate.EvaluateListActivity;
import com.tw.lordevo.anew.activity.gift.GiftShowActivity;
import com.tw.lordevo.module.promotion.ui.FullReductionListActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product detail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
public class GoodsTest {

    @Before
    public void reset() {
        StandInServer.reset();
    }

    /** The popup window the screen showed last. */
    static View popup() {
        // Robolectric records popups shown on the application. The latest one is the window the
        // previous tap opened, and it must still be showing, so call this right after the tap and
        // before anything dismisses it.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup", window);
        assertTrue(window.isShowing());
        return window.getContentView();
    }

    @Test
    public void productShowsItsDetailsKeepsTheQuantityAtLeastOneAndClaimsACoupon() {
        MainViewPageActivity main = ShopFlow.startApp("demo", "demo123");
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "BCD-430W");
        View root = goods.getWindow().getDecorView();
        List<String> texts = ShopFlow.waitForText(root, "容量大，送货很准时。");
        // name, price, parameters and reviews, as the server has them
        assertTrue(texts.toString(), texts.containsAll(List.of("家悦430升多门冰箱 风冷无霜", "3999.00", "BCD-430W",
                "总容积", "430升", "制冷方式", "风冷", "评价(2)", "好评率100%", "物流很快", "冰箱很安静，保鲜效果好。")));

        // the quantity in the buy window never drops below 1
        goods.findViewById(R.id.choose_goods_to_buy).performClick();
        // Quantity trace: it starts at 1; minus at 1 raises the 购买数量不能少于1件 toast and stays at 1;
        // plus makes it 2; minus brings it back to 1.
        View buy = popup();
        TextView quantity = buy.findViewById(R.id.number_sl);
        assertEquals("1", quantity.getText().toString());
        buy.findViewById(R.id.minus_iview).performClick();
        assertTrue(ShadowToast.showedToast("购买数量不能少于1件"));
        assertEquals("1", quantity.getText().toString());
        buy.findViewById(R.id.add_iview).performClick();
        assertEquals("2", quantity.getText().toString());
        buy.findViewById(R.id.minus_iview).performClick();
        assertEquals("1", quantity.getText().toString());
        // Closes the buy window so the coupon popup opened next is the latest one that popup()
        // returns.
        buy.findViewById(R.id.icon_close).performClick();

        // claiming the first coupon on offer
        goods.findViewById(R.id.show_goods_coupon_ll).performClick();
        RecyclerView coupons = ShopFlow.waitForRows(popup().findViewById(R.id.pop_new_coupon_rl), 2);
        // Row 0 is the first coupon on offer. Its button reads 领取 until claimed, and the claim
        // writes exactly one coupon_codes row, for user 1001 and coupon 1.
        TextView claim = coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_goods_newer_coupon_get);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        AppFlow.waitFor(() -> ShadowToast.showedToast("优惠券领取成功"), 5000);
        assertTrue(ShadowToast.showedToast("优惠券领取成功"));
        List<JsonObject> codes = StandInServer.state().table("coupon_codes");
        assertEquals(1, codes.size());
        assertEquals("1001", codes.get(0).get("userid").getAsString());
        assertEquals("1", codes.get(0).get("coupon_id").getAsString());
    }

    @Test
    public void allReviewsOpenFromTheProductAndFilterByFollowUps() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "BCD-430W");
        ShopFlow.waitForText(goods.getWindow().getDecorView(), "查看全部评价");
        goods.findViewById(R.id.show_goods_goto_all_cmt).performClick();
        EvaluateListActivity reviews = ShopFlow.next(EvaluateListActivity.class);
        View root = reviews.getWindow().getDecorView();
        List<String> texts = ShopFlow.waitForText(root, "用户评价(2)");
        assertTrue(texts.toString(), texts.containsAll(List.of("好评率100%", "全部", "有图/视频", "追评",
                "容量大，送货很准时。", "冰箱很安静，保鲜效果好。")));

        RecyclerView types = ShopFlow.waitForRows(root.findViewById(R.id.rv_type), 3);
        // Position 2 of the type tabs is 追评, after 全部 and 有图/视频. Of the two seeded reviews only
        // the one with a follow-up remains, so the count drops from 2 to 1.
        types.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppFlow.waitFor(() -> ((RecyclerView) root.findViewById(R.id.rvRecord)).getAdapter().getItemCount() == 1, 5000);
        texts = AppFlow.allTexts(ShopFlow.waitForRows(root.findViewById(R.id.rvRecord), 1));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("容量大，送货很准时。")));
        assertFalse(texts.toString(), texts.stream().anyMatch(t -> t.contains("冰箱很安静")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("用户30天后追评")));
    }

    @Test
    public void aClaimedCouponShowsAsClaimedWhenTheProductOpensAgain() {
        MainViewPageActivity main = ShopFlow.startApp("demo", "demo123");
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "BCD-430W");
        ShopFlow.waitForText(goods.getWindow().getDecorView(), "领券可再省¥300");
        goods.findViewById(R.id.show_goods_coupon_ll).performClick();
        RecyclerView coupons = ShopFlow.waitForRows(popup().findViewById(R.id.pop_new_coupon_rl), 2);
        // Claims the second coupon (row 1), the 100 off one, and leaves row 0 unclaimed. When the
        // product reopens it must show 已领券 with 100元, and the two rows' buttons must read 领取 and
        // 已领取.
        coupons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.show_goods_newer_coupon_get).performClick();
        AppFlow.waitFor(() -> ShadowToast.showedToast("优惠券领取成功"), 5000);
        // The first page is closed before the product opens again, so the checks below read a
        // newly started page.
        goods.finish();

        ShowGoodsActivity again = ShopFlow.openProduct(main, "BCD-430W");
        // the 100 off coupon is the user's now
        List<String> texts = ShopFlow.waitForText(again.getWindow().getDecorView(), "已领券");
        assertTrue(texts.toString(), texts.contains("100元"));
        again.findViewById(R.id.show_goods_coupon_ll).performClick();
        coupons = ShopFlow.waitForRows(popup().findViewById(R.id.pop_new_coupon_rl), 2);
        assertEquals("领取", ((TextView) coupons.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.show_goods_newer_coupon_get)).getText().toString());
        assertEquals("已领取", ((TextView) coupons.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.show_goods_newer_coupon_get)).getText().toString());
    }

    @Test
    public void aProductTakenOffTheShelfClosesItsPageWithTheReason() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        main.findViewById(R.id.llSearch).performClick();
        com.tw.lordevo.ui.SearchForActivity search = ShopFlow.next(com.tw.lordevo.ui.SearchForActivity.class);
        // Eight search rows are awaited so BCD-430W's row is bound before its product is deleted.
        RecyclerView results = ShopFlow.waitForRows(search.findViewById(R.id.search_for_main_l_rv), 8);
        // taken off the shelf while the list shows it
        synchronized (StandInServer.get()) {
            // Deletes product 101 (BCD-430W) while its row is still on screen, so the detail
            // request that follows finds nothing. The lock is the server object's monitor and only
            // keeps out code that synchronises on the same object.
            StandInServer.state().table("products").removeIf(p -> p.get("id").getAsInt() == 101);
        }
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            View row = results.findViewHolderForAdapterPosition(i).itemView;
            if (AppFlow.allTexts(row).contains("BCD-430W")) {
                row.findViewById(R.id.sf_mla_cl).performClick();
                break;
            }
        }
        ShowGoodsActivity goods = ShopFlow.next(ShowGoodsActivity.class);
        AppFlow.waitFor(() -> ShadowToast.showedToast("商品不存在或已下架"), 5000);
        assertTrue(ShadowToast.showedToast("商品不存在或已下架"));
        // the page closes half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(goods.isFinishing());
    }

    @Test
    public void aGiftOpensItsOwnPage() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "KFR-35GW");
        View root = goods.getWindow().getDecorView();
        List<String> texts = ShopFlow.waitForText(root, "空调遥控器支架");
        // The gift notice is shown next to the gift. Tapping the gift's name opens
        // GiftShowActivity, whose texts must include 39.
        assertTrue(texts.toString(), texts.contains("赠品数量有限，送完即止"));
        ShopFlow.tapText(root, "空调遥控器支架");
        GiftShowActivity gift = ShopFlow.next(GiftShowActivity.class);
        texts = ShopFlow.waitForText(gift.getWindow().getDecorView(), "空调遥控器支架");
        assertTrue(texts.toString(), texts.contains("39"));
    }

    @Test
    public void aSalesCountInTenThousandsShowsItsOwnTenth() {
        synchronized (StandInServer.get()) {
            // Worked example: sale_num 17000 is shown in units of ten thousand, and 17000 / 10000
            // = 1.7, so the label reads 已售1.7万+件. Waiting on 万+ finds the label whatever its
            // number is.
            StandInServer.state().byId("products", "101").addProperty("sale_num", 17000);
        }
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "BCD-430W");
        List<String> texts = ShopFlow.waitForText(goods.getWindow().getDecorView(), "万+");
        assertTrue(texts.toString(), texts.contains("已售1.7万+件"));
    }

    /** Full reduction from the product page: the full-reduction chip of a product in one opens that list. */
    @Test
    public void theFullReductionChipOpensItsList() {
        MainViewPageActivity main = ShopFlow.startApp("demo", "demo123");
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "CXW-220");
        View root = goods.getWindow().getDecorView();
        ShopFlow.waitForText(root, "满2000减100");
        // CXW-220 belongs to the 满2000减100 activity; tapping that chip's text opens the activity's
        // product list, which must include 家悦嵌入式燃气灶.
        ShopFlow.tapText(root, "满2000减100");
        FullReductionListActivity list = ShopFlow.next(FullReductionListActivity.class);
        ShopFlow.waitForText(list.getWindow().getDecorView(), "家悦嵌入式燃气灶");
    }

    @Test
    public void aFullReductionWhoseProductsAllLeftOpensWithoutAnError() {
        MainViewPageActivity main = ShopFlow.startApp(null, null);
        ShowGoodsActivity goods = ShopFlow.openProduct(main, "CXW-220");
        View root = goods.getWindow().getDecorView();
        ShopFlow.waitForText(root, "满2000减100");
        // the activity's products are withdrawn before its list opens
        synchronized (StandInServer.get()) {
            // Replacing product_ids with an empty JSON array withdraws every product of activity 1
            // after its chip is already showing.
            StandInServer.state().byId("full_reductions", "1").add("product_ids", new JsonArray());
        }
        // Earlier toasts are cleared, so the null check below fails only on a toast raised while
        // the emptied list opens.
        ShadowToast.reset();
        ShopFlow.tapText(root, "满2000减100");
        FullReductionListActivity list = ShopFlow.next(FullReductionListActivity.class);
        ShopFlow.waitForText(list.getWindow().getDecorView(), "满2000减100");
        // After the list shows its title, 500 ms of settling gives any error toast time to appear
        // before the test asserts that none did.
        AppFlow.settle(500);
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}

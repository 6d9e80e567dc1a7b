package com.tw.lordevo.shop;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: product detail. */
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
        View buy = popup();
        TextView quantity = buy.findViewById(R.id.number_sl);
        assertEquals("1", quantity.getText().toString());
        buy.findViewById(R.id.minus_iview).performClick();
        assertEquals("购买数量不能少于1件", ShadowToast.getTextOfLatestToast());
        assertEquals("1", quantity.getText().toString());
        buy.findViewById(R.id.add_iview).performClick();
        assertEquals("2", quantity.getText().toString());
        buy.findViewById(R.id.minus_iview).performClick();
        assertEquals("1", quantity.getText().toString());
        buy.findViewById(R.id.icon_close).performClick();

        // claiming the first coupon on offer
        goods.findViewById(R.id.show_goods_coupon_ll).performClick();
        RecyclerView coupons = ShopFlow.waitForRows(popup().findViewById(R.id.pop_new_coupon_rl), 2);
        TextView claim = coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show_goods_newer_coupon_get);
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        AppFlow.waitFor(() -> "优惠券领取成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("优惠券领取成功", ShadowToast.getTextOfLatestToast());
        List<JsonObject> codes = StandInServer.state().table("coupon_codes");
        assertEquals(1, codes.size());
        assertEquals("1001", codes.get(0).get("userid").getAsString());
        assertEquals("1", codes.get(0).get("coupon_id").getAsString());
    }
}

package com.tw.lordevo.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.goods.SecKillGoodsActivity;
import com.tw.lordevo.anew.activity.newsale.NewSaleActivity;
import com.tw.lordevo.anew.activity.seckill.SecKillOrderActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.PayMoneyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 51 to 54: flash sale, new product launch, group purchase and full reduction. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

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
        throw new AssertionError("no item " + productId);
    }

    /** The home page's flash-sale strip: taps the product as its row does. */
    private static SecKillGoodsActivity openSeckillFromHome(MainViewPageActivity main, String name) {
        View home = main.getWindow().getDecorView();
        PromoFlow.waitText(home, "限时秒杀");
        PromoFlow.tap(home, name);
        return AppFlow.waitForStarted(SecKillGoodsActivity.class, 5000);
    }

    @Test
    public void orderOneUnitOfARunningFlashSaleAndReachPayment() {
        MainViewPageActivity main = PromoFlow.startAs("demo", "demo123");
        SecKillGoodsActivity goods = openSeckillFromHome(main, "家悦610升对开门冰箱 变频");
        PromoFlow.waitText(goods, "2999");
        System.out.println(PromoFlow.texts(goods));
        goods.findViewById(R.id.product_buy_tv).performClick();
        AppFlow.settle(300);
        View pop = goods.findViewById(R.id.direct_buy_goods);
        System.out.println("pop " + pop);
    }
}

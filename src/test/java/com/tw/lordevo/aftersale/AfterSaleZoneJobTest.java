/*
 * Opens the after-sale zone from the My tab as demo and checks its service point, its two product
 * tabs and its seckill list. It then buys a zone product with the wallet balance and checks the
 * zone's order management for the new order's status, payment method and paid time. Phone and
 * OrdersFlow drive the screens, and StandInServer is reset before each test. The server's orders
 * table supplies the paid timestamp, which the screen must show formatted as State.time formats
 * it.
 */
package com.tw.lordevo.aftersale;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.aftersale.AfterSaleSeckillActivity;
import com.tw.lordevo.anew.activity.aftersale.AfterSaleServiceActivity;
import com.tw.lordevo.anew.activity.scrap.OrderScrapActivity;
import com.tw.lordevo.orders.OrdersFlow;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.standin.State;
import com.tw.lordevo.ui.CheckOrderActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.OrderManagerListActivity;
import com.tw.lordevo.ui.PayMoneyActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The after-sale zone from My → 售后网点, its tabs, its seckill and its order management. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleZoneJobTest {

    @Before
    public void fresh() {
        StandInServer.reset();
    }

    @Test
    public void zoneShowsTheServiceDotItsProductsAndSeckill() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        AfterSaleServiceActivity zone = Phone.open(main, "售后网点", AfterSaleServiceActivity.class);
        assertTrue(AppFlow.texts(zone).toString(), Phone.shows(zone, "家悦售后服务站（城东）"));
        assertTrue(Phone.shows(zone, "王师傅/0551-62000011"));
        assertTrue(AppFlow.texts(zone).toString(), Phone.shows(zone, "家悦430升多门冰箱"));
        // Switching to the 加价换新 tab lists a different set of products from the first tab.
        Phone.tap(zone.getWindow().getDecorView(), "加价换新");
        assertTrue(AppFlow.texts(zone).toString(), Phone.shows(zone, "清泉1.5匹变频挂机"));

        AfterSaleSeckillActivity seckill = Phone.open(zone, "更多", AfterSaleSeckillActivity.class);
        assertTrue(AppFlow.texts(seckill).toString(), Phone.shows(seckill, "清泉8公斤波轮洗衣机"));
        assertTrue(Phone.shows(seckill, "限时抢"));
    }

    /** The zone's order management shows an order the app placed and the wallet paid: its status, how and when it was paid. */
    @Test
    public void anOrderPaidInTheAppShowsItsStatusPaymentAndTime() {
        // Gives demo (user 1001) a balance of 5000.00 before logging in, so the balance payment
        // has funds.
        StandInServer.state().byId("users", "1001").addProperty("balance", "5000.00");
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        AfterSaleServiceActivity zone = Phone.open(main, "售后网点", AfterSaleServiceActivity.class);
        ShowGoodsActivity goods = Phone.open(zone, "家悦430升多门冰箱", ShowGoodsActivity.class);
        // Waits for the product page to load before the buy button is pressed.
        Phone.settle(1500);
        goods.findViewById(R.id.choose_goods_to_buy).performClick();
        CheckOrderActivity checkout = Phone.open(Phone.popup().findViewById(R.id.direct_buy_goods), CheckOrderActivity.class);
        Phone.settle(1500);
        // An invoice choice is made on the checkout screen before settling.
        OrdersFlow.chooseInvoice(checkout);
        PayMoneyActivity pay = Phone.open(checkout.findViewById(R.id.btn_jiesuan), PayMoneyActivity.class);
        Phone.settle(1500);
        Phone.tap(pay.getWindow().getDecorView(), "余额支付");
        ((EditText) pay.findViewById(R.id.zhifu_password)).setText("123456");
        pay.findViewById(R.id.tv_send_code).performClick();
        // The pay code is stored under the purpose "login" for demo's phone 13800000001; the wait
        // of up to 5 s covers the request before that code is read and typed.
        Phone.waitFor(() -> StandInServer.state().code("login", "13800000001") != null, 5000);
        ((EditText) pay.findViewById(R.id.et_yzm)).setText(StandInServer.state().code("login", "13800000001"));
        Phone.settle(600);
        pay.findViewById(R.id.pay_tx).performClick();
        // A completed payment opens the order list, which confirms the order was paid.
        Phone.started(OrderManagerListActivity.class);

        OrderScrapActivity orders = Phone.open(zone, "订单管理", OrderScrapActivity.class);
        List<JsonObject> placed = StandInServer.state().table("orders");
        // The last row of the orders table is the order just placed, and its paid value is the
        // time the screen must show.
        long paid = placed.get(placed.size() - 1).get("paid").getAsLong();
        assertTrue(AppFlow.texts(orders).toString(), Phone.shows(orders, "订单状态：待发货"));
        assertTrue(Phone.shows(orders, "支付方式：余额支付"));
        assertTrue(Phone.shows(orders, "支付时间：" + State.time(paid)));
    }
}

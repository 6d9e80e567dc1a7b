/*
 * Walks a user from My → all orders to the refund, return and exchange forms opened from an order
 * row's "more" menu. It submits them and checks the after-sale records screen and the server's
 * return_applies table. allOrders logs in through Phone.myTab, keeps the main screen in the static
 * field main and opens the order list. fromMoreMenu finds the order's row through orderRow, taps
 * the popup option and returns the form it started. Because each test resets StandInServer first,
 * the table starts empty and its first entry is the application just submitted.
 */
package com.tw.lordevo.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.AftermarketActivity;
import com.tw.lordevo.ui.ExchangeGoodsApplyActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.OrderManagerListActivity;
import com.tw.lordevo.ui.ReturnOfGoodsActivity;
import com.tw.lordevo.ui.TMoneyApplyActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Refund, return and exchange applications from the order list's "more" menu, and
 * the after-sale records where one is cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleJobTest {

    @Before
    public void fresh() {
        // the order list these jobs start from is served by the orders area's stand-in
        StandInServer.reset();
    }

    @Test
    public void refundOfAPaidOrderWithReasonAndPhoto() {
        OrderManagerListActivity orders = allOrders("partner", "partner123");
        TMoneyApplyActivity form = fromMoreMenu(orders, "KFR-35GW", "申请退款", TMoneyApplyActivity.class);
        // The refund amount field is filled from the order, 2499.00, without typing.
        assertEquals("2499.00", ((android.widget.TextView) form.findViewById(R.id.et_04)).getText().toString());
        Phone.tap(form.getWindow().getDecorView(), "退款原因");
        // Confirms the reason chooser without changing its choice; the form then shows 不想要了.
        Phone.tapInDialog("确定");
        assertTrue(Phone.shows(form, "不想要了"));
        form.findViewById(R.id.get_image1).performClick();
        Phone.pickPhoto(form);
        Phone.tap(form.getWindow().getDecorView(), "提交申请");
        // A successful submit opens the records screen, where the new refund shows as 退款中 with the
        // same amount.
        AftermarketActivity records = Phone.started(AftermarketActivity.class);
        assertEquals("退款申请已提交", Phone.lastToast());
        assertTrue(AppFlow.texts(records).toString(), Phone.shows(records, "退款中"));
        assertTrue(Phone.shows(records, "2499.00"));
        // The stored application links to order 4 and carries one image, the single photo picked.
        JsonObject apply = applies().get(0);
        assertEquals("refunds", apply.get("kind").getAsString());
        assertEquals("4", apply.get("order_id").getAsString());
        assertEquals(1, apply.getAsJsonArray("images").size());
    }

    @Test
    public void returnOfAShippedOrder() {
        OrderManagerListActivity orders = allOrders("demo", "demo123");
        ReturnOfGoodsActivity form = fromMoreMenu(orders, "XQG100-D", "申请退货", ReturnOfGoodsActivity.class);
        assertTrue(Phone.shows(form, "清泉10公斤滚筒洗衣机"));
        chooseReturnType(form);
        Phone.type(form.findViewById(R.id.et_03), "滚筒异响");
        form.findViewById(R.id.get_image1).performClick();
        Phone.pickPhoto(form);
        Phone.tap(form.getWindow().getDecorView(), "提交申请");
        AftermarketActivity records = Phone.started(AftermarketActivity.class);
        assertEquals("退货申请已提交", Phone.lastToast());
        assertTrue(AppFlow.texts(records).toString(), Phone.shows(records, "退货中"));
        JsonObject apply = applies().get(0);
        assertEquals("return", apply.get("kind").getAsString());
        assertEquals("滚筒异响", apply.get("reason").getAsString());
        // returns_type and is_receipt hold the values stored for the choices made in
        // chooseReturnType.
        assertEquals(1, apply.get("returns_type").getAsInt());
        assertEquals(0, apply.get("is_receipt").getAsInt());
    }

    @Test
    public void returnWithoutReasonIsRefused() {
        OrderManagerListActivity orders = allOrders("demo", "demo123");
        ReturnOfGoodsActivity form = fromMoreMenu(orders, "XQG100-D", "申请退货", ReturnOfGoodsActivity.class);
        chooseReturnType(form);
        form.findViewById(R.id.get_image1).performClick();
        Phone.pickPhoto(form);
        Phone.tap(form.getWindow().getDecorView(), "提交申请");
        // Without reason text the form refuses with a toast; the short settle lets pending work
        // run before checking that the form stayed open and nothing was stored.
        assertEquals("请输入退货原因", Phone.lastToast());
        Phone.settle(300);
        assertFalse(form.isFinishing());
        assertTrue(applies().isEmpty());
    }

    @Test
    public void exchangeOfAReceivedOrder() {
        OrderManagerListActivity orders = allOrders("demo", "demo123");
        ExchangeGoodsApplyActivity form = fromMoreMenu(orders, "JZT-Q5", "申请换货", ExchangeGoodsApplyActivity.class);
        assertTrue(Phone.shows(form, "家悦嵌入式燃气灶 双灶"));
        Phone.tap(form.getWindow().getDecorView(), "换货类型");
        Phone.tapInDialog("已签收");
        Phone.tap(form.getWindow().getDecorView(), "问题类型");
        Phone.tapInDialog("性能故障");
        Phone.tap(form.getWindow().getDecorView(), "提交申请");
        // The first submit has no photo and is refused; the second, after a photo is picked, goes
        // through.
        assertEquals("请上传商品故障照片", Phone.lastToast());
        form.findViewById(R.id.get_image1).performClick();
        Phone.pickPhoto(form);
        Phone.tap(form.getWindow().getDecorView(), "提交申请");
        AftermarketActivity records = Phone.started(AftermarketActivity.class);
        assertEquals("换货申请已提交", Phone.lastToast());
        assertTrue(AppFlow.texts(records).toString(), Phone.shows(records, "换货中"));
        JsonObject apply = applies().get(0);
        assertEquals("exchange", apply.get("kind").getAsString());
        assertEquals("性能故障", apply.get("reason").getAsString());
    }

    @Test
    public void recordsShowTheApplicationWhichIsThenCancelled() {
        OrderManagerListActivity orders = allOrders("demo", "demo123");
        applyForReturn(orders);
        AftermarketActivity afterReturn = Phone.started(AftermarketActivity.class);
        // Finishes the records screen and the order list so the next screen is opened from the
        // main screen kept in main.
        afterReturn.finish();
        orders.finish();

        AftermarketActivity records = Phone.open(main.findViewById(R.id.tvOrderFour), AftermarketActivity.class);
        // The records screen's first tab has no records, so the return is only listed under the
        // 退货订单 tab.
        assertTrue(Phone.shows(records, "暂无售后记录"));
        Phone.tap(records.getWindow().getDecorView(), "退货订单");
        assertTrue(AppFlow.texts(records).toString(), Phone.shows(records, "退货中"));
        Phone.tap(records.getWindow().getDecorView(), "撤销申请");
        assertTrue(Phone.find(Phone.popup(), "确定要撤销退货申请吗？") != null);
        // Confirming the popup cancels the application; the row turns to 已关闭 with a 查看原因 link.
        Phone.tap(Phone.popup(), "确定");
        assertTrue(AppFlow.texts(records).toString(), Phone.shows(records, "已关闭"));
        assertTrue(Phone.shows(records, "查看原因"));
        // A cancelled application is stored with return_status 5.
        assertEquals(5, applies().get(0).get("return_status").getAsInt());
    }

    @Test
    public void secondApplicationWhileOneIsOpenIsRefused() {
        OrderManagerListActivity orders = allOrders("demo", "demo123");
        applyForReturn(orders);
        Phone.started(AftermarketActivity.class).finish();
        // The exchange is for the same washer order whose return is still open.
        ExchangeGoodsApplyActivity form = fromMoreMenu(orders, "XQG100-D", "申请换货", ExchangeGoodsApplyActivity.class);
        Phone.tap(form.getWindow().getDecorView(), "换货类型");
        Phone.tapInDialog("已签收");
        Phone.tap(form.getWindow().getDecorView(), "问题类型");
        Phone.tapInDialog("性能故障");
        form.findViewById(R.id.get_image1).performClick();
        Phone.pickPhoto(form);
        Phone.tap(form.getWindow().getDecorView(), "提交申请");
        // Waits up to 8 s for the refusal toast; the form must stay open and the table must still
        // hold only the return.
        assertTrue(Phone.waitFor(() -> String.valueOf(Phone.lastToast()).startsWith("该订单已有售后申请正在处理"), 8000));
        assertFalse(form.isFinishing());
        assertEquals(1, applies().size());
    }

    /** Returns demo's shipped washer (order 2) for a quality problem, with a reason and a photo. */
    private static void applyForReturn(OrderManagerListActivity orders) {
        // Does not wait for the records screen; callers take it with Phone.started.
        ReturnOfGoodsActivity form = fromMoreMenu(orders, "XQG100-D", "申请退货", ReturnOfGoodsActivity.class);
        chooseReturnType(form);
        Phone.type(form.findViewById(R.id.et_03), "滚筒异响");
        form.findViewById(R.id.get_image1).performClick();
        Phone.pickPhoto(form);
        Phone.tap(form.getWindow().getDecorView(), "提交申请");
    }

    private static void chooseReturnType(ReturnOfGoodsActivity form) {
        // The after-sale type is chosen in a popup and the goods state in a dialog, so each is
        // tapped through its own helper.
        Phone.tap(form.getWindow().getDecorView(), "售后类型");
        Phone.tap(Phone.popup(), "质量问题");
        Phone.tap(form.getWindow().getDecorView(), "货物状态");
        Phone.tapInDialog("已签收");
    }

    /** The main screen the test started on. */
    private static MainViewPageActivity main;

    /** The user's order list (My → all orders). */
    static OrderManagerListActivity allOrders(String name, String password) {
        main = Phone.myTab(name, password);
        OrderManagerListActivity orders = Phone.open(main.findViewById(R.id.llAllOrder), OrderManagerListActivity.class);
        // Gives the order list 500 ms to load before a row is looked up.
        Phone.settle(500);
        return orders;
    }

    /** Taps "更多" on the row of the order holding the model and the menu's option; returns the form it opens. */
    static <T extends Activity> T fromMoreMenu(OrderManagerListActivity orders, String model, String option, Class<T> form) {
        View row = orderRow(orders, model);
        row.findViewById(R.id.omlg_adapter_more_iv).performClick();
        // Lets the "more" popup appear before its option is tapped.
        Phone.settle(100);
        Phone.tap(Phone.popup(), option);
        T opened = Phone.started(form);
        Phone.settle(500);
        return opened;
    }

    /** The row of the order holding the model, scrolled into view. */
    private static View orderRow(OrderManagerListActivity orders, String model) {
        androidx.recyclerview.widget.RecyclerView list = orders.findViewById(R.id.order_mgr_list_goods_rv);
        // Waits up to 8 s for the list to have an adapter with at least one order.
        assertTrue("orders listed", Phone.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 8000));
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            // RecyclerView only binds rows near the screen, so each position is scrolled into view
            // before its holder is asked for; an unbound row gives a null holder and is skipped.
            list.scrollToPosition(p);
            Phone.settle(50);
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(p);
            // The first row whose views show the model text is returned; if none does, the test
            // fails with an AssertionError naming the model.
            if (holder != null && Phone.find(holder.itemView, model) != null) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no order of " + model + " listed");
    }

    static List<JsonObject> applies() {
        // Reads the table while holding the StandInServer instance's lock, so the read does not
        // interleave with code that synchronizes on the same object.
        synchronized (StandInServer.get()) {
            return StandInServer.state().table("return_applies");
        }
    }
}

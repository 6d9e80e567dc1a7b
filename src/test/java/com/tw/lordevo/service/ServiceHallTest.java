/*
 * Drives the service hall of the logged-in demo user through its screens and checks the results in
 * the StandInServer tables. setUp resets the server and adds a service address. openBooking walks
 * from the my tab to an install or repair form, and the pick helpers fill that form's fields in
 * the order the app checks them. The booking tests submit, read the work_orders table, where the
 * demo user already has one order, and then follow 查看工单 into the order query screen.
 */
package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.service.ServiceAllActivity;
import com.tw.lordevo.anew.activity.web.MyWebFeeActivity;
import com.tw.lordevo.module.service.order.ui.OrderQueryActivity;
import com.tw.lordevo.module.service.type.ui.InstallFragment;
import com.tw.lordevo.module.service.type.ui.RepairAndInstallActivity;
import com.tw.lordevo.module.service.type.ui.RepairFragment;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.MyDeliverListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The service hall books installations and repairs and finds them in the work-order query. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHallTest {

    @Before
    public void setUp() {
        // The reset runs before the address is added, so the new row is still there when the test
        // starts.
        StandInServer.reset();
        // the demo user's service address (type "2")
        JsonObject address = new JsonObject();
        address.addProperty("id", 90);
        address.addProperty("userid", 1001);
        address.addProperty("type", "2");
        address.addProperty("consignee", "张三");
        address.addProperty("phone", "13800000001");
        address.addProperty("areaid", 340104);
        address.addProperty("areaname", "安徽省合肥市蜀山区");
        address.addProperty("address", "长江西路100号");
        address.addProperty("isdefault", true);
        // The userid 1001 is the one workOrders filters on, and the consignee 张三 is the row
        // pickAddress taps in the address list.
        StandInServer.state().table("receivers").add(address);
    }

    /** Opens the service hall from the My tab, then the booking page of the service, on its form. */
    private static View openBooking(String service) {
        MainViewPageActivity main = Screens.myTab();
        Screens.tap(main, "报装报修");
        ServiceAllActivity hall = AppFlow.waitForStarted(ServiceAllActivity.class, 5000);
        Screens.waitForText(hall.getWindow().getDecorView(), service);
        Screens.tap(hall, service);
        RepairAndInstallActivity booking = AppFlow.waitForStarted(RepairAndInstallActivity.class, 5000);
        // Only "安装服务" gets the install form; any other name, such as "维修服务", expects the repair
        // form.
        Class<? extends Fragment> form = service.equals("安装服务") ? InstallFragment.class : RepairFragment.class;
        for (Fragment f : booking.getSupportFragmentManager().getFragments()) {
            if (form.isInstance(f)) {
                // Returns the view of the first attached fragment of the wanted class. If none is
                // attached yet, the call fails rather than waiting.
                return f.getView();
            }
        }
        throw new AssertionError("no " + form.getSimpleName() + " on the booking page");
    }

    /** Picks a product category in the category picker: first its group's tab, then the product. */
    private static void pickCategory(View form, String group, String name) {
        // the picker opens once the categories have come
        assertTrue("the category picker opens", AppFlow.waitFor(() -> {
            // The tap sits inside the wait, so it is repeated until a popup opens instead of being
            // tried just once.
            Screens.tap(form, "产品类型");
            return Screens.popup() != null;
        }, 5000));
        // popup() was just non-null inside the wait, so this is the category picker's content.
        View picker = Screens.popup().getContentView();
        // The group tab comes first, because the product's text is looked up in the picker as it
        // shows after the tab switch.
        Screens.tap(picker, group);
        Screens.tap(picker, name);
    }

    private static void pickBuyDate(View form) {
        Screens.tap(form, "购机时间");
        // Confirms the date dialog without changing it, so the buy date is whatever the dialog
        // preselects.
        Screens.tap(AppFlow.showingDialog().getWindow().getDecorView(), "确定");
    }

    private static void pickServiceTime(View form) {
        Screens.tap(form, "期望服务时间");
        // Unlike the category picker, the time picker has to be showing right after the tap; there
        // is no waiting here.
        PopupWindow times = Screens.popup();
        assertNotNull("the service time picker opens", times);
        Screens.tap(times.getContentView(), "确定");
    }

    private static void pickAddress(View form) {
        // This relies on the fragment view's context being the booking activity, which forResult
        // hands the chosen address back to.
        Activity booking = (Activity) form.getContext();
        Screens.tap(form, "服务地址");
        // forResult checks that the screen opened is MyDeliverListActivity, runs the action on it,
        // and then delivers that screen's result code and data to booking.
        Screens.forResult(booking, MyDeliverListActivity.class, list -> {
            Screens.waitForText(list.getWindow().getDecorView(), "张三");
            Screens.tap(list, "张三");
        });
    }

    private static List<JsonObject> workOrders() {
        // getAsString lets the userid match whether a row stores it as the number 1001 or as the
        // string "1001", as the row added in the recreate test does.
        return StandInServer.state().table("work_orders").stream()
                .filter(w -> w.get("userid").getAsString().equals("1001")).collect(Collectors.toList());
    }

    @Test
    public void bookAnInstallationAndFindItUnderTheInstallTab() {
        View form = openBooking("安装服务");
        pickCategory(form, "冰箱", "对开门冰箱");
        pickBuyDate(form);
        pickServiceTime(form);
        pickAddress(form);
        Screens.tap(form, "提交");

        // The demo user starts with one order, so a count of 2 means exactly this booking arrived,
        // and index 1 is read as the new one.
        assertTrue(AppFlow.waitFor(() -> workOrders().size() == 2, 5000));
        JsonObject order = workOrders().get(1);
        assertEquals("安装", order.get("bas_type_setid").getAsString());
        assertEquals("对开门冰箱", order.get("category").getAsString());
        assertEquals("长江西路100号", order.get("user_address").getAsString());
        assertEquals("已预约", order.get("stat").getAsString());

        Screens.tap(Screens.popup().getContentView(), "查看工单");
        OrderQueryActivity query = AppFlow.waitForStarted(OrderQueryActivity.class, 5000);
        Screens.waitForText(query.getWindow().getDecorView(), "已预约");
        String shown = Screens.texts(query);
        assertTrue(shown, shown.contains("对开门冰箱"));
        // The wished date is read from the stored order, so the screen must show the same date the
        // form sent.
        assertTrue(shown, shown.contains(order.get("wish_book_date").getAsString()));
        // the earlier, finished installation is there too, with its appraise button
        assertTrue(shown, shown.contains("已完成"));
    }

    @Test
    public void bookARepairAndFindItUnderTheRepairTabOnly() {
        View form = openBooking("维修服务");
        pickCategory(form, "洗衣机", "滚筒洗衣机");
        pickBuyDate(form);
        Screens.tap(form, "提交");
        // With no fault type chosen, submit is refused with this toast, and the test carries on
        // with the same form.
        assertEquals("请选择故障类型", Screens.toast());

        Screens.tap(form, "故障类型");
        Screens.tap(Screens.popup().getContentView(), "漏水");
        pickServiceTime(form);
        pickAddress(form);
        Screens.tap(form, "提交");

        assertTrue(AppFlow.waitFor(() -> workOrders().size() == 2, 5000));
        JsonObject order = workOrders().get(1);
        assertEquals("维修", order.get("bas_type_setid").getAsString());
        assertEquals("漏水", order.get("fault").getAsString());

        Screens.tap(Screens.popup().getContentView(), "查看工单");
        OrderQueryActivity query = AppFlow.waitForStarted(OrderQueryActivity.class, 5000);
        Screens.waitForText(query.getWindow().getDecorView(), "滚筒洗衣机");
        // the repair tab is the one open, and the installation is not on it
        assertEquals("维修", String.valueOf(((TextView) query.findViewById(R.id.tv_title)).getText()));
        View repairs = null;
        // Keeps the last resumed fragment; the tab fragments not on screen are expected not to be
        // resumed.
        for (Fragment f : query.getSupportFragmentManager().getFragments()) {
            if (f.isResumed()) {
                repairs = f.getView();
            }
        }
        assertNotNull(Screens.find(repairs, "滚筒洗衣机"));
        // 油烟机 is the category the recreate test waits for on the install tab, so its absence here
        // shows that this tab filters by type.
        assertNull(Screens.find(repairs, "油烟机"));
    }

    @Test
    public void theInstallTabKeepsItsOrdersWhenTheQueryScreenIsRecreated() {
        // a repair beside the seed's finished installation
        JsonObject repair = new JsonObject();
        repair.addProperty("id", 2);
        repair.addProperty("userid", "1001");
        repair.addProperty("bas_type_setid", "维修");
        repair.addProperty("category", "滚筒洗衣机");
        repair.addProperty("stat", "已预约");
        // The row is added before the app starts, so the query screen gets it with its first load.
        StandInServer.state().table("work_orders").add(repair);
        Screens.tap(Screens.myTab(), "报装报修");
        ServiceAllActivity hall = AppFlow.waitForStarted(ServiceAllActivity.class, 5000);
        Screens.waitForText(hall.getWindow().getDecorView(), "工单查询");
        Screens.tap(hall, "工单查询");
        OrderQueryActivity query = AppFlow.waitForStarted(OrderQueryActivity.class, 5000);
        // Waiting for 油烟机 makes sure the orders have loaded before the screen's text is captured.
        Screens.waitForText(query.getWindow().getDecorView(), "油烟机");
        String before = Screens.texts(query);

        // recreate returns a new activity instance, and the reference is replaced so later reads
        // see the rebuilt screen.
        query = AppFlow.recreate(query);
        Screens.waitForText(query.getWindow().getDecorView(), "油烟机");
        // The whole visible text, joined in order, must match, so a lost, duplicated or reordered
        // order fails here.
        assertEquals(before, Screens.texts(query));
    }

    @Test
    public void aBookingWithoutProductOrTimeIsRefused() {
        View form = openBooking("安装服务");
        // Each submit below is refused on the first missing field, in the order product, buy date,
        // service time, address.
        Screens.tap(form, "提交");
        assertEquals("请选择产品类型", Screens.toast());

        pickCategory(form, "冰箱", "对开门冰箱");
        Screens.tap(form, "提交");
        assertEquals("请选择购机时间", Screens.toast());

        pickBuyDate(form);
        Screens.tap(form, "提交");
        assertEquals("请选择期望服务时间", Screens.toast());

        pickServiceTime(form);
        Screens.tap(form, "提交");
        assertEquals("请选择服务地址", Screens.toast());
        // Gives any request the last submit might have sent time to reach the server before the
        // orders are counted.
        AppFlow.settle(300);
        // The 1 is the demo user's existing order, so none was added.
        assertEquals("nothing was booked", 1, workOrders().size());
    }

    @Test
    public void theFeePolicyOpensOnTheServersPage() {
        MainViewPageActivity main = Screens.myTab();
        Screens.tap(main, "报装报修");
        ServiceAllActivity hall = AppFlow.waitForStarted(ServiceAllActivity.class, 5000);
        Screens.waitForText(hall.getWindow().getDecorView(), "收费政策");
        Screens.tap(hall, "收费政策");
        MyWebFeeActivity fees = AppFlow.waitForStarted(MyWebFeeActivity.class, 5000);
        // The WebView's last loaded URL must be the policy page built from the server's base url.
        assertEquals(StandInServer.get().url + "/fees/policy.html",
                shadowOf((WebView) fees.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}

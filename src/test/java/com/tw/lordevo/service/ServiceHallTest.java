package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.service.ServiceAllActivity;
import com.tw.lordevo.module.service.order.ui.OrderQueryActivity;
import com.tw.lordevo.module.service.type.ui.RepairAndInstallActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.MyDeliverListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Job 56: the service hall books installations and repairs and finds them in the work-order query. */
@RunWith(RobolectricTestRunner.class)
public class ServiceHallTest {

    @Before
    public void setUp() {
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
        StandInServer.state().table("addresses").add(address);
    }

    private static RepairAndInstallActivity openBooking(String service) {
        MainViewPageActivity main = Screens.myTab();
        Screens.tap(main, "报装报修");
        ServiceAllActivity hall = AppFlow.waitForStarted(ServiceAllActivity.class, 5000);
        Screens.waitForText(hall.getWindow().getDecorView(), service);
        Screens.tap(hall, service);
        RepairAndInstallActivity booking = AppFlow.waitForStarted(RepairAndInstallActivity.class, 5000);
        // the product categories have come
        Screens.tap(booking, "产品类型");
        assertNotNull("the category picker opens", Screens.popup());
        return booking;
    }

    /** Picks a product category in the open picker: first its group's tab, then the product. */
    private static void pickCategory(String group, String name) {
        View picker = Screens.popup().getContentView();
        Screens.tap(picker, group);
        Screens.tap(picker, name);
    }

    private static void pickBuyDate(Activity booking) {
        Screens.tap(booking, "购机时间");
        Screens.tap(AppFlow.showingDialog().getWindow().getDecorView(), "确定");
    }

    private static void pickServiceTime(Activity booking) {
        Screens.tap(booking, "期望服务时间");
        PopupWindow times = Screens.popup();
        assertNotNull("the service time picker opens", times);
        Screens.tap(times.getContentView(), "确定");
    }

    private static void pickAddress(Activity booking) {
        Screens.tap(booking, "服务地址");
        Screens.forResult(booking, MyDeliverListActivity.class, list -> {
            Screens.waitForText(list.getWindow().getDecorView(), "张三");
            Screens.tap(list, "张三");
        });
    }

    private static List<JsonObject> workOrders() {
        return StandInServer.state().table("work_orders").stream()
                .filter(w -> w.get("userid").getAsString().equals("1001")).collect(Collectors.toList());
    }

    @Test
    public void bookAnInstallationAndFindItUnderTheInstallTab() {
        RepairAndInstallActivity booking = openBooking("安装服务");
        pickCategory("冰箱", "对开门冰箱");
        pickBuyDate(booking);
        pickServiceTime(booking);
        pickAddress(booking);
        Screens.tap(booking, "提交");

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
        assertTrue(shown, shown.contains(order.get("wish_book_date").getAsString()));
        // the earlier, finished installation is there too
        assertTrue(shown, shown.contains("已完成"));
    }
}

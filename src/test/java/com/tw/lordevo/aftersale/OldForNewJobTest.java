/*
 * Robolectric tests of the old-for-new scrap flow, reached from the after-sale zone: demo's order
 * list, a scrap submitted with photos, an incomplete scrap refused, and orders searched by product
 * name. scrapOrders walks My tab → 售后网点 → 订单管理, and each test continues from that list. addPhoto
 * fills one picture slot at a time and waits for the upload to reach the server's files before the
 * next slot. Outcomes are checked in the scraps table.
 */
package com.tw.lordevo.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.aftersale.AfterSaleServiceActivity;
import com.tw.lordevo.anew.activity.scrap.OrderScrapActivity;
import com.tw.lordevo.anew.activity.scrap.OrderScrapSearchActivity;
import com.tw.lordevo.anew.activity.search.SearchScrapHistoryActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.OldForNewServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The old-for-new orders from the after-sale zone, their search and the scrap submission. */
@RunWith(RobolectricTestRunner.class)
public class OldForNewJobTest {

    /**
     * The four picture slots of the service screen, in order. The submit test fills all four; the
     * refusal test fills only the first three.
     */
    private static final int[] PICTURES = {R.id.old_for_new_service_picture1, R.id.old_for_new_service_picture2,
            R.id.old_for_new_service_picture3, R.id.old_for_new_service_picture4};

    @Before
    public void fresh() {
        StandInServer.reset();
    }

    @Test
    public void scrapOrderIsSubmittedWithFourPhotos() {
        OrderScrapActivity orders = scrapOrders();
        assertTrue(AppFlow.texts(orders).toString(), Phone.shows(orders, "订单编号：20240228000002"));
        OldForNewServiceActivity service = Phone.open(orders, "提交报废", OldForNewServiceActivity.class);
        for (int picture : PICTURES) {
            addPhoto(service, picture);
        }
        Phone.tap(service.getWindow().getDecorView(), "提交申请");
        // The success toast is polled for up to 8 s, because the submission completes after the
        // tap returns. Only then is the screen expected to be finishing.
        assertTrue(Phone.waitFor(() -> "提交成功".equals(Phone.lastToast()), 8000));
        assertTrue(service.isFinishing());
        // The single new scraps row must point at order 2 with four pictures and scrap_status 0.
        // The 已提交 tab later shows that state as 审核中.
        JsonObject scrap = scraps().get(0);
        assertEquals("2", scrap.get("order_id").getAsString());
        assertEquals(4, scrap.getAsJsonArray("pictures").size());
        assertEquals(0, scrap.get("scrap_status").getAsInt());

        // The 已提交 tab is waited on, because the list reloads after the tab switch before the audit
        // line appears.
        Phone.tap(orders.getWindow().getDecorView(), "已提交");
        assertTrue(Phone.waitFor(() -> Phone.shows(orders, "报废审核：审核中"), 8000));
        assertTrue(Phone.shows(orders, "已提交报废"));
    }

    @Test
    public void scrapWithoutAllPhotosIsRefused() {
        OrderScrapActivity orders = scrapOrders();
        assertTrue(Phone.shows(orders, "订单编号：20240228000002"));
        OldForNewServiceActivity service = Phone.open(orders, "提交报废", OldForNewServiceActivity.class);
        // Only slots 1–3 are filled, so the submit tap must give the incomplete-photos toast,
        // leave the screen open and write no scraps row.
        for (int i = 0; i < 3; i++) {
            addPhoto(service, PICTURES[i]);
        }
        Phone.tap(service.getWindow().getDecorView(), "提交申请");
        assertEquals("请上传完整的商品照片", Phone.lastToast());
        assertFalse(service.isFinishing());
        assertTrue(scraps().isEmpty());
    }

    @Test
    public void scrapOrdersAreSearchedByProductName() {
        OrderScrapActivity orders = scrapOrders();
        // 滚筒 matches order 2's washer and returns its row; 冰箱 matches nothing. The same search
        // screen is reused for both, and its history lists the latest keyword.
        SearchScrapHistoryActivity search = Phone.open(orders.findViewById(R.id.llSearch), SearchScrapHistoryActivity.class);
        Phone.type(search.findViewById(R.id.etContent), "滚筒");
        OrderScrapSearchActivity found = Phone.open(search, "搜索", OrderScrapSearchActivity.class);
        assertTrue(Phone.shows(found, "订单编号：20240228000002"));
        found.finish();
        Phone.type(search.findViewById(R.id.etContent), "冰箱");
        OrderScrapSearchActivity none = Phone.open(search, "搜索", OrderScrapSearchActivity.class);
        // An empty result gives nothing to wait for, so the test settles a fixed 1000 ms before
        // checking that no 订单编号 row is shown.
        Phone.settle(1000);
        assertTrue(Phone.find(none.getWindow().getDecorView(), "订单编号") == null);
        // the history keeps the latest search first
        assertTrue(Phone.shows(search, "冰箱"));
    }

    /** Taps the picture slot and picks a photo for it; waits until it is uploaded, as a user would before the next. */
    private static void addPhoto(OldForNewServiceActivity service, int picture) {
        // The file count taken before the tap is the baseline; the wait below passes once at least
        // one new upload arrives, or fails after 8 s.
        int before = StandInServer.state().files.size();
        service.findViewById(picture).performClick();
        Phone.pickPhoto(service);
        assertTrue(Phone.waitFor(() -> StandInServer.state().files.size() > before, 8000));
        // The short settle after the upload lets the screen show the picture before the next slot
        // is tapped.
        Phone.settle(300);
    }

    /**
     * Waiting for 订单管理 to show ensures the zone screen has loaded before the entry is tapped.
     */
    private static OrderScrapActivity scrapOrders() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        AfterSaleServiceActivity zone = Phone.open(main, "售后网点", AfterSaleServiceActivity.class);
        assertTrue(Phone.shows(zone, "订单管理"));
        return Phone.open(zone, "订单管理", OrderScrapActivity.class);
    }

    /**
     * Returns the scraps table as read under the lock; the tests only check its size and first
     * row.
     */
    private static List<JsonObject> scraps() {
        synchronized (StandInServer.get()) {
            return StandInServer.state().table("scraps");
        }
    }
}

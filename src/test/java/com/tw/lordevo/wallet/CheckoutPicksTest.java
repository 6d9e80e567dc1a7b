/*
 * Checks that, at the cart checkout, the delivery address and the invoice title are taken from
 * their list screens. Before each test the server is reset and seeded for user 1001 with three
 * addresses (张三 as the default), one invoice title and one cart line. checkout then walks from the
 * cart tab to CarCheckOrderActivity. The test picks from MyDeliverListActivity and
 * NoteListActivity2 and waits for the checkout to show each choice.
 */
package com.tw.lordevo.wallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.main.CartFragment;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.standin.State;
import com.tw.lordevo.ui.CarCheckOrderActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.MyDeliverListActivity;
import com.tw.lordevo.ui.NoteListActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** At the checkout, the address and the invoice title are picked from their lists. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutPicksTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Before
    public void fresh() {
        StandInServer.reset();
        // State is seeded while holding the server object's lock, as AddressJobTest's fresh step
        // also does.
        synchronized (StandInServer.get()) {
            State st = StandInServer.state();
            // Removing user 1001's existing addresses first leaves exactly the three added below.
            st.table("receivers").removeIf(a -> a.get("userid").getAsString().equals("1001"));
            // Only 张三 has isdefault 1, so the checkout opens with 张三 as consignee.
            receiver(st, "张三", "13800000001", 340104, "安徽省合肥市蜀山区", "黄山路100号", 1);
            receiver(st, "李四", "13912345678", 330106, "浙江省杭州市西湖区", "文三路90号", 0);
            receiver(st, "王五", "13700000000", 540102, "西藏自治区拉萨市城关区", "北京中路1号", 0);
            JsonObject title = new JsonObject();
            title.addProperty("id", 1);
            title.addProperty("userid", "1001");
            title.addProperty("invoice_info_type", "2");
            title.addProperty("common_type", "1");
            title.addProperty("dangweimingchen", "合肥家悦科技有限公司");
            title.addProperty("nashuishibiehao", "91340100MA2XABCD1Y");
            st.table("invoice_infos").add(title);
            // a line the user put in the cart earlier
            JsonObject line = new JsonObject();
            line.addProperty("id", st.nextId("cart"));
            line.addProperty("userid", "1001");
            line.addProperty("product_id", 105);
            line.addProperty("quantity", 1);
            line.addProperty("channel", "");
            line.addProperty("share_id", "");
            st.table("cart").add(line);
        }
    }

    /**
     * Adds one receivers row for user 1001 with an id from nextId; isDefault is 1 or 0, as the
     * callers pass it.
     */
    private static void receiver(State st, String name, String phone, int area, String areaName, String address, int isDefault) {
        JsonObject a = new JsonObject();
        a.addProperty("id", st.nextId("receivers"));
        a.addProperty("userid", "1001");
        a.addProperty("type", "1");
        a.addProperty("consignee", name);
        a.addProperty("phone", phone);
        a.addProperty("areaid", area);
        a.addProperty("areaname", areaName);
        a.addProperty("address", address);
        a.addProperty("isdefault", isDefault);
        st.table("receivers").add(a);
    }

    /** From the cart tab to the checkout of its line. */
    private static CarCheckOrderActivity checkout(Screens s) {
        MainViewPageActivity main = (MainViewPageActivity) s.top();
        main.findViewById(R.id.main_bottom_car_cl).performClick();
        // If several CartFragments are attached, the last one listed is used.
        View cart = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                cart = f.getView();
            }
        }
        RecyclerView lines = cart.findViewById(R.id.rvRecord);
        AppFlow.waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getItemCount() > 0, 8000);
        // the cart's rows as a scroll shows them
        cart.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        cart.layout(0, 0, 1080, cart.getMeasuredHeight());
        // llCheck selects the line, and the short settle lets the selection register before
        // checkout is tapped.
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llCheck).performClick();
        AppFlow.settle(500);
        cart.findViewById(R.id.jiesuanTx).performClick();
        return s.next(CarCheckOrderActivity.class);
    }

    @Test
    public void pickAnAddressAndAnInvoiceTitle() {
        Screens s = Screens.myTab("demo", "demo123");
        CarCheckOrderActivity checkout = checkout(s);
        TextView consignee = checkout.findViewById(R.id.textOrderConsignee);
        // The consignee fills in after the checkout loads the default address.
        AppFlow.waitFor(() -> consignee.getText().toString().equals("张三"), 8000);
        assertEquals("张三", consignee.getText().toString());

        s.tapId(R.id.linearlayout_address);
        s.next(MyDeliverListActivity.class);
        // a region the shop does not deliver to can't be picked
        s.tapInRow("王五", "13700000000");
        Screens.toast("当前地址无货，可以切换其他地址尝试购买");
        s.tapInRow("李四", "13912345678");
        // Picking 李四 closes the list, and the checkout shows the new consignee.
        s.backWhenFinished();
        AppFlow.waitFor(() -> consignee.getText().toString().equals("李四"), 8000);
        assertEquals("李四", consignee.getText().toString());

        s.tapId(R.id.layout_f_note);
        s.next(NoteListActivity2.class);
        // The title's name is both the row's key and the text tapped in it.
        s.tapInRow("合肥家悦科技有限公司", "合肥家悦科技有限公司");
        s.backWhenFinished();
        // The checkout then shows an electronic invoice under the picked title.
        s.waitFor("电子发票（合肥家悦科技有限公司）");
    }
}

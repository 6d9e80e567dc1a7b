/*
 * Tests the delivery-address screens reached from the My tab: adding through the region picker and
 * by pasted text, setting a default, editing and deleting, the refusals of the form and the
 * server, and the rules of address recognition. Before each test the server is reset and user
 * 1001's receivers rows are removed so the list starts empty; after each test, Screens closes what
 * was opened. Each test drives the screens through a Screens helper logged in as demo, then checks
 * both the toasts shown and the rows the server ends up holding.
 */
package com.tw.lordevo.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.ChooseAddressActivity;
import com.tw.lordevo.ui.MyDeliverListActivity;
import com.tw.lordevo.ui.MyDeliveryAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Delivery addresses, from the My tab's 收货地址 menu. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Before
    public void fresh() {
        StandInServer.reset();
        synchronized (StandInServer.get()) {
            // the user has no addresses yet
            StandInServer.state().table("receivers").removeIf(a -> a.get("userid").getAsString().equals("1001"));
        }
    }

    /**
     * Index 0 is the first address added in these tests (张三) and index 1 the second (李四).
     */
    private static List<JsonObject> addresses() {
        return Screens.rows("receivers");
    }

    @Test
    public void addPickAndPasteSetDefaultEditDelete() {
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("收货地址", MyDeliverListActivity.class);
        // The empty-list text shows because fresh removed every address of user 1001, the demo
        // account.
        s.waitFor("您当前还没有收货地址哦~");

        // the first one through the region picker
        s.open("新增收货地址", MyDeliveryAddress.class);
        s.waitFor("新增收货地址");
        s.type(R.id.EditText01, "张三");
        s.type(R.id.EditText02, "13800000001");
        s.tapId(R.id.TextView01);
        s.next(ChooseAddressActivity.class);
        for (String region : new String[]{"安徽省", "合肥市", "蜀山区", "三里庵街道"}) {
            s.waitFor(region);
            AppFlow.settle(650); // the picker takes one tap in 600 ms
            s.tap(region);
        }
        // After the last level the picker closes and the form is back on top.
        s.backWhenFinished();
        // The picked levels are joined with no separator: 安徽省 + 合肥市 + 蜀山区 + 三里庵街道.
        assertEquals("安徽省合肥市蜀山区三里庵街道", ((TextView) s.top().findViewById(R.id.TextView01)).getText().toString());
        s.type(R.id.EditText05, "长江西路100号");
        s.tap("保存");
        Screens.toast("地址添加成功");
        s.backWhenFinished();
        s.waitFor("张三");

        // the second one pasted and recognised
        s.open("新增收货地址", MyDeliveryAddress.class);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setPrimaryClip(ClipData.newPlainText("address", "李四，13912345678，浙江省杭州市西湖区文三路90号"));
        s.tap("粘贴");
        // Recognition splits the pasted line at its full-width commas into name, phone, region and
        // street, as the asserts below show.
        s.tap("识别");
        Screens.toast("地址识别成功");
        assertEquals("李四", ((TextView) s.top().findViewById(R.id.EditText01)).getText().toString());
        assertEquals("13912345678", ((TextView) s.top().findViewById(R.id.EditText02)).getText().toString());
        assertEquals("浙江省杭州市西湖区", ((TextView) s.top().findViewById(R.id.TextView01)).getText().toString());
        assertEquals("文三路90号", ((TextView) s.top().findViewById(R.id.EditText05)).getText().toString());
        // After mda_btn is tapped, this address is saved with isdefault 1, as checked below.
        s.tapId(R.id.mda_btn);
        s.tap("保存");
        s.backWhenFinished();
        s.waitFor("李四");
        assertEquals(2, addresses().size());
        // The second row, 李四, is saved as the default.
        assertEquals(1, addresses().get(1).get("isdefault").getAsInt());

        // 张三 becomes the default
        s.tapInRow("张三", "设为默认");
        Screens.toast("保存成功");
        AppFlow.waitFor(() -> addresses().get(0).get("isdefault").getAsInt() == 1, 8000);
        assertEquals(1, addresses().get(0).get("isdefault").getAsInt());
        // Setting a new default clears the old one, so only one row has isdefault 1.
        assertEquals(0, addresses().get(1).get("isdefault").getAsInt());

        // 李四's street changes
        s.tapInRow("李四", "编辑");
        s.next(MyDeliveryAddress.class);
        s.waitFor("编辑收货地址");
        s.type(R.id.EditText05, "文三路100号");
        s.tap("保存");
        Screens.toast("地址修改成功");
        s.backWhenFinished();
        s.waitFor("浙江省杭州市西湖区文三路100号");

        // and 张三's address goes
        s.tapInRow("张三", "删除");
        s.tap("确定");
        Screens.toast("地址已删除");
        // The server row goes first and the list refreshes after it, so each is waited for on its
        // own.
        AppFlow.waitFor(() -> addresses().size() == 1, 8000);
        assertEquals("李四", addresses().get(0).get("consignee").getAsString());
        AppFlow.waitFor(() -> !s.texts().contains("张三"), 8000);
        assertTrue(s.texts().toString(), !s.texts().contains("张三"));
    }

    @Test
    public void theFormAndTheServerRefuseWhatIsMissingOrWrong() {
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("收货地址", MyDeliverListActivity.class);
        s.open("新增收货地址", MyDeliveryAddress.class);
        s.tap("粘贴");
        Screens.toast("请先复制地址信息");
        s.tap("识别");
        Screens.toast("请先填写或粘贴地址");
        s.type(R.id.et_complete_address, "明天下午送到公司前台");
        s.tap("识别");
        // Text with no province, city or district is refused, and the form stays open.
        Screens.toast("未能识别出省市区，请手动选择所在地区(0)");

        s.type(R.id.EditText01, "张三");
        s.tap("保存");
        // The checks run in order: with a name but no phone, the phone is asked for first, then a
        // 7-digit phone passes this step and the missing region is reported next.
        Screens.toast("请输入收货人手机号");
        s.type(R.id.EditText02, "1380000");
        s.tap("保存");
        Screens.toast("请选择所在地区");
        s.type(R.id.et_complete_address, "合肥蜀山区黄山路8号");
        // Recognising text that holds only a region fills the region, which lets the save go on to
        // the phone check.
        s.tap("识别");
        Screens.toast("地址识别成功");
        // the pasted text had no name or phone: what was typed is cleared
        s.type(R.id.EditText01, "张三");
        s.type(R.id.EditText02, "1380000");
        s.tap("保存");
        // The short phone is refused at save, and the empty table asserted next shows that nothing
        // was stored.
        Screens.toast("请填写正确的手机号码(0)");
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void recognitionAndPickerRules() {
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("收货地址", MyDeliverListActivity.class);
        s.open("新增收货地址", MyDeliveryAddress.class);
        // labels, short region names and full-width commas
        s.type(R.id.et_complete_address, "收货人：王五，手机号码：13912345678，所在地区：合肥蜀山区，详细地址：黄山路8号2栋");
        s.tap("识别");
        Screens.toast("地址识别成功");
        assertEquals("王五", ((TextView) s.top().findViewById(R.id.EditText01)).getText().toString());
        assertEquals("13912345678", ((TextView) s.top().findViewById(R.id.EditText02)).getText().toString());
        // A short region such as 合肥蜀山区 is filled out to full names, with the province added.
        assertEquals("安徽省合肥市蜀山区", ((TextView) s.top().findViewById(R.id.TextView01)).getText().toString());
        assertEquals("黄山路8号2栋", ((TextView) s.top().findViewById(R.id.EditText05)).getText().toString());

        // a district without streets ends the pick at the district
        s.tapId(R.id.TextView01);
        s.next(ChooseAddressActivity.class);
        for (String region : new String[]{"安徽省", "合肥市", "包河区"}) {
            s.waitFor(region);
            AppFlow.settle(650);
            s.tap(region);
        }
        s.backWhenFinished();
        // The picked district replaces the recognised region, while the name and other fields are
        // kept.
        assertEquals("安徽省合肥市包河区", ((TextView) s.top().findViewById(R.id.TextView01)).getText().toString());
        s.tap("保存");
        Screens.toast("地址添加成功");
        // The saved row carries the areaid of the picked region, 340111.
        assertEquals("340111", addresses().get(0).get("areaid").getAsString());
        assertEquals("王五", addresses().get(0).get("consignee").getAsString());
    }
}

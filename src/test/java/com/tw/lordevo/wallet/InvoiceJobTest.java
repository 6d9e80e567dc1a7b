/*
 * Adds, edits and deletes invoice titles through the screens behind the My tab's 发票抬头 entry. After
 * each save it checks the invoice_infos rows StandInServer keeps for user 1001. Each test starts
 * from a reset server and ends by closing every screen. titles() reads fresh copies on each call,
 * so it can be called again after every step.
 */
package com.tw.lordevo.wallet;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.DebitNoteActivity;
import com.tw.lordevo.ui.NoteListActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Invoice titles, from the My tab's 发票抬头 menu. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Before
    public void fresh() {
        StandInServer.reset();
    }

    /**
     * Returns copies of user 1001's rows, so each call shows the server at that moment and
     * changing them does not touch the server.
     */
    static List<JsonObject> titles() {
        return Screens.rows("invoice_infos");
    }

    @Test
    public void addACompanyTitle() {
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("发票抬头", NoteListActivity2.class);
        s.waitFor("您还没有添加发票抬头");
        s.open("新增发票抬头", DebitNoteActivity.class);
        s.waitFor("新增发票");
        s.tap("单位");
        // With 单位 chosen, a taxpayer number is required; saving with only the name gives the
        // prompt checked next.
        s.type(R.id.et01, "合肥家悦科技有限公司");
        s.tap("保存");
        Screens.toast("请输入纳税人识别号");

        s.type(R.id.et07, "91340100MA2XABCD1Y");
        s.tap("保存");
        Screens.toast("发票信息添加成功");
        // The form finishes itself after a successful save. backWhenFinished waits for that and
        // brings back the list, which then shows the new title.
        s.backWhenFinished();
        s.waitFor("合肥家悦科技有限公司");
        assertEquals(1, titles().size());
        assertEquals("2", titles().get(0).get("invoice_info_type").getAsString());
        assertEquals("1", titles().get(0).get("common_type").getAsString());
        assertEquals("91340100MA2XABCD1Y", titles().get(0).get("nashuishibiehao").getAsString());
    }

    @Test
    public void editAndDeleteATitle() {
        // Seeds title 7 with common_type "0", so the assertion after the edit shows that the edit
        // set it to "1".
        synchronized (StandInServer.get()) {
            JsonObject t = new JsonObject();
            t.addProperty("id", 7);
            t.addProperty("userid", "1001");
            t.addProperty("invoice_info_type", "2");
            t.addProperty("common_type", "0");
            t.addProperty("dangweimingchen", "张三");
            StandInServer.state().table("invoice_infos").add(t);
        }
        Screens s = Screens.myTab("demo", "demo123");
        s.menu("发票抬头", NoteListActivity2.class);
        s.tapInRow("张三", "编辑");
        s.next(DebitNoteActivity.class);
        s.waitFor("编辑发票");
        s.tap("单位");
        s.type(R.id.et01, "合肥家悦科技有限公司");
        // the server's own rule: 15 to 20 letters or digits
        s.type(R.id.et07, "12345");
        s.tap("保存");
        Screens.toast("纳税人识别号应为15到20位字母或数字(0)");
        s.type(R.id.et07, "91340100MA2XABCD1Y");
        s.tap("保存");
        Screens.toast("发票信息修改成功");
        s.backWhenFinished();
        s.waitFor("合肥家悦科技有限公司");
        assertEquals("1", titles().get(0).get("common_type").getAsString());

        s.tapInRow("合肥家悦科技有限公司", "删除");
        // Deleting needs the confirmation in the dialog. Afterwards the list is back to its empty
        // message and the server holds no titles for the user.
        s.tap("确定");
        Screens.toast("发票信息已删除");
        s.waitFor("您还没有添加发票抬头");
        assertEquals(0, titles().size());
    }
}

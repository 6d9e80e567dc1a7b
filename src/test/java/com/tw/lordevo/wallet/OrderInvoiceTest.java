/*
 * Checks that the invoice screen for a finished order is opened with an HTML invoice address.
 * Setup gives user 1001 invoice title 1, keeps only that user's orders with orderstatus 11 and
 * points each of them at the title. The test then walks from the My tab's all-orders entry to
 * InvoiceActivity and reads the intent that started it.
 */
package com.tw.lordevo.wallet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.invoice.InvoiceActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.standin.State;
import com.tw.lordevo.ui.OrderManagerListActivity;
import com.tw.lordevo.ui.WebInvoiceListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Order invoices: a finished order that asked for an invoice shows it from the order list. */
@RunWith(RobolectricTestRunner.class)
public class OrderInvoiceTest {

    @After
    public void close() {
        Screens.closeAll();
    }

    @Before
    public void fresh() {
        StandInServer.reset();
        // Granting the storage permissions up front makes permission checks pass, so no system
        // prompt stops the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        synchronized (StandInServer.get()) {
            State st = StandInServer.state();
            JsonObject title = new JsonObject();
            title.addProperty("id", 1);
            title.addProperty("userid", "1001");
            title.addProperty("invoice_info_type", "2");
            title.addProperty("common_type", "1");
            title.addProperty("dangweimingchen", "合肥家悦科技有限公司");
            title.addProperty("nashuishibiehao", "91340100MA2XABCD1Y");
            st.table("invoice_infos").add(title);
            // demo's orders: one finished, with this invoice title
            st.table("orders").removeIf(o -> o.get("userid").getAsString().equals("1001") && o.get("orderstatus").getAsInt() != 11);
            for (JsonObject o : st.table("orders")) {
                if (o.get("userid").getAsString().equals("1001")) {
                    o.addProperty("invoice_id", "1");
                }
            }
        }
    }

    @Test
    public void viewTheInvoiceOfAFinishedOrder() {
        Screens s = Screens.myTab("demo", "demo123");
        s.tapId(R.id.llAllOrder);
        s.next(OrderManagerListActivity.class);
        s.tap("查看发票");
        s.next(WebInvoiceListActivity.class);
        // Opens the entry shown as 发票 1 and expects InvoiceActivity; settle lets it start before
        // its intent is read.
        s.open("发票 1", InvoiceActivity.class);
        AppFlow.settle(500);
        // The address arrives in the cpc_data extra. The address itself is the assertion's
        // message, so a failure shows what arrived.
        String url = s.top().getIntent().getStringExtra("cpc_data");
        assertTrue(url, url.endsWith(".html") && url.contains("/invoice/"));
    }
}

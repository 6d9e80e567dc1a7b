/*
 * Lists the invoices of one order. The orderid extra is sent with the user's app_sid to
 * m/member/order/invoice.jhtml through TWDataThread, and the response's rullist array fills a
 * RecyclerView adapter. initData puts the request map into ProcessParams.Obj before the process
 * starts. doProcessing replaces that map with the response, and didProcessFinish reads the
 * response back.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.WebInvoiceListAdapter;
import com.tw.lordevo.util.TWException;

import java.util.ArrayList;

public class WebInvoiceListActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private Context mContext;
    private RecyclerView web_invoice_list_rv;
    private WebInvoiceListAdapter adapter;
    private String orderid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_invoice_list);
        initUI();
        initListener();
        initData();
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        int _flag = processParams.Flag;
        switch (_flag) {
            case INIT_DATA:
                try {
                    TWDataInfo tmp = (TWDataInfo) processParams.Obj;
                    tmp.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/order/invoice.jhtml", tmp);
                } catch (TWException e) {
                    return e;
                }
                break;
        }

        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException err) {
        int _flag = processParams.Flag;

        dismissNewProjAlertDialog();
        if (err != null) {
            // On error the toast shows and the list keeps its current rows.
            showErrorToast(getApplicationContext(), err);
            return;
        }
        TWDataInfo tmp = new TWDataInfo();
        if (_flag == INIT_DATA) {
            TWDataInfo recv = (TWDataInfo) processParams.Obj;
            if (recv != null) {
                ArrayList list = (ArrayList) recv.get("rullist");
                // A missing rullist leaves the adapter's current data in place rather than
                // clearing it.
                if (list != null) {
                    adapter.setNewData(list);
                }
            }
        }
    }

    private final int INIT_DATA = 1000;

    private void initData() {
        Intent intent = getIntent();
        orderid = intent.getStringExtra("orderid");
        // The params are built by hand instead of passing the bare flag, so the order id can
        // travel in Obj to doProcessing.
        TWDataThread.ProcessParams tmpP = new TWDataThread.ProcessParams(INIT_DATA);
        TWDataInfo tmp = new TWDataInfo();
        tmp.put("orderid", orderid);
        tmpP.Obj = tmp;
        TWDataThread.defaultDataThread().runProcess(this, tmpP);
    }

    private void initListener() {
        findViewById(R.id.web_invoice_list_back).setOnClickListener(v -> finish());
    }

    private void initUI() {
        // mContext must be set before the layout manager below is built with it.
        mContext = WebInvoiceListActivity.this;
        MyImmersionBarUtil.initBar(WebInvoiceListActivity.this, (RelativeLayout) findViewById(R.id.rlTitle), true);

        web_invoice_list_rv = findViewById(R.id.web_invoice_list_rv);
        web_invoice_list_rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WebInvoiceListAdapter(this);
        web_invoice_list_rv.setAdapter(adapter);
    }
}

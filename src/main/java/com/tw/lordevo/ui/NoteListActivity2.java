/*
 * Lists the member's saved invoice records, lets the user delete, add or edit them, and can hand a
 * chosen record back to the screen that opened it. Adapter row clicks arrive at mHandler as
 * messages: the view id is in what and the row index into datas is in arg1. A delete goes through
 * a confirmation popup, which stores the record id and then runs ORDER_DE. Each server call is
 * started with a flag through TWDataThread; after a delete or save, a fresh INIT_DATA load is
 * started. onResume also starts INIT_DATA, so the list reloads each time the screen comes back
 * into view.
 */
package com.tw.lordevo.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.biz.TWDict;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.NoteListAdapter;
import com.tw.lordevo.util.TWException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteListActivity2 extends BaseActivity implements TWDataThread.IDataProcess{
    private RecyclerView note_list_rv;
    private RelativeLayout btn_add;
    private NoteListAdapter adapter;
    private Context mContext;
    private Intent intent;
    /**
     * Assigned in doProcessing for each flag; only ORDER_SAVE reads it back, taking its request
     * path from biz.Obj.
     */
    TWBiz biz;
    private CustomPopWindow cancelPop;
    private View cancelPopView;
    /**
     * Rows from the last INIT_DATA reply; popup, edit and selection look records up here by
     * message position.
     */
    private List<TWDataInfo> datas;
    private LinearLayout wai_ly;
    /**
     * Id of the record to delete; the popup's confirm button sets it just before ORDER_DE runs.
     */
    private String id = "";
    public static final int ORDER_DE = 105;
    /**
     * 为 1 时点击条目返回所选数据
     */
    private int isOrder;
    public static final int ORDER_SAVE = 106;
    /**
     * 初始化数据
     */
    private final int INIT_DATA = 4001;

    /**
     * No load is started here; onResume runs after onCreate and starts the first INIT_DATA.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notelist2);
        mContext = this;
        initView();
        initListener();
        initData();
    }

    void initView(){
        setStatusBar(findViewById(R.id.note_list_status_bar_view));
        wai_ly = findViewById(R.id.wai_ly);
        btn_add = findViewById(R.id.btn_add);
        note_list_rv = findViewById(R.id.note_list_rv);
        note_list_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter posts row clicks to mHandler instead of using its own listeners.
        adapter = new NoteListAdapter(mContext,mHandler);
        note_list_rv.setAdapter(adapter);
    }

    void initListener(){
        findViewById(R.id.my_delivery_list_back).setOnClickListener(v -> finish());
        btn_add.setOnClickListener(v -> {
            // The flag add_note=1 opens the editor for a new record; its result comes back through
            // onActivityResult with request code 1.
            Intent intent = new Intent(this,DebitNoteActivity.class);
            intent.putExtra("add_note",1);
            startActivityForResult(intent,1);
        });
    }

    void initData(){
        // Defaults to 0, in which case tapping a row returns nothing.
        isOrder = getIntent().getIntExtra("isOrder",0);
    }
    /**
     * 开始进行异步处理
     *
     * @param processParams
     */
    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        showNewProjAlertDialog();
    }

    /**
     * 异步处理完毕
     *
     * @param processParams
     * @param twException
     */
    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException twException) {
        final int flag = processParams.Flag;
        // Only INIT_DATA dismisses the dialog; ORDER_DE and ORDER_SAVE leave it up and start
        // INIT_DATA, whose finish dismisses it.
        if(flag == INIT_DATA) {
            dismissNewProjAlertDialog();
        }
        if(twException != null){
            this.showErrorToast(this, twException);
        }
        switch (flag){
            // The list is reloaded even when the delete failed, and the success toast appears only
            // when it did not fail.
            case ORDER_DE:
                if(twException == null) MyToastUtils.showToastView(R.string.note_del,Gravity.CENTER);
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            case ORDER_SAVE:
                if(twException == null) MyToastUtils.showToast(R.string.deliv_scuess);
                TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
                break;
            case INIT_DATA:
                TWDataInfo info = (TWDataInfo)processParams.Obj;
                if(info != null){
                    // When the reply or its "datas" list is missing, the empty-state layout wai_ly
                    // is shown in place of the list.
                    datas = (List<TWDataInfo>)info.get("datas");
                    if(datas != null){
                        adapter.setNewData(datas);
                        wai_ly.setVisibility(View.GONE);
                        note_list_rv.setVisibility(View.VISIBLE);
                    }else{
                        wai_ly.setVisibility(View.VISIBLE);
                        note_list_rv.setVisibility(View.GONE);
                    }
                }else{
                    wai_ly.setVisibility(View.VISIBLE);
                    note_list_rv.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        final int flag = processParams.Flag;
        switch (flag){
            case ORDER_DE:
                try {
                    biz = TWDict.delArea();
                    TWDataInfo params = new TWDataInfo();
                    params.put("invoice_info_id",id);
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The delete request is sent to this literal path with the stored id.
                    processParams.Obj = getService().getData("/m/member/invoice_info/disabled.jhtml", params);
                    return null;
                } catch (TWException e) {
                    return e;
                }
            case ORDER_SAVE:
                try {
                    biz = TWDict.saveArea();
                    // ORDER_SAVE expects processParams.Obj to already hold the record as a
                    // TWDataInfo; the fields are added to it, and the same object is sent as the
                    // request.
                    TWDataInfo info = (TWDataInfo)processParams.Obj;
                    info.put("isdefault", "true");
                    info.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    info.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData(biz.Obj, info);
                    return null;
                } catch (TWException e) {
                    return e;
                }
            case INIT_DATA:
                try {
                    biz = TWDict.getDeliverList();
                    TWDataInfo params = new TWDataInfo();
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // The list request sends only the member's app_sid, so every saved record of
                    // that member is returned.
                    processParams.Obj = getService().getData("/m/member/invoice_info/detail.jhtml", params);
                    return null;
                } catch (TWException e) {
                    return e;
                }
            default:
                return null;
        }
    }

    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // what is the id of the clicked view in the row and arg1 is the row position, used as
            // an index into datas.
            switch (msg.what){
                case R.id.note_list_adapter_del:
                    if(datas != null){
                        TWDataInfo info = datas.get(msg.arg1);
                        showCancelPop(info);
                    }
                    break;
                case R.id.note_list_adapter_edit:
                    if(datas != null){
                        TWDataInfo info = datas.get(msg.arg1);
                        intent = new Intent(NoteListActivity2.this, DebitNoteActivity.class);
                        intent.putExtra("cpc_str",info);
                        startActivityForResult(intent,1);
                    }
                    break;
                case R.id.note_list_adapter_ll:
                    // A row tap returns the record only when the screen was opened with isOrder
                    // set to 1.
                    if(datas != null && isOrder == 1){
                        TWDataInfo info = datas.get(msg.arg1);
                        callBack(info);
                    }
                    break;
            }
            // Returning false marks the message as not handled by this callback.
            return false;
        }
    });

    private void showCancelPop(TWDataInfo info){
        // The popup view is inflated once and reused, while its click listeners are rebound on
        // every call, so the confirm button acts on the record passed in this time.
        if (cancelPopView == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cancelPopView = inflater.inflate(R.layout.delete_note_dialog, null);
        }
        cancelPopView.findViewById(R.id.delete_note_dialog_cancel).setOnClickListener(v -> cancelPop.dissmiss());
        cancelPopView.findViewById(R.id.delete_note_dialog_sure).setOnClickListener(v -> {
            id = info.getString("id");
            TWDataThread.defaultDataThread().runProcess(this,ORDER_DE);
            cancelPop.dissmiss();
        });
        // The full-screen popup is also built only once and then reused for later deletes.
        if (cancelPop == null) {
            cancelPop = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    .setView(cancelPopView)
                    .create();
        }
        cancelPop.showAsDropDown(getWindow().getDecorView(), 0, 0);
    }

    /**
     * 返回所选数据并关闭页面
     *
     * @param datas
     */
    public void callBack(TWDataInfo datas) {
        // The record's entries are copied into a HashMap so they can go into the result as a
        // Serializable extra under "cpc_str".
        Map<String, Object> map = new HashMap<>();
        map.putAll(datas);
        Intent intent = new Intent();
        intent.putExtra("cpc_str", (Serializable) map);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and again after returning from DebitNoteActivity, keeping the
        // list current.
        TWDataThread.defaultDataThread().runProcess(this,INIT_DATA);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A record returned by DebitNoteActivity is passed straight to callBack, so this screen
        // also closes and hands the record up, whatever isOrder is.
        if (resultCode == Activity.RESULT_OK && data != null) {
            Map<String, Object> cpc_str = (Map<String, Object>) data.getExtras().getSerializable("cpc_str");
            if (cpc_str != null) {
                TWDataInfo datas = new TWDataInfo();
                datas.putAll(cpc_str);
                callBack(datas);
            }
        }
    }
}

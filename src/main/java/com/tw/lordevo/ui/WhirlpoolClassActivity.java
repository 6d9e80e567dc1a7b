/*
 * Builds a landing screen from one request to m/member/article/xiaohui_list.jhtml. The response
 * fills a header image, a horizontal top list, a column title, a vertical ticker of notice titles
 * and a vertical bottom list. onCreate finds the views, attaches listeners and starts the
 * TWDataThread request. didProcessFinish fills each part only when its key is present, and keeps
 * the notices in a field so the ticker's click listener can look up the tapped item by position. A
 * header tap routes by click_type through setAd, a notice tap opens a web page or a video by type,
 * and the search field or button opens WhirlpoolClassSearchActivity.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.WhirlpoolClassBtAdapter;
import com.tw.lordevo.ui.adapter.WhirlpoolClassMcAdapter;
import com.tw.lordevo.util.TWException;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxui.view.RxTextViewVertical;

import java.util.ArrayList;
import java.util.List;

public class WhirlpoolClassActivity extends BaseActivity implements TWDataThread.IDataProcess {
    private Context mContext;
    private RxTextViewVertical whp_class_rx_tvv;
    private RecyclerView whp_class_rv;
    private WhirlpoolClassBtAdapter adapter;
    private RecyclerView whp_class_mc_rv;
    private WhirlpoolClassMcAdapter mcAdapter;
    private ImageView whp_class_title_iv;
    private TextView whp_class_column;
    private List<TWDataInfo> medium_ac_notices;
    private EditText whp_class_search_et;
    private LinearLayout search_ll;
    private Intent intent;

    public static void open(Context context) {
        Bundle _bundle = new Bundle();
        RxActivityTool.skipActivity(context, WhirlpoolClassActivity.class, _bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whirlpool_class);
        mContext = WhirlpoolClassActivity.this;
        initUI();
        // initUI must come first, because initListener attaches listeners to the ticker, search
        // field and search row that initUI looks up.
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
                    TWDataInfo tmp = new TWDataInfo();
                    tmp.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("m/member/article/xiaohui_list.jhtml", tmp);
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
            // On error only the toast shows, and every view keeps what it had.
            showErrorToast(mContext, err);
        } else if (_flag == INIT_DATA) {
            TWDataInfo recv = (TWDataInfo) processParams.Obj;
            if (recv != null) {
                List xiaohui_index_top = (List) recv.get("xiaohui-index-top");
                // Only the first entry is used. When the list is missing or empty, the header gets
                // no image and no click listener, so tapping it does nothing.
                if (xiaohui_index_top != null && !xiaohui_index_top.isEmpty()) {
                    Glide.with(mContext).load(((TWDataInfo) xiaohui_index_top.get(0)).getString("path")).into(whp_class_title_iv);
                    whp_class_title_iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener captures this response's list, so it opens the entry
                            // that was first when this response arrived.
                            setAd((TWDataInfo) xiaohui_index_top.get(0));
                        }
                    });
                }
                
                List top_list = (List) recv.get("top_list");
                if (top_list != null) {
                    mcAdapter.setNewData(top_list, null);
                }
                whp_class_column.setText(recv.getString("medium_ac_name"));
                
                // Kept in the field rather than a local, because onItemClick reads it later by
                // position.
                medium_ac_notices = (List) recv.get("medium_ac_notices");
                if (medium_ac_notices != null) {
                    ArrayList<String> strings = new ArrayList<>();
                    for (int i = 0; i < medium_ac_notices.size(); i++) {
                        // Walks the whole list but keeps only indexes 0 to 2, so five notices give
                        // three titles. Those ticker positions match the same indexes in
                        // medium_ac_notices.
                        if (i < 3)
                            strings.add(medium_ac_notices.get(i).getString("title"));
                    }
                    
                    // Runs only when notices were sent; otherwise the ticker is given no list here
                    // and is not started.
                    whp_class_rx_tvv.setTextList(strings);
                    whp_class_rx_tvv.startAutoScroll();
                }
                
                List bottom_list = (List) recv.get("bottom_list");
                // Returning here skips nothing else, because the bottom list is the last part
                // filled.
                if (bottom_list == null)
                    return;
                adapter.setNewData(bottom_list, null);
            }
        }
    }
    
    /**
     * Opens the target of the header banner, acting only when click_type or click_param is
     * present. Type 1 opens a product with click_param as its id and status 1. Types 2 and 4 open
     * WebApplyActivity with click_param as cpc_data, and type 3 opens SearchForActivity with
     * click_param as the category id. Any other value opens the banner's url if it is not empty.
     */
    private void setAd(TWDataInfo infs) {
        if (infs.containsKey("click_type") || infs.containsKey("click_param")) {
            int click_type = infs.getInt("click_type");
            if (click_type == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("productid", infs.getString("click_param"));
                bundle.putInt("status", 1);
                ShowGoodsActivity.open(mContext, bundle);
            } else if (click_type == 2) {
                Intent intent = new Intent(mContext, WebApplyActivity.class);
                intent.putExtra("title", infs.getString("title"));
                intent.putExtra("main_title", infs.getString("main_title"));
                intent.putExtra("subtitle", infs.getString("subtitle"));
                intent.putExtra("thumbnail", infs.getString("thumbnail"));
                intent.putExtra("url", infs.getString("url"));
                intent.putExtra("cpc_data", infs.getString("click_param"));
                startActivityForResult(intent, 111);
            } else if (click_type == 3) {
                Intent intent = new Intent(mContext, SearchForActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("productcategoryid", infs.getString("click_param"));
                startActivityForResult(intent, 111);
            } else if (click_type == 4) {
                Intent intent = new Intent(mContext, WebApplyActivity.class);
                // Same extras as type 2, except that the page title comes from action_name instead
                // of title.
                intent.putExtra("title", infs.getString("action_name"));
                intent.putExtra("main_title", infs.getString("main_title"));
                intent.putExtra("subtitle", infs.getString("subtitle"));
                intent.putExtra("thumbnail", infs.getString("thumbnail"));
                intent.putExtra("url", infs.getString("url"));
                intent.putExtra("cpc_data", infs.getString("click_param"));
                startActivityForResult(intent, 111);
            } else {
                // Here the banner's url, not click_param, becomes the cpc_data page, and only the
                // title goes with it.
                if (!infs.getString("url").equals("")) {
                    Intent intent = new Intent(mContext, WebApplyActivity.class);
                    intent.putExtra("title", infs.getString("title"));
                    intent.putExtra("cpc_data", infs.getString("url"));
                    startActivityForResult(intent, 111);

                }
            }

        }
    }
    
    private final int INIT_DATA = 1000;
    
    private void initData() {
        TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
    }

    private void initListener() {
        findViewById(R.id.whp_class_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.whp_class_more_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartnerColumnActivity.open(mContext);
            }
        });
        whp_class_rx_tvv.setOnItemClickListener(new RxTextViewVertical.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes medium_ac_notices directly, which matches the ticker because
                // its titles came from the list's first entries in order. Type 1 opens the
                // notice's path as a web page, type 2 plays its video, and any other type is
                // ignored.
                TWDataInfo recv = medium_ac_notices.get(position);
                if (recv.getInt("type") == 1) {
                    intent = new Intent(mContext, WebApplyActivity.class);
                    intent.putExtra("cpc_data", recv.getString("path"));
                    startActivityForResult(intent, 11);
                }else if(recv.getInt("type") == 2) {
                    String videoPath = recv.getString("video");
                    // A notice with no video path does nothing when tapped.
                    if (MyStringUtils.isNotEmpty(videoPath)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("path", videoPath);
                        ActivityUtils.startActivity(bundle, VideoShowActivity.class);
                    }
                }
            }
        });
        
        whp_class_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the keyboard's search action or an Enter key event.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // An Enter press sends a down event and an up event. Only the down event runs
                    // the search, and the up event is still consumed so it goes no further.
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    // 软键盘收起
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The keyboard is hidden only when the input method manager reports it active.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // 处理搜索事件
                    WhirlpoolClassSearchActivity.open(mContext, whp_class_search_et.getText().toString().trim());
                    
                    //清空输入框
                    whp_class_search_et.setText("");
                    
                    // The search screen opens even when the trimmed text is empty.
                    return true;
                }
                // Other editor actions return false, so the field handles them as usual.
                return false;
            }
        });
        
        // Does the same as the keyboard's search action, without the key checks.
        search_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //键盘收起
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                WhirlpoolClassSearchActivity.open(mContext, whp_class_search_et.getText().toString().trim());
                
                //清空输入框
                whp_class_search_et.setText("");
            }
        });
    }
    
    private void initUI() {
        whp_class_rx_tvv = findViewById(R.id.whp_class_rx_tvv);
        whp_class_rx_tvv.setText(14, 8, Color.parseColor("#000000"));
        whp_class_rx_tvv.setTextStillTime(3000);//停顿时间
        whp_class_rx_tvv.setAnimTime(800);      //动画时间
        
        whp_class_rv = findViewById(R.id.whp_class_rv);
        whp_class_rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WhirlpoolClassBtAdapter(mContext);
        whp_class_rv.setAdapter(adapter);
        
        whp_class_mc_rv = findViewById(R.id.whp_class_mc_rv);
        LinearLayoutManager mc = new LinearLayoutManager(mContext);
        // Horizontal, so top_list items scroll sideways while the bottom list scrolls vertically.
        mc.setOrientation(LinearLayoutManager.HORIZONTAL);
        whp_class_mc_rv.setLayoutManager(mc);
        mcAdapter = new WhirlpoolClassMcAdapter(mContext);
        whp_class_mc_rv.setAdapter(mcAdapter);
        whp_class_title_iv = findViewById(R.id.whp_class_title_iv);
        whp_class_column = findViewById(R.id.whp_class_column);
        whp_class_search_et = findViewById(R.id.whp_class_search_et);
        search_ll = findViewById(R.id.search_ll);
    }
}

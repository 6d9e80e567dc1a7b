/*
 * Shows a product browser: top-level category tabs, a row of second-level category chips, and a
 * paged product list that can be shown as a list or a two-column grid. Each network request is
 * started with TWDataThread.runProcess and a flag. doProcessing builds the parameters for that
 * flag and stores the response in processParams.Obj, and didProcessFinish applies the result to
 * the views and adapters. Loading is chained: the category request fills the tabs, selecting a tab
 * loads second-level categories, and that result then requests the first goods page. The ViewModel
 * holds the selected category id, tab index and brand id, which both request building and tab
 * handling read.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.HomeRecommendKeywordAdapter;
import com.tw.lordevo.ui.adapter.HomeSecondTypeAdapter;
import com.tw.lordevo.ui.adapter.SearchForMainGAdapter;
import com.tw.lordevo.ui.adapter.SearchForMainLAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.view.RecommendTabLayout;
import com.tw.lordevo.view.SearchDialog;
import com.tw.lordevo.viewmodel.HomeRecommendViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IDataProcess so this activity is both the builder and the consumer of every request;
 * the integer flags below pick the branch in both callbacks.
 */
public class HomeRecommendActivity extends BaseActivity implements TWDataThread.IDataProcess {
    public static final String TAG = "HomeRecommendActivity";
    private Context mContext;
    private HomeRecommendViewModel viewModel;
    private TextView home_rec_search_tv;
    private EditText home_rec_et;
    private SmartRefreshLayout home_type_smart;
    private RecyclerView home_type_type_rv, home_rec_search_rv, home_type_goods_l_rv, home_type_goods_g_rv;

    private RecommendTabLayout recommend_main_tbl;
    private ImageView recommend_main_show_type_iv;

    /**
     * Receives messages whose what is a view id; the adapters created in initview are given this
     * handler. Returning false lets Handler's own handleMessage run as well.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // For the keyword chip, arg1 1 selects the first tab and opens the search dialog,
                // and arg1 2 clears the search text. Every arg1 value, including others, then
                // reloads page one with the current filters.
                case R.id.hr_keyword_tv:
                    if (msg.arg1 == 1) {
                        // Selecting tab 0 fires onTabSelected only if it is not already selected;
                        // that callback then clears the category and requests all second-level
                        // categories.
                        recommend_main_tbl.getTabAt(0).select();
                        searchDialog.show();
                    } else if (msg.arg1 == 2) {
                        home_rec_et.setText("");
                    }
                    TWDataThread.defaultDataThread().runProcess(HomeRecommendActivity.this, GET_FIRST_GOODS);
                    break;

                case R.id.sf_mga_cl:
                case R.id.sf_mla_cl:
                    // Product clicks from either the grid or list layout carry the item's
                    // TWDataInfo in obj; its "id" opens the product page with status and is_common
                    // fixed at 1.
                    TWDataInfo info = (TWDataInfo) msg.obj;
                    Bundle b = new Bundle();
                    b.putString("productid", info.getString("id"));
                    b.putInt("status", 1);
                    b.putInt("is_common", 1);
                    ShowGoodsActivity.open(context, b);
                    break;
            }
            return false;
        }
    });

    /**
     * Request flags, used as processParams.Flag in both doProcessing and didProcessFinish.
     */
    private final int GET_TYPE = 1000, GET_SECOND_TYPE = 1001, GET_FIRST_GOODS = 1002,
            GET_NEXT_GOODS = 1003, GET_ALL_SECOND_TYPE=1004;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_recommend);

        viewModel = ViewModelProviders.of(this).get(HomeRecommendViewModel.class);

        // The dialog must exist before initview, whose edit-text click calls it. initview must run
        // before initlisent, which attaches listeners to views and adapters that initview creates.
        // initdata comes last because it starts the first request.
        createSearchDialog();
        initview();
        initlisent();
        initdata();
    }

    private SearchDialog searchDialog;

    private void createSearchDialog() {
        // The back key closes this screen. Typing a search and picking a suggestion both go
        // through applyDialogSearch.
        searchDialog = SearchDialog.getInstance(this)
                .setBackKeyClickLister(() -> finish())
                .setSearchKeyClickListener(content -> applyDialogSearch(content))
                .setSearchKeySelectedListener(content -> applyDialogSearch(content));
    }

    /**
     * Marks returns from SearchForActivity, which is started both from a dialog search and from a
     * chip click.
     */
    private static final int REQUEST_CODE = 100;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code clears the category chips on return.
        if (requestCode == REQUEST_CODE) {
            keywordList.clear();
            keywordAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Writes the query into the edit text, so later goods requests send it as "keyword". It then
     * clears the chips and hands the search to SearchForActivity with type "1" and the current
     * brand id.
     */
    private void applyDialogSearch(String content) {
        // 关闭对话框
        searchDialog.dismiss();
        home_rec_et.setText(content);
        keywordList.clear();
        keywordAdapter.notifyDataSetChanged();
        Intent intent = new Intent(mContext, SearchForActivity.class);
        intent.putExtra("HomeRecommendActivity", true);
        intent.putExtra("type", "1");
        intent.putExtra("name", content);
        intent.putExtra("brand_id", viewModel.getBrand_id());
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        searchDialog.destroyDialog();
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        try {
            switch (processParams.Flag) {
                case GET_TYPE:
                    TWDataInfo first_type = new TWDataInfo();
                    first_type.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // Sending only app_sid, with no id, fetches the top-level categories used as
                    // tab titles.
                    processParams.Obj = getService().getData("/m/product_category/findList.jhtml", first_type);
                    break;

                case GET_SECOND_TYPE:
                case GET_ALL_SECOND_TYPE:
                    TWDataInfo second_type = new TWDataInfo();
                    // Both second-level flags send the same request with the selected category id.
                    // They differ only in how didProcessFinish reads the reply.
                    second_type.put("id", viewModel.getId());
                    second_type.put("is_three_level", 1);
                    second_type.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/product_category/findList.jhtml", second_type);
                    break;

                case GET_FIRST_GOODS:
                    TWDataInfo param = new TWDataInfo();
                    // The keyword is sent only when the search text is non-empty. brand_id is sent
                    // only when non-zero, 0 being the default when the starting intent has no
                    // brand.
                    if (!home_rec_et.getText().toString().equals("")) {
                        param.put("keyword", home_rec_et.getText().toString());
                    }
                    if (viewModel.getBrand_id() != 0) {
                        param.put("brand_id", viewModel.getBrand_id());
                    }
                    // Always sent, even as the empty id set when tab 0 is selected.
                    param.put("productcategoryid", viewModel.getId());

                    param.put("order_type", 0);
                    // Page numbers come from the grid adapter only, though the list adapter shows
                    // the same data. Page size is fixed at 10.
                    param.put("pagenumber", goodsGAdapter.getFirstPage());
                    param.put("pagesize", 10);
                    param.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/product/search.jhtml", param);
                    break;

                case GET_NEXT_GOODS:
                    // Builds the same parameters as GET_FIRST_GOODS except for the page number, so
                    // a change to one filter has to be made in both places.
                    TWDataInfo param2 = new TWDataInfo();
                    if (!home_rec_et.getText().toString().equals("")) {
                        param2.put("keyword", home_rec_et.getText().toString());
                    }
                    if (viewModel.getBrand_id() != 0) {
                        param2.put("brand_id", viewModel.getBrand_id());
                    }
                    param2.put("productcategoryid", viewModel.getId());

                    param2.put("order_type", 0);
                    // Asks the grid adapter for the page after the ones already loaded.
                    param2.put("pagenumber", goodsGAdapter.getNextPage());
                    param2.put("pagesize", 10);
                    param2.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData("/m/product/search.jhtml", param2);
                    break;
            }
        } catch (TWException err) {
            return err;
        }
        return null;
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {

    }

    private List<TWDataInfo> typeListInfo;

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException err) {
        // Nothing is reset on error, so the views keep showing their previous data.
        if (err != null) {	// 错误直接忽略
            return;
        }

        switch (processParams.Flag) {
            case GET_TYPE:
                TWDataInfo info = (TWDataInfo) processParams.Obj;
                if (info != null) {
                    // The expected reply is a "datas" list whose first element holds a "pcs" list
                    // of categories. Title i comes from typeListInfo entry i, and onTabSelected
                    // relies on that to map a tab position back to its category.
                    ArrayList<TWDataInfo> array = (ArrayList<TWDataInfo>) info.get("datas");
                    if (array != null && array.size() > 0) {
                        typeListInfo = (List<TWDataInfo>) array.get(0).get("pcs");
                        if (typeListInfo != null) {
                            List<String> titles = new ArrayList<String>();
                            for (int i = 0; i < typeListInfo.size(); i++) {
                                TWDataInfo twDataInfo = typeListInfo.get(i);

                                titles.add(twDataInfo.getString("name"));
                            }
                            recommend_main_tbl.setTitle(titles);
                        }
                    }
                }
                break;

            case GET_SECOND_TYPE:
                TWDataInfo second_info = (TWDataInfo) processParams.Obj;
                if (second_info != null) {
                    ArrayList<TWDataInfo> array = (ArrayList<TWDataInfo>) second_info.get("datas");
                    if (array != null && array.size() > 0) {
                        List<TWDataInfo> second_type_list = (List<TWDataInfo>) array.get(0).get("pcs");
                        if (second_type_list != null && !second_type_list.isEmpty()) {
                            // Only the first "pcs" entry's children are used. Each child is tagged
                            // with that parent's id and name so a chip click can pass both to
                            // SearchForActivity.
                            List<TWDataInfo> children = (List<TWDataInfo>) second_type_list.get(0).get("children");
                            if (children != null) {
                                for (int j = 0; j < children.size(); j++) {
                                    TWDataInfo twDataInfo = children.get(j);
                                    twDataInfo.put("top_category_id", second_type_list.get(0).getString("id"));
                                    twDataInfo.put("top_category_name", second_type_list.get(0).getString("name"));
                                }
                                typeAdapter.setNewData(children);
                                // Goods are reloaded only when children is present; a reply
                                // without children leaves the chips and goods list as they were.
                                TWDataThread.defaultDataThread().runProcess(this, GET_FIRST_GOODS);
                            }
                        }
                    }
                }
                break;
            // Flattens the children of every "pcs" entry, each tagged with its own parent. For
            // example, parents A with 2 children and B with 3 give 5 chips, the first 2 tagged
            // with A.
            case GET_ALL_SECOND_TYPE:
                TWDataInfo all_second_info = (TWDataInfo) processParams.Obj;
                if (all_second_info != null) {
                    ArrayList<TWDataInfo> array = (ArrayList<TWDataInfo>) all_second_info.get("datas");
                    if (array != null && array.size() > 0) {
                        List<TWDataInfo> second_type_list = (List<TWDataInfo>) array.get(0).get("pcs");
                        if (second_type_list != null) {
                            List<TWDataInfo> all_children = new ArrayList<>();
                            for (int k = 0; k < second_type_list.size(); k++) {
                                List<TWDataInfo> children = (List<TWDataInfo>) second_type_list.get(k).get("children");
                                if (children != null) {
                                    for (int j = 0; j < children.size(); j++) {
                                        TWDataInfo twDataInfo = children.get(j);
                                        twDataInfo.put("top_category_id", second_type_list.get(k).getString("id"));
                                        twDataInfo.put("top_category_name", second_type_list.get(k).getString("name"));
                                    }
                                    all_children.addAll(children);
                                }
                            }
                            typeAdapter.setNewData(all_children);
                            // Runs even when no parent had children, so the goods list refreshes
                            // with an empty chip row.
                            TWDataThread.defaultDataThread().runProcess(this, GET_FIRST_GOODS);
                        }
                    }
                }
                break;
            case GET_FIRST_GOODS:
                TWDataInfo first_goods = (TWDataInfo) processParams.Obj;
                if (first_goods != null) {
                    ArrayList<TWDataInfo> array = (ArrayList<TWDataInfo>) first_goods.get("datas");
                    if (array != null && array.size() > 0) {
                        // A non-empty first page hides the empty placeholder and gives both
                        // adapters the same list, replacing earlier pages.
                        order_notorder.setVisibility(View.GONE);
                        home_type_smart.setVisibility(View.VISIBLE);
                        goodsGAdapter.setNewData(array,0, 0, 0, 0, 0, 0, 0);
                        goodsLAdapter.setNewData(array,0, 0, 0, 0, 0, 0, 0);
                    } else {
                        // An empty page shows the order_notorder placeholder, hides the refresh
                        // layout and empties both adapters. A null reply changes nothing.
                        order_notorder.setVisibility(View.VISIBLE);
                        home_type_smart.setVisibility(View.GONE);
                        goodsGAdapter.setNewData(new ArrayList<TWDataInfo>(), 0, 0, 0, 0, 0, 0, 0);
                        goodsLAdapter.setNewData(new ArrayList<TWDataInfo>(), 0, 0, 0, 0, 0, 0, 0);
                    }
                }
                break;
            case GET_NEXT_GOODS:
                TWDataInfo next_goods = (TWDataInfo) processParams.Obj;
                if (next_goods != null) {
                    ArrayList<TWDataInfo> array = (ArrayList<TWDataInfo>) next_goods.get("datas");
                    if (array != null && array.size() > 0) {
                        // A further page is appended to both adapters; an empty page appends
                        // nothing.
                        goodsGAdapter.addData(array);
                        goodsLAdapter.addData(array);
                    }
                }
                break;
        }
    }

    // keyword
    private List<String> keywordList;
    /**
     * keywordList is the list handed to this adapter in initdata and in the edit-text click, so it
     * is mutated in place and followed by notifyDataSetChanged.
     */
    private HomeRecommendKeywordAdapter keywordAdapter;

    /**
     * Builds a list of three empty strings.
     */
    private List<String> getKeywordList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("");
        }
        return list;
    }

    private HomeSecondTypeAdapter typeAdapter;
    private SearchForMainGAdapter goodsGAdapter;
    private SearchForMainLAdapter goodsLAdapter;

    private void initdata() {
        // Both default to 0 when the starting intent lacks them.
        viewModel.setBrand_id(getIntent().getIntExtra("brand_id", 0));
        viewModel.setTypeIndex(getIntent().getIntExtra("typeIndex", 0));
        // type
        typeListInfo = new ArrayList<>();

        // Bound to the adapter by reference, so later add and clear calls on keywordList reach the
        // chip row.
        keywordList = new ArrayList<>();
        keywordAdapter.setNewData(keywordList);

        // Starts the chain: tabs, then second-level categories on selection, then goods.
        TWDataThread.defaultDataThread().runProcess(this, GET_TYPE);
    }

    private LinearLayout order_notorder;
    /**
     * 0 means the list layout is shown and 1 means the grid; the toggle flips it and swaps icon
     * and visibility together.
     */
    private int showType;

    private void initlisent() {
        findViewById(R.id.home_rec_main_back).setOnClickListener(view -> finish());
        home_rec_search_tv = findViewById(R.id.home_rec_search_tv);
        // Reloads page one using whatever is in the search text at the moment.
        home_rec_search_tv.setOnClickListener(view -> {
            keywordAdapter.notifyDataSetChanged();
            TWDataThread.defaultDataThread().runProcess(this, GET_FIRST_GOODS);
        });
        recommend_main_tbl = findViewById(R.id.recommend_main_tbl);
        recommend_main_tbl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is treated as "all categories". It clears the id, restores the hint
                // and chips, and requests every second-level category. Any other position i uses
                // typeListInfo entry i for the id and appends its name as a chip.
                viewModel.setTypeIndex(tab.getPosition());
                if(viewModel.getTypeIndex() != 0){
                    viewModel.setId(typeListInfo.get(viewModel.getTypeIndex()).getString("id"));
                    home_rec_et.setHint("");
                    // Chips are only appended here, so each non-zero tab selection adds its name
                    // after the earlier ones until something clears the list.
                    keywordList.add(typeListInfo.get(viewModel.getTypeIndex()).getString("name"));
                    keywordAdapter.notifyDataSetChanged();
                    TWDataThread.defaultDataThread().runProcess(HomeRecommendActivity.this, GET_SECOND_TYPE);
                }else{
                    viewModel.setId("");
                    home_rec_et.setHint(getResources().getString(R.string.set_crux_sort));
                    keywordList.clear();
                    keywordAdapter.notifyDataSetChanged();
                    TWDataThread.defaultDataThread().runProcess(HomeRecommendActivity.this, GET_ALL_SECOND_TYPE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens SearchForActivity for this chip's category together with the parent id and
                // name tagged onto it in didProcessFinish.
                TWDataInfo info = (TWDataInfo) adapter.getItem(position);
                Intent intent = new Intent(mContext, SearchForActivity.class);
                intent.putExtra("HomeRecommendActivity", true);
                intent.putExtra("type", "1");
                intent.putExtra("productcategoryid", info.getString("id"));
                intent.putExtra("productcategory_name", info.getString("name"));
                intent.putExtra("top_category_id", info.getString("top_category_id"));
                intent.putExtra("top_category_name", info.getString("top_category_name"));
                intent.putExtra("brand_id", viewModel.getBrand_id());
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        home_rec_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The chip row is hidden while the search field has focus and shown again when it
                // loses focus.
                if(b){
                    home_rec_search_rv.setVisibility(View.GONE);
                }else{
                    home_rec_search_rv.setVisibility(View.VISIBLE);
                }
            }
        });
        findViewById(R.id.recommend_main_show_type_ll).setOnClickListener(view -> {
            // Switches between the list and two-column grid views; both adapters already hold the
            // same data, so no reload is needed.
            if (showType == 0) {
                showType = 1;
                Glide.with(mContext).load(R.mipmap.search_for_show_type1).into(recommend_main_show_type_iv);
                home_type_goods_l_rv.setVisibility(View.GONE);
                home_type_goods_g_rv.setVisibility(View.VISIBLE);
            } else {
                showType = 0;
                Glide.with(mContext).load(R.mipmap.search_for_show_type2).into(recommend_main_show_type_iv);
                home_type_goods_l_rv.setVisibility(View.VISIBLE);
                home_type_goods_g_rv.setVisibility(View.GONE);
            }
        });
        home_type_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                TWDataThread.defaultDataThread().runProcess(HomeRecommendActivity.this, GET_FIRST_GOODS);
                // finishRefresh is called right after queuing the request rather than from
                // didProcessFinish.
                home_type_smart.finishRefresh();
            }
        });
        home_type_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Clearing focus brings the chip row back before the next page is requested.
                home_rec_et.clearFocus();
                TWDataThread.defaultDataThread().runProcess(HomeRecommendActivity.this, GET_NEXT_GOODS);
                home_type_smart.finishLoadMore();
            }
        });
    }

    private void initview() {
        setStatusBar(findViewById(R.id.home_recommend_status_bar_view));
        // mContext is set here, before the adapters and listeners below use it.
        mContext = this;
        order_notorder = findViewById(R.id.order_notorder);
        recommend_main_show_type_iv = findViewById(R.id.recommend_main_show_type_iv);
        home_rec_et = findViewById(R.id.home_rec_et);
        // Tapping the search field clears the chips and opens the dialog prefilled with the
        // current text.
        home_rec_et.setOnClickListener(view -> {
            String content = home_rec_et.getText().toString();
            keywordList.clear();
            keywordAdapter.setNewData(keywordList);
            searchDialog.show();
            searchDialog.setSearchContent(content);
        });

        // type

        home_type_type_rv = findViewById(R.id.home_type_type_rv);
        // Turns off nested scrolling for the chip row.
        home_type_type_rv.setNestedScrollingEnabled(false);

        LinearLayoutManager navigationManager = new LinearLayoutManager(mContext);
        navigationManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_type_type_rv.setLayoutManager(navigationManager);
        typeAdapter = new HomeSecondTypeAdapter(R.layout.home_type_type_adapter);

        home_type_type_rv.setAdapter(typeAdapter);

        // keyword
        home_rec_search_rv = findViewById(R.id.home_rec_search_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        home_rec_search_rv.setLayoutManager(linearLayoutManager);
        // The handler given to this adapter and the goods adapters is where the view-id messages
        // handled above come from.
        keywordAdapter = new HomeRecommendKeywordAdapter(mContext, handler);
        home_rec_search_rv.setAdapter(keywordAdapter);


        // Both goods adapters are built before their views are looked up, and initlisent and
        // doProcessing use them afterwards.
        goodsGAdapter = new SearchForMainGAdapter(mContext, handler);

        goodsLAdapter = new SearchForMainLAdapter(mContext,handler);

        home_type_goods_l_rv = findViewById(R.id.home_type_goods_l_rv);
        home_type_goods_l_rv.setLayoutManager(new LinearLayoutManager(mContext));
        home_type_goods_l_rv.setAdapter(goodsLAdapter);

        home_type_goods_g_rv = findViewById(R.id.home_type_goods_g_rv);
        // Two vertical columns with staggered heights for the grid layout.
        home_type_goods_g_rv.setLayoutManager(new StaggeredGridLayoutManager(2,RecyclerView.VERTICAL));
        home_type_goods_g_rv.setAdapter(goodsGAdapter);

        // Looked up last; initlisent attaches the refresh and load-more listeners to it
        // afterwards.
        home_type_smart = findViewById(R.id.home_type_smart);
    }
}

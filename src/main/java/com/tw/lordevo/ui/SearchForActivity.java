/*
 * Runs a product search screen with a keyword box, three sort toggles, a filter drawer and filter
 * popup, and a result list that switches between a linear list and a two-column staggered grid.
 * Each product, filter and share-channel request is queued on TWDataThread with one of the integer
 * flags below. doProcessing builds the request from shared fields: keyword text, category _id,
 * p_ids, price bounds, order_type, the role flags and couponId. didProcessFinish then applies the
 * reply to the views. A non-empty couponId switches every search to the coupon product endpoint,
 * while adapter rows and keyword chips report taps back through the Handler field.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.goods.SecKillGoodsActivity;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.HomeRecommendKeywordAdapter;
import com.tw.lordevo.ui.adapter.MainChooseParamPopAdapter;
import com.tw.lordevo.ui.adapter.PcShareIdentityAdapter;
import com.tw.lordevo.ui.adapter.SearchForBottomDLParamAdapter;
import com.tw.lordevo.ui.adapter.SearchForDLParamAdapter;
import com.tw.lordevo.ui.adapter.SearchForMainGAdapter;
import com.tw.lordevo.ui.adapter.SearchForMainLAdapter;
import com.tw.lordevo.ui.adapter.SearchForMainParamAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.QRCodeUtil;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.utils.WXMiniProgramUtils;
import com.tw.lordevo.view.SearchDialog;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

/**
 * TWDataThread drives this class through IDataProcess: didProcessBegin, then doProcessing, which
 * stores the server reply in params.Obj or returns a TWException, then didProcessFinish, which
 * reads params.Obj back. params.Flag selects the branch in each of the three callbacks.
 */
public class SearchForActivity extends BaseActivity implements TWDataThread.IDataProcess{

    /**
     * Flags passed to runProcess. INIT_DATA asks for the first page and replaces the data of both
     * result adapters; LOAD_DATA asks for the next page and appends it.
     */
    private final int INIT_DATA = 1001;// 刷新
    private final int LOAD_DATA = 1002;// 加载
    /**
     * CANSHU fetches the filter parameter groups for the current category. Its reply fills
     * parameterDatas, which the drawer and the popup both read.
     */
    private final int CANSHU = 1003;// 加载筛选参数
    /**
     * GET_SHARE fetches the share channel data (mini program page and scene, title, goods list)
     * used to build the share poster.
     */
    public static final int GET_SHARE = 1004;// 获取分享信息
    /**
     * COUPON_PRODUCTS replaces INIT_DATA whenever couponId is non-empty. It sends only sort,
     * paging, keyword and couponid, so category, brand and price filters have no effect on it.
     */
    private final int COUPON_PRODUCTS = 1009; //优惠券搜索商品

    /**
     * Category id, sent as productcategoryid in searches and as parameter_group_id in the CANSHU
     * request; a keyword chip message with arg1 1 swaps it for top_category_id.
     */
    private String _id;
    private String searchStr;
    /**
     * Price bounds as text, copied from the drawer or popup fields only when Sure is tapped; an
     * empty string leaves start_price or end_price out of the request.
     */
    private String bottomPrice;
    private String topPrice;
    /**
     * Taken from rank_name in the share reply and handed to PcShareIdentityAdapter when the poster
     * is built.
     */
    private String recommendType;

    /**
     * Role flags read from the intent, default 0. A value of 1 in isqunzhu, issalesman, is_parters
     * or isdav routes searches to the partner endpoint. When all five are 0, product pages are
     * opened with is_common set to 1.
     */
    private int isqunzhu;
    private int issalesman;
    private int is_parters;
    private int is_neigou_member;
    private int isdav;

    private View vTitle;
    private LinearLayout search_for_dav_adv_ll;
    private ImageView search_for_dav_adv_iv;

    private ConstraintLayout search_for_search_for_cl;
    private TextView search_for_search_tv;
    private EditText search_for_et;
    private ImageView search_for_show_type;
    private ImageView search_for_share_iv;

    private LinearLayout order_notorder;
    private TextView no_data_tv;

    /**
     * Horizontal row of keyword chips built from keywordList; it is hidden while the search box
     * has focus and shown again when focus leaves.
     */
    private RecyclerView search_for_search_rv;
    private HomeRecommendKeywordAdapter keywordAdapter;

    /**
     * Filter drawer opened from the END edge. Its views below are looked up only in initParamView,
     * so they stay null until the first CANSHU reply arrives.
     */
    private DrawerLayout search_for_dl;
    private TextView search_for_dl_reset;
    private TextView search_for_dl_sure;

    private RecyclerView search_for_main_param_rv;
    private SearchForMainParamAdapter mainParamAdapter;

    private LinearLayout search_for_dl_brand_ll;
    private ConstraintLayout search_for_dl_price_cl;
    private EditText search_for_dl_price_bottom_et;
    private EditText search_for_dl_price_top_et;
    private LinearLayout search_for_dl_ee_ll;

    private RecyclerView search_for_dl_brand_rv;
    private RecyclerView search_for_dl_price_rv;
    private RecyclerView search_for_dl_ee_rv;
    private RecyclerView search_for_dl_bottom_rv;

    /**
     * Chip texts: the top category name, then the category name. A chip message with arg1 0, or a
     * search from the dialog, clears the list.
     */
    private List<String> keywordList;
    private Context mContext;
    /**
     * show_type 0 shows the linear list and 1 shows the grid. order_type is sent with every
     * search: 0 and 3 come from the new-goods toggle, 4 and 5 from sales, 2 and 1 from price.
     */
    private int show_type = 0;
    private int order_type = 0;
    /**
     * Each flag records the direction of its toggle. The next tap flips it and picks the other
     * order_type value along with the other arrow image.
     */
    private boolean goods_new;
    private boolean sales_num;
    private boolean b_price;
    private ImageView search_for_new_goods_up_iv;
    private ImageView search_for_new_goods_down_iv;
    private ImageView search_for_sale_num_up_iv;
    private ImageView search_for_sale_num_down_iv;
    private ImageView search_for_price_top_iv;
    private ImageView search_for_price_bottom_iv;

    private RecyclerView search_for_main_l_rv;
    private SearchForMainLAdapter mainLAdapter;
    private RecyclerView search_for_main_g_rv;
    private SearchForMainGAdapter mainGAdapter;

    /**
     * One click listener shared by the toolbar, the sort toggles, the drawer buttons and the popup
     * buttons; the view id selects the action.
     */
    View.OnClickListener onCLick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clearing focus first makes the focus listener on search_for_et show the keyword chip
            // row again before any action runs.
            search_for_et.clearFocus();
            switch (v.getId()){
                // Flips between list and grid. Only visibility changes, because both adapters were
                // given the same rows by setNewData.
                case R.id.search_for_show_type_ll:
                    if(show_type == 0){
                        show_type = 1;
                        search_for_show_type.setBackgroundResource(R.mipmap.search_for_show_type2);
                        search_for_main_l_rv.setVisibility(View.GONE);
                        search_for_main_g_rv.setVisibility(View.VISIBLE);
                    }else if(show_type == 1){
                        show_type = 0;
                        search_for_show_type.setBackgroundResource(R.mipmap.search_for_show_type1);
                        search_for_main_l_rv.setVisibility(View.VISIBLE);
                        search_for_main_g_rv.setVisibility(View.GONE);
                    }
                    break;
                // The filter entry becomes visible only after CANSHU succeeds, so the drawer can
                // open only once parameterDatas holds a reply.
                case R.id.search_for_search_for_cl:
                    openDL();
                    break;
                // Search button; applyDialogSearch also reaches this case through performClick, so
                // both paths choose between INIT_DATA and COUPON_PRODUCTS here.
                case R.id.search_for_search_tv:
                    if (TextUtils.isEmpty(couponId)){
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, INIT_DATA);
                    }else{
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, COUPON_PRODUCTS);
                    }
                    break;
                // Share data is fetched once. When page and scene are already filled from an
                // earlier GET_SHARE reply, the poster is shown without a new request.
                case R.id.search_for_share_iv:
                    if(MyStringUtils.isNotEmpty(page, scene)){
                        showShare();
                    }else{
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, GET_SHARE);
                    }
                    break;
                // goods_new starts true in initdata and resetSearchCriteria, so the first tap sets
                // order_type 3 with the up arrow; a second tap sets 0 with the down arrow. Any of
                // the three toggles reloads page one at once.
                case R.id.search_for_new_goods_cl:
                    if(goods_new){
                        goods_new = false;
                        order_type = 3;
                        search_for_new_goods_up_iv.setVisibility(View.VISIBLE);
                        search_for_new_goods_down_iv.setVisibility(View.GONE);
                    }else{
                        goods_new = true;
                        order_type = 0;
                        search_for_new_goods_up_iv.setVisibility(View.GONE);
                        search_for_new_goods_down_iv.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(couponId)){
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, INIT_DATA);
                    }else{
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, COUPON_PRODUCTS);
                    }
                    break;
                // sales_num starts false, so the first tap gives order_type 4 with the down arrow
                // and the next gives 5 with the up arrow.
                case R.id.search_for_sale_num_cl:
                    if(sales_num){
                        sales_num = false;
                        order_type = 5;
                        search_for_sale_num_up_iv.setVisibility(View.VISIBLE);
                        search_for_sale_num_down_iv.setVisibility(View.GONE);
                    }else{
                        sales_num = true;
                        order_type = 4;
                        search_for_sale_num_up_iv.setVisibility(View.GONE);
                        search_for_sale_num_down_iv.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(couponId)){
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, INIT_DATA);
                    }else{
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, COUPON_PRODUCTS);
                    }
                    break;
                // b_price starts false, so the first tap gives order_type 2 with the bottom arrow
                // and the next gives 1 with the top arrow.
                case R.id.search_for_price_ll:
                    if(b_price){
                        b_price = false;
                        order_type = 1;
                        search_for_price_top_iv.setVisibility(View.VISIBLE);
                        search_for_price_bottom_iv.setVisibility(View.GONE);
                    }else{
                        b_price = true;
                        order_type = 2;
                        search_for_price_top_iv.setVisibility(View.GONE);
                        search_for_price_bottom_iv.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.isEmpty(couponId)){
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, INIT_DATA);
                    }else{
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, COUPON_PRODUCTS);
                    }
                    break;
                // Drawer reset unchecks every parameter value and clears the text fields, but
                // sends no request; the list keeps its results until Sure or another search.
                case R.id.search_for_dl_reset:
                    initParam();
                    resetSearchCriteria();
                    break;
                // getParam rebuilds p_ids from the checked values before the request is queued,
                // and the drawer's price fields overwrite both bounds, even when empty.
                case R.id.search_for_dl_sure:
                    getParam();
                    bottomPrice = search_for_dl_price_bottom_et.getText().toString();
                    topPrice = search_for_dl_price_top_et.getText().toString();
                    if (TextUtils.isEmpty(couponId)){
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, INIT_DATA);
                    }else{
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, COUPON_PRODUCTS);
                    }
                    search_for_dl.closeDrawers();
                    break;
                // The text in the empty-result view closes the screen.
                case R.id.no_data_tv:
                    finish();
                    break;
                // Popup reset works like the drawer reset, then redraws the popup grid so the
                // cleared check marks show.
                case R.id.sf_main_choose_param_pop_reset:
                    initParam();
                    resetSearchCriteria();
                    mainChooseParamPopAdapter.notifyDataSetChanged();
                    break;
                // Same as the drawer Sure, except the bounds come from the popup's own price
                // fields before the popup is dismissed.
                case R.id.sf_main_choose_param_pop_sure:
                    getParam();
                    bottomPrice = sf_main_choose_param_pop_price_bottom_et.getText().toString();
                    topPrice = sf_main_choose_param_pop_price_top_et.getText().toString();
                    if (TextUtils.isEmpty(couponId)){
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, INIT_DATA);
                    }else{
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, COUPON_PRODUCTS);
                    }
                    chooseParamPop.dismiss();
                    break;
                // The empty area of the popup dismisses it without applying anything; the dismiss
                // listener still resets mainParamAdapter.
                case R.id.sf_main_choose_param_pop_empty:
                    chooseParamPop.dismiss();
                    break;
            }
        }
    };

    /**
     * Names and ids from the intent: the two names fill the keyword chips and top_category_id
     * replaces _id when the first chip is tapped.
     */
    private String productcategory_name;
    private String top_category_id;
    private String top_category_name;

    private static final int RESULT_CODE = 99;
    /**
     * The filter popup and its view are built once in chooseParamPop and reused for every
     * parameter group.
     */
    private PopupWindow chooseParamPop;
    private View chooseParamPopView;
    private LinearLayout sf_main_choose_param_pop_price_ll;
    private EditText sf_main_choose_param_pop_price_bottom_et;
    private EditText sf_main_choose_param_pop_price_top_et;
    private TextView sf_main_choose_param_pop_reset;
    private TextView sf_main_choose_param_pop_sure;
    private ImageView sf_main_choose_param_pop_empty;
    private RecyclerView sf_main_choose_param_pop_rv;
    private MainChooseParamPopAdapter mainChooseParamPopAdapter;
    /**
     * Comma-joined pv_id values of every checked parameter value, built by getParam. It is sent as
     * parameter_values only when non-empty and isqunzhu is not 1.
     */
    private String p_ids;
    /**
     * Parameter groups from the CANSHU reply, each with p_name and a parameter_values list whose
     * entries carry pv_id and an ischeck flag. It starts as an empty list, so loops over it do
     * nothing before the reply.
     */
    private ArrayList<TWDataInfo> parameterDatas;
    /**
     * Read from each INIT_DATA reply and passed into both result adapters; COUPON_PRODUCTS replies
     * reuse the last value.
     */
    private int idnumber;
    private SearchForDLParamAdapter brandAdapter;
    private SearchForDLParamAdapter priceAdapter;
    private SearchForDLParamAdapter eeAdapter;
    private SearchForBottomDLParamAdapter bottomDLParamAdapter;
    private SmartRefreshLayout search_for_smart;
    private String keyWords;
    /**
     * Intent extra key; when true, the search dialog covers the screen the first time the window
     * gains focus.
     */
    public static final String TAG = "need_show_search_dialog_first";
    private SearchDialog searchDialog;
    /**
     * Latched to true after the first automatic showing, so later focus changes do not reopen the
     * dialog.
     */
    private boolean searchDialogShow = false;
    /**
     * Mini program scene and page from the GET_SHARE reply; once both are non-empty, the share
     * button skips the request.
     */
    private String scene;
    private String page;
    private String share_url;
    private String channel_title;
    private String channel_content;
    /**
     * Read from the coupon_id intent extra in onCreate, before initdata queues the first request,
     * so that request already takes the coupon branch.
     */
    private String couponId;
    private String membername;
    /**
     * Goods from the share reply that fill the poster grid; when it is null or empty, showShare
     * opens nothing.
     */
    private ArrayList<TWDataInfo> shareGoodsList;
    /**
     * Popup showing the share poster. closeSharePictureDialog sets it to null, and the next
     * initSharePicturePop then inflates a fresh poster view.
     */
    private CustomPopWindow sharePictureDialog;
    View sharePictureView;
    private Bitmap wxMiniQrCode;
    private Bitmap sharePicBitmap;

    public static final String INTENT_PARAM_PARTNER = "is_from_partner";
    /**
     * When true, pulling up to load more ends with no-more-data and sends no LOAD_DATA request.
     */
    private boolean is_from_partner = false;

    /**
     * Receives taps from the keyword chip adapter, the parameter tab adapter and both result
     * adapters; msg.what holds the view id of the tapped item.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                // Keyword chip message. arg1 0 clears every chip, arg1 1 moves the search to the
                // top category, and arg1 3 clears the keyword text; the search then reruns.
                case R.id.hr_keyword_tv:
                    if(msg.arg1 == 0){
                        keywordList.clear();
                        search_for_search_rv.setVisibility(View.GONE);
                        // When opened from HomeRecommendActivity, clearing the chips closes the
                        // screen; this break leaves the switch before any search is queued.
                        if(getIntent().getBooleanExtra("HomeRecommendActivity", false)){
                            finish();
                            break;
                        }
                    }
                    if(msg.arg1 == 1){
                        _id = top_category_id;
                    }else if(msg.arg1 == 3){
                        search_for_et.setText("");
                    }
                    if (TextUtils.isEmpty(couponId)){
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, INIT_DATA);
                    }else{
                        TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, COUPON_PRODUCTS);
                    }

                    // With no chips left, the search dialog takes over the screen again so a new
                    // keyword can be typed.
                    if(keywordList.size() == 0 && searchDialog != null) {
                        searchDialog.show();
                        setTitleBar(true);
                    }
                    break;
                // A tab in the parameter row was tapped; arg1 is its index in parameterDatas.
                case R.id.search_for_main_param_adapter_tv:
                    chooseParamPop(msg.arg1);
                    break;
                // Tap on a product in either the list or the grid; msg.obj is the product row and
                // arg1 is an activity type, sent only when it is above 0.
                case R.id.sf_mla_cl:
                case R.id.sf_mga_cl:
                    TWDataInfo goodsInfo = (TWDataInfo) msg.obj;
                    boolean secKillGoodsShow = false;
                    List<TWDataInfo> activity_item = (List<TWDataInfo>) goodsInfo.get("activity_item");
                    // Only the first activity entry is checked. A short_period of "1" together
                    // with a non-empty seckill_id opens the flash-sale page instead of the normal
                    // product page.
                    if (activity_item != null && activity_item.size() > 0) {
                        TWDataInfo activity_info = activity_item.get(0);
                        String short_period = activity_info.getString("short_period");
                        String seckill_id = activity_info.getString("seckill_id");
                        if (short_period.equals("1") && MyStringUtils.isNotEmpty(seckill_id)){
                            secKillGoodsShow = true;
                            //秒杀
                            Bundle bundle = new Bundle();
                            bundle.putString("productid", goodsInfo.getString("id"));
                            bundle.putString("secKillId", seckill_id);
                            ActivityUtils.startActivity(bundle,SecKillGoodsActivity.class);
                        }
                    }

                    // Normal product page: the role flags travel along so the product screen can
                    // show prices for the same roles.
                    if(!secKillGoodsShow) {
                        Bundle bundle = new Bundle();
                        bundle.putString("productid", goodsInfo.getString("id"));
                        bundle.putInt("status", 1);
                        bundle.putInt("isqunzhu", isqunzhu);
                        bundle.putInt("issalesman", issalesman);
                        bundle.putInt("is_parters", is_parters);
                        bundle.putInt("is_neigou_member", is_neigou_member);
                        bundle.putInt("isdav", isdav);
                        if (msg.arg1 > 0) {
                            bundle.putInt("activity_type", msg.arg1);
                        }
                        bundle.putInt("is_prototype", goodsInfo.getInt("is_prototype"));
                        // is_common is added only when every role flag is 0, for example for a
                        // plain shopper with all five flags at their default.
                        if (isqunzhu == 0 && issalesman == 0 && is_parters == 0 && is_neigou_member == 0 && isdav == 0) {
                            bundle.putInt("is_common", 1);
                        }
                        ShowGoodsActivity.open(context, bundle);
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * -1, the intent default, means no app_hp_product_id is sent with the search.
     */
    private int app_hp_product_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the dialog must exist before onWindowFocusChanged can show it, couponId
        // before initdata picks the first request, and mContext and the views before initdata uses
        // the adapters.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_for);

        createSearchDialog();

        couponId = getIntent().getStringExtra("coupon_id");

        mContext = this;

        initview();
        initlisent();
        initdata();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The dialog is shown only after the window has focus, and only once per screen; any
        // keyWords from the intent prefill its input.
        if (hasFocus) {
            if (!searchDialogShow && getIntent().getBooleanExtra(TAG, false)) {
                searchDialogShow = !searchDialogShow;
                searchDialog.show();
                setTitleBar(true);
                if(MyStringUtils.isNotEmpty(keyWords)){
                    searchDialog.setSearchContent(keyWords);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog was created in onCreate; destroyDialog releases it with the screen.
        if (searchDialog != null) {
            searchDialog.destroyDialog();
        }
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams params) {
        // Only the share request shows a loading indicator; searches rely on the refresh layout
        // instead.
        if (params.Flag == GET_SHARE) {
            showLoading();
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams params) {
        switch (params.Flag) {
            // First-page search. Optional filters are added only when set: brand_id 0, series_id
            // -1 and app_hp_product_id -1 are the intent defaults that mean not set.
            case INIT_DATA:
                try {
                    TWDataInfo paraInfo = new TWDataInfo();
                    // The keyword is read straight from the search box, so any text typed without
                    // pressing search is still used by the next request.
                    if (!TextUtils.isEmpty(search_for_et.getText().toString())) {
                        paraInfo.put("keyword", search_for_et.getText().toString());
                    }
                    paraInfo.put("productcategoryid", _id);
                    if (!TextUtils.isEmpty(p_ids)&&isqunzhu!=1) {
                        paraInfo.put("parameter_values", p_ids);
                    }
                    if(brand_id!=0) {
                        paraInfo.put("brand_id", brand_id);
                    }
                    if(app_hp_product_id!=-1){
                        paraInfo.put("app_hp_product_id", app_hp_product_id);
                    }
                    if (!TextUtils.isEmpty(bottomPrice)) {
                        paraInfo.put("start_price", bottomPrice);
                    }
                    if (!TextUtils.isEmpty(topPrice)) {
                        paraInfo.put("end_price", topPrice);
                    }
                    if (series_id != -1) {
                        paraInfo.put("series_id", series_id);
                    }
                    paraInfo.put("order_type", order_type);
                    // Page numbers come from mainGAdapter alone, even while the list view is the
                    // one on screen; each page holds 20 rows.
                    paraInfo.put("pagenumber", mainGAdapter.getFirstPage());
                    paraInfo.put("pagesize", 20);

                    paraInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    // Any partner-type role flag of 1 selects the partner endpoint and sends
                    // isdav; otherwise the plain search endpoint receives is_neigou_member.
                    if (isqunzhu == 1 || issalesman == 1 || is_parters == 1 || isdav == 1) {
                        paraInfo.put("isdav", isdav);
                        params.Obj = getService().getData(
                                "/m/product/partnerbyMemberRank.jhtml", paraInfo);
                    } else {
                        paraInfo.put("is_neigou_member", is_neigou_member);
                        params.Obj = getService().getData(
                                "/m/product/search.jhtml", paraInfo);
                    }
                } catch (TWException e) {
                    return e;
                }
                break;
            // The next page is built from the same filters as the first, with getNextPage in place
            // of getFirstPage; the coupon branch mirrors COUPON_PRODUCTS.
            case LOAD_DATA:
                try {
                    TWDataInfo paraInfo = new TWDataInfo();
                    if (TextUtils.isEmpty(couponId)){
                        if (!TextUtils.isEmpty(search_for_et.getText().toString())) {
                            paraInfo.put("keyword", search_for_et.getText().toString());
                        }
                        paraInfo.put("productcategoryid", _id);
                        if (!TextUtils.isEmpty(p_ids)&&isqunzhu!=1) {
                            paraInfo.put("parameter_values", p_ids);
                        }
                        if(brand_id!=0) {
                            paraInfo.put("brand_id", brand_id);
                        }
                        if(app_hp_product_id!=-1){
                            paraInfo.put("app_hp_product_id", app_hp_product_id);
                        }
                        if (!TextUtils.isEmpty(bottomPrice)) {
                            paraInfo.put("start_price", bottomPrice);
                        }
                        if (!TextUtils.isEmpty(topPrice)) {
                            paraInfo.put("end_price", topPrice);
                        }
                        if (series_id != -1) {
                            paraInfo.put("series_id", series_id);
                        }
                        paraInfo.put("order_type", order_type);
                        paraInfo.put("pagenumber", mainGAdapter.getNextPage());
                        paraInfo.put("pagesize", 20);
                        paraInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                        if (isqunzhu == 1 || issalesman == 1 || is_parters == 1 || isdav == 1) {
                            paraInfo.put("isdav", isdav);
                            params.Obj = getService().getData(
                                    "/m/product/partnerbyMemberRank.jhtml", paraInfo);
                        } else {
                            paraInfo.put("is_neigou_member", is_neigou_member);
                            params.Obj = getService().getData(
                                    "/m/product/search.jhtml", paraInfo);
                        }
                    }else{
                        paraInfo.put("order_type", order_type);
                        paraInfo.put("pagenumber", mainGAdapter.getNextPage());
                        paraInfo.put("pagesize", 20);
                        paraInfo.put("couponid", couponId);
                        if (!TextUtils.isEmpty(search_for_et.getText().toString())) {
                            paraInfo.put("keyword", search_for_et.getText().toString());
                        }
                        params.Obj = getService().getData(
                                "m/member/coupon/searchProducts.jhtml", paraInfo);
                    }
                } catch (TWException e) {
                    return e;
                }
                break;
            // Filter groups for the current category; is_brand 1 is added when the screen was
            // opened for a brand.
            case CANSHU:
                try {
                    TWDataInfo paraInfo = new TWDataInfo();
                    if(!TextUtils.isEmpty(_id)){
                        paraInfo.put("parameter_group_id", _id);
                    }
                    if (this.brand_id != 0) {
                        paraInfo.put("is_brand", 1);
                    }
                    paraInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData(
                            "/m/parameter/list.jhtml", paraInfo);
                } catch (TWException e) {
                    return e;
                }
                break;
            // Coupon search sends only order_type, paging, couponid and the keyword; category,
            // parameter and price filters are not sent.
            case COUPON_PRODUCTS:
                try {
                    TWDataInfo paraInfo = new TWDataInfo();
                    paraInfo.put("order_type", order_type);
                    paraInfo.put("pagenumber", mainGAdapter.getFirstPage());
                    paraInfo.put("pagesize", 20);
                    paraInfo.put("couponid", couponId);
                    if (!TextUtils.isEmpty(search_for_et.getText().toString())) {
                        paraInfo.put("keyword", search_for_et.getText().toString());
                    }
                    params.Obj = getService().getData(
                            "m/member/coupon/searchProducts.jhtml", paraInfo);
                } catch (TWException e) {
                    return e;
                }
                break;
            case GET_SHARE:
                try {
                    TWDataInfo paraInfo = new TWDataInfo();
                    // isqunzhu takes precedence: a user with both isqunzhu and isdav set to 1 gets
                    // channel_type 2. With neither set, no channel_type is sent.
                    if (isqunzhu == 1) {
                        paraInfo.put("channel_type", 2);
                    }else if (isdav == 1) {
                        paraInfo.put("channel_type", 3);
                    }
                    paraInfo.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    params.Obj = getService().getData("m/app_share/share_channel.jhtml", paraInfo);
                } catch (TWException e) {
                    return e;
                }
                break;
        }
        // Returning null marks success; every failing call returned its TWException above.
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams params,
                                 TWException err) {
        // Runs for every flag, including those that never called showLoading.
        hideLoading();
        // Failures show the error message, and the views keep their previous state.
        if (err != null) {
            RxToast.error(err.getMessage());
        } else {
            switch (params.Flag) {
                case INIT_DATA:
                    TWDataInfo rootInfo = (TWDataInfo) params.Obj;
                    if (rootInfo != null) {
                        ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) rootInfo.get("data");
                        // Kept in a field because COUPON_PRODUCTS replies carry no idnumber but
                        // still need one for the adapters.
                        idnumber = rootInfo.getInt("idnumber");
                        // The top banner appears only for isdav users whose reply has a
                        // dav-banner-top entry; only the first entry is shown, and tapping it is
                        // routed through setAd.
                        if(isdav==1){
                            List<TWDataInfo> dav_banner_tops = (List<TWDataInfo>) rootInfo.get("dav-banner-top");
                            if (dav_banner_tops != null && dav_banner_tops.size() > 0) {
                                search_for_dav_adv_ll.setVisibility(View.VISIBLE);
                                TWDataInfo inf = dav_banner_tops.get(0);
                                if (MyStringUtils.isNotEmpty(inf.getString("path"))) {
                                    Glide.with(getApplicationContext())
                                            .load(dav_banner_tops.get(0).getString("path"))
                                            .into(search_for_dav_adv_iv);
                                }
                                search_for_dav_adv_iv.setOnClickListener(v -> setAd(dav_banner_tops.get(0)));
                            }
                        }

                        // A non-empty page replaces the rows of both adapters. An empty or missing
                        // reply shows the empty view and leaves the previous rows in the adapters.
                        if (datas != null && datas.size() > 0) {
                            order_notorder.setVisibility(View.GONE);
                            mainGAdapter.setNewData(datas, isqunzhu, issalesman, is_parters, is_neigou_member, isdav, idnumber, isSearch);
                            mainLAdapter.setNewData(datas, isqunzhu, issalesman, is_parters, is_neigou_member, isdav, idnumber, isSearch);
                        }else{
                            order_notorder.setVisibility(View.VISIBLE);
                        }
                    }else{
                        order_notorder.setVisibility(View.VISIBLE);
                    }
                    break;
                case LOAD_DATA:
                    rootInfo = (TWDataInfo) params.Obj;
                    if (rootInfo != null) {
                        ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) rootInfo.get("data");
                        // A null page is ignored. Both adapters hold the same list from
                        // INIT_DATA, so extending the visible one extends the hidden one too.
                        if (datas != null) {
                            if (show_type == 0) {
                                mainLAdapter.addData(datas);
                            } else {
                                mainGAdapter.addData(datas);
                            }
                        }
                    }
                        break;
                // A parameter reply rebuilds the tab row with a new adapter each time, clears all
                // check marks and shows the filter entry. A reply without parameters changes
                // nothing.
                case CANSHU:
                    rootInfo = (TWDataInfo) params.Obj;
                    if (rootInfo != null) {
                        parameterDatas = (ArrayList<TWDataInfo>) rootInfo.get("parameters");
                        if(parameterDatas!=null){
                            initParamView();
                            initParam();
                            search_for_search_for_cl.setVisibility(View.VISIBLE);
                            mainParamAdapter.setNewData(parameterDatas, handler);
                        }
                    }
                    break;
                case GET_SHARE:
                    TWDataInfo inf = (TWDataInfo) params.Obj;
                    if (inf != null) {
                        scene = inf.getString(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE);
                        page = inf.getString(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE);
                        String str = inf.getString("channel_title");
                        // A blank channel_title falls back to the fixed default title; the share
                        // text is always the fixed sentence below.
                        if (TextUtils.isEmpty(str)){
                            channel_title = "示例优选";
                        }else{
                            channel_title = str;
                        }
                        channel_content = "亲，我发现了几款很棒的产品，推荐给你哦。赶紧点开看看吧！！！";
                        membername = inf.getString("membername");
                        share_url = inf.getString("share_url");
                        shareGoodsList = (ArrayList<TWDataInfo>) inf.get("data");
                        recommendType = inf.getString("rank_name");
                        // Opens the poster right after the fields are filled, so the share button
                        // needs one tap even on the first fetch.
                        showShare();
                    }
                    break;
                case COUPON_PRODUCTS:
                    rootInfo = (TWDataInfo) params.Obj;
                    if (rootInfo != null) {
                        ArrayList<TWDataInfo> datas = (ArrayList<TWDataInfo>) rootInfo.get("data");
                        if (datas != null && datas.size() > 0) {
                            order_notorder.setVisibility(View.GONE);
                            mainGAdapter.setNewData(datas, isqunzhu, issalesman, is_parters, is_neigou_member, isdav, idnumber, isSearch);
                            mainLAdapter.setNewData(datas, isqunzhu, issalesman, is_parters, is_neigou_member, isdav, idnumber, isSearch);
                        }else{
                            order_notorder.setVisibility(View.VISIBLE);
                        }
                    }else{
                        order_notorder.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * The poster is built only after the STORAGE permission group is granted, because the save
     * button writes the poster image to the album.
     */
    private void showShare() {
        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                if (shareGoodsList != null && shareGoodsList.size() > 0) {
                    initSharePicturePop();
                }
            }

            @Override
            public void onDenied() {
                RxToast.error(getResources().getString(R.string.permission_err));
            }
        }).request();
    }

    /**
     * Handles a tapped banner. click_type 1 opens a product page, 2 and 4 open web pages, 3 opens
     * this screen for a category, and 5 opens a web page after login. Any other type opens url
     * when it is not empty.
     */
    private void setAd(final TWDataInfo infs) {
        // Entries with neither key are ignored; a missing click_type then reads as whatever getInt
        // returns for an absent key.
        if (infs.containsKey("click_type") || infs.containsKey("click_param")) {
            int click_type = infs.getInt("click_type");
            if (click_type == 1) {
                // 商品页面
                Bundle bundle = new Bundle();
                bundle.putString("productid",infs.getString("click_param"));//商品id
                bundle.putInt("status", 1);
                bundle.putInt("is_common", 1);
                ShowGoodsActivity.open(this, bundle);
            } else if (click_type == 2) {
                // 链接
                Intent intent = new Intent(SearchForActivity.this,
                        WebApplyActivity.class);
                intent.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE, infs.getString(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE));
                intent.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE, infs.getString(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE));
                intent.putExtra("share_member", infs.getString("share_member"));
                intent.putExtra("ad_image", infs.getString("ad_image"));
                intent.putExtra("title", infs.getString("title"));
                intent.putExtra("main_title", infs.getString("main_title"));
                intent.putExtra("subtitle", infs.getString("subtitle"));
                intent.putExtra("thumbnail", infs.getString("thumbnail"));
                intent.putExtra("click_type", 2);
                intent.putExtra("url", infs.getString("url"));
                intent.putExtra("recommend_type", infs.getString("recommend_type"));
                intent.putExtra("web_title_type", infs.getString("web_title_type"));
                // For type 2, the fixed suffix "&verson=1.0" is appended to click_param before it
                // is passed on as cpc_data.
                intent.putExtra("cpc_data", infs.getString("click_param")+"&verson=1.0");
                startActivityForResult(intent, 111);
            } else if (click_type == 3) {
                // 分类
                Intent intent = new Intent(SearchForActivity.this, SearchForActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("productcategoryid", infs.getString("click_param"));
                startActivityForResult(intent, 111);
            } else if (click_type == 4) {
                // 链接
                Intent intent = new Intent(SearchForActivity.this,
                        WebApplyActivity.class);
                intent.putExtra("title", infs.getString("action_name"));
                intent.putExtra("main_title", infs.getString("main_title"));
                intent.putExtra("subtitle", infs.getString("subtitle"));
                intent.putExtra("thumbnail", infs.getString("thumbnail"));
                intent.putExtra("url", infs.getString("url"));
                intent.putExtra("web_title_type", infs.getString("web_title_type"));
                intent.putExtra("cpc_data", infs.getString("click_param"));
                startActivityForResult(intent, 111);
            } else if (click_type == 5) {
                // 链接
                boolean isLogin = UILApplication.getInstance().isLogin();
                if (isLogin) {
                    // PersonId is split on '#', and its second piece becomes app_sid in cpc_data.
                    // For a PersonId of "a#b", the query part is "app_sid=b&userid=" followed by
                    // the current user id.
                    String[] ds = TWService.getInstance().getConfig()
                            .PersonId.split("#");
                    Intent intent = new Intent(SearchForActivity.this,
                            WebApplyActivity.class);
                    intent.putExtra("title", infs.getString("title"));
                    intent.putExtra("main_title", infs.getString("main_title"));
                    intent.putExtra("subtitle", infs.getString("subtitle"));
                    intent.putExtra("thumbnail", infs.getString("thumbnail"));
                    intent.putExtra("url", infs.getString("url"));
                    intent.putExtra("web_title_type", infs.getString("web_title_type"));
                    intent.putExtra(
                            "cpc_data",
                            infs.getString("click_param") + "app_sid=" + ds[1]
                                    + "&userid="
                                    + TWService.getInstance().getConfig().getCurUserId());
                    startActivity(intent);
                } else {
                    // A user who is not logged in is sent to LoginActivity with request code 11
                    // instead of the page.
                    ActivityUtils.startActivityForResult(this, LoginActivity.class,11);
                }
            } else if (!infs.getString("url").equals("")) {
                Intent intent = new Intent(SearchForActivity.this,
                        WebApplyActivity.class);
                intent.putExtra("title", infs.getString("title"));
                intent.putExtra("cpc_data", infs.getString("url"));
                intent.putExtra("web_title_type", infs.getString("web_title_type"));
                startActivityForResult(intent, 111);
            }
        }
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED only stops the user from swiping the drawer open, so this
     * programmatic open still works. The drawer content is rebuilt each time it opens.
     */
    private void openDL(){
        search_for_dl.openDrawer(Gravity.END);
        setDlParam();
    }

    /**
     * Splits parameterDatas into the brand, price and energy grids by p_name and puts every other
     * group into the bottom list. Saved price bounds are written back into the two fields first.
     */
    private void setDlParam() {
        if( parameterDatas!=null){
            if(!TextUtils.isEmpty(bottomPrice)) {
                search_for_dl_price_bottom_et.setText(bottomPrice);
            }
            if(!TextUtils.isEmpty(topPrice)) {
                search_for_dl_price_top_et.setText(topPrice);
            }
            // Groups that match none of the three names accumulate here. The bottom adapter is
            // recreated on each such group, so the last one created holds all of them.
            List<TWDataInfo> parameterDataList = new ArrayList<>();
            for (int i = 0; i < parameterDatas.size(); i++) {
                TWDataInfo parameterData = parameterDatas.get(i);
                List<TWDataInfo> parameter_values = null;
                // The checks run in order: a p_name containing both 品牌 and 价 lands in the brand
                // grid only. Each matching section is made visible, and a section without a
                // matching group keeps its layout visibility.
                if (parameterData.getString("p_name").contains("品牌")) {
                    search_for_dl_brand_ll.setVisibility(View.VISIBLE);
                   parameter_values = (List<TWDataInfo>) parameterData.get("parameter_values");
                    if(parameter_values!=null){
                        search_for_dl_brand_rv.setLayoutManager(new GridLayoutManager(mContext,3));
                        brandAdapter = new SearchForDLParamAdapter(mContext);
                        search_for_dl_brand_rv.setAdapter(brandAdapter);
                        brandAdapter.setNewData(parameter_values);
                    }
                }else if(parameterData.getString("p_name").contains("价")){
                    search_for_dl_price_cl.setVisibility(View.VISIBLE);
                    parameter_values = (List<TWDataInfo>) parameterData.get("parameter_values");
                    if(parameter_values!=null){
                        search_for_dl_price_rv.setLayoutManager(new GridLayoutManager(mContext,3));
                        priceAdapter = new SearchForDLParamAdapter(mContext);
                        search_for_dl_price_rv.setAdapter(priceAdapter);
                        priceAdapter.setNewData(parameter_values);
                    }
                }else if(parameterData.getString("p_name").contains("能效")){
                    search_for_dl_ee_ll.setVisibility(View.VISIBLE);
                    parameter_values = (List<TWDataInfo>) parameterData.get("parameter_values");
                    if(parameter_values!=null) {
                        search_for_dl_ee_rv.setLayoutManager(new GridLayoutManager(mContext,3));
                        eeAdapter = new SearchForDLParamAdapter(mContext);
                        search_for_dl_ee_rv.setAdapter(eeAdapter);
                        eeAdapter.setNewData(parameter_values);
                    }
                }else{
                    parameterDataList.add(parameterData);
                    search_for_dl_bottom_rv.setLayoutManager(new LinearLayoutManager(mContext));
                    bottomDLParamAdapter = new SearchForBottomDLParamAdapter(mContext);
                    search_for_dl_bottom_rv.setAdapter(bottomDLParamAdapter);
                    bottomDLParamAdapter.setNewData(parameterDataList);
                }
            }
        }
    }

    /**
     * Sets ischeck to 0 on every value of every group; getParam later reads these same entries, so
     * this clears every filter choice.
     */
    private void initParam() {
        if(parameterDatas!=null) {
            for (int i = 0; i < parameterDatas.size(); i++) {
                List<TWDataInfo> parameter_values = (List<TWDataInfo>) parameterDatas.get(i).get("parameter_values");
                if(parameter_values!=null) {
                    for (int j = 0; j < parameter_values.size(); j++) {
                            parameter_values.get(j).put("ischeck", 0);
                    }
                }
            }
        }
    }

    /**
     * Back first closes an open drawer; only with the drawer closed does it go through back(). The
     * key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if(search_for_dl.isDrawerOpen(Gravity.END)){
                search_for_dl.closeDrawers();
            }else {
                back();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restores the default sort and clears keyword, price fields and p_ids, but leaves bottomPrice
     * and topPrice alone until the next Sure copies the cleared fields. sales_num and b_price also
     * keep their last values.
     */
    private void resetSearchCriteria() {
        goods_new = true;
        order_type = 0;

        search_for_et.setText("");
        // The popup fields exist only after chooseParamPop has run once, and the drawer fields
        // only after initParamView, hence the null checks.
        if(sf_main_choose_param_pop_price_top_et!=null) {
            sf_main_choose_param_pop_price_top_et.setText("");
            sf_main_choose_param_pop_price_bottom_et.setText("");
        }
        if(search_for_dl_price_bottom_et!=null) {
            search_for_dl_price_bottom_et.setText("");
            search_for_dl_price_top_et.setText("");
        }
        p_ids = "";

        // Both arrows of each toggle are shown to mean no direction is chosen.
        search_for_new_goods_up_iv.setVisibility(View.VISIBLE);
        search_for_new_goods_down_iv.setVisibility(View.VISIBLE);

        search_for_sale_num_up_iv.setVisibility(View.VISIBLE);
        search_for_sale_num_down_iv.setVisibility(View.VISIBLE);

        search_for_price_top_iv.setVisibility(View.VISIBLE);
        search_for_price_bottom_iv.setVisibility(View.VISIBLE);

        // Adapters are only redrawn here; the flags they show were already cleared by initParam.
        if (brandAdapter != null) {
            brandAdapter.notifyDataSetChanged();
        }
        if (priceAdapter != null) {
            priceAdapter.notifyDataSetChanged();
        }
        if (eeAdapter != null) {
            eeAdapter.notifyDataSetChanged();
        }

        if (bottomDLParamAdapter != null) {
            bottomDLParamAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks every group in order and joins the pv_id of each value whose ischeck is 1. With values
     * 12 and 40 checked, p_ids becomes "12,40"; with none checked it stays "".
     */
    private void getParam() {
        p_ids = "";
        if(parameterDatas!=null) {
            for (int i = 0; i < parameterDatas.size(); i++) {
                List<TWDataInfo> parameter_values = (List<TWDataInfo>) parameterDatas.get(i).get("parameter_values");
                if(parameter_values!=null) {
                    for (int j = 0; j < parameter_values.size(); j++) {
                        TWDataInfo inf = parameter_values.get(j);
                        if (inf.getInt("ischeck") == 1) {
                            if (p_ids.equals("")) {
                                p_ids = inf.getString("pv_id");
                            } else {
                                p_ids = (p_ids + "," + inf.getString("pv_id"));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the values of one parameter group in the shared popup. The popup view and window are
     * built on the first call and reused; a group without parameter_values shows nothing.
     */
    private void chooseParamPop(int position) {
        TWDataInfo parameterData = parameterDatas.get(position);
        List<TWDataInfo> parameter_values = null;
        parameter_values = (List<TWDataInfo>) parameterData.get("parameter_values");
        if(parameter_values!=null) {
            // Listeners all point to onCLick, whose popup cases read the price fields assigned
            // here.
            if(chooseParamPopView==null) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                chooseParamPopView = inflater.inflate(R.layout.choose_param_pop_view, null);
                sf_main_choose_param_pop_price_ll = chooseParamPopView.findViewById(R.id.sf_main_choose_param_pop_price_ll);
                sf_main_choose_param_pop_reset = chooseParamPopView.findViewById(R.id.sf_main_choose_param_pop_reset);
                sf_main_choose_param_pop_reset.setOnClickListener(onCLick);
                sf_main_choose_param_pop_sure = chooseParamPopView.findViewById(R.id.sf_main_choose_param_pop_sure);
                sf_main_choose_param_pop_sure.setOnClickListener(onCLick);
                sf_main_choose_param_pop_empty = chooseParamPopView.findViewById(R.id.sf_main_choose_param_pop_empty);
                sf_main_choose_param_pop_empty.setOnClickListener(onCLick);
                sf_main_choose_param_pop_price_top_et = chooseParamPopView.findViewById(R.id.sf_main_choose_param_pop_price_top_et);
                sf_main_choose_param_pop_price_bottom_et = chooseParamPopView.findViewById(R.id.sf_main_choose_param_pop_price_bottom_et);
                sf_main_choose_param_pop_rv = chooseParamPopView.findViewById(R.id.sf_main_choose_param_pop_rv);
                sf_main_choose_param_pop_rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                mainChooseParamPopAdapter = new MainChooseParamPopAdapter(mContext);
                sf_main_choose_param_pop_rv.setAdapter(mainChooseParamPopAdapter);
            }
            // Saved bounds are written back each time the popup opens; empty bounds leave any
            // earlier text in the fields.
            if(!TextUtils.isEmpty(bottomPrice)) {
                sf_main_choose_param_pop_price_bottom_et.setText(bottomPrice);
            }
            if(!TextUtils.isEmpty(topPrice)) {
                sf_main_choose_param_pop_price_top_et.setText(topPrice);
            }
            // The price inputs are shown only for a group whose p_name contains 价格 and are hidden
            // for every other group.
            if(parameterData.getString("p_name").contains("价格")){
                sf_main_choose_param_pop_price_ll.setVisibility(View.VISIBLE);
            }else{
                sf_main_choose_param_pop_price_ll.setVisibility(View.GONE);
            }
            mainChooseParamPopAdapter.setNewData(parameter_values);
            // Focusable with a transparent background so taps outside reach the popup and the soft
            // keyboard can resize it for the price fields.
            if (chooseParamPop == null) {
                chooseParamPop = new PopupWindow(chooseParamPopView);
                chooseParamPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
                chooseParamPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                chooseParamPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                chooseParamPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                chooseParamPop.setFocusable(true);
                ColorDrawable dw = new ColorDrawable(0x00000000);
                chooseParamPop.setBackgroundDrawable(dw);
                // Each dismissal, by Sure, by the empty area or otherwise, calls resetParam on the
                // tab row adapter.
                chooseParamPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mainParamAdapter.resetParam();
                    }
                });
            }
            // The popup and the parameter row that anchors it are passed to PopVersion to be
            // shown.
            PopVersion(chooseParamPop, search_for_main_param_rv);
        }
    }

    /**关闭分享picture预览dialog*/
    private void closeSharePictureDialog() {
        // Setting the field to null makes the next initSharePicturePop inflate a new poster view
        // instead of reusing the old one.
        if(sharePictureDialog!=null){
            sharePictureDialog.dissmiss();
            sharePictureDialog = null;
        }
    }

    /**
     * Builds the share poster: member name, title, a goods grid and a mini program QR code that
     * arrives later; the bottom buttons share, save or close it.
     */
    private void initSharePicturePop() {
        // The view is inflated only when no dialog is held. After Share link or Cancel, which
        // dismiss without clearing the field, the previous view is reused and its listeners are
        // set again.
        if(sharePictureDialog==null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            sharePictureView = inflater.inflate(R.layout.share_identity_goods_picture_pop_view, null);
        }

        TextView share_member_name_tv;
        final ImageView pc_share_identity_goods_qrcode_iv;
        TextView share_title_tv;

        // Grid height is the screen height minus TWUtil.dpTopx(mContext, 232). With a screen
        // height of 2000 and a conversion of 700, the height is 1300, the top padding
        // (int)(1300/10.13) = 128 and the bottom padding (int)(1300/35) = 37.
        int statusHeight = RxDeviceTool.getScreenHeight(mContext)-TWUtil.dpTopx(mContext,232);
        final LinearLayout identity_share_pic_ll = sharePictureView.findViewById(R.id.identity_share_pic_cl);
        pc_share_identity_goods_qrcode_iv = sharePictureView.findViewById(R.id.pc_share_identity_goods_qrcode_iv);
        share_member_name_tv = sharePictureView.findViewById(R.id.share_member_name_tv);
        share_title_tv = sharePictureView.findViewById(R.id.share_title_tv);

        share_member_name_tv.setText(membername);
        share_title_tv.setText(channel_title);

        QRCodeUtil.createQRcodeImage(share_url);

        // The drawing cache makes getDrawingCache return a bitmap of the whole poster layout when
        // a share or save button is tapped.
        identity_share_pic_ll.setDrawingCacheEnabled(true);

        RecyclerView pc_share_identity_rl;
        pc_share_identity_rl = sharePictureView.findViewById(R.id.pc_share_identity_rl);
        ViewGroup.LayoutParams layoutParams = pc_share_identity_rl.getLayoutParams();
        layoutParams.height = statusHeight;
        pc_share_identity_rl.setLayoutParams(layoutParams);
        pc_share_identity_rl.setPadding(27,(int) (statusHeight/10.13f),27,(int) (statusHeight/35f));

        pc_share_identity_rl.setLayoutManager(new GridLayoutManager(mContext, 2));
        PcShareIdentityAdapter pcShareIdentityAdapter = new PcShareIdentityAdapter(mContext,statusHeight);
        pcShareIdentityAdapter.setRecommendType(recommendType);
        pc_share_identity_rl.setAdapter(pcShareIdentityAdapter);
        if(shareGoodsList!=null){
            pcShareIdentityAdapter.setNewData(shareGoodsList);
        }

        // The QR code needs a token first. Only after both calls succeed is the code image set and
        // share_pic_temp_ll made visible, so a failed call leaves that part hidden.
        WXMiniProgramUtils.getInstance().getWXMiniProgramToken(new WXMiniProgramUtils.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                if(!TextUtils.isEmpty(token)){
                    WXMiniProgramUtils.getInstance().getWXMiniProgramQRCode(token, page, scene, new WXMiniProgramUtils.QRCodeCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            pc_share_identity_goods_qrcode_iv.setImageBitmap(bitmap);
                            sharePictureView.findViewById(R.id.share_pic_temp_ll).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Response<Bitmap> response) {

                        }
                    });
                }
            }

            @Override
            public void onError(Response response) {

            }
        });

        // Both share buttons increment their TWBiz counter, capture the poster as it looks at that
        // moment, share the bitmap and close the popup.
        sharePictureView.findViewById(R.id.share_pic_w).setOnClickListener(v->{
            TWBiz.is_hy_share++;
            sharePicBitmap = identity_share_pic_ll.getDrawingCache();
            ShareUtils.getInstance().sharePictureToWX(sharePicBitmap);
            closeSharePictureDialog();
        });

        sharePictureView.findViewById(R.id.share_pic_f).setOnClickListener(v->{
            TWBiz.is_wc_share++;
            sharePicBitmap = identity_share_pic_ll.getDrawingCache();
            ShareUtils.getInstance().sharePictureToWXPYQ(sharePicBitmap);
            closeSharePictureDialog();
        });

        // Captures before closing, then saves as a JPEG to the album; the toast appears only when
        // save2Album returns a non-null result.
        sharePictureView.findViewById(R.id.share_pic_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap saveBitmap = identity_share_pic_ll.getDrawingCache();
                closeSharePictureDialog();

                if (saveBitmap != null && ImageUtils.save2Album(saveBitmap, "example", Bitmap.CompressFormat.JPEG) != null) {
                    MyToastUtils.showToastView("已保存至本地相册");
                }
            }
        });
        // Shares a mini program card built from the channel title, the fixed text, share_url, page
        // and scene instead of the poster image.
        sharePictureView.findViewById(R.id.share_link).setOnClickListener(v -> {
            ShareUtils.getInstance().shareWXMiniProgramToWX(this, R.drawable.logo_512,
                    channel_title, channel_content,
                    share_url, page, scene);
            sharePictureDialog.dissmiss();
        });
        sharePictureView.findViewById(R.id.share_pic_cancel).setOnClickListener(v -> {
            sharePictureDialog.dissmiss();
        });

        // A new full-screen popup with a darkened background is created on every call and shown at
        // the top of the window's decor view.
        sharePictureDialog = new CustomPopWindow.PopupWindowBuilder(mContext)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(sharePictureView)
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                .enableBackgroundDark(true)
                .create();
        sharePictureDialog.showAtLocation(getWindow().getDecorView(),Gravity.TOP,0,0);
    }

    /**
     * Runs on each CANSHU reply: it looks up the drawer views and creates a new adapter for the
     * horizontal parameter tab row. Until it runs, the drawer fields are null.
     */
    private void initParamView() {
        search_for_main_param_rv = findViewById(R.id.search_for_main_param_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        search_for_main_param_rv.setLayoutManager(mLayoutManager);
        mainParamAdapter = new SearchForMainParamAdapter(mContext);
        search_for_main_param_rv.setAdapter(mainParamAdapter);

        search_for_dl_brand_ll = findViewById(R.id.search_for_dl_brand_ll);
        search_for_dl_price_cl = findViewById(R.id.search_for_dl_price_cl);
        search_for_dl_price_bottom_et =  findViewById(R.id.search_for_dl_price_bottom_et);
        search_for_dl_price_top_et = findViewById(R.id.search_for_dl_price_top_et);
        search_for_dl_ee_ll =  findViewById(R.id.search_for_dl_ee_ll);

        search_for_dl_brand_rv =  findViewById(R.id.search_for_dl_brand_rv);
        search_for_dl_price_rv =  findViewById(R.id.search_for_dl_price_rv);
        search_for_dl_ee_rv =  findViewById(R.id.search_for_dl_ee_rv);

        search_for_dl_bottom_rv =  findViewById(R.id.search_for_dl_bottom_rv);

        search_for_dl_reset = findViewById(R.id.search_for_dl_reset);
        search_for_dl_sure = findViewById(R.id.search_for_dl_sure);
        search_for_dl_reset.setOnClickListener(onCLick);
        search_for_dl_sure.setOnClickListener(onCLick);

    }

    private List<String> getKeywordList() {
        List<String> keywordList = new ArrayList<>();
        keywordList.add("");
        keywordList.add("");
        keywordList.add("");
        keywordList.add("");
        return keywordList;
    }

    /**
     * The hint is shown only while every chip text is empty; any non-empty chip clears it.
     */
    private void setSearchEditText() {
        search_for_et.setHint(getResources().getString(R.string.set_crux_sort));
        for (int i = 0; i < keywordList.size(); i++) {
            if (!keywordList.get(i).equals("")) {
                search_for_et.setHint("");
            }
        }
    }

    /**
     * series_id defaults to -1 and brand_id to 0, and doProcessing reads those defaults as not
     * set. isSearch is passed through to the result adapters.
     */
    private int series_id;
    private int brand_id;
    private int isSearch;

    /**
     * Reads every intent extra into the fields, fills the chips, shows the share button for
     * isqunzhu or isdav users, then queues the first search and the filter request.
     */
    private void initdata() {
        is_from_partner = getIntent().getBooleanExtra(INTENT_PARAM_PARTNER, false);
        series_id = getIntent().getIntExtra("series_id",-1);
        brand_id = getIntent().getIntExtra("brand_id",0);

        searchStr = getIntent().getStringExtra("name");
        if(!TextUtils.isEmpty(searchStr))
        search_for_et.setText(searchStr);

        keyWords = getIntent().getStringExtra("keyWords");
        app_hp_product_id = getIntent().getIntExtra("app_hp_product_id",-1);

        _id = getIntent().getStringExtra("productcategoryid");
        productcategory_name = getIntent().getStringExtra("productcategory_name");
        top_category_id = getIntent().getStringExtra("top_category_id");
        top_category_name = getIntent().getStringExtra("top_category_name");
        isqunzhu = getIntent().getIntExtra("isqunzhu",0);
        issalesman = getIntent().getIntExtra("issalesman",0);
        is_parters = getIntent().getIntExtra("is_parters",0);
        is_neigou_member = getIntent().getIntExtra("is_neigou_member", 0);
        isdav = getIntent().getIntExtra("isdav", 0);
        isSearch = getIntent().getIntExtra("isSearch", 0);

        goods_new = true;
        p_ids = "";

        // An empty list rather than null, so setDlParam and getParam loop zero times before the
        // CANSHU reply.
        parameterDatas = new ArrayList<>();

        keywordList = new ArrayList<>();
        keywordList.add(TWUtil.nvlString(top_category_name));
        keywordList.add(TWUtil.nvlString(productcategory_name));
        keywordAdapter.setNewData(keywordList);
        setSearchEditText();

        if(isqunzhu == 1 || isdav == 1) {
            search_for_share_iv.setVisibility(View.VISIBLE);
        }else{
            search_for_share_iv.setVisibility(View.GONE);
        }

        // Both requests are queued together, and the product request goes first.
        if (TextUtils.isEmpty(couponId)){
            TWDataThread.defaultDataThread().runProcess(this, INIT_DATA);
        }else{
            TWDataThread.defaultDataThread().runProcess(this, COUPON_PRODUCTS);
        }

        TWDataThread.defaultDataThread().runProcess(this, CANSHU);
    }

    /**
     * Wires the toolbar buttons, the search box and the refresh layout; search_for_search_tv is
     * looked up here, so applyDialogSearch depends on this running first.
     */
    private void initlisent() {
        findViewById(R.id.search_for_back).setOnClickListener(v -> finish());
        search_for_search_tv = findViewById(R.id.search_for_search_tv);
        search_for_search_tv.setOnClickListener(onCLick);
        findViewById(R.id.search_for_share_iv).setOnClickListener(onCLick);
        findViewById(R.id.search_for_show_type_ll).setOnClickListener(onCLick);
        findViewById(R.id.search_for_search_for_cl).setOnClickListener(onCLick);
        findViewById(R.id.search_for_new_goods_cl).setOnClickListener(onCLick);
        findViewById(R.id.search_for_sale_num_cl).setOnClickListener(onCLick);
        findViewById(R.id.search_for_price_ll).setOnClickListener(onCLick);
        findViewById(R.id.no_data_tv).setOnClickListener(onCLick);

        // The chip row hides while the box is being edited and returns when any onCLick action
        // clears the focus.
        search_for_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    search_for_search_rv.setVisibility(View.GONE);
                }else{
                    search_for_search_rv.setVisibility(View.VISIBLE);
                }
            }
        });
        // Tapping the box opens the full search dialog with the trimmed current text already
        // filled in.
        search_for_et.setOnClickListener(v->{
            String searchContent = search_for_et.getText().toString().trim();
            if(searchDialog != null) {
                searchDialog.show();
                setTitleBar(true);
                searchDialog.setSearchContent(searchContent);
            }
        });

        // The pull indicator is closed at once and the first page is requested again on the coupon
        // or category path.
        search_for_smart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                search_for_smart.finishRefresh();
                if (TextUtils.isEmpty(couponId)){
                    TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, INIT_DATA);
                }else{
                    TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, COUPON_PRODUCTS);
                }
            }
        });

        // The load-more indicator is closed before the request returns. A LOAD_DATA reply that
        // adds nothing gives no no-more-data state.
        search_for_smart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (is_from_partner){
                   search_for_smart.finishLoadMoreWithNoMoreData();
                }else{
                    search_for_smart.finishLoadMore();
                    TWDataThread.defaultDataThread().runProcess(SearchForActivity.this, LOAD_DATA);
                }
            }
        });
    }

    /**
     * Back in the dialog closes the whole screen. Typing a search and picking a suggestion both go
     * through applyDialogSearch.
     */
    private void createSearchDialog() {
        searchDialog = SearchDialog.getInstance(this)
                .setBackKeyClickLister(() -> finish())
                .setSearchKeyClickListener(content -> applyDialogSearch(content))
                .setSearchKeySelectedListener(content -> applyDialogSearch(content));
    }

    /**
     * Closes the dialog and clears the chips, so the search no longer shows a category chip. It
     * then clicks the search button, which clears focus and queues the request.
     */
    private void applyDialogSearch(String content) {
        searchDialog.dismiss();
        setTitleBar(false);
        keywordList.clear();
        keywordAdapter.setNewData(keywordList);
        search_for_et.setText(content);
        search_for_search_tv.performClick();
    }

    /**
     * true gives the title bar its image background while the dialog covers the screen. false
     * gives it the plain color used on the result screen, with the other initBar setting.
     */
    private void setTitleBar(boolean isShow) {
        if (isShow) {
            vTitle.setBackgroundResource(R.drawable.gc_home_title);
            MyImmersionBarUtil.initBar(this, vTitle, false);
        } else {
            vTitle.setBackgroundColor(ColorUtils.getColor(R.color.c_f7f7f7));
            MyImmersionBarUtil.initBar(this, vTitle, true);
        }
    }

    /**
     * Looks up the fixed views and builds the chip row and both result lists. All adapters share
     * the Handler field, which already exists because fields are set before onCreate runs.
     */
    private void initview() {
        vTitle = findViewById(R.id.vTitle);
        setTitleBar(true);

        search_for_dav_adv_ll = findViewById(R.id.search_for_dav_adv_ll);
        search_for_dav_adv_iv = findViewById(R.id.search_for_dav_adv_iv);

        search_for_search_for_cl = findViewById(R.id.search_for_search_for_cl);
        search_for_et = findViewById(R.id.search_for_et);
        search_for_show_type = findViewById(R.id.search_for_show_type);
        search_for_share_iv = findViewById(R.id.search_for_share_iv);
        order_notorder = findViewById(R.id.order_notorder);
        no_data_tv = findViewById(R.id.no_data_tv);

        search_for_search_rv = findViewById(R.id.search_for_search_rv);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        search_for_search_rv.setLayoutManager(mLayoutManager);
        keywordAdapter = new HomeRecommendKeywordAdapter(mContext, handler);
        search_for_search_rv.setAdapter(keywordAdapter);

        search_for_dl = findViewById(R.id.search_for_dl);
        // Locked closed so the drawer opens only through openDL, which first fills it from
        // parameterDatas.
        search_for_dl.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        search_for_new_goods_up_iv = findViewById(R.id.search_for_new_goods_up_iv);
        search_for_new_goods_down_iv = findViewById(R.id.search_for_new_goods_down_iv);
        search_for_sale_num_up_iv = findViewById(R.id.search_for_sale_num_up_iv);
        search_for_sale_num_down_iv = findViewById(R.id.search_for_sale_num_down_iv);
        search_for_price_top_iv = findViewById(R.id.search_for_price_top_iv);
        search_for_price_bottom_iv = findViewById(R.id.search_for_price_bottom_iv);
        search_for_smart = findViewById(R.id.search_for_smart);

        search_for_main_l_rv = findViewById(R.id.search_for_main_l_rv);
        search_for_main_l_rv.setLayoutManager(new LinearLayoutManager(mContext));
        mainLAdapter = new SearchForMainLAdapter(mContext, handler);
        search_for_main_l_rv.setAdapter(mainLAdapter);

        search_for_main_g_rv = findViewById(R.id.search_for_main_g_rv);
        // The grid uses a staggered two-column layout; the linear list beside it stays visible by
        // default because show_type starts at 0.
        search_for_main_g_rv.setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        mainGAdapter = new SearchForMainGAdapter(mContext, handler);
        search_for_main_g_rv.setAdapter(mainGAdapter);
    }
}

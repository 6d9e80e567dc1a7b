/*
 * Shows a two-pane partner product channel. The left pane is a category menu whose first entry,
 * "精选", is added locally. The right pane switches between a recommend banner with a list, a
 * category tree, and a paged hot-sale list. Every server call goes through TWDataThread under a
 * Flag constant: doProcessing builds the request and stores the reply in Obj, and didProcessFinish
 * fills the shared lists and adapters. Adapter taps come back as Messages to handler, keyed by
 * view id. Sharing fetches poster parameters once, asks for storage permission, then builds a
 * popup whose rendered card is shared or saved, with its QR bitmap loaded asynchronously.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.lzy.okgo.model.Response;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.PartnerRightAdapter;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.adapter.PartnerChannelHotSaleAdapter;
import com.tw.lordevo.ui.adapter.PartnerChannelLeftAdapter;
import com.tw.lordevo.ui.adapter.PartnerChannelRightAdapter;
import com.tw.lordevo.ui.adapter.PcShareIdentityAdapter;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.utils.WXMiniProgramUtils;
import com.tw.lordevo.view.UnicornManager;
import com.vondear.rxtool.RxActivityTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The activity is itself the IDataProcess passed to every runProcess call, so the Flag constants
 * below are the only link between a queued request and the code that handles its result.
 */
public class PartnerChannelActivity extends BaseActivity implements TWDataThread.IDataProcess, View.OnClickListener {

    private RecyclerView partner_channel_left_rv;
    private RecyclerView partner_channel_right_recommend_rv;
    private RecyclerView partner_channel_right_rv;
    private ImageView partner_channel_right_recommend_iv;
    private LinearLayout partner_channel_right_recommend_ll;
    private LinearLayout hotSaleLLayout;
    private NestedScrollView partnerChannelRightScrollView;
    private RecyclerView hotSaleRv;

    private Context mContext;
    /**
     * Holds the last GET_RECOMMEND reply, kept even when its list is missing; a banner tap hands
     * it to setAd.
     */
    private TWDataInfo recommendInfo;
    /**
     * Category whose hot-sale products GET_HOT_SALE loads; it is set from the tapped category just
     * before that request is queued.
     */
    private String categoryId;
    /**
     * Role flags read from the launching intent, defaulting to 0, and forwarded to the goods,
     * search and detail screens.
     */
    private int isqunzhu;
    private int issalesman;
    private int is_parters;
    private View sharePictureView;//分享图
    private CustomPopWindow sharePictureDialog; // 分享图片弹窗
    private PartnerChannelLeftAdapter leftAdapter;
    private PartnerChannelRightAdapter rightAdapter;
    private PartnerChannelHotSaleAdapter hotSaleAdapter;
    /**
     * Backing list handed to hotSaleAdapter at construction. It is only cleared and refilled,
     * never reassigned, so notifyDataSetChanged works on the same list the adapter was given.
     */
    private List<TWDataInfo> curData = new ArrayList();
    private PartnerRightAdapter partnerRightAdapter;
    /**
     * Flag values that tell the shared data-thread callbacks which request is running.
     */
    private final int GET_RECOMMEND = 1000;//获取推荐
    private final int GET_MENU = 1001;//获取菜单
    private final int GET_TYPE_DATA = 1002;//获取分类数据
    private final int GET_SHARE = 1003;//获取招募海报码
    private final int GET_HOT_SALE = 1004;//获取热销商品
    /**
     * Id of the first real menu category. It stays empty until GET_MENU succeeds, and
     * GET_TYPE_DATA sends it.
     */
    private String typeID = "";
    /**
     * Sub-categories from GET_TYPE_DATA, created in initData; the menu handler indexes it by menu
     * position minus two.
     */
    private List<TWDataInfo> rightDatas;
    /**
     * Shared with PartnerRightAdapter; GET_RECOMMEND replaces its contents in place.
     */
    private List<TWDataInfo> partnerRightList = new ArrayList<>();
    private RequestOptions requestOptions;
    private RelativeLayout unReadRLayout;//未读消息角标
    private TextView unReadTxt;//未读消息角标
    private LinearLayout search_ll;
    private ImageView partner_channel_share_iv;

    /**
     * 招募海报码跳转小程序参数
     */
    private ArrayList<TWDataInfo> shareGoodsList;
    /**
     * Mini-program scene and page from GET_SHARE. Once both are filled, the share button reuses
     * them without another request.
     */
    private String scene;
    private String page;
    private String channel_title;
    private String channel_content;
    private String membername;
    private String share_url;
    private String share_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initUI must run first: initListener attaches to views it looks up, and initData queues
        // requests whose results touch the adapters it creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_channel);
        mContext = this;
        initUI();
        initListener();
        initData();
        // Customer-service setup runs on its own single-thread executor rather than the UI thread,
        // and registers the badge listener declared below.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                UnicornManager.setUnicornUserInfo("");
                UnicornManager.setUiCustomization();
                UnicornManager.addUnreadCountChangeListener(listener);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Hands the same listener to Unicorn with false, pairing with the registration made in
        // onCreate, before the activity goes away.
        Unicorn.addUnreadCountChangeListener(listener, false);
        super.onDestroy();
    }

    private final UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int unread) {
            // The badge total adds the app's news_count to the service count: 2 unread plus
            // news_count 3 shows "5". A total of 0 hides the badge.
            unread = unread + TWBiz.news_count;
            if (unread == 0) {
                unReadTxt.setVisibility(View.GONE);
            } else {
                unReadTxt.setVisibility(View.VISIBLE);
                unReadTxt.setText(unread + "");
            }
        }
    };

    // 打开渠道
    public static void open(Context context, int isqunzhu, int issalesman, int is_parters) {
        // The three role flags travel as int extras and are read back in initUI, with 0 as the
        // default.
        Bundle bundle = new Bundle();
        bundle.putInt("isqunzhu", isqunzhu);
        bundle.putInt("issalesman", issalesman);
        bundle.putInt("is_parters", is_parters);
        RxActivityTool.skipActivity(context, PartnerChannelActivity.class, bundle);
    }

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        // Only the share fetch shows a loading indicator; didProcessFinish hides it for every
        // flag.
        if (processParams.Flag == GET_SHARE) {
            showLoading();
        }
    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams processParams) {
        // Builds the request for Flag and stores the reply in Obj for didProcessFinish. A
        // TWException is returned rather than thrown, and a Flag outside the five cases leaves Obj
        // untouched and returns null.
        try {
            TWDataInfo params;
            String url;
            switch (processParams.Flag) {
                case GET_RECOMMEND: {
                    url = "m/product_category/partner_list.jhtml";
                    params = new TWDataInfo();
                    processParams.Obj = getService().getData(url, params);
                    break;
                }
                case GET_MENU: {
                    // GET_MENU and GET_TYPE_DATA hit the same endpoint. The type request adds
                    // typeID and is_three_level to get that category's sub-tree.
                    url = "/m/product_category/findList.jhtml";
                    params = new TWDataInfo();
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData(url, params);
                    break;
                }
                case GET_TYPE_DATA: {
                    url = "/m/product_category/findList.jhtml";
                    params = new TWDataInfo();
                    params.put("id", typeID);
                    params.put("is_three_level", 1);
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData(url, params);
                    break;
                }
                case GET_SHARE: {
                    url = "m/app_share/share_channel.jhtml";
                    params = new TWDataInfo();
                    params.put("channel_type", 1);
                    params.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    processParams.Obj = getService().getData(url, params);
                    break;
                }
                case GET_HOT_SALE: {
                    url = "m/product_category/find_product.jhtml";
                    params = new TWDataInfo();
                    params.put("id", categoryId);// 分类id
                    // The page number is read from the adapter when the request runs; the menu
                    // handler resets it to 1 before each category load.
                    params.put("pagenumber", hotSaleAdapter.getNextPage());
                    params.put("pagesize", 10);
                    params.put("company_info_id", TWBiz.COMPANY_INFO_ID);
                    processParams.Obj = getService().getData(url, params);
                    break;
                }
            }
        } catch (TWException e) {
            return e;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException twException) {
        // Loading is hidden for every flag, including ones that never showed it. An exception only
        // produces a toast and skips all result handling.
        hideLoading();
        if (twException != null) {
            showErrorToast(this, twException);
        } else {
            TWDataInfo resultInfo;
            ArrayList<TWDataInfo> datas;
            switch (processParams.Flag) {
                case GET_RECOMMEND:
                    resultInfo = (TWDataInfo) processParams.Obj;
                    recommendInfo = resultInfo;
                    if (resultInfo != null) {
                        // Entries of active_list are put in front of list, so they appear first in
                        // the recommend pane. The banner image loads only when list is present.
                        datas = (ArrayList<TWDataInfo>) resultInfo.get("list");
                        if (datas != null) {
                            if (recommendInfo.get("active_list") != null) {
                                datas.addAll(0, (ArrayList<TWDataInfo>) recommendInfo.get("active_list"));
                            }
                            partnerRightList.clear();
                            partnerRightList.addAll(datas);
                            partnerRightAdapter.notifyDataSetChanged();
                            // requestOptions decodes as ARGB_8888 and skips Glide's memory cache
                            // for this banner.
                            Glide.with(getApplicationContext()).load(recommendInfo.getString("path")).apply(requestOptions).into(partner_channel_right_recommend_iv);
                        }
                    }
                    break;
                case GET_MENU:
                    resultInfo = (TWDataInfo) processParams.Obj;
                    if (resultInfo != null) {
                        datas = (ArrayList<TWDataInfo>) resultInfo.get("datas");
                        if (datas != null && !datas.isEmpty()) {
                            // Only the pcs list of the first datas entry becomes the menu. Its
                            // first item's id becomes typeID before the local entry is inserted,
                            // so that category ends up at menu position 1.
                            ArrayList<TWDataInfo> menu_data = (ArrayList<TWDataInfo>) datas.get(0).get("pcs");
                            if (menu_data != null && !menu_data.isEmpty()) {
                                typeID = menu_data.get(0).getString("id");
                                //在菜单首位加入"精选"
                                TWDataInfo boutique = new TWDataInfo();
                                // The local entry has a name but no id and sits at position 0,
                                // which the handler maps to the recommend pane.
                                boutique.put("name", "精选");
                                menu_data.add(0, boutique);
                                leftAdapter.setNewData(menu_data, handler);
                                // GET_TYPE_DATA is chained here and not queued in initData because
                                // it needs typeID. It only runs when the menu arrived with a
                                // non-empty pcs list.
                                TWDataThread.defaultDataThread().runProcess(this, GET_TYPE_DATA);
                            }
                        }
                    }
                    break;
                case GET_TYPE_DATA:
                    resultInfo = (TWDataInfo) processParams.Obj;
                    if (resultInfo != null) {
                        datas = (ArrayList<TWDataInfo>) resultInfo.get("datas");
                        if (datas != null && !datas.isEmpty()) {
                            ArrayList<TWDataInfo> menu_data = (ArrayList<TWDataInfo>) datas.get(0).get("pcs");
                            if (menu_data != null) {
                                // rightDatas is appended to, not replaced. It keeps the
                                // sub-categories that the menu handler looks up by position.
                                rightDatas.addAll(menu_data);
                                rightAdapter.setNewData(menu_data, handler);
                            }
                        }
                    }
                    break;
                case GET_SHARE:
                    TWDataInfo result = (TWDataInfo) processParams.Obj;
                    if (result != null) {
                        // 合伙人商城渠道分享参数：活动题目、活动内容、小程序参数
                        scene = result.getString(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE);
                        page = result.getString(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE);
                        channel_title = "惠而浦商城";
                        channel_content = "亲，我发现了几款很棒的产品，推荐给你哦。赶紧点开看看吧！！！";
                        membername = result.getString("membername");
                        share_url = result.getString("share_url");
                        share_image = result.getString("image");
                        shareGoodsList = (ArrayList<TWDataInfo>) result.get("data");
                        showShare();
                    }
                    break;
                case GET_HOT_SALE: {
                    resultInfo = (TWDataInfo) processParams.Obj;
                    if (resultInfo != null) {
                        ArrayList<TWDataInfo> saleDataList = (ArrayList<TWDataInfo>) resultInfo.get("list");
                        if (saleDataList != null) {
                            // Each reply replaces the shown rows instead of appending to them.
                            hotSaleLLayout.setVisibility(View.VISIBLE);
                            curData.clear();
                            curData.addAll(saleDataList);
                            hotSaleAdapter.notifyDataSetChanged();
                        } else {
                            // A reply without list hides the hot-sale section and empties it; a
                            // null reply changes nothing.
                            hotSaleLLayout.setVisibility(View.GONE);
                            curData.clear();
                            hotSaleAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                }
            }
        }

    }

    /**
     * 广告处理逻辑
     */
    private void setAd(TWDataInfo ad) {
        // Dispatches on click_type. Type 1 opens product details, 2 and 4 open the apply web page,
        // 3 opens category search, and any other value opens the web page only when url is
        // non-empty. Nothing happens when the ad has neither click_type nor click_param.
        if (ad.containsKey("click_type") || ad.containsKey("click_param")) {
            int click_type = ad.getInt("click_type");
            if (click_type == 1) {
                //商品详情
                Bundle bundle = new Bundle();
                bundle.putString("productid", ad.getString("click_param"));
                bundle.putInt("status", 1);
                ShowGoodsActivity.open(mContext, bundle);
            } else if (click_type == 2) {
                //商品申请单
                Intent it = new Intent(mContext, WebApplyActivity.class);
                it.putExtra("title", ad.getString("title"));
                it.putExtra("main_title", ad.getString("main_title"));
                it.putExtra("subtitle", ad.getString("subtitle"));
                it.putExtra("thumbnail", ad.getString("thumbnail"));
                it.putExtra("url", ad.getString("url"));//url
                it.putExtra("cpc_data", ad.getString("click_param"));//id
                // Only type 2 forwards the mini-program page and scene to the web page.
                it.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE, ad.getString(WXMiniProgramUtils.WX_MINI_PROGRAM_PAGE));//小程序页面路径
                it.putExtra(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE, ad.getString(WXMiniProgramUtils.WX_MINI_PROGRAM_SCENE));//小程序页面参数
                //普通的海报图片（从产品申请单进入图片
                it.putExtra("isImgShare", true);
                startActivityForResult(it, 111);
            } else if (click_type == 3) {
                //分类id
                Intent it = new Intent(mContext, SearchForActivity.class);
                it.putExtra("type", "1");
                it.putExtra("productcategoryid", ad.getString("click_param"));//id
                startActivityForResult(it, 111);
            } else if (click_type == 4) {
                //申请单
                Intent it = new Intent(mContext, WebApplyActivity.class);
                // Type 4 titles the page with action_name instead of title and sends no
                // mini-program parameters.
                it.putExtra("title", ad.getString("action_name"));
                it.putExtra("main_title", ad.getString("main_title"));
                it.putExtra("subtitle", ad.getString("subtitle"));
                it.putExtra("thumbnail", ad.getString("thumbnail"));
                it.putExtra("url", ad.getString("url"));//url
                it.putExtra("cpc_data", ad.getString("click_param"));//id
                //普通的海报图片（从产品申请单进入图片
                it.putExtra("isImgShare", true);
                startActivityForResult(it, 111);
            } else if (!ad.getString("url").equals("")) {
                //URL
                Intent it = new Intent(mContext, WebApplyActivity.class);
                it.putExtra("title", ad.getString("title"));
                it.putExtra("main_title", ad.getString("main_title"));
                it.putExtra("subtitle", ad.getString("subtitle"));
                it.putExtra("thumbnail", ad.getString("thumbnail"));
                it.putExtra("url", ad.getString("url"));//url
                // For a plain URL, the url doubles as cpc_data in place of click_param.
                it.putExtra("cpc_data", ad.getString("url"));//url
                //普通的海报图片（从产品申请单进入图片
                it.putExtra("isImgShare", true);
                startActivityForResult(it, 111);
            }
        }
    }

    /**
     * 分享
     */
    private void showShare() {
        // The popup is built only after the STORAGE group is granted and shareGoodsList has at
        // least one item. A grant with an empty list shows nothing, and a denial shows the
        // permission error toast.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.partner_channel_share_iv: {
                //若已经获取过，直接使用存变量即可
                if (MyStringUtils.isNotEmpty(scene, page)) {
                    showShare();
                } else {
                    TWDataThread.defaultDataThread().runProcess(this, GET_SHARE);
                }
                break;
            }

        }
    }

    /**
     * Adapters post taps here with the tapped view's id in what; the callback returns false in
     * every case.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.tlra_ll: {
                    // arg1 is taken as the menu position. 0 shows the recommend pane, 1 shows
                    // every sub-category in rightDatas, and 2 or more shows the single
                    // sub-category at arg1 minus 2 and loads its hot sales.
                    if (leftAdapter != null) {
                        // 为0或者1的时候不用展开
                        if (msg.arg1 == 0) {
                            partner_channel_right_recommend_ll.setVisibility(View.VISIBLE);
                            partnerChannelRightScrollView.setVisibility(View.GONE);
                        } else if (msg.arg1 == 1) {
                            // Showing all sub-categories hides the hot-sale section, which belongs
                            // to a single category.
                            hotSaleLLayout.setVisibility(View.GONE);
                            partner_channel_right_recommend_ll.setVisibility(View.GONE);
                            partnerChannelRightScrollView.setVisibility(View.VISIBLE);
                            rightAdapter.setNewData(rightDatas, handler);
                        } else {
                            //每次点击第二层时，都需要重置页面为1
                            hotSaleAdapter.setPageNumber(1);
                            partnerChannelRightScrollView.scrollTo(0, 0);
                            partner_channel_right_recommend_ll.setVisibility(View.GONE);
                            partnerChannelRightScrollView.setVisibility(View.VISIBLE);
                            TWDataInfo category = null;
                            try {
                                // Example: arg1 3 picks rightDatas index 1. An index past the end
                                // throws, the exception is swallowed, and category stays null.
                                category = rightDatas.get(msg.arg1 - 2);
                            } catch (Exception ignored) {

                            }
                            if (category != null) {
                                // The chosen category is copied into a new one-item list holding
                                // only name, id and children, so the right list shows just that
                                // branch.
                                TWDataInfo adTwdataInfo = new TWDataInfo();
                                adTwdataInfo.put("name", category.getString("name"));
                                adTwdataInfo.put("id", category.getString("id"));
                                adTwdataInfo.put("children", category.get("children"));

                                List<TWDataInfo> list = new ArrayList<>();
                                list.add(adTwdataInfo);
                                rightAdapter.setNewData(list, handler);
                            } else {
                                // With no category, the right list is emptied with a null handler
                                // and no hot-sale request is queued.
                                rightAdapter.setNewData(new ArrayList<>(), null);
                            }
                            if (category == null) {
                                break;
                            }
                            categoryId = category.getString("id");
                            TWDataThread.defaultDataThread().runProcess(PartnerChannelActivity.this, GET_HOT_SALE);
                        }
                    }
                    break;
                }
                case R.id.tv_show_all_product: {
                    TWDataInfo twDataInfo = (TWDataInfo) msg.obj;
                    Intent intent = new Intent(getApplicationContext(), SearchForActivity.class);
                    intent.putExtra("is_from_partner", true);
                    intent.putExtra("name", twDataInfo.getString("title"));
                    intent.putExtra("type", "1");
                    intent.putExtra("productcategoryid", twDataInfo.getString("app_hp_product_id"));//id
                    // Integer.parseInt throws NumberFormatException when app_hp_product_id is not
                    // a decimal integer. The same value is also sent as a string under
                    // productcategoryid.
                    intent.putExtra("app_hp_product_id", Integer.parseInt(twDataInfo.getString("app_hp_product_id")));//id
                    startActivity(intent);
                    break;
                }
                case R.id.pcrrca_ll: {//商品详情
                    // Here obj carries the product id itself, converted with toString.
                    String id = msg.obj.toString();
                    Bundle bundle = new Bundle();
                    bundle.putString("productid", id);
                    bundle.putInt("status", 1);
                    bundle.putInt("isqunzhu", isqunzhu);
                    bundle.putInt("issalesman", issalesman);
                    bundle.putInt("is_parters", is_parters);
                    ShowGoodsActivity.open(BaseActivity.context, bundle);
                    break;
                }
                case R.id.trca_ll: {//搜索
                    // obj is the tapped category. Its top-level and second-level ids and names go
                    // to search together with the role flags.
                    TWDataInfo data = (TWDataInfo) msg.obj;
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    bundle.putString("top_category_id", data.getString("top_category_id"));//顶级分类id
                    bundle.putString("top_category_name", data.getString("top_category_name"));//顶级分类name
                    bundle.putString("productcategoryid", data.getString("id"));//二级分类id
                    bundle.putString("productcategory_name", data.getString("name"));//二级分类name
                    bundle.putInt("isqunzhu", isqunzhu);
                    bundle.putInt("issalesman", issalesman);
                    bundle.putInt("is_parters", is_parters);
                    RxActivityTool.skipActivity(mContext, SearchForActivity.class, bundle);
                    break;
                }
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 初始化分享图片Pop
     */
    private void initSharePicturePop() {
        // 加载弹窗布局
        if (sharePictureDialog == null) {
            // The layout is inflated whenever no dialog exists. Since closeSharePictureDialog
            // clears the dialog, each reopen starts from a freshly inflated view.
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            sharePictureView = inflater.inflate(R.layout.share_identity_goods_picture_pop_view, null);
        }
        // 分享图内容区域高度
        int screenHeight = RxDeviceTool.getScreenHeight(mContext) - TWUtil.dpTopx(mContext, 84 + 100 + 48);
        final LinearLayout identity_share_pic_ll = sharePictureView.findViewById(R.id.identity_share_pic_cl);
        final ImageView pc_share_identity_goods_qrcode_iv = sharePictureView.findViewById(R.id.pc_share_identity_goods_qrcode_iv);
        TextView identity_share_name_tv = sharePictureView.findViewById(R.id.identity_share_name_tv);
        identity_share_name_tv.setText(membername);
        // The drawing cache lets the share and save buttons take the card as a Bitmap through
        // getDrawingCache.
        identity_share_pic_ll.setDrawingCacheEnabled(true);


        // The QR image arrives asynchronously: first a token, then the code for page and scene.
        // The image and its surrounding layout appear only on success, and both error callbacks do
        // nothing, leaving the card without a code.
        WXMiniProgramUtils.getInstance().getWXMiniProgramToken(new WXMiniProgramUtils.TokenCallback() {
            @Override
            public void onSuccess(String token) {
                if (!TextUtils.isEmpty(token)) {
                    WXMiniProgramUtils.getInstance().getWXMiniProgramQRCode(token, page,
                            scene,
                            new WXMiniProgramUtils.QRCodeCallback<Bitmap>() {
                                @Override
                                public void onSuccess(Bitmap bitmap) {
                                    //设置二维码，完成截图
                                    pc_share_identity_goods_qrcode_iv.setImageBitmap(bitmap);
                                    //显示二维码布局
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

        RecyclerView pc_share_identity_rl = sharePictureView.findViewById(R.id.pc_share_identity_rl);
        ViewGroup.LayoutParams contentLayoutParams = pc_share_identity_rl.getLayoutParams();
        contentLayoutParams.height = screenHeight;
        pc_share_identity_rl.setLayoutParams(contentLayoutParams);
        // Padding scales with the grid height. For 1200 px, top is (int)(1200 / 10.13) = 118 and
        // bottom is (int)(1200 / 35) = 34; the sides are fixed at 27.
        pc_share_identity_rl.setPadding(27, (int) (screenHeight / 10.13F), 27, (int) (screenHeight / 35.0F));
        pc_share_identity_rl.setLayoutManager(new GridLayoutManager(mContext, 2));

        PcShareIdentityAdapter pcShareIdentityAdapter = new PcShareIdentityAdapter(mContext, screenHeight);
        pc_share_identity_rl.setAdapter(pcShareIdentityAdapter);
        // showShare only calls this method once the list holds at least one item, so the grid
        // normally gets goods here.
        if (shareGoodsList != null) {
            pcShareIdentityAdapter.setNewData(shareGoodsList);
        }
        sharePictureView.findViewById(R.id.share_pic_w).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each picture-share button bumps a TWBiz counter, shares the rendered card, then
                // closes the popup.
                TWBiz.is_hy_share++;
                ShareUtils.getInstance().sharePictureToWX(identity_share_pic_ll.getDrawingCache());
                closeSharePictureDialog();
            }
        });
        sharePictureView.findViewById(R.id.share_pic_f).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TWBiz.is_wc_share++;
                ShareUtils.getInstance().sharePictureToWXPYQ(identity_share_pic_ll.getDrawingCache());
                closeSharePictureDialog();
            }
        });
        sharePictureView.findViewById(R.id.share_pic_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  保存图片
                Bitmap picture = identity_share_pic_ll.getDrawingCache();
                closeSharePictureDialog();
                if (picture != null && ImageUtils.save2Album(picture, "whirlpool", Bitmap.CompressFormat.JPEG) != null) {
                    MyToastUtils.showToastView("已保存至本地相册");
                }
            }
        });
        sharePictureView.findViewById(R.id.share_link).setOnClickListener(v -> {
            TWBiz.is_hy_share++;
            // Link sharing sends a mini-program card rather than the rendered picture. It uses the
            // app logo, the fixed title and content, share_url, page and scene.
            ShareUtils.getInstance().shareWXMiniProgramToWX(this, R.drawable.logo_512, channel_title,
                    channel_content, share_url, page, scene);
            closeSharePictureDialog();
        });
        sharePictureView.findViewById(R.id.share_pic_close).setOnClickListener(v -> {
            closeSharePictureDialog();
        });
        // The popup is built full-screen with a dimmed background and shown from the top of the
        // decor view.
        if (sharePictureDialog == null) {
            sharePictureDialog = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setView(sharePictureView)
                    .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                    .enableBackgroundDark(true)
                    .create();
        }
        sharePictureDialog.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
    }


    /**
     * 关闭图片分享弹窗
     */
    private void closeSharePictureDialog() {
        // Nulling the dialog makes the next share inflate and build a new popup.
        if (sharePictureDialog != null) {
            sharePictureDialog.dissmiss();
            sharePictureDialog = null;
        }
    }

    /**
     * 构造请求事物ID
     */
    private String buildTransaction(final String type) {
        // Returns type followed by the current millisecond count, or the count alone when type is
        // null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    private void initData() {
        // rightDatas must exist before GET_TYPE_DATA finishes. GET_MENU is queued first and chains
        // GET_TYPE_DATA itself once the menu arrives.
        rightDatas = new ArrayList<>();
        TWDataThread.defaultDataThread().runProcess(this, GET_MENU);
        TWDataThread.defaultDataThread().runProcess(this, GET_RECOMMEND);
    }

    private void initListener() {
        // 跳转到消息中心
        unReadRLayout.setOnClickListener(v -> {
            // Opens the message center only when isLoginAndGo allows it.
            if (UILApplication.getInstance().isLoginAndGo()) {
                startActivity(new Intent(this, MessageCenterActivity.class));
            }
        });
        findViewById(R.id.partner_channel_back).setOnClickListener(v -> {
            finish();
        });
        findViewById(R.id.partner_channel_share_iv).setOnClickListener(this);

        search_ll.setOnClickListener(v -> {
            // The search bar opens search with type 2, asks it to show its search dialog first,
            // and passes the role flags.
            Intent intent = new Intent(mContext, SearchForActivity.class);
            intent.putExtra("need_show_search_dialog_first", true);
            intent.putExtra("type", "2");
            intent.putExtra("isqunzhu", isqunzhu);
            intent.putExtra("issalesman", issalesman);
            intent.putExtra("is_parters", is_parters);
            startActivity(intent);
        });
        partner_channel_right_recommend_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Banner taps do nothing until GET_RECOMMEND has delivered a reply.
                if (recommendInfo != null) {
                    setAd(recommendInfo);
                }
            }
        });
    }

    private void initUI() {
        MyImmersionBarUtil.initBar(this, findViewById(R.id.llTitle), true);
        hotSaleLLayout = findViewById(R.id.LLayout_hot_sale);
        hotSaleAdapter = new PartnerChannelHotSaleAdapter(R.layout.item_list_partner_channel_hot_sale, curData);
        // Hot-sale taps always send is_parters 1, unlike other detail launches that forward the
        // intent's value. They also pass the item's activity_type.
        hotSaleAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            TWDataInfo twDataInfo = (TWDataInfo) adapter.getData().get(position);
            bundle.putInt("is_parters", 1);
            bundle.putString("productid", twDataInfo.getString("id"));
            bundle.putInt("status", 1);
            bundle.putInt("activity_type", twDataInfo.getInt("activity_type"));
            ShowGoodsActivity.open(this, bundle);
        });
        partnerChannelRightScrollView = findViewById(R.id.scroll_partner_channel_right);
        hotSaleRv = findViewById(R.id.partner_channel_right_hot_sale_rv);
        hotSaleRv.setLayoutManager(new LinearLayoutManager(this));
        hotSaleRv.setAdapter(hotSaleAdapter);

        unReadRLayout = findViewById(R.id.home_title_msg_rl);
        unReadTxt = findViewById(R.id.txt_unread_count);

        requestOptions = new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888).skipMemoryCache(true);
        isqunzhu = getIntent().getIntExtra("isqunzhu", 0);
        issalesman = getIntent().getIntExtra("issalesman", 0);
        is_parters = getIntent().getIntExtra("is_parters", 0);

        partner_channel_left_rv = findViewById(R.id.partner_channel_left_rv);
        partner_channel_left_rv.setLayoutManager(new LinearLayoutManager(mContext));
        leftAdapter = new PartnerChannelLeftAdapter(mContext);
        partner_channel_left_rv.setAdapter(leftAdapter);

        partner_channel_right_rv = findViewById(R.id.partner_channel_right_rv);
        partner_channel_right_rv.setLayoutManager(new LinearLayoutManager(mContext));
        rightAdapter = new PartnerChannelRightAdapter(mContext);
        partner_channel_right_rv.setAdapter(rightAdapter);

        partner_channel_right_recommend_rv = findViewById(R.id.partner_channel_right_recommend_rv);
        partner_channel_right_recommend_rv.setLayoutManager(new LinearLayoutManager(mContext));
        // PartnerRightAdapter receives the shared list and the handler, so its taps arrive in the
        // handler cases above.
        partnerRightAdapter = new PartnerRightAdapter(PartnerChannelActivity.this, partnerRightList, handler);
        partner_channel_right_recommend_rv.setAdapter(partnerRightAdapter);

        search_ll = findViewById(R.id.ll_search);
        partner_channel_right_recommend_iv = findViewById(R.id.partner_channel_right_recommend_iv);
        partner_channel_right_recommend_ll = findViewById(R.id.partner_channel_right_recommend_ll);
        partner_channel_share_iv = findViewById(R.id.partner_channel_share_iv);

    }

}

/*
 * Shows a two-column category browser with a search bar and an image banner. initUI resets both
 * adapters and starts a GET_MENU request. When that reply arrives, didProcessFinish fills the left
 * column from the first top-level entry's "pcs" list, stores the first item's id in ID and chains
 * a GET_OTHER request for it; that reply fills the right column and the banner. Both adapters send
 * clicks back through mHandler: a left click changes ID and runs GET_OTHER again, while right
 * clicks open SearchForActivity. ID is the state shared between the handler, the reply callback
 * and doProcessing, which reads it when building the GET_OTHER request.
 */
package com.tw.lordevo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.login.LoginActivity;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.service.TWDataThread;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.ui.BaseActivity;
import com.tw.lordevo.ui.SearchForActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.ui.UILApplication;
import com.tw.lordevo.ui.WebApplyActivity;
import com.tw.lordevo.ui.adapter.NewClassifyLeftTypeAdapter;
import com.tw.lordevo.ui.adapter.NewClassifyRightAdapter;
import com.tw.lordevo.util.TWException;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class NewClassifyFragment extends BaseFragment implements TWDataThread.IDataProcess {

    public static final String TAG = "NewClassifyFragment";

    private Intent intent;

    /**
     * Single shared instance handed out by newInstance; it lives as long as the class stays
     * loaded, so its fields and inflated view persist across uses.
     */
    private static NewClassifyFragment  newClassifyFragment;
    /**
     * Root view inflated once and reused on later initViews calls; it is detached from any
     * previous parent before being returned again.
     */
    private        View                 view;
    private        NewClassifyLeftTypeAdapter leftTypeAdapter;
    private        RecyclerView         classify_rv;
    private        NewClassifyRightAdapter newClassifyRightAdapter;
    private        LinearLayout         classify_ll, classify_search, search_ll;
    private        ArrayList<TWDataInfo> leftDatas;
    private        ArrayList<TWDataInfo> rightDatas;
    private        ConstraintLayout     classify_load_err_cl;
    private        TextView             classify_load_err_tv;
    private Banner            classify_banner;
    private RecyclerView      new_classify_type_rv;
    /**
     * Category id sent with GET_OTHER; set from the first left item after GET_MENU, or from a
     * left-column click message in mHandler.
     */
    private String            ID;
    /**
     * Ensures the banner lifecycle observer is registered once per lifetime of this object;
     * onDestroy clears it so a later showBanner registers again.
     */
    private boolean           bannerObserverAdded;

    /**
     * Lazily creates the shared instance on the first call and returns that same object on every
     * later call.
     */
    public static NewClassifyFragment newInstance() {
        if (newClassifyFragment == null) {
            newClassifyFragment = new NewClassifyFragment();
        }
        return newClassifyFragment;
    }

    @Override
    protected View initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only the first time; later calls reuse the stored view and rebuild its
        // contents through initUI.
        if (this.view == null) {
            this.view = LayoutInflater.from(getContext()).inflate(R.layout.new_classify_fragment, container, false);
        }
        // 每次调用都需要从容器中移除,重绘ui界面,重新给组件设置内容
        ViewGroup parent = (ViewGroup) view.getParent();
        // A view can have only one parent, and adding it again while it is still attached makes
        // Android throw IllegalStateException, so it is detached first.
        if (parent != null) {
            parent.removeView(view);
        }
        // initUI creates empty adapters and also starts a GET_MENU load, so every call to
        // initViews refreshes the data.
        initUI();
        initlistener();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the page becomes visible and either list is still missing. rightDatas is
        // set only by a GET_OTHER reply, so until that reply arrives each visible call starts the
        // GET_MENU chain again.
        if (isVisibleToUser) {
            if (leftDatas == null || rightDatas == null) {
                TWDataThread.defaultDataThread().runProcess(this, GET_MENU);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so that showBanner registers the lifecycle observer again if this shared
        // instance builds a new view.
        bannerObserverAdded = false;
    }

    private void initUI() {
        // Views are looked up again and new, empty adapters are created on every call, so the menu
        // is loaded again to fill them.
        setStatusBar(view.findViewById(R.id.classify_status_bar_view));
        classify_ll = view.findViewById(R.id.classify_ll);
        classify_search = view.findViewById(R.id.classify_search);
        classify_load_err_cl = view.findViewById(R.id.classify_load_err_cl);
        classify_load_err_tv = view.findViewById(R.id.classify_load_err_tv);
        search_ll = view.findViewById(R.id.search_ll);
        classify_banner = view.findViewById(R.id.classify_banner);


        classify_rv = view.findViewById(R.id.classify_rv);
        // Right column: the subcategories of the selected left item, shown in a vertical list.
        classify_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        newClassifyRightAdapter = new NewClassifyRightAdapter(getContext());
        classify_rv.setAdapter(newClassifyRightAdapter);

        new_classify_type_rv = view.findViewById(R.id.new_classify_type_rv);
        // Left column: the category list taken from the first top-level entry of the GET_MENU
        // reply.
        new_classify_type_rv.setLayoutManager(new LinearLayoutManager(getContext()));
        leftTypeAdapter = new NewClassifyLeftTypeAdapter(getContext());
        new_classify_type_rv.setAdapter(leftTypeAdapter);

        TWDataThread.defaultDataThread().runProcess(this, GET_MENU);
    }

    private void initlistener() {
        // Search bar click opens SearchForActivity with isSearch = 1 and asks it to show its
        // search dialog first.
        search_ll.setOnClickListener(v -> {
            intent = new Intent(getContext(), SearchForActivity.class);
            intent.putExtra("isSearch", 1);
            intent.putExtra("need_show_search_dialog_first", true);
            startActivity(intent);
        });
    }


    /**
     * Request flags passed to runProcess; they come back as ProcessParams.Flag, where doProcessing
     * and didProcessFinish switch on them.
     */
    private final int GET_MENU  = 1000;
    private final int GET_OTHER = 1001;

    @Override
    public void didProcessBegin(TWDataThread.ProcessParams processParams) {
        // No dialog while detached; the cast requires the host activity to be a BaseActivity.
        if (getActivity() == null) return;
                ((BaseActivity) getActivity()).showNewProjAlertDialog();

    }

    @Override
    public TWException doProcessing(TWDataThread.ProcessParams p) {
        try {
            switch (p.Flag) {
                case GET_MENU:
                    // GET_MENU sends only the app_sid taken from the config's PersonId.
                    if (TWService.getInstance().getConfig() == null) return null;
                    TWDataInfo param1 = new TWDataInfo();
                    param1.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    p.Obj = TWService.getInstance().getData("/m/product_category/findList.jhtml", param1);
                    break;
                case GET_OTHER:
                    if (TWService.getInstance().getConfig() == null) return null;
                    // GET_OTHER calls the same endpoint but adds the selected ID and
                    // is_three_level = 1; if ID is null the id parameter is null too.
                    TWDataInfo param2 = new TWDataInfo();
                    param2.put("id", ID);
                    param2.put("is_three_level", 1);
                    param2.put("app_sid", TWService.getInstance().getConfig().PersonId);
                    p.Obj = TWService.getInstance().getData("/m/product_category/findList.jhtml", param2);
                    break;
            }
        } catch (TWException ex) {
            return ex;
        }
        return null;
    }

    @Override
    public void didProcessFinish(TWDataThread.ProcessParams processParams, TWException exception) {
        // The dialog shown in didProcessBegin is dismissed here for both success and failure.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissNewProjAlertDialog();
        }

        // On any failure the list and search bar are hidden and the error panel is shown. Its text
        // retries GET_MENU, which restarts the whole chain even when only GET_OTHER failed.
        if (exception != null) {
            classify_ll.setVisibility(View.GONE);
            classify_search.setVisibility(View.GONE);
            classify_load_err_cl.setVisibility(View.VISIBLE);
            classify_load_err_tv.setOnClickListener(v -> TWDataThread.defaultDataThread().runProcess(this, GET_MENU));
            return;
        }

        classify_ll.setVisibility(View.VISIBLE);
        classify_search.setVisibility(View.VISIBLE);
        classify_load_err_cl.setVisibility(View.GONE);

        switch (processParams.Flag) {
            case GET_MENU:
                TWDataInfo dataInfo = (TWDataInfo) processParams.Obj;
                // The content is already visible here, so a null result leaves the columns showing
                // whatever they held before.
                if (dataInfo == null) return;
                leftDatas = (ArrayList<TWDataInfo>) dataInfo.get("datas");

                // Only the first top-level entry is used. When "datas" is null or empty, the left
                // adapter is not touched at all.
                if (leftDatas != null && !leftDatas.isEmpty()) {
                    ArrayList<TWDataInfo> twDataInfos = (ArrayList<TWDataInfo>) leftDatas.get(0).get("pcs");
                    if (twDataInfos != null && twDataInfos.size() > 0) {
                        leftTypeAdapter.setNewData(twDataInfos, mHandler);
                        // The first left item is selected by default. For example, with pcs ids
                        // ["7", "9"], ID becomes "7" and GET_OTHER requests id = 7 to fill the
                        // right column.
                        ID = twDataInfos.get(0).getString("id");
                        TWDataThread.defaultDataThread().runProcess(this, GET_OTHER);
                    } else {
                        // Clears the left column and passes a null handler, so no click messages
                        // are wired.
                        leftTypeAdapter.setNewData(new ArrayList<>(), null);
                    }
                }
                break;
            case GET_OTHER:
                TWDataInfo dataInfo2 = (TWDataInfo) processParams.Obj;
                if (dataInfo2 == null) return;
                rightDatas = (ArrayList<TWDataInfo>) dataInfo2.get("datas");

                if (rightDatas != null && !rightDatas.isEmpty()) {
                    // As with the left column, only the first entry's "pcs" list reaches the right
                    // adapter, and a null or empty "datas" leaves it unchanged.
                    ArrayList<TWDataInfo> twDataInfos2 = (ArrayList<TWDataInfo>) rightDatas.get(0).get("pcs");
                    if (twDataInfos2 != null && twDataInfos2.size() > 0) {
                        newClassifyRightAdapter.setNewData(twDataInfos2, mHandler);//进行判断可以显示
                    } else {
                        newClassifyRightAdapter.setNewData(new ArrayList<>(), null);//不可以显示
                    }
                }

                // The banner is read even when the right list is empty; if the key is absent, the
                // banner keeps its earlier content.
                List<TWDataInfo> banner = (List<TWDataInfo>) dataInfo2.get("index-banner-category");
                if (banner != null) showBanner(banner);
                break;
        }
    }

    /**
     * Adapters send messages whose what is the id of the clicked view and whose obj is the item,
     * or its id for left clicks. Returning false lets Handler fall through to its own
     * handleMessage as well.
     */
    public Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case R.id.new_classify_left_tv:
                    // The new ID is read by doProcessing, and the right column is replaced only
                    // when the GET_OTHER reply arrives.
                    ID = msg.obj.toString();
                    TWDataThread.defaultDataThread().runProcess(NewClassifyFragment.this, GET_OTHER);
                    break;
                // The "all" entry of a right-column group opens a search for that whole category
                // by its name and id.
                case R.id.new_classify_right_adapter_all: {
                    TWDataInfo info = (TWDataInfo) msg.obj;
                    Intent intent = new Intent(getActivity(), SearchForActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("top_category_name", info.getString("name"));
                    intent.putExtra("productcategoryid", info.getString("id"));
                    intent.putExtra("isSearch", 1);
                    startActivityForResult(intent, 111);
                    break;
                }
                // A single subcategory opens a search that carries both its top category and its
                // own id and name.
                case R.id.nc_right_type_adapter_iv: {
                    TWDataInfo info1 = (TWDataInfo) msg.obj;
                    Intent intent = new Intent(getActivity(), SearchForActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("top_category_id", info1.getString("top_category_id"));
                    intent.putExtra("top_category_name", info1.getString("top_category_name"));
                    intent.putExtra("productcategoryid", info1.getString("id"));
                    intent.putExtra("productcategory_name", info1.getString("name"));
                    intent.putExtra("isSearch", 1);
                    startActivityForResult(intent, 111);
                    break;
                }
            }
            return false;
        }
    });

    @Override
    protected void initData() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 设置Banner显示
     *
     * @param banners 广告数据
     */
    private void showBanner(final List<TWDataInfo> banners) {
        // Paths are added in the same order as banners, so a banner position indexes both lists
        // alike.
        final List<String> mList = new ArrayList<>();

        if (banners != null) {
            for (TWDataInfo url : banners) {
                mList.add(url.getString("path"));
            }
        }

        // Each slide loads its path with Glide using options565, stretched to fill with FIT_XY.
        classify_banner.setAdapter(new BannerImageAdapter<String>(mList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                //图片加载自己实现
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext)
                        .load(data)
                        .apply(ImageLoaderConfig.options565)
                        .into(holder.imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // position matches an index into banners because mList was built from it
                // one-to-one.
                TWDataInfo infs = banners.get(position);
                setAd(infs);
            }
        }).setBannerRound(SizeUtils.dp2px(10f)).isAutoLoop(false).setIndicator(new CircleIndicator(mContext));
        // Registered only once, because showBanner runs on every GET_OTHER reply.
        if (!bannerObserverAdded) {
            classify_banner.addBannerLifecycleObserver(this);
            bannerObserverAdded = true;
        }
    }


    /**
     * banner跳转
     *
     * @param infs 当前点击的Banner
     */
    private void setAd(TWDataInfo infs) {
        // Returns only when both keys are missing; with just one present, processing continues.
        if (!infs.containsKey("click_type") && !infs.containsKey("click_param")) return;
        int click_type = infs.getInt("click_type");

        // Type 1 opens the product whose id is click_param, with status 1.
        if ((click_type == 1)) {
            Bundle bundle = new Bundle();
            bundle.putString("productid", infs.getString("click_param"));
            bundle.putInt("status", 1);
            ShowGoodsActivity.open(getActivity(), bundle);
        } else if ((click_type == 2)) {//详情
            Intent intent = new Intent(getActivity(), WebApplyActivity.class);

            intent.putExtra("title", infs.getString("title"));//详情

            intent.putExtra("main_title", infs.getString("main_title"));//标题
            intent.putExtra("subtitle", infs.getString("subtitle"));//描述
            intent.putExtra("thumbnail", infs.getString("thumbnail"));//图片路径

            intent.putExtra("url", infs.getString("url"));
            intent.putExtra("cpc_data", infs.getString("click_param"));

            startActivityForResult(intent, 111);
        } else if (click_type == 3) {
            Intent intent = new Intent(getActivity(), SearchForActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("productcategoryid", infs.getString("click_param"));
            intent.putExtra("isSearch", 1);
            startActivityForResult(intent, 111);
        } else if (click_type == 4) {
            Intent intent = new Intent(getActivity(), WebApplyActivity.class);

            intent.putExtra("title", infs.getString("action_name"));

            intent.putExtra("main_title", infs.getString("main_title"));//标题
            intent.putExtra("subtitle", infs.getString("subtitle"));//描述
            intent.putExtra("thumbnail", infs.getString("thumbnail"));//图片路径

            intent.putExtra("url", infs.getString("url"));
            intent.putExtra("cpc_data", infs.getString("click_param"));

            startActivityForResult(intent, 111);

        } else if (click_type == 5) {//跳转自动拼接补充key的跳转URL
            if (!UILApplication.getInstance().isLogin() || TWService.getInstance().getConfig() == null) {
                ActivityUtils.startActivityForResult(getActivity(), LoginActivity.class, 11);
                return;//去往登录界面
            }
            // PersonId must contain '#', since element [1] becomes app_sid. For example, with
            // PersonId "x#y" and click_param "p?", cpc_data is "p?app_sid=y&userid=" followed by
            // the current user id.
            String[] split = TWService.getInstance().getConfig().PersonId.split("#");
            Intent intent = new Intent(getContext(), WebApplyActivity.class);

            intent.putExtra("title", infs.getString("title"));//详情

            intent.putExtra("main_title", infs.getString("main_title"));//标题
            intent.putExtra("subtitle", infs.getString("subtitle"));//描述
            intent.putExtra("thumbnail", infs.getString("thumbnail"));//图片路径

            intent.putExtra("url", infs.getString("url"));
            intent.putExtra("cpc_data", infs.getString("click_param") + "app_sid=" + split[1] + "&userid=" + TWService.getInstance().getConfig().getCurUserId());
            // Unlike the other web branches, this one starts the page without requesting a result.
            startActivity(intent);
        } else {

            // Any other type opens the url as cpc_data; an empty url does nothing.
            if (infs.getString("url").equals("")) {//过滤下url

            } else {
                Intent intent = new Intent(getActivity(), WebApplyActivity.class);

                intent.putExtra("title", infs.getString("title"));//详情

                intent.putExtra("cpc_data", infs.getString("url"));//url
                startActivityForResult(intent, 111);
            }
        }
    }

}

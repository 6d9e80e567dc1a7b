/*
 * Builds the shop home page from a view model. initView hands every list adapter a list owned by
 * the view model, so the observers in observeData only notify adapters after the view model
 * updates them. The section below the tab strip switches on the view model's curPos. Position 0
 * shows the recommend feed, which comes in one reply. Any other position shows a category list
 * paged through pageNo. Pull-to-refresh reloads every section, load-more pages category lists, and
 * closeAll ends both spinners. initView also fetches a pop-up ad.
 */
package com.tw.lordevo.anew.activity.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.newsale.NewSaleActivity;
import com.tw.lordevo.anew.adapter.HomeBottomTabAdapter;
import com.tw.lordevo.anew.adapter.HomeBrandAdapter;
import com.tw.lordevo.anew.adapter.HomeIndexActiveAdapter;
import com.tw.lordevo.anew.adapter.HomeMediumAdapter;
import com.tw.lordevo.anew.adapter.HomeRecommendAdapter;
import com.tw.lordevo.anew.adapter.HomeTopGoodsAdapter;
import com.tw.lordevo.anew.base.BaseFragment;
import com.tw.lordevo.anew.dialog.HomeAdDialog;
import com.tw.lordevo.anew.entity.CheckVersionBean;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.entity.TuijianProductBean;
import com.tw.lordevo.anew.entity.VersionMsgBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.AdClickUtil;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.FragmentHomeBinding;
import com.tw.lordevo.ui.BaseActivity;
import com.tw.lordevo.ui.HomeRecommendActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.SearchForActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.ui.WebApplyActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

/**
 * Description 首页：搜索框、轮播、分类入口、活动、品牌、挂图、底部分类标签与推荐商品
 */
public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel> {

    /**
     * Takes no arguments. All content comes from the view model's requests.
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * The adapters are kept as fields because setTopData and the observers notify them after data
     * arrives.
     */
    private HomeTopGoodsAdapter categoryAdapter;
    private HomeIndexActiveAdapter activeAdapter;
    private HomeBrandAdapter brandAdapter;
    private HomeMediumAdapter mediumAdapter;
    private HomeBottomTabAdapter tabAdapter;
    private HomeRecommendAdapter recommendAdapter;

    /**
     * The hot word shown in the search box; it prefills the search dialog.
     */
    private String keyWord;

    @Override
    public int initContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast requires the host to be com.tw.lordevo.ui.BaseActivity, or it throws
        // ClassCastException.
        loadingDialog = ((BaseActivity) activity).getLoadingDialog();

        binding.llSearch.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SearchForActivity.class);
            intent.putExtra("isSearch", 1);
            intent.putExtra(SearchForActivity.TAG, true);
            intent.putExtra("keyWords", keyWord);
            startActivity(intent);
        });

        // The adapter starts on the view model's bannerList. setTopData hands it the list again
        // with setDatas once the top data arrives.
        binding.banner.setAdapter(new BannerImageAdapter<String>(viewModel.bannerList) {
            @Override
            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                Glide.with(activity).load(data).apply(ImageLoaderConfig.options_rounded_8dp_8888).into(holder.imageView);
            }
        }).addBannerLifecycleObserver(this).setIndicator(new CircleIndicator(activity)).setOnBannerListener((data, position) -> {
            // bannerList holds the paths of index_banner_top in order, so the position picks the DTO.
            if (viewModel.curHomeNewBean != null) {
                List<HomeNewBean.IndexBannerTopDTO> top = viewModel.curHomeNewBean.getIndex_banner_top();
                if (top != null && top.size() > position) {
                    AdClickUtil.doAdClick(activity, top.get(position));
                }
            }
        });

        // Category entries sit in rows of five.
        binding.rvCategory.setLayoutManager(new GridLayoutManager(getContext(), 5));
        categoryAdapter = new HomeTopGoodsAdapter(getContext(), viewModel.indexCategoryDTOList);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every click handler checks the size first, so a tap that lands while its list is
            // shorter does nothing.
            if (viewModel.indexCategoryDTOList.size() > position) {
                HomeNewBean.CategoryMapDTO.IndexCategoryDTO category = viewModel.indexCategoryDTOList.get(position);
                Intent intent = new Intent(getContext(), SearchForActivity.class);
                // The extras mark a search by top category, using its name and id.
                intent.putExtra("type", "1");
                intent.putExtra("top_category_name", category.getP_cat_name());
                intent.putExtra("productcategoryid", category.getP_cat_id());
                intent.putExtra("isSearch", 1);
                startActivity(intent);
            }
        });
        binding.rvCategory.setAdapter(categoryAdapter);

        binding.rvActive.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets this fragment's lifecycle as well as the list.
        activeAdapter = new HomeIndexActiveAdapter(getContext(), getLifecycle(), viewModel.indexActiveDTOList);
        activeAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // "More" of an activity: its seckill sale when it has one, otherwise its web page.
            if (view.getId() == R.id.llGoMore && viewModel.indexActiveDTOList.size() > position) {
                HomeNewBean.IndexActiveDTO active = viewModel.indexActiveDTOList.get(position);
                if (MyStringUtils.isNotEmpty(active.getSeckill_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", active.getSeckill_id());
                    ActivityUtils.startActivity(bundle, NewSaleActivity.class);
                } else {
                    Intent intent = new Intent(getContext(), WebApplyActivity.class);
                    intent.putExtra("cpc_data", active.getActive_url());
                    intent.putExtra("title", active.getActive_name());
                    intent.putExtra("main_title", active.getMain_title());
                    intent.putExtra("subtitle", active.getSubtitle());
                    intent.putExtra("thumbnail", active.getThumbnail());
                    startActivity(intent);
                }
            }
        });
        binding.rvActive.setAdapter(activeAdapter);

        binding.rvBrand.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        brandAdapter = new HomeBrandAdapter(getContext(), viewModel.indexBrandDTOList);
        brandAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Single selection, kept across refreshes by the view model; then the brand's
            // recommendations open.
            if (viewModel.indexBrandDTOList.size() > position) {
                // All brands are cleared before the tapped one is set, so at most one is selected.
                for (HomeNewBean.IndexBrandDTO brand : viewModel.indexBrandDTOList) {
                    brand.setSelected(false);
                }
                HomeNewBean.IndexBrandDTO brand = viewModel.indexBrandDTOList.get(position);
                brand.setSelected(true);
                brandAdapter.notifyDataSetChanged();
                Bundle bundle = new Bundle();
                // The brand's recommendations open with typeIndex 0.
                bundle.putInt("typeIndex", 0);
                bundle.putInt("brand_id", brand.getBrand_id());
                ActivityUtils.startActivity(bundle, HomeRecommendActivity.class);
            }
        });
        binding.rvBrand.setAdapter(brandAdapter);

        binding.rvMedium.setLayoutManager(new LinearLayoutManager(getContext()));
        mediumAdapter = new HomeMediumAdapter(getContext(), viewModel.indexBannerMediumDTOList);
        mediumAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (viewModel.indexBannerMediumDTOList.size() > position) {
                AdClickUtil.doAdClick(activity, viewModel.indexBannerMediumDTOList.get(position));
            }
        });
        binding.rvMedium.setAdapter(mediumAdapter);

        binding.rvTab.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        tabAdapter = new HomeBottomTabAdapter(getContext(), viewModel.pcsDTOList);
        tabAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the tab already shown does nothing. Any other tab becomes curPos, gets the
            // highlight and loads its content with loading shown.
            if (viewModel.pcsDTOList.size() > position && position != viewModel.curPos) {
                viewModel.curPos = position;
                setTabSelected();
                // The previous tab may have reached its end, so the no-more-data flag is reset
                // before the new content loads.
                binding.smartRefreshLayout.setNoMoreData(false);
                loadRecommend(true);
            }
        });
        binding.rvTab.setAdapter(tabAdapter);

        // Recommendations fill two staggered columns.
        binding.rvRecommend.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recommendAdapter = new HomeRecommendAdapter(activity, this, viewModel.recommendList);
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (viewModel.recommendList.size() > position) {
                TuijianProductBean productBean = viewModel.recommendList.get(position);
                // Type 2 entries are activity pictures. Type 1 entries do nothing on a tap. Every
                // other type opens the product page, but only when ClickDebounceUtil.isOKClick
                // returns true.
                if (productBean.getMyType() == 2) {
                    // An activity picture is routed like a banner (AdClickUtil debounces itself).
                    if (productBean.getIndexBannerBottomDTO() != null) {
                        AdClickUtil.doAdClick(activity, productBean.getIndexBannerBottomDTO());
                    }
                } else if (productBean.getMyType() != 1 && ClickDebounceUtil.isOKClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("productid", productBean.getId());
                    bundle.putInt("status", 1);
                    bundle.putInt("is_common", 1);
                    ShowGoodsActivity.open(activity, bundle);
                }
            }
        });
        binding.rvRecommend.setAdapter(recommendAdapter);

        // All sections reload without the loading dialog.
        binding.smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            binding.smartRefreshLayout.setNoMoreData(false);
            viewModel.homeNew(false);
            viewModel.homeCategory(false);
            // The recommend call also refreshes the ads that lead every category page.
            viewModel.homeSearchRecommended(false);
            // At position 0 the homeSearchRecommended call above already covers the feed. Any
            // other tab reloads its list from page 1.
            if (viewModel.curPos != 0) {
                loadRecommend(false);
            }
        });
        binding.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Only category pages are paged; the recommend feed comes in one reply.
            if (viewModel.curPos != 0 && viewModel.pcsDTOList.size() > viewModel.curPos) {
                // pageNo goes up before the request, so the view model fetches the next page. The
                // recommendData observer uses the new value to tell whether that page was the
                // last.
                viewModel.pageNo++;
                viewModel.homeCategoryDetail(viewModel.pcsDTOList.get(viewModel.curPos).getId(), false);
            } else {
                // The recommend feed and unknown positions end load-more at once.
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        showHomeAd();
    }

    /**
     * Position 0 shows the recommend feed; any other tab starts its category list at page 1.
     */
    private void loadRecommend(boolean isShow) {
        // Called when the tab changes and after a refresh. Both need the list to start again from
        // page 1.
        if (viewModel.curPos == 0) {
            viewModel.homeSearchRecommended(isShow);
        } else if (viewModel.pcsDTOList.size() > viewModel.curPos) {
            // Resetting to 1 means the observer's page count starts again for the new list.
            viewModel.pageNo = 1;
            viewModel.homeCategoryDetail(viewModel.pcsDTOList.get(viewModel.curPos).getId(), isShow);
        }
    }

    /**
     * Marks only curPos as selected. It runs on a tab tap and when the category tabs arrive, so a
     * kept curPos stays highlighted after a refresh.
     */
    private void setTabSelected() {
        for (int i = 0; i < viewModel.pcsDTOList.size(); i++) {
            viewModel.pcsDTOList.get(i).setSelected(i == viewModel.curPos);
        }
        tabAdapter.notifyDataSetChanged();
    }

    @Override
    public void observeData() {
        // The observers ignore the posted value and read the view model's fields directly.
        viewModel.topData.observe(this, unused -> setTopData());
        viewModel.homeCategoryData.observe(this, unused -> setTabSelected());
        viewModel.recommendData.observe(this, unused -> {
            recommendAdapter.notifyDataSetChanged();
            // A category page shorter than the page size of 10 is its last one.
            if (viewModel.curPos != 0
                    && viewModel.recommendList.size() < viewModel.adList.size() + viewModel.pageNo * 10) {
                binding.smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
        viewModel.versionData.observe(this, unused -> {
            CheckVersionBean checkVersionBean = viewModel.curCheckVersionBean;
            VersionMsgBean versionMsgBean = viewModel.curVersionMsgBean;
            // The update dialog appears only when both version replies are present and the host is
            // the main activity. The third argument is true only when is_version_control equals 1.
            if (checkVersionBean != null && versionMsgBean != null && activity instanceof MainViewPageActivity) {
                ((MainViewPageActivity) activity).showUpdateVersionDialog(checkVersionBean.getApkUrl(),
                        versionMsgBean.getVersion_control_content(), versionMsgBean.getIs_version_control() == 1);
            }
        });

        // The observers are registered first, then the first loads start. Only homeNew shows the
        // loading dialog.
        viewModel.homeNew(true);
        viewModel.homeCategory(false);
        viewModel.homeSearchRecommended(false);
        viewModel.checkVersion();
    }

    private void setTopData() {
        HomeNewBean homeNewBean = viewModel.curHomeNewBean;
        // curHomeNewBean is read without a null check, so the view model has to set it before it
        // posts topData.
        int showRegular = homeNewBean.getShowRegular();
        if (activity instanceof MainViewPageActivity) {
            ((MainViewPageActivity) activity).setShowRegular(showRegular);
        }
        // The same showRegular value goes to the host activity and to four of the adapters.
        activeAdapter.setShowRegular(showRegular);
        brandAdapter.setShowRegular(showRegular);
        mediumAdapter.setShowRegular(showRegular);
        tabAdapter.setShowRegular(showRegular);

        List<String> key_words = homeNewBean.getKey_words();
        // Only the first hot word is used. When it is empty or missing, the previous word and text
        // stay.
        if (key_words != null && key_words.size() > 0 && MyStringUtils.isNotEmpty(key_words.get(0))) {
            keyWord = key_words.get(0);
            binding.tvSearch.setText(keyWord);
        }

        binding.banner.setDatas(viewModel.bannerList);
        categoryAdapter.notifyDataSetChanged();
        activeAdapter.notifyDataSetChanged();
        brandAdapter.notifyDataSetChanged();
        // The medium adapter is given the new count before it is notified.
        mediumAdapter.setSize(viewModel.indexBannerMediumDTOList.size());
        mediumAdapter.notifyDataSetChanged();
        tabAdapter.notifyDataSetChanged();
    }

    /**
     * The home pop-up ad: its picture is loaded first and the dialog shows once it is ready. A
     * tap closes the dialog and routes the ad like a banner.
     */
    private void showHomeAd() {
        EasyHttpWrapper.getInstance().homeAd(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply can arrive after the fragment has left its activity, and then nothing
                // is shown.
                if (MyStringUtils.isEmpty(result) || !isAdded()) {
                    return;
                }
                // The reply has the same shape as a top banner item, so the same ad routing can
                // handle it.
                HomeNewBean.IndexBannerTopDTO adDTO = new Gson().fromJson(result, HomeNewBean.IndexBannerTopDTO.class);
                if (adDTO == null || MyStringUtils.isEmpty(adDTO.getPath())) {
                    return;
                }
                // Loading through this fragment ties the Glide request to the fragment's
                // lifecycle, so no dialog opens once the fragment is destroyed.
                Glide.with(HomeFragment.this).load(adDTO.getPath()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The dialog shows the drawable that has already loaded, so it never opens
                        // with an empty picture.
                        HomeAdDialog homeAdDialog = new HomeAdDialog(activity, resource);
                        homeAdDialog.setClickListener(() -> {
                            homeAdDialog.dismiss();
                            AdClickUtil.doAdClick(activity, adDTO);
                        });
                        homeAdDialog.show();
                    }
                });
            }

            // When the request fails, the page shows no pop-up ad.
            @Override
            public void onError(int responseCode, String msg) {

            }
        });
    }

    @Override
    public void closeAll() {
        // Stops both the refresh and the load-more spinners, whichever started the request.
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }
}

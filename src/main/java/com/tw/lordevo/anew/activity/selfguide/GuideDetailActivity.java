/*
 * Shows a product manual: a header image and name, plus sections listed twice. The sections appear
 * as a horizontal tab bar and as a vertical detail list, and both share detailList. observeData
 * registers for the view model's allData event, then requests content for the goodsId extra. When
 * data arrives, the list is refilled and the section named by the type extra is selected. Tapping
 * a tab scrolls the details to that section, and scrolling the details highlights the first
 * visible section in the bar. The selected flag on each GuideDetailBean carries the highlight.
 */
package com.tw.lordevo.anew.activity.selfguide;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.GuideBarAdapter;
import com.tw.lordevo.anew.adapter.GuideDetailAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.GuideDetailBean;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.ActivityGuideDetailBinding;

import java.util.ArrayList;
import java.util.List;

public class GuideDetailActivity extends BaseActivity<ActivityGuideDetailBinding, GuideDetailViewModel> {

    /**
     * Both come from the intent extras: goodsId keys the request and type names the section to
     * open on.
     */
    private String goodsId, type;

    private LinearLayoutManager topBarLayoutManager;
    private LinearLayoutManager detailLayoutManager;

    /**
     * Owned by this activity and shared by both adapters, so after a change each adapter needs its
     * own notify call.
     */
    private List<GuideDetailBean> detailList = new ArrayList<>();
    private GuideBarAdapter guideBarAdapter;
    private GuideDetailAdapter guideDetailAdapter;

    /**
     * Last first-visible detail position; it starts at 0 to match the first section being selected
     * on load.
     */
    private int oldIndex = 0;

    @Override
    public int initContentView() {
        return R.layout.activity_guide_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("产品手册");
        binding.llChange.setOnClickListener(v -> finish());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            goodsId = bundle.getString("goodsId");
            type = bundle.getString("type");
        }

        topBarLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        detailLayoutManager = new LinearLayoutManager(this);

        binding.rvTopBar.setLayoutManager(topBarLayoutManager);
        guideBarAdapter = new GuideBarAdapter(this, detailList);
        guideBarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doClickBar(position);
            }
        });
        binding.rvTopBar.setAdapter(guideBarAdapter);

        binding.rvDetail.setLayoutManager(detailLayoutManager);
        guideDetailAdapter = new GuideDetailAdapter(this, detailList);
        binding.rvDetail.setAdapter(guideDetailAdapter);

    }

    /**
     * An out-of-range position is ignored, which also makes the call a no-op on an empty list.
     * Otherwise exactly one bean ends up selected, and an offset of 0 puts that section's top at
     * the top of the detail list.
     */
    private void doClickBar(int position) {
        if (detailList.size() > position) {
            for (GuideDetailBean bean : detailList) {
                bean.setSelected(false);
            }
            detailList.get(position).setSelected(true);
            guideBarAdapter.notifyDataSetChanged();
            detailLayoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    private void setScrollListener() {
        binding.rvDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked on scroll state transitions (dragging, settling, idle), not on every
                // scrolled pixel.
                int newIndex = detailLayoutManager.findFirstVisibleItemPosition();
                // Nothing is redrawn unless the first visible section changed.
                if (newIndex != oldIndex) {
                    oldIndex = newIndex;
                    if (detailList.size() > newIndex) {
                        for (GuideDetailBean bean : detailList) {
                            bean.setSelected(false);
                        }
                        detailList.get(newIndex).setSelected(true);
                    }
                    guideBarAdapter.notifyDataSetChanged();
                    topBarLayoutManager.scrollToPositionWithOffset(newIndex, 0);
                }
            }
        });
    }

    @Override
    public void observeData() {
        // Registered before the request below; the handler reads the stored bean rather than the
        // event value.
        viewModel.allData.observe(this, unused -> {
            if (viewModel.curGuideContentBean != null) {
                String top_image = viewModel.curGuideContentBean.getTop_image();
                String top_name = viewModel.curGuideContentBean.getTop_name();
                if (MyStringUtils.isNotEmpty(top_image)) {
                    Glide.with(this).load(top_image).apply(ImageLoaderConfig.options565).into(binding.ivTopName);
                }
                if (MyStringUtils.isNotEmpty(top_name)) {
                    binding.tvTopName.setText(top_name);
                }
                List<GuideDetailBean> list = viewModel.curGuideContentBean.getMiddle_list();
                // A missing or empty section list leaves the previous list as it was.
                if (list != null && list.size() > 0) {
                    detailList.clear();
                    detailList.addAll(list);
                    detailList.get(0).setSelected(true);
                    guideDetailAdapter.notifyDataSetChanged();
                    guideBarAdapter.notifyDataSetChanged();
                    setScrollListener();
                }
                // Defaults to the first section, which an empty or unmatched type keeps. Example:
                // a type equal to the third section's middle name gives 2, which selects that tab
                // and scrolls the details to it.
                int showPosition = 0;
                if (MyStringUtils.isNotEmpty(type) && detailList.size() > 0) {
                    for (int i = 0; i < detailList.size(); i++) {
                        if (detailList.get(i).getMiddle_name().equals(type)) {
                            showPosition = i;
                            break;
                        }
                    }
                }
                doClickBar(showPosition);
            }
        });
        // goodsId is null if the extra was absent, and the view model then sends nothing.
        viewModel.guideGoodsContent(goodsId);
    }

}

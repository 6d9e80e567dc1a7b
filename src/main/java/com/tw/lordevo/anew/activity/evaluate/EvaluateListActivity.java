/*
 * Shows every review of one product under a row of label filters and a row of type filters, with
 * pull-to-refresh and load-more paging. initView reads productid and an optional tagid from the
 * intent into the view model and binds three adapters straight to the view model's lists. Every
 * request goes through viewModel.evaluateList after pageNo, tagid or type has been set.
 * observeData registers the observers and then starts the first request. Each recordAdapterData
 * event redraws all three lists and the header counts, and closeAll ends both refresh animations.
 */
package com.tw.lordevo.anew.activity.evaluate;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.EvaluateLabelAdapter;
import com.tw.lordevo.anew.adapter.EvaluateListAdapter;
import com.tw.lordevo.anew.adapter.EvaluateTypeAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.EvaluateDetailBean;
import com.tw.lordevo.anew.entity.ReviewTagsBean;
import com.tw.lordevo.databinding.ActivityEvaluateListBinding;
import com.tw.lordevo.databinding.ViewEmptyBinding;

//全部评价
public class EvaluateListActivity extends BaseActivity<ActivityEvaluateListBinding, EvaluateListViewModel> {
    private EvaluateListAdapter recordAdapter;
    private EvaluateLabelAdapter labelAdapter;
    private EvaluateTypeAdapter typeAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("全部评价");
        llTitle.setBackgroundColor(ColorUtils.getColor(R.color.main_bg));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras productid stays unset, and the view model then never sends a request.
            viewModel.productid = bundle.getString("productid");
            // Defaulting to "" keeps tagid non-null for the equals check in the label click and
            // means no tag filter.
            viewModel.tagid = bundle.getString("tagid", "");
        }
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps viewModel.dataDTOList itself, so changes made in the view model show
        // after notifyDataSetChanged.
        recordAdapter = new EvaluateListAdapter(this, viewModel.dataDTOList);
        ViewEmptyBinding viewEmptyBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty, null));
        if (viewEmptyBinding != null) {
            viewEmptyBinding.tvMessage.setText("暂无评价");
            recordAdapter.setEmptyView(viewEmptyBinding.getRoot());
        }
        binding.rvRecord.setAdapter(recordAdapter);
        binding.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. The view model lowers it again on error,
                // so the same page is asked for on the next try.
                viewModel.pageNo++;
                viewModel.evaluateList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes the view model clear the list before adding the response. Refresh
                // and load-more show no loading dialog.
                viewModel.pageNo = 1;
                viewModel.evaluateList(false);
            }
        });
        binding.rvLabel.setLayoutManager(new FlexboxLayoutManager(this));
        labelAdapter = new EvaluateLabelAdapter(this, viewModel.labelListDTOList, true);
        labelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position outside the current label list.
                if (viewModel.labelListDTOList.size() > position) {
                    ReviewTagsBean reviewTagsBean = viewModel.labelListDTOList.get(position);
                    // Re-tapping the selected label stops here without a request, so the pages
                    // loaded so far and the paging stay as they are.
                    if (viewModel.tagid.equals(reviewTagsBean.getId()))
                        return;
                    // Tag and type filters exclude each other. Picking another label resets
                    // paging, clears the type to -1 and deselects every type.
                    binding.smartRefreshLayout.setNoMoreData(false);
                    viewModel.pageNo = 1;
                    viewModel.type = -1;
                    for (EvaluateDetailBean.BtnListDTO listDTO : viewModel.typeList) {
                        listDTO.setSelected(false);
                    }
                    viewModel.tagid = reviewTagsBean.getId();
                    for (ReviewTagsBean labelListDTO : viewModel.labelListDTOList) {
                        labelListDTO.setSelected(false);
                    }
                    // Leaves exactly one label marked as selected.
                    reviewTagsBean.setSelected(true);
                    viewModel.evaluateList(true);
                }
            }
        });
        binding.rvLabel.setAdapter(labelAdapter);
        binding.rvType.setLayoutManager(new FlexboxLayoutManager(this));
        typeAdapter = new EvaluateTypeAdapter(this, viewModel.typeList);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a position outside the current type list.
                if (viewModel.typeList.size() > position) {
                    EvaluateDetailBean.BtnListDTO listDTO = viewModel.typeList.get(position);
                    // Re-tapping the selected type stops here without a request, so the pages
                    // loaded so far and the paging stay as they are.
                    if (viewModel.type == listDTO.getType())
                        return;
                    // Re-enables load-more, which a noMoreData event may have switched off for the
                    // previous filter.
                    binding.smartRefreshLayout.setNoMoreData(false);
                    viewModel.pageNo = 1;
                    // Choosing a type clears the tag filter and every label selection, the mirror
                    // of the label click.
                    viewModel.tagid = "";
                    for (ReviewTagsBean labelListDTO : viewModel.labelListDTOList) {
                        labelListDTO.setSelected(false);
                    }
                    viewModel.type = listDTO.getType();
                    for (EvaluateDetailBean.BtnListDTO btnListDTO : viewModel.typeList) {
                        btnListDTO.setSelected(false);
                    }
                    // Leaves exactly one type marked as selected. Passing true shows the loading
                    // dialog for this filter change.
                    listDTO.setSelected(true);
                    viewModel.evaluateList(true);
                }
            }
        });
        binding.rvType.setAdapter(typeAdapter);
    }

    @Override
    public void observeData() {
        // The observers are registered before the first request below, so its result is delivered
        // here.
        viewModel.recordAdapterData.observe(this, unused -> {
                    setAdapterData();
                }
        );
        // An empty page stops load-more until a filter click calls setNoMoreData(false) again.
        viewModel.noMoreData.observe(this, unused -> binding.smartRefreshLayout.finishLoadMoreWithNoMoreData());
        viewModel.evaluateList(true);
    }

    /**
     * All three adapters are notified because labels and types can first arrive in the same
     * response as the reviews.
     */
    private void setAdapterData() {
        recordAdapter.notifyDataSetChanged();
        labelAdapter.notifyDataSetChanged();
        typeAdapter.notifyDataSetChanged();
        // Until a response with a body arrives, the header keeps its layout text.
        if (viewModel.curEvaluateDetailBean != null) {
            binding.tvAll.setText("用户评价(" + viewModel.curEvaluateDetailBean.getAll() + ")");
            binding.tvApplauseRate.setText("好评率" + viewModel.curEvaluateDetailBean.getApplause_rate());
        }
    }

    @Override
    public void closeAll() {
        // Ends both the refresh and the load-more animation, whichever of the two started the
        // request.
        super.closeAll();
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_evaluate_list;
    }
}

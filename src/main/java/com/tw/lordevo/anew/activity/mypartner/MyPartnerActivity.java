/*
 * Shows the partner list with a reward summary, and lets a user whose reward record marks them as
 * regional manager apply to withdraw the unextracted reward. Data comes from
 * MyPartnerViewModel.getRecordList. The first load, a keyword search and a finished application
 * pass true, pull-to-refresh passes false, and load-more is turned off. Each recordAdapterData
 * event refreshes the list. When curPartnerMsgBean has a reward record, the same event also
 * updates the three amount fields and the manager-only controls. Confirming the withdrawal dialog
 * calls rewardApply, and its applyData event closes the dialog and reloads.
 */
package com.tw.lordevo.anew.activity.mypartner;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.MyPartnerAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.RewardApplyDialog;
import com.tw.lordevo.anew.entity.PartnerMsgBean;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.ActivityMyPartnerBinding;
import com.tw.lordevo.databinding.ViewEmptyImgBinding;

public class MyPartnerActivity extends BaseActivity<ActivityMyPartnerBinding, MyPartnerViewModel> {
    private MyPartnerAdapter recordAdapter;
    private RewardApplyDialog rewardApplyDialog;

    @Override
    public int initContentView() {
        return R.layout.activity_my_partner;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        tvGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no reward record is loaded, the button does nothing.
                if (viewModel.curPartnerMsgBean != null && viewModel.curPartnerMsgBean.getReward() != null) {
                    String amount = viewModel.curPartnerMsgBean.getReward().getNot_extracted_reward();
                    // A null or zero unextracted amount shows a toast instead of opening the
                    // dialog.
                    if (MyMathUtils.isNotNullOrZero(amount)) {
                        showApplyDialog(MyMathUtils.subZero(amount));
                    } else {
                        MyToastUtils.showToast("可提现奖励必须大于0元");
                    }
                }
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for any other
                // action leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = binding.etSearch.getText().toString();
                    // A blank field sets keyStr to an empty string before reloading, so the
                    // previous keyword is not reused.
                    if (MyStringUtils.isNotEmpty(keyword)) {
                        viewModel.keyStr = keyword;
                    } else {
                        viewModel.keyStr = "";
                    }
                    viewModel.getRecordList(true);
                    KeyboardUtils.hideSoftInput(binding.etSearch);
                    return true;
                }
                return false;
            }
        });
        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new MyPartnerAdapter(MyPartnerActivity.this, viewModel.partnerBeanList);
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Skips positions past the end of the list. The chosen partner's member_id is what
                // the order screen reads from its extras.
                if (viewModel.partnerBeanList.size() > position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("member_id", viewModel.partnerBeanList.get(position).getMember_id());
                    ActivityUtils.startActivity(bundle, MyPartnerOrderActivity.class);
                }
            }
        });
        ViewEmptyImgBinding emptyBinding = DataBindingUtil.bind(View.inflate(this, R.layout.view_empty_img, null));
        if (emptyBinding != null) {
            emptyBinding.tvMessageOne.setText("暂无记录");
            emptyBinding.tvMessageTwo.setText("快去邀请合伙人吧～");
            recordAdapter.setEmptyView(emptyBinding.getRoot());
        }
        binding.rvRecord.setAdapter(recordAdapter);
        // Only pull-to-refresh is offered, and it reloads the whole list. This screen does no
        // paging.
        binding.smartRefreshLayout.setEnableLoadMore(false);
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false, unlike the first load and searches, which pass true.
                viewModel.getRecordList(false);
            }
        });
        binding.llTwo.setOnClickListener(unused -> {
            ActivityUtils.startActivity(MyPartnerRewardActivity.class);
        });
    }

    private void showApplyDialog(String amount) {
        // Any earlier dialog is dismissed and dropped first, so at most one apply dialog exists at
        // a time.
        if (rewardApplyDialog != null) {
            rewardApplyDialog.dismiss();
            rewardApplyDialog = null;
        }
        rewardApplyDialog = new RewardApplyDialog(this, amount);
        // The confirm callback sends the same amount string that the dialog shows.
        rewardApplyDialog.setClickListener(() -> viewModel.rewardApply(amount));
        rewardApplyDialog.show();
    }

    @Override
    public void observeData() {
        viewModel.recordAdapterData.observe(this, unused -> {
            recordAdapter.notifyDataSetChanged();
            // The summary fields change only when a reward record is present. Otherwise they keep
            // their previous text.
            if (viewModel.curPartnerMsgBean != null && viewModel.curPartnerMsgBean.getReward() != null) {
                PartnerMsgBean.RewardDTO rewardDTO = viewModel.curPartnerMsgBean.getReward();
                binding.tvOne.setText(MyMathUtils.subZero(rewardDTO.getExtracted_reward()));
                binding.tvTwo.setText(MyMathUtils.subZero(rewardDTO.getMonth_reward()));
                binding.tvThree.setText(MyMathUtils.subZero(rewardDTO.getNot_extracted_reward()));
                // A value of exactly 1 shows the withdraw button and the tab row. Any other value
                // hides both.
                if (rewardDTO.getIs_regional_manager() == 1) {
                    tvGoto.setVisibility(View.VISIBLE);
                    binding.llTab.setVisibility(View.VISIBLE);
                } else {
                    tvGoto.setVisibility(View.GONE);
                    binding.llTab.setVisibility(View.GONE);
                }
            }
        });
        viewModel.applyData.observe(this, unused -> {
            // The dialog is dismissed but the field still holds it. showApplyDialog dismisses and
            // replaces it the next time.
            if (rewardApplyDialog != null) {
                rewardApplyDialog.dismiss();
            }
            // Reloads with true so the reward amounts shown are fetched again after applyData
            // fires.
            viewModel.getRecordList(true);
        });
        viewModel.getRecordList(true);
    }

    @Override
    public void closeAll() {
        super.closeAll();
        // Ends the refresh animation along with the base loading state.
        binding.smartRefreshLayout.finishRefresh();
        binding.smartRefreshLayout.finishLoadMore();
    }
}

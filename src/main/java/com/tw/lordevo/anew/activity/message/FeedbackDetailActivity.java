/*
 * Shows one feedback record with its reply and attached images. The record id arrives under "id"
 * in the launching Intent's extras and is passed to the view model in initView. observeData then
 * starts the request. When detailData fires, setAdapterData copies the stored record into the text
 * views and refreshes the four-column image grid.
 */
package com.tw.lordevo.anew.activity.message;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.FeedbackListImgAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.databinding.ActivityFeedbackDetailBinding;

public class FeedbackDetailActivity extends BaseActivity<ActivityFeedbackDetailBinding, FeedBackDetailViewModel> {
    private FeedbackListImgAdapter imgAdapter;

    @Override
    public int initContentView() {
        return R.layout.activity_feedback_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("消息详情");
        llTitle.setBackgroundColor(ColorUtils.getColor(R.color.main_bg));

        // Without extras the id stays null, and the view model then makes no request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            viewModel.id = bundle.getString("id");
        }

        binding.rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        imgAdapter = new FeedbackListImgAdapter(this, viewModel.imgList);
        binding.rvImg.setAdapter(imgAdapter);
    }

    @Override
    public void observeData() {
        // The observer is registered before the request starts, so the one-shot event already has
        // an observer when the reply arrives.
        viewModel.detailData.observe(this, unused -> {
            setAdapterData();
        });
        viewModel.feedbackDetail();
    }

    private void setAdapterData() {
        if (viewModel.curFeedbackDetail != null) {
            binding.tvTime.setText(viewModel.curFeedbackDetail.getDate());
            // The reply text is appended after a fixed prefix. It is then passed again, with the
            // font_yellow colour, to setTextArrColor.
            binding.tvAnswer.setText("尊敬的用户，您反馈的问题" + viewModel.curFeedbackDetail.getReply_content());
            binding.tvAnswer.setTextArrColor(viewModel.curFeedbackDetail.getReply_content(),
                    ColorUtils.getColor(R.color.font_yellow));
            binding.tvType.setText(viewModel.curFeedbackDetail.getType());
            binding.tvContent.setText(viewModel.curFeedbackDetail.getContent());
        }
        // Runs even when no record is stored, so the grid is refreshed on every event.
        imgAdapter.setImgStrList(viewModel.imgList);
        imgAdapter.notifyDataSetChanged();
    }
}

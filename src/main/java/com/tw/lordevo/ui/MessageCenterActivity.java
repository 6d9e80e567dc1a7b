/*
 * Builds the message centre's four entries and their unread badges. The system badge is read from
 * TWBiz.news_count each time the page resumes. The customer-service badge is pushed by a Unicorn
 * unread listener, which also copies the count into TWBiz.serviceMsgNum. The feedback badge comes
 * from the unReadMsg request, which is repeated when the feedback list reports RESULT_OK. The
 * community entry has no badge here. setMsgNum formats all three badges the same way.
 */
package com.tw.lordevo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.message.FeedbackListActivity;
import com.tw.lordevo.anew.entity.UnReadMsgBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.biz.TWBiz;
import com.tw.lordevo.databinding.ActivityMessageCenterBinding;
import com.tw.lordevo.module.message.ui.CommunityMessageActivity;
import com.tw.lordevo.view.UnicornManager;

import io.reactivex.disposables.Disposable;

/**
 * 消息中心：系统消息（合伙人会员申请）、反馈消息、在线客服、社区消息四个入口及各自的未读数
 */
public class MessageCenterActivity extends BaseActivity {
    /**
     * Request code that onActivityResult uses to tell a return from the feedback list apart from
     * other results.
     */
    private static final int FEEDBACK_LIST = 1001;
    private ActivityMessageCenterBinding binding;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_center);
        setStatusBar(binding.vStatue);
        binding.tvTitle.setText("消息中心");
        binding.homeMessageMsgBack.setOnClickListener(v -> finish());
        binding.cardSystemMessage.setOnClickListener(v ->
                startActivity(new Intent(this, HomeMessageActivity.class)));
        // 查看过反馈详情时 FeedbackListActivity 返回 RESULT_OK，回来后刷新反馈未读数
        binding.cvFeedback.setOnClickListener(v ->
                startActivityForResult(new Intent(this, FeedbackListActivity.class), FEEDBACK_LIST));
        binding.homeMessageCsCl.setOnClickListener(v -> UnicornManager.inToUnicorn(this));
        binding.homeMessageMsgCl.setOnClickListener(v ->
                startActivity(new Intent(this, CommunityMessageActivity.class)));

        UnicornManager.setUnicornUserInfo("");
        UnicornManager.setUiCustomization();
        // listener is a field initialiser, so it already exists here even though its declaration
        // comes after onCreate.
        UnicornManager.addUnreadCountChangeListener(listener);
        getUnReadMsg();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 系统消息处理后 HomeMessageActivity 会减少 TWBiz.news_count
        setMsgNum(TWBiz.news_count, binding.tvSystemMessageNumber);
    }

    /**
     * Kept as a field so that onDestroy can detach the same instance that was registered.
     */
    private final UnreadCountChangeListener listener = new UnreadCountChangeListener() {
        @Override
        public void onUnreadCountChange(int i) {
            // "我的"页的消息角标 = news_count + serviceMsgNum
            TWBiz.serviceMsgNum = i;
            // Called with the service's unread total on every change, so the badge also refreshes
            // while the page is open.
            setMsgNum(i, binding.homeMessageCsNum);
        }
    };

    private void getUnReadMsg() {
        // Overwrites disposable on each refresh; onDestroy disposes only the latest request.
        disposable = EasyHttpWrapper.getInstance().unReadMsg(EasyHttpWrapper.getInstance().getCommonJSON(), new OnRequestListener<UnReadMsgBean>() {
            @Override
            public void onSuccess(UnReadMsgBean data) {
                // Only the feedback badge comes from this reply; errors leave the current badge
                // unchanged.
                if (data != null) {
                    setMsgNum(data.getFeedback_count(), binding.tvFbNum);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
            }
        });
    }

    private void setMsgNum(int num, TextView textView) {
        // Zero or negative counts hide the badge. A count of 5 shows "5", and any count above 99,
        // such as 150, shows "99+".
        if (num > 0) {
            String msgNum = "" + num;
            if (num > 99) {
                msgNum = "99+";
            }
            textView.setText(msgNum);
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, or a cancelled return, do not trigger a new request, so the feedback
        // badge keeps its earlier value.
        if (requestCode == FEEDBACK_LIST && resultCode == RESULT_OK) {
            getUnReadMsg();
        }
    }

    @Override
    protected void onDestroy() {
        // The false flag detaches the listener registered in onCreate, so unread callbacks stop
        // writing into binding after the page is gone.
        Unicorn.addUnreadCountChangeListener(listener, false);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}

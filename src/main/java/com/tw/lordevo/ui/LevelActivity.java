/*
 * Shows the member's level page. It makes one summary request and fills the avatar, name, current
 * grade, a spend progress bar and a line stating how much more spending the next grade needs. The
 * loading dialog from BaseActivity covers the request. The request's Disposable is kept so that
 * onDestroy can stop a reply from reaching views that no longer exist.
 */
package com.tw.lordevo.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.MyMsgBean;
import com.tw.lordevo.anew.http.EasyHttpWrapper;
import com.tw.lordevo.anew.http.OnRequestListener;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;

import io.reactivex.disposables.Disposable;

/**
 * 会员等级：当前等级、累计消费与下一等级所需消费（"我的"汇总接口 indexMsg）
 */
public class LevelActivity extends BaseActivity {
    private ImageView level_header_iv;
    private TextView level_name_tv, level_grade_tv, level_progress_tv, level_next_tv;
    private ProgressBar level_progress;
    /**
     * Holds the indexMsg request; onDestroy disposes it if it is still running.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        setStatusBar(findViewById(R.id.level_status_bar_view));
        findViewById(R.id.level_back).setOnClickListener(v -> finish());
        level_header_iv = findViewById(R.id.level_header_iv);
        level_name_tv = findViewById(R.id.level_name_tv);
        level_grade_tv = findViewById(R.id.level_grade_tv);
        level_progress = findViewById(R.id.level_progress);
        level_progress_tv = findViewById(R.id.level_progress_tv);
        level_next_tv = findViewById(R.id.level_next_tv);
        initData();
    }

    private void initData() {
        // Hidden again in both onSuccess and onError, so the dialog never stays up after the
        // request ends.
        showLoading();
        disposable = EasyHttpWrapper.getInstance().indexMsg(EasyHttpWrapper.getInstance().getAppSidJSON(), new OnRequestListener<MyMsgBean>() {
            @Override
            public void onSuccess(MyMsgBean data) {
                hideLoading();
                // A null body leaves the layout's default texts and images in place.
                if (data != null) {
                    setData(data);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                hideLoading();
            }
        });
    }

    private void setData(MyMsgBean bean) {
        // If there is no avatar URL, the bundled default icon is loaded, so the header never shows
        // a stale image.
        if (MyStringUtils.isNotEmpty(bean.getImagename())) {
            Glide.with(this).load(bean.getImagename()).into(level_header_iv);
        } else {
            Glide.with(this).load(R.drawable.my_center_icon).into(level_header_iv);
        }
        // The display name falls back to username. getNotNull keeps setText from receiving null
        // when both are missing.
        level_name_tv.setText(MyStringUtils.isNotEmpty(bean.getName()) ? bean.getName() : MyStringUtils.getNotNull(bean.getUsername()));
        level_grade_tv.setText(MyStringUtils.getNotNull(bean.getGrade_name()));

        String member = bean.getMember_sales_volume();
        String next = bean.getNext_sales_volume();
        // The progress text, bar and next-level line are set only when both amounts are present.
        // Otherwise they keep their layout defaults.
        if (MyStringUtils.isNotEmpty(member, next)) {
            level_progress_tv.setText(member + "/" + next);
            // 与"我的"页相同：累计消费占下一等级的百分比，超过按 100 算
            int mb = Integer.parseInt(MyMathUtils.subDot(MyMathUtils.bigMultiply(
                    MyMathUtils.bigDivide(member, next), "100")));
            // The ratio is member / next × 100, reduced to a whole number. For example, member 300
            // and next 1000 give 30. Member 1500 and next 1000 give 150, which is capped here to
            // 100.
            if (mb > 100) {
                mb = 100;
            }
            level_progress.setProgress(mb);
            // The remaining amount appears only while next is greater than member; for example,
            // 1000 − 300 gives 700 plus the next grade's name. A missing next grade name or a
            // reached target shows the top-level text instead.
            if (MyStringUtils.isNotEmpty(bean.getNext_grade_name()) && MyMathUtils.bigCompareTo(next, member, 2) > 0) {
                level_next_tv.setText(getResources().getString(R.string.level_next,
                        MyMathUtils.bigSubtract(next, member), bean.getNext_grade_name()));
            } else {
                level_next_tv.setText(R.string.level_top);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops a late response from calling hideLoading or
        // setData on a destroyed page.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}

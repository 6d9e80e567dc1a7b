/*
 * Splash ad screen. It shows the banner image passed in the intent and counts down on the skip
 * label, then opens the main screen. Tapping skip opens the main screen with a debounce. Tapping
 * the ad stops the countdown, opens the main screen and then runs the ad's click action. The
 * countdown subscription is held in disposable so the ad tap can cancel it before it navigates.
 */
package com.tw.lordevo.anew.activity.start;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.entity.HomeNewBean;
import com.tw.lordevo.anew.utils.AdClickUtil;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyImmersionBarUtil;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.ActivityLeadBinding;
import com.tw.lordevo.ui.MainViewPageActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LeadActivity extends BaseActivity<ActivityLeadBinding, LeadViewModel> {

    private String adPath;
    private Disposable disposable;
    /**
     * Starts at 4 so that the first tick shows 3.
     */
    private int num = 4;

    @Override
    public void initView(Bundle savedInstanceState) {
        HomeNewBean.IndexBannerTopDTO indexBannerTopDTO = (HomeNewBean.IndexBannerTopDTO) getIntent().getSerializableExtra("indexBannerTopDTO");
        if (indexBannerTopDTO != null) {
            adPath = indexBannerTopDTO.getPath();
        }

        // Without an image path the background is left as defined in the layout.
        if (MyStringUtils.isNotEmpty(adPath)) {
            Glide.with(this).load(adPath).apply(ImageLoaderConfig.options565).into(binding.ivBg);
        }

        binding.tvJump.setOnClickListener(v -> {
            starMain();
        });


        binding.vBtn.setOnClickListener(v -> {

            // Without a banner in the intent, tapping the ad area does nothing.
            if (indexBannerTopDTO != null) {
                // The countdown is disposed first so its last tick cannot open the main screen a
                // second time.
                doDis();
                ActivityUtils.startActivity(MainViewPageActivity.class);
                AdClickUtil.doAdClick(activity, indexBannerTopDTO);
                finish();
            }

        });

        // Emits 1, 2, 3, 4 at 0, 1, 2 and 3 seconds. Tick 1 sets num to 3 and the label to 3s, and
        // tick 2 sets it to 2s. Tick 3, about two seconds in, sets it to 1s and meets aLong >= 3,
        // so navigation happens then.
        disposable = Observable.intervalRange(1, 4, 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        num--;
                        binding.tvJump.setText("跳过" + num + "s");
                        if (aLong >= 3) {
                            ActivityUtils.startActivity(MainViewPageActivity.class);
                            finish();
                        }
                    }
                });

    }

    @Override
    public void observeData() {
        MyImmersionBarUtil.initBarFullScreen(this, true);
    }

    private void starMain() {
        // The debounce keeps quick repeated taps from starting the main screen more than once.
        if (ClickDebounceUtil.isOKClick()) {
            ActivityUtils.startActivity(MainViewPageActivity.class);
            finish();
        }
    }


    private void doDis() {
        if (disposable != null) {
            // The field is cleared only when this call does the disposing; an already disposed
            // subscription keeps its reference.
            if (!disposable.isDisposed()) {
                disposable.dispose();
                disposable = null;
            }
        }
    }


    @Override
    public int initContentView() {
        return R.layout.activity_lead;
    }
}

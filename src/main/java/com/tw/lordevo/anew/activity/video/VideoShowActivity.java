/*
 * Ties the Jzvd player to this screen's lifecycle. Playback pauses and continues with onPause and
 * onResume through the player's static calls. Back first lets the player leave full screen, and
 * onDestroy releases every video the player holds.
 */
package com.tw.lordevo.anew.activity.video;

import android.os.Bundle;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.databinding.ActivityVideoShowBinding;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 视频播放：播放 "path" 额外参数给出的视频（网络地址或本地文件），进入即播放
 */
public class VideoShowActivity extends BaseActivity<ActivityVideoShowBinding, VideoViewModel> {
    @Override
    public int initContentView() {
        return R.layout.activity_video_show;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setWhiteStatusBarTextColor(true);
        setShowBackBtn(true);
        Bundle extras = getIntent().getExtras();
        // A missing extras bundle or a missing key both give an empty path.
        String path = extras == null ? "" : extras.getString("path", "");
        // The title is left empty and playback starts in the normal, non-full-screen mode.
        binding.videoJzvdStd.setUp(path, "", Jzvd.SCREEN_NORMAL);
        binding.videoJzvdStd.startVideo();
    }

    @Override
    public void observeData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onBackPressed() {
        // 全屏时先退出全屏
        if (Jzvd.backPress()) {
            return;
        }
        // The activity closes only when the player did not use the Back press.
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.releaseAllVideos();
    }
}

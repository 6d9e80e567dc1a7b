/*
 * This screen plays one video whose path arrives in the "video" extra. open puts the path in,
 * initData hands it to the VideoView, and onStart starts playback. The white loading indicator
 * shown in initUI is hidden once the player reports it is prepared. onCreate runs initUI before
 * initListener and initData because both need the VideoView that initUI looks up.
 */
package com.tw.lordevo.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.tw.lordevo.R;
import com.vondear.rxtool.RxActivityTool;

public class VideoActivity extends BaseActivity {
    private VideoView orig_video_vv;
    private Context mContext;
    private String videoPath;

    /**
     * Starts this screen with the given path stored under "video", the key initData reads.
     */
    public static void open(Context context, String video) {
        Bundle extras = new Bundle();
        extras.putString("video", video);
        RxActivityTool.skipActivity(context, VideoActivity.class, extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        mContext = this;
        initUI();
        initListener();
        initData();
    }

    @Override
    protected void onStart() {
        // start is called each time the screen becomes visible, so returning from the background
        // resumes playback.
        super.onStart();
        orig_video_vv.start();
    }

    private void initData() {
        videoPath = getIntent().getStringExtra("video");
        orig_video_vv.setVideoPath(videoPath);
    }

    private void initListener() {
        findViewById(R.id.orig_video_view_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        orig_video_vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // This is the only place that hides the loading indicator during normal playback.
                hideWhiteLoading();
            }
        });
    }

    private void initUI() {
        showWhiteLoading();
        orig_video_vv = (VideoView) findViewById(R.id.orig_video_vv);
        //设置videoView和MediaController建立关联
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.VISIBLE);
        orig_video_vv.setMediaController(mediaController);
    }

    DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        //实现dialog的返回键
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only the first back press (repeat count 0) hides the loading and finishes; returning
            // false leaves the key event unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                hideWhiteLoading();
                finish();
            }
            return false;
        }
    };

}

package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.selfguide.GuideDetailActivity;
import com.tw.lordevo.anew.activity.selfguide.GuideGoodsAnswerActivity;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;

/** A product's video plays in VideoShowActivity. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Before
    public void setUp() {
        // Runs before every test, so the guide data read below comes from the same server state
        // each time.
        StandInServer.reset();
    }

    @Test
    public void aProductGuideVideoPlays() {
        // The URL is built from the server's own base URL, so the assertion matches whatever
        // address the server is serving on.
        String url = StandInServer.get().url + "/media/fridge-install.mp4";
        GuideDetailActivity guide = GuideTest.openGuide("安装指南", "冰箱", "对开门冰箱");
        Screens.waitForText(guide.getWindow().getDecorView(), "对开门冰箱安装视频");
        Screens.tap(guide, "对开门冰箱安装视频");
        GuideGoodsAnswerActivity answer = AppFlow.waitForStarted(GuideGoodsAnswerActivity.class, 5000);
        Screens.waitForText(answer.getWindow().getDecorView(), "对开门冰箱安装视频");
        answer.findViewById(R.id.ivTop).performClick();

        VideoShowActivity video = AppFlow.waitForStarted(VideoShowActivity.class, 5000);
        Jzvd player = video.findViewById(R.id.videoJzvdStd);
        assertEquals(url, String.valueOf(player.jzDataSource.getCurrentUrl()));
        // the player has started on the video; Robolectric draws no video surface, so it goes no
        // further than preparing
        assertEquals(Jzvd.STATE_PREPARING, player.state);
    }
}

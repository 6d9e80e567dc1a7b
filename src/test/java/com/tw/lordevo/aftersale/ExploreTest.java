package com.tw.lordevo.aftersale;

import com.tw.lordevo.anew.activity.feedback.DoFeedbackActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Before
    public void fresh() {
        StandInServer.reset();
    }

    @Test
    public void explore() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        DoFeedbackActivity fb = Phone.open(main, "意见反馈", DoFeedbackActivity.class);
        Phone.settle(500);
        System.out.println("FEEDBACK " + Phone.texts(fb));
    }
}

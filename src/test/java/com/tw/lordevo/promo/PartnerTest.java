package com.tw.lordevo.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.PartnerChannelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 47, 48 and 64: the partner channel, my partners, their orders and rewards, the pop-ups. */
@RunWith(RobolectricTestRunner.class)
public class PartnerTest {

    @Test
    public void partnerLandsOnTheChannelAndBrowsesIt() {
        MainViewPageActivity main = PromoFlow.startAs("partner", "partner123");
        PromoFlow.passTime(1000);
        PartnerChannelActivity channel = AppFlow.waitForStarted(PartnerChannelActivity.class, 5000);
        AppFlow.settle(2000);
        System.out.println(PromoFlow.texts(channel));
    }
}

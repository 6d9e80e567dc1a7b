/*
 * Robolectric tests that drive the member-level and message-centre screens as the demo user and
 * check both what the screens show and what the StandInServer state holds afterwards. Each test
 * starts from a freshly reset state, reaches the My tab through Phone.myTab, and then opens
 * screens by tapping views or shown texts. Server rows are read or changed only while holding the
 * StandInServer.get() monitor, the same lock the message helper takes.
 */
package com.tw.lordevo.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.HomeMessageActivity;
import com.tw.lordevo.ui.LevelActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.MessageCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The member level and the message centre (system messages: partner-member applications). */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreJobTest {

    @Before
    public void fresh() {
        // The assertions below rely on the initial rows, such as exactly one unread system
        // message, so the state is reset before every test.
        StandInServer.reset();
    }

    @Test
    public void systemMessageIsAnsweredFromTheMessageCentre() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        MessageCenterActivity centre = Phone.open(main.findViewById(R.id.CLMsg), MessageCenterActivity.class);
        TextView unread = centre.findViewById(R.id.tvSystemMessageNumber);
        // The badge view is kept so that the end of the test can watch it disappear after the
        // answered message is marked read.
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        HomeMessageActivity messages = Phone.open(centre, "系统消息", HomeMessageActivity.class);
        assertTrue(Phone.shows(messages, "用户 138****0003 申请成为您的会员"));
        Phone.tap(messages.getWindow().getDecorView(), "同意");
        assertTrue(Phone.shows(messages, "已同意"));
        // After the agree tap, message 1 must carry both is_shouquan and read set to 1; the read
        // flag is what the badge count depends on at the end.
        JsonObject answered = message(1);
        assertEquals(1, answered.get("is_shouquan").getAsInt());
        assertEquals(1, answered.get("read").getAsInt());

        // The badge is polled for up to 5000 ms rather than checked at once, because the centre
        // updates it only after the messages screen has closed.
        messages.finish();
        assertTrue(AppFlow.waitFor(() -> unread.getVisibility() == View.GONE, 5000));
    }

    @Test
    public void answeredApplicationCannotBeAnsweredAgain() {
        // The row is changed under the server lock before the app starts, so the first load
        // already sees message 1 with is_shouquan 2.
        synchronized (StandInServer.get()) {
            message(1).addProperty("is_shouquan", 2);
        }
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        MessageCenterActivity centre = Phone.open(main.findViewById(R.id.CLMsg), MessageCenterActivity.class);
        HomeMessageActivity messages = Phone.open(centre, "系统消息", HomeMessageActivity.class);
        assertTrue(Phone.shows(messages, "用户 138****0003"));
        // a refused application keeps only its (inactive) refuse button
        assertEquals(View.GONE, messages.findViewById(R.id.home_msga_yes).getVisibility());
    }

    @Test
    public void levelShowsGradeAndWhatTheNextOneNeeds() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        LevelActivity level = Phone.open(main.findViewById(R.id.ivQuanYi), LevelActivity.class);
        // the seeded 860.00 plus demo's completed orders, against the silver grade's 2000
        java.math.BigDecimal volume = new java.math.BigDecimal("860.00");
        // The expected volume adds to 860.00 only user 1001's orders with orderstatus 1 or 11. For
        // example, one such order of 500.00 makes the volume 1360.00, so the screen must show
        // "1360.00/2000" and 640.00 left.
        synchronized (StandInServer.get()) {
            for (JsonObject order : StandInServer.state().table("orders")) {
                int status = order.get("orderstatus").getAsInt();
                if (order.get("userid").getAsString().equals("1001") && (status == 1 || status == 11)) {
                    volume = volume.add(new java.math.BigDecimal(order.get("amount").getAsString()));
                }
            }
        }
        // setScale(2) is given no rounding mode, so it throws ArithmeticException if any amount
        // carried a nonzero third decimal.
        String left = new java.math.BigDecimal("2000").subtract(volume).setScale(2).toPlainString();
        // The screen's text dump is the failure message, so a failed check prints what the level
        // screen actually showed.
        assertTrue(AppFlow.texts(level).toString(), Phone.shows(level, "普通会员"));
        assertTrue(AppFlow.texts(level).toString(), Phone.shows(level, volume.setScale(2).toPlainString() + "/2000"));
        assertTrue(Phone.shows(level, "再消费 " + left + " 元可升级为银卡会员"));
    }

    /**
     * Looks up a messages row by its id, converted to the string form that byId takes, under the
     * server lock.
     */
    private static JsonObject message(int id) {
        synchronized (StandInServer.get()) {
            return StandInServer.state().byId("messages", String.valueOf(id));
        }
    }
}

/*
 * Sends feedback as demo from My → 意见反馈 and follows it into the message centre's unread count,
 * feedback list and detail. It also checks two refusals: text shorter than three characters and no
 * feedback type chosen. Each test resets StandInServer, and feedback() reads the server's feedback
 * table under the server object's lock so tests can check what was stored.
 */
package com.tw.lordevo.aftersale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.feedback.DoFeedbackActivity;
import com.tw.lordevo.anew.activity.message.FeedbackDetailActivity;
import com.tw.lordevo.anew.activity.message.FeedbackListActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.MessageCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Send feedback (My → 意见反馈), then read it in the message centre. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackJobTest {

    @Before
    public void fresh() {
        StandInServer.reset();
    }

    @Test
    public void feedbackWithTypeAndTextIsSentAndListedInTheMessageCentre() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        DoFeedbackActivity form = Phone.open(main, "意见反馈", DoFeedbackActivity.class);
        Phone.tap(form.getWindow().getDecorView(), "优化建议");
        Phone.type(form.findViewById(R.id.etContent), "希望订单页增加夜间模式");
        Phone.tap(form.getWindow().getDecorView(), "发送");
        assertTrue("sent dialog", Phone.waitFor(() -> Phone.dialogShows("反馈已提交"), 8000));
        JsonObject sent = feedback().get(0);
        // The 优化建议 type is stored as type 2 together with the typed text.
        assertEquals(2, sent.get("type").getAsInt());
        assertEquals("希望订单页增加夜间模式", sent.get("content").getAsString());
        // Going back home from the sent dialog finishes the feedback form.
        Phone.tapInDialog("回到首页");
        assertTrue(form.isFinishing());

        MessageCenterActivity centre = Phone.open(main.findViewById(R.id.CLMsg), MessageCenterActivity.class);
        TextView unread = centre.findViewById(R.id.tvFbNum);
        // The feedback badge must count one unread reply; the wait allows up to 8 s for it to
        // load.
        assertTrue(Phone.waitFor(() -> "1".contentEquals(unread.getText()), 8000));
        FeedbackListActivity list = Phone.open(centre, "反馈消息", FeedbackListActivity.class);
        // The reply title keeps the first 10 of the feedback's 11 characters, 希望订单页增加夜间模, and adds
        // "...".
        assertTrue(AppFlow.texts(list).toString(), Phone.shows(list, "尊敬的用户，您反馈的问题“希望订单页增加夜间模...”已有新的消息回复"));
        // Opens the detail by the reply title's opening words; the detail shows the full text and
        // its type.
        FeedbackDetailActivity detail = Phone.open(list, "尊敬的用户", FeedbackDetailActivity.class);
        assertTrue(Phone.shows(detail, "希望订单页增加夜间模式"));
        assertTrue(Phone.shows(detail, "优化建议"));
    }

    @Test
    public void feedbackShorterThanThreeCharactersIsRefused() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        DoFeedbackActivity form = Phone.open(main, "意见反馈", DoFeedbackActivity.class);
        TextView send = form.findViewById(R.id.tvSend);
        // The send button stays disabled while the text is empty, so the short text must be typed
        // before sending can be tried.
        assertFalse("send is off without text", send.isEnabled());
        Phone.tap(form.getWindow().getDecorView(), "功能异常");
        Phone.type(form.findViewById(R.id.etContent), "卡");
        Phone.tap(form.getWindow().getDecorView(), "发送");
        // One character is under the three-character minimum, and the refusal is read straight
        // from the latest toast.
        assertEquals("请输入3字及以上的反馈内容", ShadowToast.getTextOfLatestToast());
        Phone.settle(300);
        // The settle gives any request time to run before checking that nothing was stored.
        assertTrue(feedback().isEmpty());
    }

    @Test
    public void serverRefusesFeedbackWithoutAType() {
        MainViewPageActivity main = Phone.myTab("demo", "demo123");
        DoFeedbackActivity form = Phone.open(main, "意见反馈", DoFeedbackActivity.class);
        // No type is tapped before sending, so only the type is missing.
        Phone.type(form.findViewById(R.id.etContent), "页面打不开了");
        Phone.tap(form.getWindow().getDecorView(), "发送");
        // Waits up to 8 s for the choose-a-type toast, since the refusal arrives after the send.
        assertTrue(Phone.waitFor(() -> "请选择反馈类型".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertTrue(feedback().isEmpty());
        assertFalse(form.isFinishing());
    }

    private static List<JsonObject> feedback() {
        synchronized (StandInServer.get()) {
            return StandInServer.state().table("feedback");
        }
    }
}

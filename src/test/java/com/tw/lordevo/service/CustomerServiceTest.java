package com.tw.lordevo.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.MessageCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

/** Customer service: the Qiyu chat with the user's details, and the hotline. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {

    @Before
    public void setUp() {
        StandInServer.reset();
    }

    /** What the Qiyu stand-in logged of the chats the app asked it to open. */
    static String chats() {
        return ShadowLog.getLogsForTag("Unicorn").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void customerServiceOpensTheChatWithTheUsersDetails() {
        MainViewPageActivity main = Screens.myTab();
        main.findViewById(R.id.CLMsg).performClick();
        MessageCenterActivity messages = AppFlow.waitForStarted(MessageCenterActivity.class, 5000);
        messages.findViewById(R.id.homeMessageCsCl).performClick();

        String chats = chats();
        assertTrue(chats, chats.contains("customer-service chat \"在线客服\""));
        // the user's name and mobile go with it
        assertTrue(chats, chats.contains("小张"));
        assertTrue(chats, chats.contains("13800000001"));
        // as the JSON list the SDK reads: name, mobile, avatar, member level
        String data = chats.substring(chats.indexOf('['), chats.lastIndexOf(']') + 1);
        assertEquals(data, 4, JsonParser.parseString(data).getAsJsonArray().size());
    }

    @Test
    public void aProductsChatCarriesItsPageAsTheCardLink() {
        Screens.hallProduct().findViewById(R.id.call_kf).performClick();

        // the card's link, last in the log, is the product's page (the app adds "&<id>" to it)
        String card = chats().substring(chats().lastIndexOf(' ') + 1);
        assertTrue(card, card.startsWith(StandInServer.get().url + "/goods/102.html?"));
    }

    @Test
    public void theHotlineCallsTheServiceNumber() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE);
        MainViewPageActivity main = Screens.myTab();
        Screens.tap(main, "客服热线");
        Dialog dialog = AppFlow.showingDialog();
        assertNotNull("the hotline dialog shows", dialog);
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("4008000000"));
        Screens.tap(dialog.getWindow().getDecorView(), "呼叫");

        Intent call = AppFlow.nextStartedIntent();
        assertNotNull("a call was placed", call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4008000000", String.valueOf(call.getData()));
    }
}

package com.tw.lordevo.promo;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.start.StartActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.utils.AccountUtil;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** The steps the promotion tests share: a returning user starts the app, taps texts, waits for them. */
final class PromoFlow {

    private PromoFlow() {
    }

    /**
     * Starts the app as a user who logged in before (the app keeps the name and password and logs
     * in again at its start), accepts the first-start agreement and returns the main screen.
     */
    static MainViewPageActivity startAs(String user, String password) {
        StandInServer.reset();
        AccountUtil.save(RuntimeEnvironment.getApplication(), user, password);
        Activity start = AppFlow.start(StartActivity.class, new Intent());
        Dialog agree = AppFlow.showingDialog();
        assertNotNull("first-start agreement", agree);
        agree.findViewById(R.id.tvOK).performClick();
        Activity reached = AppFlow.launchAndFollow(start.getClass(), start.getIntent(), 3000);
        return (MainViewPageActivity) reached;
    }

    /** Opens the My tab of the main screen and waits for its menus. */
    static void openMyTab(MainViewPageActivity main, String menuText) {
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        waitText(main.getWindow().getDecorView(), menuText);
    }

    /** Lets the main looper's clock run (posted delays), then the replies on their way. */
    static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AppFlow.settle(200);
    }

    static void waitText(View root, String text) {
        if (!AppFlow.waitFor(() -> find(root, text) != null, 8000)) {
            throw new AssertionError("no \"" + text + "\" in " + AppFlow.visibleTexts(root));
        }
    }

    static void waitText(Activity activity, String text) {
        waitText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the shown text: the nearest view that takes clicks, from the text up. */
    static void tap(View root, String text) {
        waitText(root, text);
        View v = find(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        if (v == null) {
            throw new AssertionError("\"" + text + "\" takes no clicks");
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static List<String> texts(Activity activity) {
        return AppFlow.visibleTexts(activity.getWindow().getDecorView());
    }

    /** The shown TextView whose text is text (or contains it, for a text ending in "*"). */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView) {
            String t = String.valueOf(((TextView) view).getText()).trim();
            boolean prefix = text.endsWith("*");
            if (prefix ? t.contains(text.substring(0, text.length() - 1)) : t.equals(text)) {
                return (TextView) view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = find(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The dialog showing on top; fails when none is. */
    static View dialog() {
        Dialog d = AppFlow.showingDialog();
        assertNotNull("a dialog", d);
        return d.getWindow().getDecorView();
    }
}

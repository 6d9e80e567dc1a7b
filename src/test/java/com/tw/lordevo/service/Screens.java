package com.tw.lordevo.service;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.service.ServiceAllActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What a user of the service screens does: taps texts, reads toasts and popups, returns results. */
final class Screens {

    private Screens() {
    }

    /** The demo user, logged in, on the main screen's "my" tab once its menus have loaded. */
    static MainViewPageActivity myTab() {
        MainViewPageActivity main = mainScreen();
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        View root = main.getWindow().getDecorView();
        if (!AppFlow.waitFor(() -> find(root, "报装报修") != null, 10000)) {
            throw new AssertionError("the my tab shows no service menu: " + AppFlow.visibleTexts(root));
        }
        return main;
    }

    /** The service hall's recommended BCD-610S, opened from the my tab's 报装报修, once its page has loaded. */
    static ShowGoodsActivity hallProduct() {
        tap(myTab(), "报装报修");
        ServiceAllActivity hall = AppFlow.waitForStarted(ServiceAllActivity.class, 5000);
        waitForText(hall.getWindow().getDecorView(), "BCD-610S");
        tap(hall, "BCD-610S");
        ShowGoodsActivity product = AppFlow.waitForStarted(ShowGoodsActivity.class, 5000);
        waitForText(product.getWindow().getDecorView(), "家悦610升对开门冰箱 变频");
        return product;
    }

    /** The demo user, logged in, on the main screen (as myTab starts the app). */
    static MainViewPageActivity mainScreen() {
        AppFlow.freshProcess();
        return AppFlow.startLoggedIn("demo", "demo123");
    }

    /** The view showing exactly this text (the first in the tree), or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())
                && root.getVisibility() == View.VISIBLE) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text: the nearest view around it that takes taps gets the click. */
    static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + AppFlow.visibleTexts(root));
        }
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppFlow.settle(50);
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the text to show on the screen. */
    static void waitForText(View root, String text) {
        if (!AppFlow.waitFor(() -> find(root, text) != null, 10000)) {
            throw new AssertionError("\"" + text + "\" never showed: " + AppFlow.visibleTexts(root));
        }
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static String texts(View root) {
        return String.join(" | ", AppFlow.visibleTexts(root));
    }

    /** The showing dialog with the text, waiting for it a while; null if none shows. */
    static Dialog dialogWith(String text) {
        Dialog[] found = new Dialog[1];
        AppFlow.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    /** The popup window on top, or null. */
    static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** The text of the latest toast, whether a plain one or one with its own view. */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            List<String> texts = new ArrayList<>();
            collect(toast.getView(), texts);
            return String.join(" ", texts);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Follows a screen the app opened for a result: runs it with the intent, lets the action
     * finish it, and hands its result back to the caller, as the system does.
     */
    static <T extends Activity> void forResult(Activity caller, Class<T> cls, java.util.function.Consumer<T> action) {
        Intent[] intent = new Intent[1];
        if (!AppFlow.waitFor(() -> (intent[0] = AppFlow.nextStartedIntent()) != null, 5000)) {
            throw new AssertionError("nothing opened; expected " + cls.getSimpleName());
        }
        if (!intent[0].getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("opened " + intent[0].getComponent().getClassName());
        }
        T screen = AppFlow.start(cls, intent[0]);
        action.accept(screen);
        if (!AppFlow.waitFor(screen::isFinishing, 5000)) {
            throw new AssertionError(cls.getSimpleName() + " did not close: " + texts(screen));
        }
        shadowOf(caller).receiveResult(intent[0], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppFlow.settle(50);
    }
}

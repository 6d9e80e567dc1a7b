package com.tw.lordevo.promo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.anew.dialog.HomeAdDialog;
import com.tw.lordevo.anew.entity.MyItemBean;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The steps the promotion tests share: a returning user starts the app, taps texts, waits for them. */
final class PromoFlow {

    private PromoFlow() {
    }

    /** Starts the app as a returning user who saved the account (the app logs in at its start). */
    static MainViewPageActivity startAs(String user, String password) {
        StandInServer.reset();
        return AppFlow.startLoggedIn(user, password);
    }

    /** Opens the My tab of the main screen and waits until its menus arrived. */
    static void openMyTab(MainViewPageActivity main) {
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        RecyclerView welfare = main.findViewById(R.id.rvWelfare);
        if (!AppFlow.waitFor(() -> welfare.getAdapter() != null && welfare.getAdapter().getItemCount() > 0, 8000)) {
            throw new AssertionError("the My tab shows no menus");
        }
    }

    /**
     * Taps the My tab's menu item of that name in the grid (R.id.rvWelfare, rvService or
     * rvPartner), as the grid's item click does.
     */
    @SuppressWarnings("unchecked")
    static void tapMenu(MainViewPageActivity main, int grid, String name) {
        RecyclerView rv = main.findViewById(grid);
        BaseQuickAdapter<MyItemBean, ?> adapter = (BaseQuickAdapter<MyItemBean, ?>) rv.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (name.equals(adapter.getData().get(i).getMenu_name())) {
                adapter.getOnItemClickListener().onItemClick(adapter, rv, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    /**
     * The screen comes back into view after the one on top of it closed (AppFlow restarts and
     * resumes it, as the system does).
     */
    static void backTo(Activity activity) {
        AppFlow.settle(100);
    }

    /**
     * Opens the order page's invoice line and takes the invoice page's answer for "no invoice"
     * (statue), as it hands it back; that page belongs to the addresses-and-invoices work.
     */
    static void noInvoice(Activity order) {
        order.findViewById(R.id.layout_f_note).performClick();
        Intent opened = AppFlow.nextStartedIntent();
        HashMap<String, Object> none = new HashMap<>();
        none.put("statue", "0");
        shadowOf(order).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra("cpc_str", none));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's pause between taps: the app ignores a tap within 0.5 s of the last one it took (ClickDebounceUtil). */
    static void pause() {
        AppFlow.settle(600);
    }

    /** Lets the main looper's clock run (posted delays), then the replies on their way. */
    static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AppFlow.settle(200);
    }

    static void waitText(View root, String text) {
        if (!AppFlow.waitFor(() -> find(root, text) != null || scrollTo(root, text), 8000)) {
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

    /** Taps the text shown in the same row (the nearest container) as rowText. */
    static void tapIn(View root, String rowText, String text) {
        waitText(root, rowText);
        View row = find(root, rowText);
        TextView target = null;
        while (row != null && target == null) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
            target = row == null ? null : find(row, text);
        }
        if (target == null) {
            throw new AssertionError("no \"" + text + "\" beside \"" + rowText + "\"");
        }
        View v = target;
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Lays the screen out again at its size, so lists bind the rows they now show. */
    static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        shadowOf(Looper.getMainLooper()).idle();
        return root;
    }

    /** Scrolls the lists on the screen until one shows the text; false if none does. */
    static boolean scrollTo(View root, String text) {
        for (RecyclerView rv : lists(root, new ArrayList<>())) {
            int n = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
            for (int i = 0; i < n; i++) {
                rv.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                laidOut(root);
                if (find(root, text) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view.getVisibility() == View.VISIBLE) {
            // a pager's own list turns pages, not rows
            if (view instanceof RecyclerView && !(view.getParent() instanceof ViewPager2)) {
                out.add((RecyclerView) view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    lists(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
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

    /** The content of the popup window showing on top; fails when none is. */
    static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", p);
        assertTrue("a popup showing", p.isShowing());
        return p.getContentView();
    }

    /** Closes the home page's pop-up ad if it shows, as the user would. */
    static void closeHomeAd() {
        Dialog d = AppFlow.showingDialog();
        if (d instanceof HomeAdDialog) {
            d.findViewById(R.id.iv_close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The dialog showing on top (the home page's ad aside), waiting for one; fails when none shows. */
    static View dialog() {
        AppFlow.waitFor(() -> {
            closeHomeAd();
            return AppFlow.showingDialog() != null;
        }, 8000);
        Dialog d = AppFlow.showingDialog();
        assertNotNull("a dialog", d);
        return d.getWindow().getDecorView();
    }
}

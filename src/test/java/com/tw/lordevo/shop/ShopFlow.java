package com.tw.lordevo.shop;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.start.StartActivity;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.ui.SearchForActivity;
import com.tw.lordevo.ui.ShowGoodsActivity;
import com.tw.lordevo.utils.AccountUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The shop tests' way into the app: its start, and what a user sees and taps on the way. */
final class ShopFlow {

    private ShopFlow() {
    }

    /**
     * Starts the app from its launcher, agrees to the first-start terms and follows it to the main
     * screen. With a user, the app remembers that user from an earlier login and logs in by itself.
     */
    static MainViewPageActivity startApp(String user, String password) {
        AppFlow.freshProcess();
        if (user != null) {
            AccountUtil.save(RuntimeEnvironment.getApplication(), user, password);
        }
        Activity current = AppFlow.launchAndFollow(StartActivity.class, new Intent(), 1000);
        Dialog dialog = AppFlow.showingDialog();
        if (dialog != null) {
            dialog.findViewById(R.id.tvOK).performClick();
        }
        while (!(current instanceof MainViewPageActivity)) {
            Intent[] next = new Intent[1];
            assertTrue("the app went no further than " + current.getClass().getSimpleName(),
                    AppFlow.waitFor(() -> (next[0] = AppFlow.nextStartedIntent()) != null, 8000));
            current = AppFlow.start(AppFlow.classOf(next[0]), next[0]);
        }
        return (MainViewPageActivity) current;
    }

    /** Waits for the app to start an activity of the class and brings it up (AppFlow gives it the window's focus). */
    static <T extends Activity> T next(Class<T> cls) {
        T activity = AppFlow.waitForStarted(cls, 8000);
        AppFlow.settle(100);
        return activity;
    }

    /** From the home tab's search box: searches the model and opens the one product found. */
    static ShowGoodsActivity openProduct(MainViewPageActivity main, String keyword) {
        // back to the main screen first, as the back key would
        ActivityUtils.finishOtherActivities(MainViewPageActivity.class);
        AppFlow.settle(100);
        main.findViewById(R.id.llSearch).performClick();
        SearchForActivity search = next(SearchForActivity.class);
        AppFlow.settle(300);
        DialogFragment dialog = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("searchDialog");
        ((EditText) dialog.getView().findViewById(R.id.search_mgr_et)).setText(keyword);
        dialog.getView().findViewById(R.id.search_for_search_tv).performClick();
        // the list first shows everything, then what the keyword finds
        RecyclerView results = search.findViewById(R.id.search_for_main_l_rv);
        AppFlow.waitFor(() -> results.getAdapter().getItemCount() == 1, 8000);
        waitForRows(results, 1);
        assertTrue(AppFlow.allTexts(results).toString(), AppFlow.allTexts(results).contains(keyword));
        results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sf_mla_cl).performClick();
        return next(ShowGoodsActivity.class);
    }

    /** Waits until the view shows the text (on screen or scrolled out of it); the texts it shows. */
    static List<String> waitForText(View root, String text) {
        AppFlow.waitFor(() -> AppFlow.allTexts(root).stream().anyMatch(t -> t.contains(text)), 8000);
        List<String> texts = AppFlow.allTexts(root);
        assertTrue("no \"" + text + "\" in " + texts, texts.stream().anyMatch(t -> t.contains(text)));
        return texts;
    }

    /** Taps the text where the user sees it: the nearest clickable view holding it. */
    static void tapText(View root, String text) {
        View view = AppFlow.findText(root, text);
        assertNotNull("no \"" + text + "\" to tap", view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits until the list has at least n rows laid out. */
    static RecyclerView waitForRows(RecyclerView list, int n) {
        assertNotNull(list);
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n, 8000);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertTrue("fewer than " + n + " rows", list.getAdapter().getItemCount() >= n);
        return list;
    }
}

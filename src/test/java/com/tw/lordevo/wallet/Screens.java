package com.tw.lordevo.wallet;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.start.StartActivity;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;
import com.tw.lordevo.utils.AccountUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * A phone for these tests: the app started by a user who logged in on it before (the app kept the
 * name and password, as AccountUtil does after a login), the first-start terms agreed to, the My
 * tab open; then the screens the app opens, kept as the system keeps them: the one below pauses
 * while another is on top, gets its result and resumes when that one finishes.
 */
final class Screens {

    private static Screens last;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();

    /**
     * Closes every screen the last phone opened, as the system does when the app's process ends:
     * the main screen keeps its My and category tabs in static fields, which a main screen of a
     * later test can add only once this one has let them go.
     */
    static void closeAll() {
        if (last != null) {
            while (!last.stack.isEmpty()) {
                ActivityController<? extends Activity> c = last.stack.pop();
                if (!c.get().isDestroyed()) {
                    c.pause().stop().destroy();
                }
            }
            last = null;
        }
    }

    /** Starts the app logged in as the user and opens the My tab. */
    static Screens myTab(String name, String password) {
        synchronized (StandInServer.get()) {
            // the agreements the main screen asks for were signed on an earlier start
            StandInServer.state().userByLogin(name).addProperty("is_protocol", "1");
        }
        AccountUtil.save(RuntimeEnvironment.getApplication(), name, password);
        Screens s = new Screens();
        last = s;
        Activity start = s.push(StartActivity.class, new Intent());
        AppFlow.settle(200);
        Dialog terms = AppFlow.showingDialog();
        assertNotNull("first-start terms", terms);
        terms.findViewById(R.id.tvOK).performClick();
        while (!(s.top() instanceof MainViewPageActivity)) {
            Intent[] next = new Intent[1];
            if (!AppFlow.waitFor(() -> (next[0] = AppFlow.nextStartedIntent()) != null, 8000)) {
                throw new AssertionError("the app stayed on " + s.top().getClass().getSimpleName());
            }
            s.push(AppFlow.classOf(next[0]), next[0]);
        }
        MainViewPageActivity main = (MainViewPageActivity) s.top();
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        RecyclerView services = main.findViewById(R.id.rvService);
        if (!AppFlow.waitFor(() -> services.getAdapter() != null && services.getAdapter().getItemCount() > 0, 8000)) {
            throw new AssertionError("My tab menus not shown: " + AppFlow.texts(main));
        }
        return s;
    }

    Activity top() {
        return stack.peek().get();
    }

    private <T extends Activity> T push(Class<T> cls, Intent intent) {
        if (!stack.isEmpty()) {
            if (top().isFinishing()) {
                // a screen that finished as it opened the next one goes away
                stack.pop().pause().stop().destroy();
                intents.pop();
            } else {
                stack.peek().pause().stop();
            }
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        stack.push(c);
        intents.push(intent);
        AppFlow.settle(50);
        return c.get();
    }

    /** Waits for the screen the app opens next and shows it. */
    <T extends Activity> T next(Class<T> expected) {
        Intent[] next = new Intent[1];
        if (!AppFlow.waitFor(() -> (next[0] = AppFlow.nextStartedIntent()) != null, 8000)) {
            throw new AssertionError("no screen opened from " + top().getClass().getSimpleName()
                    + ", expected " + expected.getSimpleName() + "; it shows " + AppFlow.texts(top()));
        }
        if (!next[0].getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("opened " + next[0].getComponent().getClassName() + ", expected " + expected.getName());
        }
        return expected.cast(push(expected, next[0]));
    }

    /** Taps the entry of the My tab's menus with the name and returns the screen it opens. */
    <T extends Activity> T menu(String name, Class<T> expected) {
        Activity main = top();
        // the menu grids sit below the page's fold: lay them out as scrolling down shows them
        for (int id : new int[]{R.id.rvWelfare, R.id.rvService}) {
            RecyclerView list = main.findViewById(id);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            if (AppFlow.findText(list, name) != null) {
                tap(list, name);
                return next(expected);
            }
        }
        throw new AssertionError("no menu " + name);
    }

    /** Taps what shows the text on the top screen and returns the screen the app opens. */
    <T extends Activity> T open(String text, Class<T> expected) {
        tap(text);
        return next(expected);
    }

    /**
     * The top screen has finished (by itself, or now with the back key): the one below gets its
     * result and comes back.
     */
    void back() {
        ActivityController<? extends Activity> c = stack.pop();
        Intent request = intents.pop();
        Activity child = c.get();
        if (!child.isFinishing()) {
            child.finish();
        }
        c.pause().stop().destroy();
        ActivityController<? extends Activity> below = stack.peek();
        below.restart();
        try {
            shadowOf(below.get()).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without asking for a result
        }
        below.resume();
        AppFlow.settle(100);
    }

    /** Waits until the top screen has finished itself, then goes back. */
    void backWhenFinished() {
        Activity a = top();
        assertTrue(a.getClass().getSimpleName() + " stayed open: " + AppFlow.texts(a) + " toast " + ShadowToast.getTextOfLatestToast(),
                AppFlow.waitFor(a::isFinishing, 8000));
        back();
    }

    /** Taps the view showing the text on the top screen, or on a dialog or popup over it. */
    void tap(String text) {
        AppFlow.waitFor(() -> shows(rootShowing(text), text), 8000);
        tap(rootShowing(text), text);
    }

    /** The window showing the text: a dialog or popup over the top screen, or that screen. */
    View rootShowing(String text) {
        Dialog d = AppFlow.showingDialog();
        if (d != null && shows(d.getWindow().getDecorView(), text)) {
            return d.getWindow().getDecorView();
        }
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (p != null && p.isShowing() && shows(p.getContentView(), text)) {
            return p.getContentView();
        }
        return top().getWindow().getDecorView();
    }

    /** Taps the view with the id on the top screen. */
    void tapId(int id) {
        top().findViewById(id).performClick();
        AppFlow.settle(100);
    }

    /** Taps the view with the id inside the list row that shows rowText. */
    void tapIdInRow(String rowText, int id) {
        row(rowText).findViewById(id).performClick();
        AppFlow.settle(100);
    }

    /** The list row that shows the text. */
    View row(String rowText) {
        waitFor(rowText);
        View v = AppFlow.findText(top().getWindow().getDecorView(), rowText);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Taps the text inside the list row that shows rowText. */
    void tapInRow(String rowText, String text) {
        tap(row(rowText), text);
    }

    /** Types into the field, on the top screen or a dialog or popup over it. */
    void type(int id, String text) {
        EditText e = null;
        Dialog d = AppFlow.showingDialog();
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (d != null) {
            e = d.findViewById(id);
        }
        if (e == null && p != null && p.isShowing()) {
            e = p.getContentView().findViewById(id);
        }
        if (e == null) {
            e = top().findViewById(id);
        }
        e.setText(text);
        AppFlow.settle(20);
    }

    /** Waits until the top screen shows the text. */
    void waitFor(String text) {
        Activity a = top();
        assertTrue("no \"" + text + "\" on " + a.getClass().getSimpleName() + ": " + AppFlow.texts(a),
                AppFlow.waitFor(() -> shows(a.getWindow().getDecorView(), text), 8000));
    }

    /** Waits for a toast with the text. */
    /** Copies of demo's (user 1001's) rows of the stand-in server's table. */
    static List<JsonObject> rows(String table) {
        synchronized (StandInServer.get()) {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : StandInServer.state().table(table)) {
                if (r.get("userid").getAsString().equals("1001")) {
                    mine.add(r.deepCopy());
                }
            }
            return mine;
        }
    }

    static void toast(String text) {
        assertTrue("no toast \"" + text + "\", last: " + ShadowToast.getTextOfLatestToast(),
                AppFlow.waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000));
    }

    List<String> texts() {
        return AppFlow.texts(top());
    }

    /** Taps the view showing the text (or the nearest clickable view holding it). */
    static void tap(View root, String text) {
        layOut(root);
        View v = AppFlow.findText(root, text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown: " + AppFlow.visibleTexts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppFlow.settle(100);
    }

    static boolean shows(View root, String text) {
        layOut(root);
        return AppFlow.findText(root, text) != null;
    }

    /** Lays out lists the looper has not laid out yet, so their rows exist as on a phone. */
    private static void layOut(View root) {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
    }

}

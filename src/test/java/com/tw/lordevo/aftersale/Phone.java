package com.tw.lordevo.aftersale;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tw.lordevo.AppFlow;
import com.tw.lordevo.R;
import com.tw.lordevo.standin.StandInServer;
import com.tw.lordevo.ui.MainViewPageActivity;


import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the phone in these tests: starts the app logged in (AppFlow.startLoggedIn:
 * agreed and logged in on this phone before), opens the My tab, taps what a screen shows, picks
 * photos and reads what it shows.
 */
final class Phone {

    private Phone() {
    }

    /** Starts the app as the user (logged in on this phone before) and opens the My tab; returns the main screen. */
    static MainViewPageActivity myTab(String name, String password) {
        String nickname;
        boolean partner;
        synchronized (StandInServer.get()) {
            partner = StandInServer.state().userByLogin(name).get("ispartner").getAsInt() == 1;
            // the agreements the main screen asks for were signed on an earlier start
            StandInServer.state().userByLogin(name).addProperty("is_protocol", "1");
            nickname = StandInServer.state().userByLogin(name).get("nickname").getAsString();
        }
        MainViewPageActivity main = AppFlow.startLoggedIn(name, password);
        if (partner) {
            // a partner's main screen opens the partner channel over it; the user goes back
            started(com.tw.lordevo.ui.PartnerChannelActivity.class).finish();
        }
        main.findViewById(R.id.main_bottom_me_ll).performClick();
        if (!waitFor(() -> find(main.getWindow().getDecorView(), nickname) != null, 8000)) {
            throw new AssertionError("My tab not shown: " + AppFlow.texts(main));
        }
        return main;
    }

    /** Taps what shows the text and returns the screen the app opens for it. */
    static <T extends Activity> T open(Activity on, String text, Class<T> expected) {
        tap(on.getWindow().getDecorView(), text);
        return started(expected);
    }

    /** Taps the view and returns the screen the app opens for it. */
    static <T extends Activity> T open(View view, Class<T> expected) {
        view.performClick();
        return started(expected);
    }

    /**
     * Waits for the app to start the screen and returns it. The start screens ask for the main
     * screen again on a timer; such a late request goes to the running main screen on the way.
     */
    static <T extends Activity> T started(Class<T> expected) {
        while (true) {
            Intent[] next = new Intent[1];
            if (!waitFor(() -> (next[0] = AppFlow.nextStartedIntent()) != null, 8000)) {
                throw new AssertionError("no activity started; expected " + expected.getSimpleName());
            }
            if (next[0].getComponent() == null) {
                continue; // a gallery or camera the screen asked for, answered through pickPhoto
            }
            Class<? extends Activity> cls = AppFlow.classOf(next[0]);
            if (cls == MainViewPageActivity.class && expected != MainViewPageActivity.class) {
                AppFlow.start(cls, next[0]);
                continue;
            }
            if (cls != expected) {
                throw new AssertionError("started " + cls.getName() + ", expected " + expected.getName());
            }
            return AppFlow.start(expected, next[0]);
        }
    }

    /**
     * Taps the view showing the text (or the nearest clickable view holding it). A list the screen
     * left no room for (the main screen's tabs stack more rows than a phone's height) is laid out
     * at a phone's size first, as scrolling to it would.
     */
    static void tap(View root, String text) {
        View v = AppFlow.findText(root, text);
        if (v == null) {
            v = find(root, text);
        }
        if (v == null) {
            layOutLists(root);
            v = find(root, text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" shown: " + AppFlow.visibleTexts(root));
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle(100);
    }

    /** The text of the last toast, whether a plain one or one with its own view. */
    static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            List<String> texts = AppFlow.visibleTexts(toast.getView());
            texts.addAll(textsOf(toast.getView()));
            return texts.isEmpty() ? text : texts.get(0);
        }
        return text;
    }

    private static List<String> textsOf(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(textsOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The content of the popup window showing last, laid out at a phone's size. */
    static View popup() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", popup);
        View content = popup.getContentView();
        if (content.getWidth() == 0) {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
        }
        return content;
    }

    /** True when a dialog shows the text. */
    static boolean dialogShows(String text) {
        Dialog d = AppFlow.showingDialog();
        return d != null && find(d.getWindow().getDecorView(), text) != null;
    }

    /** Taps the text in the dialog showing on top. */
    static void tapInDialog(String text) {
        Dialog d = AppFlow.showingDialog();
        assertNotNull("a dialog showing " + text, d);
        tap(d.getWindow().getDecorView(), text);
    }

    /** The shown text view whose text starts with the given one, or null. */
    static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().startsWith(text)) {
            return (TextView) view;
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

    private static void layOutLists(View view) {
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE && view.getHeight() == 0) {
            int w = view.getWidth() > 0 ? view.getWidth() : 1080;
            view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + w, view.getTop() + 1920);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layOutLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Waits until the screen shows the text; false after 8 s. */
    static boolean shows(Activity a, String text) {
        return waitFor(() -> find(a.getWindow().getDecorView(), text) != null, 8000);
    }

    /** Runs the app until the condition holds (AppFlow.waitFor); false after the timeout. */
    static boolean waitFor(BooleanSupplier condition, long timeoutMs) {
        return AppFlow.waitFor(condition, timeoutMs);
    }

    static void settle(long ms) {
        waitFor(() -> false, ms);
    }

    /**
     * Picks a photo for the screen: taps the dialog's "从相册选择" (storage access granted), then
     * answers the gallery the screen opened with a new photo file.
     */
    static void pickPhoto(Activity on) {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        if (dialogShows("知道了")) {
            tapInDialog("知道了"); // the screen first says why it needs the photos
        }
        tapInDialog("从相册选择");
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = null;
        for (int i = 0; i < 50 && gallery == null; i++) {
            gallery = shadowOf(on).getNextStartedActivityForResult();
            if (gallery == null) {
                settle(20);
            }
        }
        assertNotNull("the gallery opened", gallery);
        shadowOf(on).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(photoFile())));
        settle(100);
    }

    private static java.io.File photoFile() {
        try {
            java.io.File f = java.io.File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
            android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF3A7BD5);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                b.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return f;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Touches the view at the fraction of its width, as a finger does (down, then up). */
    static void touch(View view, float xFraction) {
        float x = view.getWidth() * xFraction;
        float y = view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        settle(50);
    }

    /** Types into the field as a user does (the text watchers run). */
    static void type(TextView field, String text) {
        field.setText(text);
        settle(50);
    }
}

package com.tw.lordevo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.tw.lordevo.anew.activity.start.StartActivity;
import com.tw.lordevo.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the app, not part of the test run (surefire leaves out *Launcher):
 *   mvn -q test -Dtest=StartLauncher [-Dactivity=<class>] [-Dagree=true] [-Dscreenshot=<png>]
 * The stand-in backend starts with the app (TestUILApplication). The app runs its own flow from
 * StartActivity (or the given activity); the command prints the texts of the screen it reaches,
 * a dialog's if one is showing, and saves a PNG of it. -Dagree=true presses OK on the first-start
 * agreement dialog.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void launch() throws Exception {
        String name = System.getProperty("activity", StartActivity.class.getName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        System.out.println("BACKEND " + StandInServer.start());
        Activity reached = AppFlow.launchAndFollow(cls, new Intent(), 3000);
        Dialog dialog = AppFlow.showingDialog();
        if (dialog != null && Boolean.getBoolean("agree")) {
            dialog.findViewById(R.id.tvOK).performClick();
            reached = AppFlow.launchAndFollow(reached.getClass(), reached.getIntent(), 3000);
            dialog = AppFlow.showingDialog();
        }
        View window = dialog != null ? dialog.getWindow().getDecorView() : reached.getWindow().getDecorView();
        System.out.println("REACHED " + reached.getClass().getName() + (dialog != null ? " with a dialog" : ""));
        for (String text : AppFlow.visibleTexts(window)) {
            System.out.println("  " + text);
        }
        File png = AppFlow.screenshot(window, new File(System.getProperty("screenshot", "target/screen.png")));
        System.out.println("SCREENSHOT " + png.getAbsolutePath());
    }
}

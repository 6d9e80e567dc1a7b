// Stand-in for RxTool's RxToast: shows the message as a short Toast on the main thread.
package com.vondear.rxtool.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.vondear.rxtool.RxTool;

public final class RxToast {

    private RxToast() {
    }

    public static void error(String message) {
        Runnable show = () -> Toast.makeText(RxTool.getContext(), message, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}

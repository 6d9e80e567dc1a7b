/*
 * Returns to MainViewPageActivity: with CLEAR_TOP and SINGLE_TOP, an existing instance in the task
 * has the activities above it finished and receives the intent through onNewIntent instead of
 * being recreated.
 */
package com.tw.lordevo.anew.utils;

import android.content.Context;
import android.content.Intent;

import com.tw.lordevo.ui.MainViewPageActivity;

public class MyActivityUtils {

    /**
     * 返回首页
     */
    public static void goHome(Context context){
        Intent intent = new Intent(context, MainViewPageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

}

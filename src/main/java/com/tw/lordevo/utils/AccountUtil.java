/*
 * Saves a user name and password in two places: through PreferencesUtils under keys username and
 * pwd, and in the private lordevo_data preferences under username and userpass.
 */
package com.tw.lordevo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tw.lordevo.im.util.PreferencesUtils;

public class AccountUtil {


    /**
     * 保存当前用户的用户名和密码
     */
    public static void save(Context context , String userName , String pwd){
        PreferencesUtils.putSharePre(context.getApplicationContext(), "username", userName);
        PreferencesUtils.putSharePre(context.getApplicationContext(), "pwd", pwd);

        SharedPreferences sf=context.getSharedPreferences("lordevo_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sf.edit();
        editor.putString("username", userName);
        editor.putString("userpass", pwd);
        // commit writes synchronously on the calling thread, and its boolean result is not
        // checked.
        editor.commit();
    }
}

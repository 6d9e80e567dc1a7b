/*
 * Starts a direct phone call, dialing a trailing "-" extension after a "," pause, and pulls mobile
 * and landline numbers out of text. On API 23 and above the call waits for the PHONE permission
 * group and shows an error toast if it is denied; below that it dials at once.
 */
package com.tw.lordevo.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.vondear.rxtool.view.RxToast;

import java.util.ArrayList;
import java.util.List;

public class CallPhoneUtil {

    /*分机号的连接方式*/
    private static final String FEN_JI_CHAR = "-";

    /**
     *打电话
     */
    public static void call(final Context context , final String phoneNum){
        //如果需要分机号,固定电话的分机号和电话号码中间应该加一个"-",拨号时改用","连接分机号
        StringBuilder stringBuilder = new StringBuilder();
        String fenPhone = "";
        // Only the last "-" splits off the extension, so "010-1234-88" is dialed as "010-1234,88".
        // Without "-", fenPhone stays empty and the builder is unused.
        if (phoneNum.contains(FEN_JI_CHAR)) {
            int addSymbolAt = phoneNum.lastIndexOf(FEN_JI_CHAR);
            fenPhone = phoneNum.substring(addSymbolAt + 1);
            stringBuilder.append(phoneNum.substring(0, addSymbolAt));
            stringBuilder.append(",");
            stringBuilder.append(fenPhone);
        }
        //判断是否是6.0以上的版本
        if (Build.VERSION.SDK_INT >= 23) {
            // The anonymous callback can only capture effectively final locals, and fenPhone is
            // reassigned above.
            final String finalFenPhone = fenPhone;
            PermissionUtils.permission("PHONE")
                    .callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            // ACTION_CALL dials without a confirmation screen. An empty extension,
                            // including a number ending in "-", falls back to the raw number.
                            intent.setData(TextUtils.isEmpty(finalFenPhone) ? Uri.parse("tel:" + phoneNum) : Uri.fromParts("tel", stringBuilder.toString(), null));
                            context.startActivity(intent);
                        }
                        @Override
                        public void onDenied() {
                            RxToast.error("请去设置中授予应用程序拨打电话的权限");
                        }
                    })
                    .request();
        } else {
            // This path uses the same URI choice as the granted callback, because below API 23 the
            // permission is granted at install time.
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(TextUtils.isEmpty(fenPhone) ? Uri.parse("tel:" + phoneNum) : Uri.fromParts("tel", stringBuilder.toString(), null));
            context.startActivity(intent);
        }
    }


    /**
     * 提取出内容中的电话号码
     */
    public static List<String> getPhoneNum(String content){
        // The list holds at most a mobile number and then a landline number, and it is empty, not
        // null, when neither check finds one.
        List<String> mList = new ArrayList<>();
        //手机号
        String mobileNum = NumberToExtract.checkCellphone(content);
        //固话
        String phoneNum = NumberToExtract.checkTelephone(content);

        if (!TextUtils.isEmpty(mobileNum)) {
            mList.add(mobileNum);
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            mList.add(phoneNum);
        }
        return mList;
    }
}

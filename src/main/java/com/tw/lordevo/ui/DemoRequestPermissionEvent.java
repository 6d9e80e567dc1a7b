/*
 * Shows the chat SDK's permission prompts as Chinese dialogs. The constructor maps Android
 * permission names to display labels, and transToPermissionStr turns a requested list into one
 * label string. onEvent picks a scene word from the event's scene type and shows a rationale
 * dialog: confirming calls onProcessEventSuccess so the SDK goes on, and cancelling calls
 * onInterceptEvent so it stops. onDenyEvent runs after a refusal and shows a second dialog whose
 * buttons only show toasts.
 */
package com.tw.lordevo.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 *	请求权限处理类
 */
public class DemoRequestPermissionEvent implements UnicornEventBase<RequestPermissionEventEntry> {
    private Context context;
    private Context mApplicationContext = context;

    /**
     * Permission name to label; several permissions share a label, such as both external storage
     * permissions mapping to 存储.
     */
    private Map<String, String> h5MessageHandlerMap = new HashMap<>();

    private EventCallback<RequestPermissionEventEntry> eventCallback;
    private RequestPermissionEventEntry requestPermissionEventEntry;

    public DemoRequestPermissionEvent(){
        h5MessageHandlerMap.put(Manifest.permission.RECORD_AUDIO,"麦克风");
        h5MessageHandlerMap.put(Manifest.permission.CAMERA,"相机");
        h5MessageHandlerMap.put(Manifest.permission.READ_EXTERNAL_STORAGE,"存储");
        h5MessageHandlerMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,"存储");
        h5MessageHandlerMap.put(Manifest.permission.READ_MEDIA_AUDIO,"多媒体文件");
        h5MessageHandlerMap.put(Manifest.permission.READ_MEDIA_IMAGES,"多媒体文件");
        h5MessageHandlerMap.put(Manifest.permission.READ_MEDIA_VIDEO,"多媒体文件");
        h5MessageHandlerMap.put(Manifest.permission.POST_NOTIFICATIONS,"通知栏权限");
    }

    /**
     * 将权限列表转换为以顿号分隔的权限名称
     */
    private String transToPermissionStr(List<String> value){
        // A null or empty list gives "", which the dialogs show as 相关.
        if(value == null || value.size()==0){
            return "";
        }
        // The set drops repeated labels, so READ and WRITE external storage give 存储 only once; the
        // output order follows HashSet iteration, not the request order.
        HashSet values = new HashSet();
        for(int i = 0;i<value.size();i++){
            // Permissions with no label in the map are skipped.
            if(! TextUtils.isEmpty(h5MessageHandlerMap.get(value.get(i)))){
                values.add(h5MessageHandlerMap.get(value.get(i)));
            }
        }
        // If no requested permission had a label, the result is "" rather than an empty join.
        if(values.isEmpty()){
            return "";
        }
        Iterator iterator = values.iterator();
        StringBuilder builder = new StringBuilder();
        while (iterator.hasNext()) {
            String str = (String) iterator.next();
            builder.append(str);
            builder.append("、");
        }
        // Drops the trailing 、, so {相机, 存储} becomes 相机、存储、 and then 相机、存储 (the order may differ).
        if(builder.length() > 0){
            builder.deleteCharAt(builder.length()-1);
        }
        return builder.toString();
    }


    @Override
    public void onEvent(RequestPermissionEventEntry event, Context context, EventCallback<RequestPermissionEventEntry> callback) {
        int type = event.getScenesType();
        // Scene type 10 only shows a toast and returns, so neither callback method is called for
        // it.
        if(type == 10){
            Toast.makeText(context,"适配Android13,没有通知栏权限,需要给通知栏权限",Toast.LENGTH_SHORT).show();
            return;
        }
        String permission = transToPermissionStr(event.getPermissionList());
        // Scene types not listed below, such as 2 or 3, keep the generic word 此项.
        String scence = "此项";
        if(type == 7){
            scence = "拍照";
        }else if(type == 8){
            scence = "录音";
        }else if(type == 9){
            scence = "视频客服";
        }else if(type == 1){
            scence = "拍摄视频";
        }else if(type == 6){
            scence = "选择本地图片";
        }else if(type == 4){
            scence = "选择本地视频";
        }else if(type == 5){
            scence = "选择本地文件";
        }

        /*
          进行权限申请，申请成功之后使用callback.onProcessEventSuccess(EventEntry), 业务继续处理后继事件
          申请失败，调用callback.onInterceptEvent()，不再进行后继事件处理
         */
        new AlertDialog.Builder(context).setMessage("为保证您"+scence+"功能的正常使用，需要使用您的："
                +(TextUtils.isEmpty(permission)?"相关":permission)+"权限，\n拒绝或取消不影响使用其他服务").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming hands the same event back so the SDK goes on to request the
                // permissions.
                callback.onProcessEventSuccess(event);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling tells the SDK to stop handling this event.
                callback.onInterceptEvent();
            }
        }).create().show();
    }

    @Override
    public boolean onDenyEvent(Context context, RequestPermissionEventEntry event) {
        /*
         * 执行到此算是权限申请失败,失败之后弹框进行相关权限的处理
         */
        String permission = transToPermissionStr(event.getPermissionList());
        // Both buttons here only show a toast; neither opens any settings screen.
        new AlertDialog.Builder(context).setMessage("您没有："
                +(TextUtils.isEmpty(permission)?"相关":permission)+"权限，\n是否进行其他设置").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context,"相关权限已被您拒绝，请到应用权限页设置相关权限",Toast.LENGTH_SHORT).show();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context,"已取消",Toast.LENGTH_SHORT).show();
            }
        }).create().show();
        // Returns true straight away, because show() does not wait for the user to choose.
        return true;
    }
}

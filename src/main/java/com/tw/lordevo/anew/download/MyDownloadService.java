/*
 * Started service that downloads one file, named by the intent extras "filename" and "url", into
 * the app's DOWNLOAD save directory and shows a progress notification meanwhile. Each start
 * command rebuilds and posts the notification, then starts the download only when both extras pass
 * the non-empty check. Progress callbacks update that notification and post EventDownload events
 * through EventBusUtils. On completion the notification is removed and a last event carries the
 * saved path and the "content" extra. Binding returns null, so clients can only start it.
 */
package com.tw.lordevo.anew.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.tw.lordevo.R;
import com.tw.lordevo.anew.entity.EventDownload;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyFileUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.NetCodeUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

public class MyDownloadService extends  Service{

    private String fileName = "";
    private String url = "";
    private String content = "";
    /**
     * Last percentage reported. The notification is redrawn only when a new value is higher than
     * this one.
     */
    private int preProgress = 0;
    private static final String CHANNELID = "lordevo_channel_version_update";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;
    private Context mContext;
    /**
     * One fixed id for notify and cancel, so every update replaces the same notification and
     * cancelNotification removes it.
     */
    private int NOTIFY_ID = 10000;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every start, before the extras are read, and resets the notification to 0%.
        initNotification();
        if (intent != null) {
            fileName = intent.getStringExtra("filename");
            url = intent.getStringExtra("url");
            content = intent.getStringExtra("content");
            // The download begins only when MyStringUtils.isNotEmpty accepts both the file name
            // and the url.
            if (MyStringUtils.isNotEmpty(fileName, url)) {
                download();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void download() {
        EasyHttp.downLoad(url)
                .savePath(MyFileUtils.getLongSaveDir(this, "DOWNLOAD").getAbsolutePath())
                .saveName(fileName)
                .execute(new DownloadProgressCallBack<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(String path) {
                        // Marks completion with a finished flag and progress 100, handing
                        // subscribers the saved path and the content extra.
                        cancelNotification();
                        EventBusUtils.postEvent(new EventDownload(100, true, path, content));
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Errors go to NetCodeUtils with the library's code and message; no event
                        // is posted from here.
                        NetCodeUtils.checkedError(e.getCode(), e.getMessage());
                    }

                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // A length of zero or unknown (-1) gives no percentage; completion still
                        // comes through onComplete.
                        if (contentLength <= 0) return;
                        // The multiplication comes before the division so that integer math keeps
                        // the percentage: 512 of 2048 bytes gives 51200 / 2048 = 25. Dividing
                        // first would give 0.
                        int progress = (int) (bytesRead * 100 / contentLength);
                        updateNotification(progress);
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    // /////////////////////////////////////////////////////////////////////////
    //                          Notification
    // /////////////////////////////////////////////////////////////////////////

    public void initNotification() {
        Notification notification;
        notificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);
        // Android O and later need a notification channel, created here at low importance. Older
        // versions build the same notification without one.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNELID, getString(R.string.version_update), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(notificationChannel);
            //设置Notification channel属性
            this.builder = new NotificationCompat
                    .Builder(mContext)
                    .setChannelId(CHANNELID)
                    .setContentTitle(getString(R.string.version_update))
                    .setContentText("0%")
                    .setProgress(100, 0, false)
                    .setSmallIcon(R.drawable.logo_512);
            Intent intent = new Intent(this, NotificationClickReceiver.class);
            // Tapping the notification sends a broadcast to NotificationClickReceiver, which opens
            // the app.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
            builder.setContentIntent(pendingIntent);
            notification = this.builder.build();
        } else {
            this.builder = new NotificationCompat
                    .Builder(mContext)
                    .setContentTitle(getString(R.string.version_update))
                    .setContentText("0%")
                    .setSmallIcon(R.drawable.logo_512)
                    .setProgress(100, 0, false);
            Intent intent = new Intent(this, NotificationClickReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
            builder.setContentIntent(pendingIntent);
            notification = this.builder.build();
        }
        notificationManager.notify(NOTIFY_ID, notification);
    }

    public void updateNotification(int progress) {
        // Redraws only when progress goes up, but still posts an event on every call, each one not
        // finished and with an empty path.
        if (preProgress < progress) {
            builder.setContentText(progress + "%");
            builder.setProgress(100, progress, false);
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        preProgress = progress;
        EventBusUtils.postEvent(new EventDownload(progress, false, ""));
    }

    public void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }


}

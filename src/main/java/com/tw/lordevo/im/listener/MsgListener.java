/*
 * Turns incoming Smack chat messages into stored records, session rows, cache updates and
 * broadcasts. The single shared instance must get its service through SetOther before messages
 * arrive, because processMessage passes that service to showMessage for every broadcast.
 * showMessage strips the domain from both addresses and picks a message type. It then checks
 * marker strings in the body to handle the message as a group update, system notice, friend
 * request, friend state change or ordinary chat. Each branch writes through ChatMsgDao, SessionDao
 * or SessionDao2 and MsgSessionCache. isBackgrounding separately reports whether this app owns the
 * top running task.
 */
package com.tw.lordevo.im.listener;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.im.bean.Msg;
import com.tw.lordevo.im.bean.Session;
import com.tw.lordevo.im.db.ChatMsgDao;
import com.tw.lordevo.im.db.SessionDao;
import com.tw.lordevo.im.db.SessionDao2;
import com.tw.lordevo.im.service.MsfService;
import com.tw.lordevo.im.util.FaceImgUtil;
import com.tw.lordevo.im.util.MsgSessionCache;
import com.tw.lordevo.service.TWService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.packet.Message;

public class MsgListener implements MessageListener {

    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static MsgListener instance;
    /**
     * Holds the latest system notice text. It is set just before the main handler gets an empty
     * message, which carries no text of its own.
     */
    public static String sysMsgContent = null;
    public static String oldfrom = "";
    public static long loginTime = 0;
    /**
     * Assigned only in SetOther; processMessage hands it to showMessage, whose broadcasts all go
     * through it.
     */
    private MsfService context;
    private final SessionDao sessionDao = new SessionDao(context);
    private final SessionDao2 sessionDao2 = new SessionDao2(context);
    private final ChatMsgDao msgDao = ChatMsgDao.getInstance();
    private static SimpleDateFormat sdf;
    private KeyguardManager mKeyguardManager = null;
    public static NotificationManager mNotificationManager;

    private MsgListener() {
    }

    public static MsgListener getInstance() {
        if (instance == null) {
            instance = new MsgListener();
            // The full date format is created together with the first instance only.
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return instance;
    }

    /**
     * Must run before processMessage is called, since that method relies on the stored service.
     * The notification manager goes into the public static field.
     */
    public void SetOther(final MsfService context, final NotificationManager mNotificationManagers) {
        this.context = context;

        mNotificationManager = mNotificationManagers;
        mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

    }

    @Override
    public void processMessage(final Chat chat, final Message message) {
        showMessage(context, message);
    }

    public void showMessage(final MsfService context, final Message message) {
        try {
            // A null or empty body ends processing with nothing stored or broadcast.
            if (TextUtils.isEmpty(message.getBody())) {
                return;
            }

            // 截去@smackdomain后面的数据
            String from = message.getFrom();
            // Keeps only the part before the first @, e.g. "u1@host/res" becomes "u1"; an address
            // without @ is kept whole.
            if (from.contains("@")) {
                from = from.substring(0, from.indexOf("@"));
            }
            String to = message.getTo();
            if (to.contains("@")) {
                to = to.substring(0, to.indexOf("@"));
            }

            // Stored messages and sessions get month-day and hour-minute, without the year.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
            String date = format.format(new Date());

            // 消息类型
            String type = "msg_type_text";
            // A non-empty subject replaces the default text type; a voice marker in the body then
            // overrides both.
            if (message.getSubject() != null && message.getSubject().length() != 0) {
                type = message.getSubject();
            }

            String content = TWUtil.nvlString(FaceImgUtil.getInstance().Weixin2APP(message.getBody()));
            if (content.contains("#99video=")) {//含有"#99video="为语音消息
                type = "msg_type_voice";
            }

            // 规定约为#99gr=，就是群聊的推送，就更新；
            boolean groups = content.contains("#99gr=");
            // 规定为#99sys，就是系统消息推送
            boolean isSys = content.contains("#99sys");

            // Exactly one branch below runs, tested in the order group, system, friend request,
            // friend state, then plain chat. So a body holding both #99gr= and #99sys= is handled
            // only as a group update.
            boolean IsAddFriend = content.contains("#99fs=");
            boolean IsUpFriendstate = content.contains("#99su=");

            //群组更新
            if (groups) {
                // Takes the text after the first #99gr= up to the next #99, e.g. "x#99gr=g7#99e"
                // gives "g7". With no later #99, indexOf gives -1, and the thrown exception is
                // caught at the end, skipping every later step.
                String split = content.split("#99gr=")[1];
                String gid = split.subSequence(0, split.indexOf("#99")).toString();
                //群组信息的更新

                Msg msg = new Msg();
                msg.setToUser(to);
                msg.setFromUser("system");
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                // Group notices are stored under sender "system" with the full content, and no
                // session row is written for them.
                msgDao.insert(msg, false, true);

                MsgSessionCache.getInstance().setSysdMsg();

                context.sendBroadcast(new Intent("com.tw.oa.im.util.num"));
            } else if (isSys) {//系统通知
                String split = content;
                if (content.contains("#99sys=")) {
                    // Limit -1 keeps trailing empty strings, so a body ending in "#99sys=" gives
                    // an empty notice instead of an index error. A bare "#99sys" without "=" keeps
                    // the whole content.
                    split = content.split("#99sys=", -1)[1];

                }
                // Cuts from the first @, e.g. "Room changed@x" becomes "Room changed".
                sysMsgContent = split.contains("@") ? split.substring(0, split.indexOf("@")) : split;
                try {
                    // Handler failures are swallowed so the notice is still stored and broadcast.
                    TWService.getInstance().getMainHandler().sendEmptyMessage(112);
                } catch (Exception e) {
                }

                Session session = new Session();
                session.setFrom(from);
                session.setTo(to);
                session.setContent(sysMsgContent);
                session.setNotReadCount("");
                session.setIsdispose("0");
                session.setTime(date);

                Msg msg = new Msg();
                msg.setToUser(to);
                msg.setFromUser("systemessge");
                msg.setIsComing(0);
                msg.setContent(sysMsgContent);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msgDao.insert(msg, true, true);

                // 更新系统通知会话
                MsgSessionCache.getInstance().setSysdMsg();
                // System notice sessions live in SessionDao2, updated when a row for this from/to
                // pair exists and inserted otherwise.
                if (sessionDao2.isContent(from, to)) {
                    sessionDao2.updateSession(session);
                } else {
                    sessionDao2.insertSession(session);
                }
                MsgSessionCache.getInstance().receiveMsg(msg);

                // 发广播通知刷新系统消息
                Intent intent = new Intent("com.tw.oa.im.util.sysmessage");
                intent.putExtra("name", from);
                context.sendBroadcast(intent);
            } else if (IsAddFriend) {
                // Only the text between #99fs= and the next #99 is stored, as content under sender
                // "addfriend"; a missing later #99 throws and is caught at the end.
                String split = content.split("#99fs=")[1];
                String gid = split.subSequence(0, split.indexOf("#99")).toString();

                Msg msg = new Msg();
                msg.setToUser(to);
                msg.setFromUser("addfriend");
                msg.setIsComing(0);
                msg.setContent(gid);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msgDao.insert(msg, false, true);

                MsgSessionCache.getInstance().setFriendMsg();

                Intent intent = new Intent("com.tw.oa.im.util.addfriend");
                intent.putExtra("name", from);
                context.sendBroadcast(intent);
            } else if (IsUpFriendstate) {
                String split = content.split("#99su=")[1];
                String gid = split.subSequence(0, split.indexOf("#99")).toString();

                MsgSessionCache.getInstance().setFriendMsg();

                Intent intent = new Intent("com.tw.oa.im.util.addfriendstate");
                intent.putExtra("name", from);
                // Sends the part after the first colon, e.g. "id:1" gives "1". Text without a
                // colon throws, is caught at the end, and no broadcast goes out.
                intent.putExtra("state", gid.split(":")[1]);
                context.sendBroadcast(intent);
            } else {
                // 发送者在黑名单中则忽略该消息
                if (ChatMsgDao.getInstance().queryIsBlackList(from)) {
                    // Blocked senders return before anything is stored, so the final count
                    // broadcast is skipped too.
                    return;
                }

                // 单聊消息
                // 如果包含name
                String name = "";
                // 规定约为#00，就是单聊交流推送
                if (content.contains("#00")) {
                    // Text before the first #00 becomes the nickname and the text after it the
                    // content, e.g. "Bob#00hi" gives name "Bob" and content "hi". split keeps only
                    // the piece between the first and second #00, and a body ending in "#00"
                    // throws and is caught below.
                    name = content.subSequence(0, content.indexOf("#00")).toString();
                    content = content.split("#00")[1];
                }

                // 接受到单聊消息，保存消息内容到数据库
                // 保存msg到聊天记录表中
                Session session = new Session();
                session.setFrom(from);
                session.setNickname(name);
                session.setTo(to);
                session.setNotReadCount("");
                session.setIsdispose("0");
                session.setTime(date);
                session.setType(type);
                session.setContent(content);

                Msg msg = new Msg();
                msg.setToUser(to);
                msg.setFromUser(from);
                msg.setNickName(name);
                msg.setIsComing(0);
                msg.setContent(content);
                msg.setDate(date);
                msg.setIsReaded("0");
                msg.setType(type);
                msgDao.insert(msg, false, true);

                // 保存到会话列表里
                session.setType(type);
                session.setContent(content);

                // Chat sessions use SessionDao, apart from the SessionDao2 rows kept for system
                // notices.
                if (sessionDao.isContent(from, to)) {
                    sessionDao.updateSession(session);
                } else {
                    sessionDao.insertSession(session);
                }

                MsgSessionCache.getInstance().receiveMsg(msg);

                // 发广播通知聊天页面刷新数据
                context.sendBroadcast(new Intent("com.tw.oa.im.util.message"));

                try {
                    TWService.getInstance().getMainHandler().sendEmptyMessage(111);
                } catch (Exception e) {
                }
            }

            // Reached after every branch that finishes without an exception or early return.
            context.sendBroadcast(new Intent("com.tw.oa.ui.upnum"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断程序是否在运行， true ：第一个页面是本项目的包内容，即表示程序在运行 false ： 第一个页面非本项目的包内容，即表示程序已经停止或退到后台
     */
    public static boolean isBackgrounding(final Context context) {
        // Returns true only when the top activity of the first running task belongs to this
        // package, meaning the app is in front. getRunningTasks(1) asks for just that task, and an
        // empty list gives false.
        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        if (taskInfo.size() > 0) {
            return packageName.equals(taskInfo.get(0).topActivity.getPackageName()) ? true : false;
        }
        return false;
    }

}

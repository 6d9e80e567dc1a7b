package com.tw.lordevo.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tw.lordevo.im.bean.Session;

import java.util.ArrayList;
import java.util.List;

public class SessionDao2 {

    private final SQLiteDatabase db;

    public SessionDao2(final Context context) {
        DBHelper helper = DBHelper.getInstance(context);
        db = helper.getWritableDatabase();
    }

    public SessionDao2(final Context context, final int version) {
        DBHelper helper = DBHelper.getInstance(context);
        db = helper.getWritableDatabase();
    }

    /**
     * 描述：查询是否存在指定session
     *
     * @param userId
     * @param friendId
     */
    public boolean isContent(final String friendId, final String userId) {
        Cursor sessionCursor = db.query("table_sys_notice", new String[]{"*"},
                "sys_notice_from = ? and sys_notice_to = ?", new String[]{friendId,
                        userId}, null, null, null);

        boolean isContent = false;

        while (sessionCursor.moveToNext()) {
            isContent = true;
        }

        sessionCursor.close();

        return isContent;
    }

    /**
     * 描述：插入Session
     *
     * @return the row ID of the newly inserted row, or -1 if an error occurred
     */
    public long insertSession(final Session session) {
        ContentValues values = new ContentValues();

        values.put("sys_notice_from", session.getFrom());
        values.put("sys_notice_time", session.getTime());
        values.put("sys_notice_content", session.getContent());
        values.put("sys_notice_to", session.getTo());
        values.put("sys_notice_type", session.getType());
        values.put("sys_notice_isdispose", session.getIsdispose());

        return db.insert("table_sys_notice", null, values);
    }

    /**
     * 描述：查询所有Session
     */
    public List<Session> queryAllSessions(final String user_id) {
        List<Session> sessionList;
        sessionList = new ArrayList<Session>();

        Cursor sessionCursor = db.query("table_sys_notice", new String[]{"*"}, "sys_notice_to"
                + " = ? order by SYS_NOTICE_TIME desc", new String[]{user_id}, null, null, null);

        while (sessionCursor.moveToNext()) {
            Session session = new Session();

            String id = sessionCursor.getInt(sessionCursor.getColumnIndex("sys_notice_id")) + "";
            String from = sessionCursor.getString(sessionCursor.getColumnIndex("sys_notice_from"));
            String time = sessionCursor.getString(sessionCursor.getColumnIndex("sys_notice_time"));
            String content = sessionCursor.getString(sessionCursor.getColumnIndex("sys_notice_content"));
            String type = sessionCursor.getString(sessionCursor.getColumnIndex("sys_notice_type"));
            String to = sessionCursor.getString(sessionCursor.getColumnIndex("sys_notice_to"));
            String isDispose = sessionCursor.getString(sessionCursor.getColumnIndex("sys_notice_isdispose"));

            // 查询未读数
            Cursor c = db.rawQuery(
                    "select count(*) from table_msg where msg_from = ? " +
                            "and msg_isreaded = 0 " +
                            "AND msg_to = ?",
                    new String[]{from, user_id});
            int unReadNum = 0;
            if (c.moveToFirst()) {
                unReadNum = c.getInt(0);
            }
            c.close();

            session.setId(id);
            session.setNotReadCount(unReadNum + "");
            session.setFrom(from);
            session.setTime(time);
            session.setContent(content);
            session.setTo(to);
            session.setType(type);
            session.setIsdispose(isDispose);

            sessionList.add(session);
        }

        return sessionList;
    }

    /**
     * 描述：更新Session
     *
     * @param session
     */
    public long updateSession(final Session session) {
        ContentValues values = new ContentValues();

        values.put("sys_notice_type", session.getType());
        values.put("sys_notice_time", session.getTime());
        values.put("sys_notice_content", session.getContent());
        values.put("sys_notice_isdispose", "0");

        return db.update("table_sys_notice", values, "sys_notice_from = ? and "
                + "sys_notice_to = ?", new String[]{session.getFrom(), session.getTo()});
    }

    /**
     * 描述：更新Session 为已处理
     */
    public void updateSessionToDisPose(final String friend) {
        ContentValues values = new ContentValues();

        values.put("sys_notice_isdispose", "1");

        db.update("table_sys_notice", values, "sys_notice_from = ? ", new String[]{friend});
    }

    /**
     * 描述：清空Session列表
     */
    public void clearAll() {

        db.delete("table_sys_notice", null, null);
    }

    /**
     * 描述：删除好友的会话
     *
     * @param session
     */
    public long deleteSession(final Session session) {
        return db.delete("table_sys_notice", "sys_notice_from=? and sys_notice_to=?",
                new String[]{session.getFrom(), session.getTo()});
    }

    /**
     * 描述：根据来源和接收者删除好友的会话
     *
     * @param from
     * @param to
     */
    public long deleteSession(final String from, final String to) {
        return db.delete("table_sys_notice", "sys_notice_from=? and sys_notice_to=?",
                new String[]{from, to});
    }
}

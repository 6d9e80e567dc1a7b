/*
 * Reads and writes conversation rows in table_session through the database of the shared DBHelper
 * instance, keyed by the pair (session_from, session_to). isContent reports whether that pair
 * already has a row, so a caller can choose insertSession for a new pair or updateSession to
 * overwrite the last message of an existing one. The database handle is opened once in the
 * constructor and kept for the life of this object.
 */
package com.tw.lordevo.im.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tw.lordevo.im.bean.Session;

/**
 * Chat conversations (table_session); system notices are kept by SessionDao2.
 */
public class SessionDao {

    private final SQLiteDatabase db;

    public SessionDao(final Context context) {
        DBHelper helper = DBHelper.getInstance(context);
        db = helper.getWritableDatabase();
    }

    /**
     * 描述：查询是否存在指定session
     */
    public boolean isContent(final String friendId, final String userId) {
        // The order matters: isContent("a", "b") finds the row with from a and to b, not the
        // reverse conversation.
        Cursor sessionCursor = db.query("table_session", new String[]{"*"},
                "session_from = ? and session_to = ?", new String[]{friendId, userId},
                null, null, null);
        // moveToFirst is false on an empty cursor, so no match gives false.
        boolean isContent = sessionCursor.moveToFirst();
        // The cursor is closed before returning, on both the found and not-found paths.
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
        values.put("session_from", session.getFrom());
        values.put("session_nickname", session.getNickname());
        values.put("session_type", session.getType());
        values.put("session_time", session.getTime());
        values.put("session_to", session.getTo());
        values.put("session_content", session.getContent());
        values.put("session_isdispose", session.getIsdispose());
        return db.insert("table_session", null, values);
    }

    /**
     * 描述：更新Session，最新一条消息和时间，并标为未处理
     */
    public long updateSession(final Session session) {
        ContentValues values = new ContentValues();
        values.put("session_nickname", session.getNickname());
        values.put("session_type", session.getType());
        values.put("session_time", session.getTime());
        values.put("session_content", session.getContent());
        // Any update marks the conversation as not handled, whatever the session's own isdispose
        // value is.
        values.put("session_isdispose", "0");
        // from and to are only the key, not among the values, so the pair never changes. The
        // result is the count of rows changed, and 0 means the pair has no row yet.
        return db.update("table_session", values, "session_from = ? and session_to = ?",
                new String[]{session.getFrom(), session.getTo()});
    }
}

package com.tw.lordevo.im.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tw.lordevo.ui.UILApplication;

/**
 * 初始化消息表，会话表，系统通知表
 */
public class DBHelper extends SQLiteOpenHelper {

    private static DBHelper mInstance;
    //数据库名
    private static final String DB_NAME = "oa_db2";
    //数据库版本
    private static final int DB_VERSION = 1;

    public DBHelper() {
        super(UILApplication.context, DB_NAME, null, DB_VERSION);
    }
    public DBHelper(int version) {
        super(UILApplication.context, DB_NAME, null, version);
    }
    //取得实例对象
    public synchronized static DBHelper getInstance(Context ctx) {
        if (mInstance == null) {
            mInstance = new DBHelper();
        }
        return mInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "Create table IF NOT EXISTS table_msg(msg_id integer primary key autoincrement," +
                "msg_from text,msg_nickname text," +
                "msg_to text," +
                "msg_type text," +
                "msg_content text," +
                "msg_iscoming integer," +
                "msg_date text," +
                "msg_isreaded text," +
                "msg_bak1 text," +
                "msg_bak2 text," +
                "msg_bak3 text," +
                "msg_bak4 text," +
                "msg_bak5 text," +
                "msg_bak6 text);";
        db.execSQL(sql);

        sql = "Create table IF NOT EXISTS table_session(session_id integer primary key AUTOINCREMENT," +
                "session_from text,session_nickname text," +
                "session_type text," +
                "session_time text," +
                "session_to text," +
                "session_content text," +
                "session_isdispose text);";
        db.execSQL(sql);
        sql = "Create table IF NOT EXISTS table_sys_notice(sys_notice_id integer primary key AUTOINCREMENT," +
                "sys_notice_type text," +
                "sys_notice_to text," +
                "sys_notice_from text," +
                "sys_notice_time text," +
                "sys_notice_from_head text," +
                "sys_notice_content text," +
                "sys_notice_isdispose text);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}

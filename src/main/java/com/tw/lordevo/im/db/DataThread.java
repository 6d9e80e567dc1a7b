package com.tw.lordevo.im.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tw.lordevo.im.bean.Msg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

class DataThread{
	private final ArrayList<Msg> messageList;
	private final long time = 0L;
	private SQLiteDatabase db;
	private final DBHelper helper;
	public static boolean isFirst=false;
	private boolean isMore;
	public Thread thread;
	public DataThread(){
		messageList = new ArrayList<Msg>();
		//每2秒把队列中的消息写入数据库
		thread=new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						if (ChatMsgDao.msgV.size() != 0) {
							Vector<Msg> msgV = new Vector<Msg>();
							msgV.addAll(ChatMsgDao.msgV);
							ChatMsgDao.msgV.clear();
							Iterator<Msg> it = msgV.iterator();
							while (it.hasNext()) {
								Msg msg = it.next();
								insert(msg);
								it.remove();
							}
						}
						Thread.sleep(2000);
					} catch (Exception e) {
					}
				}
			}
		});
		helper=new DBHelper();
		thread.start();
	}
	public DataThread(int version){
		messageList = new ArrayList<Msg>();
		thread=new Thread(new Runnable() {
			@Override
			public void run() {
				while (true) {
					try {
						if (ChatMsgDao.msgV.size() != 0) {
							Vector<Msg> msgV = new Vector<Msg>();
							msgV.addAll(ChatMsgDao.msgV);
							ChatMsgDao.msgV.clear();
							Iterator<Msg> it = msgV.iterator();
							while (it.hasNext()) {
								Msg msg = it.next();
								insert(msg);
								it.remove();
							}
						}
						Thread.sleep(2000);
					} catch (Exception e) {
					}
				}
			}
		});
		helper=new DBHelper(version);
		thread.start();
	}
	public int insert(final Msg message){
				db = helper.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put("msg_from", message.getFromUser());
				values.put("msg_to", message.getToUser());
				values.put("msg_type", message.getType());
				values.put("msg_content", message.getContent());
				values.put("msg_iscoming", message.getIsComing());
				values.put("msg_date", message.getDate());
				values.put("msg_isreaded", message.getIsReaded());
				values.put("msg_bak1", message.getBak1());
				values.put("msg_bak2", message.getBak2());
				values.put("msg_bak3", message.getBak3());
				values.put("msg_bak4", message.getBak4());
				values.put("msg_bak5", message.getBak5());
				values.put("msg_bak6", message.getBak6());
				db.insert("table_msg", null, values);
				db.close();
		return 0;
	}
	public void deleteTableData() {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("table_msg", null, null);
		db.close();
	}
	public long deleteMsgById(String id) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String whereClause = "msg_from = ?";
		String[] whereArgs = new String[] { id };
		long num = db.delete("table_msg", whereClause, whereArgs);
		db.close();
		return num;
	}
	public ArrayList<Msg> queryMsg(String id,String friendId,int pager) {
        ArrayList<Msg> msgList = new ArrayList<Msg>();
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from table_msg where msg_from=? and msg_to=? order by msg_id desc limit ?,?", new String[] { id,friendId,String.valueOf(pager),"15" });
		while (cursor.moveToNext()) {
			Msg message = new Msg();
			message.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
			message.setFromUser(cursor.getString(cursor
					.getColumnIndex("msg_from")));
			message.setNickName(cursor.getString(cursor.getColumnIndex("msg_nickname")));
			message.setToUser(cursor.getString(cursor
						.getColumnIndex("msg_to")));

			message.setType(cursor.getString(cursor
					.getColumnIndex("msg_type")));
			message.setContent(cursor.getString(cursor
					.getColumnIndex("msg_content")));
			message.setIsComing(cursor.getInt(cursor
					.getColumnIndex("msg_iscoming")));
			message.setDate(cursor.getString(cursor
					.getColumnIndex("msg_date")));
			message.setIsReaded(cursor.getString(cursor
					.getColumnIndex("msg_isreaded")));
			message.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
			message.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
			message.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
			message.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
			message.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
			message.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
			msgList.add(0, message);
		}

        cursor.close();
        db.close();
        return msgList;
    }
    public Msg queryFriendMsg(String id,String friendId) {
        Msg message=null;
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from table_msg where msg_from=? and msg_to=?", new String[] { id,friendId });
        while (cursor.moveToNext()) {
            message=new Msg();
            message.setMsgId(cursor.getInt(cursor.getColumnIndex("msg_id")));
            message.setFromUser(cursor.getString(cursor
                    .getColumnIndex("msg_from")));
            message.setNickName(cursor.getString(cursor.getColumnIndex("msg_nickname")));
            message.setToUser(cursor.getString(cursor
                    .getColumnIndex("msg_to")));

            message.setType(cursor.getString(cursor
                    .getColumnIndex("msg_type")));
            message.setContent(cursor.getString(cursor
                    .getColumnIndex("msg_content")));
            message.setIsComing(cursor.getInt(cursor
                    .getColumnIndex("msg_iscoming")));
            message.setDate(cursor.getString(cursor
                    .getColumnIndex("msg_date")));
            message.setIsReaded(cursor.getString(cursor
                    .getColumnIndex("msg_isreaded")));
            message.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
            message.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
            message.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
            message.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
            message.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
            message.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
        }
        cursor.close();
        db.close();
        return message;
    }
	//查询最新的一条消息
	public Msg queryTheLastMsg(){
		Msg message = null;
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from table_msg order by msg_id desc limit 1",new String[]{});
		while (cursor.moveToNext()) {
			message = new Msg();
			message.setMsgId(cursor.getInt(cursor
					.getColumnIndex("msg_id")));
			message.setFromUser(cursor.getString(cursor
					.getColumnIndex("msg_from")));
			message.setNickName(cursor.getString(cursor.getColumnIndex("msg_nickname")));
			message.setToUser(cursor.getString(cursor
					.getColumnIndex("msg_to")));

			message.setType(cursor.getString(cursor
					.getColumnIndex("msg_type")));
			message.setContent(cursor.getString(cursor
					.getColumnIndex("msg_content")));
			message.setIsComing(cursor.getInt(cursor
					.getColumnIndex("msg_iscoming")));
			message.setDate(cursor.getString(cursor
					.getColumnIndex("msg_date")));
			message.setIsReaded(cursor.getString(cursor
					.getColumnIndex("msg_isreaded")));
			message.setBak1(cursor.getString(cursor.getColumnIndex("msg_bak1")));
			message.setBak2(cursor.getString(cursor.getColumnIndex("msg_bak2")));
			message.setBak3(cursor.getString(cursor.getColumnIndex("msg_bak3")));
			message.setBak4(cursor.getString(cursor.getColumnIndex("msg_bak4")));
			message.setBak5(cursor.getString(cursor.getColumnIndex("msg_bak5")));
			message.setBak6(cursor.getString(cursor.getColumnIndex("msg_bak6")));
		}

		cursor.close();
		db.close();
		return message;
	}
	//查询最后一条的id
	public int queryTheLastMsgId() {
		int id=-1;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			cursor = db.rawQuery("select msg_id from table_msg order by msg_id desc limit 1",new String[]{});
			while (cursor.moveToNext()) {
				id=cursor.getInt(cursor.getColumnIndex("msg_id"));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return id;
	}
	//查询工单的最后一条时间
	public String queryTheLastOrderMsgTime() {
		String time="";
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			cursor = db.rawQuery("select msg_date from table_msg where msg_from=? order by msg_id desc limit 1",new String[]{"system"});
			while (cursor.moveToNext()) {
				time=cursor.getString(cursor.getColumnIndex("msg_date"));
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return time;
	}

	//查询所有的未读消息
	public int queryAllUnReadMsgNum(){
		int num=0;
        Cursor cursor=null;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			cursor = db.rawQuery("select * from table_msg where msg_isreaded=?", new String[] {"0" });
			num=cursor.getCount();
		} catch (Exception e) {
		} finally {
            if (cursor!=null){
                cursor.close();
            }
			if (db != null) {
				db.close();
			}
		}
		return num;
	}
	//查询某个发送者的未读消息
	public int queryUnReadMsgNum(String id){
		int num=0;
		Cursor cursor=null;
		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			cursor = db.rawQuery("select * from table_msg where msg_isreaded=? and msg_from=?", new String[] {"0",id });
			num=cursor.getCount();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor!=null){
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return num;
	}

	//置为已读
	public int updateOnReadMsg(String id){
		int num=0;
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("msg_isreaded", "1");
		String whereClause = "msg_from =? ";
		String[] whereArgs = new String[] { id };
		num = db.update("table_msg", values, whereClause,
				whereArgs);
		db.close();
		return num;
	}
}

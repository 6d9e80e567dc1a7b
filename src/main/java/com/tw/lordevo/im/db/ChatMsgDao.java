package com.tw.lordevo.im.db;

import android.content.Intent;

import com.tw.lordevo.im.bean.Msg;
import com.tw.lordevo.ui.UILApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class ChatMsgDao {
    private static ChatMsgDao mInstance;
    public static Vector<Msg> msgV = new Vector<Msg>();
    public static Vector<Msg> msgM = new Vector<Msg>();
    public static DataThread dbOperate;

    public static ChatMsgDao getInstance() {
        if (mInstance == null) {
            mInstance = new ChatMsgDao();
            dbOperate = new DataThread();
        }
        return mInstance;
    }
    public List<Msg> queryMsg(String id, String friendId, int pager) {
        List<Msg> list = null;
        try {
            list = dbOperate.queryMsg(id, friendId, pager);
        } catch (Exception e) {
        }
        return list;
    }

    //取出内存中的匹配消息，内存队列会被清空
    public List<Msg> queryMemMsg(String id,String friendId){
        List<Msg> list=new ArrayList<Msg>();
        if (msgM== null||msgM.size()==0){

        }else{
            Iterator<Msg> it=msgM.iterator();
            while (it.hasNext()){
                Msg msg=it.next();
                if (msg.getFromUser().equals(id)&&msg.getToUser().equals(friendId)) {
                    list.add(msg);
                }
                it.remove();
            }
        }
        return list;
    }

    public void setBlackList(String friendId){
        try {
            Msg msg=new Msg();
            msg.setFromUser(friendId);
            msg.setToUser("blacklist");
            insert(msg,false,false);
        }catch (Exception e){

        }
    }

    public boolean queryIsBlackList(String friendId){
        boolean isBlackList=false;
        try {
            Msg msg=dbOperate.queryFriendMsg(friendId,"blacklist");
            if (msg!=null){
                isBlackList=true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBlackList;
    }

    public Msg queryFriendMsg(String friendId){
        Msg msg = null;
        try {
            msg = dbOperate.queryFriendMsg(friendId, "info");
        } catch (Exception e) {
        }
        return msg;
    }


    //查询最新的一条消息
    public Msg queryTheLastMsg() {
        Msg msg = null;
        try {
            msg = dbOperate.queryTheLastMsg();
        } catch (Exception e) {
        }
        return msg;
    }

    //查询所有的未读消息
    public int queryAllUnReadMsgNum() {
        int num = 0;
        try {
            num = dbOperate.queryAllUnReadMsgNum();
        } catch (Exception e) {
        }
        return num;
    }

    //查询某个好友的未读消息
    public int queryUnReadMsgNum(String id) {
        int num = 0;
        try {
            num = dbOperate.queryUnReadMsgNum(id);
        } catch (Exception e) {
        }
        return num;
    }

    //查询系统消息的未读
    public int querySYSMsgNum() {
        int num = 0;
        try {
            num = dbOperate.queryUnReadMsgNum("systemessge");
        } catch (Exception e) {
        }
        return num;
    }

    //查询工单消息的未读
    public int queryOrderMsgNum() {
        int num = 0;
        try {
            num = dbOperate.queryUnReadMsgNum("system");
        } catch (Exception e) {
        }
        return num;
    }


    public long deleteMsgById(String id) {
        long num = 0;
        try {
            num = dbOperate.deleteMsgById(id);
        } catch (Exception e) {
        }
        return num;
    }

    //置系统消息为已读
    public int updateSYSMsg() {
        int num = 0;
        try {
            if (dbOperate.queryUnReadMsgNum("systemessge")!=0){
                num = dbOperate.updateOnReadMsg("systemessge");
            }
        } catch (Exception e) {
        }
        return num;
    }
    //置工单消息为已读
    public int updateOrderMsg() {
        int num = 0;
        try {
            if (dbOperate.queryUnReadMsgNum("system")!=0){
                num = dbOperate.updateOnReadMsg("system");
            }
        } catch (Exception e) {
        }
        return num;
    }
    public int updateOnReadMsg(String id) {
        int num = 0;
        try {
            if (dbOperate.queryUnReadMsgNum(id)!=0){
                num = dbOperate.updateOnReadMsg(id);
            }

        } catch (Exception e) {
        }
        return num;
    }

    //查询工单消息最后一条的时间
    public String queryTheLastOrderMsgTime(){
        String time="";
        try {
            time=dbOperate.queryTheLastOrderMsgTime();
        }catch (Exception e){
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            return sdf.format(new Date());
        }
        return time;
    }


    //查询最后一条id
    public int queryTheLastMsgId(){
        int id=0;
        try {
            id = dbOperate.queryTheLastMsgId();
        } catch (Exception e) {
        }
        return id;
    }

    //消息放入队列，由DataThread的后台线程写入数据库
    public int insert(Msg msg,boolean onThead,boolean addToMem){
        int id=0;
        msgV.add(msg);
        if (addToMem) {
            msgM.add(msg);
        }
        if (!onThead) {
            Intent intent = new Intent("ACTION_SHOW_PRIVATE_CHAT_MESSAGE");
            UILApplication.context.sendBroadcast(intent);
        }
        return id;
    }

    public void deleteTableData() {
        dbOperate.deleteTableData();
    }
}

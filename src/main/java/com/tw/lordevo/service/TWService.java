/*
 * Gives the app one shared TWService that holds the TWConfig loaded by init and sends server
 * requests. Each request method builds its own TWConnection with an action string
 * "classid=...&action=..." and a TWDataInfo of parameters, and usually turns a null reply into a
 * TWException built from the connection's Result and Message. getData also adds request stamps and
 * checks the reply's success code. A module list set through setStaticMods feeds getMod and
 * getMods, which builds one menu level and may insert group headers. init must run before any
 * method that reads mConfig.
 */
package com.tw.lordevo.service;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.tw.lordevo.anew.entity.EventCloseAccount;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWMod;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.util.TWLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TWService {
	private TWConfig mConfig = null;
	private Handler mHandler;
	private int handlerClas=-1;
	
	public void setHandlerClas(int clas) {
		handlerClas = clas;
	}
	
	public void setMainHandler(Handler MainHandler){
		mHandler=MainHandler;
	}
	public Handler getMainHandler(){
		return mHandler;
	}
	public int getHandlerClas(){
		return handlerClas;
	}
	
	private static TWService mInstance;
	/**
	 * The instance is created lazily on the first call; getInstance(String) and every config-based
	 * method depend on this and on init having run.
	 */
	public static TWService getInstance(){
		if (mInstance==null) {
			mInstance=new TWService();
			
		}
		
		return mInstance;
	}
	
	
	public static TWService getInstance(String subappurl){
		// There is no null check, so calling this before getInstance() and init throws
		// NullPointerException.
		mInstance.getConfig().setTmpSubAppUrl(subappurl);

		return mInstance;
	}
	
	
	public TWDataInfo getConfigInfo(String apiUrl)throws TWException{
		TWDataInfo configInfo;
		TWConnection conn = new TWConnection();
		configInfo = conn.doGetServConf(apiUrl);
		if(configInfo == null)
		{
			throw new TWException(conn.Result,conn.Message);
		}
		return configInfo;
	}
	
	public void setAppUrl(String subServUrl){
		mConfig.setTmpSubAppUrl(subServUrl);
	}
	
	public void init(Context app){
		mConfig=new TWConfig();
		mConfig.loadConfig(app);
	}
	public String setSubAppInfo(HashMap<String, String> appinfo){
		if(appinfo == null || appinfo.size() == 0)
		{
			return "";
		}
		 // The mere presence of "flag", whatever its value, skips updating the sub action URL; the
		 // service URL is returned either way.
		 if(!appinfo.containsKey("flag"))
		 {
			 mConfig.setSubActionUrl(appinfo.get("serviceurl"), appinfo.get("loginguid"));
		 }
    	return appinfo.get("serviceurl");
	}
	public TWConfig getConfig(){
		return mConfig;
	}
	
	
	public int getMyWsId() throws TWException {
		TWConnection conn = new TWConnection();
		conn.setIsSub();
		String action = "classid=cpcworkspace&action=getmywsid";
		TWDataInfo info = new TWDataInfo();
		info = conn.doAction(action,info);
		if(info == null)
		{
			throw new TWException(conn.Result,conn.Message);
		}
		// A missing or non-numeric "wsid" makes parseInt throw NumberFormatException, which is not
		// wrapped in TWException.
		return Integer.parseInt(info.getString("wsid"));
	}
	
	public int getWsId(String condition) throws TWException {	
		TWConnection conn = new TWConnection();
		String action = "classid=cpcworkspace&action=getwsid";
		TWDataInfo info = new TWDataInfo();
		info.put("sqlwhere", condition);
		info.put("issystemworkspace", "2");
		TWDataInfo ret = conn.doAction(action,info);
		if(ret == null)
		{
			throw new TWException(conn.Result,conn.Message);
		}
		return ret.getInt("wsid");
	}
	
	public void subApplogon(TWDataInfo info) throws TWException{
		

		TWDataInfo subinfo = new TWDataInfo();
		// The parameters are copied, so adding outrefflag leaves the caller's info untouched.
		subinfo.putAll(info);
		subinfo.put("outrefflag", "3");
		TWConnection conn = new TWConnection();
		String action = "classid=cpcmobileuserappaccess&action=access";
		TWDataInfo ret=conn.doAction(action,subinfo);
		if(ret == null)
		{
			throw new TWException(conn.Result,conn.Message);
		}
		mConfig.setSubActionUrl(ret.getString("subserverurl"), ret.getString("subloginguid"));
		ret.clear();
	}
	
	private ArrayList<TWMod> mMods;
	private boolean IsGroup;
	public void setStaticMods(ArrayList<TWMod> mods)
	{
		// The stored list is reused and refilled, and a null argument leaves it empty rather than
		// null.
		if (mMods == null)
			mMods = new ArrayList<TWMod>();
		else
			mMods.clear();
		
		if(mods != null )
			mMods.addAll(mods);
	}
	public boolean  getModGroup() //是否有分组
	{
		return IsGroup;
	}
	//得到一级菜单
	public  List<TWMod> getMods(int modId)
	{
		List<TWMod> modList = new ArrayList<TWMod>();
		if (mMods == null)
			return null;
 
		// -1 means the top level and is mapped to parent id 0.
		int id = modId != -1 ? modId : 0;
		int groupindex = -999;
		// This turns true once the matched mods carry more than one Groupindex: for Groupindex 1,
		// 1, 2 the first match records 1 and the third sets the flag.
		boolean chagned = false;
		if (id != -1)
		{
			for (TWMod mod : mMods){
				if (id == mod.ParentId)
				{
					// This writes into the shared TWMod objects held in mMods; for example,
					// Groupindex 2 and Sortindex 5 give "2_5".
					mod.Order_Flag= mod.Groupindex + "_" + mod.Sortindex;
					modList.add(mod);
					if (chagned == false)
					{
						if (groupindex == -999)
						{
							groupindex = mod.Groupindex;
						}
						else if (chagned == false && groupindex != mod.Groupindex)
						{
							chagned = true;
						}
					}
				}
			}
		}
		else
		{int k=0;
			for (TWMod mod : mMods){
				k++;
				if (k>4){
					if (id == mod.ParentId)
					{ 
						mod.Order_Flag= mod.Groupindex + "_" + mod.Sortindex;
						modList.add(mod);

						if (chagned == false)
						{
							if (groupindex == -999)
							{
								groupindex = mod.Groupindex;
							}
							else if (chagned == false && groupindex != mod.Groupindex)
							{
								chagned = true;
							}
						}
					}
				}
			}
		}

		// Kept for getModGroup, so it reflects only the most recent getMods call.
		IsGroup = chagned;
		int i = -1;
		if (chagned == true)
		{
			// insert a group header before each new group
			List<TWMod> list = new ArrayList<TWMod>();
			// A header goes before the first mod and wherever Groupindex differs from the previous
			// mod, so groups that are not contiguous get extra headers: Groupindex 1, 1, 2, 1
			// gives header, 1, 1, header, 2, header, 1.
			for (TWMod mod : modList)
			{
				 i++;
				if (i == 0)
				{
					TWMod head = new TWMod(true);
					list.add(head);
					groupindex = mod.Groupindex;
				}
				else if (groupindex != mod.Groupindex)
				{
					TWMod head = new TWMod(true);
					list.add(head);
					groupindex = mod.Groupindex;
				}
				list.add(mod);
			}
			modList.clear();
			return list; 
		}
		else
			return modList;
	}
	
	//根据ModId得到Mod
	public TWMod getMod(int modId)
	{
		// The first match wins; mMods must have been set by setStaticMods, or this throws
		// NullPointerException.
		for (TWMod mod : mMods){
			if (modId== mod.ModId ){
				return mod;
			}
		}
		return null;
	}
	
	public TWDataInfo getAppBilConf(int appid, int moduleObjTypeId) throws TWException{
		TWDataInfo info = new TWDataInfo();
		TWConnection conn = new TWConnection();
		info.put("appid", String.valueOf(appid));
		info.put("objtypeid", String.valueOf(moduleObjTypeId));
		TWDataInfo retVal = conn.doAction("classid=cpcappbill&action=selectobj", info);
		if (retVal == null)
		{
			throw new TWException(conn.Result,conn.Message);
		}
		return retVal;
	}
	
	public String upLoadImageToMVC(String filePath) throws TWException {
			TWConnection conn =new TWConnection();
	
		 return conn.doUpLoadImagePart(filePath);
	}
	
public String upLoadImageToMVC(String actionUrl,String filePath) throws TWException {
		TWConnection conn =new TWConnection();

	return conn.doUpLoadImagePartUrl(actionUrl,filePath);
}

	public TWDataInfo getData(String action,TWDataInfo sendInfo) throws TWException{
		Log.i("TAG","---request--- "+action);
		TWDataInfo info = new TWDataInfo();
		TWConnection conn = new TWConnection();
		TWConfig config = getConfig();
		// The same timestamp feeds both rt (its text form, hex encoded) and checkcode, so the two
		// agree.
		long Time=System.currentTimeMillis();
		String rt = TWUtil.getTextDate(Time);
		rt = TWUtil.encodeHex(rt.getBytes());
		String  checkCode=TWUtil.checkCode(TWConfig.getAppCode(),config.getmCapId(),Time);
		info.put("rt",rt);
		if(MyStringUtils.isNotEmpty(config.getCurUserId()))
			info.put("userid", config.getUserId());
		info.put("capid", config.getmCapId());
		info.put("checkcode",checkCode);
		info.put("language", config.Language);
		// sendInfo is merged after the standard fields, so a caller key with the same name
		// replaces them; company_info_id is added later still and wins over sendInfo.
		if(sendInfo != null && sendInfo.size() != 0 )
			info.putAll(sendInfo);
		if(mConfig.Sign_Company)
		{info.put("company_info_id", mConfig.Company_Info_Id);
		}
		TWDataInfo ret = conn.doAction(action,info);
		if(ret == null)
		{
			throw new TWException(conn.Result,conn.Message);
		}
		// Only success "2" counts as success. "1003" also posts EventCloseAccount before the
		// exception, which carries the server's "error" text.
		if(!ret.get("success").equals("2"))
		{	

			if (ret.get("success").equals("1003"))
				EventBusUtils.postEvent(new EventCloseAccount());
			throw new TWException(conn.Result,ret.getString("error"));
		}
		return ret;
	}
	
	//聊天文件传输
		public TWDataInfo upLoadImFile(String file, int filesize,boolean issub) throws TWException {
			TWConnection conn = new TWConnection();
			if(issub)
				conn.setIsSub();
			String action = "classid=cpcfile&action=getupstatus";
			TWDataInfo data = new TWDataInfo();
			data.put("locid", filesize);
			TWDataInfo info = conn.doAction(action,data);
			if (info == null || conn.Result != TWException.OK)
			{
				throw new TWException(conn.Result,conn.Message);
			}
			
			if (conn.doUploadFile(file, info)) {
				String tmpname = info.getString("tmpfilename");
				if(tmpname != null && tmpname.length() != 0){
				 data = new TWDataInfo();
				 data.put("tmpfilename", tmpname);
				 data.put("docname", TWUtil.getFileName(file, File.separator));
				 data.put("parentid", "-1000\\");
				 data.put("parenttype", "1\\");
				 data.put("isattach", "2");
				 action = "classid=cpcdoc&action=insert";
				 info = conn.doAction(action,data);
				 if(info == null)
				 {
					 throw new TWException(conn.Result,conn.Message);
				 }
				}
				TWLog.debug("uploadFile OK "+tmpname);
				return info;
			}
			
			return null;
		}
	/**
	 * Same steps and results as upLoadImFile.
	 */
	public TWDataInfo uploadFile(String file, int filesize,boolean issub) throws TWException {
		TWConnection conn = new TWConnection();
		if(issub)
		  conn.setIsSub();
		String action = "classid=cpcfile&action=getupstatus";
		TWDataInfo data = new TWDataInfo();
		data.put("locid", filesize);
		TWDataInfo info = conn.doAction(action,data);
		if (info == null || conn.Result != TWException.OK)
		{
			throw new TWException(conn.Result,conn.Message);
		}
		
		if (conn.doUploadFile(file, info)) {
			String tmpname = info.getString("tmpfilename");
			if(tmpname != null && tmpname.length() != 0){
			 data = new TWDataInfo();
			 data.put("tmpfilename", tmpname);
			 data.put("docname", TWUtil.getFileName(file, File.separator));
			 data.put("parentid", "-1000\\");
			 data.put("parenttype", "1\\");
			 data.put("isattach", "2");
			 action = "classid=cpcdoc&action=insert";
			 info = conn.doAction(action,data);
			 if(info == null)
			 {
				 throw new TWException(conn.Result,conn.Message);
			 }
			}
			TWLog.debug("uploadFile OK "+tmpname);
			return info;
		}
		
		return null;
	}
	/**
	 * Runs only the first two steps: no document is inserted, and every failure, including a bad
	 * status reply, returns null instead of throwing.
	 */
	public String uploadFile(String file, int filesize) {
		TWConnection conn = new TWConnection();
		String action = "classid=cpcfile&action=getupstatus";
		TWDataInfo data = new TWDataInfo();
		data.put("locid", filesize);
		TWDataInfo info = conn.doAction(action,data);
		if (info == null || conn.Result != TWException.OK)
			return null;
		
		if (conn.doUploadFile(file, info)) {
			String tmpname = info.getString("tmpfilename");
			TWLog.debug("uploadFile OK "+tmpname);
			return tmpname;
		}
		return null;
	}

	private Store mStore;
	public Store getStore(){
		return mStore;
	}
		
	// get sqlites create info
	public ArrayList<String> getStoreCreateSqls(){
		ArrayList<String> sqls = new ArrayList<String>();
		
		sqls.add("CREATE TABLE immsg (dataid INTEGER PRIMARY KEY, parentid INTEGER, seq INTEGER, guid TEXT,"+
	                "\tmsgtype INTEGER, fromuser TEXT, touser TEXT, msgtime TEXT, msgcontent TEXT,"+
	                "\tstreamtype INTEGER, streamkey TEXT, streamurl TEXT, faceids TEXT, sendflag INTEGER)");
		sqls.add("CREATE TABLE imchat (dataid INTEGER PRIMARY KEY, parentid INTEGER, seq INTEGER, guid TEXT, tag INTEGER)");

		return sqls;
	}
}

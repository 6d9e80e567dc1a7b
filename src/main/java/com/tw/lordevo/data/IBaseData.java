/*
 * Contract for data records: ids, parent id, update and data flags, guid and seq, attribute
 * exchange with string maps and TWDataInfo, and a type name. The update flags are bit values, and
 * TMP_DATA_ID is the sentinel that setDataId replaces.
 */
package com.tw.lordevo.data;

import java.util.HashMap;

public interface IBaseData
{
	int			UPDATE_FLAG_NO		= 0;
	int			UPDATE_FLAG_NEW		= (1 << 0);
	int			UPDATE_FLAG_DELETE	= (1 << 1);
	/**
	 * MODIFY sets both the NEW and DELETE bits, so a test for either bit alone also matches it.
	 */
	int			UPDATE_FLAG_MODIFY	= (UPDATE_FLAG_NEW | UPDATE_FLAG_DELETE);	//3
	int			UPDATE_FLAG_SEQ		= (1 << 2);
	int			UPDATE_FLAG_ALL		= (1 << 4);
	int			UPDATE_FLAG_REFRESH	= (1 << 6);
	/**已完成*/
	int			UPDATE_FLAG_FINISH	= (1 << 5);
	
	int TMP_DATA_ID	= -9999;

	int getDataId();

	int getParentId();

	int getUpdateFlag();

	void setDataId(int id);

	void setParentId(int id);

	void setUpdateFlag(int flag);

	boolean getDataFlag(int flagType);

	void setDataFlag(int flagType, boolean flag);

	String getGuid();

	int getSeq();

	void setAttributes(HashMap<String, String> dict);

	void getAttributes(HashMap<String, String> dict);

	String getTableName();

	String getDataType();

	void setAttributes(TWDataInfo dict);
	
	/**
	 * 为向服务器发送数据时所需，在下层data中，根据action需要，来附加需要传给服务器的信息。
	 */
	void getPostAttributes(TWDataInfo dict, String action);

}

/*
 * Holds the identity and flag state shared by data records: a data id, a parent id, an update
 * flag, a bit set of data flags, and public guid and seq fields. Attribute exchange with string
 * maps is handed to DataUtil, which reads and writes public fields by reflection. The id fields
 * are not public, so they change only through setDataId and setParentId. A TWDataInfo reply is cut
 * down to its String and Integer values before it takes the same path.
 */
package com.tw.lordevo.data;

import com.tw.lordevo.service.TWService;

import java.io.Serializable;
import java.util.HashMap;

public abstract class BaseDataImpl implements IBaseData, Serializable
{
	private static final long		serialVersionUID	= 1L;
	int								mDataId				= 0;
	int								mParentId			= 0;
	int								mUpdateFlag			= 0;
	public int						mDataFlags			= 0;
	public String					guid;
	public int						seq;

	@Override
	public int getDataId()
	{
		return mDataId;
	}

	@Override
	public int getParentId()
	{
		return mParentId;
	}

	@Override
	public int getUpdateFlag()
	{
		return mUpdateFlag;
	}

	@Override
	public void setDataId(int id)
	{
		// The TMP_DATA_ID sentinel is never stored; a fresh temporary id from the service store
		// takes its place.
		if (IBaseData.TMP_DATA_ID == id)
			mDataId =  TWService.getInstance().getStore().genTmpId();
		else
			mDataId = id;
	}

	@Override
	public void setParentId(int id)
	{
		mParentId = id;
	}

	@Override
	public void setUpdateFlag(int flag)
	{
		mUpdateFlag = flag;
	}

	@Override
	public boolean getDataFlag(int flagType) {
		// True only when every bit of flagType is set. For example, flags 5 (101) asked for 6
		// (110) gives 4, so the result is false.
		return flagType == (mDataFlags & flagType);
	}

	@Override
	public void setDataFlag(int flagType, boolean flag) {
		if (flag)
			mDataFlags = (mDataFlags | flagType);
		else
			mDataFlags = (mDataFlags & (~flagType));
	}

	public int getDataFlags() {
		return mDataFlags;
	}

	public void setDataFlags(int flag) {
		mDataFlags = flag;
	}

	@Override
	public String getGuid()
	{
		return guid;
	}

	@Override
	public int getSeq() {
		return seq;
	}

	@Override
	public void setAttributes(HashMap<String, String> dict) {
		DataUtil.getInstance().attributesToData(dict, this);
	}

	@Override
	public void getAttributes(HashMap<String, String> dict) {
		DataUtil.getInstance().dataToAttributes(this, dict);
	}

	@Override
	public void setAttributes(TWDataInfo dict) {
		if (null != dict && dict.size() >= 1) {
			HashMap<String, String> attributes = new HashMap<String, String>();
			for (String key : dict.keySet()) {
				Object value = dict.get(key);
				if (value != null && (value instanceof String || value instanceof Integer)) {
					attributes.put(key, value.toString());
				}
			}
			// parentid is dropped so a reply never moves the record to another parent, while
			// dataid still goes through setDataId.
			attributes.remove("parentid");
			DataUtil.getInstance().attributesToData(attributes, this);
		}

	}

	@Override
	public String getTableName() {
		return null;
	}

	@Override
	public String getDataType() {
		String type = getTableName();
		if (null == type) {
			// Without a table name, the lower-cased class name with its package cut is used, e.g.
			// com.tw.lordevo.data.IMFile gives "imfile".
			type = getClass().getName().toLowerCase();
		}
		// A table name with dots is cut the same way, keeping only the part after the last dot.
		int pos = type.lastIndexOf('.');
		if (pos > 0) {
			type = type.substring(pos + 1);
		}
		return type;
	}

	@Override
	public void getPostAttributes(TWDataInfo dataInfo, String action) {
		
	}
}

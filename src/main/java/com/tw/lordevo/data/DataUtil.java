/*
 * Converts between data records and string attribute maps by reflection, and parses and formats
 * the date strings those maps carry. It also builds cache names, folders and MD5 digests for
 * stored files. The lazily made singleton holds the date formats and a per-class cache of writable
 * public fields. attributesToData and dataToAttributes both match a field to a map key by its
 * lower-cased name. The static helpers need no instance and read the cache path from the service
 * config.
 */
package com.tw.lordevo.data;

import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWLog;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class DataUtil
{
	private static DataUtil		mInstance	= null;
	/**
	 * Per class, the public non-array non-final fields, inherited public ones such as guid and seq
	 * included; filled on first use by getFields, so package-private ids never appear.
	 */
	private HashMap<Class<?>, ArrayList<Field>>	mFieldsCache;
	private SimpleDateFormat	mDfDate;
	private SimpleDateFormat	mDfDateTime;
	private SimpleDateFormat	mDfDateTimeZ;
	private SimpleDateFormat	mDfDateTimeGmtz;
	private SimpleDateFormat	mDfDateTimeGmtZ;
	private SimpleDateFormat	mDfDateTimeGmt;

	public static synchronized DataUtil getInstance()
	{
		if (null == mInstance) {
			mInstance = new DataUtil();
			mInstance.mDfDate = new SimpleDateFormat("yyyy-MM-dd");
			mInstance.mDfDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			mInstance.mDfDateTimeZ = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX");
			mInstance.mDfDateTimeGmtZ = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
			mInstance.mDfDateTimeGmtz = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.US);
			mInstance.mDfDateTimeGmt = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss", Locale.US);
			mInstance.mFieldsCache = new HashMap<Class<?>, ArrayList<Field>>(4);
		}
		return mInstance;
	}

	private ArrayList<Field> getFields(Class<?> clazz) {
		ArrayList<Field> fields = mFieldsCache.get(clazz);
		if (null != fields)
			return fields;

		fields = new ArrayList<Field>();
		Field[] afd = clazz.getFields();
		for (int i = 0; i < afd.length; i++) {
			if (!afd[i].getType().isArray() && !Modifier.isFinal(afd[i].getModifiers()))
				fields.add(afd[i]);
		}

		mFieldsCache.put(clazz, fields);
		return fields;
	}

	public void attributesToData(HashMap<String, String> attributes, IBaseData data) {
		if (null == attributes || attributes.size() < 1)
			return;

		ArrayList<Field> fields = getFields(data.getClass());
		Iterator<Field> it = fields.iterator();
		while (it.hasNext()) {
			Field fd = it.next();
			// Map keys are matched against the lower-cased field name, e.g. field fileCode reads
			// key "filecode".
			String fname = fd.getName().toLowerCase();
			if (attributes.containsKey(fname)) {
				try {
					if (String.class == fd.getType()) {
						fd.set(data, attributes.get(fname));
					} else if ("int".equals(fd.getType().getName()) || Integer.class == fd.getType()) {
						// An empty or missing int value is stored as 0; a non-numeric one throws,
						// is logged below and leaves the field as it was.
						String s_val = attributes.get(fname);
						if (s_val == null || s_val.length() < 1)
							fd.set(data, Integer.valueOf(0));
						else
							fd.set(data, Integer.valueOf(Integer.parseInt(s_val)));
					} else if (Date.class == fd.getType()) {
						fd.set(data, stringToDate(attributes.get(fname)));
					} else if ("boolean".equals(fd.getType().getName())) {
						String s_val = attributes.get(fname);
						// Any value other than "0" counts as true, e.g. "1" or "yes"; a null value
						// gives false.
						fd.setBoolean(data, s_val != null && !"0".equals(s_val));
					} else {
						// Other field types get the raw string; a type that cannot hold it fails
						// here, is logged, and the loop moves on.
						fd.set(data, attributes.get(fname));
					}
				} catch (Exception e) {
					TWLog.getLog();
					TWLog.error("DataUtil attributesToData error on field: " + fname, e);
				}
			}
		}

		// Ids are set after the field loop, through the setters, because the id fields are not
		// public. A non-numeric value throws out of this method, since it is outside the try.
		if (attributes.containsKey("dataid")) {
			String val = attributes.get("dataid");
			data.setDataId(Integer.parseInt(val));
		}
		if (attributes.containsKey("parentid")) {
			String val = attributes.get("parentid");
			data.setParentId(Integer.parseInt(val));
		}
	}

	public void dataToAttributes(IBaseData data, HashMap<String, String> attributes) {
		// Only keys already in the map are filled, so the caller's keys name the fields wanted; an
		// empty map returns unchanged.
		if (null == attributes || attributes.size() < 1)
			return;

		ArrayList<Field> fields = getFields(data.getClass());
		Iterator<Field> it = fields.iterator();
		while (it.hasNext()) {
			Field fd = it.next();
			String fname = fd.getName().toLowerCase();
			if (attributes.containsKey(fname)) {
				try {
					// Only primitive int is matched here; an Integer field falls to the generic
					// branch and uses toString.
					if (int.class == fd.getType()) {
						attributes.put(fname, String.valueOf(fd.getInt(data)));
					} else if (Date.class == fd.getType()) {
						attributes.put(fname, dateToString((Date) fd.get(data)));
					} else {
						Object obj = fd.get(data);
						if (obj != null)
							attributes.put(fname, obj.toString());
						else
							attributes.put(fname, null);
					}
				} catch (Exception e) {
					TWLog.getLog();
					TWLog.error("DataUtil attributesToData error on field: " + fname, e);
				}
			}
		}

		if (attributes.containsKey("dataid")) {
			attributes.put("dataid", String.valueOf(data.getDataId()));
		}
		if (attributes.containsKey("parentid")) {
			attributes.put("parentid", String.valueOf(data.getParentId()));
		}

	}

	public Date stringToDate(String dateStr) {
		if (dateStr == null || dateStr.length() < 1)
			return null;

		SimpleDateFormat dateFormat;
		String stripped;
		//may have some format
		//yyyy-MM-dd
		//yyyy-MM-dd hh:mm:ss
		//yyyy-MM-dd'T'HH:mm:ss'Z'
		//Sun, 06 Nov 1994 08:49:37 GMT
		//Tue,   3 Jun 2008 11:05:30 GMT
		//Tue,   3 Jun 2008 11:05:30 +0080
		int pos = dateStr.indexOf(',');
		// The comma branch is checked first because RFC 822 strings such as "... GMT" also hold a
		// 'T' past index 0 and would otherwise take the RFC 3339 path.
		if (pos > 0) {
			//RFC822
			if (dateStr.length() > 25) {
				// "Sun, 06 Nov 1994 08:49:37 GMT" is 29 chars and contains GMT, so it gets the z
				// pattern; without a zone it is 25 chars and takes the zone-free pattern.
				if (dateStr.indexOf("GMT") > 0)
					dateFormat = mDfDateTimeGmtz;
				else
					dateFormat = mDfDateTimeGmtZ;
			} else
				dateFormat = mDfDateTimeGmt;
		} else {
			if (dateStr.indexOf('T') > 0) {
				//RFC3339, drop the colon of a "+hh:mm" offset
				pos = dateStr.length();
				// E.g. "2008-06-03T11:05:30+08:00" becomes "2008-06-03T11:05:30+0800"; a "Z" zone
				// stays as it is. The pattern reads either.
				if (':' == dateStr.charAt(pos - 3)) {
					stripped = dateStr.substring(0, pos - 3) + dateStr.substring(pos - 2);
				} else {
					stripped = dateStr;
				}
				dateFormat = mDfDateTimeZ;
				dateStr = stripped;
			} else {
				// "2008-06-03" is exactly 10 chars and takes the date-only pattern; anything
				// longer is read as date and time.
				if (dateStr.length() > 10)
					dateFormat = mDfDateTime;
				else
					dateFormat = mDfDate;
			}
		}

		Date date;
		try {
			date = dateFormat.parse(dateStr);
		} catch (ParseException e) {
			// A parse failure is logged and yields null rather than throwing.
			TWLog.getLog();
			TWLog.error("DataUtil.stringToDate error: " + dateStr, e);
			date = null;
		}
		return date;
	}

	public String dateToString(Date date) {
		String dateStr;

		if (date == null)
			return "";

		// The "yyyy-MM-dd HH:mm:ss" output is 19 chars with no comma or 'T', so stringToDate reads
		// it back through its date-and-time branch.
		dateStr = mDfDateTime.format(date);
		return dateStr;
	}

	public static String getDataCacheFileName(IBaseData data, int seq) {
		StringBuilder builder = new StringBuilder(256);
		builder.append(getDataType(data));
		builder.append('_');
		// For example, an IMFile with id 12 gives "imfile_12_3" for seq 3 and "imfile_12_" for seq
		// -1.
		if (-1 != seq) {
			builder.append(data.getDataId() + "_" + seq);
		} else {
			int dataid = data.getDataId();
			builder.append(dataid + "_");
		}
		return builder.toString();
	}

	public static String getDataCacheFdr(IBaseData data) {
		StringBuilder builder = new StringBuilder(256);
		builder.append(TWService.getInstance().getConfig().getCachePath());
		// A non-zero parent id adds a sub-folder named by the id, directly after the cache path,
		// made with mkdir (one level) if absent. Id 0 returns the cache path itself.
		if (data.getParentId() != 0) {
			builder.append(String.valueOf(data.getParentId()));
			File folderParent = new File(builder.toString());
			if (!folderParent.exists()) {
				folderParent.mkdir();
			}
			builder.append(File.separatorChar);
		}
		return builder.toString();
	}

	public static String getRelativeCachePath(String fileName) {
		String cachePath = TWService.getInstance().getConfig().getCachePath();
		// For example, with cache path "/c/", "/c/a.png" gives "a.png"; a name equal to or shorter
		// than the cache path, or outside it, comes back unchanged.
		if (null != fileName && fileName.length() > cachePath.length()) {
			String leading = fileName.substring(0, cachePath.length());
			if (cachePath.equals(leading)) {
				return fileName.substring(cachePath.length());
			}
		}
		return fileName;
	}

	public static String getDataType(Object obj) {
		// Gives the lower-cased simple class name, e.g. com.tw.lordevo.data.TWMod gives "twmod"; a
		// nested class keeps its '$' part.
		String type = obj.getClass().getName();
		int pos = type.lastIndexOf('.');
		if (pos > 0) {
			type = type.substring(pos + 1);
		}
		return type.toLowerCase();
	}

	public static String getDataType(Class<?> cl) {
		String type = cl.getName();
		int pos = type.lastIndexOf('.');
		if (pos > 0) {
			type = type.substring(pos + 1);
		}
		return type.toLowerCase();
	}

	public static String getDataIcon(IBaseData data) {
		try {
			// Any record type with a public no-argument getIcon works; a missing method or a
			// failing call ends in the catch and gives null.
			Method method = data.getClass().getMethod("getIcon");
			if (null != method) {
				Object v = method.invoke(data);
				if (v != null)
					return v.toString();
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static void deleteFolder(File folder, boolean deleteSelf) {
		// listFiles gives null when the folder is not a directory or cannot be read; then only the
		// folder itself is deleted, if asked. Failed deletes are not reported.
		File old[] = folder.listFiles();
		if (old != null) {
			for (int i = 0; i < old.length; i++) {
				if (old[i].isDirectory())
					deleteFolder(old[i], true);
				else
					old[i].delete(); //delete files
			}//end for
		}
		if (deleteSelf)
			folder.delete();
	}

	static final char digits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static String getMD5(File file) {
		String md5_str = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			try (FileInputStream in = new FileInputStream(file)) {

				byte[] buf = new byte[1024];
				int l;

				while ((l = in.read(buf)) > 0) {
					md.update(buf, 0, l);
				}
			}

			byte[] digest = md.digest();
			StringBuilder sb = new StringBuilder(digest.length * 2);
			for (int i = 0; i < digest.length; i++) {
				// The mask removes sign extension from the shifted byte, e.g. byte 0xA3 (negative)
				// gives 'a' then '3'.
				sb.append(digits[(digest[i] >> 4) & 0xf]);
				sb.append(digits[digest[i] & 0xf]);
			}
			md5_str = sb.toString();
		} catch (Throwable e) {
			TWLog.error("XPSCoder.getMD5", e);
		}
		return md5_str;
	}
}

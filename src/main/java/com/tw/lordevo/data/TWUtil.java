/*
 * Static helpers for the app's data layer. They build SQL filter fragments, payment order
 * parameter strings and download URLs; hash and hex-encode text into check codes; format and parse
 * date text; split resource enumerations into TWDataInfo maps; scale, compress and save images;
 * and download files over HTTP. The methods share no mutable state, because no method reassigns
 * the class fields, which are separators and path fragments. Some helpers chain: checkCode runs
 * md5, getTextDate, negByte and encodeHex in turn, and uploadImFile runs getFileName, zipImage,
 * readImageInfo and getImFileJsion. filterData and DataInfoConverArraryList empty the list they
 * are given once the result is built.
 */
package com.tw.lordevo.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import com.tw.lordevo.service.TWConfig;
import com.tw.lordevo.service.TWService;
import com.tw.lordevo.util.TWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 工具类
 */
public class TWUtil {

	public static final int PAGE_SIZE = 10;
	public static final int OBJTYPE_IMAGE = 1;
	public static final int OBJTYPE_VIDEO = 2;
	private static String ENU_STRING_SPERATOR = ";";
	private static String ENU_STRING_VALUE_SPERATOR = ":";
	private static String STRING_SPERATOR = ",";
	/**
	 * Uppercase digit table shared by encodeHex and decodeHex. decodeHex maps each character to
	 * its index here, so it expects uppercase hex input.
	 */
	private static String hexString="0123456789ABCDEF"; 
	/**
	 * Carriage return (code 13), which getValue uses to split a two-part value.
	 */
	private static String VALUE_SPERATOR = String.valueOf((char)13);
	private static String WEB_IMAGE_SOURCE="/sources/"; 
	private static String WEB_IMAGE_M="/m/"; 
	private static String PAYMENT_FIX="-001";
	
	
	/**
	 * String.replace swaps every occurrence, so "a/sources/x.jpg" becomes "a/m/x.jpg". A path
	 * without the fragment is returned unchanged.
	 */
	public static String genWebImagePath_M(String sourcepath)
	{
		 return sourcepath.replace(WEB_IMAGE_SOURCE, WEB_IMAGE_M);
	}
	
	/**
	 * Appends the fixed suffix, so order number "A123" gives trade number "A123-001".
	 */
	public static String getPayTrade_No(String order_no)
	{
		 return order_no + PAYMENT_FIX;
	}
	
	
	/**
	 * Adds a LIKE clause only for a non-empty value that contains no '%'. Otherwise the where text
	 * is returned as given. For example, "1=1" with prefix "t", column "Name" and value "O'B"
	 * gives "1=1 and t.name like '%O''B%'". The column name is lowercased.
	 */
	public static String getstrSqlWhere(String strSqlWhere,String condpre,String colname,String colvalue)
	{
		if (colvalue!=null && colvalue.length()!=0 && colvalue.indexOf("%")==-1)
		{
			// 转义单引号，避免破坏SQL字符串
			return strSqlWhere + " and " + condpre + "." +colname.toLowerCase() + " like '%" + colvalue.replace("'", "''") + "%'";
		}
		else
		{
			return strSqlWhere;
		}
	}
	//随机订单
	private static String getOutTradeNo() {
		SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
		Date date = new Date();
		String key = format.format(date);

		Random r = new Random();
		key = key + r.nextInt();
		// The date part is always ten digits, so the cut keeps the timestamp plus the first five
		// characters of the random number. Those characters may start with a minus sign.
		key = key.substring(0, 15);
		return key;
	}	
	//支付订单信息
	public static String getOrderUrl(TWConfig _config,String ordeno,String prodname,String proddesc,String price)
	{
		// Builds key="value" pairs joined by '&'. Partner and seller come from the config fields
		// after hex decoding with decodeHex. The other values are inserted as given between double
		// quotes, so they must not contain quotes themselves.
		StringBuilder sb = new StringBuilder("partner=");
		sb.append("\"" + decodeHex(_config.ParTner) + "\"");
		 sb.append("&out_trade_no=").append("\"" + ordeno + "\"");
		 sb.append("&subject=").append("\"" + prodname + "\"");
		 sb.append("&body=").append("\"" + proddesc + "\"");
		 sb.append("&total_fee=").append("\"" + price + "\"");

		// URL
		sb.append("&notify_url=");
		// The fixed notify address is percent-encoded with the platform default charset before it
		// is quoted.
		sb.append("\"" + URLEncoder.encode("http://notify.payment.example/index.jsp") + "\""); 

		// From here each append closes the previous value's quote and opens the next one. For
		// example, after this line the text ends with _input_charset="UTF-8, and the final append
		// closes the it_b_pay value.
		sb.append("&_input_charset=\"UTF-8");
		sb.append("\"&payment_type=\"1");
		sb.append("\"&seller_id=").append("\"" + decodeHex(_config.Seller));

		sb.append("\"&it_b_pay=\"1m");
		sb.append("\"");

		return sb.toString();
	}

	/**
	 * Hashes the string's bytes in the platform default charset. Returns 32 lowercase hex
	 * characters, two per digest byte, or null only when no MD5 provider exists.
	 */
	public static String md5(String strObj) { 
		try { 
			MessageDigest digest = MessageDigest.getInstance("MD5"); 
			digest.update(strObj.getBytes()); 
			byte bs[] = digest.digest(); 
			StringBuffer sb = new StringBuffer(""); 
			for (int i = 0; i < bs.length; i++) { 
				int b = bs[i]; 
				// Java bytes are signed, so they are lifted to 0..255 and padded to two digits.
				// Byte -1 becomes 255, giving "ff", and byte 10 gives "0a".
				if (b < 0) { 
					b += 256; 
				} 
				if (b < 16) { 
					sb.append("0"); 
				} 
				sb.append(Integer.toHexString(b)); 
			} 
			return sb.toString(); 
			} catch (NoSuchAlgorithmException e) { 
		return null; 
		} 
	}
	/**
	 * Null or empty input falls back to today's date as yyyy-MM-dd.
	 */
	public static String nvlDate(String date)
	{
		if (date==null || date.length()==0)
		{
			return getCurrDate();
		}
		else
		{
			return date;
		}
	}
	
	/*转16进制字符串*/
	public static String encodeHex(byte[] bytes) { 
		StringBuilder sb = new StringBuilder(bytes.length * 2); 
		for (int i = 0; i < bytes.length; i++) { 
		// Masks the byte before shifting so a negative byte cannot sign-extend. Byte 0xA5 gives
		// index 10 ('A') and then index 5 ('5'), which makes "A5".
		sb.append(hexString.charAt((bytes[i] & 0xf0) >> 4)); 
		sb.append(hexString.charAt((bytes[i] & 0x0f) >> 0)); 
		} 
		return sb.toString(); 
	}
	
	/*16进制转文本*/
	public static String decodeHex(String hex) { 
		ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2); 
		// Reads two characters per byte, the first as the high nibble. For example, "A5" becomes
		// 10<<4 | 5 = 165. The input must have even length, or charAt(i + 1) throws
		// StringIndexOutOfBoundsException.
		for (int i = 0; i < hex.length(); i += 2) 
		baos.write((hexString.indexOf(hex.charAt(i)) << 4 | hexString.indexOf(hex.charAt(i + 1)))); 
			// The rebuilt bytes are turned into text with the platform default charset.
			return new String(baos.toByteArray()); 
		} 	
	
	public static String checkCode(String secret,String md5code,long timeStamp)
	{
		// The timestamp enters the hash as "yyyy-MM-dd HH:mm:ss" in the device's default time
		// zone, so the same instant can give different codes under different zones.
		String mdstr= md5(secret+md5code+getTextDate(timeStamp));
		byte[] bytes=mdstr.getBytes(); 
		// Takes the bytes of the 32 hex characters, inverts every bit and hex-encodes them, giving
		// 64 uppercase characters. Character '0' (0x30) becomes 0xCF, written "CF".
		return encodeHex(negByte(bytes));
	}
/*按位取反*/
	public static  byte[] negByte(byte[] b) { 
		// A null array gives length 0, so null is returned unchanged.
		int length = (b == null ? 0 : b.length); 

		for (int i = 0; i < length; i++) { 
			int v = 0; 
			for (int j = 0; j < 8; j++) { 
				// Sets bit j of v exactly when bit j of the input is 0, so 0x30 (00110000) becomes
				// 11001111, which is 0xCF.
				v += (1 << j) * ((b[i] >> j & 1) == 0 ? 1 : 0); 
			} 
			// Overwrites the caller's array in place and returns that same array.
			b[i] = (byte) v; 
		} 
		return b; 
	} 
	
	public static TWDataInfo getPageInfo(int pno)
	{
		TWDataInfo pagedata=new TWDataInfo();
		// Both values are stored as text. This overload always uses the default page size of 10.
		pagedata.put("pagesize", String.valueOf(PAGE_SIZE));
		pagedata.put("pageno", String.valueOf(pno));
		return pagedata;
	}
	public static TWDataInfo getPageInfo(int pageSize,int currpno)
	{
		TWDataInfo pagedata=new TWDataInfo();
		pagedata.put("pagesize", String.valueOf(pageSize));
		pagedata.put("pageno", String.valueOf(currpno));
		return pagedata;
	}
	/**
	 * Directory fragments built with the platform separator. getSourceImagePath swaps the
	 * compressed-image directory for the source-image one.
	 */
	private static String IMGPATH_SOURCE=File.separator + "tmpimage" + File.separator;
	private static String IMGPATH_ZIP=File.separator + "tmpzipimage" + File.separator;
	
	public static String getSourceImagePath(String zimagepath)
	{
		// For example, "/x/tmpzipimage/a.jpg" maps to "/x/tmpimage/a.jpg". Paths outside that
		// directory come back unchanged.
		if (zimagepath.indexOf(IMGPATH_ZIP)!=-1)
		{
			return zimagepath.replace(IMGPATH_ZIP, IMGPATH_SOURCE);
		}
		else
		{
			return zimagepath;
		}
	}
	// 当前日期
	public static String getCurrDate() {
		Date date = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	public static String getImageNamebyUrl(String imgurl) {
		// Returns the text after the last '/'. With no slash, lastIndexOf gives -1, so the whole
		// string is returned.
		return imgurl.substring(imgurl.lastIndexOf("/") + 1);
	}
       
	public static String getCurrDateText() {
		Date date = new Date(System.currentTimeMillis());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}
	
	/**
	 * Formats milliseconds since the epoch in the default time zone. checkCode depends on this
	 * exact pattern.
	 */
	public static String getTextDate(long timemis) {
		Date date = new Date(timemis);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(date);
	}

		
	/**
	 * The argument is a filesystem path, not a URL. Any exception is logged and gives null, and
	 * the stream is closed even when decoding fails.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			try {
				return BitmapFactory.decodeStream(fis);
			} finally {
				fis.close();
			}

		} catch (Exception e) {
			Log.v("error", "error", e);
			return null;
		}
	}
	
	public static Bitmap readBigMap(
			String pathName,Context context) {
		// The first decode only measures the image bounds. The second decode uses the sample size
		// chosen from the screen size and the file size.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, options);
		options.inJustDecodeBounds = false;
		int w = options.outWidth;
		int h = options.outHeight;
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		float hh = dm.heightPixels;// 屏幕高度
		float ww = dm.widthPixels;// 屏幕宽度
		int ys=1;
		// Scales only along the longer side that exceeds the screen. For example, a 4000x3000
		// image on a 1080-pixel-wide screen gets (int)(4000/1080) = 3. Square images skip both
		// branches.
		if (w>h && (w>ww))
		{
			ys= (int) (options.outWidth / ww);
		}
		else
		{
			if (w<h && (h>hh))
			{
				ys=(int) (options.outHeight / hh);
			}
		}
		// Keeps the sample size at 1 or more.
		if (ys<=0)
		{
			ys=1;
		}
		long fsize=new File(pathName).length();
		// The first test divides by 1024, so it fires above 300,000 KiB and forces a sample size
		// of at least 4. The second test compares raw bytes, so files above 150,000 bytes get at
		// least 2.
		if (fsize/1024>300000 && ys<4)
		{
			ys=4;
		}
		else
		{
			if (fsize>150000 && ys<2)
			{
				ys=2;
			}
		}
		options.inSampleSize = ys;
		return BitmapFactory.decodeFile(pathName, options);
	}
	public static String getDownLoadUrl(String serviceurl,String loginguid,int objid)
	{
		// Appends parameters with '&', so serviceurl must already carry a query part. The values
		// are added without URL encoding.
		return serviceurl + "&loginguid=" + loginguid +  "&docid=" + objid + "&entcode=clz";
	}

	public static String clearString(String son) {
		// Both null and the text "0" are shown as an empty string.
		if (son == null || son.equals("0")) {
			return "";
		} else {
			return son;
		}
	}

	/**
	 * Works on the millisecond difference with integer division, so 90,000 ms gives 90000/60000 =
	 * 1 and the text "1分". The thresholds are 1 s, 1 min, 1 h and 7 days (604,800,000 ms). A
	 * negative difference falls into the first case.
	 */
	public static String getDifDateTimeStr(Long dssj_time, Long now_time) {
		Long l = now_time - dssj_time;
		if (l < 1000) {
			return "1秒以内";
		} else if (l < 60000) {
			return l / 1000 + "秒";
		} else if (l < 3600000) {
			return l / 60000 + "分";
		} else if (l < 604800000) {
			return l / 3600000 + "小时";
		} else {
			return "一个星期前";
		}
	}
	
	/**
	 * Streams the URL body into the given local file in 1 KiB chunks and returns the file name on
	 * success. Any failure, including a malformed URL, is rethrown as TWException code 2 carrying
	 * the original message.
	 */
	public static String DownLoadFile(String filename,String path,Context context)throws TWException
	{
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		String sts = "";
		HttpURLConnection connection = null;
		try {
				URL u = new URL(path);
				connection = (HttpURLConnection)u.openConnection();
				connection.setDoInput(true);
				connection.connect();
				// Checks the status before the output file is opened, so a non-200 reply creates
				// no local file.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new Exception("");
				}   
				inputStream = connection.getInputStream();

				outputStream = new FileOutputStream(filename);
				byte[] buffer = new byte[1024];
				int size = -1;
				// 写入本地文件
				while ((size = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, size);
				} 
				inputStream.close();
				outputStream.close(); 
				sts = filename;
		} catch (Exception e) {
			throw new TWException(2,e.getMessage());
        } finally {
			try { if (inputStream != null) inputStream.close(); } catch (Exception e1) {}
			try { if (outputStream != null) outputStream.close(); } catch (Exception e1) {}
			if (connection != null) connection.disconnect();
		}
		return sts;
	}
	
	/**
	 * Same download flow as the other overload, but the URL is built by getDownLoadUrl from the
	 * service address, login guid and document id.
	 */
	public static String DownLoadFile(String filename,String serviceurl,String loginguid,int docid,Context context)throws TWException
	{
		InputStream inputStream = null;
		FileOutputStream outputStream = null;
		String sts = "";
		HttpURLConnection connection = null;
		String path = getDownLoadUrl(serviceurl,loginguid,docid);
		try {
				URL u = new URL(path);
				connection = (HttpURLConnection)u.openConnection();
				connection.setDoInput(true);
				connection.connect();
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new Exception("");
				}   
				inputStream = connection.getInputStream();

				outputStream = new FileOutputStream(filename);
				byte[] buffer = new byte[1024];
				int size = -1;
				// 写入本地文件
				while ((size = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, size);
				}  
				inputStream.close();
				outputStream.close(); 
				sts = filename;
		} catch (Exception e) {
			throw new TWException(2,e.getMessage());
        } finally {
			try { if (inputStream != null) inputStream.close(); } catch (Exception e1) {}
			try { if (outputStream != null) outputStream.close(); } catch (Exception e1) {}
			if (connection != null) connection.disconnect();
		}
		return sts;
	}
	
	/**
	 * Takes the first key each map's key-set iterator yields and joins keys and values with commas
	 * into "key" and "values". For example, {a=1} and {b=null} give key "a,b" and values "1,". An
	 * empty map in the list makes next() throw NoSuchElementException.
	 */
	public static TWDataInfo getArrayString(ArrayList<TWDataInfo> objlist)
	{
		TWDataInfo datainfo=new TWDataInfo();
		String key="";
		String value="";
		for (TWDataInfo obj:objlist)
		{
			if (key.length()!=0)
			{
				key+=",";
			}
			if (value.length()!=0)
			{
				value+=",";
			}
			String firstKey=obj.keySet().iterator().next();
			key+=firstKey;
			value+=nvlString(obj.getString(firstKey));
		}
		datainfo.put("key", key);
		datainfo.put("values", value);
		return datainfo;
	}
	
	/**
	 * 得到SDK版本
	 * 
	 * @return SDK版本
	 */
	public static int getSDKVersion() {
		int version = 0;
		try {
			// Build.VERSION.SDK is text. If it is not numeric, the result stays 0.
			version = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			return version;
		}
		return version;
	}
	
	/**
	 * 按当前时间和文件后缀名生成文件名称.
	 * 
	 * @param suffix
	 *            后缀名
	 * @return 文件名称
	 */
	public static String gainGlobalFileName(String suffix) {
		// For suffix "jpg" the name is "<current millis>.jpg", so two calls in the same
		// millisecond return the same name.
		return new StringBuilder().append(System.currentTimeMillis())
				.append(".").append(suffix).toString();
	}

	// 获取文件Uri
    public static Uri getFileUri(String filePath) {
    	File file = new File(filePath);
    	return Uri.fromFile(file);
    } 
    
	// 常量拆分
	public static TWDataInfo splitEnum(Context context, int resid) {
		// The resource text has the form "k1:v1;k2:v2". StringTokenizer skips empty segments
		// between ';'. A segment without ':' throws ArrayIndexOutOfBoundsException, and anything
		// after a second ':' is ignored.
		String strEnum = context.getString(resid);
		TWDataInfo datainfo = new TWDataInfo();
		StringTokenizer st = new StringTokenizer(strEnum, ENU_STRING_SPERATOR);
		while (st.hasMoreTokens()) {
			String[] strdata = st.nextToken().split(ENU_STRING_VALUE_SPERATOR);
			datainfo.put(strdata[0], strdata[1]);
		}
		return datainfo;
	}
	// 常量拆分
	public static ArrayList<TWDataInfo> getEnumList(Context context, int resid) {
		// Parses the same "value:name;..." format as splitEnum but keeps resource order, with one
		// map per entry under "datavalue" and "dataname".
		String strEnum = context.getString(resid);
		ArrayList<TWDataInfo> objlist = new ArrayList<TWDataInfo>();
		StringTokenizer st = new StringTokenizer(strEnum, ENU_STRING_SPERATOR);
		while (st.hasMoreTokens()) {
			String[] strdata = st.nextToken().split(ENU_STRING_VALUE_SPERATOR);
			TWDataInfo data = new TWDataInfo();
			data.put("datavalue", strdata[0]);
			data.put("dataname", strdata[1]);
			objlist.add(data);
		}
		return objlist;
	}
	// 解析字符串日期
	public static String analyzeStrDate(String strDate, int typeid) {
		// Expects "yyyy-MM-dd" text with an optional time. Type 1 returns the year part, type 2
		// the month part, and any other type the day part, with a time after a space removed.
		String returnvalue = strDate;
		String[] datestr = strDate.split("-");
		switch (typeid) {
		case 1:
			returnvalue = datestr[0];
			break;
		case 2:
			returnvalue = datestr[1];
			break;
		default:
			String[] daystr = datestr[2].split(" ");
			returnvalue = daystr[0];
			break;
		}
		return returnvalue;
	}
    
    public static String getDate(String strdatetime)
    {
    	String strDate;
    	if (strdatetime==null)
    	{
    	     strDate =null;	
    	}
    	else
    	{
    		// Cuts "yyyy-MM-dd HH:mm:ss" to its first ten characters. Text of ten characters or
    		// fewer is returned as is, and null stays null.
    		if (strdatetime.length()>=11)
    		{
    			strDate = strdatetime.substring(0, 10); 
    		}
    		else
    		{
    			strDate=strdatetime;
    		}
    	}
    	return strDate;
    }
    
	public static String getStrDay(int day) {
		String strday = String.valueOf(day);
		// Pads one-digit days, so 5 becomes "05". Values like -5 already have two characters and
		// are unchanged.
		if (strday.length() == 1) {
			strday = "0" + strday;
		}
		return strday;
	}

	public static int getDay(String strDate) {
		int iday = 0;
		if (strDate != null && strDate.length() != 0) {
			// Parses at most the first two characters, so "07abc" gives 7. Non-digit text throws
			// NumberFormatException, and null or empty gives 0.
			String strday = strDate.length() > 2 ? strDate
					.substring(0, 2) : strDate;
			iday = Integer.parseInt(strday);
		}
		return iday;
	}

	public static BigDecimal getOperValue(String losr, String rosr_s, String eper) {
		BigDecimal retunbig = new BigDecimal("0");
		// Null or empty operands count as "0".
		if (losr == null || losr.length() == 0) {
			losr = "0";
		}
		if (rosr_s == null || rosr_s.length() == 0) {
			rosr_s = "0";
		}
		if (eper.equals("*")) {
			// The zero test compares text, so only operands spelled exactly "0" short-circuit to
			// 0. For division this also skips dividing by zero.
			if (!losr.equals("0") && !rosr_s.equals("0")) {
				retunbig = new BigDecimal(losr).multiply(new BigDecimal(rosr_s));
			}
		} else if (eper.equals("/")) {
			if (!losr.equals("0") && !rosr_s.equals("0")) {
				// Keeps four decimals with half-up rounding, so "1" / "3" gives 0.3333.
				retunbig = new BigDecimal(losr).divide(new BigDecimal(rosr_s),
						4, BigDecimal.ROUND_HALF_UP);
			}
		} else if (eper.equals("+")) {
			retunbig = new BigDecimal(losr).add(new BigDecimal(rosr_s));
		} else {
			// Any operator other than "*", "/" or "+" subtracts.
			retunbig = new BigDecimal(losr).subtract(new BigDecimal(rosr_s));
		}
		return retunbig;
	}
	public static String setHiddenString(String strobj)
	{
		strobj=nvlString(strobj);
		int strlen=strobj.length();
		if (strlen  > 0)
		{
			// Non-empty text of six characters or fewer becomes six stars. Longer text keeps all
			// but its last six characters, so "ABCDEFGHIJ" becomes "ABCD******".
			if (strlen<=6)
			{
				strobj="******";
			}else
			{
				strobj=strobj.substring(0,strobj.length()-6) + "******";
			}
		}
		return strobj;
	}
	public static String getValue(String content,int typeid)
	{
		if (content==null || content.length()==0)
		{
			return "";
		}
		else
		{
			// Text without a carriage return is returned whole for any typeid.
			if (content.indexOf(VALUE_SPERATOR)==-1)
			{
				return content;
			}
			else
			{
				// For "A\rB", typeid 1 gives "A" and any other typeid gives "B". StringTokenizer
				// skips empty tokens, so a missing part makes the second nextToken throw
				// NoSuchElementException.
				StringTokenizer st = new StringTokenizer(content, VALUE_SPERATOR);
				if (typeid==1)
				{
					return st.nextToken();
				}
				else
				{
					st.nextToken();
					return st.nextToken();
				}
			}
		}
	}
	
	public static String uploadImFile(String filepath)
	{
		String strwdx="";
		if (filepath!=null)
		{
			// The compressed copy keeps the original file name but is written under the configured
			// compressed-image directory.
			TWConfig _config=TWService.getInstance().getConfig();
			String zfilepath=_config.getZipImagePath() + getFileName(filepath,File.separator);
			boolean isImageZip=zipImage(filepath,zfilepath);
			if (isImageZip)
			{
				TWDataInfo othdata=new TWDataInfo();
				othdata.put("needthumbnail", "2");
				othdata.put("newsize", "100");
				// Adds the capped width and height to the same map that carries the thumbnail
				// flags. The map is then passed to the insert call and serialized by
				// getImFileJsion, whose missing keys become empty strings.
				readImageInfo(zfilepath,othdata);
				IMFile _imfile= new IMFile();
				_imfile.doInsertIsReturn(zfilepath,othdata);
				strwdx=getImFileJsion(othdata);
			}
		}
		// Empty text means the path was null or compression failed.
		return strwdx;
	}
	// 数据过滤器
	public static List<TWDataInfo> filterData(List<TWDataInfo> objlist,
			String strfileds) {
		List<TWDataInfo> returndata = new ArrayList<TWDataInfo>();
		if (objlist == null) {
			return returndata;
		}
		if (objlist.size() == 0) {
			return returndata;
		}
		for (TWDataInfo tw : objlist) {
			// A fresh tokenizer is needed for each row because iterating consumes it.
			StringTokenizer st = new StringTokenizer(strfileds, STRING_SPERATOR);
			TWDataInfo datainfo1 = new TWDataInfo();
			while (st.hasMoreTokens()) {
				// Field names are lowercased, so "Name,Age" keeps keys "name" and "age". Missing
				// values are stored as empty strings.
				String key = st.nextToken().toLowerCase();
				String value = nvlString(tw.getString(key));
				datainfo1.put(key, value);
			}
			returndata.add(datainfo1);
		}
		// Empties the caller's list after copying, so the input cannot be reused.
		objlist.clear();
		return returndata;
	}

	public static String nvlString(String devalue) {
	   String nsvalue="";	
	   // Null and empty both map to an empty string, so callers never receive null.
	   if (devalue!=null && devalue.length()!=0)
	   {
		   nsvalue=devalue;
	   }
	   return nsvalue;
	}
	public static int nvlInteger(String devalue) {
		   int nsvalue=0;	
		   if (devalue!=null && devalue.length()!=0)
		   {
			   // Non-numeric text throws NumberFormatException. Null or empty gives 0.
			   nsvalue=Integer.parseInt(devalue);
		   }
		   return nsvalue;
		}
	
	/** 
	 * 计算文件MD5
	 * @param file
	 * @return
	 */
	public static String getFileMD5(File file) {
		// Returns null for a missing path or a directory, and also for any read or digest error.
		if (!file.isFile()) {
			return null;
		}
		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}

			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			if (in != null) {
				try { in.close(); } catch (Exception e1) {}
			}
			return null;
		}
		// Signum 1 keeps the digest positive. %032x restores the leading zeros BigInteger drops,
		// so a digest starting with byte 0x0A still begins "0a".
		BigInteger bigInt = new BigInteger(1, digest.digest());
		return String.format("%032x", bigInt);
	}
	// 返回数据分组
	public static TWDataInfo DataInfoConverArraryList(ArrayList<TWDataInfo> loadlist, String key) {
		// Groups consecutive rows by the text of the key field. Values A,A,B,A give A:[1,2], B:[3]
		// and then A:[4] put again under A. The input should therefore be ordered by that key, and
		// a null value throws on equals.
		TWDataInfo data = new TWDataInfo();
		if (loadlist == null) {
			return data;
		}
		if (loadlist.size() == 0) {
			return data;
		}
		ArrayList<TWDataInfo> datalist = new ArrayList<TWDataInfo>();
		boolean bstart = true;
		String typeval = "";
		for (TWDataInfo datainfo : loadlist) {
			String dataval = datainfo.getString(key);
			if (bstart) {
				bstart = false;
				typeval = dataval;
			}
			if (dataval.equals(typeval)) {
				datalist.add(datainfo);
			} else {
				data.put(typeval, datalist);
				datalist = new ArrayList<TWDataInfo>();
				datalist.add(datainfo);
				typeval = dataval;
			}
		}
		// Inside the loop a group is stored only when the value changes, so the last run is stored
		// here.
		data.put(typeval, datalist);
		// Clears the caller's list after grouping, as filterData does.
		loadlist.clear();
		return data;
	}
    
	/*得到文件名称*/
	public static String getFileName(String filepath,String sperator)
	{
		// Returns the text after the last separator, or the whole path when the separator is
		// absent.
		return	filepath.substring(filepath.lastIndexOf(sperator) + 1);
	}

	public static String getImFileJsion(TWDataInfo othdata)
	{
		String strJson=null;
		// Returns null for a null or empty map. Each of the seven fields is written as a quoted
		// string as-is, and missing keys become "".
		if (othdata!=null && othdata.size()!=0)
		{
			StringBuffer str = new StringBuffer();
			str.append("{");
			str.append("\"imfileid\":\"").append(nvlString(othdata.getString("imfileid"))).append("\",");
			str.append("\"reffilecode\":\"").append(nvlString(othdata.getString("reffilecode"))).append("\",");
			str.append("\"filecode\":\"").append(nvlString(othdata.getString("filecode"))).append("\",");
			str.append("\"width\":\"").append(nvlString(othdata.getString("width"))).append("\",");
			str.append("\"refwidth\":\"").append(nvlString(othdata.getString("refwidth"))).append("\",");
			str.append("\"height\":\"").append(nvlString(othdata.getString("height"))).append("\",");
			str.append("\"refheight\":\"").append(nvlString(othdata.getString("refheight"))).append("\"");
			str.append("}");
			strJson=str.toString();
		}
		return strJson;
	}
	/**
	 * 根据手机的分辨率从 dp(像素) 的单位 转成为 px
	 */
	public static int dpTopx(Context context,float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel, so 3 dp at density 1.5 gives
		// 4.5 + 0.5 = 5.
		return (int) (dpValue * scale + 0.5f);
	}
	/*修改文件名称*/
	public static void reName(String filepath,String newpath)
	{
		File oldFile = new File(filepath);
     	// Does nothing when the source is missing and ignores the result of renameTo.
     	if (oldFile.exists()){
     		File newFile=new File(newpath);
    		oldFile.renameTo(newFile);
    	} 
	}
	/*提出原文件*/
	public static String SaveImagtoUrl(Uri uri,String fileType,Context context)
	{
		// fileType is used as the target directory. A separator is appended when missing, and the
		// copy is named "<millis>.jpg".
		if (!fileType.endsWith(File.separator))
		{
			fileType = fileType + File.separator;
		}
		String dirPath = fileType + System.currentTimeMillis() + ".jpg";
		 InputStream in = null;
		 FileOutputStream fos = null;
		 boolean bl=false;
		    try {
		        in = context.getContentResolver().openInputStream(uri);
		     } catch (Exception e) {
		        return null;
		    }
		    if (in == null) {
		        return dirPath;
		    } else {
		        try {
		            fos = new FileOutputStream(dirPath);
		        } catch (Exception e) {
		            try {
		                in.close();
		            } catch (Exception e1) {
		            }
		            return null;
		        }
		    }
		    try {
		        byte[] buffer = new byte[4096];
		        int len = 1;
		        // Copies in 4 KiB chunks until read returns 0 or less, flushing after each pass.
		        while (len > 0) {
		            len = in.read(buffer);
		            if (len > 0) {
		                fos.write(buffer, 0, len);
		            }
		            fos.flush();
		        }
		        fos.close();
		        bl=true;
		    } catch (Exception e) {
		        bl=false;
		    } finally {
		        if (fos != null) {
		            try {
		                fos.close();
		            } catch (Exception e) {
		            }
		        }
		        if (in != null) {
		            try {
		                in.close();
		            } catch (Exception e) {
		                // A failure closing the input also counts as a failed save, so null is
		                // returned.
		                bl=false;
		            }
		        }
		    }
		    if(bl)
		    {
		      return dirPath;
		    }else
		    {
		      return null;
		    }
	}
	/*图片压缩*/
	public static byte[] thumbnail(String filepath,int theight, int twidth)
	{
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;//只量边不加载图片
	    BitmapFactory.decodeFile(filepath, options);
	   
	    int height = options.outHeight;//获取图片高度
	    int width = options.outWidth;//获取图片宽度
	    
	    int scale=1;
	    // Downsamples by the smaller of the two rounded ratios. A 4000x3000 (height x width) image
	    // with target 800x480 gives round(5) = 5 and round(6.25) = 6, so the scale is 5. A ratio
	    // that rounds to 0 is treated as 1 by BitmapFactory.
	    if(height>theight|| width>twidth )
	    {
	    	int heightRatio = Math.round((float) height / (float) theight);
               int widthRatio = Math.round((float) width / (float) twidth);
               scale = heightRatio < widthRatio ? heightRatio : widthRatio;
	    }
	    options.inSampleSize = scale;//设置缩放比例
	    options.inJustDecodeBounds = false;//加载图片到内存
	    Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);
	    ByteArrayOutputStream baos =new ByteArrayOutputStream();
	    //100表示不进行压缩，70表示压缩率为30%
	    bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
	    byte[] result = null;
		try {
			result = baos.toByteArray();
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return result;
	}
	
	public static void readImageInfo(String filepath,TWDataInfo datainfo)
	{
		  BitmapFactory.Options options = new BitmapFactory.Options();
		  options.inJustDecodeBounds = true;//只量边不加载图片
		  BitmapFactory.decodeFile(filepath, options);
		  // Caps height at 800 and width at 480 each on its own, so 1000x600 is recorded as
		  // 800x480 without keeping the aspect ratio.
		  int height = options.outHeight>800?800:options.outHeight;//获取图片高度
		  int width = options.outWidth>480?480:options.outWidth;//获取图片宽度
		  datainfo.put("height", height);
		  datainfo.put("width", width);
	}
	public static boolean zipImage(String filepath,String targfilepath)
	{
		boolean bl=false;
		BitmapFactory.Options options = new BitmapFactory.Options();
	    options.inJustDecodeBounds = true;//只量边不加载图片
	    BitmapFactory.decodeFile(filepath, options); 
	    int height = options.outHeight;//获取图片高度
	    int width = options.outWidth;//获取图片宽度
	    int scale=1;
	      // Uses the same smaller-rounded-ratio rule as thumbnail with a fixed 800x480 target,
	      // then writes a JPEG at quality 60.
	      if(height>800|| width>480 )
	      {
	    	  int heightRatio = Math.round((float) height / 800);
              int widthRatio = Math.round((float) width / 480);
              scale = heightRatio < widthRatio ? heightRatio : widthRatio;
	      }
	      options.inSampleSize = scale;//设置缩放比例
	      options.inJustDecodeBounds = false;//加载图片到内存
	      Bitmap bitmap = BitmapFactory.decodeFile(filepath, options);
	      ByteArrayOutputStream baos =new ByteArrayOutputStream();
	      bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
	   try
	   {
           FileOutputStream out = new FileOutputStream(targfilepath);
              try {
                  out.write(baos.toByteArray());
              } finally {
                  out.close();
              }
              baos.close();
              // Returns true only after the file has been fully written and closed. Write errors
              // are printed and give false.
              bl=true;
	    }catch(Exception e)
	    {
		   e.printStackTrace();
	    }
		return bl;
		
	}
	public static DefaultHttpClient getHttpsClient() {
        DefaultHttpClient HttpClient = null;
        try {
                // Builds a client with default settings. Null is returned only if construction
                // throws.
                HttpClient = new DefaultHttpClient();
        } catch (Exception e) {
             HttpClient = null;
             e.printStackTrace();
        }              
        return HttpClient;
    }
	
}

/*
 * Runs this class's HTTP exchanges with the configured server: action posts with a JSON or XML
 * body, a configuration fetch, multipart image uploads, and raw file upload and download. Most
 * calls begin with reset(), buffer the response body into mResponseData, and pass the status and
 * any CPC-Error header to checkError, which sets Result and Message. The body is then parsed with
 * TWJsonParser or TWXmlParser. Callers read the public Result, HttpCode and Message fields after
 * each call to learn the outcome. The cancel() method may be called from another thread; it aborts
 * an in-flight Apache request and sets a flag that the catch blocks read.
 */
package com.tw.lordevo.service;

import android.util.Log;

import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.data.TWDataInfo;
import com.tw.lordevo.data.TWUtil;
import com.tw.lordevo.util.TWException;
import com.tw.lordevo.util.TWLog;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TWConnection {

	/**
	 * Sent as the Charset request property and in the part header of the multipart image uploads.
	 */
	private String CHARSET = "utf-8";

	/** 错误时的错误定义 */
	public int Result;
	/** HTTP返回码 */
	public int HttpCode;
	/** 错误消息 */
	public String Message;
	
	/**
	 * Set only by cancel(); the catch blocks report CANCEL instead of CONNECTION while it is true.
	 * Nothing in this class sets it back to false, so an instance stays cancelled.
	 */
	private boolean mCancel;

	/**
	 * Raw body of the latest response. checkError turns it into Message on error, and the parse
	 * steps run only when it is non-null. reset() does not clear it.
	 */
	private byte[] mResponseData;
	/**
	 * Holds the timeouts set in the constructor; only the plain-http DefaultHttpClient built in
	 * doAction uses them.
	 */
	private HttpParams mHttpParams = new BasicHttpParams();
	/**
	 * The Apache request in flight, kept so cancel() can abort it. Only doAction sets it, and
	 * doAction clears it before returning.
	 */
	private HttpRequestBase mHttpReq;
	/**
	 * Timeouts are in milliseconds: 20 s to connect and 30 s per socket read.
	 */
	private int mTimeoutConnect = 20 * 1000;
	private int mTimeoutSocket = 30 * 1000;
	private IStreamProgress mProgress;
	/**
	 * Chooses which guid goes into the loginguid header, and which base URL doUploadFile falls
	 * back to.
	 */
	private boolean IsSubRequest;
	
	public void setIsSub() {
		IsSubRequest = true;
	}
	
	/**
	 * Called at the start of each call so the outcome of an earlier call does not leak into this
	 * one.
	 */
	private void reset() {
		Result = TWException.OK;
        HttpCode = 0;
        Message = null;
	}

	public TWConnection() {
		super();
		HttpConnectionParams.setConnectionTimeout(mHttpParams,
				mTimeoutConnect);
		HttpConnectionParams.setSoTimeout(mHttpParams, mTimeoutSocket);
	}
	
	public TWDataInfo doGetServConf(String url) {
		
		reset();
		//connection
		try
		{
			// Uses HttpURLConnection rather than the Apache client and sends an empty loginguid
			// header, so cancel() has no request to abort here.
			HttpURLConnection cn = (HttpURLConnection) new URL(url)
			.openConnection();
			cn.setDoInput(true);
			cn.setRequestProperty("loginguid", "");
			cn.connect();
	
			InputStream in = cn.getInputStream();
			//返回代码
			int code = cn.getResponseCode();
			if (HttpURLConnection.HTTP_OK == code)
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[1024];
				int read;
				// Copies the body in 1024-byte chunks until read returns -1.
				while ((read = in.read(buf)) != -1) {
					out.write(buf, 0, read);
				}
				mResponseData = out.toByteArray();				
				Result = TWException.OK;		
			}
			else
			{
				//error
				Message = "资源请求失败";
				Result = TWException.SERVER;	
			}
		}
		catch (Exception e)
		{
			Message = e.getMessage();
			if (Message == null) Message = e.toString();			

			if (mCancel) Result = TWException.CANCEL;
			else Result = TWException.CONNECTION;
		}
		
		TWDataInfo data = null;
		// Parses only when a body was read and no error was recorded. A parser error turns Result
		// into SERVER with the parser's message, and the method returns null.
		if (mResponseData != null && Result == TWException.OK)
		{
			TWJsonParser parser = new TWJsonParser();
			parser.pareConf(mResponseData);
			if (!parser.isError()) {
				data = parser.getData();
			}
			else {
				Result = TWException.SERVER;
				Message = parser.getError();
			}
		}

		mHttpReq = null;
		
		return data;
	}
	
	private void setHeader(HttpRequestBase req, String url) {

        // Sets User-Agent, Accept-Language, an optional token and loginguid. All values come from
        // the shared TWService config.
        TWConfig config = TWService.getInstance().getConfig();
		req.setHeader("User-Agent", config.getConnectionUserAgent());
		req.addHeader("Accept-Language", config.getLang());
		
		TWConfig cfg = TWService.getInstance().getConfig();
		String token = "";
		// The token header is added only when the token is non-empty, so a missing token sends no
		// header at all.
		if(cfg != null) {
			token = cfg.getToken();
		}
		if(MyStringUtils.isNotEmpty(token)) {
			req.addHeader("token", token);
		}
		
		String guid;
		// A sub request prefers the sub-app guid and falls back to the login guid when that guid
		// is null or empty.
		if (IsSubRequest) {
			guid = config.getSubAppGuid(false);
			if (guid == null || guid.length() == 0)
				guid = config.getLoginGuid();			
		}
		else guid = config.getLoginGuid();
		req.addHeader("loginguid", guid);
	}
	
	/**
	 * Variant for HttpURLConnection, used by doUploadFile and doDownloadFile. It sends the same
	 * headers except the token.
	 */
	protected void setHeader(HttpURLConnection req) {

        TWConfig config = TWService.getInstance().getConfig();
		req.setRequestProperty("User-Agent", config.getConnectionUserAgent());
		req.addRequestProperty("Accept-Language", config.getLang());
		
		String guid;
		if (IsSubRequest) {
			guid = config.getSubAppGuid(false);
			if (guid == null || guid.length() == 0)
				guid = config.getLoginGuid();			
		}
		else guid = config.getLoginGuid();
		req.addRequestProperty("loginguid", guid);
	}
	private boolean checkError(HttpResponse rep) {
		// Decides whether the response is an error. A non-empty CPC-Error header wins: Result
		// becomes its value plus 1000, so a header of "5" gives 1005. A header that is present but
		// empty means no error, whatever the status. Without the header, only a status other than
		// 200 or 304 is an error, with Result set to SERVER. A non-numeric header value makes
		// parseInt throw into the caller's catch block.
		HttpCode = rep.getStatusLine().getStatusCode();
		TWLog.debug("HTTP code: " + HttpCode);
		Header[] hdrs = rep.getHeaders("CPC-Error");
		if (hdrs == null) hdrs = rep.getHeaders("Cpc-Error");
		
		boolean isEr = true;
		if (hdrs != null && hdrs.length > 0) {
			String errval = hdrs[0].getValue();
			if (errval != null && errval.length() > 0) {
				Result = Integer.parseInt(errval) + 1000;			
			}
			else isEr = false;
		}
		else {	
			if (HttpURLConnection.HTTP_OK != HttpCode && HttpURLConnection.HTTP_NOT_MODIFIED != HttpCode)
				Result = TWException.SERVER;					
			else isEr = false;
		}	

		// On error, the body decoded as UTF-8 becomes Message. An empty body leaves Message as it
		// was.
		if (isEr && mResponseData != null && mResponseData.length > 0) {
			try {
				Message = new String(mResponseData, "UTF-8");
			}
			catch (UnsupportedEncodingException ex) {
			}
		}
		
		return isEr;
	}
	
	private boolean checkError(int code, HttpURLConnection cn) {	
		// Same rules as the Apache variant, except that an absent header and an empty header both
		// fall through to the status check.
		HttpCode = code;
		TWLog.debug("HTTP code: " + HttpCode);
		String errval = cn.getHeaderField("CPC-Error");
		if (errval == null) errval = cn.getHeaderField("Cpc-Error");
		
		boolean isEr = true;
		if (errval != null && errval.length() > 0) {
			Result = Integer.parseInt(errval) + 1000;			
		}
		else {	
			if (HttpURLConnection.HTTP_OK != HttpCode && HttpURLConnection.HTTP_NOT_MODIFIED != HttpCode)
				Result = TWException.SERVER;					
			else isEr = false;
		}
		
		if (isEr && mResponseData != null && mResponseData.length > 0) {
			try {
				Message = new String(mResponseData, "UTF-8");
			}
			catch (UnsupportedEncodingException ex) {
			}
		}
		
		return isEr;
	}
	
	public void setProgress(IStreamProgress sp) {
		mProgress = sp;
	}
	
	public void cancel()
	{
		// The HttpURLConnection-based methods are not aborted here; only doDownloadFile polls the
		// flag, once after each chunk it reads.
		mCancel = true;
		if (mHttpReq != null)
		{
			mHttpReq.abort();
		}
	}

	/**
	 * 读取action返回结果,
	 */
	public TWDataInfo doAction(String action, byte[]data)
	{
		// Posts data to the action URL and returns the parsed JSON result, or null. On null,
		// Result and Message tell why.
		reset();
		
		TWConfig config = TWService.getInstance().getConfig();
		// The action string is appended to the configured action URL directly, with no separator
		// added.
		String url = config.getActionUrl() + action;
		try
		{
			DefaultHttpClient httpClient;
			if (url.indexOf("https://") == 0) httpClient = TWUtil.getHttpsClient();
			else httpClient = new DefaultHttpClient(mHttpParams);
			
			//執行，請求結果代碼
			HttpPost req = new HttpPost(url);
			// Stored before execute so that cancel() can abort it. The abort makes execute throw,
			// and because mCancel is then true, the catch records CANCEL.
			mHttpReq = req;
			//設定Req.Header；傳送名稱及資料
			setHeader(req, url);
			// A null or empty data array sends a POST with no entity.
			if (data != null && data.length > 0) {
				req.setEntity(new ByteArrayEntity(data));
			}
			//執行網路傳輸
			HttpResponse rep = httpClient.execute(req);
			//讀取站方回應網頁
			HttpEntity resEntity = rep.getEntity();
			if (resEntity != null)
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				// The whole response body is buffered in memory.
				resEntity.writeTo(out);
				out.flush();
				out.close();
				mResponseData = out.toByteArray();
			}
			
			//远程返回错误,也终止
			if (checkError(rep)) mResponseData = null;
		}
		catch (Exception e)
		{
			TWLog.error(url, e);
			Message = e.getMessage();
			if (Message == null) Message = e.toString();	
			
			if (mCancel) Result = TWException.CANCEL;
			else Result = TWException.CONNECTION;
		}
		
		//解析
		TWDataInfo result = null;
		if (mResponseData != null && Result == TWException.OK)
		{
			TWJsonParser parser = new TWJsonParser();
			parser.parse(mResponseData);
			if(!parser.isError()) {
				result = parser.getData();
			} else {
				Result = TWException.SERVER;
				Message = parser.getError();
			}
		}

		mHttpReq = null;
		return result;
	}

	/**
	 * 读取action返回结果,
	 */
	public TWDataInfo doAction(String action, TWDataInfo data)
	{
		// Serializes data to JSON in a buffer that starts at 4 KB. If serialization throws, buf
		// stays null and the action is posted with no body.
		ByteArrayOutputStream out = new ByteArrayOutputStream(4*1024);
		byte []buf = null;
		try
		{
			data.toJson(out);
			buf = out.toByteArray();
			out.close();
		}
		catch (Exception e)
		{
			TWLog.error("doAction toXml error: ", e);
		}
		
		return doAction(action, buf);
	}
	
	/**
	 * 以XML格式提交action请求
	 */
	public TWDataInfo doOldAction(String action, TWDataInfo data)
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream(4*1024);
		byte []buf = null;
		try
		{
			// A single leading byte of value 1, the same command-code byte that doUploadFile
			// writes before the file bytes.
			out.write(1);
			String str = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><Request><Data>";
			out.write(str.getBytes("UTF-8"));
			// The data's XML goes between the Data tags of the wrapper written around it.
			data.toUnblXml(out);
			str = "</Data></Request>";
			out.write(str.getBytes("UTF-8"));
			buf = out.toByteArray();
			out.close();
		}
		catch (Exception e)
		{
			TWLog.error("doAction toXml error: ", e);
		}
		
		return doAction(action, buf);
	}

	/**
	 * 上传图片,返回图片地址
	 */
	public String doUpLoadImagePart(String filePath)  throws TWException
	{
		// 判断文件
		reset();
		// File.length() returns 0 for a missing file, so both a missing file and an empty file
		// throw FILE before any network access.
		File orgFile = new File(filePath);
		if (orgFile.length() < 1) {
			throw new TWException(TWException.FILE, "not found file or file zero");
		}
		TWService service = TWService.getInstance();
		// A random UUID serves as the multipart boundary, which keeps it unlikely to occur inside
		// the file bytes.
		String BOUNDARY = UUID.randomUUID().toString();
		Long tm = System.currentTimeMillis();
		String appCode = TWConfig.getAppCode();
		String DeviceId = service.getConfig().DeviceId;
		
		StringBuffer url = new StringBuffer();
		url.append(service.getConfig().getUploadUrl());
		StringBuffer sb = null;
		try
		{
			HttpURLConnection cn = (HttpURLConnection) new URL(url.toString())
				.openConnection();
			cn.setReadTimeout(mTimeoutSocket);
			cn.setConnectTimeout(mTimeoutConnect);
			cn.setDoInput(true);
			cn.setDoOutput(true);
			cn.setUseCaches(false);
			cn.setRequestMethod("POST");
			cn.setRequestProperty("Charset", CHARSET);
			cn.setRequestProperty("User-Agent", service.getConfig().getConnectionUserAgent());
			cn.setRequestProperty("connection", "keep-alive");
			cn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
			
			DataOutputStream ds = new DataOutputStream(cn.getOutputStream());
			// Part layout: "--boundary" and CRLF, a Content-Disposition naming the field iconfile
			// and the file, a Content-Type line and a blank line, then the raw file, a CRLF and
			// the closing "--boundary--".
			sb = new StringBuffer();
			sb.append("--");
			sb.append(BOUNDARY);
			sb.append("\r\n");
			sb.append("Content-Disposition: form-data; "//form-data是httpd 协议中规定的，也是固定的。
				       	+ "name=\"iconfile\"; "
			            + "filename=\"" + orgFile.getName() + "\"\r\n"
			);
			
			sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + "\r\n");
			sb.append("\r\n");
			// getBytes() with no argument uses the platform default charset, so a non-ASCII file
			// name is encoded with it.
			ds.write(sb.toString().getBytes());
			InputStream is = new FileInputStream(orgFile);
	        byte[] buf = new byte[1024];//缓冲大小  
	        int max = 1;
	        while (max > 0)//读取图片的二进制流  
	          {  
	            max = is.read(buf);  
	            if ( max > 0 )
	            {  
	              ds.write(buf, 0, max);//输出流写数据  
	              ds.flush();
	            }  
	          }
	        is.close();  
	        ds.write("\r\n".getBytes());  
	        ds.write(("--" + BOUNDARY + "--\r\n").getBytes());  
			
			ds.flush();
			ds.close();
			
			//返回代码
			int code = cn.getResponseCode();
			//返回网页
			InputStream in = cn.getInputStream();
			// Progress is reported only once, as 1, after the whole response has been read.
			if (in != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				max = 1;
				while (max > 0) {
					max = in.read(buf);
					if (max > 0) out.write(buf, 0, max);
				}
				
				out.flush();
				out.close();
				mResponseData = out.toByteArray();
				if (mProgress != null) mProgress.onProgress(new Float(1));
			}

			//远程返回错误,也终止
			if (checkError(code, cn)) {
				mResponseData = null;
				throw new TWException(Result, Message);
			}
		}
		catch (Exception e)
		{
			Message = e.getMessage();	
			if (mCancel) Result = TWException.CANCEL;
			else Result = TWException.CONNECTION;
			throw new TWException(Result, Message);
		}
		
		//解析
		String iconUrl = "";
		// The response must parse as JSON; its iconurl field is the return value. A parser error
		// throws SERVER, and a missing body throws code 2.
		if (mResponseData != null && Result == TWException.OK) {
			TWJsonParser parser = new TWJsonParser();
			parser.parse(mResponseData);
			if(!parser.isError()) {
				TWDataInfo data = parser.getData();
				boolean push = data.getString("sucess").equals("1")?true:false;
				if(push) {
					String error = data.getString("error");
					data.clear();
					throw new TWException(2, error);
				}
				iconUrl = data.getString("iconurl");
			} else {
				Result = TWException.SERVER;
				Message = parser.getError();
				throw new TWException(Result, Message);
			}
		}
		else {
			throw new TWException(2, "Data is null");
		}

		return iconUrl;
	}
	
	/**
	 * 上传图片到指定地址,返回图片地址
	 */
	public String doUpLoadImagePartUrl(String actionUrl, String filePath)  throws TWException
	{
		// 判断文件
		reset();
		// Same multipart upload as doUpLoadImagePart, but posted to the given actionUrl instead of
		// the configured upload URL.
		File orgFile = new File(filePath);
		if (orgFile.length() < 1) {
			throw new TWException(TWException.FILE, "not found file or file zero");
		}
		TWService service = TWService.getInstance();
		String BOUNDARY = UUID.randomUUID().toString();
		Long tm = System.currentTimeMillis();
		String appCode = TWConfig.getAppCode();
		String DeviceId = service.getConfig().DeviceId;
		
		StringBuffer url = new StringBuffer();
		url.append(actionUrl);
		StringBuffer sb = null;
		try
		{
			HttpURLConnection cn = (HttpURLConnection) new URL(url.toString())
				.openConnection();
			cn.setReadTimeout(mTimeoutSocket);
			cn.setConnectTimeout(mTimeoutConnect);
			cn.setDoInput(true);
			cn.setDoOutput(true);
			cn.setUseCaches(false);
			cn.setRequestMethod("POST");
			cn.setRequestProperty("Charset", CHARSET);
			cn.setRequestProperty("User-Agent", service.getConfig().getConnectionUserAgent());
			cn.setRequestProperty("connection", "keep-alive");
			cn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
			
			DataOutputStream ds = new DataOutputStream(cn.getOutputStream());
			sb = new StringBuffer();
			sb.append("--");
			sb.append(BOUNDARY);
			sb.append("\r\n");
			sb.append("Content-Disposition: form-data; "//form-data是httpd 协议中规定的，也是固定的。
				       	+ "name=\"iconfile\"; "
			            + "filename=\"" + orgFile.getName() + "\"\r\n"
			);
			
			sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + "\r\n");
			sb.append("\r\n");
			ds.write(sb.toString().getBytes());
			InputStream is = new FileInputStream(orgFile);
	        byte[] buf = new byte[1024];//缓冲大小  
	        int max = 1;
	        while (max > 0)//读取图片的二进制流  
	          {  
	            max = is.read(buf);  
	            if ( max > 0 )
	            {  
	              ds.write(buf, 0, max);//输出流写数据  
	              ds.flush();
	            }  
	          }
	        is.close();  
	        ds.write("\r\n".getBytes());  
	        ds.write(("--" + BOUNDARY + "--\r\n").getBytes());  
			
			ds.flush();
			ds.close();
			
			//返回代码
			int code = cn.getResponseCode();
			//返回网页
			InputStream in = cn.getInputStream();
			if (in != null) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				max = 1;
				while (max > 0) {
					max = in.read(buf);
					if (max > 0) out.write(buf, 0, max);
				}
				
				out.flush();
				out.close();
				mResponseData = out.toByteArray();
				if (mProgress != null) mProgress.onProgress(new Float(1));
			}

			//远程返回错误,也终止
			if (checkError(code, cn)) {
				mResponseData = null;
				throw new TWException(Result, Message);
			}
		}
		catch (Exception e)
		{
			Message = e.getMessage();	
			if (mCancel) Result = TWException.CANCEL;
			else Result = TWException.CONNECTION;
			throw new TWException(Result, Message);
		}
		
		//解析
		String iconUrl = "";
		if (mResponseData != null && Result == TWException.OK) {
			TWJsonParser parser = new TWJsonParser();
			parser.parse(mResponseData);
			if(!parser.isError()) {
				TWDataInfo data = parser.getData();
				boolean push = data.getString("sucess").equals("1")?true:false;
				if(push) {
					String error = data.getString("error");
					data.clear();
					throw new TWException(2, error);
				}
				iconUrl = data.getString("iconurl");
			} else {
				Result = TWException.SERVER;
				Message = parser.getError();
				throw new TWException(Result, Message);
			}
		}
		else {
			throw new TWException(2, "Data is null");
		}

		return iconUrl;
	}
	
	/**
	 * Streams a file raw to the server: one command byte of value 1, then the file bytes.
	 * Content-Length is 1 + len, so a 2048-byte file declares 2049. The method returns true only
	 * when the response body parses as XML without error.
	 */
	public boolean doUploadFile(String filePath, TWDataInfo first)
	{
		reset();
		
		//从档案路径读取档案，再寄出
		TWLog.debug("doUploadFile: " + filePath);
		File orgFile = new File(filePath);
		if (orgFile.length() < 1) {
			TWLog.error("doUploadFile error: not found file or file zero");
			return false;
		}

		long len = orgFile.length();
		StringBuilder url = new StringBuilder();
		// A url in first takes priority. Otherwise a sub request uses the sub-app URL when it is
		// non-empty, and every other case uses the action URL. The query parameters are then
		// appended without a separator.
		String action = first.getString("url");
        if (action == null) {
            if (IsSubRequest) {
                String sub = TWService.getInstance().getConfig().getSubAppUrl();
                if (sub == null || sub.length() == 0) {
                    action = TWService.getInstance().getConfig().getActionUrl();
                }
                else
                {
                    action = sub;
                }
            }
            else
            {
                action = TWService.getInstance().getConfig().getActionUrl();
            }
            url.append(action);
        }
        else
        {
            url.append(action);
            // 已经有部分参数了
            if (action.indexOf('?') > 0)
                url.append('&');
            else
                url.append('?');
        }

		url.append("classid=cpcfile&action=upload");
		String tmpname = first.getString("tmpfilename");
		url.append("&tmpfilename=");
		try
		{
			// first must carry tmpfilename. URLEncoder.encode throws NullPointerException on null,
			// and that exception is not caught here.
			url.append(URLEncoder.encode(tmpname, "UTF-8"));
		}
		catch (UnsupportedEncodingException ex)
		{
			url.append(tmpname);
		}
		// packagesize is the file length alone, without the command byte.
		url.append("&packagesize=" + len);
		
		String addr = url.toString();
		TWLog.debug("doUploadFile: " + addr);
		try
		{
			HttpURLConnection cn = (HttpURLConnection) new URL(addr)
				.openConnection();
			cn.setDoInput(true);
			cn.setDoOutput(true);
			cn.setRequestMethod("POST");
			setHeader(cn);
			cn.setRequestProperty("Content-Type", "multipart/form-data");
			//加上命令码的單字節,注意長度
			cn.setRequestProperty("Content-Length", String.valueOf(1 + len));

			try
			{
				// A connect failure is rethrown as CONNECTION and recorded by the outer catch.
				cn.connect();
			}
			catch (Exception e)
			{
				TWLog.getLog();
				TWLog.error("doUploadFile error: ", e);
				throw new TWException(TWException.CONNECTION, e.getMessage());
			}
			
			if (mProgress != null) mProgress.onProgress(new Float(0));
			//寫入請求資訊
			OutputStream os = cn.getOutputStream();
			//命令码
			os.write(1);
			FileInputStream fis = new FileInputStream(filePath);
			byte[] buf = new byte[4096];
			int max = 1;
			int pos = 0;
			while (max > 0)
			{
				max = fis.read(buf);
				if (max > 0)
				{
					os.write(buf, 0, max);
					os.flush();
					pos += max;
					// Progress is the fraction of file bytes sent, so 8192 bytes of a 16384-byte
					// file reports 0.5.
					if (mProgress != null) mProgress.onProgress(new Float((pos * 1.0) / len));
				}
			}
			fis.close();
			os.flush();
			os.close();

			//返回代码
			int code = cn.getResponseCode();
			//返回网页
			InputStream in = cn.getInputStream();
			if (in != null)
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				max = 1;
				while (max > 0)
				{
					max = in.read(buf);
					if (max > 0) out.write(buf, 0, max);
				}
				out.flush();
				out.close();
				mResponseData = out.toByteArray();
				if (mProgress != null) mProgress.onProgress(new Float(1));
			}

			//远程返回错误,也终止
			if (checkError(code, cn)) mResponseData = null;
		}
		catch (Exception e)
		{
			TWLog.error("doUploadFile error:", e);
			Message = e.getMessage();	
			if (mCancel) Result = TWException.CANCEL;
			else Result = TWException.CONNECTION;
		}
		
		// False when no body was read or when checkError or the catch recorded a failure.
		if (mResponseData == null || Result != TWException.OK) return false;
		//解析
		TWXmlParser parser = new TWXmlParser();
		// This path parses the response as XML, unlike the JSON parsing used elsewhere in this
		// class.
		parser.parse(mResponseData);
		if(parser.isError()) {
			Result = TWException.SERVER;
			Message = parser.getError();
			return false;
		}
		return true;
	}
	
	public void doDownLoadImage(String fileName, String actionUrl) throws TWException {
		TWService service = TWService.getInstance();
		// Downloads from the server URL plus actionUrl into fileName without the usual headers. It
		// neither resets nor sets Result or Message. Any failure, including a non-200 status,
		// becomes TWException code 2.
		String url = service.getConfig().getServerUrl();
		url = url + actionUrl;
		File file = null;
		HttpURLConnection httpConn = null;
		InputStream inputStream = null;
		FileOutputStream fos = null;
		try {
			httpConn = (HttpURLConnection) new URL(url).openConnection();
			httpConn.setDoInput(true);
			httpConn.connect();
			int retStatus = httpConn.getResponseCode();
			if (HttpURLConnection.HTTP_OK != retStatus) {
				throw new TWException(2,"文件下载失败");
			}
			file = new File(fileName);
			fos = new FileOutputStream(file);
			inputStream = httpConn.getInputStream();
			byte[] buf = new byte[1024];
			int inserted = 1;
			// The loop ends only on -1; a zero-length read just loops again.
			while (inserted >= 0) {
				inserted = inputStream.read(buf);
				if (inserted > 0) {
					fos.write(buf, 0, inserted);
					fos.flush();
				}
			}
			fos.close();
		} catch (Exception e) {
			Log.e("dowload", "image", e);
			try {
				if(fos != null) {
					fos.close();
				}
				if(inputStream!=null) {
					inputStream.close();
				}
			}catch(Exception e2) {
				
			}
			throw new TWException(2,"文件下载失败");
		}
	
	}
	
	public boolean doDownloadFile(String zipfile, TWDataInfo first)
	{
		//判断
		if (zipfile == null || first == null) return false;
		reset();

		StringBuilder url = new StringBuilder();
		String action = first.getString("url");
		// Same separator rule as doUploadFile. When first has no url, the parameters follow the
		// action URL directly.
		if (action != null)
		{
			url.append(action);
			// 已经有部分参数了
			if (action.indexOf('?') > 0)
				url.append("&");
			else
				url.append("?");
		}
		else
		{
			url.append(TWService.getInstance().getConfig().getActionUrl());
		}
		url.append("classid=cpcfile&action=download");
		String tmpname = first.getString("tmpfilename");
		url.append("&tmpfilename=");
		try
		{
			// UTF-8 is always supported, so this catch never runs; if it did, the file name would
			// be left out.
			url.append(URLEncoder.encode(tmpname, "UTF-8"));
		}
		catch (UnsupportedEncodingException ex)
		{
		}
		//位置和大小
		url.append("&filepos=" + 0 + "&packagesize=" + first.getInt("zipsize"));

		String addr = url.toString();
		TWLog.debug("doDownloadFile: " + addr);

		File fCache = null;
		try
		{
			
			HttpURLConnection cn = (HttpURLConnection) new URL(addr)
				.openConnection();
			cn.setDoInput(true);
			cn.setDoOutput(false);
			cn.setRequestMethod("GET");
			setHeader(cn);

			try
			{
				cn.connect();
			}
			catch (Exception e)
			{
				TWLog.getLog();
				TWLog.error("doDownloadFile error: ", e);
				throw new TWException(TWException.CONNECTION, e.getMessage());
			}

			byte[] buf = new byte[4096];
			//下载
			int rc = cn.getResponseCode();
			// Message becomes "http " plus the status code, for example "http 404".
			if (HttpURLConnection.HTTP_OK != rc)
				throw new TWException(TWException.SERVER, "http " + rc);

			InputStream in = null;
			//下载到临时档案
			fCache = new File(zipfile + ".tmp");
			try
			{
				in = cn.getInputStream();
				int filesize = cn.getContentLength();
				FileOutputStream fos = null;
				if (mProgress != null) mProgress.onProgress(new Float(0));
				try
				{
					fos = new FileOutputStream(fCache);
					int max = 1;
					int pos = 0;
					int inserted = 0;
					int maxsize = 0;
					// Progress is throttled to about one report for each thirtieth of
					// Content-Length; 300000 bytes reports at least every 10000 bytes. With an
					// unknown length (-1), maxsize stays 0 and no intermediate reports are made.
					if (filesize > 0) maxsize = filesize / 30;	
					while (true)
					{
						max = in.read(buf);
						if (max < 0) break;
						if (max > 0)
						{
							fos.write(buf, 0, max);
							fos.flush();
							pos += max;
							inserted += max;
							if (maxsize > 0 && inserted >= maxsize 
								|| maxsize < 0 && inserted > 1024)
							{
								inserted = 0;
								if (mProgress != null)
								{
									if (filesize > 0) mProgress.onProgress(new Float((pos * 1.0) / filesize));
									else mProgress.onProgress(new Float(pos * 1.0));
								}
							}
						}
						// Cancellation is checked after each chunk. The throw reaches the outer
						// catch, and the finally block deletes the partial temp file.
						if (mCancel) throw new TWException(TWException.CANCEL, "cancel");
					}
					fos.close();
					fos = null;
					
					//完成下载,修改档名
					
					File fc = new File(zipfile);
					// The existing target is deleted before the rename. fCache is then set to null
					// so the finally block keeps the renamed file.
					if (fc.exists()) fc.delete();
					fCache.renameTo(fc);
					fCache = null;
					if (mProgress != null) mProgress.onProgress(new Float(1));
					return true;
				}
				finally
				{
					try
					{
						if (fos != null) fos.close();
					}
					catch (Exception ex)
					{
					}
				}
	
			}	
			finally
			{
				try
				{
					if ( in != null ) in.close();
				}
				catch (Exception ex)
				{
				}		
			}
		}
		catch (Exception e)
		{
			TWLog.getLog();
			TWLog.error("doDownloadFile error:", e);
			Message = e.getMessage();	
			if (Message == null) Message = e.toString();
			if (mCancel) Result = TWException.CANCEL;
			else Result = TWException.CONNECTION;
		}
		finally
		{
			// Removes the temp file on every failure path.
			if (fCache != null && fCache.exists())
			{
				fCache.delete();
			}
		}
		return false;
	}
	
}

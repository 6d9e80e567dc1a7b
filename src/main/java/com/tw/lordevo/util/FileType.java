/*
 * Maps lowercase file extensions, dot included, to a media kind or MIME type through one lazily
 * created shared table. getMediaType returns the raw entry or null, while getMimeType turns the
 * entry into a full MIME type.
 */
package com.tw.lordevo.util;

import java.util.HashMap;

public class FileType {
	private HashMap<String, String> mMediaTypes = null;
	private static FileType mInstance = null;
	
	public static FileType getInstance(){
		if(mInstance == null){
			mInstance = new FileType();
		}
		return mInstance;
	}
	
	private FileType(){
		mMediaTypes = new HashMap<String, String>(16);
		mMediaTypes.put(".mp4", "video");
		mMediaTypes.put(".3gp", "video");
		mMediaTypes.put(".wmv", "video");
		mMediaTypes.put(".mov", "video");
		mMediaTypes.put(".flv", "video");
		mMediaTypes.put(".mp3", "audio");
		mMediaTypes.put(".mid", "audio");
		mMediaTypes.put(".wma", "audio");
		mMediaTypes.put(".wav", "audio");
		mMediaTypes.put(".txt", "text/plain");
		mMediaTypes.put(".htm", "text/html");
		mMediaTypes.put(".pdf", "application/pdf");
		mMediaTypes.put(".doc", "application/msword");
		mMediaTypes.put(".docx", "application/msword"); 
		mMediaTypes.put(".xls", "application/vnd.ms-excel");
		mMediaTypes.put(".xlsx", "application/vnd.ms-excel");
		mMediaTypes.put(".ppt", "application/vnd.ms-powerpoint");
		mMediaTypes.put(".pptx", "application/vnd.ms-powerpoint");
		mMediaTypes.put(".jpg", "image/*");
		mMediaTypes.put(".png","image/*");
		mMediaTypes.put(".gif","image/*");
		mMediaTypes.put(".bmp","image/*");
		mMediaTypes.put(".tif","image/*");
	}
	
	/**
	 * The lookup is exact, so ".JPG" or "jpg" returns null; UiUtil.openFile lowercases the
	 * extension first.
	 */
	public String getMediaType(String fileType){
		return mMediaTypes.get(fileType);
	}
	
	public String getMimeType(String fileType){
		String type = mMediaTypes.get(fileType);
		if(type != null){
			if(type.indexOf('/') < 0){
				type += "/*";
			}
		}else{
			type = "*/*";
		}
		return type;
	}
}

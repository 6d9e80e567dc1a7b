/*
 * Checked exception that carries a numeric Code alongside the usual message or cause; the
 * constants name the codes, and UiUtil.showException formats them for the user.
 */
package com.tw.lordevo.util;

/**
 * 自定义异常类
 *
 */
public class TWException extends Exception {
	public static final int OK = 0;
	public static final int CANCEL = 1;
	public static final int FILE = 2;
	public static final int CONNECTION = 3;
	public static final int URL_INVAILD = 4;
	public static final int STORE = 5;
	public static final int OLD_VERSION = 6;

	public static final int SERVER = 1000;

	private static final long serialVersionUID = 1L;

	/**
	 * Public and mutable; every constructor overwrites the default 0.
	 */
	public int Code = 0;

	public TWException(int code){
		super();
		Code = code;
	}
	
	public TWException(int code, String message){
		super(message);  
		Code = code;
	}
	
	public TWException(int code, Throwable err){
		super(err);
		Code = code;
	}
}

/*
 * Static logger that sends each message either to an optional log file or to Android's logcat. The
 * level check runs first, then toFile on the shared instance; only when that returns false does
 * the message go to logcat, so an open file diverts output until closeFile. Both openFile variants
 * do nothing while a file is already open.
 */
package com.tw.lordevo.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * 客户端Log
 *
 */
public class TWLog {
	protected static String logTag = "CPCLog";
	/**
	 * Compared with Android Log priorities; setLevel(Log.INFO) drops debug calls, while info and
	 * error still pass.
	 */
	private static int logLevel = Log.DEBUG;
	private static TWLog instance;
	private PrintStream logFile = null;
	private final byte[] NewLine = { 0x0d, 0x0a };
	private boolean mIsSimulator = false;

	public TWLog() {
		super();
	}

	public static void setLevel(int level) {
		TWLog.logLevel = level;
	}
	
	public static void setTag(String tag) {
		TWLog.logTag = tag;
	}

	public static TWLog getInstance() {
		if (instance == null) {
			instance = new TWLog();
		}
		return instance;
	}

	public static TWLog getLog() {
		if (instance == null) {
			instance = new TWLog();
		}
		return instance;
	}

	/**
	 * 日志输出保存到指定文件
	 * 
	 * @param fileName
	 */
	public void openFile(String fileName) {
		if (logFile == null) {
			File file = new File(fileName);
			try {
				// The second argument selects append: files under 1048576 bytes (1 MiB) are
				// extended, and larger ones are truncated and restarted. A missing file has length
				// 0, so it is created.
				logFile = new PrintStream(new FileOutputStream(file, file.length() < 1048576));
				// error goes through getInstance, so this date line reaches this file only when
				// this object is the shared instance.
				error(new Date().toString());
			} catch (FileNotFoundException e) {
				logFile = null;
			}
		}
	}

	/**
	 * 日志输出保存到指定文件
	 * 
	 * @param ctx
	 */
	public void openFile(Context ctx) {
		if (logFile == null) {
			StringBuilder sb = new StringBuilder(256);
			File root = Environment.getExternalStorageDirectory();
			// The log goes under the app's private files directory only when no external storage
			// root is returned.
			if (root != null) {
				sb.append(root.getAbsolutePath());
				sb.append(File.separator).append("macromail")
					.append(File.separator).append("logs");
				File logdir = new File(sb.toString());
				if (!logdir.exists()) {
					logdir.mkdirs();
				}
			} else {
				sb.append(ctx.getFilesDir().getAbsolutePath());
			}
			sb.append(File.separator).append(logTag).append(".log.txt");
			File file = new File(sb.toString());
			try {
				logFile = new PrintStream(new FileOutputStream(file, file.length() < 1048576));
				error(new Date().toString());
			} catch (FileNotFoundException e) {
				logFile = null;
			}
			mIsSimulator = false;
		}
	}

	public void closeFile() {
		if (logFile != null) {
			logFile.close();
			logFile = null;
		}
	}

	/**
	 * 输出日志到文件
	 * @param msg 错误消息
	 * @param err
	 * @return 如果非模拟器，方返回true
	 */
	private synchronized boolean toFile(String msg, Throwable err) {
		// Each line is the current time in milliseconds, a tab, the UTF-8 text and CR LF; flushing
		// after each write keeps the file current.
		if (logFile != null) {
			if (msg != null) {
				try {
					logFile.write((System.currentTimeMillis() + "\t")
							.getBytes("UTF-8"));
					logFile.write(msg.getBytes("UTF-8"));
					logFile.write(NewLine);
					logFile.flush();
				} catch (Exception e) {
					return false;
				}
			}

			if (err != null) {
				try {
					err.printStackTrace(logFile);
					logFile.flush();
				} catch (Exception e) {
					return false;
				}
			}

			// mIsSimulator stays false, so a successful write returns true and logcat is skipped.
			return !mIsSimulator;
		} else {
			return false;
		}
	}

	public static void debug(String msg) {
		if (logLevel <= Log.DEBUG) {
			if (!getInstance().toFile(msg, null)) {
				Log.d(logTag, msg);
			}
		}
	}

	public static void info(String msg) {
		if (logLevel <= Log.INFO) {
			if (!getInstance().toFile(msg, null)) {
				Log.i(logTag, msg);
			}
		}
	}

	public static void error(String msg) {
		if (logLevel <= Log.ERROR) {
			if (!getInstance().toFile(msg, null)) {
				Log.e(logTag, msg);
			}
		}
	}
	
	public static void error(String msg, Throwable err) {
		// Nothing is logged when both arguments are null.
		if (logLevel <= Log.ERROR && (msg != null || err != null)) {
			if (!getInstance().toFile(msg, err)) {
				if (msg != null) {
					Log.e(logTag, msg);
				}
				if (err != null) {
					err.printStackTrace();
				}
			}
		}
	}
}

/*
 * UI helpers on one lazily created instance: colour parsing, relative date labels, HTML stripping,
 * error toasts, zip extraction, opening files by extension, button dimming and dp conversion. The
 * date formatters are built once in the constructor and reused. upZipFile checks each entry with
 * isInsideDir and builds file paths with getRealFileName, skipping entries that resolve outside
 * the target directory.
 */
package com.tw.lordevo.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class UiUtil {
	private static UiUtil mInstance = null;
	private SimpleDateFormat mDateFormat = null;
	private SimpleDateFormat mTimeFormat = null;
	private SimpleDateFormat mDateTimeFormat = null;
	@SuppressWarnings("deprecation")
	private UiUtil(){
		mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		mTimeFormat = new SimpleDateFormat("HH:mm");
		mDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		mTimeZone = new Date(1970, 1, 1, 0, 0, 0).getTime();
	}
	/**
	 * Offset subtracted from both timestamps in the relative date methods before they are cut into
	 * whole days, so the two day numbers are comparable.
	 */
	private long mTimeZone = 0;
	public static UiUtil getInstance(){
		if(mInstance == null){
			mInstance = new UiUtil();
		}
		return mInstance;
	}
	
	/**
	 * Reads "#RRGGBB" or "#RRGGBBAA", with alpha after the colour; "#FF000080" gives red with
	 * alpha 0x80, and fewer than 9 characters gives alpha 0xff. The first character is skipped
	 * unchecked, and non-hex digits throw NumberFormatException.
	 */
	public int stringToColor(String source){
		if(source == null || source.length() < 7){
			return 0;
		}
		final int r = Integer.parseInt(source.substring(1, 3), 16);
		final int g = Integer.parseInt(source.substring(3, 5), 16);
		final int b = Integer.parseInt(source.substring(5, 7), 16);
		final int a = (source.length() >= 9) ? Integer.parseInt(source.substring(7, 9), 16) : 0xff;
		return Color.argb(a, r, g, b);
	}
	
	public String getDisplayDateTime(Date date){
		if(date == null) return "";
		// Both times become whole-day counts by integer division. A difference of 0 shows only the
		// time, and 1 or 2 show fixed words. Anything else, including a future date with a
		// negative difference, shows yyyy-MM-dd.
		final long nowDate = (date.getTime() - mTimeZone) / 1000 / 60 / 60 / 24;
		final long lastDate = (System.currentTimeMillis() - mTimeZone) / 1000 / 60 / 60 / 24;
		final int dateDiff = (int) (lastDate - nowDate);
		if(dateDiff == 0){
			return mTimeFormat.format(date);
		}else if(1 == dateDiff){
			return "昨天";
		}else if(2 == dateDiff){
			return "前天";
		}else{
			return mDateFormat.format(date);
		}
	}

	/**
	 * Uses the same day arithmetic as getDisplayDateTime, but day 0 shows a fixed word instead of
	 * the time.
	 */
	public String getDisplayDate(Date date){
		if(date == null) return "";
		final long nowDate = (date.getTime() - mTimeZone) / 1000 / 60 / 60 / 24;
		final long lastDate = (System.currentTimeMillis() - mTimeZone) / 1000 / 60 / 60 / 24;
		final int dateDiff = (int) (lastDate - nowDate);
		if(dateDiff == 0){
			return "今天";
		}else if(1 == dateDiff){
			return "昨天";
		}else if(2 == dateDiff){
			return "前天";
		}else{
			return mDateFormat.format(date);
		}
	}
	
	public String getDateTime(Date date){
		if(date == null) return "";
		return mDateTimeFormat.format(date);
	}

	public String replaceHtml(String source){
		if (source == null || "".equals(source)) {
			return "";
		}
		// Entities such as "&nbsp;" are removed first, then tags. Any leftover ( ) / > <
		// characters are removed last.
		return source.replaceAll("\\&[a-zA-Z]{1,10};", "")
				.replaceAll("<[^>]*>", "").replaceAll("[(/>)<]", "");
	}
	
	/**
	 * 显示异常，提示用户（Toast）
	 * @param ctx 现场
	 * @param error 异常
	 */
	public void showException(Context ctx, TWException error){
		// A connection error shows the looked-up resource text, then "(3)", a line break and the
		// message. Any other code puts the message first, so code 5 with message "x" shows "x(5)".
		StringBuilder sb = new StringBuilder(256);
			if(TWException.CONNECTION == error.Code){
				sb.append(ctx.getString(ctx.getResources().getIdentifier("err_connetion", "string", ctx.getPackageName())));
				sb.append("(");
				sb.append(error.Code);
				sb.append(")\n");
				if(error.getMessage() != null){
					sb.append(error.getMessage());
				}
			}else{
				if(error.getMessage() != null){
					sb.append(error.getMessage());
				}
				sb.append("(");
				sb.append(error.Code);
				sb.append(')');
			}
			final Toast alert = Toast.makeText(ctx, sb, Toast.LENGTH_LONG);
			alert.setGravity(Gravity.CENTER,0, 0);
			alert.show();
	}
	/**
	 * 解压Zip文件
	 * 
	 * @param zipfilestr
	 *            //zip文件路径
	 * @param newfilestr
	 *            //解压目录路径
	 * @return 0, or -1 when the archive could not be read or written out to the end
	 */
	public int upZipFile(String zipfilestr, String newfilestr) {
		ZipFile zipFile = null;
		try {
			// 根据zip文件路径 建立zip文件实例
			zipFile = new ZipFile(zipfilestr);
			// 获得zipFile里的所有的文件枚举
			Enumeration<? extends ZipEntry> emu = zipFile.entries();
			byte[] buf = new byte[1024];
			while (emu.hasMoreElements()) {
				ZipEntry zipEntry = emu.nextElement();
				// This first check uses the raw entry name, so names with ".." or absolute paths
				// that resolve outside newfilestr are skipped before anything is created.
				if (!isInsideDir(newfilestr, new File(newfilestr, zipEntry.getName()))) {
					Log.d("upZipFile", "skip entry = " + zipEntry.getName());
					continue;
				}
				// 判断条目是一个目录还是一个文件
				InputStream is;
				if (zipEntry.isDirectory()) {
					Log.d("upZipFile", "ze.getName() = " + zipEntry.getName());
					// 如果条目是目录 则建立相应的目录
					String dir = newfilestr + File.separator + zipEntry.getName();
					// The name is turned into ISO-8859-1 bytes and read back as GB2312; the
					// converted path can resolve elsewhere, so it is checked again.
					String str = new String(dir.getBytes("8859_1"), "GB2312");
					Log.d("upZipFile", "str = " + str);
					File fileobj = new File(str);
					if (!isInsideDir(newfilestr, fileobj)) {
						continue;
					}
					fileobj.mkdir();
				} else {
					Log.d("upZipFile", "ze.getName() = " + zipEntry.getName());
					// 是文件 则获取输出流
					// 获取文件的全路径
					File outFile = getRealFileName(newfilestr, zipEntry.getName());
					if (!isInsideDir(newfilestr, outFile)) {
						continue;
					}
					BufferedOutputStream bos = new BufferedOutputStream(
							new FileOutputStream(outFile));

					is = null;
					try {
						is = new BufferedInputStream(zipFile
								.getInputStream(zipEntry));
						int readLen = 0;
						// 读取文件 并写到目标路径中
						while ((readLen = is.read(buf, 0, 1024)) != -1) {
							bos.write(buf, 0, readLen);
						}
					} finally {
						// The nested finally closes the output stream even when closing the input
						// stream throws.
						try {
							if (is != null) {
								is.close();
							}
						} finally {
							bos.close();
						}
					}
				}
			}
			zipFile.close();
		} catch (Exception e) {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e1) {
				}
			}
			return -1;
		}
		return 0;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links. The prefix ends with a separator, so
	 * "/data/out2/x" is not treated as inside "/data/out". Canonicalization can throw IOException.
	 */
	private static boolean isInsideDir(String baseDir, File target) throws IOException {
		String base = new File(baseDir).getCanonicalPath();
		String path = target.getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.equals(base) || path.startsWith(prefix);
	}

	/**
	 * 给定根目录，返回一个相对路径所对应的 实际 文件名.
	 * 
	 * @param baseDir
	 *            //指定根目录
	 * @param absFileName
	 *            //相对路径名，来自于ZipEntry中的name
	 * @return java.io.File 实际的文件
	 */
	public static File getRealFileName(String baseDir, String absFileName) {
		// For "a/b/c.txt", each part gets the same charset conversion, base/a/b is created if
		// missing, and base/a/b/c.txt is returned. A name with no "/" is returned unconverted.
		String[] dirs = absFileName.split("/");
		File ret = new File(baseDir);
		if (dirs.length > 1) {
			for (int i = 0; i < dirs.length - 1; i++) {
				String ori = new String(dirs[i]);
				String str = ori;
				try {
					str = new String(ori.getBytes("8859_1"), "GB2312");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				
				ret = new File(ret, str);
			}
			Log.d("upZipFile", "1ret = " + ret);
			
			if (!ret.exists()) {
				ret.mkdirs();
			}
			String substr = dirs[dirs.length - 1];
			try {
				substr = new String(substr.getBytes("8859_1"), "GB2312");
				Log.d("upZipFile", "substr = " + substr);
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			ret = new File(ret, substr);
			Log.d("upZipFile", "2ret = " + ret);
			return ret;
		}
		// 位于根目录下的文件
		return new File(ret, absFileName);
	}
	
	/**
	 * 打开文件
	 * @param openfilePath
	 *            文件路径
	 * @return 打开状态
	 */
	public boolean openFile(String openfilePath, Activity mActivity) {
		// Returns false at once when there is no dot or the first dot is at index 0.
		if (openfilePath != null && openfilePath.indexOf('.') > 0) {
			try {
				String endFix = openfilePath.substring(openfilePath
						.lastIndexOf("."));
				String type = FileType.getInstance().getMediaType(
						endFix.toLowerCase());
				if (type != null && type.indexOf("image") != -1) {//打开图片
					Intent viewIntent = new Intent(Intent.ACTION_VIEW);
					viewIntent.addCategory(Intent.CATEGORY_DEFAULT);
					viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					String fpath = openfilePath;
					File file = new File(fpath);
					viewIntent.setDataAndType(Uri.fromFile(file), "image/*");
					mActivity.startActivity(viewIntent);
					return true;
				}else {
					Intent viewIntent = new Intent(Intent.ACTION_VIEW);
					viewIntent.setDataAndType(
							Uri.fromFile(new File(openfilePath)),
							type == null ? "*/*" : type);
					mActivity.startActivity(viewIntent);
					return true;
				}
			} catch (Exception ex) {
				TWLog.error("open file error:", ex);
			}
			return false;
		}
		return false;
	}
	/**
	 * 设置工具条按钮状态
	 * @param button
	 * @param enabled
	 */
	public void setToolbarButtonEnabled(View button, boolean enabled){
		if(button != null){
			button.setEnabled(enabled);
			Drawable draw = button.getBackground();
			if(draw != null){
				// mutate gives this view its own drawable state, so the filter does not tint other
				// views that share the resource.
				draw = draw.mutate();
				if(enabled){
					draw.clearColorFilter();
				}else{
					// DST_OUT scales the background's alpha by 1 - 0xa8/255, so a disabled button
					// is drawn at about 34% opacity.
					draw.setColorFilter(Color.argb(0xa8, 0xff, 0x4b, 0x4b), PorterDuff.Mode.DST_OUT);
				}
				button.setBackgroundDrawable(draw);
			}
		}
	}

	public void showNotification(Context ctx, final CharSequence content, Intent openIntent){
	}
	
	public void cancelNotification(Context ctx){
		String ns = Context.NOTIFICATION_SERVICE;
		NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService(ns);
		// Cancels only the notification posted with id 0 and no tag.
		mNotificationManager.cancel(0);
	}
	
	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public int dipToPx(Context context, int dpValue) {
		final float scale = (float) context.getResources()
				.getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel, e.g. 10 at a scale of 2.75 gives 27.5 + 0.5 =
		// 28. The scale is density, so it ignores the user's font size setting.
		return (int) (dpValue * scale + 0.5);
	}
}

/*
 * Static helpers with no shared state, grouped by kind: decimal arithmetic and formatting on
 * numbers held as strings (BigDecimal and DecimalFormat), external-storage directory setup, bitmap
 * saving, compression and reshaping, and rewriting of HTML image tags with Jsoup. Most numeric
 * helpers return "0" or "0.00" for null or empty input rather than throwing. The path getters
 * create their directories before returning, and the delete helpers build on them. Bitmap methods
 * taking needRecycle recycle the source once it has been encoded, so callers must not draw that
 * bitmap afterwards.
 */
package com.tw.lordevo.biz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;

import com.tw.lordevo.service.TWService;
import com.vondear.rxtool.RxFileTool;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * @Description: 临时工具类
 */
public class TWTempUtil {

    /**
     * Name of the downloaded update package; delDownApk looks for it in the app's download
     * directory and isExistsDel in the twb directory from getSDPath.
     */
    public static final String DOWNLOAD_APK_DEST_FILE = "update.apk";

    public static String nvlString(String pValue, String pWhenNull) {
        // An empty string counts as null, e.g. nvlString("", "-") returns "-".
        return pValue == null || pValue.length() == 0 ? pWhenNull : pValue;
    }

    /**
     * Gives false only for a parseable value strictly above zero; null, empty, unparseable, zero
     * and negative input all give true, e.g. "-3" gives true and "0.01" gives false.
     */
    public static boolean isNullOrZero(String pValue) {
        boolean ret = true;
        if (pValue != null && pValue.length() != 0) {
            // A parse failure is swallowed, so ret keeps its initial true.
            try {
                BigDecimal t = new BigDecimal(pValue);
                BigDecimal z = new BigDecimal(0);
                if (t.compareTo(z) > 0) {
                    ret = false;
                }
            } catch (Exception e) {
            }
        }
        return ret;
    }

    //循环删除字符串数字某位上的0 然后是小数点 效果 100.00 删除后是100
    public static String getStringNumDelete0(String Num) {
        String str = "0";
        if (Num != null && !Num.equals("")) {
            // The check indexOf > 0 needs a dot that is not the first character, so ".50" comes
            // back unchanged. Only dotted values are trimmed: "100.00" loses its trailing zeros to
            // become "100.", then the bare dot goes, giving "100"; "1.50" gives "1.5". An integer
            // such as "100" keeps its zeros.
            if (Num.indexOf(".") > 0) {
                //正则表达
                Num = Num.replaceAll("0+?$", "");//去掉多余的0
                Num = Num.replaceAll("[.]$", "");//如最后一位是.则去掉
            }
            str = Num;
        }
        return str;
    }

    //如果是小数则把点后面的删除
    public static String deletePoint(String Num) {
        String str = "0";
        if (Num != null && !Num.equals("")) {
            // Cuts off the fraction without rounding: "3.99" gives "3" and "-1.5" gives "-1".
            if (Num.indexOf(".") > 0) {
                str = Num.split("\\.")[0];
            } else {
                str = Num;
            }
        }
        return str;
    }

    /**
     * compareTo returns -1, 0 or 1, so "> -1" means first is greater than or equal to two; "2.0"
     * against "2" gives true because the scale is ignored. Any null or unparseable argument gives
     * false.
     */
    public static boolean compareStringNum(String first, String two) {

        boolean status = false;
        try {
            BigDecimal bd1 = new BigDecimal(first);
            BigDecimal bd2 = new BigDecimal(two);
            if (bd1.compareTo(bd2) > -1) {
                status = true;
            }
        } catch (Exception ex) {
        }

        return status;
    }

    public static String getStringNum(String Num, int num) {
        String str = "0";
        if (Num != null && !Num.equals("")) {
            try {
                BigDecimal bd = new BigDecimal(Num);
                // HALF_UP rounding, e.g. ("2.345", 2) gives "2.35" and ("2.5", 0) gives "3";
                // unparseable input leaves "0".
                str = bd.setScale(num, BigDecimal.ROUND_HALF_UP).toString();
            } catch (Exception ex) {

            }
        }
        return str;
    }

    public static String minusStringNum(String first, String two) {
        String str = "0";
        if (first != null && !first.equals("") && two != null && !two.equals("")) {
            // Unlike getStringNum this has no try, so a non-empty, non-numeric argument throws
            // NumberFormatException to the caller. The result takes the larger scale: "5.00" minus
            // "1.5" gives "3.50".
            BigDecimal bd1 = new BigDecimal(first);
            BigDecimal bd2 = new BigDecimal(two);
            str = bd1.subtract(bd2).toString();
        }
        return str;
    }

    public static String plusStringNum(String first, String two) {
        String str = "0";
        if (first != null && !first.equals("") && two != null && !two.equals("")) {
            // Same rules as minusStringNum: "1.1" plus "2" gives "3.1", and bad input throws.
            BigDecimal bd1 = new BigDecimal(first);
            BigDecimal bd2 = new BigDecimal(two);
            str = bd1.add(bd2).toString();
        }
        return str;
    }

    /**
     * 获得本地SD路径
     */
    public static String getSDPath() {
        File sdDir = null;
        String path;
        // When storage is not mounted, the same root is still used as a fallback, so the result
        // always ends with "/twb/"; whether mkdirs succeeds is not checked.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();// 获取根目录
        }
        path = (sdDir != null ? sdDir : Environment.getExternalStorageDirectory()).toString() + "/twb/";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    public static String getDownLoadApkPath(Context context) {
        // Returns "" when the download directory is not an existing directory; this method does
        // not create it.
        File file = new File(context.getExternalFilesDir(null), "download");
        if (RxFileTool.isDir(file)) {
            return file.getAbsolutePath();
        }
        return "";
    }

    public static void delDownApk(Context context) {
        RxFileTool.deleteFile(new File(getDownLoadApkPath(context), DOWNLOAD_APK_DEST_FILE));
    }

    /**
     * 判断文件是否存在，如果存在删除
     */
    public static void isExistsDel() {
        // getSDPath ends with "/", so the name is appended directly, and calling it also creates
        // the twb directory.
        String path = getSDPath() + DOWNLOAD_APK_DEST_FILE;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    public static String getDCIMPath() {
        String DCIMPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = new File(DCIMPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return DCIMPath;
    }

    public static boolean saveBitmapToDCIM(Bitmap b, Context mContext) {
        // The name comes from a millisecond timestamp, so two saves in the same millisecond write
        // to the same file and the second overwrites the first.
        File file = new File(getDCIMPath(), getTimeForFileName());
        FileOutputStream fout = null;
        boolean finish = false;
        try {
            fout = new FileOutputStream(file);
            // The return value reflects only whether compress succeeded. The scan broadcast goes
            // out after close, so the media index sees the finished file.
            finish = b.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();

            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri localUri = Uri.fromFile(file);
            localIntent.setData(localUri);
            mContext.sendBroadcast(localIntent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // This closes again to cover the case where compress or flush threw before the close
            // in the try; closing an already closed stream has no effect.
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException ex) {
                }
            }
        }
        return finish;
    }

    /**
     * 获取当前时间作为filename时间的一部分
     *
     * @return file name
     */
    public static String getTimeForFileName() {
        return "twb" + System.currentTimeMillis() + ".png";
    }


    public static String getStringNum(String Num) {
        String str = "0.00";
        if (Num != null && !Num.equals("")) {
            try {
                // The pattern always gives two decimals and at least one integer digit, with no
                // grouping, e.g. "3" gives "3.00". DecimalFormat rounds HALF_EVEN by default,
                // unlike the HALF_UP in the two-argument overload, and uses the default locale's
                // symbols.
                DecimalFormat df = new DecimalFormat("###############0.00");
                str = df.format(Double.parseDouble(Num));
            } catch (Exception ex) {
                str = "0.00";
            }
        }
        return str;
    }


    /*
     * 保存文件
     *
     * @param mContext
     *
     * @param bm bitmap
     *
     */
    public static Observable<File> bitmapSaveFile(final Context mContext, final Bitmap bm) {
        // Nothing runs until subscription, and subscribeOn moves the work to the IO scheduler.
        // Each run first deletes every plain file already in shareData, so a file emitted by an
        // earlier subscription is gone once a new one is saved.
        return Observable.create(new ObservableOnSubscribe<File>() {

            @Override
            public void subscribe(ObservableEmitter<File> emitter) throws Exception {
                OutputStream os = null;
                try {
                    String fileName = "img_" + System.currentTimeMillis() + ".jpg";
                    File mediaFile;
                    File dir = new File(mContext.getExternalFilesDir(null), "shareData");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    } else {
                        File[] files = dir.listFiles();
                        for (File delfile : files) {
                            if (delfile.isFile()) {
                                //删除生成的图片
                                delfile.delete();
                            }
                        }
                    }
                    mediaFile = new File(dir, fileName);
                    os = new BufferedOutputStream(new FileOutputStream(mediaFile));
                    // JPEG at quality 90; compress's return value is ignored, and the flushed file
                    // is emitted before the stream is closed in finally.
                    bm.compress(Bitmap.CompressFormat.JPEG, 90, os);
                    os.flush();
                    emitter.onNext(mediaFile);
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.onError(e);
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException ex) {
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /*
     * 按图片大小和分辩率压缩图片
     */
    public static byte[] bitmapToByteArray(Bitmap bmp, int threshold, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Size is measured in whole KB by integer division, so up to 1023 extra bytes go
        // unnoticed. The first pass re-encodes at 100 again, so the qualities tried are 100, 100,
        // 90 and so on down to 10. After the pass at 10, quality becomes 0 and the loop breaks, so
        // the result can still exceed threshold.
        while (output.toByteArray().length / 1024 > threshold) {
            output.reset();// 清空 output
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;// 每次都减少 10
            // 降到0及以下，不再减小
            if (quality <= 0)
                break;
        }
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();//压缩后存放在 result 中
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
     * 按质量压缩图片 quality
     */
    public static byte[] bitmapToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // A bitmap that is already recycled yields an empty array rather than throwing.
        if (!bmp.isRecycled()) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, output);
        }

        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();//压缩后存放在 result 中
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Scales to exactly 80x80 pixels whatever the aspect ratio, so a 160x40 source gets factors
     * 0.5 and 2.0 and is stretched. createBitmap can hand back the source itself, which is why the
     * identity check guards the recycle.
     */
    public static Bitmap createBitmapThumbnail(Bitmap bitMap, boolean needRecycle) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        // 设置想要的大小
        int newWidth = 80;
        int newHeight = 80;
        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBitmap = Bitmap.createBitmap(bitMap, 0, 0, width, height,
                matrix, true);
        if (needRecycle && newBitmap != bitMap) {
            bitMap.recycle();
        }
        return newBitmap;
    }

    // 生成圆角图片
    public static Bitmap getRoundCornerImage(Bitmap bitmap, int roundPx) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // First an opaque rounded rect is drawn as a mask, then SRC_IN keeps source pixels only
        // inside it. Finally, white drawn with DST_ATOP fills every uncovered or translucent
        // pixel, so the corners come out opaque white, not transparent.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final int color = 0xffffffff;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rectF, paint);
        paint.setColor(color);
        paint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.DST_ATOP));
        canvas.drawRect(rectF, paint);
        return output;
    }

    public static String buildTransaction(final String type) {
        // A null type yields the bare millisecond count; otherwise the type is prefixed, e.g.
        // "img" followed by the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public static String replaceImageInfo(String info) {
        if ((info.length() != 0)) {
            info = "<meta name=\"viewport\" content=\"width=device-width,user-scalable=yes  initial-scale=0.46, maximum-scale=1.6\"> " + info;
            if (!info.contains("http://")) {
                info = info.replace("src=\"/", "src=\"" + TWService.getInstance().getConfig().getServerUrl());
            }
            try {
                // Jsoup wraps the fragment in a full html document, so the returned string gains
                // html, head and body tags. If parsing fails, the string keeps the meta tag and
                // src rewrite but not the size attributes.
                Document document = Jsoup.parse(info);
                Elements elements = document.getElementsByTag("img");
                for (Element element : elements) {
                    //设置宽度
                    element.attr("width", "100%").attr("height", "auto");
                }
                info = document.toString();
            } catch (Exception e) {
            }
        }
        return info;
    }

    /**
     * bmp转byte【二进制】
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Fixed JPEG quality 40 with no recycled check, unlike the 60-quality overload above.
        bmp.compress(Bitmap.CompressFormat.JPEG, 40, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();//压缩后存放在 result 中
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}

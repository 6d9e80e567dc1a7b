/*
 * Remembers which local file each downloaded URL was saved to, in a properties file named
 * downloadcache.dat under the config's store path. The constructor loads that index, and setCache
 * adds an entry and rewrites the whole file. hasCache looks up a URL and records its path as the
 * current one, which pasteTo then copies to a destination. Both the constructor and setCache need
 * TWConfig.loadConfig to have set the store path.
 */
package com.tw.lordevo.service;

import com.tw.lordevo.util.TWLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class TWDownloadCache {
  Properties mProps = null;
  String mCurrPath = null;

  public TWDownloadCache() {
    mProps = new Properties();
    File file = new File(TWService.getInstance().getConfig().getStorePath() + "downloadcache.dat");

    // Errors are only printed, leaving an empty index, so a missing or unreadable file means no
    // cached entries.
    try {
      if (file.exists()) {
        FileInputStream in = new FileInputStream(file);
        try {
          mProps.load(in);
        } finally {
          in.close();
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * A URL counts as cached only if its recorded path is non-empty and the file still exists.
   * Otherwise the current path is cleared, so a following pasteTo returns false.
   */
  public boolean hasCache(String url) {
    mCurrPath = mProps.getProperty(url);

    if (mCurrPath != null && mCurrPath.length() > 0) {
      File file = new File(mCurrPath);

      if (file.exists()) {
        return true;
      } else {
        mCurrPath = null;
      }
    } else {
      mCurrPath = null;
    }

    return false;
  }

  /**
   * Each call rewrites the whole index file; a write error is printed and the entry then lives
   * only in memory.
   */
  public void setCache(String url, String path) {
    mProps.put(url, path);

    File file = new File(TWService.getInstance().getConfig().getStorePath() + "downloadcache.dat");

    try {
      FileOutputStream out = new FileOutputStream(file);
      try {
        mProps.store(out, null);
      } finally {
        out.close();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Only works after hasCache has returned true. When the destination is the cached file itself,
   * it returns true without copying, which avoids reading and writing the same file.
   */
  public boolean pasteTo(String path) {
    if (mCurrPath == null) {
      return false;
    }

    if (path.equals(mCurrPath)) {
      return true;
    }

    File file = new File(mCurrPath);

    if (file.exists()) {
      return copyFile(mCurrPath, path);
    }

    return false;
  }

  /**
   * Copies in 4 KB chunks until read returns -1 at end of file; an existing destination is
   * overwritten. Any failure is logged and gives false, and both streams are closed in finally.
   */
  public static boolean copyFile(String src, String des) {
    byte buffer[] = new byte[4 * 1024];
    int size;
    FileInputStream in;
    FileOutputStream out;

    out = null;
    in = null;

    try {
      in = new FileInputStream(src);
      out = new FileOutputStream(des);

      while ((size = in.read(buffer)) >= 1) {
        out.write(buffer, 0, size);
        out.flush();
      }

      return true;
    } catch (Exception ex) {
      TWLog.error("copyFile error: ", ex);
    } finally {
      try {
        if (out != null) {
          out.close();
        }
        if (in != null) {
          in.close();
        }
      } catch (Exception ex) {

      }
    }

    return false;
  }
}

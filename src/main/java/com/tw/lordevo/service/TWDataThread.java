/*
 * Runs queued background jobs one at a time on a single worker thread and reports when each one
 * begins and ends. Callers queue an IDataProcess with its ProcessParams through runProcess, and
 * the worker calls doProcessing. Results go either as bare message codes to the caller's own
 * Handler or, when none was given, as MsgItem messages to a main-looper handler that calls
 * didProcessBegin and didProcessFinish. mItems is guarded by the instance lock. The worker waits a
 * while after the queue empties so that new jobs reuse it.
 */
package com.tw.lordevo.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tw.lordevo.util.TWException;

import java.util.ArrayList;
import java.util.Iterator;

public class TWDataThread implements Runnable {
  private static TWDataThread mInstance = null;

  /**
   * Used both as MsgItem message codes and as codes sent to caller handlers; a FAIL sent to a
   * caller handler carries the TWException in msg.obj.
   */
  public final static int MSG_DATA_PROCESS_BEGIN = 0x20001;
  public final static int MSG_DATA_PROCESS_FINISH = 0x20002;
  public final static int MSG_DATA_PROCESS_FAIL = 0x20003;


  /**
   * Creates the shared instance on first call. That call must come from a thread with a Looper,
   * because mHandler uses the no-argument Handler constructor, which binds to the calling thread's
   * Looper.
   */
  public static TWDataThread defaultDataThread() {
    if (mInstance == null) {
      mInstance = new TWDataThread();
    }

    return mInstance;
  }

  public static class ProcessParams {
    public int Flag;
    public String Data;
    public Object Obj;

    @Override
    public String toString() {
      return "ProcessParams{" +
          "Flag=" + Flag +
          ", Data='" + Data + '\'' +
          ", Obj=" + Obj +
          '}';
    }

    public ProcessParams(int flag) {
      Flag = flag;
    }
  }

  /**
   * doProcessing runs on the worker thread and returns null for success or an error. The two did
   * callbacks run on the main thread, and only for jobs queued without a handler.
   */
  public interface IDataProcess {
    void didProcessBegin(ProcessParams params);

    void didProcessFinish(ProcessParams params, TWException error);

    TWException doProcessing(ProcessParams params);
  }

  /**
   * When Handler is set, the IDataProcess callbacks are never invoked; that handler receives only
   * the message codes.
   */
  static class ProcessItem {
    ProcessParams Params = null;
    IDataProcess Process = null;
    Handler Handler = null;

    ProcessItem(IDataProcess process, ProcessParams params, Handler handler) {
      Params = params;
      Process = process;
      Handler = handler;
    }

    @Override
    public String toString() {
      return "ProcessItem{" +
          "Params=" + Params +
          ", Process=" + Process +
          ", Handler=" + Handler +
          '}';
    }
  }

  static class MsgItem {
    ProcessItem Item;
    TWException Error;

    public MsgItem(ProcessItem item, TWException err) {
      Item = item;
      Error = err;
    }
  }

  private final ArrayList<ProcessItem> mItems = new ArrayList<ProcessItem>();
  private Thread mThread = null;
  /**
   * Turns MsgItem messages into callbacks: BEGIN calls didProcessBegin, FINISH calls
   * didProcessFinish with null, and any other code passes the stored error. Process is checked
   * again here, so a job cancelled before its message arrives gets no callback.
   */
  private final Handler mHandle2 = new Handler(Looper.getMainLooper(), msg -> {
    if (msg.obj != null) {
      MsgItem item;

      item = (MsgItem) msg.obj;

      if (item.Item.Process != null) {
        if (TWDataThread.MSG_DATA_PROCESS_BEGIN == msg.what) {
          item.Item.Process.didProcessBegin(item.Item.Params);
        } else if (TWDataThread.MSG_DATA_PROCESS_FINISH == msg.what) {
          item.Item.Process.didProcessFinish(item.Item.Params, null);
        } else {
          item.Item.Process.didProcessFinish(item.Item.Params, item.Error);
        }
      }
    }
    return false;
  });
  private final Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      Log.e("TAG", "当前线程" + Thread.currentThread());
      if (msg.obj != null) {
        MsgItem item;

        item = (MsgItem) msg.obj;

        if (item.Item.Process != null) {
          if (TWDataThread.MSG_DATA_PROCESS_BEGIN == msg.what) {
            item.Item.Process.didProcessBegin(item.Item.Params);
          } else if (TWDataThread.MSG_DATA_PROCESS_FINISH == msg.what) {
            item.Item.Process.didProcessFinish(item.Item.Params, null);
          } else {
            item.Item.Process.didProcessFinish(item.Item.Params, item.Error);
          }
        }
      }
    }
  };


  /**
   * Each overload appends to the queue under the lock and starts a worker if none is running, so
   * jobs run in the order they were added.
   */
  public synchronized void runProcess(IDataProcess process, ProcessParams params) {
    mItems.add(new ProcessItem(process, params, null));
    startThread();
  }

  public synchronized void runProcess(IDataProcess process, int flag) {
    ProcessParams params;

    params = new ProcessParams(flag);
    mItems.add(new ProcessItem(process, params, null));
    startThread();
  }

  public synchronized void runProcess(IDataProcess process, int flag, Handler handler) {
    ProcessParams params;

    params = new ProcessParams(flag);
    mItems.add(new ProcessItem(process, params, handler));
    startThread();
  }

  /**
   * Entries are not removed; their Process is cleared instead. The worker then skips queued
   * entries and sends nothing for the running one. Matching is by reference, so every entry for
   * that object is cancelled.
   */
  public synchronized void cancelProcess(IDataProcess process) {
    Iterator<ProcessItem> itr = mItems.iterator();
    ProcessItem item;

    while (itr.hasNext()) {
      item = itr.next();

      if (item.Process == process) {
        item.Process = null;
      }
    }
  }

  public boolean isRuning() {
    return (mThread != null);
  }

  /**
   * The running job stays in the list until doProcessing returns, so it still counts as
   * processing.
   */
  public synchronized boolean isProcessing(IDataProcess process) {
    Iterator<ProcessItem> itr = mItems.iterator();
    ProcessItem item;

    while (itr.hasNext()) {
      item = itr.next();

      if (item.Process == process) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void run() {
    ProcessItem item;
    TWException err;
    Handler outer;

    // The head item is removed only after doProcessing returns, which lets cancelProcess and
    // isProcessing see the running job.
    while (hasItems()) {
      synchronized (this) {
        item = mItems.get(0);
      }
      // Cancelled entries are dropped without any message.
      if (item.Process == null) {
        synchronized (this) {
          mItems.remove(0);
        }
        continue;
      }


      err = null;
      outer = item.Handler;

      // A caller handler gets only the bare BEGIN code, with no params attached.
      if (outer != null) {
        outer.sendEmptyMessage(TWDataThread.MSG_DATA_PROCESS_BEGIN);
      } else {
        sendMessage(item, TWDataThread.MSG_DATA_PROCESS_BEGIN, null);
      }
      try {
        err = item.Process.doProcessing(item.Params);
      } catch (Exception ex) {
        ex.printStackTrace();
        err = new TWException(TWException.SERVER, ex);
      }

      synchronized (this) {
        mItems.remove(0);
      }

      // Cancelled while running, so no end message is sent.
      if (item.Process == null) {
        waitForTask();
        continue;
      }

      if (outer != null) {
        if (err != null) {
          Message msg;

          msg = Message.obtain();
          msg.what = TWDataThread.MSG_DATA_PROCESS_FAIL;
          msg.obj = err;

          outer.sendMessage(msg);
        } else {
          outer.sendEmptyMessage(TWDataThread.MSG_DATA_PROCESS_FINISH);
        }
      } else {
        if (err == null) {
          sendMessage(item, TWDataThread.MSG_DATA_PROCESS_FINISH, null);
        } else {
          sendMessage(item, TWDataThread.MSG_DATA_PROCESS_FAIL, err);
        }
      }

      waitForTask();
    }
  }

  /**
   * mThread is cleared under the same lock as the emptiness check, so startThread, which also
   * takes the lock, starts a new worker for items added after this returns false.
   */
  private synchronized boolean hasItems() {
    if (mItems.size() > 0) {
      return true;
    }
    mThread = null;
    return false;
  }

  private synchronized int itemCount() {
    return mItems.size();
  }

  // Keeps the worker alive for about 20 seconds waiting for new items
  private void waitForTask() {
    // Counting max from 80 down to 0 gives 81 sleeps of 250 ms, about 20.25 seconds. It stops
    // early once an item arrives, and returns at once if items are already waiting.
    int max = 80;

    if (itemCount() == 0) {
      while (max >= 0) {
        try {
          Thread.sleep(250);
        } catch (InterruptedException ex) {

        }
        if (itemCount() > 0) {
          break;
        }
        max--;
      }
    }
  }

  /**
   * Only called under the lock from runProcess, so at most one worker is started at a time.
   */
  private synchronized void startThread() {
    if (mThread == null) {
      mThread = new Thread(this);
      mThread.start();
    }
  }

  /**
   * Wraps the item and error in a MsgItem for mHandle2, which runs the callbacks on the main
   * thread.
   */
  private void sendMessage(ProcessItem item, int code, TWException err) {
    Message msg;

    msg = Message.obtain();
    msg.what = code;
    msg.obj = new MsgItem(item, err);

    mHandle2.sendMessage(msg);
  }
}

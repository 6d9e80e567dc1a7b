/*
 * A dialog with two buttons that the back key and outside taps cannot close. The constructors
 * store the content text, the button labels and the right button's listener, and onCreate applies
 * them once. So they must be set before the dialog is first shown. The left button (Button01) only
 * dismisses the dialog; the right button (Button02) runs the listener passed in as oc2.
 */
package com.tw.lordevo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tw.lordevo.R;

/**
 * 通用双按钮对话框，右侧按钮的点击操作通过View.OnClickListener传入
 */
public class GeneralDialog3 extends Dialog {
	/**
	 * 定义对话框按键的数值常量
	 */

	public static final int FINISH = 0x56;
	public static final int CANCEL = 0x57;
	Handler mHandler;
	
	private final Context context;
	private TextView tvContent;
	private Button BU_CAP ;
	private Button BU_CANCEL;
	private Button BU_PO;
	
	String strContent ;
	String buName ;
	String buName2 ;
	
	public GeneralDialog3(Context context) {
		super(context);
		this.context = context;
	}
	
	public GeneralDialog3(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	public GeneralDialog3(Context context, int theme, View.OnClickListener oc2){
		super(context, theme);
		this.context = context;	
		onClick2 = oc2 ;
	}
	
	public GeneralDialog3(Context context, int theme, View.OnClickListener oc2,View.OnClickListener oc3){
		super(context, theme);
		this.context = context;	
		onClick2 = oc2 ;
		onClick3 = oc3 ;
	}
		
	/**
	 * The only constructor that sets texts: buTtile labels the left button and buTtile2 the right
	 * one.
	 */
	public GeneralDialog3(Context context, int theme, View.OnClickListener oc2,String content,String buTtile,String buTtile2){
		super(context, theme);
		this.context = context;	
		onClick2 = oc2 ;
		buName = buTtile ;
		buName2 = buTtile2 ;
		strContent = content ;
	}
	
	public void setHandler(Handler hand){
		mHandler = hand ;
	}
	
	void setDialogTitle(String conent,String btn1,String btn2){}
	
	/**
	 * The left button's listener; it only dismisses.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		public void onClick(View v) {
			GeneralDialog3.this.dismiss();
		}
	};
	
	View.OnClickListener onClick2 ;
	View.OnClickListener onClick3 ;
	
    DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        public boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event) {
            // Consumes the first press of back; repeated key events return false, but
            // setCancelable(false) still stops back from closing the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {//拦截返回键
                return true;
            }
            return false;
        }
         
    };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_view);			//设置布局
		setOnKeyListener(onKeyListener);	//屏蔽返回键
		// Together with the key listener, this means only a button can close the dialog.
		setCancelable(false);
		
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		DisplayMetrics d = getWindow().getContext().getResources().getDisplayMetrics();// 获取屏幕宽、高用 
		lp.width = d.widthPixels;
		// For example, a screen 1080 px wide gives a dialog 1026 px wide.
		lp.width = (int) (lp.width * 0.95);		// 宽度占屏幕宽度的95%
		lp.gravity = Gravity.CENTER;	//设置dialog在画面中显示的位置
		dialogWindow.setAttributes(lp);	//将属性设置给窗体
		
		tvContent = (TextView)findViewById(R.id.alert_content1);
		// A null text keeps the text from the layout; the same holds for both button labels below.
		if(strContent!=null)
			tvContent.setText(strContent);
		
		BU_CAP = (Button) findViewById(R.id.Button02);
		BU_CANCEL = (Button) findViewById(R.id.Button01);
		
		if(buName!=null)
			BU_CANCEL.setText(buName);
		
		if(buName2!=null)
			BU_CAP.setText(buName2);
		
		BU_CANCEL.setOnClickListener(onClick);//点击，退出对话框，什么都不做
		// If no oc2 was passed, this sets a null listener and the right button does nothing.
		BU_CAP.setOnClickListener(onClick2);//点击，执行传入的操作



	}
}

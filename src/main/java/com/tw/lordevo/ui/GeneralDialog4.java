/*
 * Shows a pop-up menu pinned to the bottom of the screen, with one cancel button and three action
 * buttons whose click listeners come from the constructor. onCreate inflates img_pop_menu4, sets
 * the window to 95% of the display width, and attaches the listeners. The cancel button only
 * dismisses the dialog. Because the dialog is not cancelable and the back key is consumed, neither
 * a back press nor a tap outside closes it. The listeners must be supplied before the dialog is
 * first shown, since onCreate reads them only once.
 */
package com.tw.lordevo.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.tw.lordevo.R;

public class GeneralDialog4 extends Dialog{
	private Button BU_CANCEL, BU_CAP, BU_PO, BU_PO1;
	public final static int FINISH = 0x56;
	public final static int CANCEL = 0x57;

	Handler mHandler;

	private final Context context;
	View.OnClickListener onClick2, onClick3, onClick4;

	public GeneralDialog4(Context context) {
		super(context);
		this.context = context;
	}

	public GeneralDialog4(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	/**
	 * Only the first action button gets a listener here; the other two are attached with null, so
	 * taps on them run no caller action.
	 */
	public GeneralDialog4(Context context, int theme, View.OnClickListener oc2) {
		super(context, theme);
		this.context = context;
		this.onClick2 = oc2;
	}
	public GeneralDialog4(Context context, int theme, View.OnClickListener oc2,
						 View.OnClickListener oc3,
						 View.OnClickListener oc4) {
		super(context, theme);
		this.context = context;
		this.onClick2 = oc2;
		this.onClick3 = oc3;
		this.onClick4 = oc4;
	}
	public void setHandler(Handler h) {
		mHandler = h;
	}
	/**
	 * Closes the dialog without telling the caller, so no result reaches any caller-supplied
	 * listener.
	 */
	View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_pop_menu4);
		this.setOnKeyListener(onKeyListener);
		// Cancelable false stops both the back key and outside taps from cancelling, so the
		// buttons are the only way out.
		this.setCancelable(false);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Starts from the full display width and then scales it; on a 1080-pixel-wide screen this
		// gives (int)(1080 * 0.95) = 1026.
		lp.width = getWindow().getContext().getResources().getDisplayMetrics().widthPixels;
		lp.width = (int) (lp.width * 0.95);
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);
		BU_CAP = (Button) findViewById(R.id.BU_CAP);
		BU_PO = (Button) findViewById(R.id.BU_PO);
		BU_PO1 = (Button) findViewById(R.id.BU_PO1);

		BU_CANCEL = (Button) findViewById(R.id.BU_CANCEL);
		BU_CANCEL.setOnClickListener(onClick);
		// The listener fields are read here at creation, so changing them after the dialog has
		// been shown does not rewire the buttons.
		BU_CAP.setOnClickListener(onClick2);
		BU_PO.setOnClickListener(onClick3);
		BU_PO1.setOnClickListener(onClick4);
	}

	void  setDialogTitle(String conent, String yes, String no) {
		
	}
	
	DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

			// Consumes the first back press; repeated key events fall through, but
			// setCancelable(false) still keeps the dialog open.
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				return true;


			} else {
				return false; // 默认返回 false
			}
		}
	};
}

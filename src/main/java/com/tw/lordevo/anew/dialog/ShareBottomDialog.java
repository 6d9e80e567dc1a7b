/*
 * Bottom share sheet that only reports which of three buttons was tapped, as a type code sent to
 * the listener; it holds no poster content and does no sharing itself. onCreate inflates the
 * layout, sizes the window to full width and app height, then wires the buttons.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.databinding.DialogShareBottomBinding;

public class ShareBottomDialog extends Dialog {

  private Activity context;

  protected DialogShareBottomBinding binding;

  private ClickListenerInterface clickListenerInterface;

  public ShareBottomDialog(Activity context) {
    super(context, R.style.myDialogBottom);
    this.context = context;
  }

  public interface ClickListenerInterface {
    void doOK(int type);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_share_bottom, null, false);
    setContentView(binding.getRoot());

    initCreate();
    setListener();
  }

  private void initCreate() {
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
  }



  private void setListener() {

    binding.ivClose.setOnClickListener(view -> {
      dismiss();
    });


    binding.llShare.llWxFriends.setOnClickListener(view -> {
      // Codes sent to the listener: 1 for llWxFriends, 2 for llWxPyq, 3 for llSaveImg; the
      // listener must interpret them.
      doShare(1);
    });
    binding.llShare.llWxPyq.setOnClickListener(view -> {
      doShare(2);
    });
    binding.llShare.llSaveImg.setOnClickListener(view -> {
      doShare(3);
    });

  }


  private void doShare(int type){
    // The sheet is not dismissed here, so closing it after a choice is up to the listener; with no
    // listener set, the taps are ignored.
    if(clickListenerInterface != null){
      clickListenerInterface.doOK(type);
    }
  }


  public void setClickListener(ClickListenerInterface clickListenerInterface){
    this.clickListenerInterface = clickListenerInterface;
  }

}

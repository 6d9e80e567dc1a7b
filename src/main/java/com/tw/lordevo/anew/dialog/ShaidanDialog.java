/*
 * Bottom dialog, as wide as the screen, offering a video choice and an image choice plus a close
 * icon; each choice is forwarded to the optional listener. Only the close icon dismisses the
 * dialog. The two choices leave it open, so the listener decides whether to close it.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.databinding.DialogShaidanBinding;

public class ShaidanDialog extends Dialog {

  private Context context;

  protected DialogShaidanBinding binding;


  /**
   * Nullable; while it is null, tapping video or image does nothing.
   */
  private ClickListenerInterface clickListenerInterface;

  public ShaidanDialog(Context context) {
    // Uses the myDialog style rather than the bottom style; initCreate supplies the bottom
    // placement.
    super(context, R.style.myDialog);
    this.context = context;
  }

  public interface ClickListenerInterface {
    void doVideo();

    void doImg();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_shaidan, null, false);
    setContentView(binding.getRoot());

    initCreate();
    setListener();
  }

  private void initCreate() {
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams params = window.getAttributes();
    // Only the width is changed; the height keeps whatever the window attributes already hold.
    params.width = ScreenUtils.getScreenWidth();
    window.setAttributes(params);
  }



  private void setListener() {

    binding.ivClose.setOnClickListener(view -> dismiss());

    binding.tvVideo.setOnClickListener(view -> {
      if(clickListenerInterface != null){
        clickListenerInterface.doVideo();
      }
    });

    binding.tvImg.setOnClickListener(view -> {
      if(clickListenerInterface != null){
        clickListenerInterface.doImg();
      }
    });



  }

  public void setClickListener(ClickListenerInterface clickListenerInterface){
    this.clickListenerInterface = clickListenerInterface;
  }

}

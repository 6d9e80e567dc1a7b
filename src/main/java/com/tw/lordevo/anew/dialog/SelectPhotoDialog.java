/*
 * Bottom-anchored dialog that offers camera, photo library and cancel, and passes the user's
 * choice to a caller-supplied listener once the needed runtime permissions are granted. onCreate
 * inflates the layout, sizes the window, then wires the buttons. The click handlers read the
 * listener field at click time, so it can be set before or after the dialog is shown.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.databinding.DialogSelectPhotoBinding;

public class SelectPhotoDialog extends Dialog {

  private Context context;

  protected DialogSelectPhotoBinding binding;

  /**
   * Package-private and nullable; while it is null, the camera and photo buttons do nothing, and
   * the dialog does not even dismiss.
   */
  ClickListenerInterface clickListenerInterface;

  public SelectPhotoDialog(Context context) {
    super(context, R.style.myDialogBottom);
    this.context = context;
  }

  public interface ClickListenerInterface {
    void doCamera();

    void doPhoto();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_select_photo, null, false);
    setContentView(binding.getRoot());

    initCreate();
    setListener();
  }

  private void initCreate() {
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    // The width is full and the height is the app's screen height, so the bottom-gravity window
    // spans the whole app area.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
  }



  private void setListener() {
    binding.tvCancel.setOnClickListener(view -> {
      dismiss();
    });

    binding.tvCamera.setOnClickListener(view -> {
      if(clickListenerInterface != null){
        // The dialog closes before the permission prompt appears, so after a denial only the error
        // toast is left on screen.
        dismiss();
        // The camera path requests both the camera and storage groups; doCamera runs from
        // onGranted, and onDenied shows the shared permission error toast.
        PermissionUtils.permission("CAMERA", "STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                  @Override
                  public void onGranted() {
                    clickListenerInterface.doCamera();
                  }

                  @Override
                  public void onDenied() {
                    MyToastUtils.showToast(R.string.permission_err);
                  }
                }).request();

      }
    });

    binding.tvPhoto.setOnClickListener(view -> {
      if(clickListenerInterface != null){
        dismiss();
        // The library path needs only the storage group.
        PermissionUtils.permission("STORAGE")
                .callback(new PermissionUtils.SimpleCallback() {
                  @Override
                  public void onGranted() {
                    clickListenerInterface.doPhoto();
                  }

                  @Override
                  public void onDenied() {
                    MyToastUtils.showToast(R.string.permission_err);
                  }
                }).request();
      }
    });

  }

  public void setClickListener(ClickListenerInterface clickListenerInterface){
    this.clickListenerInterface = clickListenerInterface;
  }

}

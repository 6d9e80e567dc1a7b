/*
 * Bottom-anchored picker dialog that shows refund-type strings from a resource array in a
 * non-cyclic wheel and reports the chosen index and text to a listener on OK. onCreate fills
 * typeList from the array, binds it to the wheel, and tracks the wheel position in curPos, which
 * the OK handler then reads. Cancel simply dismisses.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.contrarywind.listener.OnItemSelectedListener;
import com.tw.lordevo.R;
import com.tw.lordevo.databinding.DialogSelectRefundTypeBinding;

import java.util.ArrayList;
import java.util.List;

public class SelectRefundTypeDialog extends Dialog {

  private Context context;

  protected DialogSelectRefundTypeBinding binding;

  private ClickListenerInterface clickListenerInterface;

  /**
   * Filled in onCreate from R.array.refund_type in array order, so a wheel index is also an index
   * into this list.
   */
  private List<String> typeList = new ArrayList<>();
  /**
   * Starts at 0, so pressing OK without scrolling reports the first entry, as doOK(0,
   * typeList.get(0)).
   */
  private int curPos = 0;

  public SelectRefundTypeDialog(Context context) {
    super(context, R.style.myDialogBottom);
    this.context = context;
  }

  public interface ClickListenerInterface {
    void doOK(int pos, String type);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_select_refund_type, null, false);
    setContentView(binding.getRoot());

    initCreate();
    setListener();


    for(String str : StringUtils.getStringArray(R.array.refund_type)){
      typeList.add(str);
    }
    // Non-cyclic, so the wheel stops at the first and last entries instead of wrapping around.
    binding.wheelView.setCyclic(false);
    binding.wheelView.setTypeface(Typeface.DEFAULT_BOLD);
    binding.wheelView.setAdapter(new ArrayWheelAdapter(typeList));
    binding.wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
      @Override
      public void onItemSelected(int index) {
        // Only in-range indexes are stored, which keeps typeList.get(curPos) in OK within
        // bounds.
        if(typeList.size() > index) {
          curPos = index;
        }
      }
    });
  }

  private void initCreate() {
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getAppScreenHeight());
  }



  private void setListener() {

    binding.tvCancel.setOnClickListener(view -> {
      dismiss();
    });

    binding.tvOK.setOnClickListener(view -> {
      if(clickListenerInterface != null){
        dismiss();
        // dismiss runs before the callback; while no listener is set, OK neither reports nor
        // closes the dialog.
        clickListenerInterface.doOK(curPos, typeList.get(curPos));
      }
    });

  }

  public void setClickListener(ClickListenerInterface clickListenerInterface){
    this.clickListenerInterface = clickListenerInterface;
  }

}

/*
 * Bottom share sheet that renders a product poster and then shares or saves it. The poster shows
 * the sharer's avatar and name, a banner, the product name, a struck-through original price, a
 * sale price, selling points and a mini-program QR code. The constructor stores the two beans and
 * the banner URL. onCreate sizes the window, wires the buttons, then fills the poster through
 * setCurData. Two cached bitmaps, shareBitmap of the whole poster and imgBitmap of the banner, are
 * captured from the laid-out views. This happens either shortly after the QR code arrives or
 * lazily on the first share, and every share path reads them.
 */
package com.tw.lordevo.anew.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.ShareMaiDianAdapter;
import com.tw.lordevo.anew.entity.SecKillGoodsBean;
import com.tw.lordevo.anew.entity.ShareProductBean;
import com.tw.lordevo.anew.utils.ClickDebounceUtil;
import com.tw.lordevo.anew.utils.MyImageUtil;
import com.tw.lordevo.anew.utils.MyMathUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.config.ImageLoaderConfig;
import com.tw.lordevo.databinding.DialogShareAllProductBinding;
import com.tw.lordevo.utils.ShareUtils;
import com.tw.lordevo.utils.WXMiniProgramUtils;

import java.util.List;

public class ShareAllProductDialog extends Dialog {

  protected DialogShareAllProductBinding binding;

  private String img;
  /**
   * Either bean may be null; setCurData then leaves the poster unfilled, and shareImg returns
   * without sharing.
   */
  private ShareProductBean productBean;
  private SecKillGoodsBean secKillGoodsBean;


  public ShareAllProductDialog(Context context, SecKillGoodsBean secKillGoodsBean, String img, ShareProductBean productBean) {
    super(context, R.style.myDialogBottom);
    this.img = img;
    this.secKillGoodsBean = secKillGoodsBean;
    this.productBean = productBean;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_share_all_product, null, false);
    setContentView(binding.getRoot());

    initCreate();
    setListener();
    setCurData();
  }

  private void initCreate() {
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = ScreenUtils.getScreenWidth();
    window.setAttributes(params);
  }

  /**
   * Snapshot of the whole poster layout, reused for later shares once it has been captured.
   */
  Bitmap shareBitmap;
  /**
   * Snapshot of the banner alone, used as the thumbnail for the mini-program share.
   */
  private Bitmap imgBitmap;

  private void setListener() {

    binding.ivClose.setOnClickListener(view -> {
      dismiss();
    });


    binding.llShare.llWxFriends.setOnClickListener(view -> {
      // Type codes map to branches in shareImg: 1 sends the picture to WX, 2 sends the picture to
      // WXPYQ, 3 sends a mini-program card, and 4 sends a link.
      doShare(1);
    });
    binding.llShare.llWxPyq.setOnClickListener(view -> {
      doShare(2);
    });
    binding.llShare.llWxSmall.setOnClickListener(view -> {
      doShare(3);
    });
    binding.llShare.llLink.setOnClickListener(view -> {
      doShare(4);
    });


    binding.llShare.llSaveImg.setOnClickListener(view -> {
      PermissionUtils.permission("STORAGE")
              .callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                  // Saving needs only the poster, so it captures shareBitmap and leaves imgBitmap
                  // as it is; a later share with imgBitmap still null captures both again.
                  if(shareBitmap == null){
                    shareBitmap = MyImageUtil.getBitmap(binding.llSharePic);
                  }
                  if(shareBitmap != null){
                    dismiss();
                    // save2Album returns null on failure, which picks the failure message; if no
                    // poster bitmap could be made, the dialog stays open and no toast appears.
                    MyToastUtils.showToastView(ImageUtils.save2Album(shareBitmap, "whirlpool", Bitmap.CompressFormat.JPEG) != null ? "已保存至本地相册" : "保存失败");
                  }
                }

                @Override
                public void onDenied() {
                  MyToastUtils.showToast(R.string.permission_err);
                }
              }).request();
    });

  }


  private void doShare(int type){
    // Debounced so that rapid taps do not repeat the capture or the share.
    if(ClickDebounceUtil.isOKClick()){
      // Both bitmaps must exist; if either one is missing, both are captured again below.
      if(shareBitmap != null && imgBitmap != null){
        shareImg(type);
      } else {
        // capture the rendered views once the banner has been laid out
        if(binding.ivBanner.getHeight() > 0){
          imgBitmap = MyImageUtil.getBitmap(binding.ivBanner);
          shareBitmap = MyImageUtil.getBitmap(binding.llSharePic);
          shareImg(type);
        }
      }
    }
  }

  private void shareImg(int type){
    // A missing bean or bitmap returns before dismiss, so the sheet stays open.
    if(productBean == null || secKillGoodsBean == null || shareBitmap == null || imgBitmap == null){
      return;
    }
    dismiss();
    if(type == 1){
      ShareUtils.getInstance().sharePictureToWX(shareBitmap);
    } else if(type == 2){
      ShareUtils.getInstance().sharePictureToWXPYQ(shareBitmap);
    } else if(type == 3){
      ShareUtils.getInstance().shareWXMiniProgramToWX(getContext(), imgBitmap,
              secKillGoodsBean.getProductName(), "",
              productBean.getShare_url(), productBean.getPage(), productBean.getScene());
    } else if(type == 4){
      // Without an H5 URL the sheet has already been dismissed and nothing is shared.
      if (MyStringUtils.isNotEmpty(secKillGoodsBean.getH5Url())) {
        ShareUtils.getInstance().shareLinkToWX(getContext(), img,
                secKillGoodsBean.getProductName(), "惠而浦（whirlpool）家电产品百科，点击查询更多详情哦。", secKillGoodsBean.getH5Url(), 0);
      }
    }
  }

  public void setCurData(){
    if(productBean == null || secKillGoodsBean == null){
      return;
    }

    // An empty avatar URL falls back to the local default icon.
    if(MyStringUtils.isNotEmpty(productBean.getImage_name())){
      Glide.with(getContext()).load(productBean.getImage_name()).apply(ImageLoaderConfig.options565_center).into(binding.ivHeader);
    } else {
      Glide.with(getContext()).load(R.drawable.my_center_icon).into(binding.ivHeader);
    }

    binding.tvName.setText(productBean.getShare_member());
    if(MyStringUtils.isNotEmpty(productBean.getRecommend_type())){
      binding.tvType.setText(productBean.getRecommend_type());
    }

    if(MyStringUtils.isNotEmpty(img)){
      Glide.with(getContext()).load(img).apply(ImageLoaderConfig.options565).into(binding.ivBanner);
      binding.ivBanner.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE, so the banner keeps its space in the poster layout.
      binding.ivBanner.setVisibility(View.INVISIBLE);
    }


    if(MyStringUtils.isNotEmpty(secKillGoodsBean.getProductName())){
      binding.tvProductName.setText(secKillGoodsBean.getProductName());
    }

    // setFlags replaces all of the paint's flags, so anti-aliasing is added back next to the
    // strike-through.
    binding.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    if(MyStringUtils.isNotEmpty(secKillGoodsBean.getPrice())){
      // Each price label is set only when its string is non-empty; otherwise the layout's own text
      // stays.
      binding.tvOldPrice.setText("¥"+ MyMathUtils.subZero(secKillGoodsBean.getPrice()));
    }

    if(MyStringUtils.isNotEmpty(secKillGoodsBean.getSecKillPrice())){
      binding.tvActivePrice.setText("¥"+MyMathUtils.subZero(secKillGoodsBean.getSecKillPrice()));
    }


    if(MyStringUtils.isNotEmpty(productBean.getTop_maidian())){
      binding.tvMaiDian.setText(productBean.getTop_maidian());
    }

    List<ShareProductBean.MaidianListDTO> maidianListDTOList = productBean.getMaidian_list();
    // The selling-point list is bound only when it has entries; otherwise the RecyclerView gets no
    // adapter.
    if(maidianListDTOList != null && maidianListDTOList.size() > 0){
      binding.rvMaiDian.setLayoutManager(new LinearLayoutManager(getContext()));
      ShareMaiDianAdapter adapter = new ShareMaiDianAdapter(getContext(), maidianListDTOList);
      binding.rvMaiDian.setAdapter(adapter);
    }


    // The QR code is requested only when both page and scene are non-empty; otherwise the code
    // view is hidden but keeps its space.
    if (MyStringUtils.isNotEmpty(productBean.getPage(), productBean.getScene())) {
      ShareUtils.getInstance().getWxMinQRCode(productBean.getPage(), productBean.getScene(),
              new WXMiniProgramUtils.QRCodeCallback() {
        @Override
        public void onSuccess(Bitmap bitmap) {
          if (bitmap != null) {
            binding.ivWXCode.setImageBitmap(bitmap);
            binding.ivWXCode.setVisibility(View.VISIBLE);

            // pre-render the share bitmaps after the QR code has been drawn
            new Handler().postDelayed(new Runnable() {
              @Override
              public void run() {
                // The 500 ms delay lets the new QR image be laid out before the snapshot. If the
                // banner still has zero height, the capture is skipped and doShare retries it
                // later.
                if(binding.ivBanner.getHeight() > 0){
                  imgBitmap = MyImageUtil.getBitmap(binding.ivBanner);
                  shareBitmap = MyImageUtil.getBitmap(binding.llSharePic);
                }
              }
            }, 500);
          }
        }

        @Override
        public void onError(Response response) {
        }
      });
    } else {
      binding.ivWXCode.setVisibility(View.INVISIBLE);
    }

  }


}

/*
 * Runs the feedback screen: the user picks one of three feedback types, writes text and attaches
 * up to four pictures, then sends everything through DoFeedbackViewModel. A picture starts with a
 * click on an image slot, which may first show a permission prompt and then a camera/gallery
 * dialog. PhotoSelectUtils hands the chosen file to uploadFile for Luban compression and upload.
 * The uploaded URL comes back through uploadImgData and is written into the slot remembered in
 * curPosition. The image list belongs to the view model and is shared with the image adapter, so
 * each edit is followed by notifyDataSetChanged, and a successful send shows a tip dialog that
 * closes the screen.
 */
package com.tw.lordevo.anew.activity.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.adapter.AddFeedbackImgAdapter;
import com.tw.lordevo.anew.adapter.FeedbackTypeAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.dialog.FeedbackTipDialog;
import com.tw.lordevo.anew.dialog.SelectPhotoDialog;
import com.tw.lordevo.anew.entity.TypeBean;
import com.tw.lordevo.anew.utils.EventBusUtils;
import com.tw.lordevo.anew.utils.MyFileUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.utils.PhotoSelectUtils;
import com.tw.lordevo.anew.widget.MyTextWatcher;
import com.tw.lordevo.databinding.ActivityDoFeedbackBinding;
import com.tw.lordevo.event.MainMoveEvent;
import com.tw.lordevo.permission.OnPermission;
import com.tw.lordevo.permission.Permission;
import com.tw.lordevo.permission.PermissonDialog;
import com.tw.lordevo.permission.XXPermissions;
import com.tw.lordevo.util.PreferencesUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class DoFeedbackActivity extends BaseActivity<ActivityDoFeedbackBinding, DoFeedbackViewModel> {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results are forwarded to PhotoSelectUtils; the null check covers
        // results that arrive before initView has created it.
        super.onActivityResult(requestCode, resultCode, data);
        if (mPhotoSelectUtils != null) {
            mPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    private SelectPhotoDialog selectPhotoDialog;
    private FeedbackTypeAdapter typeAdapter;
    AddFeedbackImgAdapter imgAdapter;
    /**
     * Index in viewModel.imgList that the next uploaded picture goes to; it stays -1 until an
     * image slot is clicked, and the upload observer ignores results while it is negative.
     */
    int curPosition = -1;
    private PhotoSelectUtils mPhotoSelectUtils;

    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("用户反馈");

        // The order of this list fixes the type code sent to the server, position + 1, so 1, 2 or
        // 3; the view model keeps 0 until one is picked.
        List<TypeBean> typeList = new ArrayList<>();
        typeList.add(new TypeBean("功能异常", false));
        typeList.add(new TypeBean("优化建议", false));
        typeList.add(new TypeBean("其他反馈", false));
        binding.rvType.setLayoutManager(new GridLayoutManager(this, 3));
        typeAdapter = new FeedbackTypeAdapter(this, typeList);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (typeList.size() > position) {
                    // Single selection: every flag is cleared before the tapped item is marked and
                    // its name shown.
                    for (TypeBean bean : typeList) {
                        bean.setSelected(false);
                    }
                    typeList.get(position).setSelected(true);
                    binding.tvType.setText(typeList.get(position).getType());
                    viewModel.type = position + 1;
                    typeAdapter.notifyDataSetChanged();
                }
            }
        });
        binding.rvType.setAdapter(typeAdapter);

        // The empty string is the add-picture slot. It stays last because inserts go in at its
        // index and the delete handler removes only non-empty entries. The adapter gets this same
        // list object, so changes made here or in the view model appear after
        // notifyDataSetChanged.
        viewModel.imgList.add("");
        binding.rvImg.setLayoutManager(new GridLayoutManager(this, 4));
        imgAdapter = new AddFeedbackImgAdapter(this, viewModel.imgList);
        binding.rvImg.setAdapter(imgAdapter);
        imgAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ivDelete) {
                    // Only real pictures can be removed; a tap on the delete icon of the empty add
                    // slot does nothing.
                    if (viewModel.imgList.size() > position && MyStringUtils.isNotEmpty(viewModel.imgList.get(position))) {
                        viewModel.imgList.remove(position);
                        // Keep the remembered slot pointing at the same item, or at the add slot
                        // if that item was removed.
                        if (position < curPosition) {
                            // Example: list [a, b, add] with curPosition 2; deleting index 0 gives
                            // [b, add] and curPosition 1, still the add slot.
                            curPosition--;
                        } else if (position == curPosition) {
                            // Example: list [a, b, add] with curPosition 1; deleting b gives [a,
                            // add], and curPosition becomes 1 = size - 1, the add slot.
                            curPosition = viewModel.imgList.size() - 1;
                        }
                        imgAdapter.notifyDataSetChanged();
                    }
                } else if (view.getId() == R.id.ivImage) {
                    if (viewModel.imgList.size() > position) {
                        // With four pictures the add slot sits at index 4, so this branch caps the
                        // list at four pictures plus the slot.
                        if (position >= 4) {
                            MyToastUtils.showToast("最多添加4张图片");
                        } else {
                            curPosition = position;
                            // The flag is stored only when every requested permission was granted,
                            // so after a partial grant this explanation dialog appears again on
                            // the next click.
                            if (!PreferencesUtils.getSharePreBoolean(DoFeedbackActivity.this, "allowed_feedback_permission")) {
                                new PermissonDialog(DoFeedbackActivity.this, R.style.myDialogGroup, "请求访问相册、拍照等权限等\n用于上传图片到后台系统进行查看反馈信息以便处理", "知道了", cxt -> {
                                    cxt.dismiss();
                                    XXPermissions.with(DoFeedbackActivity.this).constantRequest().permission(Permission.Group.CAMERA_STORAGE).request(new OnPermission() {
                                        @Override
                                        public void hasPermission(List<String> granted, boolean isAll) {
                                            if (isAll)
                                                PreferencesUtils.putSharePre(DoFeedbackActivity.this, "allowed_feedback_permission", true);
                                            // The photo dialog opens even when only some
                                            // permissions were granted.
                                            showSelectPhotoDialog();
                                        }

                                        @Override
                                        public void noPermission(List<String> denied, boolean quick) {
                                            XXPermissions.gotoPermissionSettings(DoFeedbackActivity.this);
                                            ToastUtils.showLong("请求访问相册、拍照等权限，以便提供反馈信息");
                                        }
                                    });
                                }).show();
                            } else {
                                showSelectPhotoDialog();
                            }
                        }
                    }
                }
            }
        });
        binding.etContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The counter is hidden for empty text and otherwise shows the length against 500,
                // for example 12/500; the send button is re-checked on every change.
                if (s.toString().length() > 0) {
                    binding.tvLength.setVisibility(View.VISIBLE);
                } else {
                    binding.tvLength.setVisibility(View.INVISIBLE);
                }
                binding.tvLength.setText(s.toString().length() + "/500");
                refreshSendBtn();
            }
        });
        binding.tvSend.setOnClickListener(view -> {
            // Validation and the request happen in the view model, and a completed submission
            // comes back through sendData.
            viewModel.doFeedback();
        });
        // Each picture file that is taken or picked is passed to uploadFile.
        mPhotoSelectUtils = new PhotoSelectUtils(this, this::uploadFile, false);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_do_feedback;
    }

    private void showFeedbackTipDialog() {
        FeedbackTipDialog dialog = new FeedbackTipDialog(this);
        dialog.setClickListener(new FeedbackTipDialog.ClickListenerInterface() {
            @Override
            public void doOK() {
                // OK posts a MainMoveEvent with move 0 before closing, while close only finishes
                // this screen.
                MainMoveEvent event = new MainMoveEvent();
                event.setMove(0);
                EventBusUtils.postEvent(event);
                finish();
            }

            @Override
            public void doClose() {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 显示选择图片来源（拍照或相册）的对话框
     */
    final void showSelectPhotoDialog() {
        // The dialog is built once and reused on later clicks.
        if (selectPhotoDialog == null) {
            selectPhotoDialog = new SelectPhotoDialog(this);
            selectPhotoDialog.setClickListener(new SelectPhotoDialog.ClickListenerInterface() {
                @Override
                public void doCamera() {
                    mPhotoSelectUtils.takePhoto();
                }

                @Override
                public void doPhoto() {
                    mPhotoSelectUtils.selectPhoto();
                }
            });
        }
        selectPhotoDialog.show();
    }

    private void uploadFile(File curFile) {
        // Compresses the picture into the cacheImage directory given by MyFileUtils and uploads
        // the result only if the compressed file exists; a compression error shows its message as
        // a toast.
        Luban.with(this)
                .load(curFile)
                .setTargetDir(MyFileUtils.getLongSaveDir(activity, "cacheImage").getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        if (file.exists()) {
                            viewModel.uploadImg(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyToastUtils.showToast(e.getMessage());
                    }
                }).launch();
    }

    @Override
    public void observeData() {
        viewModel.uploadImgData.observe(this, uploadImgBean -> {
            // Results are dropped when no slot was clicked yet or the returned URL is empty.
            if (curPosition >= 0 && MyStringUtils.isNotEmpty(uploadImgBean.getUrl())) {
                // 已有图片则替换，否则插入到当前位置
                if (MyStringUtils.isNotEmpty(viewModel.imgList.get(curPosition))) {
                    viewModel.imgList.set(curPosition, uploadImgBean.getUrl());
                } else {
                    // Inserting at the add slot's index pushes the slot one place right: [a, add]
                    // with curPosition 1 becomes [a, url, add].
                    viewModel.imgList.add(curPosition, uploadImgBean.getUrl());
                }
                imgAdapter.notifyDataSetChanged();
            }
        });
        // Fires only after the server answered 2 in doFeedback.
        viewModel.sendData.observe(this, unused -> {
            showFeedbackTipDialog();
        });
    }

    private void refreshSendBtn() {
        // Any non-empty text enables the button; the three-character minimum is checked later in
        // doFeedback.
        if (MyStringUtils.isNotEmpty(binding.etContent.getText().toString())) {
            binding.tvSend.setEnabled(true);
        } else {
            binding.tvSend.setEnabled(false);
        }
    }
}

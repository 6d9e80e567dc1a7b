/*
 * Runs the product review screen. It reads "id" or "reviewid" from the intent extras and asks the
 * view model to load the items to review, then lets the user attach one photo or video per pick to
 * each item. Picked images are compressed with Luban and videos with VideoCompress before the view
 * model uploads them, and each upload result is inserted into the media list of the item tapped
 * last. The submit button sends the whole list either as a first review (id) or as a follow-up
 * review (reviewid). The list object is shared with the adapter, so every change to it is followed
 * by an adapter refresh.
 */
package com.tw.lordevo.anew.activity.evaluate;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.tw.lordevo.R;
import com.tw.lordevo.anew.activity.video.VideoShowActivity;
import com.tw.lordevo.anew.adapter.DoEvaluateAdapter;
import com.tw.lordevo.anew.base.BaseActivity;
import com.tw.lordevo.anew.base.MyProgressDialog;
import com.tw.lordevo.anew.entity.HttpEvaluateBean;
import com.tw.lordevo.anew.entity.MediaBean;
import com.tw.lordevo.anew.utils.MyFileUtils;
import com.tw.lordevo.anew.utils.MyStringUtils;
import com.tw.lordevo.anew.utils.MyToastUtils;
import com.tw.lordevo.anew.utils.MyXpImageUtil;
import com.tw.lordevo.anew.videozip.VideoCompress;
import com.tw.lordevo.config.GlideEngine;
import com.tw.lordevo.databinding.ActivityDoEvaluateBinding;

import java.io.File;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 商品评价
 */
public class DoEvaluateActivity extends BaseActivity<ActivityDoEvaluateBinding, DoEvaluateViewModel> {
    /**
     * Set from the "id" extra. When non-empty it selects first-time loading and saving, and it
     * takes priority over reviewid if both are present.
     */
    private String id;
    private String reviewid;//一条评价还是有可能 分多次评价 先传这个
    /**
     * Becomes true when an uploaded video is attached to any item and false when a video entry is
     * deleted. While true, the picker offers images only, so no second video can be picked while
     * one is attached.
     */
    private boolean isHaveVideo = false;

    private DoEvaluateAdapter recordAdapter;

    /**
     * The item whose add or delete slot was tapped last. Upload results from uploadImgData are
     * attached to it, so tapping another item before an upload finishes sends the result there.
     */
    private HttpEvaluateBean curGoodsEvaluateBean;

    /**
     * Destination of every video compression, fetched once in initView. Each new video overwrites
     * this same path, and the video preview plays it. An empty path disables both compression and
     * preview.
     */
    private String outPath = "";
    private MyProgressDialog myProgressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                if (selectList != null && selectList.size() > 0) {
                    // Only the first selection is used, which matches maxSelectNum(1) in
                    // goSelectPhoto.
                    LocalMedia localMedia = selectList.get(0);

                    // A video is handled only when outPath is set. Otherwise it falls through to
                    // the image check and, not being an image, is ignored.
                    if (PictureMimeType.isHasVideo(localMedia.getMimeType()) && MyStringUtils.isNotEmpty(outPath)) {
                        // Rejects the video when the size reported by MyFileUtils.getFileSize is
                        // above 60 * 1024 = 61440, before any compression starts.
                        if (MyFileUtils.getFileSize(localMedia.getRealPath()) > 60 * 1024) {
                            MyToastUtils.showToast("文件过大，请重新选择");
                            return;
                        }
                        //压缩视频
                        videoCompressTask = VideoCompress.compressVideoLow(localMedia.getRealPath(), outPath,
                                new VideoCompress.CompressListener() {
                                    @Override
                                    public void onStart() {
                                        showProgress();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        hideProgress();
                                        File curFile = new File(outPath);

                                        if (curFile.exists()) {
                                            // Calls viewModel.uploadFile, not this class's
                                            // uploadFile, so the video skips Luban and comes back
                                            // flagged as not an image.
                                            viewModel.uploadFile(curFile);
                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        hideProgress();
                                    }

                                    @Override
                                    public void onProgress(float percent) {
                                        if (myProgressDialog != null) {
                                            // The float percent is truncated, so 42.7 is shown as
                                            // 42.
                                            myProgressDialog.setProgress((int) percent);
                                        }
                                    }
                                });
                    } else if (PictureMimeType.isHasImage(localMedia.getMimeType())) {
                        File curFile = null;
                        // Prefers the picker's own compressed copy and falls back to the real
                        // path. If both are empty, nothing is uploaded.
                        if (MyStringUtils.isNotEmpty(localMedia.getCompressPath())) {
                            curFile = new File(localMedia.getCompressPath());
                        } else {
                            if (MyStringUtils.isNotEmpty(localMedia.getRealPath())) {
                                curFile = new File(localMedia.getRealPath());
                            }
                        }
                        if (curFile != null) {
                            uploadFile(curFile);
                        }

                    }

                }
            }
        }
    }

    private VideoCompress.VideoCompressTask videoCompressTask;

    /**
     * Dismisses any previous dialog first, so only one progress dialog is referenced and visible
     * at a time.
     */
    private void showProgress() {
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
        myProgressDialog = new MyProgressDialog(DoEvaluateActivity.this);
        myProgressDialog.show();
    }

    private void hideProgress() {
        if (myProgressDialog != null) {
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setShowBackBtn(true);
        setTitle("商品评价");
        llTitle.setBackgroundResource(R.color.main_bg);
        tvGoto.setVisibility(View.VISIBLE);
        tvGoto.setText("提交");
        outPath = MyFileUtils.getOutFilePath();
        tvGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting does nothing until the list has loaded. A non-empty id means a first
                // review; otherwise a non-empty reviewid means a follow-up review.
                if (viewModel.httpEvaluateBeanList.size() > 0) {

                    if (MyStringUtils.isNotEmpty(id)) {
                        viewModel.saveEvaluate(id, viewModel.httpEvaluateBeanList);
                    } else if (MyStringUtils.isNotEmpty(reviewid)) {
                        viewModel.saveEvaluateAgain(reviewid, viewModel.httpEvaluateBeanList);
                    }
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            reviewid = bundle.getString("reviewid");
        }

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the view model's list itself, so changes made to it show up after a
        // notify call.
        recordAdapter = new DoEvaluateAdapter(this, viewModel.httpEvaluateBeanList);

        // Follow-up reviews have no rating, and saveEvaluateAgain does not check the score either.
        if (MyStringUtils.isNotEmpty(reviewid)) {
            recordAdapter.setShowStarBar(false);//再次评论时 隐藏评分
        }

        binding.rvRecord.setAdapter(recordAdapter);

        recordAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ivAddPhoto) {
                if (viewModel.httpEvaluateBeanList.size() > position) {
                    curGoodsEvaluateBean = viewModel.httpEvaluateBeanList.get(position);
                    //检查这个商品的图片 也能知道改点的是不是空 的加号
                    if (curGoodsEvaluateBean.getMediaBeanList().size() >= 10) {
                        MyToastUtils.showToast("最多添加9张图片");
                        return;
                    }
                    // getCurImgPos is the slot tapped within the item. An empty URL there is the
                    // add slot and starts a pick. Otherwise an image is previewed, or for a video
                    // the local file at outPath is played rather than the uploaded URL.
                    MediaBean tmpBean = curGoodsEvaluateBean.getMediaBeanList().get(recordAdapter.getCurImgPos());
                    if (tmpBean != null) {

                        if (MyStringUtils.isEmpty(tmpBean.getUrl())) {
                            checkPermission();
                        } else if (tmpBean.isImage()) {
                            MyXpImageUtil.showXPopupImageOne(this,
                                    view.findViewById(R.id.ivAddPhoto), tmpBean.getUrl());
                        } else if (MyStringUtils.isNotEmpty(outPath)) {
                            Bundle extras = new Bundle();
                            extras.putString("path", outPath);
                            ActivityUtils.startActivity(extras, VideoShowActivity.class);
                        }
                    }
                }
            } else if (view.getId() == R.id.ivDelete) {

                if (viewModel.httpEvaluateBeanList.size() > position) {
                    curGoodsEvaluateBean = viewModel.httpEvaluateBeanList.get(position);

                    if (curGoodsEvaluateBean != null) {
                        // Only entries with a URL are removed, so the placeholder add slot
                        // survives a delete tap. Removing a video lets the picker offer videos
                        // again.
                        MediaBean tmpBean = curGoodsEvaluateBean.getMediaBeanList().get(recordAdapter.getCurImgPos());
                        if (tmpBean != null && MyStringUtils.isNotEmpty(tmpBean.getUrl())) {
                            if (!tmpBean.isImage()) {
                                isHaveVideo = false;
                            }
                            curGoodsEvaluateBean.getMediaBeanList().remove(recordAdapter.getCurImgPos());
                        }
                        //刷新图片列表
                        recordAdapter.notifyImgList();
                    }
                }
            }
        });
    }

    private void checkPermission() {
        // The picker opens only after both camera and storage permissions are granted. A denial
        // just shows a toast.
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                //选择图片视频
                goSelectPhoto();
            }

            @Override
            public void onDenied() {
                MyToastUtils.showToast(R.string.permission_err);
            }
        }).request();
    }

    private void goSelectPhoto() {
        // Single pick that returns at once, with images only while a video is attached. Videos are
        // limited to 16 seconds in the gallery and 15 seconds when recording. Picked images get a
        // compressed copy at quality 60, which onActivityResult reads through getCompressPath.
        PictureSelector.create(this)
                .openGallery(isHaveVideo ? PictureMimeType.ofImage() : PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .isUseCustomCamera(false)
                .isPageStrategy(true)
                .isWithVideoImage(true)
                .isMaxSelectEnabledMask(false)
                .maxSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(4)
                .isReturnEmpty(false)
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .isAndroidQTransform(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isPreviewImage(true)
                .isPreviewVideo(true)
                .isCamera(true)
                .isZoomAnim(true)
                .isEnableCrop(false)
                .isCompress(true)
                .compressQuality(60)
                .synOrAsy(false)
                .isOpenClickSound(false)
                .videoMaxSecond(16)
                .queryMaxFileSize(150)
                .recordVideoSecond(15)
                .cutOutQuality(90)
                .minimumCompressSize(300)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Luban writes a compressed copy into the long-lived cacheImage directory. The callback's file
     * is that output, and it goes to the image upload only if it exists. A compression error is
     * shown as a toast.
     */
    private void uploadFile(File file) {
        Luban.with(this)
                .load(file)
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
    public int initContentView() {
        return R.layout.activity_do_evaluate;
    }

    @Override
    public void observeData() {
        // The load callbacks fill the shared list before firing recordData, so a full redraw is
        // enough.
        viewModel.recordData.observe(this, unused -> recordAdapter.notifyDataSetChanged());

        viewModel.uploadImgData.observe(this, uploadImgBean -> {
            // Results with an empty URL, or arriving before any item was tapped, are dropped. The
            // entry is inserted at the current slot, the add slot that started the pick, which
            // moves the placeholder one place later.
            if (curGoodsEvaluateBean != null && MyStringUtils.isNotEmpty(uploadImgBean.getUrl())) {
                MediaBean tmp = new MediaBean(uploadImgBean.getUrl(), uploadImgBean.isImage());

                if (!uploadImgBean.isImage()) {
                    // A video result blocks further video picks until that video is deleted.
                    isHaveVideo = true;
                }
                curGoodsEvaluateBean.getMediaBeanList().add(recordAdapter.getCurImgPos(), tmp);

                //刷新图片列表
                recordAdapter.notifyImgList();
            }

        });

        // Fires only when the server reports success. The caller gets RESULT_OK and the screen
        // closes.
        viewModel.saveData.observe(this, unused -> {
            setResult(RESULT_OK);
            finish();
        });
        // Starts the initial load. If neither id nor reviewid is set, nothing loads and submit
        // stays inactive because the list remains empty.
        if (MyStringUtils.isNotEmpty(id)) {
            viewModel.getEvaluateData(id);
        } else if (MyStringUtils.isNotEmpty(reviewid)) {
            viewModel.getEvaluateAgainData(reviewid);
        }
    }

    /**
     * back监听
     * 获得点击返回键
     */
    @Override
    public void onBackPressed() {
        // While the progress dialog is showing, back cancels the video compression instead of
        // leaving the screen.
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            cancelVideoTask();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a compression that is still running so it does not outlive the screen.
        cancelVideoTask();
    }

    private void cancelVideoTask() {
        // Cancels only a task that is running and not yet cancelled. The reference is cleared in
        // every case, so repeated calls do nothing.
        if (videoCompressTask != null && !videoCompressTask.isCancelled()
                && videoCompressTask.getStatus() != null
                && videoCompressTask.getStatus() == AsyncTask.Status.RUNNING) {
            videoCompressTask.cancel(true);
        }
        videoCompressTask = null;
    }
}

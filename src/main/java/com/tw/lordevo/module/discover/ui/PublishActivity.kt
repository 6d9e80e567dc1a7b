/*
 * Runs a screen for writing a community post: a title, body text, picked images or a single video,
 * and an optional linked product. The post is then uploaded as published or as a draft. onCreate
 * reads the launch extras to choose the picker mode and limit, and wires RxBinding streams that
 * turn the draft and publish controls on and off. When the intent carries a cId, onCreate also
 * loads that existing post into the media grid. The gallery writes its picks into GridImageAdapter
 * through MyResultCallback, and the product picker answers through onActivityResult. publish()
 * gathers the form fields and the grid's local files into one request, and the status value set
 * just before the call decides how the reply is handled.
 */
package com.tw.lordevo.module.discover.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.example.zhouwei.library.CustomPopWindow
import com.jakewharton.rxbinding2.view.RxViewGroup
import com.jakewharton.rxbinding2.view.ViewGroupHierarchyChangeEvent
import com.jakewharton.rxbinding2.widget.RxTextView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.style.PictureCropParameterStyle
import com.luck.picture.lib.style.PictureParameterStyle
import com.luck.picture.lib.style.PictureSelectorUIStyle
import com.luck.picture.lib.style.PictureWindowAnimationStyle
import com.luck.picture.lib.tools.SdkVersionUtils
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.config.GlideEngine
import com.tw.lordevo.databinding.ActivityPublishBinding
import com.tw.lordevo.databinding.PopWindowSaveDraftBinding
import com.tw.lordevo.databinding.PopWindowTipsBinding
import com.tw.lordevo.module.discover.FileType
import com.tw.lordevo.module.discover.FileType.IMG
import com.tw.lordevo.module.discover.FileType.VIDEO
import com.tw.lordevo.module.discover.adapter.GridImageAdapter
import com.tw.lordevo.module.discover.adapter.RelationProductAdapter
import com.tw.lordevo.module.discover.ui.CommunityCenterFragment.Companion.IntentOptions.cId
import com.tw.lordevo.net.model.SearchProductModel
import com.tw.lordevo.net.response.NewCommunityDetailResponse
import com.tw.lordevo.service.TWService
import com.tw.lordevo.ui.BaseActivity
import com.tw.lordevo.view.FullyGridLayoutManager
import com.tw.lordevo.view.GridItemDecoration

import io.reactivex.Observable
import io.reactivex.functions.Function3

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * Form state lives in fields that many callbacks share: status is written right before each
 * publish() call, and chooseMode and maxSelectNum feed both the gallery and the is_img field.
 */
class PublishActivity : BaseActivity() {
    
    private lateinit var dataBinding: ActivityPublishBinding

    /**
     * Sent as the status field. Each button handler writes it immediately before publish(), and
     * publish()'s success callback reads it again to choose between the success popup and closing
     * after a draft save.
     */
    private var status = 1//发布 默认1  草稿 0
    /**
     * Set from the "type" extra: 0 gives VIDEO and any other value gives IMG. With no extras it
     * stays VIDEO.
     */
    private var curFileType: FileType = VIDEO
    private val mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle()
    private var mPictureParameterStyle: PictureParameterStyle? = null
    private var mCropParameterStyle: PictureCropParameterStyle? = null
    private var mSelectorUIStyle: PictureSelectorUIStyle? = null
    /**
     * A PictureMimeType value passed to openGallery. publish() also compares it with ofImage() to
     * set is_img, which is why edit mode reassigns it to match the loaded media.
     */
    private var chooseMode = 0
    private val animationMode = -1
    /**
     * Upper limit for the gallery selection. The video paths set it to 1, and the image path in
     * edit mode sets it to 9.
     */
    private var maxSelectNum = 9
    /**
     * Replaced by every initAdapter() call. Its data list is both the picker's preselection and
     * the source of upload files in publish().
     */
    private var gridImageAdapter: GridImageAdapter? = null
    /**
     * Assigned only in showPopWindow(), and read only by that popup's close handler.
     */
    private lateinit var pWinCommit: CustomPopWindow
    /**
     * Null until showTips() has run. publish() dismisses it through a safe call when a draft save
     * succeeds.
     */
    private var pWinSaveDraft: CustomPopWindow? = null
    /**
     * True while the title is not blank and rvFile has at least two children. onBackPressed and
     * the close button both check it to ask before leaving.
     */
    private var showSaveDraftWindow = false


    /**
     * curFileType must be read from the extras before chooseMode and maxSelectNum are derived from
     * it below. initData() then builds the grid adapter from those values.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_publish)

        intent?.extras?.let {
            val type = it.getInt("type", 0)
             curFileType = if (type == 0) VIDEO else IMG
        }
        setStatusBar(dataBinding.stateBar)
        // VIDEO gives the video mime mode and a limit of 1. IMG gives the image mode and keeps the
        // field's starting limit of 9.
        chooseMode = when (curFileType) {
            VIDEO -> {
                maxSelectNum = 1
                PictureMimeType.ofVideo()
            }
            IMG -> PictureMimeType.ofImage()
        }

        initData()

        // 内容输入框自身滚动时不让外层拦截触摸事件
        dataBinding.etContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // The parent is blocked from stealing touches while the finger is on the body field,
            // and released again on ACTION_UP. Masking with ACTION_MASK drops the pointer-index
            // bits so multi-touch actions compare correctly. Returning false still lets the
            // EditText handle the touch itself.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        //标题长度限制
        RxTextView.textChanges(dataBinding.etTitle)
            .subscribe {
                // Only displays the current length against 40, for example "12/40" for a
                // 12-character title. This subscription does not trim the input.
                dataBinding.tvCount.text = "${it.length}/40"
            }
        //当标题不为空  内容不为空 图片或视频不为空
        Observable.combineLatest(
            RxTextView.textChanges(dataBinding.etTitle),
            RxTextView.textChanges(dataBinding.etContent),
            RxViewGroup.changeEvents(dataBinding.rvFile),
            Function3<CharSequence, CharSequence, ViewGroupHierarchyChangeEvent, Boolean> { t1, t2, t3 ->
                var isEmpty = false
                // combineLatest emits only after all three sources have emitted. textChanges emits
                // the current text on subscribe, but changeEvents emits only when rvFile gains or
                // loses a child, so nothing here runs until the grid's children first change. The
                // draft rule needs a non-blank title and a child count of at least 2; a count of 0
                // or 1 disables the draft button.
                if (!t1.isBlank() && t3.view().childCount >= 2) {
                    dataBinding.tvDraft.isClickable = true
                    showSaveDraftWindow = true
                    dataBinding.tvDraft.setTextColor(Color.parseColor("#FF000000"))
                } else {
                    showSaveDraftWindow = false
                    dataBinding.tvDraft.isClickable = false
                    dataBinding.tvDraft.setTextColor(Color.parseColor("#FFE0E0E0"))
                }

                // Publishing also needs a non-blank body, which the draft rule above ignores. The
                // flag ends true only when title, body and grid all pass, and true enables the
                // buttons.
                if (!t1.isBlank() && !t2.isBlank() && t3.view().childCount >= 2) {
                    isEmpty = true
                }
                return@Function3 isEmpty
            }).subscribe {
            // true enables both publish buttons with yellow backgrounds; false disables them with
            // grey ones. The two drawables differ only in corner radius, 20 and 17.
            if (it) {
                dataBinding.btn2Publish.isEnabled = true
                dataBinding.btn1Publish.isEnabled = true

                dataBinding.btn2Publish.background =
                    resources.getDrawable(R.drawable.bg_button_able_yellow_corner_radius_20)
                dataBinding.btn1Publish.background =
                    resources.getDrawable(R.drawable.bg_button_able_yellow_corner_radius_17)
                return@subscribe
            }

            dataBinding.btn2Publish.isEnabled = false
            dataBinding.btn1Publish.isEnabled = false
            dataBinding.btn2Publish.background =
                resources.getDrawable(R.drawable.bg_button_disable_grey_corner_radius_20)
            dataBinding.btn1Publish.background =
                resources.getDrawable(R.drawable.bg_button_disable_grey_corner_radius_17)

        }

        dataBinding.tvDraft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The draft button sends status 0. Both publish buttons below send status 1.
                status = 0
                publish()
            }
        })

        dataBinding.btn1Publish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                status = 1
                publish()
            }
        })
        dataBinding.btn2Publish.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                status = 1
                publish()
            }
        })
        // A non-blank cId means an existing post is being edited. The same value is sent as oldid
        // in publish() and given to the grid adapter.
        val cId =
            intent.cId
        if (!cId.isNullOrBlank()) {
            // The detail request is the common JSON body with the post id added.
            val bodyJson = EasyHttpWrapper.getInstance().getCommonJSON()
            bodyJson.put("id", cId)
            //discovery id 不为空 是编辑发现
            EasyHttpWrapper.getInstance()
                .getCommunityDetailKt(bodyJson, object : OnRequestListener<NewCommunityDetailResponse?> {
                    override fun onSuccess(t: NewCommunityDetailResponse?) {
                        t?.let {
                            dataBinding.etTitle.setText(it.data.title)
                            dataBinding.etContent.setText(it.data.content)
                            // A video thumbnail takes precedence over images. initAdapter()
                            // rebuilds the grid, then one LocalMedia is added that points at the
                            // remote thumbnail through originalPath.
                            if (!it.data.videoThumbnail.isNullOrBlank()) {
                                chooseMode = PictureMimeType.ofVideo()
                                maxSelectNum = 1
                                initAdapter()
                                gridImageAdapter?.data?.let {data ->
                                    val media = LocalMedia()
                                    media.originalPath = t.data.videoThumbnail
                                    media.mimeType = "video/mp4"
                                    // publish() uploads only compressPath or realPath, and neither
                                    // is set on these loaded entries, so they are not sent again
                                    // as files.
                                    media.path = ""
                                    data.add(media)
                                }

                            } else if (t.data.imgs.isNotEmpty()){
                                chooseMode = PictureMimeType.ofImage()
                                maxSelectNum = 9
                                initAdapter()
                                t.data.imgs.iterator().forEach {
                                    gridImageAdapter?.data?.let {data ->
                                        val media = LocalMedia()
                                        media.path =""
                                        media.mimeType = "image/png"
                                        media.originalPath = it.url
                                        media.id = it.id.toLong()
                                        data.add(media)
                                    }

                                }


                            }
                            // The grid is redrawn once, after all entries have been added. If the
                            // reply is null, nothing changes.
                            gridImageAdapter?.notifyDataSetChanged()
                        }

                    }

                    // A failed load leaves the form empty and shows no message.
                    override fun onError(code: Int, message: String?) {

                    }

                })

        }


    }

    /**
     * Shows the loading dialog, builds a string map of form fields and a list of local files, then
     * sends both in one call. Every exit path of the reply closes the dialog.
     */
    private fun publish() {
        showLoadingDialog()
        val files = arrayListOf<File>()
        val bodyJson = mutableMapOf<String,String>()
        bodyJson.put("company_info_id",TWService.getInstance().config.Company_Info_Id)
        bodyJson.put("content", dataBinding.etContent.text.toString())
        bodyJson.put("is_img", if (chooseMode == PictureMimeType.ofImage()) "1" else "0")

        // This second put writes the same key again, so is_img follows chooseMode, which edit mode
        // switches to match the loaded media.
        bodyJson.put("is_img", if (chooseMode == PictureMimeType.ofImage()) "1" else "0")
        // Only the first linked product is sent. The product list never holds more than one item,
        // because onActivityResult sets a one-element list and the remove button clears it.
        if ((dataBinding.rvRelationProduct.adapter?.itemCount)!! > 0) {
            bodyJson.put("product_id", (dataBinding.rvRelationProduct.adapter as RelationProductAdapter).data[0].id.toString())
        }
        val cId =
            intent.cId
        // oldid is added only when editing, so a new post carries no such key.
        if (!cId.isNullOrBlank()) {
            //discovery id 不为空 是编辑发现
            bodyJson.put("oldid", cId)
        }
        bodyJson.put("status", status.toString())
        bodyJson.put("title", dataBinding.etTitle.text.toString())
        bodyJson.put("userid", TWService.getInstance().config.userId)

        // For each grid entry, a non-blank compressPath wins; otherwise a non-blank realPath is
        // used. Entries with neither add no file, which covers the remote items loaded in edit
        // mode.
        gridImageAdapter?.data?.let {
            it.forEach { media ->
                if (media.compressPath.isNullOrBlank()) {
                    if (!media.realPath.isNullOrBlank()) {
                        files.add(File(media.realPath))
                    }
                } else {
                    if (!media.compressPath.isNullOrBlank()) {
                        files.add(File(media.compressPath))
                    }
                }
            }
        }
        // Beyond closing the dialog, only a reply of 2 leads anywhere. With status 1 it shows the
        // success popup; with status 0 it dismisses the draft popup and finishes. Any other value
        // leaves the screen open.
        EasyHttpWrapper.getInstance().publishCommentForApp(bodyJson, files, object : OnRequestListener<Int> {
            override fun onSuccess(t: Int) {
                closeLoadingDialog()
                t?.let {
                    if (t == 2) {
                        if (status == 1) {
                            showPopWindow()
                        } else if (status == 0) {
                            pWinSaveDraft?.dissmiss()
                            finish()
                        }
                    }
                }

            }

            // On failure only the dialog closes; the form and any open popup stay as they were.
            override fun onError(code: Int, message: String) {
                closeLoadingDialog()
            }

        })

    }


    /**
     * Reads a frame with MediaMetadataRetriever. A RuntimeException while setting the source or
     * reading the frame gives null. release() always runs, and any exception it throws is
     * swallowed too.
     */
    @Throws(IOException::class)
    private fun createVideoThumbnail(url: String, width: Int, height: Int): Bitmap? {
        var bitmap: Bitmap? = null
        val retriever = MediaMetadataRetriever()
        try {
            if (android.os.Build.VERSION.SDK_INT >= 14) {
                // From API 14 the overload that takes a header map is used, here with an empty
                // map.
                retriever.setDataSource(url, HashMap())
            } else {
                retriever.setDataSource(url)
            }
            bitmap = retriever.frameAtTime
        } catch (e: RuntimeException) {
            // Ignore and return null.
        } finally {
            try {
                retriever.release()
            } catch (e: RuntimeException) {
                // Ignore failures while cleaning up.
            }

        }
        return bitmap
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 999 matches the request code used when tvRelation opens RelationProductActivity. Only a
        // Serializable stored under "key" that is a SearchProductModel is accepted.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {

            data?.let {
                it.extras?.let { bundle ->
                    val obj = bundle.getSerializable("key")
                    if (obj is SearchProductModel) {
                        // Makes the list visible and replaces its contents with a one-element
                        // list, so picking again swaps the product instead of adding a second one.
                        dataBinding.rvRelationProduct.visibility = View.VISIBLE
                        (dataBinding.rvRelationProduct.adapter as RelationProductAdapter).setNewData(mutableListOf(obj))
                    }

                }
            }
        }
    }

    override fun onBackPressed() {
        // While a draft could be saved, back opens the save-or-discard popup instead of leaving.
        if (showSaveDraftWindow) {
            showTips()
            return
        }
        super.onBackPressed()
    }

    /**
     * Wires the close button, the product list and its picker launch, and the media grid layout.
     * It ends with initAdapter() so the grid has an adapter before anything is picked.
     */
    private fun initData(){
        dataBinding.ibClose.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                if (showSaveDraftWindow) {
                    showTips()
                    return
                }
                finish()
            }
        })

        dataBinding.rvRelationProduct.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(BaseActivity.context).apply {
            orientation = androidx.recyclerview.widget.LinearLayoutManager.VERTICAL
        }
        RelationProductAdapter(R.layout.item_layout_select_relation_product).apply {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.rl_remove_product -> {
                        // Removing the product clears the list, so publish() then sends no
                        // product_id.
                        this.setNewData(mutableListOf())
                    }
                }
            }
        }.also {
            dataBinding.rvRelationProduct.adapter = it
        }

        dataBinding.tvRelation.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivityForResult(Intent(this@PublishActivity, RelationProductActivity::class.java),999)

            }
        })

        dataBinding.rvFile.run {
            // Three columns, with 16dp horizontal and vertical spacing between cells.
            layoutManager = FullyGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            addItemDecoration(GridItemDecoration.Builder(context)
                    .setHorizontalSpan(dataBinding.rvFile.resources.getDimension(R.dimen.dp_16))
                    .setVerticalSpan(dataBinding.rvFile.resources.getDimension(R.dimen.dp_16))
                    .build())
        }
        initAdapter()
    }
    /**
     * Builds the full-screen notice shown after a successful publish. Its only button dismisses
     * the popup and finishes the activity.
     */
    private fun showPopWindow(){
        var view: View? = null
        DataBindingUtil.bind<PopWindowTipsBinding>(View.inflate(this,R.layout.pop_window_tips,null))?.let {
            it.tvTitle.text = "提示"
            it.tvContent.text = resources.getString(R.string.tips_community_publish_success)
            it.tvClose.text = "我已了解"
            it.tvClose.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    pWinCommit.dissmiss()
                    finish()

                }
            })
            view =it.root

        }
        // The popup is anchored to the decor view, and touches outside it are not allowed.
        pWinCommit = CustomPopWindow.PopupWindowBuilder(context)
            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
            .setView(view)//显示的布局，还可以通过设置一个View
            .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)//设置动画
            .setOutsideTouchable(false)//设置非PopupWindow区域是否可触摸
            .create()
            .showAsDropDown(window!!.decorView, Gravity.BOTTOM, 0, 0)

    }
    /**
     * Builds the leave-confirmation popup. Cancel finishes without saving. Save runs publish() as
     * a draft, and publish() dismisses this popup and finishes only if the reply succeeds; on
     * failure the popup stays open.
     */
    private fun showTips(){
        var view: View? = null
        DataBindingUtil.bind<PopWindowSaveDraftBinding>(View.inflate(this,R.layout.pop_window_save_draft,null))?.let {
            it.tvCancel.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    pWinSaveDraft?.dissmiss()
                    finish()
                }
            })
            it.tvSave.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    status = 0//草稿
                    publish()
                }

            })
            view =it.root

        }
        pWinSaveDraft = CustomPopWindow.PopupWindowBuilder(context)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                .setView(view)//显示的布局，还可以通过设置一个View
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)//设置动画
                .setOutsideTouchable(false)//设置非PopupWindow区域是否可触摸
                .create()
                .showAsDropDown(window!!.decorView, Gravity.BOTTOM, 0, 0)

    }




    /**
     * 打开相册选择图片或视频
     */
    fun showPhotoImage() {
        // chooseMode and maxSelectNum set what the gallery shows and how many items can be picked.
        // selectionData passes the grid's current list so earlier picks start out selected.
        // Compression is on at quality 60 and done asynchronously, which gives the compressPath
        // that publish() prefers.
        val selectionModel = PictureSelector.create(this)
            .openGallery(chooseMode)
            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
            .setPictureUIStyle(mSelectorUIStyle)
            .setPictureWindowAnimationStyle(mWindowAnimationStyle)// 自定义相册启动退出动画
            .isUseCustomCamera(false) // 是否使用自定义相机
            .isPageStrategy(true)// 是否开启分页模式
            .setRecyclerAnimationMode(animationMode)// 列表动画效果
            .isWithVideoImage(true)// 图片和视频是否可以同选
            .isMaxSelectEnabledMask(false)// 选择数到了最大阀值列表是否启用蒙层效果
            .maxSelectNum(maxSelectNum).minSelectNum(1)// 最小选择数量
            .maxVideoSelectNum(1) // 视频最大选择数量
            .imageSpanCount(4)// 每行显示个数 int
            .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
            .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) // 如果视频有旋转角度则对换宽高
            .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置相册Activity方向
            .selectionMode(PictureConfig.MULTIPLE) // 多选 or 单选
            .isSingleDirectReturn(true)//单选模式下是否直接返回
            .isPreviewImage(true)// 是否可预览图片
            .isPreviewVideo(true)// 是否可预览视频
            .isCamera(true)// 是否显示拍照按钮
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .isEnableCrop(false)// 是否裁剪
            .isCompress(true)// 是否压缩
            .compressQuality(60)// 图片压缩后输出质量 0~ 100
            .synOrAsy(false)//同步true或异步false 压缩
            .isOpenClickSound(false)// 是否开启点击声音
            .selectionData(gridImageAdapter?.data)// 传入已选图片
            .recordVideoSecond(15)//录制视频秒数
            .cutOutQuality(90)// 裁剪输出质量
            .minimumCompressSize(100)// 小于100kb的图片不压缩
        // The selection builder is complete before this check, but forResult is only reached with
        // a non-null adapter.
        if (!(gridImageAdapter != null)){
            throw NullPointerException()
        }
        // The callback captures the adapter that exists now. If initAdapter() later replaces it,
        // results still go to this instance.
        selectionModel.forResult(MyResultCallback(gridImageAdapter as GridImageAdapter))
    }

    /**
     * Creates a new adapter on each call and gives it the intent's cId. Tapping add opens the
     * gallery only when cId is blank, so a post being edited cannot gain media through the grid.
     */
    private fun initAdapter(){
        gridImageAdapter = GridImageAdapter(BaseActivity.context,object : GridImageAdapter.onAddPicClickListener{
            override fun onAddPicClick() {
                // 进入相册
                val cId =
                    intent.cId
                if (cId.isNullOrBlank()) {
                    showPhotoImage()
                }
            }
        },intent.cId)
        dataBinding.rvFile.adapter = gridImageAdapter
    }

    /**
     * 白色风格
     */
    private fun getWhiteStyle(): PictureParameterStyle {
        // Besides returning the gallery style, it sets mCropParameterStyle as a side effect,
        // reusing the status-bar font flag chosen here.
        val pictureParameterStyle = PictureParameterStyle()
        // 是否改变状态栏字体颜色(黑白切换)
        pictureParameterStyle.isChangeStatusBarFontColor = true
        // 是否开启右下角已完成(0/9)样式
        pictureParameterStyle.isOpenCompletedNumStyle = false
        // 是否开启类似QQ相册带数字选择风格
        pictureParameterStyle.isOpenCheckNumStyle = false
        // 状态栏背景色
        pictureParameterStyle.pictureStatusBarColor = Color.parseColor("#FFFFFF")
        // 标题栏背景色
        pictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#FFFFFF")
        // 相册列表标题栏右侧上拉箭头
        pictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_orange_arrow_up
        // 相册列表标题栏右侧下拉箭头
        pictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_orange_arrow_down
        // 相册文件夹列表选中圆点
        pictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval
        // 相册返回箭头
        pictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back_arrow
        // 标题栏字体颜色
        pictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(BaseActivity.context, R.color.black)
        // 相册右侧取消按钮字体颜色
        pictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(BaseActivity.context, R.color.black)
        // 相册文件夹列表选中图标样式
        pictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg
        // 相册列表勾选图片样式
        pictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector

        // 相册底部背景色
        pictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(BaseActivity.context, R.color.picture_color_fa)
        // 数字样式选择风格背景
        pictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval
        // 相册列表底部预览文字色值
        pictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(BaseActivity.context, R.color.picture_color_fa632d)
        // 相册列表底不可预览文字色值
        pictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(BaseActivity.context, R.color.picture_color_9b)
        // 相册列表底完成文字色值
        pictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(BaseActivity.context, R.color.picture_color_fa632d)
        // 相册列表底不可完成文字色值
        pictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(BaseActivity.context, R.color.picture_color_9b)
        // 预览界面底部背景色
        pictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(BaseActivity.context, R.color.picture_color_white)
        // 原图勾选样式
        pictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_checkbox
        // 原图文字颜色
        pictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(BaseActivity.context, R.color.app_color_53575e)
        // 外部预览删除按钮样式
        pictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_black_delete
        // 外部预览是否显示删除按钮
        pictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false

        // 裁剪主题
        mCropParameterStyle = PictureCropParameterStyle(
            ContextCompat.getColor(BaseActivity.context, R.color.white),
            ContextCompat.getColor(BaseActivity.context, R.color.white),
            ContextCompat.getColor(BaseActivity.context, R.color.black),
            pictureParameterStyle.isChangeStatusBarFontColor
        )


        return pictureParameterStyle
    }

    /**
     * 返回结果回调
     */
    private class MyResultCallback(val adapter: GridImageAdapter) : OnResultCallbackListener<LocalMedia> {
        /**
         * Held weakly, so a pending result does not keep the adapter in memory.
         */
        private val mAdapterWeakReference: WeakReference<GridImageAdapter> = WeakReference(adapter)

        /**
         * Replaces the adapter's list with the returned list as a whole and redraws. If the
         * adapter has already been collected, the result is dropped.
         */
        override fun onResult(result: List<LocalMedia>) {
            val adapter = mAdapterWeakReference.get()
            if (adapter != null) {
                adapter.setList(result)
                adapter.notifyDataSetChanged()
            }
        }

        /**
         * Cancelling leaves the grid's current list unchanged.
         */
        override fun onCancel() {

        }
    }

}

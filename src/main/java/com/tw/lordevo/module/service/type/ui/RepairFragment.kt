/*
 * Drives a repair request form: the user picks a product, purchase date, fault type, expected
 * service time and address, and may add one photo and remarks, and the choices are posted as a
 * work order. onCreateView wires the listeners and builds the time, success and fault-type pop-ups
 * at once. It then starts a background load through TWDataThread, and didProcessFinish builds the
 * product picker from that result later. Pickers, text watchers and activity results all write
 * into the shared orderQuestEntity and the bound TextViews. Submit checks those TextViews,
 * doCommit copies the entity into a JSON request, and the success pop-up then routes to order
 * query or the service list.
 */
package com.tw.lordevo.module.service.type.ui

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.androidkun.xtablayout.XTabLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.example.zhouwei.library.CustomPopWindow
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tw.lordevo.R
import com.tw.lordevo.anew.activity.service.ServiceAllActivity
import com.tw.lordevo.anew.dialog.SelectPhotoDialog
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.anew.utils.MyDateUtils
import com.tw.lordevo.anew.utils.MyStringUtils
import com.tw.lordevo.anew.utils.MyToastUtils
import com.tw.lordevo.data.TWDataInfo
import com.tw.lordevo.databinding.FragmentRepairBinding
import com.tw.lordevo.module.service.order.ui.OrderQueryActivity
import com.tw.lordevo.module.service.type.adapter.ProductAdapter
import com.tw.lordevo.module.service.type.adapter.ProductBreakDownTypeAdapter
import com.tw.lordevo.module.service.type.model.OrderQuestEntity
import com.tw.lordevo.module.service.type.model.ServiceObject
import com.tw.lordevo.module.service.type.model.WishBookDate
import com.tw.lordevo.permission.IPermissionDialog
import com.tw.lordevo.permission.OnPermission
import com.tw.lordevo.permission.Permission
import com.tw.lordevo.permission.PermissonDialog
import com.tw.lordevo.permission.XXPermissions
import com.tw.lordevo.service.TWDataThread
import com.tw.lordevo.service.TWService
import com.tw.lordevo.ui.BaseActivity
import com.tw.lordevo.ui.MyDeliverListActivity
import com.tw.lordevo.util.PreferencesUtils
import com.tw.lordevo.util.TWException
import com.tw.lordevo.utils.DateUtils
import com.tw.lordevo.utils.FileUtils
import com.tw.lordevo.utils.UriUtil
import com.tw.lordevo.view.pickview.ServiceTimePickerPopWin
import com.vondear.rxtool.RxPhotoTool

import java.util.Date

import kotlin.jvm.JvmStatic

import org.json.JSONException

/**
 * 维修类
 */

class RepairFragment : Fragment(), TWDataThread.IDataProcess {
    /**
     * Request code for the address list screen; onActivityResult matches it to read the chosen
     * ServiceObject.
     */
    private val requestAddress = 101
    /**
     * Not used for an activity result: it is the Flag passed to TWDataThread so doProcessing and
     * didProcessFinish recognise the product category load.
     */
    private val requestProduct = 103
    /**
     * Request code for the gallery picker started in showSelectPhotoDialog; onActivityResult reads
     * the picked image Uri under it.
     */
    private val requestPhoto = 105

    companion object {
        @JvmStatic
        fun newInstance() = RepairFragment()
    }

    /**
     * Set in onCreateView before any init method runs; every listener and pop-up below reads or
     * writes views through it.
     */
    internal lateinit var dataBinding: FragmentRepairBinding
    private lateinit var timePickerPopWin: ServiceTimePickerPopWin
    private lateinit var commitSuccessPopWin: CustomPopWindow
    /**
     * Assigned only when the category load finishes, so the product row checks isInitialized
     * before showing it.
     */
    internal lateinit var productPickerPopWin: CustomPopWindow
    internal lateinit var productBreakDownTypePopWin: CustomPopWindow
    /**
     * Created on first use and reused on later taps, so its click listener is attached only once.
     */
    private var selectPhotoDialog: SelectPhotoDialog? = null

    /**
     * Collects every picked value across pickers, text watchers and activity results; doCommit
     * reads it field by field when building the request.
     */
    internal val orderQuestEntity = OrderQuestEntity()
    /**
     * Sent unchanged as bas_type_setid with every request from this form.
     */
    private val bas_type_setid: String = "维修"

    /**
     * Reassigned on each showSelectDate call; the custom layout buttons refer to whichever picker
     * was built last.
     */
    internal lateinit var pvTime: TimePickerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate first, because initListener and the pop-up builders below all touch dataBinding.
        // The product picker is not built here; initData only starts its load.
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_repair, container, false)
        initListener()
        initServiceTimePickerPopWin()
        initCommitSuccessPopWin()
        initProductBreakDownTypePopWin()
        initData()
        return dataBinding.root
    }

    /**
     * Camera goes through RxPhotoTool with the activity, and the gallery goes through
     * ACTION_GET_CONTENT for any image type with requestPhoto; both results are handled in
     * onActivityResult.
     */
    internal fun showSelectPhotoDialog() {
        if (selectPhotoDialog == null) {
            selectPhotoDialog = SelectPhotoDialog(activity)
            selectPhotoDialog!!.setClickListener(object : SelectPhotoDialog.ClickListenerInterface {
                override fun doCamera() {
                    RxPhotoTool.openCameraImage(activity)
                }

                override fun doPhoto() {
                    startActivityForResult(Intent().apply {
                        type = "image/*"
                        action = Intent.ACTION_GET_CONTENT
                    }, requestPhoto)
                }
            })
        }
        selectPhotoDialog!!.show()
    }


    /**
     * Builds the full-screen fault-type list from the product_break_down_type string array;
     * picking an entry shows it in the form, stores it as fault and closes the pop-up.
     */
    private fun initProductBreakDownTypePopWin() {
        val view = View.inflate(activity, R.layout.pop_win_product_break_down_type, null)
        view.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            productBreakDownTypePopWin.dissmiss()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.rv_type)
        recyclerView.layoutManager = LinearLayoutManager(activity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        recyclerView.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
            .apply {
                // The divider colour needs a context; if the fragment has no activity yet, this
                // throws instead of drawing the divider.
                setDrawable(ColorDrawable(ContextCompat.getColor(activity?.baseContext
                    ?: throw NullPointerException(), R.color.vertical_divider)))
            })
        val adapter = ProductBreakDownTypeAdapter(R.layout.item_product_break_down_type)
        val list = this.resources.getStringArray(R.array.product_break_down_type).toList()

        adapter.setNewData(list)

        adapter.setOnItemClickListener { _, _, position ->
            dataBinding.tvProductBreakDownType.text = adapter.data[position]
            // fault holds the same string shown in the form, so the submit check on the TextView
            // and the value sent stay in step.
            orderQuestEntity.fault = adapter.data[position]
            productBreakDownTypePopWin.dissmiss()
        }
        recyclerView.adapter = adapter
        productBreakDownTypePopWin =
            CustomPopWindow.PopupWindowBuilder(BaseActivity.context)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(view)
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                .setOutsideTouchable(false)
                .create()
    }

    /**
     * Success pop-up shown by doCommit; both action buttons start another screen and finish the
     * host activity, while the close icon only dismisses the pop-up.
     */
    private fun initCommitSuccessPopWin() {
        val layout =
            layoutInflater.inflate(R.layout.pop_window_service_commit_success, null)
        layout.findViewById<TextView>(R.id.tv_left).setOnClickListener {
            activity?.startActivity(
                Intent(
                    activity,
                    OrderQueryActivity::class.java
                ).putExtra("serviceTypeIndex", 1))
            activity?.finish()
        }
        layout.findViewById<TextView>(R.id.tv_right).setOnClickListener {
            ActivityUtils.startActivity(ServiceAllActivity::class.java)
            activity?.finish()
        }
        layout.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            commitSuccessPopWin.dissmiss()
        }
        commitSuccessPopWin =
            CustomPopWindow.PopupWindowBuilder(BaseActivity.context)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(layout)
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                .setOutsideTouchable(false)
                .create()
    }

    /**
     * Runs off the main thread through TWDataThread with requestProduct as the flag; doProcessing
     * fetches the data and didProcessFinish builds the product picker.
     */
    private fun initData() {
        TWDataThread.defaultDataThread().runProcess(
            this,
            requestProduct
        )
    }

    /**
     * Builds the expected-service-time pop-up: one WishBookDate for each day in the ranges
     * returned by getDelayDay(7), plus the fixed service_time slot list.
     */
    private fun initServiceTimePickerPopWin() {
        val dateTimePicker = DateUtils().getDelayDay(7)
        val list = mutableListOf<WishBookDate>().also {
            // Each twDataInfo carries year, month and a start/end day range; getDayOfMonthFormat
            // expands it into per-day entries that hold days and week.
            dateTimePicker.forEachIndexed { i, twDataInfo ->
                DateUtils()
                    .getDayOfMonthFormat(
                        twDataInfo.getInt("year"),
                        twDataInfo.getInt("month"),
                        twDataInfo.getInt("start"),
                        twDataInfo.getInt("end")
                    )
                    .forEach { info ->
                        val wishBookDate = WishBookDate()
                        // The label uses the range's month, the day and the weekday with square
                        // brackets turned into parentheses, so a week value of "[X]" shows as
                        // "(X)".
                        wishBookDate.uiText = String.format(
                            resources.getString(R.string.text_service_time),
                            dateTimePicker[i].getInt("month"),
                            info.getString("days"),
                            info.getString("week").replace('[', '(')
                                .replace(']', ')')
                        )
                        // Machine form built from the raw strings as year-month-days, with no zero
                        // padding added here.
                        wishBookDate.formatText = twDataInfo.getString("year") + "-" +
                                twDataInfo.getString("month") + "-" +
                                info.getString("days")
                        it.add(wishBookDate)
                    }
            }
        }
        timePickerPopWin = ServiceTimePickerPopWin
            .Builder(context,
                object : ServiceTimePickerPopWin.OnDatePickedListener {
                    // Shows month followed by day and stores year and day joined by one space as
                    // wish_book_date; submit checks the form field, not this value.
                    override fun onTimePickCompleted(year: String?, month: String?, day: String?) {
                        dataBinding.tvServiceExpectTime.text = month + day
                        orderQuestEntity.wish_book_date = year + " " + day
                    }
                })
            .dayChoose(list)
            .timeChoose(
                this.resources.getStringArray(R.array.service_time).toList()
            )
            .build()
    }

    /**
     * Builds a new date-only picker on every tap, so the last chosen date is not kept between
     * openings.
     */
    private fun showSelectDate() {
        //时间选择器
        pvTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date?, v: View?) {
                val format =
                    MyDateUtils.getMyFormatTime("yyyy-MM-dd", date!!.time)
                // An empty formatted result leaves both the label and buy_date unchanged.
                if (MyStringUtils.isNotEmpty(format)) {
                    dataBinding.tvProductBuyTime.text = format
                    orderQuestEntity.buy_date = format
                }
            }
        })
            .setLayoutRes(
                R.layout.dialog_select_date,
                object : CustomListener {
                    override fun customLayout(v: View) {
                        // 自定义布局中的控件
                        val tvCancel = v.findViewById<TextView>(R.id.tvCancel)
                        val tvOK = v.findViewById<TextView>(R.id.tvOK)
                        tvCancel.setOnClickListener { pvTime.dismiss() }
                        // returnData fires onTimeSelect with the current wheel position; cancel
                        // only dismisses, so nothing is stored.
                        tvOK.setOnClickListener {
                            pvTime.dismiss()
                            pvTime.returnData()
                        }
                    }
                }).setType(booleanArrayOf(true, true, true, false, false, false))
            .build()


        pvTime.show()
    }

    /**
     * list holds the parent categories from the server. Each becomes a tab named by parent_name,
     * and when that tab is selected its category_list fills the horizontal product row.
     */
    private fun initProductPickerPopWin(list: MutableList<TWDataInfo>) {
        val dataList = mutableListOf<String>()
        list.forEach {
            if (it is TWDataInfo) {
                dataList.add(it.getString("parent_name"))
            }
        }
        val layout = layoutInflater.inflate(R.layout.pop_window_service_select_product, null)
        with(layout.findViewById<RecyclerView>(R.id.rv_product)) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
        val adapter = ProductAdapter(R.layout.item_service_product_pop_window)
        // Picking a product shows its name, copies that text into category and closes the pop-up.
        adapter.setOnItemClickListener { adapter, view, position ->
            dataBinding.tvProduct.text =
                (adapter.data[position] as TWDataInfo).getString("name")
            orderQuestEntity.category = dataBinding.tvProduct.text.toString()
            productPickerPopWin.dissmiss()
        }
        layout.findViewById<RecyclerView>(R.id.rv_product).adapter = adapter

        layout.findViewById<XTabLayout>(R.id.tabLayout).apply {
            addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
                // The tab position indexes straight into list, so tab order must match list order;
                // the cast expects category_list to hold TWDataInfo items.
                override fun onTabSelected(p0: XTabLayout.Tab?) {
                    layout.findViewById<RecyclerView>(R.id.rv_product).also {
                        (it.adapter as ProductAdapter).setNewData(
                            list[p0!!.position]["category_list"] as MutableList<TWDataInfo>
                        )
                    }
                }

                override fun onTabReselected(p0: XTabLayout.Tab?) {
                }

                override fun onTabUnselected(p0: XTabLayout.Tab?) {
                }
            })
            // Adds one tab per parent name in list order, which keeps tab positions aligned with
            // list for onTabSelected.
            dataList.forEach {
                addTab(newTab().setText(it))
            }
        }


        layout.findViewById<TextView>(R.id.tv_close).setOnClickListener {
            productPickerPopWin.dissmiss()
        }
        productPickerPopWin =
            CustomPopWindow.PopupWindowBuilder(BaseActivity.context)
                .size(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(layout)
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                .setOutsideTouchable(false)
                .create()
    }

    /**
     * Wires every form control. Pop-ups are only looked up at click time, so this can run before
     * they are built.
     */
    private fun initListener() {
        RxTextView.textChanges(dataBinding.editRemarks)
            .subscribe {
                // The counter shows the current remark length; doCommit reads the remark itself
                // straight from the EditText.
                dataBinding.tvWords.text = String.format(
                    resources.getString(R.string.editText_service_remarks_words),
                    dataBinding.editRemarks.text?.length
                )
            }
        RxTextView.textChanges(dataBinding.etProductBreakDownDescription)
            .subscribe {
                // Unlike remarks, the fault description is copied into the entity on every change.
                orderQuestEntity.fault_description = it.toString()
            }
        dataBinding.llProduct.setOnClickListener {
            // Until the category load finishes, a tap here does nothing.
            if (this::productPickerPopWin.isInitialized)
                showPopWin(productPickerPopWin)
        }
        dataBinding.llBuyTime.setOnClickListener {
            showSelectDate()
        }
        dataBinding.llExpectServiceTime.setOnClickListener {
            showServiceTimePopWin()
        }
        dataBinding.llAddress.setOnClickListener {
            // Opens the address list with type "2" and requestAddress; the chosen address comes
            // back through onActivityResult.
            activity?.startActivityForResult(
                Intent(activity, MyDeliverListActivity::class.java)
                    .putExtra("type", "2"),
                requestAddress)
        }

        // Checks product, purchase date, fault type, service time and address in that order and
        // toasts the first missing one; photo, remarks and fault description are optional. The
        // checks read the TextViews, not orderQuestEntity.
        dataBinding.btnSubmit.setOnClickListener {
            if (MyStringUtils.isEmpty(dataBinding.tvProduct.text.toString())) {
                MyToastUtils.showToastView("请选择产品类型")
                return@setOnClickListener
            }
            if (MyStringUtils.isEmpty(dataBinding.tvProductBuyTime.text.toString())) {
                MyToastUtils.showToastView("请选择购机时间")
                return@setOnClickListener
            }
            if (MyStringUtils.isEmpty(dataBinding.tvProductBreakDownType.text.toString())) {
                MyToastUtils.showToastView("请选择故障类型")
                return@setOnClickListener
            }
            if (MyStringUtils.isEmpty(dataBinding.tvServiceExpectTime.text.toString())) {
                MyToastUtils.showToastView("请选择期望服务时间")
                return@setOnClickListener
            }
            if (MyStringUtils.isEmpty(dataBinding.tvServiceAddress.text.toString())) {
                MyToastUtils.showToastView("请选择服务地址")
                return@setOnClickListener
            }
            doCommit()
        }
        dataBinding.llBreakDownType.setOnClickListener {
            // Built at once in onCreateView, so no init check is needed.
            showPopWin(productBreakDownTypePopWin)
        }
        dataBinding.rlUploadPicture.setOnClickListener {
            // Once permission has been granted here, the stored flag skips both the explanation
            // dialog and the runtime request.
            val sharePreBoolean = PreferencesUtils.getSharePreBoolean(
                this.activity, "allowed_repair_permission")
            if (sharePreBoolean) {//用户已经同意授权
                showSelectPhotoDialog()
            } else {
                val permissonDialog = PermissonDialog(this.activity, R.style.myDialogGroup,
                    "请求访问相册、拍照等权限等\n用于上传图片到后台系统进行查看以便处理维修事宜",
                    "知道了", object : IPermissionDialog {
                        override fun callBack(cxt: PermissonDialog) {
                            cxt.dismiss()
                            // Requests the camera and storage group only after the explanation
                            // dialog is acknowledged.
                            XXPermissions.with(activity)
                                .constantRequest()
                                .permission(
                                    *Permission.Group.CAMERA_STORAGE)
                                .request(object : OnPermission {
                                    override fun hasPermission(
                                        granted: MutableList<String>, isAll: Boolean) {
                                        // The flag is stored first, then the photo dialog opens.
                                        PreferencesUtils.putSharePre(
                                            activity, "allowed_repair_permission", true)
                                        showSelectPhotoDialog()
                                    }

                                    override fun noPermission(denied: MutableList<String>,
                                                              quick: Boolean) {
                                        //不同意授权
                                        XXPermissions.gotoPermissionSettings(activity)
                                        // On denial, the app settings page opens and a long toast
                                        // explains why the permissions are needed.
                                        ToastUtils.showLong("请求访问相册、拍照等权限，以便提供反馈信息")
                                    }
                                })
                        }
                    })
                permissonDialog.show()
            }
        }
    }

    /**
     * Shows the loading indicator, fills the shared JSON from EasyHttpWrapper with the form values
     * and posts it as a work order; loading is hidden on both success and error.
     */
    private fun doCommit() {
        (activity as BaseActivity).showLoading()
        val commonJSON = EasyHttpWrapper.getInstance().commonJSON
        // A JSONException is only printed; the request is still sent with whatever fields were set
        // before it.
        try {
            commonJSON.put("bas_type_setid", bas_type_setid)
            commonJSON.put("buy_date", orderQuestEntity.buy_date)
            commonJSON.put("category", orderQuestEntity.category)
            // Remarks come from the EditText itself; the other fields come from orderQuestEntity.
            commonJSON.put("out_remark", dataBinding.editRemarks.text.toString())
            commonJSON.put("user_address", orderQuestEntity.user_address)
            commonJSON.put("user_city", orderQuestEntity.user_city)
            commonJSON.put("user_county", orderQuestEntity.user_county)
            commonJSON.put("user_province", orderQuestEntity.user_province)
            commonJSON.put("wish_book_date", orderQuestEntity.wish_book_date)
            commonJSON.put("user_name", orderQuestEntity.name)
            commonJSON.put("phone", orderQuestEntity.phone)
            commonJSON.put("areaid", orderQuestEntity.areaid)
            commonJSON.put("service_img", orderQuestEntity.service_img)
            commonJSON.put("fault", orderQuestEntity.fault)
            commonJSON.put("fault_description", orderQuestEntity.fault_description)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EasyHttpWrapper.getInstance().workOrder(commonJSON, object : OnRequestListener<Int> {
            override fun onSuccess(integer: Int) {
                (activity as? BaseActivity)?.hideLoading()
                // Only a result of 2 while the fragment is still attached opens the success
                // pop-up; any other value just ends the loading state.
                if (integer == 2 && activity != null) {
                    showPopWin(commitSuccessPopWin)
                }
            }

            // Errors only clear the loading indicator; nothing is shown to the user here.
            override fun onError(code: Int, message: String) {
                (activity as? BaseActivity)?.hideLoading()
            }
        })
    }



    /**
     * Handles only RESULT_OK results; cancelled pickers leave the form as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestAddress) {
                val extras = data?.extras
                // The address screen returns a ServiceObject under cpc_str; any other value there
                // is ignored.
                if (extras?.get("cpc_str") != null && extras.get("cpc_str") is ServiceObject) {
                    val serviceObject = extras.get("cpc_str") as ServiceObject
                    orderQuestEntity.user_city = serviceObject.city
                    orderQuestEntity.user_province = serviceObject.province
                    orderQuestEntity.user_county = serviceObject.county
                    orderQuestEntity.user_address = serviceObject.objectAddress
                    orderQuestEntity.name = serviceObject.name
                    orderQuestEntity.phone = serviceObject.phone
                    orderQuestEntity.areaid = serviceObject.areaid

                    // The label combines name and phone, area and street address through the
                    // service_address format.
                    dataBinding.tvServiceAddress.text = String.format(
                        resources.getString(R.string.service_address),
                        serviceObject.objectNameAndTel,
                        serviceObject.objectArea,
                        serviceObject.objectAddress
                    )
                }
            } else if (requestCode == 5001) {
                //拍照后选取照片
                val filePath = UriUtil.getFileAbsolutePath(activity, RxPhotoTool.imageUriFromCamera)
                // This branch reads the file behind RxPhotoTool.imageUriFromCamera, not data. The
                // preview takes the upload area's current size before the image is loaded.
                dataBinding.ivPicture.layoutParams.width = dataBinding.rlUploadPicture.width
                dataBinding.ivPicture.layoutParams.height = dataBinding.rlUploadPicture.height
                // Copies the file into private storage and decodes that copy.
                val bitmap =
                    BitmapFactory.decodeFile(
                        FileUtils.saveFileToPrivateDirectory(activity, filePath))

                // Only one picture is kept: the Base64 text replaces any earlier service_img.
                val base64Code = FileUtils.encodeImageWithBase64(bitmap)
                orderQuestEntity.service_img = base64Code
                Glide.with(this).load(bitmap)
                    .centerCrop().into(dataBinding.ivPicture)
            } else if (requestCode == requestPhoto) {
                //相册选择照片
                val filePath = UriUtil.getFileAbsolutePath(activity, data?.data)

                // Resolves the picked Uri from data to a file path, then follows the same copy,
                // decode, encode and preview steps as the camera branch.
                dataBinding.ivPicture.layoutParams.width = dataBinding.rlUploadPicture.width
                dataBinding.ivPicture.layoutParams.height = dataBinding.rlUploadPicture.height
                val bitmap =
                    BitmapFactory.decodeFile(FileUtils.saveFileToPrivateDirectory(
                        activity, filePath))
                val base64Code = FileUtils.encodeImageWithBase64(bitmap)
                orderQuestEntity.service_img = base64Code
                Glide.with(this).load(bitmap)
                    .centerCrop().into(dataBinding.ivPicture)

            }
        }
    }

    /**
     * Anchors any of the pop-ups at the bottom of the host window's decor view.
     */
    private fun showPopWin(popWin: CustomPopWindow) {
        popWin.showAtLocation(this.activity?.window?.decorView, Gravity.BOTTOM, 0, 0)
    }

    private fun showServiceTimePopWin() {
        timePickerPopWin.showPopWin(activity)
    }

    /**
     * Nothing runs before the load starts.
     */
    override fun didProcessBegin(p0: TWDataThread.ProcessParams?) {

    }

    /**
     * Runs on the data thread. For requestProduct it fetches the repair categories (is_repair = 1)
     * and stores the response in p0.Obj for didProcessFinish; every path returns TWException(1).
     */
    override fun doProcessing(p0: TWDataThread.ProcessParams?): TWException {
        when (p0?.Flag) {
            requestProduct -> {
                p0.Obj = TWService.getInstance(null)
                    .getData("/m/member/aferSale/category.jhtml", TWDataInfo().apply {
                        put("is_repair", 1)
                    })
                return TWException(1)
            }
        }
        return TWException(1)
    }

    override fun didProcessFinish(p0: TWDataThread.ProcessParams?, p1: TWException?) {
        // When the load is back, the list field of the response builds the product picker if it is
        // present; a missing list leaves the product row inactive.
        when (p0?.Flag) {
            requestProduct -> {
                TWDataInfo().apply {
                    (p0.Obj as? TWDataInfo)?.get("list").also {
                        if (it != null)
                            initProductPickerPopWin(it as MutableList<TWDataInfo>)
                    }
                }
            }
        }
    }
}

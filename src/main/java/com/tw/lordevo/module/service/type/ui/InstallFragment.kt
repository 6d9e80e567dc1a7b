/*
 * Collects an installation service request: product category, purchase date, desired service slot,
 * address and remarks, then posts it as a work order. newInstance may prefill the category and
 * purchase date into both the screen and the shared orderQuestEntity. onCreateView wires the
 * listeners, builds the service-time and success popups, then starts a background category fetch
 * through TWDataThread; didProcessFinish uses that result to build the category picker. Each
 * picker writes a label in dataBinding and a field of orderQuestEntity. The submit button checks
 * the labels, but doCommit sends the entity fields.
 */
package com.tw.lordevo.module.service.type.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidkun.xtablayout.XTabLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.ActivityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.jakewharton.rxbinding2.widget.RxTextView
import com.tw.lordevo.R
import com.tw.lordevo.anew.activity.service.ServiceAllActivity
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.anew.utils.MyDateUtils
import com.tw.lordevo.anew.utils.MyStringUtils
import com.tw.lordevo.anew.utils.MyToastUtils
import com.tw.lordevo.data.TWDataInfo
import com.tw.lordevo.databinding.FragmentInstallBinding
import com.tw.lordevo.module.service.order.ui.OrderQueryActivity
import com.tw.lordevo.module.service.type.adapter.ProductAdapter
import com.tw.lordevo.module.service.type.model.OrderQuestEntity
import com.tw.lordevo.module.service.type.model.ServiceObject
import com.tw.lordevo.module.service.type.model.WishBookDate
import com.tw.lordevo.service.TWDataThread
import com.tw.lordevo.service.TWService
import com.tw.lordevo.ui.BaseActivity
import com.tw.lordevo.ui.MyDeliverListActivity
import com.tw.lordevo.util.TWException
import com.tw.lordevo.utils.DateUtils
import com.tw.lordevo.view.pickview.ServiceTimePickerPopWin
import io.reactivex.functions.Consumer
import java.util.Date
import org.json.JSONException

/**
 * 安装
 */
class InstallFragment : Fragment(), TWDataThread.IDataProcess {
    /**
     * Assigned in onCreateView; every other method reads it, so none of them may run before the
     * layout is inflated.
     */
    private lateinit var dataBinding: FragmentInstallBinding
    /**
     * Request code for the address list activity, matched in onActivityResult.
     */
    private val requestAddress = 101
    /**
     * Flag passed to TWDataThread; doProcessing and didProcessFinish both switch on it to pick the
     * category fetch.
     */
    private val requestProduct = 103
    private lateinit var timePickerPopWin: ServiceTimePickerPopWin
    private lateinit var productPickerPopWin: CustomPopWindow
    /**
     * Single mutable request that the pickers and the address result fill in piece by piece and
     * that doCommit reads when it builds the body.
     */
    private val orderQuestEntity = OrderQuestEntity()
    /**
     * Built in onCreateView, so it exists before any submit can succeed.
     */
    private lateinit var commitSuccessPopWin: CustomPopWindow

    //商品类别
    private var category: String? = null

    //购买时间
    private var orderDate: String? = null
    /**
     * Sent unchanged as bas_type_setid in every order body from this fragment.
     */
    private val bas_type_setid = "安装"

    companion object {
        @JvmStatic
        fun newInstance(category: String?, orderDate: String?): InstallFragment {

            // The values go straight into fields rather than into the arguments bundle, so they
            // live only on this instance.
            val fragment = InstallFragment()
            fragment.category = category
            fragment.orderDate = orderDate

            // The request entity is prefilled with each value that is given.
            if (category != null) {
                fragment.orderQuestEntity.category = category
            }
            if (orderDate != null) {
                fragment.orderQuestEntity.buy_date = orderDate
            }

            return fragment
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_install, container, false)
        // initListener must run before initData: setOnClickListener marks a row clickable, and
        // initData then switches prefilled rows back to non-clickable.
        initListener()
        initServiceTimePickerPopWin()
        initCommitSuccessPopWin()
        // Runs last; its fetch completes asynchronously, so the product picker is built some time
        // after the view is returned.
        initData()
        return dataBinding.root
    }

    /**
     * 初始化提交订单成功的popWin
     */
    private fun initCommitSuccessPopWin() {
        // Inflated with a null parent, so the popup builder below sets its size explicitly.
        val contentView = layoutInflater.inflate(R.layout.pop_window_service_commit_success, null)
        val tv_left = contentView.findViewById<TextView>(R.id.tv_left)
        tv_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //去订单加载
                val activity = activity
                if (activity != null) {
                    // Opens the order query screen at serviceTypeIndex 0, then finishes the host
                    // activity.
                    activity.startActivity(Intent(activity, OrderQueryActivity::class.java).putExtra("serviceTypeIndex", 0))
                }
                activity?.finish()
            }
        })
        val tv_right = contentView.findViewById<TextView>(R.id.tv_right)
        tv_right.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //回到全部服务
                ActivityUtils.startActivity(ServiceAllActivity::class.java)
                // Launches the all-services screen through ActivityUtils and closes the host.
                activity?.finish()
            }
        })
        val iv_close = contentView.findViewById<ImageView>(R.id.iv_close)
        iv_close.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                commitSuccessPopWin.dissmiss()
            }
        })
        // Full-screen popup built on BaseActivity.context; outside touches do not dismiss it, so
        // only the close icon or the two buttons leave it.
        val mPopWindow = CustomPopWindow.PopupWindowBuilder(BaseActivity.context)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(contentView)
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                .setOutsideTouchable(false).create()
        commitSuccessPopWin = mPopWindow
    }

    /**
     * 请求服务类型查询接口，选择商品类别
     */
    private fun initData() {
        if (category != null) {
            // A prefilled category locks the row, so the user cannot change it.
            dataBinding.llProduct.isClickable = false
            dataBinding.tvProduct.text = category
        }
        if (orderDate != null) {
            // A prefilled purchase date locks its row the same way.
            dataBinding.llBuyTime.isClickable = false
            dataBinding.tvProductBuyTime.text = orderDate
        }
        // Starts the background fetch; until didProcessFinish runs, showSelectProductWindow has
        // nothing to show.
        TWDataThread.defaultDataThread().runProcess(this, requestProduct)
    }

    /**
     * 初始化服务时间的popWin
     */
    private fun initServiceTimePickerPopWin() {
        //初始化时间选择器的数据源
        val dateList = DateUtils().getDelayDay(7)
        val nameList = ArrayList<WishBookDate>()
        for (i in dateList!!.indices) {
            val name = DateUtils().getDayOfMonthFormat(dateList[i].getInt("year"), dateList[i]
                    .getInt("month"), dateList[i].getInt("start"), dateList[i].getInt("end"))

            for (j in name!!.indices) {
                val wishBookDate = WishBookDate()
                // The display text fills R.string.text_service_time with month, day and weekday.
                // Square brackets in the weekday are turned into parentheses.
                wishBookDate.uiText = String.format(resources.getString(R.string.text_service_time),
                        dateList[i].getInt("month"),
                        name[j].getString("days"),
                        name[j].getString("week").replace('[', '(').replace(']', ')') as String
                )
                // Joins year, month and day with hyphens exactly as stored, with no zero padding
                // added here; this form is what reaches wish_book_date.
                wishBookDate.formatText = dateList[i].getString("year") + "-" + dateList[i].getString("month") + "-" + name[j].getString("days")

                nameList.add(wishBookDate)
            }
        }
        val builder = ServiceTimePickerPopWin.Builder(context, object : ServiceTimePickerPopWin.OnDatePickedListener {
            override fun onTimePickCompleted(wishBookDate: String?, selectDay: String?, timeSlot: String?) {
                //选择的服务时间
                dataBinding.tvServiceExpectTime.text = selectDay + timeSlot
                orderQuestEntity.wish_book_date = "$wishBookDate $timeSlot"
            }
        })
        val timeList = resources.getStringArray(R.array.service_time)
        // Days come from nameList and slots from R.array.service_time; the picker is built once
        // per view.
        timePickerPopWin = builder.dayChoose(nameList as List<WishBookDate>?).timeChoose(timeList.toList()).build()
    }

    /**
     * 选择购买日期
     */
    lateinit var pvTime: TimePickerView
    private fun showSelectDate() {
        // A new picker is built on every tap, and pvTime always holds the latest one.
        pvTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            //选中事件回调
            override fun onTimeSelect(date: Date, v: View) {
                val milliseconds = date.time
                // The date is formatted as yyyy-MM-dd; the label and entity change only when the
                // result is non-empty.
                val bookTime = MyDateUtils.getMyFormatTime("yyyy-MM-dd", milliseconds)
                if (MyStringUtils.isNotEmpty(bookTime)) {
                    dataBinding.tvProductBuyTime.text = bookTime
                    orderQuestEntity.buy_date = bookTime
                }
            }
        }).setLayoutRes(R.layout.dialog_select_date) {
            // The custom layout replaces the default buttons. OK dismisses and then calls
            // returnData, which fires onTimeSelect with the chosen date; Cancel only dismisses.
            val tvCancel = it.findViewById<TextView>(R.id.tvCancel)
            val tvOK = it.findViewById<TextView>(R.id.tvOK)

            tvCancel.setOnClickListener {
                pvTime.dismiss()
            }
            tvOK.setOnClickListener {
                pvTime.dismiss()
                pvTime.returnData()
            }
        }
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .build()
        pvTime.show()
    }

    /**
     * 初始化选择商品类别的popWin
     */
    private fun initProductPickerPopWin(products: MutableList<TWDataInfo>) {
        //tab类别
        val productType = ArrayList<String>()
        //解析数据源
        for (item in products) {
            // Each top-level entry adds its parent_name in list order, so a tab's position is also
            // its index into products.
            if (item is TWDataInfo) {
                val name = item.getString("parent_name")
                productType.add(name)
            }
        }

        val contentView = layoutInflater.inflate(R.layout.pop_window_service_select_product, null)
        //商品类别recyclerView
        val mRecyclerView: RecyclerView = contentView.findViewById(R.id.rv_product)
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        // The adapter starts empty and is filled only when a tab is selected.
        val mAdapter: ProductAdapter = ProductAdapter(R.layout.item_service_product_pop_window)
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                //当前商品类型
                val item = adapter.data[position] as TWDataInfo
                dataBinding.tvProduct.text = item.getString("name")
                // The category is read back from the label just set, so it equals the chosen
                // item's name.
                orderQuestEntity.category = dataBinding.tvProduct.text.toString()
                productPickerPopWin.dissmiss()
            }
        })
        mRecyclerView.adapter = mAdapter

        //商品类型tabLayout
        val tabLayout: XTabLayout = contentView.findViewById(R.id.tabLayout)
        tabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: XTabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {

            }

            override fun onTabSelected(tab: XTabLayout.Tab?) {
                val recyclerView: RecyclerView = contentView.findViewById(R.id.rv_product)
                val mAdapter: ProductAdapter = recyclerView.adapter as ProductAdapter
                // The tab position indexes products; that parent's category_list replaces the
                // adapter data.
                mAdapter.setNewData(products[tab!!.position].get("category_list") as MutableList<TWDataInfo>)
            }
        })

        for (item in productType) {
            tabLayout.addTab(tabLayout.newTab().setText(item))
        }

        val tv_close: TextView = contentView.findViewById(R.id.tv_close)
        tv_close.setOnClickListener {
            productPickerPopWin.dissmiss()
        }

        // Same full-screen, non-outside-dismissable setup as the success popup.
        val mPopWindow: CustomPopWindow = CustomPopWindow.PopupWindowBuilder(BaseActivity.context)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setView(contentView)
                .setAnimationStyle(R.style.Animation_Design_BottomSheetDialog)
                .setOutsideTouchable(false)
                .create()
        productPickerPopWin = mPopWindow

    }

    /**
     * 各种监听
     */
    private fun initListener() {
        //监听备注，更新字数
        RxTextView.textChanges(dataBinding.editRemarks as TextView)
                .subscribe(object : Consumer<CharSequence> {
                    override fun accept(t: CharSequence?) {
                        dataBinding.tvWords.text = String.format(resources.getString(R.string.editText_service_remarks_words),
                                dataBinding.editRemarks.text?.length)
                    }
                })

        dataBinding.llProduct.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSelectProductWindow()
            }
        })

        dataBinding.llBuyTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showSelectDate()
            }
        })

        dataBinding.llExpectServiceTime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showServiceTimePopWin()
            }
        })

        dataBinding.llAddress.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Launched from the host activity with type "2"; a result carrying requestAddress
                // is handled in onActivityResult.
                activity?.startActivityForResult(Intent(activity, MyDeliverListActivity::class.java).putExtra("type", "2"), requestAddress)
            }
        })

        dataBinding.btnSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in screen order and stop at the first empty label with a toast.
                // Labels prefilled by initData pass these checks.
                if (MyStringUtils.isEmpty(dataBinding.tvProduct.text.toString())) {
                    MyToastUtils.showToastView("请选择产品类型")
                    return
                }
                if (MyStringUtils.isEmpty(dataBinding.tvProductBuyTime.text.toString())) {
                    MyToastUtils.showToastView("请选择购机时间")
                    return
                }
                if (MyStringUtils.isEmpty(dataBinding.tvServiceExpectTime.text.toString())) {
                    MyToastUtils.showToastView("请选择期望服务时间")
                    return
                }
                if (MyStringUtils.isEmpty(dataBinding.tvServiceAddress.text.toString())) {
                    MyToastUtils.showToastView("请选择服务地址")
                    return
                }
                doCommit()
            }
        })
    }

    /**
     * 提交订单
     */
    private fun doCommit() {
        (activity as BaseActivity).showLoading()
        // Starts from the shared common JSON and adds the order fields. A JSONException is only
        // printed, and the request still goes out with whatever was put.
        val body = EasyHttpWrapper.getInstance().commonJSON
        try {
            body.put("bas_type_setid", bas_type_setid)
            body.put("buy_date", orderQuestEntity.buy_date)
            body.put("category", orderQuestEntity.category)
            body.put("out_remark", dataBinding.editRemarks.text.toString())
            body.put("user_address", orderQuestEntity.user_address)
            body.put("user_city", orderQuestEntity.user_city)
            body.put("user_county", orderQuestEntity.user_county)
            body.put("user_province", orderQuestEntity.user_province)
            body.put("wish_book_date", orderQuestEntity.wish_book_date)

            // Contact name, phone and areaid come only from the address result.
            body.put("user_name", orderQuestEntity.name)
            body.put("phone", orderQuestEntity.phone)
            body.put("areaid", orderQuestEntity.areaid)

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EasyHttpWrapper.getInstance().workOrder(body, object : OnRequestListener<Int> {
            override fun onSuccess(integer: Int) {
                (activity as? BaseActivity)?.hideLoading()
                // Only a result of 2 shows the success popup, and only while the fragment still
                // has an activity; other values just hide the loading view.
                if (integer == 2 && activity != null) {
                    showCommitSuccessPopWin()
                }
            }

            // Errors only hide the loading view, so the form stays as filled.
            override fun onError(code: Int, message: String) {
                (activity as? BaseActivity)?.hideLoading()
            }

        })
    }


    /**
     * 选着地址后的返回Result
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestAddress == requestCode && resultCode == Activity.RESULT_OK) {
            // The cpc_str extra must be a ServiceObject; anything else leaves the entity and label
            // unchanged.
            val serviceObject = data?.extras?.get("cpc_str")
            if (serviceObject is ServiceObject) {
                orderQuestEntity.user_city = serviceObject.city
                orderQuestEntity.user_province = serviceObject.province
                orderQuestEntity.user_county = serviceObject.county
                orderQuestEntity.user_address = serviceObject.objectAddress
                orderQuestEntity.name = serviceObject.name
                orderQuestEntity.phone = serviceObject.phone
                orderQuestEntity.areaid = serviceObject.areaid
                // The label fills R.string.service_address with name and phone, area and street
                // address; its non-empty text is what the submit check looks at.
                dataBinding.tvServiceAddress.text = String.format(
                        resources.getString(R.string.service_address),
                        serviceObject.objectNameAndTel,
                        serviceObject.objectArea,
                        serviceObject.objectAddress)
            }
        }
    }

    /**
     * 展示ProductPickerPopWindow
     */
    private fun showSelectProductWindow() {
        // The picker exists only after the category fetch has finished, so earlier taps do
        // nothing.
        if (this::productPickerPopWin.isInitialized) {
            productPickerPopWin.showAtLocation(activity?.window?.decorView, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun showCommitSuccessPopWin() {
        // Anchored to the bottom of the host's decor view.
        commitSuccessPopWin.showAtLocation(activity?.window?.decorView, Gravity.BOTTOM, 0, 0)
    }


    /**
     * 展示服务时间pop
     */
    private fun showServiceTimePopWin() {
        // Passes the host activity, which may be null once the fragment is detached.
        timePickerPopWin.showPopWin(activity)
    }

    /**
     * 请求服务类型查询接口，选择商品类别
     */
    override fun doProcessing(processParams: TWDataThread.ProcessParams?): TWException {
        // Runs on the data thread. For requestProduct it fetches categories with is_repair 0 and
        // leaves the reply in processParams.Obj for didProcessFinish. The return value is
        // TWException(1) on every path.
        if (processParams?.Flag != null) {
            when (processParams.Flag) {
                requestProduct -> {
                    val info = TWDataInfo()
                    val service = TWService.getInstance(null)
                    processParams.Obj = service.getData("/m/member/aferSale/category.jhtml", info.apply { put("is_repair", 0) })
                }
            }
        }
        return TWException(1)
    }

    override fun didProcessBegin(processParams: TWDataThread.ProcessParams?) {

    }


    /**
     * The TWException is not checked. The picker is built only when Obj is a TWDataInfo with a
     * non-null list, which is cast to a list of TWDataInfo; otherwise the category row stays
     * inert.
     */
    override fun didProcessFinish(processParams: TWDataThread.ProcessParams?, twException: TWException?) {
        if (processParams?.Flag != null) {
            when (processParams.Flag) {
                requestProduct -> {
                    val info = TWDataInfo()
                    val categoryReply = processParams.Obj
                    if (categoryReply != null && categoryReply is TWDataInfo) {
                        val data = categoryReply.get("list")
                        if (data != null) {
                            initProductPickerPopWin(data as MutableList<TWDataInfo>)
                        }
                    }
                }
            }
        }
    }


}

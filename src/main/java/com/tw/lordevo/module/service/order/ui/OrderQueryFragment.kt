/*
 * Lists the work orders for one service type. newInstance stores the type in the fragment's
 * arguments, and onCreate reads it back, so it survives re-creation. onCreateView sets up the list
 * with an empty view and starts getOrders. getOrders shows the host's loading indicator, sends the
 * common JSON body with bas_type_setid set, and on a reply hides the indicator and gives the
 * returned list to the adapter; an error only hides the indicator.
 */
package com.tw.lordevo.module.service.order.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.databinding.FragmentOrderQueryBinding
import com.tw.lordevo.databinding.ViewEmptyBinding
import com.tw.lordevo.module.service.order.adapter.OrderQueryAdapter
import com.tw.lordevo.module.service.order.model.OrderResponse
import com.tw.lordevo.ui.BaseActivity
import org.json.JSONException

/**
 * The argument key shared by newInstance and onCreate.
 */
private const val SERVICE_TYPE = "serviceType"

/**
 * 工单查询：serviceType（"安装" 或 "维修"）的工单列表，状态跟踪接口 documentStatus
 */
class OrderQueryFragment : Fragment() {
    private lateinit var dataBinding: FragmentOrderQueryBinding
    private lateinit var mAdapter: OrderQueryAdapter

    /**
     * Sent as bas_type_setid, the same key the booking (InstallFragment/RepairFragment) uses.
     */
    private var serviceType: String? = null

    companion object {
        @JvmStatic
        fun newInstance(serviceType: String?): OrderQueryFragment {
            val fragment = OrderQueryFragment()
            // The field covers any use before onCreate; after re-creation it starts null again,
            // and onCreate restores it from the arguments.
            fragment.serviceType = serviceType
            fragment.arguments = Bundle().apply { putString(SERVICE_TYPE, serviceType) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serviceType = arguments?.getString(SERVICE_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_query, container, false)
        dataBinding.rvOrder.layoutManager = LinearLayoutManager(context)
        // serviceType is read here, and onCreate has already set it because onCreate runs before
        // onCreateView.
        mAdapter = OrderQueryAdapter(R.layout.item_order_query, serviceType)
        val emptyView = View.inflate(context, R.layout.view_empty, null)
        // If bind returns null, the ?. chain skips the text and the layout's own message stays.
        DataBindingUtil.bind<ViewEmptyBinding>(emptyView)?.tvMessage?.text = "暂无工单"
        mAdapter.setEmptyView(emptyView)
        dataBinding.rvOrder.adapter = mAdapter
        // The request starts each time the view is created, so returning from the back stack loads
        // the list again.
        getOrders()
        return dataBinding.root
    }

    private fun getOrders() {
        (activity as BaseActivity).showLoading()
        val body = EasyHttpWrapper.getInstance().commonJSON
        try {
            // In org.json, putting a null value removes the key, so a null serviceType sends the
            // request without a type.
            body.put("bas_type_setid", serviceType)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        EasyHttpWrapper.getInstance().documentStatus(body, object : OnRequestListener<OrderResponse> {
            override fun onSuccess(t: OrderResponse?) {
                (activity as? BaseActivity)?.hideLoading()
                // A null reply leaves the list, or its empty view, as it was.
                if (t != null) {
                    // Replaces the whole list instead of appending to it.
                    mAdapter.setNewData(t.datas)
                }
            }

            override fun onError(code: Int, error: String?) {
                (activity as? BaseActivity)?.hideLoading()
            }
        })
    }
}

/*
 * Shows a paged list of users linked to the user in tagid, either followers or followed users as
 * chosen by type, and lets the viewer follow or unfollow each one from its row. newInstance stores
 * both values in the arguments, and onCreate reads them back before any view exists. initData sets
 * the title, wires the list, the row clicks and load-more, then asks for page 1. requestData sends
 * tagid, type, page size and pagenumber: page 1 replaces the adapter data and later pages append
 * to it. Tapping a row pushes a CommunityCenterFragment for that member onto the back stack in the
 * fragment_search container.
 */
package com.tw.lordevo.module.discover.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.tw.lordevo.Constants
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.databinding.FragmentCommunityCenterAttentionBinding
import com.tw.lordevo.fragment.BaseFragment
import com.tw.lordevo.module.discover.adapter.AttentionAdapter
import com.tw.lordevo.net.model.AttentionModel
import com.tw.lordevo.net.response.NewAttentionResponse
import com.tw.lordevo.service.TWService

/**
 * Bundle keys written by newInstance and read in onCreate; both sides must use the same key for a
 * value to come back.
 */
private const val TAG_ID = "tagid"
private const val TYPE = "type"

class CommunityCenterAttentionFragment : BaseFragment() {
    private var tagid: String? = null
    private var type: String? = null
    /**
     * Page last asked for. It starts at 1, load-more raises it, and a failed later page lowers it
     * again.
     */
    private var pagenumber = 1
    private lateinit var dataBinding: FragmentCommunityCenterAttentionBinding

    companion object {
        @JvmStatic
        fun newInstance(tagid: String,type:String) =
            CommunityCenterAttentionFragment().apply {
                arguments = Bundle().apply {
                    putString(TAG_ID, tagid)
                    putString(TYPE, type)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tagid = it.getString(TAG_ID)
            type = it.getString(TYPE)
        }
    }

    override fun initViews(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_community_center_attention,
            container,
            false
        )
        setStatusBar(dataBinding.stateView)
        return dataBinding.root
    }

    override fun initData() {
        dataBinding.ivClose.setOnClickListener{
            activity?.supportFragmentManager?.popBackStack()
        }
        // Only load-more is enabled, so pagenumber is never reset to 1 after the first load from
        // initData.
        dataBinding.refresh.setEnableRefresh(false)
        dataBinding.refresh.setOnLoadMoreListener {
            pagenumber += 1
            requestData()
        }

        // type "1" lists followers, type "2" lists followed users
        if (tagid == TWService.getInstance().config.curUserId) {
            // This branch runs when tagid equals the current user id, so the own-list titles are
            // used; a type other than "1" or "2" keeps the layout's own title text.
            if (type == "1") {
                dataBinding.tvTitle.text = "粉丝"
            } else if (type == "2") {
                dataBinding.tvTitle.text = "关注的人"
            }
        } else {
            if (type == "1") {
                dataBinding.tvTitle.text = "TA的粉丝"
            } else if (type == "2") {
                dataBinding.tvTitle.text = "TA关注的人"
            }
        }

        val rv = dataBinding.rvList
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.VERTICAL, false)
        val attentionAdapter = AttentionAdapter(R.layout.item_community_attention)
        // The follow toggle sends the row's memberId as followerid. On success the returned
        // followers value replaces the row's value and only that row is redrawn; a null result or
        // an error leaves the row as it was.
        attentionAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.fl_attention) {

                EasyHttpWrapper.getInstance().commonJSON.apply {
                        put("followerid", attentionAdapter.data[position].memberId)
                    }.run {
                        EasyHttpWrapper.getInstance().doCommunityFollowKt(
                            this,
                            object : OnRequestListener<NewAttentionResponse> {
                                override fun onSuccess(result: NewAttentionResponse?) {
                                    result?.run {
                                        if (adapter is AttentionAdapter) {
                                            adapter.data[position].followers = followers
                                            adapter.refreshNotifyItemChanged(position)
                                        }
                                    }
                                }

                                override fun onError(code: Int, message: String) {

                                }
                            })
                    }
            }
        }
        // Opens the tapped member's community center over this list; addToBackStack lets Back
        // return here.
        attentionAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter is AttentionAdapter) {
                activity?.supportFragmentManager?.beginTransaction()
                    ?.add(
                        R.id.fragment_search,
                        CommunityCenterFragment.newInstance(adapter.data[position].memberId)
                    )
                    ?.addToBackStack(null)?.commitAllowingStateLoss()
            }
        }
        rv.adapter = attentionAdapter
        requestData()
    }

    /**
     * Builds the request on the shared commonJSON of EasyHttpWrapper from the current filter and
     * page. tagid and type go out as empty strings when the arguments lacked them.
     */
    private fun requestData() {
        EasyHttpWrapper.getInstance().commonJSON.apply {
            put("tagid", tagid.orEmpty())
            put("type", type.orEmpty())
            put("pageSize", Constants.PAGE_SIZE)
            put("pagenumber", pagenumber)
        }.run {
            EasyHttpWrapper.getInstance().communityReviewCenterRelationList(this@run, object : OnRequestListener<List<AttentionModel>>{
                override fun onSuccess(result: List<AttentionModel>) {
                    if (pagenumber == 1) {
                        (dataBinding.rvList.adapter as AttentionAdapter).setNewData(result)
                    } else {
                        // A later page shorter than PAGE_SIZE marks the end, so load-more stops
                        // offering more; a full page only ends the loading indicator.
                        if (result.size < Constants.PAGE_SIZE) {
                            dataBinding.refresh.finishLoadMoreWithNoMoreData()
                        } else {
                            dataBinding.refresh.finishLoadMore()
                        }
                        (dataBinding.rvList.adapter as AttentionAdapter).addData(result)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // A failed later page rolls pagenumber back, e.g. from 3 to 2, so the next
                    // load-more asks for page 3 again. A failed first page changes nothing.
                    if (pagenumber > 1) {
                        pagenumber -= 1
                        dataBinding.refresh.finishLoadMore()
                    }
                }
            } )
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }
}

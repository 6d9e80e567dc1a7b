/*
 * Shows a paged list of community review messages from the server and, on a tap, checks that
 * review's current status before opening anything. onResume resets pageNum to 1 and reloads. The
 * load-more listener advances pageNum and appends the next page. pageNum is shared by onResume,
 * the load-more listener and getMessage's callbacks, which read it to choose between replacing and
 * appending. Back presses go first to the fragment registered through setSelectedFragment, then
 * pop the fragment back stack, then finish the activity.
 */
package com.tw.lordevo.module.message.ui

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.tw.lordevo.Constants
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.anew.utils.MyToastUtils
import com.tw.lordevo.callback.BackHandledInterface
import com.tw.lordevo.databinding.ActivityCommunityMessageBinding
import com.tw.lordevo.fragment.BaseFragment
import com.tw.lordevo.module.discover.ui.CommunityCenterFragment
import com.tw.lordevo.module.discover.ui.CommunityCenterFragment.Companion.IntentOptions.cId
import com.tw.lordevo.module.discover.ui.CommunityDetailFragment
import com.tw.lordevo.module.discover.ui.PublishActivity
import com.tw.lordevo.module.message.adapter.CommunityMessageAdapter
import com.tw.lordevo.net.model.CommentStatusModel
import com.tw.lordevo.net.model.CommunityMessage
import com.tw.lordevo.ui.BaseActivity

class CommunityMessageActivity : BaseActivity(), BackHandledInterface {
    /**
     * Sent as "pagenumber". It starts at 1, is raised before each load-more request and lowered
     * again when that request fails.
     */
    private var pageNum = 1
    private lateinit var dataBinding: ActivityCommunityMessageBinding

    /**
     * Set by fragments through setSelectedFragment. onBackPressed gives it the first chance to
     * consume a back press.
     */
    private var mStackTopFragment: BaseFragment? = null

    private lateinit var mAdapter: CommunityMessageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_community_message)
        setStatusBar(dataBinding.stateBar)
        initData()
    }

    override fun onResume() {
        super.onResume()
        // Every return to this screen, including from PublishActivity, reloads from page 1 and
        // drops any pages appended earlier.
        pageNum = 1
        getMessage()
    }

    private fun initData() {
        dataBinding.refresh.setOnLoadMoreListener(object :
            OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                getMessage()
            }
        })
        // Only load-more stays enabled. A fresh list comes from onResume instead.
        dataBinding.refresh.setEnableRefresh(false)// 不允许刷新页面
        dataBinding.rvMessage.run {
            layoutManager = LinearLayoutManager(context)
            mAdapter =
                CommunityMessageAdapter(resId = R.layout.item_community_message)
            adapter = mAdapter
            // Asks the server for the tapped review's state, sending its communityReviewId as
            // "cr_id", and decides where to go from the answer.
            mAdapter.setOnItemClickListener { adapter, view, position ->
                EasyHttpWrapper.getInstance().communityReviewQueryCr(
                    EasyHttpWrapper.getInstance().commonJSON.put(
                        "cr_id",
                        mAdapter.data[position].communityReviewId.toString()
                    ),
                    object : OnRequestListener<CommentStatusModel> {
                        override fun onSuccess(t: CommentStatusModel?) {
                            if (t != null) {
                                // With deleted 0, status 1 toasts the server's statusMsg, status 2
                                // opens the detail fragment and any other status opens
                                // PublishActivity. With deleted 1 a fixed toast is shown. A null
                                // model or any other deleted value does nothing.
                                if (t.deleted == 0) {
                                    when (t.status) {
                                        1 -> MyToastUtils.showToast(t.statusMsg)
                                        // Adds the detail fragment over R.id.fragment_search and
                                        // puts it on the back stack so that back removes it.
                                        // commitAllowingStateLoss avoids the exception commit
                                        // would throw if the response arrives after the activity
                                        // saved its state.
                                        2 -> supportFragmentManager.beginTransaction().add(
                                            R.id.fragment_search,
                                            CommunityDetailFragment.newInstance(mAdapter.data[position].communityReviewId)
                                        ).addToBackStack(null).commitAllowingStateLoss()
                                        else -> {
                                            val intent = Intent(BaseActivity.context, PublishActivity::class.java)
                                            // The review id travels to PublishActivity through the
                                            // cId intent extra.
                                            intent.cId =
                                                mAdapter.data[position].communityReviewId.toString()
                                            startActivity(intent)
                                        }
                                    }
                                } else if (t.deleted == 1) {
                                    MyToastUtils.showToast("该评论已删除")
                                }
                            }
                        }

                        // Failures are ignored, so the tap has no visible effect.
                        override fun onError(code: Int, error: String?) {}
                    })
            }
        }
        dataBinding.layoutTitle.findViewById<ImageView>(R.id.iv_close)
            .setOnClickListener { finish() }
    }

    private fun getMessage() {
        EasyHttpWrapper.getInstance().communityReviewCrApplyMsg(EasyHttpWrapper.getInstance().commonJSON.apply {
            put("pageSize", Constants.PAGE_SIZE)
            put("pagenumber", pageNum)
        }, object : OnRequestListener<List<CommunityMessage>> {
            override fun onSuccess(t: List<CommunityMessage>) {
                // Page 1 replaces the adapter data, and the title count is this page's size, so it
                // is at most PAGE_SIZE. An empty first page clears the adapter.
                if (pageNum == 1) {
                    // Clears any earlier end-of-list state so that load-more works again after a
                    // reload.
                    dataBinding.refresh.setNoMoreData(false)
                    if (t.isNotEmpty()) {
                        dataBinding.layoutTitle.findViewById<TextView>(R.id.tv_title)
                            .text = "社区消息 (" + t.size + ")"
                        mAdapter.setNewData(t)
                    } else {
                        dataBinding.layoutTitle.findViewById<TextView>(R.id.tv_title)
                            .text = "社区消息 (0)"
                        mAdapter.setNewData(t)
                    }
                } else {
                    mAdapter.addData(t)
                    // A short page marks the end of the list. For example, if PAGE_SIZE were 10
                    // and 7 items came back, load-more stops; a full page of 10 leaves it enabled.
                    if (t.size < Constants.PAGE_SIZE) {
                        dataBinding.refresh.finishLoadMoreWithNoMoreData()
                    } else {
                        dataBinding.refresh.finishLoadMore()
                    }
                }
            }

            override fun onError(code: Int, error: String?) {
                // Only a failed load-more is undone, so the next pull asks for the same page
                // again. A failed first page leaves the list and title as they were.
                if (pageNum > 1) {
                    pageNum--
                    dataBinding.refresh.finishLoadMore()
                }
            }
        })
    }

    /**
     * Called through BackHandledInterface by the fragment that is currently on top.
     */
    override fun setSelectedFragment(selectedFragment: BaseFragment?) {
        mStackTopFragment = selectedFragment
    }

    override fun onBackPressed() {
        // If the top fragment consumes the back press, nothing else happens.
        if (mStackTopFragment != null
            && mStackTopFragment!!.onBackPressed()
        ) {
            return
        }
        val fm = supportFragmentManager
        // With no fragment stacked the activity closes. Otherwise only the top detail fragment is
        // popped.
        if (fm.backStackEntryCount == 0) {
            finish()
        } else {
            fm.popBackStack()
        }
    }
}

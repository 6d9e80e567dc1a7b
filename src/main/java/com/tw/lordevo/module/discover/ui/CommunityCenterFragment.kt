/*
 * Builds and drives one user's community center screen. initViews inflates the layout, sets up the
 * two-column list and routes row clicks to like, delete, reject-reason, edit-again and open
 * actions. initData wires the header buttons, the tab radio group and refresh, and starts
 * getDetail. tabType and pagenumber are shared state: a tab switch or pull-to-refresh sets
 * pagenumber to 1 and calls requestList, load-more raises it, and every reply reads both to choose
 * between replacing and appending. editView holds the row edit menu that was opened last, and
 * several actions hide it again.
 */
package com.tw.lordevo.module.discover.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.tw.lordevo.Constants
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.anew.utils.MyToastUtils
import com.tw.lordevo.databinding.DialogSureCancelBinding
import com.tw.lordevo.databinding.EmptyLayoutDiscoverCenterBinding
import com.tw.lordevo.databinding.FragmentCommunityCenterBinding
import com.tw.lordevo.fragment.BaseFragment
import com.tw.lordevo.module.discover.adapter.CommunityCenterAdapter
import com.tw.lordevo.module.discover.ui.CommunityCenterFragment.Companion.IntentOptions.cId
import com.tw.lordevo.net.model.CommentStatusModel
import com.tw.lordevo.net.model.CommunityCenterModel
import com.tw.lordevo.net.model.CommunityTypeModel
import com.tw.lordevo.service.TWService
import com.tw.lordevo.utils.DensityUtil
import com.tw.lordevo.utils.IntentExtraString
import com.tw.lordevo.utils.PopWindow
import com.tw.lordevo.view.StaggeredGridItemDecoration
import io.reactivex.functions.Consumer

/**
 * Argument key written by newInstance and read in onCreate.
 */
private const val TARGET_ID  = "param1"

/**
 * Shows one user's community center: a header with counts and a follow button, plus a two-column
 * list switched between published, liked and draft posts. targetId is that user's id, and comparing
 * it with the current user id turns on the own-center behaviour.
 */
class CommunityCenterFragment : BaseFragment() {

    lateinit var dataBinding: FragmentCommunityCenterBinding
    private var targetId: String? = null
    /**
     * Tab sent as type in requestList: 1 for published, 2 for liked and 3 for drafts, set from the
     * radio group. It stays 0 until a tab id is matched.
     */
    private var tabType = 0
    /**
     * Reset to 1 on a tab switch or refresh, raised by load-more. Values above 1 make a response
     * append instead of replace.
     */
    private var pagenumber = 0
    /**
     * Row view whose edit menu was opened last, or null. The ll_edit_button click sets it, and
     * list touches, delete, edit-again and a first-page reload hide it.
     */
    var editView: View? = null
    /**
     * Empty-state view built once in initData and shared by all tabs. requestList rewrites its
     * texts for the current tab before attaching it to the adapter.
     */
    private lateinit var emptyLayoutDiscoverCenterBinding: EmptyLayoutDiscoverCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            targetId = it.getString(TARGET_ID)
        }
    }

    override fun initViews(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflater is force-unwrapped, so the caller must pass a non-null inflater here.
        dataBinding =
            DataBindingUtil.inflate(inflater!!, R.layout.fragment_community_center, container, false)
        setStatusBar(dataBinding.stateBar)
        dataBinding.run {
            // Any touch on the list hides the open edit menu. Returning false leaves the touch to
            // the list, so scrolling and clicks still work.
            rv.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    val adapter = rv.adapter as CommunityCenterAdapter
                    editView?.visibility = View.GONE
                    return false
                }
            })
            // Two columns in a vertical staggered grid, so items of different heights fill
            // whichever column is shorter.
            rv.layoutManager =
                StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            rv.addItemDecoration(
                StaggeredGridItemDecoration.Builder(context)
                    .setHorizontalSpan(resources.getDimension(R.dimen.dp_10))
                    .setVerticalSpan(resources.getDimension(R.dimen.dp_10))
                    .build()
            )
            val adapter = CommunityCenterAdapter(R.layout.item_community_center).apply {
                // isCurrentUser is set once, when the adapter is built; onCreate has already read
                // targetId from the arguments by then.
                isCurrentUser = targetId == TWService.getInstance().config.curUserId
                setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        // Both delete targets hide the edit menu and open the confirm dialog. The
                        // delete request is sent only after the user confirms in delComment.
                        R.id.iv_delete, R.id.fl_del -> {
                            if (adapter is CommunityCenterAdapter) {
                                editView?.visibility = View.GONE
                            }
                            delComment(adapter, position)
                        }
                        // Sends the post id to toggle its like. The checkbox has already flipped,
                        // so on a result of 2 the shown count follows it: "5" becomes "6" when now
                        // checked and "4" when now unchecked. On error the checkbox is flipped
                        // back, and the count is left alone.
                        R.id.cb_like -> {
                            EasyHttpWrapper.getInstance().run {
                                val commonJSON = commonJSON
                                val bean = adapter.data[position] as CommunityTypeModel
                                commonJSON.put(
                                    "id",
                                    bean.id
                                )
                                doCommunityLike(
                                    commonJSON,
                                    object : OnRequestListener<Int> {
                                        override fun onSuccess(t: Int) {
                                            if (t == 2 && view is CheckBox) {
                                                val textView =
                                                    adapter.getViewByPosition(
                                                        rv,
                                                        position,
                                                        R.id.iv_like_num
                                                    )
                                                if (textView is TextView) {
                                                    var i = textView.text.toString().toInt()
                                                    if (view.isChecked) {
                                                        i++
                                                    } else {
                                                        i--
                                                    }
                                                    textView.text = i.toString()
                                                }
                                            }
                                        }

                                        override fun onError(code: Int, message: String) {
                                            if (view is CheckBox) {
                                                view.isChecked = !view.isChecked
                                            }
                                        }

                                    })
                            }
                        }
                        // Asks for this post's review status and, when a result arrives, shows its
                        // failReason in the reject dialog through checkReject. Errors show
                        // nothing.
                        R.id.ll_reject -> {
                            if (adapter is CommunityCenterAdapter) {
                                EasyHttpWrapper.getInstance().run {
                                    val commonJSON = commonJSON
                                    commonJSON.put(
                                        "cr_id",
                                        (adapter as CommunityCenterAdapter).data[position].id
                                    )
                                    communityReviewQueryCr(
                                        commonJSON,
                                        object : OnRequestListener<CommentStatusModel> {
                                            override fun onSuccess(t: CommentStatusModel?) {
                                                t?.run {
                                                    checkReject(
                                                        (adapter as CommunityCenterAdapter).data[position].id,
                                                        failReason
                                                    )
                                                }
                                            }

                                            override fun onError(code: Int, message: String?) {
                                            }

                                        })
                                }
                            }
                        }
                        // Shows this row's ll_edit menu and keeps it in editView so later touches
                        // and actions can hide it.
                        R.id.ll_edit_button -> {
                            editView = adapter.getViewByPosition(rv, position, R.id.ll_edit)
                            editView?.visibility = View.VISIBLE
                        }
                        // Opens PublishActivity for this post, passing its id in the cId extra,
                        // then closes the edit menu.
                        R.id.fl_edit_again -> {
                            if (activity != null && adapter is CommunityCenterAdapter) {
                                activity?.run {
                                    val intent = Intent(activity, PublishActivity::class.java)
                                    intent.cId = adapter.data[position].id.toString()
                                    startActivity(intent)
                                }
                                editView?.visibility = View.GONE
                            }
                        }
                    }
                }
                // Drafts (tabType 3) reopen in PublishActivity for editing. The other tabs push a
                // detail fragment over this one and add it to the back stack, so Back returns
                // here. commitAllowingStateLoss avoids the exception a plain commit throws after
                // state is saved.
                setOnItemClickListener { adapter, view, position ->
                    if (tabType == 3) {
                        activity?.run {
                            if (adapter is CommunityCenterAdapter) {
                                val intent = Intent(activity, PublishActivity::class.java)
                                intent.cId = adapter.data[position].id.toString()
                                startActivity(intent)
                            }
                        }
                    } else {
                        activity?.run {
                            if (adapter is CommunityCenterAdapter) {
                                supportFragmentManager.beginTransaction()
                                    .add(
                                        R.id.fragment_search,
                                        CommunityDetailFragment.newInstance(
                                            adapter.data[position].id
                                        )
                                    )
                                    .addToBackStack(null).commitAllowingStateLoss()
                            }
                        }
                    }
                }
            }
            rv.adapter = adapter
        }
        return dataBinding.root
    }

    /**
     * Shows the sure/cancel dialog with the rejection reason inside the message. popwindow is a
     * local captured by both buttons, so each dialog closes only itself. Sure closes it and opens
     * PublishActivity with id as cId; cancel only closes it. Without an activity popwindow stays
     * null and both dismiss calls do nothing.
     */
    fun checkReject(id: Int, reason: String) {
        var popwindow: CustomPopWindow? = null
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancel, null)
        inflate?.run {
            val bindView = DataBindingUtil.bind<DialogSureCancelBinding>(inflate)
            activity?.run {
                popwindow =
                    PopWindow.show(this, bindView?.root!!)
            }
            bindView?.run {
                tvSure.text = "重新编辑"
                // Html.fromHtml renders the font tag, so the reason is shown in the given colour
                // while the rest keeps the default text colour.
                tvContent.text =
                    Html.fromHtml("非常抱歉，您发布的帖子因<font color=\"#FF7070\" s>${reason}</font>未审核通过，您可修改后重新发布。")
                tvSure.setOnClickListener {
                    popwindow?.dissmiss()
                    activity?.run {
                        val intent = Intent(activity, PublishActivity::class.java)
                        intent.cId = id.toString()
                        startActivity(intent)
                    }
                }
                tvCancel.setOnClickListener {
                    popwindow?.dissmiss()
                }
            }
        }
    }

    /**
     * Confirms, then deletes the post at position. On confirm the dialog closes and the id is
     * sent. A result of 2 shows the success toast and removes the row from the list's adapter; any
     * other result or an error changes nothing. position is captured when the dialog opens and is
     * used again when the reply arrives.
     */
    fun delComment(adapter: BaseQuickAdapter<Any, BaseViewHolder>, position: Int) {
        var popwindow: CustomPopWindow? = null
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancel, null)
        inflate?.run {
            val bindView = DataBindingUtil.bind<DialogSureCancelBinding>(inflate)
            activity?.run {
                popwindow =
                    PopWindow.show(this, bindView?.root!!)
            }
            bindView?.run {
                tvTitle.text = "提示"
                tvContent.text = "确认删除该草稿？"
                tvSure.setOnClickListener {
                    popwindow?.dissmiss()
                    EasyHttpWrapper.getInstance().run {
                        val commonJSON = commonJSON
                        commonJSON.put(
                            "id",
                            (adapter.data[position] as CommunityTypeModel).id
                        )
                        communityReviewCenterDel(
                            commonJSON,
                            object : OnRequestListener<Int> {
                                override fun onSuccess(t: Int) {
                                    if (t == 2) {
                                        MyToastUtils.showLongView("删除成功，去发现好物吧~")
                                        // This local shadows the adapter parameter; the row is
                                        // removed from the adapter attached to the list.
                                        val adapter = dataBinding.rv.adapter as CommunityCenterAdapter
                                        adapter.delete(position)
                                    }
                                }

                                override fun onError(code: Int, message: String) {
                                }

                            })
                    }
                }
                tvCancel.setOnClickListener {
                    popwindow?.dissmiss()
                }
            }
        }
    }

    /**
     * Runs after initViews has attached the adapter, which the radio group subscription below
     * casts and uses at once. The first getDetail and the first requestList both start here.
     */
    override fun initData() {
        View.inflate(
            context,
            R.layout.empty_layout_discover_center,
            null
        )?.let {
            // The empty view's button pops this fragment off the back stack, whatever text
            // requestList gave it. The !! makes a failed bind throw here.
            emptyLayoutDiscoverCenterBinding =
                DataBindingUtil.bind<EmptyLayoutDiscoverCenterBinding>(it)?.apply {
                    button.setOnClickListener {
                        activity?.supportFragmentManager?.popBackStack()
                    }
                }!!
        }
        dataBinding.run {
            // The follow count opens the attention list with type "2" and the fan count with type
            // "1", both for targetId; a null targetId is sent as an empty string.
            llAttention.setOnClickListener {
                activity?.run {
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.fragment_search,
                            CommunityCenterAttentionFragment.newInstance(targetId ?: "", "2")
                        )
                        .addToBackStack(null).commitAllowingStateLoss()

                }
            }
            llFans.setOnClickListener {
                activity?.run {
                    supportFragmentManager.beginTransaction()
                        .add(
                            R.id.fragment_search,
                            CommunityCenterAttentionFragment.newInstance(targetId ?: "", "1")
                        )
                        .addToBackStack(null).commitAllowingStateLoss()
                }
            }
            // RxBinding's checkedChanges emits the currently checked id as soon as it is
            // subscribed, so this is what triggers the first list load. An id matching no case
            // leaves tabType at its previous value, which is 0 before any match.
            RxRadioGroup.checkedChanges(dataBinding.rgType).subscribe(object : Consumer<Int> {
                override fun accept(id: Int?) {
                    pagenumber = 1
                    when (id) {
                        R.id.cb_draft -> {
                            tabType = 3
                            // The tips bar is shown only on the drafts tab and hidden on the other
                            // two.
                            dataBinding.flTips.visibility = View.VISIBLE
                        }
                        R.id.cb_like -> {
                            tabType = 2
                            dataBinding.flTips.visibility = View.GONE
                        }
                        R.id.cb_publish -> {
                            tabType = 1
                            dataBinding.flTips.visibility = View.GONE
                        }
                    }
                    // adapter.type follows the tab before requestList runs, so the adapter already
                    // holds the new tab when its rows arrive.
                    val adapter = dataBinding.rv.adapter as CommunityCenterAdapter
                    adapter.type = tabType
                    requestList()
                }
            })
            // Sends targetId as followerid. On a result of 2 the header is loaded again, so the
            // button text and the counts come from the server, not from a local change.
            btnAttention.setOnClickListener {
                EasyHttpWrapper.getInstance().run {
                    val commonJSON = commonJSON
                    commonJSON.put(
                        "followerid",
                        targetId ?: ""
                    )
                    doCommunityFollow(
                        commonJSON,
                        object : OnRequestListener<Int> {
                            override fun onSuccess(t: Int) {
                                if (t == 2) {
                                    getDetail()
                                }
                            }

                            override fun onError(code: Int, message: String) {
                            }

                        })
                }
            }
            tvClose.setOnClickListener {
                activity?.supportFragmentManager?.popBackStack()
            }
            // The header loads once here and again only after a successful follow.
            getDetail()
            // A checked tab gets the dark text colour and the slider drawable below it with 4dp
            // padding; an unchecked tab gets the grey colour and loses the drawable. The like and
            // draft tabs repeat the same styling.
            cbPublish.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        buttonView?.setTextColor(Color.parseColor("#FF2B2B2B"))
                        buttonView?.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            resources.getDrawable(R.drawable.slider)
                        )
                        buttonView?.compoundDrawablePadding =
                            DensityUtil.dp2px(activity, 4f)
                    } else {
                        buttonView?.setTextColor(Color.parseColor("#FF8B8B8B"))
                        buttonView?.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }

            })
            cbLike.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                    if (isChecked) {
                        buttonView?.setTextColor(Color.parseColor("#FF2B2B2B"))
                        buttonView?.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            resources.getDrawable(R.drawable.slider)
                        )
                        buttonView?.compoundDrawablePadding =
                            DensityUtil.dp2px(activity, 4f)
                    } else {
                        buttonView?.setTextColor(Color.parseColor("#FF8B8B8B"))
                        buttonView?.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            null,
                            null
                        )
                    }
                }

            })
            // On the own center the publish tab gets the own label and the drafts tab is shown and
            // styled; on another user's center the drafts tab stays hidden, so tabType 3 can be
            // chosen only by the owner.
            if (targetId == TWService.getInstance().config.curUserId) {
                cbPublish.text = "我的发布"
                cbDraft.visibility = View.VISIBLE
                cbDraft.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                        if (isChecked) {
                            buttonView?.setTextColor(Color.parseColor("#FF2B2B2B"))
                            buttonView?.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                resources.getDrawable(R.drawable.slider)
                            )
                            buttonView?.compoundDrawablePadding =
                                DensityUtil.dp2px(activity, 4f)
                        } else {
                            buttonView?.setTextColor(Color.parseColor("#FF8B8B8B"))
                            buttonView?.setCompoundDrawablesWithIntrinsicBounds(
                                null,
                                null,
                                null,
                                null
                            )
                        }
                    }

                })
            } else {
                cbPublish.text = "TA的发布"
                cbDraft.visibility = View.GONE
            }
            // Pull-to-refresh reloads the current tab from page 1; load-more asks for the next page.
            refresh.setOnRefreshListener {
                pagenumber = 1
                requestList()
            }
            refresh.setOnLoadMoreListener {
                pagenumber += 1
                requestList()
            }
        }
    }

    /**
     * Loads the header for targetId and sends no request when it is blank. followers 0, 1 and 2 pick
     * the button text, and any other value leaves the text unchanged. The button shows only when
     * showFollowBtn is 1.
     */
    fun getDetail() {
        if (!targetId.isNullOrBlank()) {
            EasyHttpWrapper.getInstance().run {
                val commonJSON = commonJSON
                commonJSON.put("tagid", targetId ?: "")
                communityReviewView(commonJSON, object : OnRequestListener<CommunityCenterModel> {
                    override fun onSuccess(t: CommunityCenterModel?) {
                        t?.run {
                            // A blank or null head image falls back to the bundled icon; otherwise
                            // Glide loads the given image into the same view.
                            if (memberHeadImg.isNullOrBlank()) {
                                Glide.with(mContext).load(R.drawable.my_center_icon)
                                    .into(dataBinding.ivHead)
                            } else {
                                Glide.with(mContext).load(memberHeadImg)
                                    .into(dataBinding.ivHead)
                            }
                            dataBinding.tvName.text = memberName
                            // The counts are shown as plain numbers from the model, without
                            // formatting.
                            dataBinding.tvAttentionNumber.text = total_follow.toString()
                            dataBinding.tvFansNumber.text = total_fans.toString()
                            dataBinding.tvLikeNumber.text = total_likes.toString()
                            if (showFollowBtn == 1) {
                                dataBinding.btnAttention.visibility = View.VISIBLE
                                when (followers) {
                                    0 -> {
                                        dataBinding.btnAttention.text = "+关注"
                                    }
                                    1 -> {
                                        dataBinding.btnAttention.text = "已关注"
                                    }
                                    2 -> {
                                        dataBinding.btnAttention.text = "互相关注"
                                    }
                                }
                            } else {
                                dataBinding.btnAttention.visibility = View.GONE
                            }
                        }
                    }

                    override fun onError(code: Int, message: String) {
                    }

                })
            }
        }

    }

    /**
     * Loads one page of the current tab for targetId. A blank targetId sends nothing, so the refresh
     * indicator is not finished on that path.
     */
    private fun requestList() {
        if (!targetId.isNullOrBlank()) {
            EasyHttpWrapper.getInstance().run {
                val commonJSON = commonJSON
                commonJSON.put("tagid", targetId ?: "")
                commonJSON.put("pageSize", Constants.PAGE_SIZE)
                commonJSON.put("pagenumber", pagenumber)
                commonJSON.put("type", tabType)
                // The tab at send time is kept, so a reply for a tab the user has since left is
                // dropped, e.g. a liked-tab reply that arrives after switching to drafts.
                val requestType = tabType
                communityReviewCenterList(
                    commonJSON,
                    object : OnRequestListener<MutableList<CommunityTypeModel>> {
                        override fun onSuccess(t: MutableList<CommunityTypeModel>) {
                            if (requestType != tabType) return
                            // Later pages append. A page shorter than PAGE_SIZE marks the end, so
                            // load-more stops; a full page only ends the loading indicator.
                            if (pagenumber > 1) {
                                val adapter = dataBinding.rv.adapter as CommunityCenterAdapter
                                adapter.addData(t)
                                if (t.size < Constants.PAGE_SIZE) {
                                    dataBinding.refresh.finishLoadMoreWithNoMoreData()
                                } else {
                                    dataBinding.refresh.finishLoadMore()
                                }
                            } else {
                                // An empty first page gets the empty-view texts for the tab; for
                                // tabType 0 the view keeps whatever texts it had before.
                                if (t.isEmpty()) {
                                    when (tabType) {
                                        1 -> {
                                            emptyLayoutDiscoverCenterBinding?.tvTips?.text =
                                                this@CommunityCenterFragment.resources.getString(
                                                    R.string.text_empty_publish_tips
                                                )
                                            emptyLayoutDiscoverCenterBinding?.button?.text =
                                                this@CommunityCenterFragment.resources.getString(
                                                    R.string.button_empty_publish_tips
                                                )
                                        }
                                        2 -> {
                                            emptyLayoutDiscoverCenterBinding?.tvTips?.text =
                                                this@CommunityCenterFragment.resources.getString(
                                                    R.string.text_empty_like_tips
                                                )
                                            emptyLayoutDiscoverCenterBinding?.button?.text =
                                                this@CommunityCenterFragment.resources.getString(
                                                    R.string.button_empty_like_tips
                                                )
                                        }
                                        3 -> {
                                            emptyLayoutDiscoverCenterBinding?.tvTips?.text =
                                                this@CommunityCenterFragment.resources.getString(
                                                    R.string.text_empty_drafts_tips
                                                )
                                            emptyLayoutDiscoverCenterBinding?.button?.text =
                                                this@CommunityCenterFragment.resources.getString(
                                                    R.string.button_empty_drafts_tips
                                                )
                                        }
                                    }
                                }
                                // First page: the empty view is attached, pull-to-refresh ends,
                                // the edit menu closes and the new rows replace the old ones.
                                val adapter = dataBinding.rv.adapter as CommunityCenterAdapter
                                adapter.emptyView = emptyLayoutDiscoverCenterBinding?.root
                                dataBinding.refresh.finishRefresh()
                                editView?.visibility = View.GONE
                                adapter.setNewData(t)
                            }
                        }

                        // A failed load-more steps back to the page already shown.
                        override fun onError(code: Int, message: String?) {
                            if (pagenumber > 1) {
                                pagenumber -= 1
                                dataBinding.refresh.finishLoadMore()
                            } else {
                                // A failed first page ends pull-to-refresh with the failed flag
                                // and keeps the rows already shown.
                                dataBinding.refresh.finishRefresh(false)
                            }
                        }

                    })
            }
        }

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun newInstance(targetId: String) =
            CommunityCenterFragment().apply {
                // targetId goes into the arguments, which onCreate reads back, also when the
                // fragment is recreated.
                arguments = Bundle().apply {
                    putString(TARGET_ID, targetId)
                }
            }

        // Intent extra with the post id handed to PublishActivity
        object IntentOptions {
            var Intent.cId by IntentExtraString()
        }
    }
}

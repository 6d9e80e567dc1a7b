/*
 * Builds the community discover page. initViews creates the binding that every later step reads,
 * and initData wires the header clicks and starts the category request that fills the pager and
 * tab strip. onResume reloads the avatar and the unread badge each time the page comes back.
 * Header actions that need an account run only when UILApplication.isLoginAndGo returns true, and
 * the publish choice lives in a view stub that is inflated on first use.
 */
package com.tw.lordevo.anew.activity.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import com.androidkun.xtablayout.XTabLayout
import com.bumptech.glide.Glide
import com.tw.lordevo.R
import com.tw.lordevo.anew.entity.UnReadMsgBean
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.anew.utils.MyStringUtils
import com.tw.lordevo.biz.TWBiz
import com.tw.lordevo.databinding.AdapterTabFindBinding
import com.tw.lordevo.databinding.FragmentDiscoverBinding
import com.tw.lordevo.fragment.BaseFragment
import com.tw.lordevo.fragment.DiscoverTypeFragment
import com.tw.lordevo.fragment.SearchFragment
import com.tw.lordevo.module.discover.ui.CommunityCenterFragment
import com.tw.lordevo.module.discover.ui.PublishActivity
import com.tw.lordevo.module.message.ui.CommunityMessageActivity
import com.tw.lordevo.module.service.type.ui.RepairAndInstallActivity
import com.tw.lordevo.net.model.Category
import com.tw.lordevo.service.TWService
import com.tw.lordevo.ui.UILApplication

/**
 * File-private bundle keys; the same names in sibling files do not clash.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 发现：社区分类标签页，以及搜索、消息、个人主页和发布的入口。搜索、个人主页和帖子详情都加在
 * 宿主 Activity 的 R.id.fragment_search 上，并进返回栈。
 */
class FindFragment : BaseFragment() {

    /**
     * Set in initViews. initData, onResume and both request callbacks read it, so they must run
     * after the view is created, or the lateinit read throws.
     */
    private lateinit var binding: FragmentDiscoverBinding

    override fun initViews(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The !! throws if the base class passes a null inflater.
        binding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_discover, container, false)
        setStatusBar(binding.vState)
        return binding.root
    }

    override fun initData() {
        binding.searchView.setOnClickListener { addPage(SearchFragment.newInstance()) }
        binding.ivHead.setOnClickListener {
            if (UILApplication.getInstance().isLoginAndGo()) {
                addPage(CommunityCenterFragment.newInstance(TWService.getInstance().config.curUserId))
            }
        }
        binding.ivMessage.setOnClickListener {
            if (UILApplication.getInstance().isLoginAndGo()) {
                startActivity(Intent(activity, CommunityMessageActivity::class.java))
            }
        }
        // The publish button opens a choice of video or pictures; the stub is inflated on first use.
        binding.rlShowOrder.setOnClickListener {
            if (UILApplication.getInstance().isLoginAndGo()) {
                // The first tap inflates the stub, which shows the list. Later taps only flip it
                // between VISIBLE and GONE.
                if (!binding.buttonList.isInflated) {
                    // The safe calls turn a missing stub or missing button into no action, without
                    // throwing.
                    binding.buttonList.viewStub?.inflate()?.run {
                        findViewById<View>(R.id.tv_publish_video)?.setOnClickListener { publish(0) }
                        findViewById<View>(R.id.tv_publish_img)?.setOnClickListener { publish(1) }
                    }
                } else {
                    binding.buttonList.root.run {
                        visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    }
                }
            }
        }
        // Only the marker icon changes with selection. The starting state of each icon is set
        // where the tabs are built in requestCategory.
        binding.tabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                tabIcon(tab)?.visibility = View.VISIBLE
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {
                tabIcon(tab)?.visibility = View.INVISIBLE
            }

            // Tapping the current tab again changes nothing.
            override fun onTabReselected(tab: XTabLayout.Tab?) {
            }
        })
        requestCategory()
    }

    override fun onResume() {
        super.onResume()
        // An empty or missing user image falls back to the bundled default avatar.
        if (MyStringUtils.isNotEmpty(TWBiz.userimage)) {
            Glide.with(this).load(TWBiz.userimage).into(binding.ivHead)
        } else {
            Glide.with(this).load(R.drawable.my_center_icon).into(binding.ivHead)
        }
        // Runs on every resume, so the badge follows messages read on other screens.
        requestUnRead()
    }

    /**
     * The icon of a category tab marks the selected one.
     */
    private fun tabIcon(tab: XTabLayout.Tab?): View? {
        // Returns null for a null tab, a tab without a custom view, or a view that has no data
        // binding. The callers then skip it.
        return tab?.customView?.let { DataBindingUtil.getBinding<AdapterTabFindBinding>(it)?.icon }
    }

    private fun addPage(fragment: Fragment) {
        // The page is added on top of what is there, not swapped in. The back-stack entry lets
        // Back remove it, and commitAllowingStateLoss commits even after the state is saved, at
        // the risk of losing it on restore.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(R.id.fragment_search, fragment)
            ?.addToBackStack(null)
            ?.commitAllowingStateLoss()
    }

    /**
     * type 0 publishes a video, any other value pictures.
     */
    private fun publish(type: Int) {
        // The choice list is hidden before leaving, so it is closed when the user comes back.
        binding.buttonList.root.visibility = View.GONE
        startActivity(Intent(activity, PublishActivity::class.java).putExtra("type", type))
    }

    /**
     * One DiscoverTypeFragment per community category: typeId is the category id sent as "type",
     * typeName its name ("精选" and "视频" get the banner header).
     */
    private fun requestCategory() {
        EasyHttpWrapper.getInstance().getCategoryKt(
            EasyHttpWrapper.getInstance().commonJSON,
            object : OnRequestListener<List<Category>> {
                override fun onSuccess(t: List<Category>?) {
                    // A null or empty reply leaves the pager without an adapter and the tab strip
                    // empty.
                    if (t.isNullOrEmpty()) return
                    val fragments = mutableListOf<Fragment>()
                    val titles = mutableListOf<String>()
                    t.forEach {
                        fragments.add(DiscoverTypeFragment.newInstance(it.id, it.name))
                        titles.add(it.name)
                    }
                    // Fragments and titles are built in the same order, so index i of one matches
                    // index i of the other.
                    binding.viewPager.adapter = RepairAndInstallActivity.MyFragmentPagerAdapter(
                        fragments, titles, childFragmentManager, 1
                    )
                    // The loop below fetches tabs by index, so it has to run after the pager is
                    // attached here.
                    binding.tabLayout.setupWithViewPager(binding.viewPager)
                    for (i in titles.indices) {
                        val tabBinding = AdapterTabFindBinding.inflate(layoutInflater)
                        tabBinding.text1.text = titles[i]
                        // Only index 0 starts marked, matching the page the pager opens on. Later
                        // changes go through the selection listener.
                        tabBinding.icon.visibility = if (i == 0) View.VISIBLE else View.INVISIBLE
                        binding.tabLayout.getTabAt(i)?.setCustomView(tabBinding.root)
                    }
                }

                // Errors are dropped, so the page stays without category tabs until it is built
                // again.
                override fun onError(code: Int, message: String?) {
                }
            })
    }

    /**
     * The community message badge; only a signed-in user has messages.
     */
    private fun requestUnRead() {
        // Signed-out users get no request, and any old badge is hidden.
        if (!UILApplication.getInstance().isLogin()) {
            binding.tvMsgNum.visibility = View.GONE
            return
        }
        EasyHttpWrapper.getInstance().unReadMsg(
            EasyHttpWrapper.getInstance().commonJSON,
            object : OnRequestListener<UnReadMsgBean> {
                override fun onSuccess(t: UnReadMsgBean?) {
                    // A null reply or null data counts as zero, which hides the badge.
                    val num = t?.data ?: 0
                    if (num > 0) {
                        // Counts are capped for display: 5 shows "5", 150 shows "99+".
                        binding.tvMsgNum.text = if (num > 99) "99+" else num.toString()
                        binding.tvMsgNum.visibility = View.VISIBLE
                    } else {
                        binding.tvMsgNum.visibility = View.GONE
                    }
                }

                // On error the badge keeps whatever it showed before.
                override fun onError(code: Int, message: String?) {
                }
            })
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        /**
         * JvmStatic lets Java callers write FindFragment.newInstance().
         */
        @JvmStatic
        fun newInstance() = FindFragment()
    }
}

/*
 * Shows one community category as a two-column staggered grid with pull-to-refresh and load-more
 * paging, plus an optional banner header. newInstance packs the type id and name into arguments,
 * and onCreate reads them back. initViews builds the grid, the three banners and the click and
 * refresh listeners. onResume triggers the first load once. Refresh and load-more move pageNumber
 * and call requestData, whose callback shows or hides banners, replaces or appends list data, and
 * finishes the refresh layout's state. pageNumber is shared between the listeners and the
 * callbacks, and a failed load-more rolls it back.
 */
package com.tw.lordevo.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.blankj.utilcode.util.LogUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.tw.lordevo.Constants
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.bannerview.BaseBannerAdapter
import com.tw.lordevo.bannerview.utils.BannerUtils
import com.tw.lordevo.databinding.DiscoverBannerBinding
import com.tw.lordevo.databinding.FragmentDiscoverTypeBinding
import com.tw.lordevo.module.discover.adapter.DiscoverTypeAdapter
import com.tw.lordevo.module.discover.ui.CommunityCenterFragment
import com.tw.lordevo.module.discover.ui.CommunityDetailFragment
import com.tw.lordevo.net.model.CommunityListItem
import com.tw.lordevo.net.response.NewCommunityListResponse
import com.tw.lordevo.ui.UILApplication
import com.tw.lordevo.ui.adapter.AdBannerSampleAdapter
import com.tw.lordevo.ui.adapter.ProductAdapter
import com.tw.lordevo.utils.countLikeNum

/**
 * Bundle keys written by newInstance and read by onCreate; both sides must use the same constants.
 */
private const val ARG_TYPE_ID = "param1"
private const val ARG_TYPE_NAME = "param2"

class DiscoverTypeFragment : BaseFragment() {

    private lateinit var binding: FragmentDiscoverTypeBinding

    private lateinit var discoverBannerBinding: DiscoverBannerBinding

    /**
     * Stays -1 when no arguments are given, and is sent to the server as "type".
     */
    private var typeId: Int = -1
    /**
     * Set only in onCreate from arguments, so the fragment must be created with arguments (as
     * newInstance does) before requestData reads it. The "" default means it is never null once
     * set.
     */
    private lateinit var typeName: String

    // 是否已添加banner头部
    private var isAddBanner: Boolean = false

    /**
     * 1-based page index: refresh resets it to 1, load-more increments it before the request, and
     * a failed load-more decrements it again.
     */
    private var pageNumber = 1

    /**
     * True until requestData first runs, so only the first onResume loads data and later resumes
     * do not refetch.
     */
    private var isNeedLoad = true

    /**
     * Reads the type id and name from arguments; when arguments are null, both keep their initial
     * state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            typeId = it.getInt(ARG_TYPE_ID, -1)
            typeName = it.getString(ARG_TYPE_NAME, "")
        }
    }

    override fun initViews(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // initViews requires a non-null inflater.
        binding = DataBindingUtil.inflate<FragmentDiscoverTypeBinding>(
            inflater!!,
            R.layout.fragment_discover_type,
            container, false
        )

        // The banner header is inflated with no parent so it can be attached later as an adapter
        // header view.
        val view: View? = View.inflate(context, R.layout.discover_banner, null)

        if (view != null) {
            // discoverBannerBinding is lateinit and used just below, so this bind must succeed
            // here.
            discoverBannerBinding = DataBindingUtil.bind<DiscoverBannerBinding>(view)!!
        }
        // Product banner: no autoplay, looping, and tied to the fragment's lifecycle through
        // setLifecycleRegistry. Its data is filled only from a page-1 response with a non-empty
        // videoList.
        discoverBannerBinding.bannerProduct.run {
            setAutoPlay(false)
                .setIndicatorStyle(0)
                .setIndicatorSliderGap(BannerUtils.dp2px(4f))
                .setIndicatorSlideMode(3)
                .setIndicatorHeight(BannerUtils.dp2px(2f))
                .setIndicatorSliderColor(
                    this@DiscoverTypeFragment.resources.getColor(R.color.indicator_normal_color),
                    this@DiscoverTypeFragment.resources.getColor(R.color.indicator_select_color)
                )
                .setLifecycleRegistry(lifecycle)
                .setCanLoop(true)
                .setIndicatorGravity(0)
                .setIndicatorSliderRadius(BannerUtils.dp2px(2f), BannerUtils.dp2px(2f))
                .setAdapter(
                    ProductAdapter(activity) as BaseBannerAdapter<Any>?
                )
                .setPageMargin(this@DiscoverTypeFragment.resources.getDimensionPixelOffset(R.dimen.dp_10))
                .setPageStyle(8)
                .create()
        }
        // Plain ad banner used for tabs other than "精选"; page transformers are removed after
        // create().
        discoverBannerBinding.bannerAd.run {
            setCanLoop(true)
                .setRevealWidth(BannerUtils.dp2px(0f))
                .setAdapter(
                    AdBannerSampleAdapter(this@DiscoverTypeFragment.resources.getDimensionPixelOffset(R.dimen.dp_8)) as BaseBannerAdapter<Any>?
                )
                .create()
            removeDefaultPageTransformer()
        }
        // Boutique ad banner with an indicator, shown instead of bannerAd when typeName is "精选".
        discoverBannerBinding.bannerBoutiqueAd.run {
            setIndicatorStyle(0)
                .setIndicatorSliderGap(BannerUtils.dp2px(4f))
                .setIndicatorSlideMode(3)
                .setIndicatorHeight(BannerUtils.dp2px(2f))
                .setIndicatorGravity(0)
                .setIndicatorSliderRadius(BannerUtils.dp2px(2f), BannerUtils.dp2px(2f))
                .setIndicatorSliderColor(
                    this@DiscoverTypeFragment.resources.getColor(R.color.indicator_normal_color),
                    this@DiscoverTypeFragment.resources.getColor(R.color.indicator_select_color)
                )
                .setCanLoop(true)
                .setRevealWidth(BannerUtils.dp2px(0f))
                .setAdapter(
                    AdBannerSampleAdapter(this@DiscoverTypeFragment.resources.getDimensionPixelOffset(R.dimen.dp_8)) as BaseBannerAdapter<Any>?
                )
                .create()
            removeDefaultPageTransformer()
        }

        // Two-column vertical staggered grid; the adapter is attached only after both click
        // listeners are set.
        binding.rvCommunityList.apply {
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val discoverTypeAdapter =
                DiscoverTypeAdapter(R.layout.item_community_comment, binding.rvCommunityList)
            // Every child click does nothing unless isLoginAndGo() returns true.
            discoverTypeAdapter.setOnItemChildClickListener { adapter, view, position ->
                val instance = UILApplication.getInstance()
                if (instance.isLoginAndGo()) {
                    when (view.id) {
                        // Tapping the author header adds CommunityCenterFragment for that post's
                        // memberId into R.id.fragment_search on the back stack.
                        // commitAllowingStateLoss avoids an exception if the state has already
                        // been saved.
                        R.id.ll_head -> {
                            if (adapter is DiscoverTypeAdapter) {
                                activity?.let {
                                    it.supportFragmentManager
                                        .beginTransaction()
                                        .add(
                                            R.id.fragment_search,
                                            CommunityCenterFragment.newInstance((adapter.data[position] as CommunityListItem).memberId)
                                        )
                                        .addToBackStack(null)
                                        .commitAllowingStateLoss()
                                }
                            }
                        }
                        R.id.cb_like -> {
                            // 调用点赞接口
                            val likedItem = adapter.data[position] as CommunityListItem
                            // The common JSON params are fetched and the post id is added before
                            // the like request is sent.
                            val params = EasyHttpWrapper.getInstance().commonJSON
                            params.put(
                                "id",
                                (adapter.data[position] as CommunityListItem).id
                            )
                            EasyHttpWrapper.getInstance().doCommunityLike(
                                params,
                                object : OnRequestListener<Int> {
                                    override fun onSuccess(response: Int) {
                                        // Only a response of 2 flips the local like state; any
                                        // other value leaves the item and views as they are.
                                        if (response == 2) {
                                            if (adapter is DiscoverTypeAdapter) {
                                                val item =
                                                    likedItem
                                                // Toggle example: likes 0 and likesNum 5 become
                                                // likes 1 and likesNum 6, the count text shows
                                                // countLikeNum(6), and the checkbox is checked. The
                                                // reverse case subtracts one.
                                                if (item.likes == 0) {
                                                    item.likes = 1 // 已点赞
                                                    item.likesNum = item.likesNum + 1
                                                } else {
                                                    item.likes = 0 // 未点赞
                                                    item.likesNum = item.likesNum - 1
                                                }
                                                (view.parent as View).findViewById<TextView>(R.id.tv_tv_likes_val).text =
                                                    countLikeNum(item.likesNum)
                                                val cbLike =
                                                    view.findViewById<AppCompatCheckBox>(R.id.cb_like)
                                                cbLike.isChecked = item.likes == 1
                                            }

                                        }
                                    }

                                    // On failure the checkbox, which toggled itself on click, is
                                    // reset to the item's unchanged like state.
                                    override fun onError(code: Int, message: String) {
                                        view.findViewById<AppCompatCheckBox>(R.id.cb_like).isChecked =
                                            likedItem.likes == 1
                                    }
                                })

                        }
                    }
                }

            }
            // Tapping a card, when logged in, adds CommunityDetailFragment for that post id into
            // R.id.fragment_search on the back stack.
            discoverTypeAdapter.setOnItemClickListener { adapter, view, position ->
                val instance = UILApplication.getInstance()
                if (instance.isLoginAndGo()) {
                    activity?.let {
                        if (adapter is DiscoverTypeAdapter) {
                            it.supportFragmentManager
                                .beginTransaction()
                                .add(
                                    R.id.fragment_search,
                                    CommunityDetailFragment.newInstance(
                                        ((adapter.data[position]) as CommunityListItem).id
                                    )
                                )
                                .addToBackStack(null)
                                .commitAllowingStateLoss()
                        }
                    }
                }
            }
            adapter = discoverTypeAdapter
        }


        // Pull-to-refresh reloads from page 1, which replaces the list rather than appending to
        // it.
        binding.refresh.setOnRefreshListener {
            pageNumber = 1
            requestData()
        }
        // Load-more requests the next page; onError rolls pageNumber back if the request fails.
        binding.refresh.setOnLoadMoreListener {
            pageNumber += 1
            requestData()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Loads only on the first resume, because requestData clears isNeedLoad.
        if (isNeedLoad) {
            requestData()
        }
    }

    /**
     * Sends type, pagenumber and pagesize, then updates banners and list in the callback. The
     * branches read pageNumber when the response arrives, not when the request was sent.
     */
    private fun requestData() {
        // Cleared before the request, so even a failed first load is not retried by a later
        // onResume.
        isNeedLoad = false

        val params = EasyHttpWrapper.getInstance().commonJSON
        params.put("type", typeId)
        params.put("pagenumber", pageNumber)
        params.put("pagesize", Constants.PAGE_SIZE)
        EasyHttpWrapper.getInstance().communityReviewList(
            params,
            object : OnRequestListener<NewCommunityListResponse> {
                override fun onSuccess(response: NewCommunityListResponse?) {
                    // A null response is ignored entirely, so neither the banners, the list nor
                    // the refresh layout state change.
                    response?.let { it ->
                        // video banner处理
                        val videoList = it.videoList
                        // The product banner is visible only when videoList has entries; its data
                        // is refreshed further down on page 1 only.
                        if (videoList.isNullOrEmpty()) {
                            discoverBannerBinding.bannerProduct.visibility = View.GONE
                        } else {
                            discoverBannerBinding.bannerProduct.visibility = View.VISIBLE
                        }

                        // ad banner处理
                        val ads = it.ads
                        // Which ad banner is affected depends on typeName. The "精选" tab uses
                        // bannerBoutiqueAd and other tabs use bannerAd. With no ads, only that
                        // tab's own banner is hidden.
                        if (ads.isNullOrEmpty()) {
                            if (typeName == "精选") {
                                discoverBannerBinding.bannerBoutiqueAd.visibility = View.GONE
                            } else {
                                discoverBannerBinding.bannerAd.visibility = View.GONE
                            }
                        } else {
                            // With ads present, the other banner is hidden so at most one ad
                            // banner shows.
                            if (typeName == "精选") {
                                discoverBannerBinding.bannerAd.visibility = View.GONE
                                discoverBannerBinding.bannerBoutiqueAd.visibility = View.VISIBLE
                                discoverBannerBinding.bannerBoutiqueAd.refreshData(it.ads)
                            } else {
                                discoverBannerBinding.bannerBoutiqueAd.visibility = View.GONE
                                discoverBannerBinding.bannerAd.visibility = View.VISIBLE
                                discoverBannerBinding.bannerAd.refreshData(it.ads)
                            }
                        }

                        val data = it.data

                        // Pages after the first append to the list; page 1 replaces it with
                        // setNewData.
                        if (pageNumber > 1) {
                            (binding.rvCommunityList.adapter as DiscoverTypeAdapter).addData(
                                data
                            )
                        } else {

                            (binding.rvCommunityList.adapter as DiscoverTypeAdapter).run {
                                if (!videoList.isNullOrEmpty()) {
                                    discoverBannerBinding.bannerProduct.refreshData(it.videoList)
                                }
                                // The header is added at most once per fragment instance, on the
                                // first page-1 success.
                                if (!isAddBanner) {
                                    isAddBanner = !isAddBanner
                                    // 增加banner
                                    // Only the "精选" and "视频" tabs get the banner header; other
                                    // tabs still have their banner visibility updated but never
                                    // show it.
                                    if (typeName == "精选" || typeName == "视频") {
                                        // Even on "精选" or "视频", the header is attached only if at
                                        // least one banner is visible at that moment.
                                        if (discoverBannerBinding.bannerProduct.visibility == View.VISIBLE
                                            || discoverBannerBinding.bannerAd.visibility == View.VISIBLE
                                            || discoverBannerBinding.bannerBoutiqueAd.visibility == View.VISIBLE
                                        ) {
                                            addHeaderView(discoverBannerBinding.root)
                                        }

                                    }
                                }
                                setNewData(data)
                            }
                        }
                        // Refresh state is finished only for page 1, and load-more state only for
                        // later pages.
                        if (pageNumber == 1) binding.refresh.finishRefresh(true)
                        if (pageNumber > 1) {
                            // Example with PAGE_SIZE 10: if page 3 returns 7 items, load-more is
                            // closed as having no more data; if it returns 10, load-more stays
                            // open.
                            if (it.data.size < Constants.PAGE_SIZE) {
                                binding.refresh.finishLoadMoreWithNoMoreData()
                            } else binding.refresh.finishLoadMore(true)
                        }
                    }
                }

                override fun onError(code: Int, message: String) {
                    if (pageNumber == 1) {
                        binding.refresh.finishRefresh(false)
                    } else {
                        // Rolling back means the next load-more asks for the same page again. For
                        // example, page 2 fails, pageNumber returns to 1, and the next pull
                        // requests page 2.
                        pageNumber -= 1
                        binding.refresh.finishLoadMore(false)
                    }
                }
            })
    }

    override fun onPause() {
        super.onPause()
        // Logs the fragment's class name on each pause.
        LogUtils.d("onPause ${this.javaClass.canonicalName}")
    }

    /**
     * Nothing to initialise here; all setup happens in initViews and requestData.
     */
    override fun initData() {
    }

    /**
     * Returns false for every back press.
     */
    override fun onBackPressed(): Boolean {
        return false
    }

    companion object {
        /**
         * Creates the fragment with the type id and name stored under ARG_TYPE_ID and
         * ARG_TYPE_NAME for onCreate to read.
         */
        @JvmStatic
        fun newInstance(typeId: Int, typeName: String) =
            DiscoverTypeFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE_ID, typeId)
                    putString(ARG_TYPE_NAME, typeName)
                }
            }
    }

}

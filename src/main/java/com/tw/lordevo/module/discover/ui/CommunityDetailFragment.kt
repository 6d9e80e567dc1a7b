/*
 * Shows one community post. It reads the post id from its arguments, requests the post detail, and
 * once the response arrives refreshUI fills in the author header, a video player or image banner,
 * the HTML body, an optional linked product and a grid of recommended posts. The binding, response
 * and hasAttention are public so that the separate click-listener classes in this package can read
 * and change them. Like and follow state live in LiveData fields observed in initData: each server
 * result is applied by posting a new value, and the observer redraws the views. share, like and
 * the follow listener all read response, which is assigned only when requestData succeeds.
 */
package com.tw.lordevo.module.discover.ui

import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.zhouwei.library.CustomPopWindow
import com.tw.lordevo.R
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.anew.utils.MyMathUtils
import com.tw.lordevo.anew.utils.MyToastUtils
import com.tw.lordevo.config.ImageLoaderConfig.requestOptions
import com.tw.lordevo.controls.CircleImageView
import com.tw.lordevo.databinding.FragmentCommunityDetailBinding
import com.tw.lordevo.fragment.BaseFragment
import com.tw.lordevo.module.discover.adapter.RecommendAdapter
import com.tw.lordevo.net.model.BannerImg
import com.tw.lordevo.net.model.FeaturedReview
import com.tw.lordevo.net.response.NewCommunityDetailResponse
import com.tw.lordevo.utils.countLikeNum
import com.tw.lordevo.utils.DensityUtil
import com.tw.lordevo.utils.HtmlUtil
import com.tw.lordevo.utils.PopWindowUtil
import com.tw.lordevo.utils.ShareUtils
import com.tw.lordevo.view.FigureIndicatorView
import com.tw.lordevo.view.VideoManager
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnPageChangeListener
import com.zhpan.indicator.base.IIndicator

/**
 * Bundle key that newInstance writes and onCreate reads back; both sides must use this same
 * constant.
 */
private const val ARG_DETAIL_ID = "param1"

class CommunityDetailFragment : BaseFragment() {

    /**
     * 绑定的布局控件
     */
    lateinit var dataBinding: FragmentCommunityDetailBinding

    /**
     * 帖子详情数据
     */
    lateinit var response: NewCommunityDetailResponse

    /**
     * 是否已关注本人
     */
    var hasAttention = MutableLiveData<Boolean>()

    /**
     * 当前帖子是否已经点过赞
     */
    private var hasLike = false

    /**
     * 当前帖子的点赞数
     */
    private var likeNumber = MutableLiveData(0)

    /**
     * 帖子的id
     */
    private var detailId = 0

    /**
     * 一个图标的角标
     */
    private fun setupIndicatorView(): IIndicator {
        val indicatorView = FigureIndicatorView(context)
        indicatorView.setRadius(resources.getDimensionPixelOffset(R.dimen.dp_12))
        indicatorView.setBackgroundColor(Color.parseColor("#66000000"))
        return indicatorView
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // If there are no arguments or the key is absent, Bundle.getInt yields 0, so detailId
            // stays 0 and requestData asks for id "0".
            detailId = it.getInt(ARG_DETAIL_ID)
        }
    }

    override fun initViews(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflater is forced non-null. dataBinding is lateinit and is read by almost every method
        // here and by LikeItemChildClickListener, so reading it before this assignment throws.
        dataBinding = DataBindingUtil.inflate(inflater!!, R.layout.fragment_community_detail, container, false)
        setStatusBar(dataBinding.stateBar)
        return dataBinding.root
    }

    /**
     * 设置banner轮播图
     */
    private fun setBanner(imgList: List<BannerImg>) {
        val size = imgList.size
        // The counter becomes visible and starts at "1/size". It is rewritten on every scroll
        // callback with a 1-based position, so with three images the second page reads "2/3".
        dataBinding.tvBannerIndex.visibility = View.VISIBLE
        dataBinding.tvBannerIndex.text = "1/${size}"
        // The same list is passed for both BannerImgAdapter parameters. Auto-looping is switched
        // off, and a circle indicator is drawn next to the text counter.
        dataBinding.banner.setAdapter(BannerImgAdapter(imgList, imgList))
                .addBannerLifecycleObserver(this) //添加生命周期观察者
                .setBannerRound(SizeUtils.dp2px(10f).toFloat()).addOnPageChangeListener(object : OnPageChangeListener {
                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        dataBinding.tvBannerIndex.text = "${position + 1}/${size}"
                    }

                    override fun onPageSelected(position: Int) {
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                }).isAutoLoop(false).setIndicator(CircleIndicator(context))
    }

    /**
     * 点击分享逻辑
     */
    private fun share() {
        // This is a var so that the dismiss, save and mini-program listeners can each take a
        // lambda that reads it at click time. The listeners are built before PopWindowUtil.show
        // returns the window at the end of this block, so a lambda that captured the value
        // directly would only see null.
        var popupWindow: CustomPopWindow? = null
        // Nothing is built or shown when the fragment has no activity.
        activity?.let { activity ->
            val popView = View.inflate(activity, R.layout.popwindow_community_share, null)
            // 分享图片部分
            val llayoutSharePic = popView.findViewById<LinearLayout>(R.id.llayout_share_pic)
            // Turned on before any click so that the picture-share and save listeners can take
            // llayout_share_pic.drawingCache as the bitmap to send or store.
            llayoutSharePic.isDrawingCacheEnabled = true
            // A null or blank sharer avatar falls back to the default drawable. The same rule
            // applies to the author avatar in refreshUI.
            if (response.data.shareMemberHeadImg.isNullOrBlank()) {
                Glide.with(popView).load(R.drawable.my_center_icon).apply(requestOptions)
                    .into(popView.findViewById<CircleImageView>(R.id.share_pic_head_sculpture_iv))
            } else {
                Glide.with(popView).load(response.data.shareMemberHeadImg).apply(requestOptions)
                    .into(popView.findViewById<CircleImageView>(R.id.share_pic_head_sculpture_iv))
            }

            popView.findViewById<TextView>(R.id.share_pic_username_tv).text = response.data.shareMemberName

            // 图片部分
            if (response.data.videoThumbnail.isNullOrBlank()) {
                // With no video thumbnail, the first image is used when imgs holds at least one
                // entry.
                response.data.imgs.firstOrNull()?.url?.let {
                    if (it.isNotBlank()) {
                        Glide.with(popView).load(response.data.imgs[0].url).centerCrop().apply(requestOptions)
                            .into(popView.findViewById<ImageView>(R.id.iv_tagline))
                    }
                }
            } else {
                Glide.with(popView).load(response.data.videoThumbnail).centerCrop().apply(requestOptions)
                    .into(popView.findViewById<ImageView>(R.id.iv_tagline))
            }

            // 标题
            popView.findViewById<TextView>(R.id.tv_tagline).text = response.data.title
            // 二维码部分
            popView.findViewById<View>(R.id.rootLayout_picture).findViewById<LinearLayout>(R.id.llayout_share_picture_wx_friend).setOnClickListener(SharePictureWxClickListener(popView))
            // Both WeChat picture buttons send the cached bitmap of llayout_share_pic. Only the
            // save button below also dismisses the popup.
            popView.findViewById<View>(R.id.rootLayout_picture).findViewById<LinearLayout>(R.id.llayout_share_picture_wx_pyq).setOnClickListener(SharePictureWxPyqClickListener(popView))
            popView.findViewById<View>(R.id.rootLayout_picture).findViewById<LinearLayout>(R.id.llSaveImg).setOnClickListener(ShareSaveClickListener(popView, activity, this) { popupWindow })
            // 分享链接
            popView.findViewById<LinearLayout>(R.id.llayout_share_wx_link).setOnClickListener(ShareWxMiniClickListener(popView, activity, this) { popupWindow })

            // The close icon dismisses through the same lazily read lambda as the save and
            // mini-program buttons.
            popView.findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener(ShareDismissClickListener(activity, this) { popupWindow })

            // 获取小程序码
            popView.findViewById<ImageView>(R.id.iv_share_qrCode).let {
                // The mini-program code is requested from page and scene and set into the image
                // view by ImageQrCodeCallback when it arrives. A failed request leaves the view
                // empty.
                ShareUtils.getInstance().getWxMinQRCode(response.data.page, response.data.scene, ImageQrCodeCallback(it))
            }
            popupWindow = PopWindowUtil.show(popView, activity)
        }
    }

    /**
     * 点赞逻辑
     */
    private fun like() {
        // The like is toggled on the server. The local flag and count change only when the call
        // returns 2; any other result leaves the UI as it is.
        val requestParams = EasyHttpWrapper.getInstance().commonJSON
        requestParams.put("id",response.data.id)
        EasyHttpWrapper.getInstance().doCommunityLike(requestParams,object :OnRequestListener<Int>{
            override fun onSuccess(t: Int) {
                if(t == 2){
                    // Example: with 10 likes and hasLike false, a result of 2 flips hasLike to
                    // true, shows the toast and posts 11. The likeNumber observer then runs
                    // refreshLike, which reads the already flipped flag and draws the liked state
                    // with 11.
                    hasLike = !hasLike
                    if(hasLike){
                        MyToastUtils.showLongView("点赞成功，感谢您的喜欢~")
                        likeNumber.postValue(likeNumber.value?.let { it + 1 })
                    }else{
                        likeNumber.postValue(likeNumber.value?.let { it - 1 })
                    }
                }
            }

            override fun onError(code: Int, message: String) {
                // Errors are only shown as a toast; the like flag and count stay unchanged.
                MyToastUtils.showLongView(message)
            }

        })
    }

    override fun initData() {
        // The share and like buttons exist in both containers, so each pair gets the same handler
        // and works whichever container is visible.
        dataBinding.containerNotBuy.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener { share() }
        dataBinding.containerCanBuy.findViewById<LinearLayout>(R.id.ll_share).setOnClickListener { share() }
        dataBinding.containerCanBuy.findViewById<LinearLayout>(R.id.ll_like).setOnClickListener { like() }
        dataBinding.containerNotBuy.findViewById<LinearLayout>(R.id.ll_like).setOnClickListener { like() }

        // Both observers use the fragment as lifecycle owner. Every posted value redraws the
        // follow button or the like bars, including the first values posted by refreshUI.
        hasAttention.observe(this, Observer {
            attention(it)
        })

        likeNumber.observe(this, Observer {
            refreshLike()
        })

        dataBinding.tvClose.setOnClickListener {
            // Closing pops the top entry of the activity's back stack. The avatar and
            // recommended-post clicks add fragments with a back-stack entry, so close returns from
            // those.
            activity?.supportFragmentManager?.popBackStack()
        }

        // FollowClickListener reads response.data.memberId and hasAttention from this fragment at
        // click time.
        dataBinding.rlAttention.setOnClickListener(FollowClickListener(this))

        // The detail request runs after every listener and observer is in place. Its success
        // callback is the only place where response is assigned.
        requestData()
    }

    /**
     *  根据当前是否点赞刷新界面
     */
    private fun refreshLike() {
        // clCanBuy and clNotBuy get identical updates, so whichever container is visible shows the
        // same state. Liked shows icon_like and "已点赞" with one text colour for label and count;
        // not liked shows the unliked icon and "点赞" with two other colours. likeNumber starts at
        // 0, so the !! holds unless a null has been posted.
        if (hasLike) {
            dataBinding.clCanBuy.findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.icon_like)
            dataBinding.clCanBuy.findViewById<TextView>(R.id.tv_has_like).text = "已点赞"
            dataBinding.clCanBuy.findViewById<TextView>(R.id.tv_like_number).text = countLikeNum(likeNumber.value!!)
            dataBinding.clCanBuy.findViewById<TextView>(R.id.tv_has_like).setTextColor(Color.parseColor("#FFFF5C5C"))
            dataBinding.clCanBuy.findViewById<TextView>(R.id.tv_like_number).setTextColor(Color.parseColor("#FFFF5C5C"))

            dataBinding.clNotBuy.findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.icon_like)
            dataBinding.clNotBuy.findViewById<TextView>(R.id.tv_has_like).text = "已点赞"
            dataBinding.clNotBuy.findViewById<TextView>(R.id.tv_like_number).text = countLikeNum(likeNumber.value!!)
            dataBinding.clNotBuy.findViewById<TextView>(R.id.tv_has_like).setTextColor(Color.parseColor("#FFFF5C5C"))
            dataBinding.clNotBuy.findViewById<TextView>(R.id.tv_like_number).setTextColor(Color.parseColor("#FFFF5C5C"))
        } else {
            dataBinding.clCanBuy.findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.icon_community_unlike)
            dataBinding.clCanBuy.findViewById<TextView>(R.id.tv_has_like).text = "点赞"
            dataBinding.clCanBuy.findViewById<TextView>(R.id.tv_like_number).text = countLikeNum(likeNumber.value!!)
            dataBinding.clCanBuy.findViewById<TextView>(R.id.tv_has_like).setTextColor(Color.parseColor("#FF4B4B4B"))
            dataBinding.clCanBuy.findViewById<TextView>(R.id.tv_like_number).setTextColor(Color.parseColor("#FF8B8B8B"))

            dataBinding.clNotBuy.findViewById<ImageView>(R.id.iv_like).setImageResource(R.mipmap.icon_community_unlike)
            dataBinding.clNotBuy.findViewById<TextView>(R.id.tv_has_like).text = "点赞"
            dataBinding.clNotBuy.findViewById<TextView>(R.id.tv_like_number).text = countLikeNum(likeNumber.value!!)
            dataBinding.clNotBuy.findViewById<TextView>(R.id.tv_has_like).setTextColor(Color.parseColor("#FF4B4B4B"))
            dataBinding.clNotBuy.findViewById<TextView>(R.id.tv_like_number).setTextColor(Color.parseColor("#FF8B8B8B"))
        }
    }

    /**
     * 根据接口回调刷新界面
     */
    private fun refreshUI() {
        // Share buttons are shown only when status is 2; every other status hides them in both
        // containers.
        if (response.data.status == 2) {
            dataBinding.containerCanBuy.findViewById<LinearLayout>(R.id.ll_share).visibility = View.VISIBLE
            dataBinding.containerNotBuy.findViewById<LinearLayout>(R.id.ll_share).visibility = View.VISIBLE
        } else {
            dataBinding.containerCanBuy.findViewById<LinearLayout>(R.id.ll_share).visibility = View.GONE
            dataBinding.containerNotBuy.findViewById<LinearLayout>(R.id.ll_share).visibility = View.GONE
        }
        // 是否展示关联商品部分
        if (response.data.product == null) {
            // A post without a product shows clNotBuy, and one with a product shows clCanBuy. The
            // other container's visibility is not changed here.
            dataBinding.clNotBuy.visibility = View.VISIBLE
        } else {
            dataBinding.clCanBuy.visibility = View.VISIBLE
        }
        dataBinding.tvTitle.text = response.data.title
        // 刷新用户头像
        activity?.let {
            if (response.data.memberHeadImg.isNullOrBlank()) {
                Glide.with(it).load(R.drawable.my_center_icon).apply(requestOptions).into(dataBinding.ivMemberHead)
            } else {
                Glide.with(it).load(response.data.memberHeadImg).apply(requestOptions).into(dataBinding.ivMemberHead)
            }
        }
        // 头像点击逻辑
        dataBinding.ivMemberHead.setOnClickListener {
            // Opens the author's page on top of fragment_search with a back-stack entry.
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved.
            activity?.let { activity ->
                activity.supportFragmentManager.beginTransaction().add(R.id.fragment_search, CommunityCenterFragment.newInstance(response.data.memberId)).addToBackStack(null)
                        .commitAllowingStateLoss()
            }
        }

        // The follow button appears only when showFollowBtn is exactly 1.
        if (response.data.showFollowBtn == 1) {
            dataBinding.rlAttention.visibility = View.VISIBLE
        } else {
            dataBinding.rlAttention.visibility = View.GONE
        }
        // hasLike is set before the count is posted, so the refreshLike that the observer runs
        // draws the server's like state together with the server's count.
        hasLike = response.data.likes == 1
        likeNumber.postValue(response.data.likesNum)

        dataBinding.tvMemberName.text = response.data.memberName

        // Only the exact string "1" counts as followed; null or any other value posts false.
        hasAttention.postValue("1" == response.data.followers)

        // A video URL takes priority over images. The banner appears only when there is no video
        // and at least one image; with neither, both stay hidden.
        if (response.data.videoUrl.isNullOrBlank()) {
            if (response.data.imgs.isNotEmpty()) {
                dataBinding.clBanner.visibility = View.VISIBLE
                setBanner(response.data.imgs)
            }
        } else {
            dataBinding.playerView.visibility = View.VISIBLE
            // The player comes from the VideoManager singleton and is shared. Registering
            // VideoManager on this lifecycle lets it receive lifecycle events, and onPause and
            // onDestroy below also call it directly.
            dataBinding.playerView.player = VideoManager.getInstance().exoPlayer
            // 生命周期管理
            lifecycle.addObserver(VideoManager.getInstance())
            VideoManager.getInstance().play(response.data.videoUrl)
        }

        // 展示图文
        if (!response.data.content.isNullOrBlank()) {
            // Null or blank content leaves the web view untouched. Otherwise the HTML from
            // HtmlUtil.parse is loaded as UTF-8 with a null base URL.
            dataBinding.webView.loadDataWithBaseURL(null, HtmlUtil.parse(response.data.content), "text/html", "UTF-8", null)
        }

        // Without a product the relation block is hidden. With one, the block and the buy button
        // both open the product page, through listeners that hold this product.
        if (response.data.product == null) {
            dataBinding.clRelation.visibility = View.GONE
        } else {
            val product = response.data.product
            // 关联商品
            dataBinding.clPoint.setOnClickListener(ProductOpenClickListenerA(product, this))
            // 立即购买按钮的监听
            dataBinding.btnBuy.setOnClickListener(ProductOpenClickListenerB(product, this))
            dataBinding.clRelation.visibility = View.VISIBLE
            if (!TextUtils.isEmpty(product.name)) {
                dataBinding.tvProductName.text = product.name
            }
            // Both prices are turned into strings and passed through MyMathUtils.subZero before
            // display.
            val price = MyMathUtils.subZero(product.price.toString())
            val couponPrice = MyMathUtils.subZero(product.couponPrice.toString())
            // 是否有赠品
            if (product.hasGift == 1) {
                // The gift tag is shown only when hasGift is 1.
                dataBinding.tvGift.visibility = View.VISIBLE
            } else {
                dataBinding.tvGift.visibility = View.GONE
            }
            context?.let { context ->
                Glide.with(context).load(product.image).apply(requestOptions).into(dataBinding.ivRelationProduct)
            }
            // tvProductOriginalPrice shows couponPrice, and tvProductDiscountPrice shows price,
            // struck through below.
            dataBinding.tvCoupon.text = "领券立减${product.memberCoupon}元"
            dataBinding.tvProductOriginalPrice.text = "¥$couponPrice"
            dataBinding.tvProductDiscountPrice.text = "¥$price"
            val paint = dataBinding.tvProductDiscountPrice.paint
            // Strike-through is added to the flags already on this paint.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }


        // 推荐视频
        if (!response.data.featuredReviews.isNullOrEmpty()) {
            // Recommended posts use a two-column vertical staggered grid. Child clicks go to
            // LikeItemChildClickListener, which finds row views through dataBinding.rvRecommend.
            dataBinding.llRecommend.visibility = View.VISIBLE
            dataBinding.rvRecommend.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val recommendAdapter = RecommendAdapter(R.layout.item_community_comment)
            recommendAdapter.onItemChildClickListener = LikeItemChildClickListener(this)
            recommendAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Clicks are ignored without an activity or when the adapter is not a
                    // RecommendAdapter. Otherwise the chosen post opens as a new instance of this
                    // fragment on top of fragment_search, with a back-stack entry so that close
                    // returns here.
                    if (activity == null || adapter !is RecommendAdapter) {
                        return
                    }
                    activity?.let { activity ->
                        val data = adapter.data[position] as FeaturedReview
                        activity.supportFragmentManager.beginTransaction().add(R.id.fragment_search, newInstance(data.id)).addToBackStack(null)
                                .commitAllowingStateLoss()
                    }
                }

            }
            // The adapter is attached first, so setNewData fills the adapter that rvRecommend
            // already shows.
            dataBinding.rvRecommend.adapter = recommendAdapter
            (dataBinding.rvRecommend.adapter as RecommendAdapter).setNewData(response.data.featuredReviews)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared player whenever this fragment pauses, whether or not this post has a
        // video.
        VideoManager.getInstance().onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the shared player from VideoManager.getInstance() only if this fragment
        // attached it to playerView; otherwise it may still be showing another post's video.
        if (::dataBinding.isInitialized && dataBinding.playerView.player != null) {
            VideoManager.getInstance().release()
        }
    }

    /**
     * 关注的逻辑
     */
    private fun attention(hasAttention: Boolean) {
        // Followed: the disabled background, "已关注" with no icon, at 12sp. Not followed: the
        // enabled background, "关注" with the attention icon 6dp from the text, at 14sp.
        if (hasAttention) {
            dataBinding.rlAttention.background = resources.getDrawable(R.drawable.bg_button_disable_fff4f4f4_corner_radius_20)
            dataBinding.tvAttention.text = "已关注"
            dataBinding.tvAttention.setCompoundDrawables(null, null, null, null)
            dataBinding.tvAttention.setTextColor(Color.parseColor("#FFA8A8A8"))
            dataBinding.tvAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } else {
            dataBinding.rlAttention.background = resources.getDrawable(R.drawable.bg_button_able_yellow_corner_radius_20)
            dataBinding.tvAttention.text = "关注"
            dataBinding.tvAttention.compoundDrawablePadding = DensityUtil.dp2px(context, 6f)
            val drawable = resources.getDrawable(R.mipmap.icon_attention)
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; without this the icon would not appear.
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            dataBinding.tvAttention.setCompoundDrawables(drawable, null, null, null)
            dataBinding.tvAttention.setTextColor(Color.parseColor("#FFFFFFFF"))
            dataBinding.tvAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
    }

    /**
     * 请求接口获取帖子详情
     */
    private fun requestData() {
        val params = EasyHttpWrapper.getInstance().commonJSON
        // The id is sent as a string. A null result is ignored and leaves response unassigned.
        params.put("id", detailId.toString())
        EasyHttpWrapper.getInstance().getCommunityDetailKt(params, object : OnRequestListener<NewCommunityDetailResponse> {
            override fun onSuccess(t: NewCommunityDetailResponse?) {
                if (t != null) {
                    response = t
                    refreshUI()
                }
            }

            override fun onError(code: Int, message: String?) {
                // A null error message shows no toast.
                message?.let { MyToastUtils.showLongView(it) }
            }

        })
    }

    companion object {

        @JvmStatic
        fun newInstance(postId: Int) =
                CommunityDetailFragment().apply {
                    arguments = Bundle().apply {
                        // The post id is stored in the arguments under ARG_DETAIL_ID, which
                        // Android keeps across fragment recreation, and onCreate reads it back.
                        putInt(ARG_DETAIL_ID, postId)
                    }
                }
    }
}

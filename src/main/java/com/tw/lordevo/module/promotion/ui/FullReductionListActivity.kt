/*
 * Shows one full-reduction promotion: a banner, the promotion's rule text, a category grid and the
 * products of the chosen category, plus a cart badge and a share popup. onCreate starts three
 * independent requests, for products, the cart count and share data, and wires both grids; their
 * callbacks fill the views later. Category clicks swap the product grid's data, and adding to cart
 * bumps the badge locally. Returning from login, product detail or cart (request codes 101 and 0)
 * refetches the cart count. The share popup is rebuilt from scratch on each tap and can render its
 * cover area to a bitmap for sharing or saving.
 */
package com.tw.lordevo.module.promotion.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.example.zhouwei.library.CustomPopWindow
import com.lzy.okgo.model.Response
import com.tw.lordevo.R
import com.tw.lordevo.anew.activity.cart.CartNewActivity
import com.tw.lordevo.anew.activity.login.LoginActivity
import com.tw.lordevo.anew.entity.EventBean
import com.tw.lordevo.anew.http.EasyHttpWrapper
import com.tw.lordevo.anew.http.OnRequestListener
import com.tw.lordevo.anew.utils.EventBusUtils
import com.tw.lordevo.anew.utils.MyToastUtils
import com.tw.lordevo.databinding.ActivityFullReductionListBinding
import com.tw.lordevo.module.discover.adapter.FullReductionShareAdapter
import com.tw.lordevo.module.promotion.adapter.IndicatorAdapter
import com.tw.lordevo.module.promotion.adapter.ProductAdapter
import com.tw.lordevo.module.service.order.model.FullReductionModel
import com.tw.lordevo.net.model.FullReductionShareModel
import com.tw.lordevo.net.response.NewCartResponse
import com.tw.lordevo.ui.BaseActivity
import com.tw.lordevo.ui.ShowGoodsActivity
import com.tw.lordevo.ui.UILApplication
import com.tw.lordevo.utils.PopWindowUtil
import com.tw.lordevo.utils.ShareUtils
import com.tw.lordevo.utils.WXMiniProgramUtils
import com.tw.lordevo.utils.loadBitmapFromView
import com.tw.lordevo.view.CircleImageView
import com.tw.lordevo.view.GridItemDecoration

class FullReductionListActivity : BaseActivity() {

    /**
     * Column count of the category grid; initUI lowers it on the layout manager when there are
     * fewer categories than this.
     */
    private var spanCountClassify = 4
    private lateinit var indicatorAdapter: IndicatorAdapter
    private lateinit var productAdapter: ProductAdapter
    private lateinit var dataBinding: ActivityFullReductionListBinding
    /**
     * Set once in onCreate and sent by both the product request and the share request.
     */
    private lateinit var full_reduction_activity_id: String
    /**
     * Reassigned each time the share popup opens; the close and save listeners read it at click
     * time.
     */
    private lateinit var pWindow: CustomPopWindow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_full_reduction_list)
        // Wrapping the extra in a string template gives the lateinit field a non-null String even
        // when the extra is absent.
        full_reduction_activity_id = "${intent.getStringExtra("full_reduction_activity_id")}"
        setStatusBar(dataBinding.stateBar)
        dataBinding.tvTitle.text = "满减活动区"
        dataBinding.ivClose.setOnClickListener {
            finish()
        }

        // The product request's callback calls initUI, which uses indicatorAdapter and
        // productAdapter; those are only assigned further down, so the response must arrive after
        // onCreate has finished.
        val commonJSON = EasyHttpWrapper.getInstance().commonJSON
        commonJSON.put("full_reduction_activity_id", full_reduction_activity_id)
        EasyHttpWrapper.getInstance()
            .getFullReductionProduct(commonJSON, object : OnRequestListener<FullReductionModel> {
                override fun onSuccess(data: FullReductionModel?) {
                    data?.let {
                        initUI(data)
                    }
                }

                // Errors are ignored; the banner, rule text and grids keep their layout defaults.
                override fun onError(code: Int, message: String?) {
                }

            })

        // Both calls run before the grids are set up; getCart skips the request when logged out.
        getCart();
        getShare();

        with(dataBinding.rvClassify) {
            layoutManager = GridLayoutManager(context, spanCountClassify)
            addItemDecoration(
                GridItemDecoration.Builder(context).setHorizontalSpan(
                    resources.getDimension(
                        R.dimen.dp_14
                    )
                ).build()
            )
            indicatorAdapter = IndicatorAdapter(R.layout.item_full_reduction_classify)
            // Clicking a category marks it as the selected index, redraws so the highlight moves,
            // and replaces the product grid with that category's policy list.
            indicatorAdapter.setOnItemClickListener { adapter, view, position ->
                indicatorAdapter.defaultIndicatorIndex = position
                indicatorAdapter.notifyDataSetChanged()
                productAdapter.setNewData((indicatorAdapter.data[position] as FullReductionModel.Product).full_reduction_policy_list)
            }
            adapter = indicatorAdapter
        }

        with(dataBinding.rvProduct) {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(
                GridItemDecoration.Builder(context).setHorizontalSpan(
                    resources.getDimension(
                        R.dimen.dp_10
                    )
                ).setVerticalSpan(resources.getDimension(R.dimen.dp_10)).build()
            )
            productAdapter = ProductAdapter(R.layout.item_full_reduction_product)
            // Opens product detail with request code 101, so onActivityResult refreshes the cart
            // count when the user comes back.
            productAdapter.setOnItemClickListener { adapter, view, position ->
                //点击商品
                startActivityForResult(
                    Intent().putExtra(
                        "productid",
                        (productAdapter.data[position] as FullReductionModel.Product.FullReductionPolicy).id.toString()
                    ).putExtra("status", 1).putExtra("is_common", 1)
                        .setClass(context, ShowGoodsActivity::class.java), 101
                )
            }
            // Only the cart icon inside an item is handled; other child clicks do nothing.
            productAdapter.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.iv_cart) {
                    //加入购物车
                    if (!UILApplication.getInstance().isLogin) {
                        // A logged-out user is sent to login with request code 101; on return,
                        // getCart reloads the badge from the server.
                        val bundle = Bundle()
                        bundle.putInt("is_form_show_goods", 1)
                        ActivityUtils.startActivityForResult(
                            bundle,
                            activity,
                            LoginActivity::class.java,
                            101
                        )
                    } else {
                        val policy =
                            productAdapter.data[position] as FullReductionModel.Product.FullReductionPolicy
                        // Every coupon attached to the policy becomes an object holding just its
                        // id, e.g. coupons 5 and 9 give [{"id":5},{"id":9}], sent as a string in
                        // the request.
                        val member_coupon_ids = JSONArray()
                        policy.member_coupons.forEach {
                            val jsonObject = com.alibaba.fastjson.JSONObject()
                            jsonObject.put("id", it.id)
                            member_coupon_ids.add(jsonObject)
                        }
                        val commonJSON = EasyHttpWrapper.getInstance().commonJSON
                        // Both id and pro_sto_id carry the policy's id, and one unit is added per
                        // tap.
                        commonJSON.put("id", policy.id)
                        commonJSON.put("pro_sto_id", policy.id)
                        commonJSON.put("quantity", 1)
                        commonJSON.put("delivery_type", policy.delivery_type)
                        commonJSON.put("member_coupon_ids", member_coupon_ids.toString())
                        commonJSON.put("channel", 0)
                        EasyHttpWrapper.getInstance().cartSyAdd(
                            commonJSON,
                            object : OnRequestListener<Int> {
                                override fun onSuccess(response: Int) {
                                    // Only a result of 2 counts as success; any other value leaves
                                    // the badge and toast untouched.
                                    if (response == 2) {
                                        MyToastUtils.showToast("加入购物车成功")
                                        // Posts an event with code 2 through the event bus so
                                        // other subscribers can react to the cart change.
                                        EventBusUtils.postEvent(EventBean(2))
                                        dataBinding.tvMessageNum.visibility = View.VISIBLE
                                        // The badge is incremented locally rather than refetched:
                                        // a badge showing 3 becomes 4, and a blank badge becomes
                                        // 1.
                                        if (dataBinding.tvMessageNum.text.isNotBlank()) {
                                            dataBinding.tvMessageNum.text =
                                                (dataBinding.tvMessageNum.text.toString()
                                                    .toInt() + 1).toString()
                                        } else {
                                            dataBinding.tvMessageNum.text = "1"
                                        }
                                    }
                                }

                                // Failures are silent; nothing changes on screen.
                                override fun onError(code: Int, message: String) {
                                }

                            }
                        )
                    }

                }
            }
            adapter = productAdapter
        }

        // Logged in opens the cart with request code 0, otherwise login with 101; both codes make
        // onActivityResult call getCart.
        dataBinding.ivCart.setOnClickListener {
            //跳转购物车
            if (UILApplication.getInstance().isLogin) {

                ActivityUtils.startActivityForResult(
                    this@FullReductionListActivity,
                    CartNewActivity::class.java,
                    0
                )
            } else {
                val bundle = Bundle()
                bundle.putInt("is_form_show_goods", 1)
                ActivityUtils.startActivityForResult(
                    bundle,
                    activity,
                    LoginActivity::class.java,
                    101
                )
            }
        }


    }

    /**
     * Requests the cart only for a logged-in user; otherwise the badge keeps its current state.
     */
    private fun getCart() {
        if (UILApplication.getInstance().isLogin) {
            EasyHttpWrapper.getInstance().getCartListKt(
                EasyHttpWrapper.getInstance().appSidJSON,
                object : OnRequestListener<NewCartResponse> {
                    // A null response leaves the badge as it was.
                    override fun onSuccess(data: NewCartResponse?) {
                        data?.let {
                            initCart(it)
                        }
                    }

                    override fun onError(code: Int, message: String?) {

                    }

                }
            )
        }
    }

    /**
     * 初始化分享弹窗
     */
    fun initSharePopWindow(response: FullReductionShareModel) {
        // A fresh view is inflated on every call, so listeners and loaded images never carry over
        // between openings.
        val view = View.inflate(this, R.layout.popwindow_full_reduction_share, null)
        // cover_layout is the area later rendered to a bitmap for picture sharing and saving.
        view.findViewById<NestedScrollView>(R.id.cover_layout).setDrawingCacheEnabled(true);

        view.findViewById<TextView>(R.id.tv_channel_content).text = response.channel_content
        val stringBuilder = StringBuilder()

        // Only the first three policies are used: the first gets a prefix, the second follows a
        // comma, the third starts a new line. Memos A, B, C, D give prefix+A, B then C on the next
        // line, and D is dropped.
        response.full_reduction_policy_list.forEachIndexed { index, policy ->
            if (index == 0) {
                stringBuilder.append("全场" + policy.memo)
            }
            if (index == 1) {
                stringBuilder.append(", " + policy.memo)
            }
            if (index == 2) {
                stringBuilder.append("\n" + policy.memo)
            }
        }
        val string = stringBuilder.toString()
        // With no policies the builder stays empty and the layout's default text is kept.
        if (string.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tv_full_reduction).text = stringBuilder.toString()
        }

        // Each share button renders cover_layout when clicked, so the image includes whatever has
        // loaded by then, such as the QR code.
        view.findViewById<LinearLayout>(R.id.llayout_share_picture_wx_friend)
            .setOnClickListener {
                ShareUtils.getInstance().sharePictureToWX(
                    loadBitmapFromView(view.findViewById(R.id.cover_layout))
                )
            }
        view.findViewById<LinearLayout>(R.id.llayout_share_picture_wx_pyq)
            .setOnClickListener {
                ShareUtils.getInstance().sharePictureToWXPYQ(
                    loadBitmapFromView(view.findViewById(R.id.cover_layout))
                )
            }
        view.findViewById<LinearLayout>(R.id.llayout_share_wx_link)
            .setOnClickListener {
                // Shares a link card built from the response's thumbnail, titles, page and scene,
                // with a fixed fallback page URL.
                ShareUtils.getInstance().shareWXMiniProgramToWX(
                    view.context,
                    response.thumbnail,
                    response.maintitle,
                    response.subtitle,
                    "https://www.homebrand.example/",
                    response.page,
                    response.web_scene,
                )
            }
        // A missing or failed avatar falls back to the default icon.
        Glide.with(view.context).load(response.member_image).error(R.drawable.my_center_icon)
            .into(view.findViewById<CircleImageView>(R.id.pc_share_identity_goods_picture_iv))
        view.findViewById<TextView>(R.id.pc_share_identity_goods_picture_name_tv).text =
            response.membername
        view.findViewById<TextView>(R.id.pc_share_identity_goods_picture_identity_tv).text =
            response.recommend_type
        // Inside apply, findViewById is the RecyclerView's own lookup, which matches its own id
        // first and so returns this same RecyclerView.
        view.findViewById<RecyclerView>(R.id.rv_product).apply {
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(
                GridItemDecoration.Builder(this.context).setHorizontalSpan(
                    resources.getDimension(
                        R.dimen.dp_7
                    )
                ).setVerticalSpan(resources.getDimension(R.dimen.dp_9)).build()
            )
            val fullReductionShareAdapter =
                FullReductionShareAdapter(R.layout.item_full_reduction_share_product)
            findViewById<RecyclerView>(R.id.rv_product).adapter = fullReductionShareAdapter
            fullReductionShareAdapter.setNewData(response.product)
        }
        val iv_qr_code = view.findViewById<ImageView>(R.id.iv_qr_code)
        // The QR code loads asynchronously and is placed into the image view when it arrives,
        // possibly after the popup is shown; on error the view keeps its default.
        ShareUtils.getInstance().getWxMinQRCode(
            response.page,
            response.scene,
            object : WXMiniProgramUtils.QRCodeCallback<Bitmap> {
                override fun onSuccess(data: Bitmap?) {
                    data?.let {
                        iv_qr_code.setImageBitmap(it)
                    }
                }

                override fun onError(response: Response<Bitmap>?) {}
            }
        )
        // Shows the popup and keeps the handle that the close and save listeners dismiss.
        pWindow = PopWindowUtil.show(view, this)

        view.findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener {
            pWindow.dissmiss()
        }

        view.findViewById<LinearLayout>(R.id.llSaveImg).setOnClickListener {

            // save2Album returns null on failure, which picks the failure toast; the popup closes
            // either way.
            var bitmap = loadBitmapFromView(view.findViewById(R.id.cover_layout))
            MyToastUtils.showToastView(if (ImageUtils.save2Album(bitmap, "homebrand", Bitmap.CompressFormat.JPEG) != null) "已保存至本地相册" else "保存失败")
            pWindow.dissmiss()

        }


    }

    // 获取分享
    private fun getShare() {
        // Share data is requested independently of the product list with the same activity id.
        val commonJSON = EasyHttpWrapper.getInstance().commonJSON
        commonJSON.put("full_reduction_activity_id", full_reduction_activity_id)
        EasyHttpWrapper.getInstance()
            .shareFullReductionChannel(
                commonJSON,
                object : OnRequestListener<FullReductionShareModel> {
                    // The share icon appears only once share data arrives; a null response or an
                    // error keeps it hidden.
                    override fun onSuccess(data: FullReductionShareModel?) {
                        data?.let {
                            dataBinding.ivFullReductionShare.visibility = View.VISIBLE
                            // Each tap builds a new popup from the same response.
                            dataBinding.ivFullReductionShare.setOnClickListener {
                                this@FullReductionListActivity.initSharePopWindow(data)
                            }
                        }
                    }

                    override fun onError(code: Int, message: String?) {

                    }

                }
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 covers returns from login and product detail, 0 from the cart; in each case the
        // badge is reloaded.
        if (requestCode == 101 || requestCode == 0) {
            //返回后重新获取购物车数量
            getCart()
        }
    }

    private fun initUI(data: FullReductionModel) {
        val full_reduction_img = data.full_reduction_img
        // The banner loads through the static BaseActivity context rather than this activity.
        Glide.with(BaseActivity.context).load(full_reduction_img)
            .into(dataBinding.ivBanner)
        val full_reduction_policy_list: List<FullReductionModel.FullReductionPolicy> =
            data.full_reduction_policy_list
        val stringBuilder = StringBuilder()
        // Every memo ends with two tabs, except that the second, fifth, eighth and so on end with
        // a newline unless they are last. Memos A to E give A, B on one line, C on the next line,
        // D, E after that, with tabs between. An empty list leaves the text empty.
        for (i in 0 until full_reduction_policy_list.size) {
            if (i == (full_reduction_policy_list.size - 1)) {
                stringBuilder.append(full_reduction_policy_list[i].memo + "\t\t")
            } else {
                if (i != 0) {
                    if ((i + 1) % 3 == 0) {
                        stringBuilder.append(full_reduction_policy_list[i].memo + "\n")
                    } else {
                        stringBuilder.append(full_reduction_policy_list[i].memo + "\t\t")
                    }
                } else {
                    stringBuilder.append(full_reduction_policy_list[i].memo + "\t\t")
                }
            }
        }
        dataBinding.tvFullReductionContent.text = stringBuilder.toString()

        val product_list: List<FullReductionModel.Product> = data.product_list
        // Fewer categories than four columns would leave empty cells, so the grid is narrowed to
        // the item count. For example, 3 categories give 3 columns. With none, the grid keeps its
        // columns, since GridLayoutManager rejects a span count of 0.
        if (product_list.isNotEmpty() && product_list.size < spanCountClassify) {
            //如果个数小于每行条码，则动态设置
            with(dataBinding.rvClassify.layoutManager as GridLayoutManager) {
                // The existing layout manager is changed in place, so the item decoration and
                // adapter stay attached.
                spanCount = product_list.size
            }
        }
        // The indicator's selected index is not reset here; the first category's products are
        // shown next.
        indicatorAdapter.setNewData(product_list)
        // The first category's products are shown; with no categories the product grid is empty.
        productAdapter.setNewData(product_list.firstOrNull()?.full_reduction_policy_list)
    }

    /**
     * Sums quantities rather than counting lines: two products with quantities 2 and 1 plus an
     * oa_data entry of 3 give 6. Null lists are skipped.
     */
    private fun initCart(response: NewCartResponse) {
        var number = 0
        response.datas?.forEach { cartModel ->
            cartModel.products.forEach {
                number += it.quantity
            }
        }
        response.oa_data?.forEach { product_data ->
            number += product_data.quantity

        }
        // A total of zero hides the badge instead of showing 0.
        if (number > 0) {
            dataBinding.tvMessageNum.visibility = View.VISIBLE
            dataBinding.tvMessageNum.text = "$number"
        } else {
            dataBinding.tvMessageNum.visibility = View.GONE
        }
    }

}

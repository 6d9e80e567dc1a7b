/*
 * Binds community post cards for one of three list modes chosen by type. The mode decides which of
 * the status, edit, reject, like and draft sections are visible. Every mode then loads the
 * thumbnail (video thumbnail first, otherwise the first image), title, author, like count and
 * state, and time. All buttons are registered as child clicks for the owner to handle. delete
 * removes one row and notifies the list.
 */
package com.tw.lordevo.module.discover.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tw.lordevo.R
import com.tw.lordevo.config.ImageLoaderConfig
import com.tw.lordevo.net.model.CommunityTypeModel

class CommunityCenterAdapter(layoutResId: Int) :
    BaseQuickAdapter<CommunityTypeModel, BaseViewHolder>(layoutResId) {

    /**
     * Read on every convert, so it must be set before rows are bound. 1 and 2 pick the first two
     * branches; any other value falls to the draft branch.
     */
    public var type = 0
    /**
     * Only consulted in mode 1, where it lets the edit buttons show on the current user's own
     * posts.
     */
    var isCurrentUser = false

    override fun convert(helper: BaseViewHolder, item: CommunityTypeModel?) {
        // Each branch sets visibility for the sections it uses, because recycled views keep
        // whatever an earlier row set.
        when (type) {
            //我的作品
            1 -> {
                helper?.getView<TextView>(R.id.tv_status)?.apply {
                    this.visibility = View.VISIBLE
                }
                // Status 1 shows "审核中" and hides editing. Status 3 shows "审核未通过" and, for the
                // current user, the edit buttons. Any other status makes the label INVISIBLE,
                // which keeps its space, and shows editing to the current user.
                when (item?.status) {
                    1 -> {
                        helper?.getView<TextView>(R.id.tv_status)?.apply {
                            this.setText("审核中")
                        }
                        helper?.getView<LinearLayout>(R.id.ll_edit_button)?.apply {
                            this.visibility = View.GONE
                        }
                    }
                    3 -> {
                        if (isCurrentUser){
                            //如果审核失败了 展示按钮
                            helper?.getView<LinearLayout>(R.id.ll_edit_button)?.apply {
                                this.visibility = View.VISIBLE
                            }
                        }
                        helper?.getView<TextView>(R.id.tv_status)?.apply {
                            this.setText("审核未通过")
                        }
                    }
                    else -> {
                        helper?.getView<TextView>(R.id.tv_status)?.apply {
                            this.visibility = View.INVISIBLE
                        }
                        if (isCurrentUser){
                            helper?.getView<LinearLayout>(R.id.ll_edit_button)?.apply {
                                this.visibility = View.VISIBLE
                            }
                        }
                    }
                }

                // The reject section shows only for status 3 and is hidden for every other status.
                helper?.getView<LinearLayout>(R.id.ll_reject)?.apply {
                    this.visibility = if (item?.status==3) View.VISIBLE else View.GONE
                }
                helper?.getView<ConstraintLayout>(R.id.cl_draft)?.apply {
                    this.visibility = View.GONE
                }
                helper?.getView<ConstraintLayout>(R.id.cl_like)?.apply {
                    this.visibility = View.VISIBLE
                }
                helper?.getView<LinearLayout>(R.id.ll_like_button)?.apply {
                    this.visibility = View.GONE
                }
            }
            //喜欢的
            2 -> {
                // Liked mode hides status, edit, draft and reject sections and shows the like
                // section and like button.
                helper?.getView<TextView>(R.id.tv_status)?.apply {
                    this.visibility = View.GONE
                }
                helper?.getView<LinearLayout>(R.id.ll_edit_button)?.apply {
                    this.visibility = View.GONE
                }
                helper?.getView<ConstraintLayout>(R.id.cl_draft)?.apply {
                    this.visibility = View.GONE
                }
                helper?.getView<LinearLayout>(R.id.ll_reject)?.apply {
                    this.visibility = View.GONE
                }
                helper?.getView<LinearLayout>(R.id.ll_like_button)?.apply {
                    this.visibility = View.VISIBLE
                }
                helper?.getView<ConstraintLayout>(R.id.cl_like)?.apply {
                    this.visibility = View.VISIBLE
                }
            }
            else -> {
                //草稿
                helper?.getView<TextView>(R.id.tv_status)?.apply {
                    // Draft mode shows only the draft section among the status, reject, like and
                    // draft sections.
                    this.visibility = View.GONE
                }
                helper?.getView<LinearLayout>(R.id.ll_reject)?.apply {
                    this.visibility = View.GONE
                }
                helper?.getView<ConstraintLayout>(R.id.cl_like)?.apply {
                    this.visibility = View.GONE
                }
                helper?.getView<ConstraintLayout>(R.id.cl_draft)?.apply {
                    this.visibility = View.VISIBLE
                }
            }
        }
        // Example: a non-empty videoThumbnail is loaded even when imgs has entries. With an empty
        // thumbnail, imgs[0].url is used, and with no images either, nothing is loaded.
        if (item?.videoThumbnail.isNullOrEmpty()) {
            val imgs = item?.imgs
            if (!imgs.isNullOrEmpty()){
                Glide.with(mContext).load(imgs[0].url).apply(ImageLoaderConfig.requestOptions).into(
                    helper?.getView<ImageView>(R.id.iv_product_img)!!
                )
            }
        } else {
            Glide.with(mContext).load(item?.videoThumbnail).apply(ImageLoaderConfig.requestOptions).into(
                helper?.getView<ImageView>(R.id.iv_product_img)!!
            )
        }
        // The player icon is hidden in every mode.
        helper?.getView<ImageView>(R.id.iv_icon_player)?.apply { this.visibility=View.GONE }
        helper?.setText(R.id.tv_product_name, item?.title)
        Glide.with(mContext).load(item?.memberHeadImg).apply(ImageLoaderConfig.requestOptions).into(
            helper?.getView<ImageView>(R.id.iv_member_head)!!
        )
        helper?.setText(R.id.tv_member, item?.memberName)
        helper?.setText(R.id.tv_num, item?.likesNum.toString())
        // Both cases are set explicitly so a recycled checkbox never keeps an earlier row's state.
        if (item?.likes==1){
            helper?.setChecked(R.id.cb_like,true)
        }else{
            helper?.setChecked(R.id.cb_like,false)
        }
        helper?.setText(R.id.tv_time, item?.lastDate)
        // These view ids are all registered as child clicks; the owner decides what each one does.
        helper?.addOnClickListener(R.id.iv_delete)
        helper?.addOnClickListener(R.id.cb_like)
        helper?.addOnClickListener(R.id.ll_edit_button)
        helper?.addOnClickListener(R.id.fl_edit_again)
        helper?.addOnClickListener(R.id.fl_del)
        helper?.addOnClickListener(R.id.ll_reject)
    }

    /**
     * Ignores -1 and any position at or past the end of data. After removeAt, notifyItemRemoved
     * animates the removal, and notifyItemRangeChanged rebinds rows from position onward so their
     * positions refresh. Example: 5 items, delete 2, leaving 4 rows and a range starting at 2 with
     * count 4.
     */
    public fun delete(position:Int){
        // Any exception during removal or notification is caught and only printed.
        try {
            if (position != -1 && data.size > position) {
                data.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position,data.size)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

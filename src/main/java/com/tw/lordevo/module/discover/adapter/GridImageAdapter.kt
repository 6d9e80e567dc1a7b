/*
 * Shows up to selectMax (9) picked media items in a grid, plus a trailing add cell while fewer
 * than nine are picked. onBindViewHolder chooses between the add cell and a media cell by
 * position. A delete click removes the item from the adapter's list and notifies the RecyclerView.
 * data returns that same list, so changes made through it change what the grid shows, and setList
 * replaces the contents without notifying.
 */
package com.tw.lordevo.module.discover.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.tw.lordevo.R

/**
 * 发布页选中的图片/视频网格，末尾是添加按钮；编辑已有发现（cId 不为空）时不能删除
 */
class GridImageAdapter(
    private val context: Context,
    private val addPicClickListener: onAddPicClickListener,
    private val cId: String?
) : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    private val list = mutableListOf<LocalMedia>()
    private val selectMax = 9

    interface onAddPicClickListener {
        fun onAddPicClick()
    }

    val data: MutableList<LocalMedia>
        get() = list

    /**
     * The RecyclerView is not notified, so the caller must call notifyDataSetChanged or similar
     * afterwards.
     */
    fun setList(list: List<LocalMedia>) {
        this.list.clear()
        this.list.addAll(list)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.fiv)
        val add: TextView = view.findViewById(R.id.tv_add)
        val delete: TextView = view.findViewById(R.id.iv_del)
    }

    /**
     * With 3 items, positions 0 to 2 are media and position 3 is the add cell; with 9 items,
     * getItemCount is 9, so position 9 is never bound.
     */
    private fun isAddItem(position: Int) = position == list.size

    /**
     * For example, 4 items give 5 cells and 9 items give 9 cells, with no add cell.
     */
    override fun getItemCount() = if (list.size < selectMax) list.size + 1 else list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isAddItem(position)) {
            holder.add.visibility = View.VISIBLE
            holder.delete.visibility = View.GONE
            // Holders are recycled, so clearing the image stops an earlier media picture from
            // showing behind the add cell.
            holder.image.setImageDrawable(null)
            holder.itemView.setOnClickListener { addPicClickListener.onAddPicClick() }
            return
        }
        val media = list[position]
        holder.add.visibility = View.GONE
        // Delete appears only when cId is null or blank, that is, not when editing an existing
        // entry.
        holder.delete.visibility = if (cId.isNullOrBlank()) View.VISIBLE else View.GONE
        holder.delete.setOnClickListener {
            // The current adapter position is read at click time because earlier removals shift
            // items, so the position captured at bind time could be stale.
            val index = holder.adapterPosition
            if (index != RecyclerView.NO_POSITION && index < list.size) {
                list.removeAt(index)
                notifyItemRemoved(index)
                // From full to one short: the add slot comes back at the end.
                if (list.size == selectMax - 1) notifyItemInserted(list.size)
                // Rebinds the cells from index onward so each one refreshes for its new position.
                notifyItemRangeChanged(index, list.size)
            }
        }
        // Removes any add-cell click left over from a recycled holder.
        holder.itemView.setOnClickListener(null)
        // Takes the first non-blank of compressPath, realPath and path, and falls back to
        // originalPath; for example, a blank compressPath with a realPath set loads realPath.
        val path = when {
            !media.compressPath.isNullOrBlank() -> media.compressPath
            !media.realPath.isNullOrBlank() -> media.realPath
            !media.path.isNullOrBlank() -> media.path
            else -> media.originalPath
        }
        Glide.with(context).load(path).centerCrop().into(holder.image)
    }
}

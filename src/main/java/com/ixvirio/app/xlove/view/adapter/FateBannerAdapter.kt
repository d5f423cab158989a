/*
 * Shows a list of banner images in a RecyclerView, loading each entry's icon URL with Glide, and
 * reports taps on a banner to the supplied listener together with the tapped row's holder. The
 * caller can then pass that holder to setStatus or invisibleStatus to show or hide a tips overlay
 * on that row.
 */
package com.ixvirio.app.xlove.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.ixvirio.app.R
import com.ixvirio.app.xlove.repository.entity.FateBannerEntity

class FateBannerAdapter(val context: Context, private val dataList: List<FateBannerEntity.ListBean>?, val itemClickListener: OnItemClickListener) : RecyclerView.Adapter<FateBannerAdapter.MyViewHolder>() {

    var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fate_banner, parent, false))
    }

    override fun getItemCount(): Int {
        // A null list is treated as empty, giving zero rows.
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        dataList?.let {
            holder.iv_banner?.let { iv_banner ->
                Glide.with(context).load(dataList[position].icon_url.url).into(iv_banner)
            }

            // The listener receives the holder as well as the position so it can update that row's
            // tips overlay directly.
            holder.iv_banner!!.setOnClickListener {
                itemClickListener.onItemClick(position, holder)
            }
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_tips: View? = itemView.findViewById<View>(R.id.ll_tips)
        var tv_tips: TextView? = itemView.findViewById<TextView>(R.id.tv_tips)
        var iv_banner: ImageView? = itemView.findViewById<ImageView>(R.id.iv_banner)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, viewHolder: MyViewHolder)
    }

    fun setStatus(holder: MyViewHolder?, str: String?) {
        holder?.ll_tips?.visibility = View.VISIBLE
        // The text is str followed by three dots; a null str shows as the word null followed by
        // the dots.
        holder?.tv_tips?.text = "$str..."
    }

    fun invisibleStatus(holder: MyViewHolder?) {
        holder?.ll_tips?.visibility = View.GONE
    }
}

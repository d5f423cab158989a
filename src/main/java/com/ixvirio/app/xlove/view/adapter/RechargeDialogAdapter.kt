/*
 * Lists coin recharge packages in a RecyclerView and keeps a single one of them highlighted as the
 * current choice. Each bound row shows the package's coin count, price and description, and draws
 * the chosen or unchosen background depending on selectedPosition. Tapping a row moves the
 * selection, asks the adapter to rebind the old and new rows, then tells the listener which
 * position was picked.
 */
package com.ixvirio.app.xlove.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ixvirio.app.R
import com.ixvirio.app.xlove.repository.entity.CoinListEntity

class RechargeDialogAdapter(val context: Context, private val dataList: List<CoinListEntity.ListBean>?, val itemClickListener: OnItemClickListener) : RecyclerView.Adapter<RechargeDialogAdapter.MyViewHolder>() {

    /**
     * Starts at 0, so the first package is highlighted before any tap.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        return MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_dialog, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        dataList?.let {
            holder.tv_coin?.text = "${dataList[position].count}金币"
            holder.tv_money?.text = "¥${dataList[position].price}"
            holder.tv_desc?.text = dataList[position].desc

            // Both branches set the background and the check icon, because a recycled holder may
            // still show the previous row's state.
            if (selectedPosition == position) {
                holder.rl_item!!.setBackgroundResource(R.drawable.shape_coin_recharge_choose)
                holder.iv_arrow_check?.visibility = View.VISIBLE
            } else {
                holder.rl_item!!.setBackgroundResource(R.drawable.shape_coin_recharge_unchoose)
                holder.iv_arrow_check?.visibility = View.GONE
            }

            holder.rl_item!!.setOnClickListener {
                // Rebinding the old row first clears its highlight; for example, with row 0
                // selected, tapping row 2 rebinds row 0 as unchosen and row 2 as chosen.
                notifyItemChanged(selectedPosition)
                selectedPosition = position
                notifyItemChanged(selectedPosition)
                itemClickListener.onItemClick(position)
            }
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rl_item: RelativeLayout? = itemView.findViewById<RelativeLayout>(R.id.rl_item)
        var tv_coin: TextView? = itemView.findViewById<TextView>(R.id.tv_coin)
        var tv_money: TextView? = itemView.findViewById<TextView>(R.id.tv_money)
        var tv_desc: TextView? = itemView.findViewById<TextView>(R.id.tv_desc)
        var iv_arrow_check: ImageView? = itemView.findViewById<ImageView>(R.id.iv_arrow_check)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}

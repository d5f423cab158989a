/*
 * Binds each TextBean to a single text row with its colour, and styles the first row as a small
 * grey title when the title flag is set.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirio.app.R;

import java.util.List;

public class CommonBottomDialogAdapter extends BaseQuickAdapter<CommonBottomDialog.TextBean, BaseViewHolder> {
    private boolean isHasTitle;

    public CommonBottomDialogAdapter(@Nullable List<CommonBottomDialog.TextBean> data, boolean isHasTitle) {
        super(R.layout.item_dialog_bottom, data);
        this.isHasTitle = isHasTitle;
    }
    @Override
    protected void convert(BaseViewHolder holder, CommonBottomDialog.TextBean textBean) {
        TextView tvItem = (TextView) holder.getView(R.id.tv_item);
        tvItem.setText(textBean.getText());
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // a bad TextBean colour fails when the row is bound.
        tvItem.setTextColor(Color.parseColor(textBean.getTextColor()));
        int adapterPosition = holder.getAdapterPosition();
        // With a title, these sizes and colours override the TextBean colour for every row;
        // without one, the text size stays as the layout sets it.
        if (isHasTitle) {
            if (adapterPosition == 0) {
                tvItem.setTextSize(13);
                tvItem.setTextColor(Color.parseColor("#8F8F8F"));
            } else {
                tvItem.setTextSize(18);
                tvItem.setTextColor(Color.parseColor("#ff222222"));
            }
        }

    }
}

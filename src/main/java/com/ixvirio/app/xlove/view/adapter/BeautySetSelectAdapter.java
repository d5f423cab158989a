/*
 * Binds a row of grade chips, each one fifth of the screen width after a 60 pixel margin, and
 * styles each chip by its checked flag. The selection lives in each BeautySetDialogModel, so
 * callers must update the models and refresh to move the highlight.
 */
package com.ixvirio.app.xlove.view.adapter;

import android.graphics.Color;
import android.view.Display;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.model.BeautySetDialogModel;

import java.util.List;

public class BeautySetSelectAdapter extends BaseQuickAdapter<BeautySetDialogModel, BaseViewHolder> {
    Display mDisplay;


    public BeautySetSelectAdapter(int layoutResId, @Nullable List<BeautySetDialogModel> data, Display display) {
        super(layoutResId, data);
        mDisplay = display;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeautySetDialogModel item) {
        TextView tv_beauty_grade = helper.getView(R.id.tv_beauty_grade);
        LinearLayout ll_layout = helper.getView(R.id.ll_layout);
        // The width is recomputed on every bind: a 1080 pixel wide screen gives (1080 - 60) / 5 =
        // 204 pixels, and integer division drops any remainder.
        int width = (mDisplay.getWidth() - 60) / 5;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_layout.getLayoutParams();
        layoutParams.width = width;
        ll_layout.setLayoutParams(layoutParams);
        tv_beauty_grade.setText(item.getGrade() + "");
        // Both branches set the background and the text color, so a recycled chip never keeps the
        // previous item's checked look.
        if (item.isCheckGrade()){
            tv_beauty_grade.setBackgroundResource(R.drawable.bg_beauty_white_shape);
            tv_beauty_grade.setTextColor(Color.parseColor("#000000"));
        }else {
            tv_beauty_grade.setBackgroundResource(R.drawable.bg_beauty_transparent_shape);
            tv_beauty_grade.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

}

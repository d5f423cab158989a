/*
 * Binds a recalled-message item: its text view, long press turned off on the content, and text
 * width capped at 65% of the screen.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.widget.TextView;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.ScreenUtils;

/**
 * RecallViewHolder
 */
public class RecallViewHolder extends BaseViewHolder {

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_recall;
    }

    public TextView tvContent;

    @Override
    protected void initView(View view) {
        super.initView(view);
        this.tvContent = view.findViewById(R.id.text_content);
        // Must run after super.initView, whose long-click listener would otherwise leave the view
        // long-clickable.
        this.getCommonViewHolder().content.setLongClickable(false);

        // For example, a 1080 px screen gives 702 px.
        tvContent.setMaxWidth((int) (ScreenUtils.getScreenWidth(view.getContext()) * 0.65));
    }
}

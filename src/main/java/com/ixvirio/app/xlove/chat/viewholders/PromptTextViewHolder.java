/*
 * Binds the recall-style prompt layout, finds its text view, turns off long press on the shared
 * content view and caps the text's width.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.widget.TextView;

import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.app.R;

/**
 * Centred prompt line (HTML with links) in the chat, like a recall notice.
 */
public class PromptTextViewHolder extends BaseViewHolder {

    public TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.item_chat_recall;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvContent = view.findViewById(R.id.text_content);
        // The common content view comes from the base class's setup, so this must run after
        // super.initView.
        this.getCommonViewHolder().content.setLongClickable(false);
        // The cap is 65 % of screen width, truncated: a 1080-px screen gives 702 px.
        tvContent.setMaxWidth((int) (ScreenUtils.getScreenWidth(view.getContext()) * 0.65));
    }
}

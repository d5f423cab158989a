/*
 * Supplies the received-text layout through getLayoutId, lets the base class set up its shared
 * views, then finds the text view and caps its width.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.widget.TextView;

import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.app.R;

/**
 * Received rich text (HTML with links) bubble.
 */
public class XmsTextViewHolder extends BaseViewHolder {

    public TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.item_wc_chat_receive_text;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        tvContent = view.findViewById(R.id.text_content);
        // The cap is 65 % of screen width truncated to int, e.g. 720 px gives 468 px.
        tvContent.setMaxWidth((int) (ScreenUtils.getScreenWidth(view.getContext()) * 0.65));
    }
}

/*
 * Sets up the sent text bubble: it caps the text width at 65% of the screen width and picks the
 * bubble background from WCProfileDataHelper.isMale() once in initView, so a later change to that
 * flag only affects holders created afterwards.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.ScreenUtils;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

public class XmsTextSendViewHolder extends BaseViewHolder {

    public FrameLayout content;

    public TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.item_wc_chat_send_text;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        content = (FrameLayout) view.findViewById(R.id.content);

        tvContent = (TextView) view.findViewById(R.id.text_content);
        // On a 1080 px wide screen, for example, the text wraps at 702 px.
        tvContent.setMaxWidth((int) (ScreenUtils.getScreenWidth(view.getContext()) * 0.65));
        if (WCProfileDataHelper.isMale()) {
            content.setBackgroundResource(R.drawable.bg_wc_chat_send_man);
        } else {
            content.setBackgroundResource(R.drawable.bg_wc_chat_send_women);
        }
    }


}

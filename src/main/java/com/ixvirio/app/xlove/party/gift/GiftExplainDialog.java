/*
 * Centered XPopup dialog that renders an HTML explanation string into a text view and closes when
 * the close icon is tapped.
 */
package com.ixvirio.app.xlove.party.gift;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.HtmlUtil;

/**
 * 礼物说明弹窗
 */
public class GiftExplainDialog extends CenterPopupView {

    /**
     * This keeps the raw markup from the constructor until onCreate, when the layout's views exist
     * and can receive it.
     */
    private String content;

    public GiftExplainDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
        LogUtil.d("GiftExplainDialog:{}", content);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_gift_explain;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvExplainContent = findViewById(R.id.tv_explainContent);
        ImageView ivClose = findViewById(R.id.iv_close);

        // HtmlUtil converts the markup into displayable text; the target TextView is passed
        // alongside the string.
        tvExplainContent.setText(HtmlUtil.fromHtml(content, tvExplainContent));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxWidth() {
        // The width is capped at the popupWidth configured on XPopup's popupInfo for this popup.
        return popupInfo.popupWidth;
    }
}

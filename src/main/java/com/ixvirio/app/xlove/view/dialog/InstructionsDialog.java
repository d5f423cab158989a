/*
 * A centered popup that shows one of two fixed explanations, one about the IP-based location and
 * one about virtual worth, chosen by the type given to the constructor. Its single confirm button
 * closes it.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

public class InstructionsDialog extends CenterPopupView {

    /**
     * Accepted values for the type argument. Any other value leaves the title and content as the
     * layout defines them.
     */
    public static final int TYPE_IP = 0;
    public static final int TYPE_WORTH = 1;
    private int type;
    private final String title_ip = "IP属地说明";
    private final String title_worth = "身价说明";
    private final String content_ip = "为维护网络安全、保障良好生态和社区的真实性，根据网络运营商数据，展示用户IP属地信息。";
    private final String content_worth = "虚拟身价主要来自“我的家”，家中拥有的物品越多身价就越高哦。";

    public InstructionsDialog(@NonNull Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_instructions;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        TextView tvEnsure = (TextView) findViewById(R.id.tv_ensure);
        tvEnsure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The text is filled in during onCreate from the type stored at construction, so it is
        // fixed for the life of the popup.
        switch (type) {
            case TYPE_IP:
                tvTitle.setText(title_ip);
                tvContent.setText(content_ip);
                break;
            case TYPE_WORTH:
                tvTitle.setText(title_worth);
                tvContent.setText(content_worth);
                break;
        }
    }
}

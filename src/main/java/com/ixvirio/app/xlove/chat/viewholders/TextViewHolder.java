/*
 * Binds a text message's text, its root container, and the coin, red-packet amount and red-packet
 * image views after BaseViewHolder's shared setup.
 */
package com.ixvirio.app.xlove.chat.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.ScreenUtils;

/**
 * TextViewHolder
 */
public abstract class TextViewHolder extends BaseViewHolder {

    /**
     * Looked up by R.id.rootview, so this is a different view from the R.id.content view held by
     * getCommonViewHolder().content.
     */
    public ViewGroup content;
    public TextView tvContent;

    //亲密币
    public TextView mTvCoin;
    //红包金额
    public TextView mTvCoinRed;
    //亲密币、红包背景父布局
    public LinearLayout mLeCoin;

    public ImageView mImgRedPackage;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTvCoin=view.findViewById(R.id.tv_coin);
        mTvCoinRed=view.findViewById(R.id.tv_coin_red);
        mLeCoin=view.findViewById(R.id.le_coin);
        mImgRedPackage=view.findViewById(R.id.img_redpackage);
        content = view.findViewById(R.id.rootview);
        tvContent = view.findViewById(R.id.text_content);
        // Forwards a long press on the text to the shared content view, so it reaches
        // onMessageLongClicked through BaseViewHolder's listener. It always consumes the event,
        // and it requires the layout to have text_content.
        tvContent.setOnLongClickListener(v -> {
            getCommonViewHolder().content.performLongClick();
            return true;
        });
        // 65% of the screen width, so a 1080 px screen gives 702 px.
        tvContent.setMaxWidth((int) (ScreenUtils.getScreenWidth(view.getContext()) * 0.65));

    }


}

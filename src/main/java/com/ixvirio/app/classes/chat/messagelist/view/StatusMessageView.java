/*
 * Shows a status line in a chat item as text plus an icon, inflated from chat_item_status_message,
 * with setters for the text, its colour, the icon and the body background. getMsgContentView fills
 * the view fields, so it must run before any setter or setUserType. setUserType mirrors the row by
 * type: type 2 puts the icon before the text, and any other value puts the text before the icon.
 * The margins and the 11dp padding swap sides to match.
 */
package com.ixvirio.app.classes.chat.messagelist.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvirio.app.R;
import com.ixvirio.app.utils.extras.ScreenUtils;

public class StatusMessageView extends BaseItemView {

    TextView mTvStatusContent;
    ImageView mIvStatusIcon;
    RelativeLayout mRlStatusLayout;

    public StatusMessageView(Context context) {
        super(context);
    }


    public void setStatusText(String text) {
        mTvStatusContent.setText(text);
    }

    public void setContentTextColor(int resId) {
        // resId is a colour resource id, not a colour value, and is resolved through getColor.
        mTvStatusContent.setTextColor(getResources().getColor(resId));
    }

    public void setContentBackground(int resId) {
        if (mMessageBody != null) {
            mMessageBody.setBackgroundResource(resId);
        }
    }

    public void setStatusIcon(int resId) {
        mIvStatusIcon.setImageResource(resId);
    }

    @Override
    public View getMsgContentView() {
        // The root is cast to RelativeLayout. setUserType relies on that when it casts the
        // children's layout params.
        mRlStatusLayout = (RelativeLayout) inflate(getContext(), R.layout.chat_item_status_message, null);
        mIvStatusIcon = mRlStatusLayout.findViewById(R.id.iv_status_icon);
        mTvStatusContent = mRlStatusLayout.findViewById(R.id.tv_status_content);
        return mRlStatusLayout;
    }


    /**
     * Does nothing here; the icon is set through setStatusIcon instead.
     */
    @Override
    public void setImageResource(int resId) {

    }

    @Override
    public void setUserType(int type) {
        super.setUserType(type);
        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) mTvStatusContent.getLayoutParams();
        RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) mIvStatusIcon.getLayoutParams();

        // Type 2 puts the icon before the text; otherwise the icon follows the text
        if (type == 2) {
            // The two margin dimensions are applied to opposite sides from the else branch, which
            // mirrors the icon spacing.
            iconParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.status_message_icon_margin_right), 0
                    , getResources().getDimensionPixelOffset(R.dimen.status_message_icon_margin_left), 0);
            textParams.addRule(RelativeLayout.RIGHT_OF, mIvStatusIcon.getId());
            // Each rule that the other branch sets is overwritten here, so calling again with a
            // different type leaves no earlier anchor in place.
            textParams.addRule(RelativeLayout.LEFT_OF, -1);

            iconParams.addRule(RelativeLayout.RIGHT_OF, -1);
            iconParams.addRule(RelativeLayout.LEFT_OF, -1);
            mRlStatusLayout.setPadding(0, 0, ScreenUtils.dip2px(getContext(), 11), 0);


        } else {
            iconParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.status_message_icon_margin_left), 0
                    , getResources().getDimensionPixelOffset(R.dimen.status_message_icon_margin_right), 0);
            iconParams.addRule(RelativeLayout.RIGHT_OF, mTvStatusContent.getId());
            iconParams.addRule(RelativeLayout.LEFT_OF, -1);

            textParams.addRule(RelativeLayout.RIGHT_OF, -1);
            textParams.addRule(RelativeLayout.LEFT_OF, -1);
            // The 11dp padding goes on the left here and on the right for type 2.
            mRlStatusLayout.setPadding(ScreenUtils.dip2px(getContext(), 11), 0, 0, 0);

        }

        mIvStatusIcon.setLayoutParams(iconParams);
        mTvStatusContent.setLayoutParams(textParams);
        mMessageBody.requestLayout();
    }
}

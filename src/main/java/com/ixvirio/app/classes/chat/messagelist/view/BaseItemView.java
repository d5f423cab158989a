/*
 * Base chat row that builds its children in code: an avatar, a body frame holding the subclass's
 * content view, a sending indicator and a failed mark. setUserType mirrors the row by rewriting
 * RelativeLayout rules, setAvatar loads the avatar that matches the user type, and setStatus
 * toggles the two indicators. A subclass supplies the content view and an image setter.
 */
package com.ixvirio.app.classes.chat.messagelist.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.ixvirio.app.utils.ScreenUtils;

/**
 * 聊天消息条目：头像、消息体（子类的 getMsgContentView 放在 mMessageBody 中）与发送状态。
 * userType 1 is this user's message (right side), any other value the lover's (left side).
 */
public abstract class BaseItemView extends RelativeLayout {

    protected FrameLayout mMessageBody;
    private final ImageView mAvatarView;
    private final ProgressGifView mSendingView;
    private final TextView mFailedView;
    private int mUserType;

    public BaseItemView(Context context) {
        super(context);
        int avatarSize = ScreenUtils.dip2px(40);
        mAvatarView = new ImageView(context);
        // Generated ids let the RelativeLayout rules in setUserType refer to the avatar and the
        // body.
        mAvatarView.setId(View.generateViewId());
        addView(mAvatarView, new LayoutParams(avatarSize, avatarSize));
        mMessageBody = new FrameLayout(context);
        mMessageBody.setId(View.generateViewId());
        // getMsgContentView runs inside the base constructor, before the subclass's own field
        // initialisers, so it must build its view without relying on them.
        mMessageBody.addView(getMsgContentView());
        addView(mMessageBody, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mSendingView = new ProgressGifView(context);
        mSendingView.setVisibility(GONE);
        addView(mSendingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mFailedView = new TextView(context);
        mFailedView.setText("!");
        mFailedView.setTextColor(0xFFFF3B30);
        mFailedView.setVisibility(GONE);
        addView(mFailedView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starting as a received message gives every child a defined left-side layout before the
        // first bind.
        setUserType(0);
    }

    /** The message's own view, put into the body once when the item is built. */
    public abstract View getMsgContentView();

    public abstract void setImageResource(int resId);

    public int getUserType() {
        return mUserType;
    }

    /** Places avatar and body on the right for this user's messages, on the left otherwise. */
    public void setUserType(int type) {
        mUserType = type;
        boolean mine = type == 1;
        LayoutParams avatar = (LayoutParams) mAvatarView.getLayoutParams();
        // Each rule is set for both sides, with 0 clearing the unused one, so switching type on a
        // reused row leaves no stale rule; e.g. type 1 sets ALIGN_PARENT_RIGHT and clears
        // ALIGN_PARENT_LEFT.
        avatar.addRule(ALIGN_PARENT_RIGHT, mine ? TRUE : 0);
        avatar.addRule(ALIGN_PARENT_LEFT, mine ? 0 : TRUE);
        LayoutParams body = (LayoutParams) mMessageBody.getLayoutParams();
        body.addRule(LEFT_OF, mine ? mAvatarView.getId() : 0);
        body.addRule(RIGHT_OF, mine ? 0 : mAvatarView.getId());
        for (View status : new View[]{mSendingView, mFailedView}) {
            LayoutParams statusParams = (LayoutParams) status.getLayoutParams();
            statusParams.addRule(LEFT_OF, mine ? mMessageBody.getId() : 0);
            statusParams.addRule(RIGHT_OF, mine ? 0 : mMessageBody.getId());
            // The status views sit on the body's side away from the avatar, centred vertically in
            // the row.
            statusParams.addRule(CENTER_VERTICAL, TRUE);
            status.setLayoutParams(statusParams);
        }
        // Setting the params again requests a new layout so the changed rules take effect.
        mAvatarView.setLayoutParams(avatar);
        mMessageBody.setLayoutParams(body);
    }

    /** Shows this user's avatar or the lover's, by the user type. */
    public void setAvatar() {
        // Both paths read the current account from AccountManager; the lover's avatar comes from
        // its couple info.
        String avatar = mUserType == 1 ? AccountManager.getAccount().getAvatar()
                : AccountManager.getAccount().getCoupleInfo().getLoverAvatar();
        GlideApp.with(mAvatarView.getContext()).load(new GlideUriBuilder(avatar).build()).into(mAvatarView);
    }

    /** -1 sending, -2 failed, anything else sent. */
    public void setStatus(int status) {
        mSendingView.setVisibility(status == -1 ? VISIBLE : GONE);
        mFailedView.setVisibility(status == -2 ? VISIBLE : GONE);
    }
}

/*
 * Fills a StatusMessageView from a StatusMessage: status, icon, text, text colour and a bubble
 * background chosen by side, then requests a layout pass. The icon is looked up by a name built
 * from the content type.
 */
package com.ixvirio.app.classes.chat.messagelist.message.factory;

import android.content.Context;

import com.ixvirio.app.R;
import com.ixvirio.app.classes.chat.messagelist.message.model.StatusMessage;
import com.ixvirio.app.classes.chat.messagelist.view.StatusMessageView;
import com.ixvirio.app.utils.extras.ResourceUtil;

public class StatusMessageFactory {
    private static final String MENSES_TIP = "menses_tip";

    /**
     * 设置View
     */
    public static void render(StatusMessage msg, StatusMessageView statusMessageView) {
        statusMessageView.setAvatar();
        statusMessageView.setStatus(msg.getStatus());
        int iconRes = getIconResId(statusMessageView.getContext(), msg.getContentType());
        // Android never hands out 0 as a resource id, so 0 here means no drawable matched the
        // built name, and ic_status_030 is used instead.
        statusMessageView.setStatusIcon(iconRes == 0 ? R.drawable.ic_status_030 : iconRes);
        statusMessageView.setStatusText(msg.getContentText());
        statusMessageView.setContentTextColor(R.color.tv_chat_message_text_color);
        // A userType of 1 selects the right-hand bubble; every other value gets the left-hand one.
        int background = msg.getUserType() == 1 ? R.drawable.bg_chat_item_right_status : R.drawable.bg_chat_item_left_status;
        statusMessageView.setContentBackground(background);
        statusMessageView.requestLayout();
    }

    public static int getIconResId(Context context, String contentType) {
        // status "033" reuses the icon of "032"
        String iconName = "ic_status_" + ("033".equals(contentType) ? "032" : contentType);
        return ResourceUtil.getDrawableId(context, iconName);
    }
}

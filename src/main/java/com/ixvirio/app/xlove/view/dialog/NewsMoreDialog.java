/*
 * The sheet's layout comes from getImplLayoutId, and its three rows are bound in onCreate. Delete
 * and mark-read each call one method of the listener, while cancel calls neither.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvirio.app.R;

/**
 * "More" sheet of the message list: delete the deletable conversations, or mark all read.
 * Each choice closes the sheet first.
 */
public class NewsMoreDialog extends BottomPopupView {

    public interface OnClickListener {
        void deleteMsg();

        void cleanUnread();
    }

    /**
     * May be null; the delete and mark-read rows then only close the sheet.
     */
    private final OnClickListener listener;

    public NewsMoreDialog(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * BottomPopupView inflates this layout as the sheet's content, so the ids looked up in
     * onCreate must exist in it.
     */
    @Override
    protected int getImplLayoutId() {
        return R.layout.wc_dialog_news_more;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_delete_msg).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.deleteMsg();
            }
        });
        findViewById(R.id.tv_clean_unread).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cleanUnread();
            }
        });
        // Cancel never reaches the listener.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }
}

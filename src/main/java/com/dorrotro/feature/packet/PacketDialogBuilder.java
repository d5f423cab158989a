/*
 * Provides a self-typed base builder that collects the packet texts and an action listener, then
 * builds a PacketDialog. create makes a new dialog, sets the layout the subclass names, and only
 * then calls initViews, so subclasses can look up views that now exist. The three type constants
 * are the string values CanOpenPacketBuilder switches on.
 */
package com.dorrotro.feature.packet;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

public abstract class PacketDialogBuilder<T extends PacketDialogBuilder> {
    // 红包类型
    public static final String PACKET_TYPE_CONFESS = "confess";
    public static final String PACKET_TYPE_INVITATION = "invite";
    public static final String PACKET_TYPE_FORUM = "forum";

    protected final Context mContext;
    protected ActionListener listener;
    /**
     * Replaced on every create call; the subclasses' click handlers read it to dismiss or report
     * the current dialog.
     */
    protected PacketDialog mDialog;

    protected String title;
    protected String supplement;
    protected String explain;
    protected String note;
    protected String amount;
    protected DialogInterface.OnDismissListener mOnBottomDialogDismissListener;

    public PacketDialogBuilder(Context context) {
        mContext = context;
    }

    public interface ActionListener {
        void onAction(PacketDialog packetDialog);
    }

    public T title(String title) {
        this.title = title;
        // An unchecked cast that returns the subclass type, so calls can be chained; it holds
        // because each subclass passes itself as T.
        return (T) this;
    }

    public T title(@StringRes int titleRes) {
        // The resource is resolved right away through the builder's context, so later
        // configuration changes do not update it.
        this.title = mContext.getResources().getString(titleRes);
        return (T) this;
    }

    public T supplement(String supplement) {
        this.supplement = supplement;
        return (T) this;
    }

    public T supplement(@StringRes int supplementRes) {
        this.supplement = mContext.getResources().getString(supplementRes);
        return (T) this;
    }

    public T explain(String explain) {
        this.explain = explain;
        return (T) this;
    }

    public T note(String note) {
        this.note = note;
        return (T) this;
    }

    public T amount(String amount) {
        this.amount = amount;
        return (T) this;
    }

    public T setActionListener(ActionListener listener) {
        this.listener = listener;
        return (T) this;
    }

    public PacketDialog create() {
        mDialog = new PacketDialog(mContext);
        mDialog.setContentView(getContentLayoutRes());
        // Must run after setContentView, because subclasses call findViewById on the dialog.
        initViews(mDialog);

        if (null != mOnBottomDialogDismissListener) {
            mDialog.setOnDismissListener(mOnBottomDialogDismissListener);
        }
        return mDialog;
    }

    protected abstract int getContentLayoutRes();

    protected abstract void initViews(PacketDialog dialog);
}

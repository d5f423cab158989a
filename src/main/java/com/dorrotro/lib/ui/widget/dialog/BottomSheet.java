/*
 * A full-width Dialog pinned to the bottom of the screen, plus builders that produce its content.
 * BottomSheetBuilder.build creates the dialog, stores it in mDialog and sets whatever buildViews
 * returns as its content. By default that is the inflated layout given to setContentView.
 * BottomActionSheetBuilder overrides buildViews to produce a vertical list of an optional title,
 * one row per action and an optional cancel row. Each row's click goes to the listener registered
 * for it.
 */
package com.dorrotro.lib.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.lib.ui.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 从屏幕底部弹出的对话框
 */
public class BottomSheet extends Dialog {

    private View contentView;

    public BottomSheet(Context context) {
        super(context);
        // Window features must be requested before any content is set, so this is done in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves the content view's own background as the only
            // visible surface.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setContentView(View view) {
        contentView = view;
        super.setContentView(view);
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 构建 BottomSheet：默认使用 setContentView 给出的布局，子类可重写 buildViews
     */
    @SuppressWarnings("unchecked")
    public static class BottomSheetBuilder<T extends BottomSheetBuilder> {
        protected Context mContext;
        /**
         * Assigned in build before buildViews runs. Row click handlers read this field at click
         * time.
         */
        protected BottomSheet mDialog;
        private int contentLayoutId;

        public BottomSheetBuilder(Context context) {
            mContext = context;
        }

        public T setContentView(int layoutId) {
            contentLayoutId = layoutId;
            return (T) this;
        }

        protected View buildViews() {
            // contentLayoutId stays 0 until setContentView is called, so a layout id must be set
            // before build.
            View view = View.inflate(mContext, contentLayoutId, null);
            // Painted white here because the dialog window background is transparent.
            view.setBackgroundColor(Color.WHITE);
            return view;
        }

        public BottomSheet build() {
            mDialog = new BottomSheet(mContext);
            mDialog.setContentView(buildViews());
            return mDialog;
        }
    }

    /** 操作项的点击回调，which 为操作的序号 */
    public interface OnSheetItemClickListener {
        /**
         * which is the action's position in the order addAction was called, not counting the title
         * row, or -1 for the cancel row and for a cancel of the dialog.
         */
        void onClick(BottomSheet dialog, int which);
    }

    /**
     * 操作列表：可选的标题加一列操作项
     */
    public static class BottomActionSheetBuilder extends BottomSheetBuilder<BottomActionSheetBuilder> {
        public static final int ACTION_TYPE_NORMAL = 0;
        /**
         * Only DESTRUCTIVE changes how a row is drawn; any other type value is drawn like NORMAL.
         */
        public static final int ACTION_TYPE_DESTRUCTIVE = 3;

        private CharSequence title;
        /**
         * These three lists are appended to together by addAction, so entry i of each describes
         * action i.
         */
        private final List<CharSequence> actions = new ArrayList<>();
        private final List<Integer> types = new ArrayList<>();
        private final List<OnSheetItemClickListener> listeners = new ArrayList<>();
        private OnSheetItemClickListener cancelListener;

        public BottomActionSheetBuilder(Context context) {
            super(context);
        }

        public BottomActionSheetBuilder setTitle(int resId) {
            return setTitle(mContext.getString(resId));
        }

        public BottomActionSheetBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public BottomActionSheetBuilder addAction(int resId, OnSheetItemClickListener listener) {
            return addAction(mContext.getString(resId), listener);
        }

        public BottomActionSheetBuilder addAction(CharSequence text, OnSheetItemClickListener listener) {
            return addAction(text, ACTION_TYPE_NORMAL, listener);
        }

        /** type 为 {@link #ACTION_TYPE_DESTRUCTIVE} 时操作项以红色显示 */
        public BottomActionSheetBuilder addAction(CharSequence text, int type, OnSheetItemClickListener listener) {
            actions.add(text);
            types.add(type);
            // A null listener is allowed; its row is still shown, and clicking it does nothing.
            listeners.add(listener);
            return this;
        }

        /** A cancel item at the bottom; it is also told when the sheet is cancelled by back or outside touch (which is -1). */
        public BottomActionSheetBuilder setCancelListener(OnSheetItemClickListener listener) {
            cancelListener = listener;
            return this;
        }

        @Override
        public BottomSheet build() {
            BottomSheet sheet = super.build();
            if (cancelListener != null) {
                // Back press or an outside touch cancels the dialog, and that cancel is reported
                // to the cancel listener with -1.
                sheet.setOnCancelListener(dialog -> cancelListener.onClick(sheet, -1));
            }
            return sheet;
        }

        private TextView cell(CharSequence text, int color) {
            TextView view = new TextView(mContext);
            view.setText(text);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // The 56 dp minimum height keeps every row tall enough to tap, even with short text.
            view.setMinHeight(DisplayHelper.dp2px(mContext, 56));
            return view;
        }

        @Override
        protected View buildViews() {
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            if (title != null && title.length() > 0) {
                layout.addView(cell(title, 0xFF999999));
            }
            for (int i = 0; i < actions.size(); i++) {
                // Copied into a final local so that each handler keeps its own index, since the
                // loop variable cannot be captured.
                final int which = i;
                TextView item = cell(actions.get(i), types.get(i) == ACTION_TYPE_DESTRUCTIVE ? 0xFFE53935 : 0xFF333333);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OnSheetItemClickListener listener = listeners.get(which);
                        if (listener != null) {
                            listener.onClick(mDialog, which);
                        }
                    }
                });
                layout.addView(item);
            }
            if (cancelListener != null) {
                TextView cancel = cell(mContext.getString(android.R.string.cancel), 0xFF333333);
                // Only calls the listener. Closing the sheet is left to the listener, and this
                // click does not trigger the dialog's cancel listener.
                cancel.setOnClickListener(v -> cancelListener.onClick(mDialog, -1));
                layout.addView(cancel);
            }
            return layout;
        }
    }
}

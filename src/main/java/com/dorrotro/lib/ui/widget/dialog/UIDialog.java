/*
 * A centred dialog whose content is built entirely by MessageDialogBuilder. The content is a white
 * rounded column with an optional title, an optional message and one row of equally wide action
 * buttons. Each button click calls the listener registered with that button, passing the dialog
 * and the button's index.
 */
package com.dorrotro.lib.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotro.lib.ui.util.DisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 居中的消息对话框：标题、消息和一排操作按钮；点按钮只回调，由回调决定是否关闭
 */
public class UIDialog extends Dialog {

    public UIDialog(Context context) {
        // A theme id of 0 lets Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    public UIDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            // A transparent window background lets the rounded corners of the white content
            // background show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /** 操作按钮的点击回调，index 为按钮的序号 */
    public interface ActionListener {
        void onClick(UIDialog dialog, int index);
    }

    public static class MessageDialogBuilder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        /**
         * addAction appends to both lists together, so index i of each describes button i.
         */
        private final List<CharSequence> actions = new ArrayList<>();
        private final List<ActionListener> listeners = new ArrayList<>();

        public MessageDialogBuilder(Context context) {
            this.context = context;
        }

        public MessageDialogBuilder setTitle(int resId) {
            return setTitle(context.getString(resId));
        }

        public MessageDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public MessageDialogBuilder setMessage(int resId) {
            return setMessage(context.getString(resId));
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public MessageDialogBuilder addAction(int resId, ActionListener listener) {
            return addAction(context.getString(resId), listener);
        }

        public MessageDialogBuilder addAction(CharSequence text, ActionListener listener) {
            actions.add(text);
            // A null listener is allowed; its button is shown and does nothing when clicked.
            listeners.add(listener);
            return this;
        }

        private TextView text(CharSequence value, int sp, int color) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
            view.setTextColor(color);
            view.setGravity(Gravity.CENTER);
            int pad = DisplayHelper.dp2px(context, 12);
            view.setPadding(pad, pad, pad, pad);
            return view;
        }

        public UIDialog create() {
            // Final so the anonymous click listeners can capture it; every listener receives this
            // same dialog.
            final UIDialog dialog = new UIDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(DisplayHelper.dp2px(context, 8));
            root.setBackground(bg);
            // The 280 dp minimum width stops short dialogs from shrinking to the width of their
            // text.
            root.setMinimumWidth(DisplayHelper.dp2px(context, 280));
            // A null or empty title or message adds no view, so the column holds only what was
            // set.
            if (title != null && title.length() > 0) {
                root.addView(text(title, 17, 0xFF000000));
            }
            if (message != null && message.length() > 0) {
                root.addView(text(message, 15, 0xFF666666));
            }
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < actions.size(); i++) {
                final int index = i;
                TextView button = text(actions.get(i), 16, 0xFF3478F6);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looked up from the list at click time, using the index copied into a
                        // final local.
                        ActionListener listener = listeners.get(index);
                        if (listener != null) {
                            listener.onClick(dialog, index);
                        }
                    }
                });
                // Zero width with weight 1 splits the row equally, so three actions each get a
                // third of it; with no actions the row stays empty.
                buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        /**
         * Builds and shows in one call, and returns the dialog so the caller can dismiss it later.
         */
        public UIDialog show() {
            UIDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}

/*
 * Shows a bottom sheet listing text rows, with an optional greyed title row and an optional cancel
 * button at the bottom. The constructors turn the given strings into TextBean rows, and the
 * configuration setters store their values in fields. onCreate reads those fields once to build
 * the RecyclerView, its adapter and the click handlers, so the setters take effect only if called
 * before the popup is created. Row taps go to ItemClickListener and cancel taps to
 * BottomClickListener, and each receives the row list and this dialog.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.ixvirio.app.R;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomDialog extends BottomPopupView {
    private Context context;
    private List<String> list;
    /**
     * Rows shown by the adapter; when a title is used, index 0 is the title row.
     */
    private List<TextBean> textBeanList = new ArrayList<>();
    private CommonBottomDialogAdapter adapter;
    private ItemClickListener itemClickListener;
    private BottomClickListener bottomClickListener;
    private boolean isHasTitle = false;
    private boolean isHasBottom = true;
    private String bottomText;

    public CommonBottomDialog(@NonNull Context context, List<String> list) {
        super(context);
        this.context = context;
        // Each string becomes a row with the default black text colour, in the given order.
        for (int i = 0; i < list.size(); i++) {
            TextBean textBean = new TextBean(list.get(i));
            textBeanList.add(textBean);
        }

    }

    public CommonBottomDialog(@NonNull Context context, String... dataStr) {
        super(context);
        this.context = context;
        for (int i = 0; i < dataStr.length; i++) {
            TextBean textBean = new TextBean(dataStr[i]);
            textBeanList.add(textBean);
        }

    }

    public CommonBottomDialog(List<TextBean> textBeanList, @NonNull Context context) {
        super(context);
        this.context = context;
        // Keeps the caller's list itself, so later changes to it are what the adapter shows.
        this.textBeanList =textBeanList;
    }

    /**
     * Appends to the existing rows rather than replacing them. It needs the adapter built in
     * onCreate, so call it only after the popup has been created.
     */
    public void setList(List<String> list) {
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            TextBean textBean = new TextBean(list.get(i));
            textBeanList.add(textBean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the rows and hands the same list to the adapter; like setList, it needs the adapter
     * from onCreate.
     */
    public void setTextBeanList(List<TextBean> textBeanList) {
        this.textBeanList = textBeanList;
        adapter.setNewData(textBeanList);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_bottom;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        View viewLine = findViewById(R.id.view_line);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rv.addItemDecoration(new CommonDecoration("#EDEDED", 0.5f));
        adapter = new CommonBottomDialogAdapter(textBeanList, isHasTitle);
        rv.setAdapter(adapter);
        // Hiding the bottom removes both the separator line and the cancel button.
        if (!isHasBottom){
            viewLine.setVisibility(GONE);
            tvCancel.setVisibility(GONE);
        }
        if (!TextUtils.isEmpty(bottomText)){
            tvCancel.setText(bottomText);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The title row is not clickable, and every other row reports its position minus
                // one: with a title, tapping row 3 passes 2.
                if (isHasTitle) {
                    if (position == 0) {
                        return;
                    }
                    position--;
                }
                if (itemClickListener != null) {
                    itemClickListener.itemClick(CommonBottomDialog.this, textBeanList, position);
                }
            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying, so the listener runs while the popup is already
                // closing.
                dismiss();
                if (bottomClickListener != null) {
                    bottomClickListener.bottomOnClick(textBeanList, CommonBottomDialog.this);
                }
            }
        });
    }

    public void setHasTitle(boolean isHasTitle) {
        this.isHasTitle = isHasTitle;
    }


    public void setHasBottom(boolean isHasBottom){
        this.isHasBottom = isHasBottom;
    }

    public void setBottomText(String bottomText){
        this.bottomText = bottomText;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public void setClickListener(BottomClickListener clickListener) {
        this.bottomClickListener = clickListener;
    }

    public interface ItemClickListener {
        void itemClick(CommonBottomDialog dialog, List<TextBean> textBeanList, int position);
    }

    public interface BottomClickListener{
        void  bottomOnClick(List<TextBean> textBeanList, CommonBottomDialog dialog);
    }


    public static class TextBean {
        private String text;
        private String textColor;

        public TextBean(String text, String textColor) {
            this.text = text;
            this.textColor = textColor;
        }

        public TextBean(String text) {
            this.text = text;
            // Default colour when none is given. Color.parseColor in the adapter parses this
            // value, so any custom colour must be a string that method accepts.
            this.textColor = "#000000";
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }
    }
}

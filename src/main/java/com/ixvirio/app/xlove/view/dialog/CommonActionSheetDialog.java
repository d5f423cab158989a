/*
 * Provides two ways to show a bottom action sheet: a BottomSheetDialog subclass whose sheet
 * container is made transparent so the content's own background shows, and a static helper that
 * builds a library BottomSheet listing titled actions plus a cancel control. In the helper,
 * tapping a row calls that item's listener with the sheet and the row position; the tap itself
 * does not close the sheet, so a listener that wants it gone must dismiss it.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.ixvirio.app.R;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;

import java.util.ArrayList;

public class CommonActionSheetDialog extends BottomSheetDialog {
    public CommonActionSheetDialog(@NonNull Context context) {
        super(context);
    }

    public CommonActionSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public CommonActionSheetDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The container lookup comes after super.setContentView, which wraps the given view in the
        // Material bottom-sheet container.
        View bottomSheet = (View) getDelegate().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
    }

    /**
     * Pairs a row title with an optional listener; a null listener makes the row do nothing when
     * tapped.
     */
    public static class ActionItem<T> {
        public String title;
        public ActionListener callback;

        public ActionItem(String title, ActionListener callback) {
            this.title = title;
            this.callback = callback;
        }
    }

    public interface ActionListener {
        void onActionListener(BottomSheet dialog, int actionPosition);
    }

    public static void showDialog(Context context, ArrayList<ActionItem> actionList) {

        BottomSheet bottomSheet = new BottomSheet.BottomSheetBuilder<>(context)
                .setContentView(R.layout.wucai_common_action_sheet_dialog)
                .build();
        View view = bottomSheet.getContentView();
        // Cancel dismisses the sheet without calling any action listener.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> bottomSheet.dismiss());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseRecyclerAdapter<ActionItem> adapter = new BaseRecyclerAdapter<ActionItem>(context, actionList, R.layout.wucai_common_action_sheet_dialog_item) {
            @Override
            public void convert(BaseRecyclerHolder helper, ActionItem itemModel, int position, boolean isScrolling) {
                helper.setText(R.id.tv_action, itemModel.title);
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // The position passed to the listener is the tapped row's index, which matches its
                // index in actionList.
                if (actionList.get(position).callback != null) {
                    actionList.get(position).callback.onActionListener(bottomSheet, position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        bottomSheet.show();
    }
}

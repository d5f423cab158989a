/*
 * Shows a centred dialog that cannot be cancelled by touch or back press. It lists the users from
 * a heart-recommendation response in a three-column grid, all preselected, and tapping a cell
 * toggles its selection and redraws the grid. Tapping the confirm area passes the ids of the
 * still-selected users to a callback. A tip checkbox stores an inverted "show" flag in user
 * preferences each time it is toggled. The settings icon opens the app settings screen and the
 * close icon dismisses. The row count is computed once from the items so the spacing decoration
 * can drop the bottom gap on the last row.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Rec_Heart_Resp;

import java.util.ArrayList;
import java.util.List;

public class FateDialog extends UIDialog {
    private View ll_ok;
    private View ll_tip;
    private RecyclerView rv;
    private View iv_close;
    private View iv_setting;
    private boolean isSelectedTip;
    private TextView tv_tip_action;
    private List<Item> items = new ArrayList<>();
    private BaseRecyclerAdapter<Item> adapter;
    /**
     * Receives the selected user ids; while it is unset, tapping confirm does nothing.
     */
    private ValueCallback<long[]> callback;

    private final int columns = 3;

    private int rows = 0;
    /**
     * Column and row gaps in dp, converted to pixels when the decoration is added.
     */
    private final int colSpacing = 26;
    private final int rowSpacing = 15;

    public void setCallback(ValueCallback<long[]> callback) {
        this.callback = callback;
    }

    public FateDialog(@NonNull Context context, Entity_V1_Rec_Heart_Resp response) {
        super(context);
        isSelectedTip = false;
        // Outside touches and the back key are both disabled, so the close icon (or the caller) is
        // the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.wc_dialog_fate, null));

        ll_ok = findViewById(R.id.ll_ok);
        ll_tip = findViewById(R.id.ll_tip);
        rv = findViewById(R.id.rv);
        tv_tip_action = findViewById(R.id.tv_tip_action);
        iv_close = findViewById(R.id.iv_close);
        iv_setting = findViewById(R.id.iv_setting);
        iv_setting.setOnClickListener((_v) -> {
            Router.Settings.createSettingAppConfigStation()
                    .setTitleStatus(2)
                    .start(context);
        });
        // Ids are gathered in list order; with no cell selected the callback gets an empty array.
        // The dialog is not dismissed here.
        ll_ok.setOnClickListener(v -> {
            if (this.callback != null) {
                List<Long> selectedIds = new ArrayList<>();
                for (Item item : items) {
                    if (item.selected) {
                        selectedIds.add(item.user_id);
                    }
                }
                long[] data = new long[selectedIds.size()];
                for (int i = 0; i < selectedIds.size(); i++) {
                    data[i] = selectedIds.get(i);
                }
                this.callback.onReceiveValue(data);
            }
        });

        iv_close.setOnClickListener((_v) -> {
            FateDialog.this.dismiss();
        });
        ll_tip.setOnClickListener(_v -> {
            if (!isSelectedTip) {
                isSelectedTip = true;
                tv_tip_action.setBackgroundResource(R.drawable.wc_ic_fate_square_sel);
            } else {
                isSelectedTip = false;
                tv_tip_action.setBackgroundResource(R.drawable.wc_shape_rectangle_border_2dp_aaaaaa);
            }
            // Stored as the inverse of the checkbox: ticking it saves false, unticking saves true.
            SPTools.getUserSP().put("fate_dialog_is_show", !isSelectedTip);
        });

        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        // A null or empty response leaves items empty, so rows becomes 0 and the grid shows
        // nothing.
        if (response != null && response.list != null && response.list.size() > 0) {
            for (Entity_V1_Rec_Heart_Resp._inner entry : response.list) {
                items.add(new Item(entry.base_info.user_id, entry.base_info.nickname, entry.base_info.avatar));
            }
        }
        // Rounds up to whole rows, e.g. 7 items / 3 columns = 2.33 → 3 rows.
        this.rows = (int) Math.ceil(this.items.size() * 1f / this.columns);
        rv.setLayoutManager(new GridLayoutManager(getContext(), this.columns));
        rv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(this.colSpacing), ScreenUtils.dip2px(this.rowSpacing)));
        adapter = new BaseRecyclerAdapter<Item>(getContext(), items, R.layout.wc_dialog_fate_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Item item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.name);
                ImageView iv_avatar = (ImageView) holder.getView(R.id.iv_avatar);
                TextView iv_hook = (TextView) holder.getView(R.id.tv_hook_action);
                ((RequestBuilder) ((RequestBuilder) Glide.with(iv_avatar.getContext()).load(item.url).error(R.drawable.avatar_loading)).placeholder(R.drawable.avatar_loading)).into(iv_avatar);
                if (item.selected) {
                    iv_hook.setBackgroundResource(R.drawable.wc_ic_fate_round_sel);
                } else {
                    iv_hook.setBackgroundResource(R.drawable.wc_shape_oval_border_15dp_aaaaaa);
                }
            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Flips the tapped item and refreshes the whole grid so the hook drawable follows
                // the new state.
                items.get(position).selected = !items.get(position).selected;
                adapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // Dims the content behind the dialog to 60%.
        window.setDimAmount(0.6f);
    }


    private class Item {
        /**
         * Defaults to true, so every recommended user starts out selected.
         */
        public boolean selected = true;
        public long user_id;
        public String name;
        public String url;

        public Item(long user_id, String name, String url) {
            this.user_id = user_id;
            this.name = name;
            this.url = url;
        }
    }
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int colSpace;
        private int rowSpace;

        public SpaceItemDecoration(int colSpace, int rowSpace) {
            this.colSpace = colSpace;
            this.rowSpace = rowSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every cell gets the row gap below it, unless it sits in the last row.
            outRect.bottom = this.rowSpace;

            // no bottom spacing for the last row
            int currentGroup = (int) Math.floor(parent.getChildLayoutPosition(view) * 1f / columns);
            // With 7 items and 3 rows, position 6 gives floor(6 / 3) = 2 = rows − 1, so its bottom
            // gap is 0.
            if (currentGroup == rows - 1) {
                outRect.bottom = 0;
            }
        }
    }
}

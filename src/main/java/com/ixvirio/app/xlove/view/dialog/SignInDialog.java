/*
 * Shows a daily sign-in dialog built from a sign-task response: a count of signed days, a
 * countdown, and a four-column grid of reward days with a hook shown on those already done. A
 * java.util.Timer lowers the response's left_ts once a second and posts the new text to the UI
 * thread until it reaches zero or the dialog is dismissed. The sign button passes the first undone
 * reward's sign_id to the callback, the close button passes null, and the go button opens the task
 * center. When the response marks today as done, the sign button is greyed and loses its listener.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.router.Router;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.utils.ScreenUtils;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Daily_GetSignTaskInfo_Resp;
import com.ixvirio.app.xlove.view.activity.MyTaskCenterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SignInDialog extends UIDialog {
    private TextView tv_days;
    private ImageView iv_close;
    private FrameLayout fl_root;
    private TextView tv_ok;
    private RecyclerView rv;
    private TextView tv_go;

    /**
     * Grid width in cells; SpaceItemDecoration also uses it to find the first cell of each row.
     */
    private final int columns = 4;
    /**
     * Gap between cells in dp, converted to pixels before it reaches SpaceItemDecoration.
     */
    private final int spacing = 5;

    /**
     * Gets the sign_id from the sign button (-1 when none is found) or null from the close button;
     * while unset, clicks have no outside effect.
     */
    private ValueCallback<Integer> callback;

    private BaseRecyclerAdapter<Item> adapter;
    private List<Item> items = new ArrayList<>();
    private View rl_tip;
    private TextView tv_time;
    /**
     * Created with the dialog and cancelled and cleared in dismiss; the countdown task reads this
     * field to stop itself at zero.
     */
    private Timer timer = new Timer();

    /**
     * The response may be null, in which case no countdown starts, the grid stays empty and the
     * sign button reports -1.
     */
    public SignInDialog(@NonNull final Context context, final Entity_V1_Daily_GetSignTaskInfo_Resp entityGetSignTaskInfoResp) {
        super(context);

        setContentView(LayoutInflater.from(context).inflate(R.layout.wc_dialog_sign_in, null));

        tv_days = findViewById(R.id.tv_days);
        if (entityGetSignTaskInfoResp != null) {
            tv_days.setText(String.valueOf(entityGetSignTaskInfoResp.sign_days));
        }
        fl_root = findViewById(R.id.fl_root);
        iv_close = findViewById(R.id.iv_close);
        tv_ok = findViewById(R.id.tv_ok);
        rv = findViewById(R.id.rv);
        tv_go = findViewById(R.id.tv_go);
        rl_tip = findViewById(R.id.rl_tip);
        tv_time = findViewById(R.id.tv_time);


        if (entityGetSignTaskInfoResp != null && entityGetSignTaskInfoResp.left_ts > 0) {
            // Splits seconds into hours, minutes and seconds; 3725 gives 3725/3600 = 1, 125/60 = 2
            // and 5, shown as 01:02:05.
            tv_time.setText(String.format("%02d:%02d:%02d", entityGetSignTaskInfoResp.left_ts / 3600, entityGetSignTaskInfoResp.left_ts % 3600 / 60, entityGetSignTaskInfoResp.left_ts % 60));
            // The first tick comes one second after construction and then every second, on the
            // timer's own thread, which is why the text change is posted to tv_time.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // The decrement writes into the response object itself, so the remaining time
                    // lives on that shared entity.
                    entityGetSignTaskInfoResp.left_ts--;
                    tv_time.post(new Runnable() {
                        @Override
                        public void run() {
                            tv_time.setText(String.format("%02d:%02d:%02d", entityGetSignTaskInfoResp.left_ts / 3600, entityGetSignTaskInfoResp.left_ts % 3600 / 60, entityGetSignTaskInfoResp.left_ts % 60));
                        }
                    });
                    // At zero the timer is cancelled so no further ticks run; the field is copied
                    // to a local because dismiss may already have set it to null.
                    if (entityGetSignTaskInfoResp.left_ts == 0) {
                        final Timer t = timer;
                        if (t != null) {
                            new Thread(() -> t.cancel()).start();
                        }
                    }
                }
            }, 1000, 1000);

        }


        tv_ok.setOnClickListener(v -> {
            // Stays -1 when the list is null, empty or has no undone entry.
            int sign_id = -1;
            if (entityGetSignTaskInfoResp != null && entityGetSignTaskInfoResp.list != null && entityGetSignTaskInfoResp.list.size() > 0) {
                out:
                for (int i = 0; i < entityGetSignTaskInfoResp.list.size(); i++) {
                    Entity_V1_Daily_GetSignTaskInfo_Resp._Reward _reward = entityGetSignTaskInfoResp.list.get(i);
                    if (_reward != null) {
                        if (!_reward.is_done) {
                            sign_id = _reward.sign_id;
                            break out;
                        }
                    }
                }
            }
            if (callback != null) {
                callback.onReceiveValue(sign_id);
            }
        });

        // Dismissing first stops the countdown; null then lets the caller tell a close from a sign
        // request.
        iv_close.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onReceiveValue(null);
            }
        });

        // When the dialog already sits over the task center activity, a short message is shown
        // instead of opening that screen again.
        tv_go.setOnClickListener(v -> {
            dismiss();
            if (!(context instanceof MyTaskCenterActivity)) {
                Router.Wucai.createMyTaskCenterStation()
                        .start(context);
            } else {
                ToastUtils.showShort("今日已签，快去完成本页面其他任务吧！");
            }
        });

        // Finds the same view as the field rv; the span lookup and decoration below use this
        // local.
        RecyclerView rv = findViewById(R.id.rv);

        GridLayoutManager manager = new GridLayoutManager(getContext(), columns);
        rv.setLayoutManager(manager);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last cell spans two of the four columns, so seven items fill rows of 4 and
                // then 1 + 1 + 2. The lookup reads the adapter, which is only set further down,
                // before layout runs.
                if (position == rv.getAdapter().getItemCount() - 1) {
                    return 2;
                }
                return 1;
            }
        });

        rv.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(spacing)));// 添加分割线

        if (entityGetSignTaskInfoResp != null && entityGetSignTaskInfoResp.list != null && entityGetSignTaskInfoResp.list.size() > 0) {
            for (int i = 0; i < entityGetSignTaskInfoResp.list.size(); i++) {
                Entity_V1_Daily_GetSignTaskInfo_Resp._Reward _reward = entityGetSignTaskInfoResp.list.get(i);
                if (_reward != null) {
                    // The day label comes from the list index, so a null entry is skipped but
                    // still uses up its day number; the reward name goes into the coins field.
                    items.add(new Item(_reward.sign_id, _reward.is_done, String.valueOf(i + 1), _reward.name));
                }
            }
        }
        adapter = new BaseRecyclerAdapter<Item>(getContext(), items, R.layout.wc_dialog_sign_in_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, Item item, final int position, boolean isScrolling) {

                holder.setText(R.id.tv_left_corner, item.day);
                holder.setText(R.id.tv_title, item.coins);

                // Both branches set visibility because a recycled holder keeps the previous item's
                // state.
                if (item.checked) {
                    holder.getView(R.id.ll_hook).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_hook).setVisibility(View.GONE);
                }

            }
        };

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

            }
        });

        rv.setAdapter(adapter);

        // Runs after the click listener is attached so that removing it sticks; a done day leaves
        // the sign button grey and inert, so it never sends a sign_id.
        if (entityGetSignTaskInfoResp != null && entityGetSignTaskInfoResp.is_done) {
            tv_ok.setBackgroundResource(R.drawable.wc_shape_rectangle_22dp_d7d8d9);
            tv_ok.setText("今日已签");
            tv_ok.setOnClickListener(null);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * One grid cell: id and checked come from the reward, day is the 1-based label and coins holds
     * the reward name; the two-argument constructor leaves id at 0 and checked false.
     */
    private class Item {
        public int id;
        public boolean checked;
        public String day;
        public String coins;

        public Item(String day, String coins) {
            this.day = day;
            this.coins = coins;
        }

        public Item(int id, boolean checked, String day, String coins) {
            this.id = id;
            this.checked = checked;
            this.day = day;
            this.coins = coins;
        }
    }

    public void setCallback(ValueCallback<Integer> callback) {
        this.callback = callback;
    }

    /**
     * 分割线
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every cell gets the gap on its left and bottom; positions 0, 4, 8 and so on lose the
            // left gap so each row starts flush. Position modulo columns equals the column only
            // because every cell except the last spans one.
            outRect.left = outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) % columns == 0) {
                outRect.left = 0;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setDimAmount(0.6f); // 0.0f 完全不暗 ；1.0f 全暗
    }

    @Override
    public void dismiss() {
        // Cancelling and clearing the timer makes a second dismiss skip it, and a tick running
        // afterwards sees null and skips its own cancel.
        super.dismiss();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

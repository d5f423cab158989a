/*
 * Shows a bottom sheet of actions a post owner can pick, built from the visible_list of the config
 * returned by DynamicCommon.getSquareConfig(). The dialog and its nested adapter share one list:
 * initData fills it and notifies the adapter. When from is 1, initData also appends an entry of
 * type -1, which the adapter draws with no description and a different title color. Tapping a row
 * dismisses the sheet and then hands the chosen entry to the DetailOwnerActionListener given at
 * construction; the cancel row only dismisses.
 */
package com.ixvirio.app.xlove.dynamic.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailOwnerActionDialog extends BottomPopupView {

    private RecyclerView rvActionOptions;

    private DynamicOwnerActionAdapter actionAdapter;

    /**
     * This is the same list instance the adapter holds, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<SquareConfigEntity.VisibleList> visibleLists;

    private DetailOwnerActionListener detailOwnerActionListener;

    private RelativeLayout rlCancel;


    /**
     * Only the value 1 is tested, and it makes initData add the type -1 entry.
     */
    private int from;

    public DynamicDetailOwnerActionDialog(@NonNull Context context, DetailOwnerActionListener detailOwnerActionListener,int from) {
        super(context);
        this.detailOwnerActionListener = detailOwnerActionListener;
        this.from=from;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_dynamic_detail_owner_action;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Views are looked up here, so this must run after super.onCreate has set up the layout.
     * initData runs last because it fills the adapter created above.
     */
    private void initView() {
        rvActionOptions = findViewById(R.id.rv_action_options);
        visibleLists = new ArrayList<>();
        actionAdapter = new DynamicOwnerActionAdapter(getContext(), visibleLists, new DynamicOwnerActionAdapter.OwnerActionSelectListener() {
            @Override
            public void select(SquareConfigEntity.VisibleList listener) {
                // The sheet is dismissed before the callback, so the listener runs with the dialog
                // already closing.
                dismiss();
                detailOwnerActionListener.onClick(listener);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvActionOptions.setLayoutManager(manager);
        rvActionOptions.setAdapter(actionAdapter);

        rlCancel=findViewById(R.id.rl_cancel);
        rlCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        initData();

    }


    /**
     * The list stays empty when the config is null or its visible_list is null or empty. In that
     * case the type -1 entry is not added either, and the sheet shows no rows.
     */
    private void initData() {
        SquareConfigEntity squareConfig = DynamicCommon.getSquareConfig();
        if (squareConfig != null) {
            if (squareConfig.getVisible_list() != null && squareConfig.getVisible_list().size() > 0) {
                // Clearing first keeps repeated calls from duplicating the config entries.
                visibleLists.clear();
                visibleLists.addAll(squareConfig.getVisible_list());
                if(from==1){
                    // Type -1 is the marker the adapter checks to hide the description and recolor
                    // the title.
                    visibleLists.add(new SquareConfigEntity.VisibleList(-1,"删帖",""));
                }
                actionAdapter.notifyDataSetChanged();
            }
        }
    }

    static class DynamicOwnerActionAdapter extends RecyclerView.Adapter<DynamicOwnerActionAdapter.DynamicOwnerActionViewHolder> {

        private Context mContext;

        List<SquareConfigEntity.VisibleList> dataList;

        private OwnerActionSelectListener listener;

        public DynamicOwnerActionAdapter(Context context, List<SquareConfigEntity.VisibleList> dataList, OwnerActionSelectListener listener) {
            this.dataList = dataList;
            this.mContext = context;
            this.listener = listener;
        }

        @NonNull
        @Override
        public DynamicOwnerActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic_owner_action, parent, false);
            return new DynamicOwnerActionViewHolder(itemView);
        }

        /**
         * Both branches set visibility and color, because a recycled holder keeps whatever a
         * previous row set.
         */
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull DynamicOwnerActionViewHolder holder, int position) {

           holder.tvTitle.setText(dataList.get(position).getTitle());
           holder.tvDesc.setText(dataList.get(position).getDesc());
            if(dataList.get(position).getType()==-1){
                holder.tvDesc.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(Color.parseColor("#F95051"));
            }else {
                holder.tvDesc.setVisibility(View.VISIBLE);
                holder.tvTitle.setTextColor(Color.parseColor("#000000"));
            }
            holder.dynamicOwnerAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.select(dataList.get(position));
                }
            });
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class DynamicOwnerActionViewHolder extends RecyclerView.ViewHolder {
            private RelativeLayout dynamicOwnerAction;
            private TextView tvTitle;
            private TextView tvDesc;

            public DynamicOwnerActionViewHolder(@NonNull View itemView) {
                super(itemView);
                dynamicOwnerAction = itemView.findViewById(R.id.dynamic_owner_action);
                tvTitle = itemView.findViewById(R.id.tv_title);
                tvDesc = itemView.findViewById(R.id.tv_desc);
            }
        }

        /**
         * This is the internal callback from a row to the dialog; despite its name, the parameter
         * holds the tapped entry.
         */
        interface OwnerActionSelectListener {
            void select(SquareConfigEntity.VisibleList listener);
        }
    }


    /**
     * Receives the chosen VisibleList entry, including the type -1 entry when from is 1.
     */
    public interface DetailOwnerActionListener {

        void onClick(SquareConfigEntity.VisibleList listener);
    }
}

/*
 * Shows a centred popup listing the options for opening the visit feature, each with a duration, a
 * price and an open button. On creation it builds the list first and then asks a
 * SocialVisitPresenter for prices. The presenter answers through visitOpenPrice, which fills the
 * list that the dialog and its nested adapter share. Tapping a row's button sends that row's open
 * type to visitOpenDo. Of the view callbacks, only visitOpenPrice and visitOpenDoSuccess do
 * anything: success posts an event and closes the dialog.
 */
package com.ixvirio.app.xlove.visit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.visit.api.SocialVisitPresenter;
import com.ixvirio.app.xlove.visit.api.SocialVisitView;
import com.ixvirio.app.xlove.visit.entity.VisitEnterCheckEntity;
import com.ixvirio.app.xlove.visit.entity.VisitOpenPriceEntity;
import com.ixvirio.app.xlove.visit.entity.VisitPersonListEntity;
import com.ixvirio.app.xlove.visit.entity.VisitQueryBadgeEntity;

import java.util.ArrayList;
import java.util.List;

public class SocialVisitOpenDialog extends CenterPopupView implements SocialVisitView {
    private SocialVisitOpenAdapter mAdapter;
    private List<VisitOpenPriceEntity.ListBean> mDataList;

    private SocialVisitPresenter visitPresenter;

    public SocialVisitOpenDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.social_dialog_visit_open;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // initView must run before initData, so mDataList and mAdapter exist before any price
        // result reaches visitOpenPrice.
        initView();
        initData();
    }

    private void initView() {
        RecyclerView mRecyclerView = findViewById(R.id.rlv_visit_products);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        mDataList = new ArrayList<>();
        // The adapter keeps this same list instance, so visitOpenPrice can refill mDataList in
        // place and only needs notifyDataSetChanged to redraw.
        mAdapter = new SocialVisitOpenAdapter(mDataList);
        mAdapter.setClickListener(new SocialVisitOpenAdapter.OnItemClickListener() {
            @Override
            public void onOpenClick(int pos) {
                // pos indexes the shared list, so it resolves to the same bean the tapped row
                // shows.
                visitPresenter.visitOpenDo(mDataList.get(pos).getOpen_type());
            }
        });
        mRecyclerView.setAdapter(mAdapter);

    }

    private void initData() {
        // The presenter is created here, after the list exists, and this dialog is registered as
        // its view before the price request goes out.
        visitPresenter = new SocialVisitPresenter();
        visitPresenter.setView(this);
        visitPresenter.visitOpenPrice();
    }


    @Override
    protected int getMaxWidth() {
        // Uses the popup width from popupInfo as the maximum width.
        return popupInfo.popupWidth;
    }

    @Override
    public void visitQueryBadge(VisitQueryBadgeEntity visitQueryBadgeEntity) {

    }

    @Override
    public void visitClearListSuccess() {

    }

    @Override
    public void visitGetPersonList(VisitPersonListEntity visitsPeopleEntity) {

    }

    @Override
    public void visitGetPersonListError() {

    }

    @Override
    public void visitOpenPrice(VisitOpenPriceEntity visitOpenEntity) {
        // A null response, a null list or an empty list leaves the current rows as they are;
        // before the first good response, that means no rows.
        if (visitOpenEntity != null && visitOpenEntity.getList() != null && visitOpenEntity.getList().size() > 0) {
            mDataList.clear();
            mDataList.addAll(visitOpenEntity.getList());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void visitEnterCheck(VisitEnterCheckEntity visitEnterCheckEntity) {

    }

    @Override
    public void visitOpenDoSuccess() {

        //发送本地消息，代表开通成功，可以刷新当前页面
        EventBus.postMain(SocialVisitEvent.class).openVisitSuccess();
        // No other method here calls dismiss, so the dialog stays open after a tap until an open
        // succeeds.
        dismiss();

    }





    /**
     * Renders each price bean as a row and passes button taps back by position to the listener the
     * dialog sets.
     */
    static class SocialVisitOpenAdapter extends RecyclerView.Adapter<SocialVisitOpenAdapter.OpenViewHolder> {
        List<VisitOpenPriceEntity.ListBean> dataList = new ArrayList<>();

        public SocialVisitOpenAdapter(List<VisitOpenPriceEntity.ListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * Replacing the reference ends the sharing with the dialog's mDataList, so later refills
         * from visitOpenPrice would no longer reach this adapter.
         */
        public void setDataList(List<VisitOpenPriceEntity.ListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();

        }

        public void setClickListener(OnItemClickListener clickListener){
            this.clickListener = clickListener;
        }

        private OnItemClickListener clickListener;
        private interface OnItemClickListener {
            void onOpenClick(int pos);
        }

        class OpenViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_time, tv_coin, tv_open;

            public OpenViewHolder(@NonNull View itemView) {
                super(itemView);
                tv_time = itemView.findViewById(R.id.tv_time);
                tv_coin = itemView.findViewById(R.id.tv_coin);
                tv_open = itemView.findViewById(R.id.tv_open);
            }
        }

        private Context mContext;


        @NonNull
        @Override
        public OpenViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            mContext = parent.getContext();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item_visit_open, parent, false);
            return new OpenViewHolder(view);
        }


        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onBindViewHolder(@NonNull OpenViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.tv_time.setText(dataList.get(position).getTime());
            // The price is wrapped in full-width parentheses after a fixed label; for example, a
            // price of 30 shows as （消耗30）.
            holder.tv_coin.setText("（消耗" + dataList.get(position).getPrice() + "）");

            holder.tv_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time, which indexes dataList.
                    clickListener.onOpenClick(position);
                }
            });

        }

        @Override
        public void onDetachedFromRecyclerView( @NonNull RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public int getItemCount() {
            // The row count follows whatever list is currently held, including the shared one
            // after a refill.
            return dataList.size();
        }
    }

}

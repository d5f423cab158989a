/*
 * Lists reason entries as tappable single-text rows and reports the tapped reason to a listener.
 * Each holder registers itself as its row's click handler when it is created. render stores the
 * bound entry, so onClick can pass it on to the listener. Because holders are recycled, the
 * reported entry is the one bound last, which is the one the row currently shows.
 */
package com.dorrotro.feature.account.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.repository.entity.LogoffResultEntity;

import java.util.List;

public class LogoffReasonAdapter extends RecyclerView.Adapter<LogoffReasonAdapter.ReasonViewHolder> {

    private List<LogoffResultEntity.ReasonEntity> reasonEntities;
    /**
     * Optional: it is checked for null at click time, so without a listener taps do nothing.
     */
    private ReasonItemClickListener listener;

    public LogoffReasonAdapter(List<LogoffResultEntity.ReasonEntity> reasonEntities, ReasonItemClickListener listener) {
        this.reasonEntities = reasonEntities;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_view_logoff_reason, parent, false);

        return new ReasonViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        holder.render(reasonEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return reasonEntities.size();
    }

    protected class ReasonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvReason;
        /**
         * Replaced on every bind, so a recycled holder reports the reason it now displays rather
         * than the first one it showed.
         */
        private LogoffResultEntity.ReasonEntity reasonEntity;

        public ReasonViewHolder(View itemView) {
            super(itemView);
            tvReason = itemView.findViewById(R.id.tv_reason);
            // Set once per holder rather than on each bind, so rebinding only swaps the stored
            // entry and creates no new listener.
            itemView.setOnClickListener(this);
        }

        public void render(LogoffResultEntity.ReasonEntity reasonEntity) {
            this.reasonEntity = reasonEntity;
            tvReason.setText(reasonEntity.getContent());
        }

        @Override
        public void onClick(View v) {
            // Taps are dropped when no listener was given; the stored entry comes from the most
            // recent render call.
            if(listener != null) {
                listener.onReasonItemClick(reasonEntity);
            }
        }
    }

    /**
     * Has a single method, so callers can pass a lambda.
     */
    public interface ReasonItemClickListener {
        void onReasonItemClick(LogoffResultEntity.ReasonEntity reasonEntity);
    }
}

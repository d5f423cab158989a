/*
 * Shows a list of problem entries in a RecyclerView, one row per entry with a title and a
 * description. RecyclerView asks getItemCount for the size, then onCreateViewHolder to inflate a
 * row and find its two text views once, then onBindViewHolder to fill that row from the entry at a
 * position. The list is held by reference and not copied, so later changes to it appear only once
 * the adapter is notified.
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

public class LogoffProblemAdapter extends RecyclerView.Adapter<LogoffProblemAdapter.ProblemViewHolder> {

    /**
     * Kept by reference from the constructor; a null list would make getItemCount throw.
     */
    private List<LogoffResultEntity.ProblemEntity> problemEntities;

    public LogoffProblemAdapter(List<LogoffResultEntity.ProblemEntity> problemEntities) {
        this.problemEntities = problemEntities;
    }

    @NonNull
    @Override
    public ProblemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself, while passing parent
        // still lets the layout params resolve against it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.account_item_view_logoff_failure_reason, parent, false);

        return new ProblemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ProblemViewHolder holder, int position) {
        // position runs from 0 to getItemCount() minus one, so get stays in range while the list
        // is only changed with notification.
        holder.render(problemEntities.get(position));
    }

    @Override
    public int getItemCount() {
        return problemEntities.size();
    }

    protected class ProblemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvTitle, tvDesc;

        public ProblemViewHolder(View itemView) {
            super(itemView);
            // The lookups run once per holder and are reused each time the holder is recycled for
            // another row.
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }

        public void render(LogoffResultEntity.ProblemEntity problemEntity) {
            // Both texts are overwritten on every bind, so a recycled row keeps no text from its
            // previous entry.
            tvTitle.setText(problemEntity.getTitle());
            tvDesc.setText(problemEntity.getDesc());
        }
    }
}

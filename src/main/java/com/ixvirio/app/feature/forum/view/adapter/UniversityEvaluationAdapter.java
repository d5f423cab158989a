/*
 * Lists evaluation comments with an avatar, nickname, content, like count and like icon. Tapping
 * the like count toggles the like. The listener receives the comment id and the new target state,
 * 1 for like and 0 for unlike, and then the entity's is_like and like_num change in place. The row
 * shows the new icon and count the next time it is bound.
 */
package com.ixvirio.app.feature.forum.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.data.entity.university.UniversityEvaluateEntity;
import com.ixvirio.app.feature.forum.R;

import java.util.ArrayList;
import java.util.List;

public class UniversityEvaluationAdapter extends RecyclerView.Adapter<UniversityEvaluationAdapter.EvaluationHolder> {
    private Context mContext;
    private List<UniversityEvaluateEntity.ListBean> mData = new ArrayList<>();
    private onItemClickListener mListener;
    private boolean isLike;

    /**
     * Keeps the caller's list by reference, so toggles mutate the caller's entities.
     */
    public UniversityEvaluationAdapter(Context context, onItemClickListener listener, List<UniversityEvaluateEntity.ListBean> data) {
        mData = data;
        mContext = context;
        mListener = listener;
    }

    @NonNull
    @Override
    public EvaluationHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_evaluate, null);
        return new EvaluationHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationHolder evaluationHolder, final int i) {
        // Loads each commenter's own avatar URL as a 32dp circle, with the account avatar passed
        // to defaultOptions.
        GlideApp.with(mContext).load(new GlideUriBuilder(mData.get(i).getAvatar()).build()).circleCrop(SizeUtils.dp2px(32)).defaultOptions(AccountManager.getAccount().getCoupleInfo().getAvatar()).into(evaluationHolder.mHeader);
        evaluationHolder.mName.setText(mData.get(i).getNick_name());
        evaluationHolder.mContent.setText(mData.get(i).getContent());
        evaluationHolder.mLikeCount.setText(String.valueOf(mData.get(i).getLike_num()));
        // Only an is_like of 1 counts as liked, and any other value shows the plain icon.
        if (mData.get(i).getIs_like() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like_sec);
            // setCompoundDrawables uses the bounds exactly as given, so bounds must be set to the
            // intrinsic minimum size or the icon would have empty bounds.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            evaluationHolder.mLikeCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            evaluationHolder.mLikeCount.setCompoundDrawables(drawable, null, null, null);
        }
        evaluationHolder.mLikeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle example: is_like 1 with like_num 5 calls the listener with (id, 0), then
                // sets the values to 0 and 4. The listener runs before the local update.
                if (mData.get(i).getIs_like() == 1) {
                    mListener.onItemClick(mData.get(i).getId(), 0);
                    mData.get(i).setIs_like(0);
                    mData.get(i).setLike_num(mData.get(i).getLike_num() - 1);
                } else {
                    mListener.onItemClick(mData.get(i).getId(), 1);
                    mData.get(i).setIs_like(1);
                    mData.get(i).setLike_num(mData.get(i).getLike_num() + 1);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    protected class EvaluationHolder extends RecyclerView.ViewHolder {
        ImageView mHeader;
        TextView mName;
        TextView mContent;
        TextView mLikeCount;


        public EvaluationHolder(@NonNull View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.img_header);
            mName = itemView.findViewById(R.id.tv_name);
            mContent = itemView.findViewById(R.id.tv_content);
            mLikeCount = itemView.findViewById(R.id.tv_like);
        }
    }

    public interface onItemClickListener {
        void onItemClick(int id, int is_like);
    }
}

/*
 * Binds one row of a post-detail RecyclerView list, which shows either a reply or a user who liked
 * the post. The constructor looks up every child view once. render stores the context, listener
 * and post author's uid, then shows one of the two row layouts and fills it. Reply rows take their
 * name color and label from comparing the reply's uid with the author uid and the signed-in
 * account, and every tap goes to the DynamicDetailListener. The isLongClick flag lets a long-press
 * on a reply row cancel the click that follows it.
 */
package com.ixvirio.app.xlove.dynamic.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.glide.GlideApp;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.dynamic.entity.DynamicDetailModel;
import com.ixvirio.app.xlove.dynamic.entity.ReplyListEntity;
import com.ixvirio.app.xlove.dynamic.entity.TopicLikeUsersEntity;
import com.ixvirio.app.xlove.dynamic.utils.RelativeNumberFormatUtils;
import com.ixvirio.app.xlove.dynamic.utils.TextViewSpanClickableMovementMethod;
import com.ixvirio.app.xlove.dynamic.widget.DynamicClassicFaceFactory;

public class DynamicReplyAndLikeListHolder extends RecyclerView.ViewHolder {

    private ConstraintLayout clReplyList;
    private ShapedImageView ivHead;
    private TextView tvName;
    private TextView tvContent;
    private TextView tvTime;
    private TextView tvPlaceholder;
    private TextView tvReplyUser;
    private RelativeLayout rlGood;
    private ImageView ivGood;
    private TextView tvGood;

    private ConstraintLayout clLikeUsersList;
    private ShapedImageView ivLikeHead;
    private TextView tvLikeName;

    /**
     * These three fields are assigned only in render, so renderReply and renderLikeUsers must be
     * called after render has set them.
     */
    private Context mContext;
    private DynamicDetailListener listener;
    private long topicPublishUid;
    /**
     * Set by the reply row's long-press and cleared by the next click on that row, which then
     * returns without doing anything else.
     */
    private boolean isLongClick = false;

    public boolean isLongClick() {
        return isLongClick;
    }

    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    public DynamicReplyAndLikeListHolder(@NonNull View itemView) {
        super(itemView);
        clReplyList = itemView.findViewById(R.id.cl_reply_list);
        ivHead = itemView.findViewById(R.id.iv_head);
        tvName = itemView.findViewById(R.id.tv_name);
        tvContent = itemView.findViewById(R.id.tv_content);
        tvTime = itemView.findViewById(R.id.tv_time);
        tvPlaceholder = itemView.findViewById(R.id.tv_placeholder);
        tvReplyUser = itemView.findViewById(R.id.tv_reply_user);
        rlGood = itemView.findViewById(R.id.rl_good);
        ivGood = itemView.findViewById(R.id.iv_good);
        tvGood = itemView.findViewById(R.id.tv_good);
        clLikeUsersList = itemView.findViewById(R.id.cl_like_users_list);
        ivLikeHead = itemView.findViewById(R.id.iv_like_head);
        tvLikeName = itemView.findViewById(R.id.tv_like_name);
    }

    public void render(Context context, DynamicDetailListener listener, DynamicDetailModel model , long uid){
        this.mContext = context;
        this.listener = listener;
        this.topicPublishUid = uid;
        // Exactly one of likeUser and replyInfo is expected to be non-null. When both or neither
        // are set, neither branch runs and the views keep the visibility and content from an
        // earlier bind of this holder.
        if(model.getLikeUser() == null && model.getReplyInfo() != null){
            //渲染评论
            clReplyList.setVisibility(View.VISIBLE);
            clLikeUsersList.setVisibility(View.GONE);
            renderReply(model.getReplyInfo());
        }
        if(model.getLikeUser() != null && model.getReplyInfo() == null){
            //渲染点赞用户
            clReplyList.setVisibility(View.GONE);
            clLikeUsersList.setVisibility(View.VISIBLE);
            renderLikeUsers(model.getLikeUser());
        }
    }

    public void renderReply(ReplyListEntity.ReplyList reply){
        //渲染评论
        GlideApp.with(mContext).load(reply.getAvatar()).placeholder(R.drawable.party_room_icon_placeholder).into(ivHead);
        // The author check compares with the uid passed to render. The self check reads the
        // signed-in account.
        boolean lanlord = reply.getUid() == topicPublishUid;
        boolean isMine = reply.getUid() == AccountManager.getAccount().getUid();

        // Author color takes priority over VIP status, so an author who is a VIP still gets the
        // author color.
        if(lanlord){
            tvName.setTextColor(Color.parseColor("#ff30d395"));
        }else {
            if(reply.isIsVip()){
                //vip 用户颜色
                tvName.setTextColor(Color.parseColor("#F35B2C"));
            }else {
                //普通非vip用户颜色
                tvName.setTextColor(Color.parseColor("#ff888888"));
            }
        }
        // Labels are set in order and the later one wins. A reply by the author who is also the
        // signed-in user shows "我", not "作者". Anyone else gets their nickname.
        if (lanlord) {
            tvName.setText("作者");
        }
        if (isMine) {
            tvName.setText("我");
        }

        if (!lanlord && !isMine) {
            tvName.setText(reply.getNickname());
        }


        // Converts the content into a spannable with face images and link spans, using the text
        // size to size them. The custom movement method is what lets those spans respond to taps.
        SpannableStringBuilder spannableString = DynamicClassicFaceFactory.txtToImg(reply.getContent(), reply.getLinks(), mContext, (int) tvContent.getTextSize());
        tvContent.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
        tvContent.setText(spannableString);

        tvTime.setText(reply.getReplyTime());
        //点赞图片和点赞数量
        if(reply.isIsLike()){
            ivGood.setImageResource(R.drawable.ic_dynamic_love);
        }else {
            ivGood.setImageResource(R.drawable.ic_dynamic_love_empty);
        }

        // A count of zero or below leaves the label blank. For example, 0 shows nothing and 5 is
        // passed to the formatter.
        if(reply.getLikeCnt() <= 0){
            tvGood.setText("");
        }else {
            tvGood.setText(RelativeNumberFormatUtils.relativeNumberFormat(reply.getLikeCnt(), "PY"));
        }
        // A final copy of the author flag so the anonymous click listener can capture it.
        final boolean isOwner = lanlord;
        clReplyList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回复该评论
                if(isLongClick()){
                    setLongClick(false);
                    return;
                }
                // Tapping your own reply opens no input. The account is read again at tap time.
                if(reply.getUid() == AccountManager.getAccount().getUid()){
                    return;
                }
                // The prompt uses the author label instead of the nickname, matching how the name
                // is shown.
                if(isOwner){
                    listener.inputClick(reply.getId(), reply.getUid(), "回复:作者");
                }else {
                    listener.inputClick(reply.getId(), reply.getUid(), "回复:" + reply.getNickname());
                }

            }
        });
        clReplyList.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按评论
                isLongClick = true;
                // Returning false lets the following click run and clear the flag.
                listener.replyContentOnLongClick(reply);
                return false;
            }
        });
        // Returns true to consume the event, so no click follows and the isLongClick flag is not
        // needed here.
        tvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //长按评论内容
                listener.replyContentOnLongClick(reply);
                return true;
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开用户个人主页
                listener.gotoHomePage(reply.getUid(), reply.getAvatar());
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开用户个人主页
                listener.gotoHomePage(reply.getUid(), reply.getAvatar());
            }
        });
        rlGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //评论点赞或取消点赞
                if(reply.isIsLike()){
                    listener.doLike(2, 1, 0, reply.getId());
                }else {
                    listener.doLike(2, 0, 0, reply.getId());
                }
            }
        });
    }

    public void renderLikeUsers(TopicLikeUsersEntity.LikeUserList likeUser){
        //渲染点赞用户头像
        GlideApp.with(mContext).load(likeUser.getAvatar()).placeholder(R.drawable.party_room_icon_placeholder).into(ivLikeHead);
        tvLikeName.setText(likeUser.getNickname());
        // Tapping a like-user row opens that user's home page, using the uid and avatar bound
        // here.
        clLikeUsersList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开用户个人主页
                listener.gotoHomePage(likeUser.getUid(), likeUser.getAvatar());
            }
        });

    }
}

/*
 * Shows a centered invitation dialog with a circle-cropped avatar, a nickname, and accept and
 * refuse actions, passing each tap to a caller-supplied OnClickListener. An avatar or nickname set
 * before creation is stored and applied when initView builds the views; set afterwards, it also
 * goes straight to the view. Taps pass through OnCustomClickListener into onClick, which chooses
 * onAccept or onRefuse by view id.
 */
package com.dorrotro.feature.account.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.feature.account.R;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;

public class InviteDialog extends UIDialog implements View.OnClickListener {
    private ImageView ivAvatar;
    private TextView tvNickname;
    private Button btnAccept;
    private TextView tvRefuse;
    /**
     * While null, taps on accept and refuse are ignored.
     */
    private OnClickListener clickListener = null;
    private String avatarUrl = null;
    private String nickname = null;

    public InviteDialog(Context context) {
        super(context);
    }

    public InviteDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shared by both action views, so each tap is routed into onClick through
     * OnCustomClickListener.
     */
    private com.dorrotro.common.widget.OnCustomClickListener customClickListener = new OnCustomClickListener() {
        @Override
        public void onCustomClick(View v) {
            InviteDialog.this.onClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ivAvatar and tvNickname stay null until this call, and the setters check for that.
        initView();
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initView() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_invite, null);
        ivAvatar = dialogView.findViewById(R.id.iv_avatar);
        tvNickname = dialogView.findViewById(R.id.tv_nikename);

        btnAccept = dialogView.findViewById(R.id.btn_accept);
        tvRefuse = dialogView.findViewById(R.id.tv_refuse);

        btnAccept.setOnClickListener(customClickListener);
        tvRefuse.setOnClickListener(customClickListener);

        setContentView(dialogView);
        // Applies values stored by setters called before creation; an empty or null value keeps
        // the layout's own content.
        if (!StringUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!StringUtils.isEmpty(avatarUrl)) {
            // The URL is loaded as given, with no formatting step, and circle-cropped with
            // SizeUtils.dp2px(64).
            GlideApp.with(ivAvatar.getContext()).load(new GlideUriBuilder(avatarUrl).build())
                    .circleCrop(SizeUtils.dp2px(64)).defaultOptions(avatarUrl).into(ivAvatar);
        }
    }

    public void setAvatar(String avatarUrl) {
        LogUtil.d("avatar:{}", avatarUrl);
        this.avatarUrl = avatarUrl;
        // After creation the new URL loads at once, even if null or empty.
        if (ivAvatar != null) {
            LogUtil.d("avatar:{}", avatarUrl);
            GlideApp.with(ivAvatar.getContext()).load(new GlideUriBuilder(avatarUrl).build())
                    .circleCrop(SizeUtils.dp2px(64)).defaultOptions(avatarUrl).into(ivAvatar);
        }
    }

    public void setNickname(String nickname) {
        LogUtil.d("nickname:{}", nickname);
        this.nickname = nickname;
        if (tvNickname != null) {
            LogUtil.d("nickname:{}", nickname);
            tvNickname.setText(nickname);
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void show() {
        super.show();


    }

    @Override
    public void onClick(View v) {
        // An id other than btn_accept or tv_refuse gets no callback, and the dialog stays open
        // unless the listener dismisses it.
        if (clickListener != null) {
            if (v.getId() == R.id.btn_accept) {
                clickListener.onAccept(this);
            } else if (v.getId() == R.id.tv_refuse) {
                clickListener.onRefuse(this);
            }
        }
    }

    public interface OnClickListener {
        void onAccept(Dialog dialog);

        void onRefuse(Dialog dialog);
    }
}

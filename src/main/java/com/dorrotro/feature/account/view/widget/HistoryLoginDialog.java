/*
 * Shows a centered dialog with a circle-cropped avatar, a nickname and two actions, login and
 * cancel, and hands each tap to a caller-supplied OnClickListener. setAvatar and setNickname work
 * before or after the dialog is created. Before creation the values are only kept in fields, and
 * initView applies them when it builds the views. After creation they also go straight to the
 * views. Taps travel from both action views through OnCustomClickListener into onClick, which
 * picks the callback by view id.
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
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.feature.account.R;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.dorrotro.lib.utils.SizeUtils;
import com.dorrotro.lib.utils.StringUtils;

public class HistoryLoginDialog extends UIDialog implements View.OnClickListener {
    private ImageView ivAvatar;
    private TextView tvNickname;
    private Button btnLogin;
    private TextView tvCancel;
    /**
     * Stays null until setClickListener is called, and while it is null, taps on both actions do
     * nothing.
     */
    private OnClickListener clickListener = null;
    private String avatarUrl = null;
    private String nickname = null;

    public HistoryLoginDialog(Context context) {
        super(context);
    }

    public HistoryLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Both action views share this one wrapper, so every tap reaches onClick only after passing
     * through OnCustomClickListener.
     */
    private com.dorrotro.common.widget.OnCustomClickListener customClickListener = new OnCustomClickListener() {
        @Override
        public void onCustomClick(View v) {
            HistoryLoginDialog.this.onClick(v);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built here, not in the constructor, so ivAvatar and tvNickname are null
        // until this runs; that null is what the setters test for.
        initView();
        getWindow().setGravity(Gravity.CENTER);
    }

    private void initView() {
        View dialogView = getLayoutInflater().inflate(R.layout.account_dialog_login, null);
        ivAvatar = dialogView.findViewById(R.id.iv_avatar);
        tvNickname = dialogView.findViewById(R.id.tv_nikename);

        btnLogin = dialogView.findViewById(R.id.btn_login);
        tvCancel = dialogView.findViewById(R.id.tv_cancel);

        btnLogin.setOnClickListener(customClickListener);
        tvCancel.setOnClickListener(customClickListener);

        setContentView(dialogView);
        // Replays values stored by setters called before creation; a null or empty value leaves
        // the layout's default in place.
        if (!StringUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!StringUtils.isEmpty(avatarUrl)) {
            // The stored URL goes through ImageTools.getAvatarFormatUrl before loading, and the
            // image is circle-cropped with SizeUtils.dp2px(89).
            GlideApp.with(ivAvatar.getContext()).load(new GlideUriBuilder(ImageTools.getAvatarFormatUrl(avatarUrl)).build())
                    .circleCrop(SizeUtils.dp2px(89)).defaultOptions(avatarUrl).into(ivAvatar);
        }
    }

    public void setAvatar(String avatarUrl) {
        LogUtil.d("avatar:{}", avatarUrl);
        this.avatarUrl = avatarUrl;
        // Once the view exists the load runs at once, without the emptiness check that initView
        // applies.
        if (ivAvatar != null) {
            LogUtil.d("avatar:{}", avatarUrl);
            GlideApp.with(ivAvatar.getContext()).load(new GlideUriBuilder(ImageTools.getAvatarFormatUrl(this.avatarUrl)).build())
                    .circleCrop(SizeUtils.dp2px(89)).defaultOptions(avatarUrl).into(ivAvatar);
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
        // The listener receives this dialog so it can dismiss it or keep it; nothing here
        // dismisses the dialog on either tap.
        if (clickListener != null) {
            if (v.getId() == R.id.btn_login) {
                clickListener.onLogin(this);
            } else if (v.getId() == R.id.tv_cancel) {
                clickListener.onCancel(this);
            }
        }
    }

    public interface OnClickListener {
        void onLogin(Dialog dialog);

        void onCancel(Dialog dialog);
    }
}

/*
 * Shows a positioned popup that invites the user to visit another user's home, built from the
 * invite card inside a RecommendEntity. The constructor only stores the entity, and onCreate binds
 * the views, fills the avatar and title from the card, and wires three actions. Refuse only
 * dismisses. Accept dismisses and then hands the card's jump URL to RouterCommon. The help icon
 * stacks a second popup that explains where this recommendation can be turned off.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.PositionPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.repository.entity.RecommendEntity;
import com.ixvirio.app.xlove.utils.RouterCommon;

public class InviteHomeDialog extends PositionPopupView {

    /**
     * Read in onCreate and again when accept is tapped, so getInviteCard() must return non-null by
     * then or binding fails.
     */
    private RecommendEntity entity;

    private ShapedImageView ivAvatar;
    private TextView tvContent;
    private TextView tvRefuse;
    private TextView tvAccept;
    private ImageView ivHelp;

    public InviteHomeDialog(@NonNull Context context, RecommendEntity entity) {
        super(context);
        this.entity = entity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_invite_home;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivHelp = findViewById(R.id.iv_help);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvContent = findViewById(R.id.tv_content);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvAccept = findViewById(R.id.tv_accept);

        // No placeholder, error image or crop is set on this load, unlike the avatar loads in the
        // gift dialog.
        GlideApp.with(getContext())
                .load(entity.getInviteCard().getUserAvatar())
                .into(ivAvatar);
        tvContent.setText(entity.getInviteCard().getTitle());

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ReconfirmDialog's cancel button is relabelled as a settings shortcut.
                // clickCancel opens the app-config settings screen, and clickEnsure, the
                // acknowledge button, runs nothing here.
                ReconfirmDialog dialog = new ReconfirmDialog(getContext());
                dialog.setTvTitle("如何关闭串门推荐")
                        .setTvContent("不喜欢串门推荐？点击我-设置-隐私设置，可以关闭串门推荐")
                        .setTvCancel("去设置")
                        .setTvEnsure("知道了")
                        .setClickListener(new ReconfirmDialog.ClickListener() {
                            @Override
                            public void clickCancel(ReconfirmDialog dialog) {
                                Router.Settings.createSettingAppConfigStation().setTitleStatus(1).start(getContext());
                            }

                            @Override
                            public void clickEnsure(ReconfirmDialog dialog) {

                            }
                        });
                // #B3000000 is black at alpha 0xB3 (179 of 255, about 70%), dimming the screen
                // behind the help popup.
                new XPopup.Builder(getContext())
                        .shadowBgColor(Color.parseColor("#B3000000"))
                        .asCustom(dialog)
                        .show();
            }
        });

        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before routing, so the invite popup is already closing when the jump
                // URL is opened.
                dismiss();
                RouterCommon.jump(entity.getInviteCard().getJumpUrl());
            }
        });

    }
}

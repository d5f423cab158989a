/*
 * Shows a positioned popup that invites the user into a group, filled from the invite card of a
 * RecommendEntity. onCreate binds the views and sets the title and middle description. It then
 * configures an IconStackView and passes it the card's avatar list. Refuse dismisses, and accept
 * dismisses and routes to the card's jump URL through RouterCommon. The help icon opens a second
 * popup that says how to turn group-chat recommendations off, and that popup's settings button
 * starts the app-config settings screen.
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
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.repository.entity.RecommendEntity;
import com.ixvirio.app.xlove.utils.RouterCommon;
import com.ixvirio.app.xlove.visit.IconStackView;

import java.util.List;

public class InvitePartyDialog extends PositionPopupView {

    private RecommendEntity entity;

    private IconStackView ivAvatar;
    private TextView tvContent;
    private TextView tvSubTitle;
    private TextView tvRefuse;
    private TextView tvAccept;
    private ImageView ivHelp;

    public InvitePartyDialog(@NonNull Context context, RecommendEntity entity) {
        super(context);
        this.entity = entity;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_invite_party;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        ivHelp = findViewById(R.id.iv_help);
        tvContent = findViewById(R.id.tv_content);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvSubTitle = findViewById(R.id.tv_subTitle);
        tvRefuse = findViewById(R.id.tv_refuse);
        tvAccept = findViewById(R.id.tv_accept);


        // Both texts and the avatar list come from getInviteCard(), which must be non-null once
        // onCreate runs.
        tvContent.setText(entity.getInviteCard().getTitle());
        tvSubTitle.setText(entity.getInviteCard().getMidDesc());

        List<String> avaList = entity.getInviteCard().getAvaList();
        // The stack is configured before setUrls receives the list. The values 18 and 7 are passed
        // as given, while the 25 dp icon size is converted to pixels for the screen density, for
        // example 50 px per side at density 2.0.
        ivAvatar.setBlur(false);
        ivAvatar.setSPWIDTH(18);
        ivAvatar.setOverWidth(7);
        ivAvatar.setImageViewSize(SizeUtils.dp2px(25), SizeUtils.dp2px(25));
        ivAvatar.setUrls(avaList);

        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same help flow as the home invite; only the text shown differs.
                ReconfirmDialog dialog = new ReconfirmDialog(getContext());
                dialog.setTvTitle("如何关闭群聊推荐")
                        .setTvContent("不喜欢群聊推荐？点击我-设置-隐私设置，可以关闭群聊推荐")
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
                // The dim layer #B3000000 is black at alpha 179/255, about 70% opacity.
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
                // Dismiss runs before RouterCommon.jump, so the popup closes whatever the jump
                // does.
                dismiss();
                RouterCommon.jump(entity.getInviteCard().getJumpUrl());
            }
        });
    }
}

/*
 * Settings screen for the encounter bell. It loads the stored settings through a
 * ControlBellPresenter, shows the on/off and sound switches and an optional accelerate prop, and
 * sends each switch change back through the same presenter. A tap changes the views at once. The
 * isOPenStatus and isOPenVoice flags change only when the presenter calls back, and the failure
 * callbacks put the views back. Accepted states are cached in user preferences. On resume the
 * party floating view is shown only while PartyRoomService is running.
 */
package com.ixvirio.app.xlove.view.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.ServiceUtils;
import com.dorrotro.lib.utils.SizeUtils;
import com.valletro.floatingview.PartyFloatingManager;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.event.InviteDialogEvent;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.PartyRoomService;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;
import com.ixvirio.app.xlove.presenter.ControlBellPresenter;
import com.ixvirio.app.xlove.repository.entity.BellSettingsEntity;
import com.ixvirio.app.xlove.view.ControlBellView;

import java.util.List;

/**
 * 偶遇铃
 *
 */
public class EncounterBellSettingActivity extends LoveTitleBarActivity implements ControlBellView {


    private ControlBellPresenter bellPresenter;

    /**
     * Confirmed states of the bell and its sound. Both start true, and showBellSetting and then
     * the success and failure callbacks replace them. Click handlers read them to pick the
     * requested value and the look to switch to.
     */
    private boolean isOPenStatus = true, isOPenVoice = true;

    private RelativeLayout rlStatus, rlVoice,rl_accelerate;
    private ImageView ivStatus, ivVoice, ivEncounterBell;
    private ImageView iv_coin;
    private TextView tvPrice, tv_tips, tv_title;
    private String helpJumpUrl;


    /**
     * Id of the first prop in the loaded settings. -1 means no prop has arrived yet, and in that
     * state the accelerate click does nothing.
     */
    private long pid = -1;
    @Override
    protected int getContentLayout() {
        return R.layout.activity_encounter_bell_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivEncounterBell = findViewById(R.id.iv_encounter_bell);
        rlStatus = findViewById(R.id.rl_status);
        ivStatus = findViewById(R.id.iv_status);
        rlVoice = findViewById(R.id.rl_voice);
        ivVoice = findViewById(R.id.iv_voice);
        rl_accelerate = findViewById(R.id.rl_accelerate);
        tv_tips = findViewById(R.id.tv_tips);
        iv_coin = findViewById(R.id.iv_coin);
        tv_title = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        // Listeners are bound before bellPresenter is assigned. They only use it when tapped, and
        // the next lines have set it by then.
        bindListener();
        bellPresenter = new ControlBellPresenter();
        bellPresenter.setView(this);
        // The answer arrives in showBellSetting, which sets both flags, the switch images and the
        // prop row.
        bellPresenter.getBellStatusInfo();
        helpJumpUrl = SPTools.getAppSP().getString("bell_help_url", "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attaches the floating view to this activity on each resume, then shows or hides it
        // depending on whether the party room service is running right now.
        PartyFloatingUtils.addFloatingView(false);
        PartyFloatingManager.get().attach(this);
        if (ServiceUtils.isServiceRunning(PartyRoomService.class)) {
            PartyFloatingUtils.showFloatingView();
        } else {
            PartyFloatingUtils.hideFloatingView();
        }
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        topBarLayout.setTitle("偶遇铃设置")
                .setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        Button btnRight = topBarLayout.addRightTextButton("帮助", R.id.ui_topbar_item_rgiht);
        btnRight.setTextColor(Color.BLACK);
        btnRight.setPadding(0, 0, SizeUtils.dp2px(16), 0);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Router.createStationWithUri(helpJumpUrl).start(EncounterBellSettingActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void bindListener() {
        ivStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that PartyCommon.isFastClick rejects are dropped, so no second request goes
                // out while isOPenStatus still holds the value from before the first tap.
                if (PartyCommon.isFastClick()) {
                    return;
                }
                // Requests the opposite of the confirmed state, then changes the views right away.
                // If the bell was on, it shows the off look: dimmed bell, sound and accelerate
                // rows hidden. Otherwise it shows the on look.
                bellPresenter.controlBellOpen(1, !isOPenStatus);
                //打开开关状态 关闭状态
                if (isOPenStatus) {
                    ivStatus.setImageResource(R.drawable.common_toggle_off);
                    ivEncounterBell.setAlpha(0.5f);
                    rlVoice.setVisibility(View.GONE);
                    rl_accelerate.setVisibility(View.GONE);
                    tv_tips.setText("偶遇铃已关闭\n可能会错过附近的Ta发来的信号");

                } else {
                    ivStatus.setImageResource(R.drawable.common_toggle_on);
                    ivEncounterBell.setAlpha(1.0f);
                    rlVoice.setVisibility(View.VISIBLE);
                    rl_accelerate.setVisibility(View.VISIBLE);

                    tv_tips.setText("正在持续为你寻找附近匹配的TA\n匹配成功会响铃");
                }
            }
        });

        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PartyCommon.isFastClick()) {
                    return;
                }
                // Follows the status switch pattern with type 2: it requests the opposite of
                // isOPenVoice and flips only the voice image for now.
                bellPresenter.controlBellOpen(2, !isOPenVoice);
                //打开音效
                if (isOPenVoice) {
                    ivVoice.setImageResource(R.drawable.common_toggle_off);
                } else {
                    ivVoice.setImageResource(R.drawable.common_toggle_on);
                }
            }
        });

        rl_accelerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pid == -1) {
                    return;
                }
                // Posts a main-thread event that asks a subscriber to show the bell dialog for
                // this prop id.
                EventBus.postMain(InviteDialogEvent.class).showBellDialog(pid);
            }
        });
    }

    @Override
    public void openBellSuc(boolean isOPen) {
        this.isOPenStatus = isOPen;
        SPTools.getUserSP().put("sp_status_bell_rec", isOPen);
    }

    @Override
    public void openBellFail(boolean isOPen) {
        // isOPen is the rejected request, so the confirmed state is its opposite, and the views
        // are reset to match. Example: tapping while on requests false; on failure isOPenStatus
        // becomes true and the on look returns.
        this.isOPenStatus = !isOPen;
        //打开开关状态 关闭状态
        if (isOPen) {
            ivStatus.setImageResource(R.drawable.common_toggle_off);
            ivEncounterBell.setAlpha(0.5f);
            rlVoice.setVisibility(View.GONE);
            rl_accelerate.setVisibility(View.GONE);
            tv_tips.setText("偶遇铃已关闭\n可能会错过附近的Ta发来的信号");
        } else {
            ivStatus.setImageResource(R.drawable.common_toggle_on);
            ivEncounterBell.setAlpha(1.0f);
            rlVoice.setVisibility(View.VISIBLE);
            rl_accelerate.setVisibility(View.VISIBLE);
            tv_tips.setText("正在持续为你寻找附近匹配的TA\n匹配成功会响铃");
        }
    }

    @Override
    public void openVoiceSuc(boolean isOPen) {
        this.isOPenVoice = isOPen;
        SPTools.getUserSP().put("sp_status_bell_voice_rec", isOPen);
    }

    @Override
    public void openVoiceFail(boolean isOPen) {
        this.isOPenVoice = !isOPen;
        //打开音效
        if (isOPen) {
            ivVoice.setImageResource(R.drawable.common_toggle_off);
        } else {
            ivVoice.setImageResource(R.drawable.common_toggle_on);
        }
    }

    @Override
    public void showBellSetting(BellSettingsEntity status) {
        // A null result leaves the flags and views unchanged.
        if (status == null) {
            return;
        }
        this.isOPenStatus = status.isOpen();
        // Only the bell state is cached here. The sound state is cached only when openVoiceSuc
        // runs.
        SPTools.getUserSP().put("sp_status_bell_rec", isOPenStatus);

        this.isOPenVoice = status.isSound();

        ivStatus.setImageResource(isOPenStatus ? R.drawable.common_toggle_on : R.drawable.common_toggle_off);
        // Only the closed state changes the bell image, the rows and the tip here. When the bell
        // is open, these views keep what they already show.
        if (!isOPenStatus) {
            ivEncounterBell.setAlpha(0.5f);
            rlVoice.setVisibility(View.GONE);
            rl_accelerate.setVisibility(View.GONE);
            tv_tips.setText("偶遇铃已关闭\n可能会错过附近的Ta发来的信号");
        }
        ivVoice.setImageResource(isOPenVoice ? R.drawable.common_toggle_on : R.drawable.common_toggle_off);
        List<BellSettingsEntity.Props> props = status.getProps();
        // Only the first prop is used: its title, description, icon and id. The id enables the
        // accelerate click.
        if (props != null && props.size() > 0) {
            tv_title.setText(props.get(0).getTitle());
            tvPrice.setText(props.get(0).getDesc());
            // The icon loads asynchronously into a SimpleTarget, so the row background changes
            // some time after the text and pid are set.
            GlideApp.with(EncounterBellSettingActivity.this)
                    .load(props.get(0).getIconUrl())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            rl_accelerate.setBackground(resource);
                        }
                    });
            pid = props.get(0).getId();
        }
    }
}

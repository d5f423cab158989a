/*
 * Runs the settings screen for a one-to-one chat. The launching intent supplies the user id and
 * avatar. Each resume loads that contact and copies its block, top and love flags into switches,
 * its names into the title and its follow state into the follow button. User changes go to the
 * server through mRepository. Successful block, love, top and clear actions are also broadcast as
 * DeleteMsgEvent calls on the main thread. State is shared across callbacks through mUserId,
 * mGroupId, isLove, isCheckBlack and the name fields. On leaving, back() returns the shown name
 * and whether history was cleared to the caller.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.glide.GlideUriBuilder;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.wucai.ChatSettingsActivityStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.presentation.home.view.widget.ShapedImageView;
import com.ixvirio.app.xlove.chat.api.WCFriendDataRepository;
import com.ixvirio.app.xlove.chat.event.DeleteMsgEvent;
import com.ixvirio.app.xlove.chat.internal.di.components.DaggerWCChatActivityComponet;
import com.ixvirio.app.xlove.chat.internal.di.modules.WCChatActivityModule;
import com.ixvirio.app.xlove.chat.model.WCContactModel;
import com.ixvirio.app.xlove.repository.WCChatRepository;
import com.ixvirio.app.xlove.repository.api.WCChatApi;
import com.ixvirio.app.xlove.repository.datasource.WCChatRemoteDataSource;
import com.ixvirio.app.xlove.utils.WCHelper;
import com.ixvirio.app.xlove.view.dialog.CommonTipsDialog;
import com.ixvirio.app.xlove.view.dialog.HackDialog;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements the base activity's onClick for every row that registers this activity as its
 * listener. The contact loaded in onResume decides most of what the screen shows.
 */
public class ChatSettingsActivity extends LoveTitleBarActivity {

    private RelativeLayout  mReport;//举报
    private TextView        mTvLove;//关注、取消关注
    private RelativeLayout  mReName;//修改备注名称
    private Switch          mReTop;//置顶
    private RelativeLayout  mReClear;//清空聊天记录
    private RelativeLayout  mReInvite;//邀请
    private Switch          mReHack;//黑名单
    private RelativeLayout  mReInfo;//详情
    private WCChatRepository mRepository;
    private long            mUserId;
    /**
     * Null until the contact load in onResume delivers, so top, love or clear events raised before
     * then carry null.
     */
    private String          mGroupId;
    private TextView        mTvName;
    private ShapedImageView mImageView;
    /**
     * Follow state of the contact. It picks the follow button style, whether the rename row is
     * shown, and whether the title may show the remark.
     */
    private boolean         isLove;
    /**
     * Set only from the rename result. Once it is non-empty, later contact loads no longer rewrite
     * the title.
     */
    private String          mNickName;
    private String          mName;
    /**
     * Sent to the rename screen as the starting nickname and used as the title for followed
     * contacts.
     */
    private String          mRemark;
    private RelativeLayout  mReLove;
    private Switch          mSwitchLove;
    /**
     * Holds the loaded or confirmed block state. A switch turning on opens the block dialog only
     * while this is false. Turning it off while this is set clears it and posts a block removal.
     */
    private boolean         isCheckBlack;
    private boolean         isClearMsg;    //是否清空聊天记录

    /**
     * Filled by ChatSettingsActivity_MembersInjector through initializeInjector. onResume
     * dereferences it, so injection must have run before the first resume.
     */
    @Inject
    WCFriendDataRepository mWCFriendDataRepository;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mReport = (RelativeLayout) findViewById(R.id.re_report);
        mTvLove = (TextView) findViewById(R.id.tv_love);
        mReName = (RelativeLayout) findViewById(R.id.re_name);
        mReTop = (Switch) findViewById(R.id.switch_top);
        mReClear = (RelativeLayout) findViewById(R.id.re_clear);
        mReInvite = (RelativeLayout) findViewById(R.id.re_confirm);
        mReHack = (Switch) findViewById(R.id.switch_hack);
        mReInfo = (RelativeLayout) findViewById(R.id.re_info);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mImageView = (ShapedImageView) findViewById(R.id.img_avator);
        mReLove = (RelativeLayout) findViewById(R.id.re_love);
        mSwitchLove = (Switch) findViewById(R.id.switch_love);

        mReport.setOnClickListener(this);
        mReClear.setOnClickListener(this);
        mReInvite.setOnClickListener(this);
        mReName.setOnClickListener(this);
        mReInfo.setOnClickListener(this);
        mTvLove.setOnClickListener(this);

        // CompoundButton notifies only on a real state change. So this fires for user toggles and
        // also when the contact load changes the switch, repeating the loaded top state as an
        // event.
        mReTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //置顶消息
                EventBus.postMain(DeleteMsgEvent.class).onTopMsg(mGroupId, isChecked);
            }
        });
        mReHack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a user turning the switch on with no loaded block goes to the confirm
                // dialog. Unchecking a held block takes the removal path; the load's check does nothing.
                if (isChecked && !isCheckBlack) {
                    initHackDialog(false);
                } else if (!isChecked && isCheckBlack) {
                    // The flag is cleared before the request is sent, so it stays false whether or
                    // not the removal succeeds.
                    isCheckBlack = false;
                    mRepository.postBlockRemove(mUserId, new DefaultSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            //黑名单
                            EventBus.postMain(DeleteMsgEvent.class).onBlcokContact(mUserId, false);
                        }
                    });
                }
            }
        });

        // Every state change posts to the server, including one caused by setChecked when the
        // contact loads, so a load that flips this switch re-sends the loaded value.
        mSwitchLove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mRepository.postLove(mUserId, isChecked, new DefaultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        EventBus.postMain(DeleteMsgEvent.class).onLove(mGroupId, isChecked);
                    }
                });
            }
        });
        // Built here if unset. The listeners above read it only when they fire, which comes after
        // this assignment.
        if (mRepository == null) {
            mRepository = new WCChatRepository(new WCChatRemoteDataSource(new WCChatApi()));
        }
        // Without a station, mUserId keeps its default of 0 and the avatar tag stays null.
        ChatSettingsActivityStation station = Router.Wucai.getChatSettingsActivityStation(getIntent());
        if (station != null) {
            // The avatar URL is kept as the view tag so the info row can hand it to the home page
            // screen.
            mImageView.setTag(station.getUserAvatar());
            GlideApp.with(mImageView.getContext())
                    .load(new GlideUriBuilder(station.getUserAvatar()).build())
                    .error(R.drawable.avatar_loading)
                    .placeholder(R.drawable.avatar_loading)
                    .into(mImageView);
            mUserId = station.getUserId();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the switches and follow button are refreshed after returning
        // from the rename or home page screens.
        mWCFriendDataRepository.getFriendByUserId(mUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<WCContactModel>() {
                    @Override
                    public void onNext(WCContactModel wcContactModel) {
                        super.onNext(wcContactModel);
                        mGroupId = wcContactModel.getGroupId();
                        isLove = wcContactModel.isAdore();
                        // The flag is set before setChecked so the block listener sees them agree
                        // and does nothing. In the reverse order, loading a blocked contact would
                        // open the block dialog.
                        isCheckBlack = wcContactModel.isBlock();
                        mReHack.setChecked(wcContactModel.isBlock());
                        mReTop.setChecked(wcContactModel.isTop());
                        // Example: a followed contact with remark "A" shows "A", while a followed
                        // contact with an empty remark, or an unfollowed contact, shows its name.
                        // This is skipped once a rename has returned a remark.
                        if (StringUtils.isEmpty(mNickName)) {
                            if (isLove) {
                                mTvName.setText(StringUtils.isEmpty(wcContactModel.getRemark()) ? wcContactModel.getName() : wcContactModel.getRemark());
                            } else {
                                mTvName.setText(wcContactModel.getName());
                            }
                        }
                        mName = wcContactModel.getName();
                        mRemark = wcContactModel.getRemark();
                        updateLoveView();
                        //添加为好友
                        mReInvite.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mRepository.postInvite(mUserId, new DefaultSubscriber() {
                                    @Override
                                    public void onNext(Object o) {
                                        super.onNext(o);
                                        finish();
                                        ToastUtils.showShort(" 邀请成功");
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                        finish();
                                        ToastUtils.showShort(" 邀请失败");
                                    }
                                });
                            }
                        });
                        mSwitchLove.setChecked(wcContactModel.isLoveView());
                        mReName.setVisibility(isLove ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        DaggerWCChatActivityComponet.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(getApplicationComponent())
                .wCChatActivityModule(new WCChatActivityModule())
                .build()
                .inject(this);
    }

    /**
     * The invite row is registered too but has no branch here, so until the contact loads a tap on
     * it does nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == mReport) {
            WCHelper.jumpToReportUrl(this, mUserId);
        } else if (v == mTvLove) {
            //关注
            updateLove();
        } else if (v == mReName) {
            //编辑备注
            Router.Wucai.createModifyNickNameStation()
                    .setUserId(mUserId)
                    .setNickname(mRemark)
                    .setFrom("com.ixvirio.app.xlove.chat.ui.activity.ChatSettingsActivity")
                    .startForResult(this, 513);
        } else if (v == mReClear) {
            // Clearing reuses the block dialog in clear mode. Confirming posts a delete event and
            // sets isClearMsg, which back() reports.
            initHackDialog(true);
        } else if (v == mReInfo) {
            Router.Wucai.createMyHomePageStation()
                    .setTargetId(mUserId)
                    .setBannerImgUrl((String) mImageView.getTag())
                    .start(this);
        }
    }

    /**
     * Sends action 1 to follow and 2 to unfollow. isLove, the button, the title and the rename row
     * change only in onNext, so a failed call leaves the screen unchanged.
     */
    private void updateLove() {
        if (isLove) {
            mRepository.postAdoreDo(mUserId, 2, new DefaultSubscriber() {
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    isLove = false;
                    updateLoveView();
                    initDialog("取消关注成功");
                    // An unfollowed contact always shows its plain name, even when a remark
                    // exists.
                    mTvName.setText(mName);
                    mReName.setVisibility(isLove ? View.VISIBLE : View.GONE);
                }
            });
        } else {
            mRepository.postAdoreDo(mUserId, 1, new DefaultSubscriber() {
                @Override
                public void onNext(Object o) {
                    super.onNext(o);
                    isLove = true;
                    updateLoveView();
                    initDialog("关注成功，相互关注成为好友");
                    mTvName.setText(StringUtils.isEmpty(mRemark) ? mName : mRemark);
                    mReName.setVisibility(isLove ? View.VISIBLE : View.GONE);
                }
            });
        }

    }

    /**
     * Styles the follow button to match isLove. It is called after each load and after each
     * successful follow change.
     */
    private void updateLoveView() {
        if (isLove) {
            mTvLove.setText("取消关注");
            mTvLove.setTextColor(Color.parseColor("#F95051"));
            mTvLove.setBackground(getResources().getDrawable(R.drawable.bg_report_content_bt_normal));
        } else {
            mTvLove.setText("关注");
            mTvLove.setTextColor(Color.parseColor("#FFFFFF"));
            mTvLove.setBackground(getResources().getDrawable(R.drawable.bg_report_content_bt));
        }
    }

    /**
     * Shows a tip popup and dismisses it from the main handler 1000 ms later.
     */
    private void initDialog(String text) {
        final CommonTipsDialog commonTipsDialog = new CommonTipsDialog(this);
        commonTipsDialog.setText(text);
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(commonTipsDialog).show();
        //隐藏
        AppTools.mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (commonTipsDialog != null) {
                    commonTipsDialog.onDismiss();
                }
            }
        }, 1000);
    }

    /**
     * One dialog serves two actions: isClear true confirms clearing the chat history, false
     * confirms blocking. The branch taken follows the flag HackDialog passes back.
     */
    private void initHackDialog(boolean isClear) {
        HackDialog hackDialog = new HackDialog(this);
        hackDialog.setClear(isClear);
        hackDialog.setOnDialogClickListener(new HackDialog.onDialogClickListener() {
            @Override
            public void onSureClick(boolean isSureClear) {
                if (isSureClear) {
                    isClearMsg = true;
                    //清空聊天记录
                    EventBus.postMain(DeleteMsgEvent.class).onDeleteMsgNoConatct(mGroupId);
                } else {
                    // isCheckBlack is set only in onNext, after the server accepts the block.
                    mRepository.postBlockDo(mUserId, new DefaultSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            super.onNext(o);
                            isCheckBlack = true;
                            //黑名单
                            EventBus.postMain(DeleteMsgEvent.class)
                                    .onBlcokContact(mUserId, true);
                        }
                    });
                }
            }

            @Override
            public void onCancleClick(boolean isCheck) {
                if (!isCheck) {
                    // Reverts the switch when a block is cancelled. No block is held, so the
                    // switch listener sends no removal.
                    mReHack.setChecked(false);
                }
            }
        });
        XPopup.Builder builder = new XPopup.Builder(this);
        builder.asCustom(hackDialog).show();
    }

    /**
     * Handles only the rename request, code 513. An empty remark falls back to the plain name and
     * clears mNickName so later loads may retitle. A non-empty remark becomes the title, mRemark
     * and mNickName, which stops later loads from overwriting it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 513 && data != null) {
            if (StringUtils.isEmpty(data.getStringExtra("remark"))) {
                mTvName.setText(mName);
                mRemark = "";
                mNickName = "";
            } else {
                mNickName = data.getStringExtra("remark");
                mTvName.setText(mNickName);
                mRemark = mNickName;
            }
        }
    }

    /**
     * Returns the title currently shown as nickName and the clear flag as isClear. RESULT_OK is
     * set even when nothing changed.
     */
    @Override
    public void back() {
        Intent intent = new Intent();
        intent.putExtra("nickName", mTvName.getText().toString());
        intent.putExtra("isClear", isClearMsg);
        setResult(RESULT_OK, intent);
        super.back();
    }
}

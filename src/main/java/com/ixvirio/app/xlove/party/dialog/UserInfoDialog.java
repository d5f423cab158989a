/*
 * Shows a centered popup with one user's profile (avatar, head frame, name, charm value, sex) and
 * actions on that user. The constructor used decides which extras exist: the seat constructor
 * supplies the room presenter and seat index for the seat controls, and the others leave them
 * unset. onCreate binds views, picks visible sections from Type, wires the click listeners, copies
 * UserInfo into fields and then calls showView, which reads only those fields and so must run
 * after the copy. showView runs again after an unblock to refresh visibility, and addFriendSuccess
 * swaps the add-friend views for the send-message views.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.HtmlUtil;
import com.ixvirio.app.xlove.chat.event.DeleteMsgEvent;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.party.entity.UserInfo;
import com.ixvirio.app.xlove.party.event.SocialFriendEvent;
import com.ixvirio.app.xlove.party.gift.GiftCommon;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.gift.model.GiftDialogBean;
import com.ixvirio.app.xlove.party.presenter.PartyRoomPresenter;
import com.ixvirio.app.xlove.presenter.WCAdorePresenter;
import com.ixvirio.app.xlove.repository.WCChatRepository;
import com.ixvirio.app.xlove.repository.api.WCChatApi;
import com.ixvirio.app.xlove.repository.datasource.WCChatRemoteDataSource;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyAdoreView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * 用户信息弹窗
 */
public class UserInfoDialog extends CenterPopupView implements SocialFriendEvent {

    /**
     * Chooses the background and bottom sections in onCreate. OWNER_ROOM_OWNER and OTHER_NORMAL
     * hide the bottom bar. OWNER_OTHER shows the bar with the leave button and hides group_bottom.
     * OTHER_ADMIN shows the bar with group_bottom but without leave. A null type, as left by the
     * isRoom constructor, takes the same branch as OTHER_NORMAL.
     */
    public enum Type {
        OWNER_ROOM_OWNER,
        OWNER_OTHER,
        OTHER_ADMIN,
        OTHER_NORMAL
    }
    private boolean isVip;
    private String location;
    private boolean isBlack;

    private TextView tv_user_name;
    private ImageView iv_user_sex;
    private TextView tv_charm_num;
    private View cl_user_info;

    private ImageView iv_user;
    private GiftView giftView;
    private Type type;
    private Group group_bottom;
    private ImageView iv_gift;
    private ImageView iv_add_friend;
    private ImageView iv_send_msg;

    private TextView tv_send_msg;
    private TextView tv_add_friend;
    private View cl_bottom;
    private View view_line;
    private View view_bug;
    private TextView tv_leave;
    private TextView tv_close_wheat;
    private TextView tv_forced_leave;
    private TextView tv_remove_black;
    private TextView tv_change;
    /**
     * Passed to the chat screen together with target_uid.
     */
    private String groupId;
    /**
     * Copied from userInfo at the end of onCreate, after the listeners are wired; the listeners
     * read it at click time, so they still see the copied value.
     */
    private int target_uid;

    private UserInfo userInfo;
    private TextView tv_report;
    private WCAdorePresenter wcAdorePresenter;
    private boolean isAdore;
    private PartyRoomPresenter roomPresenter;
    /**
     * A value of 0 labels the mic button 禁麦, and a click then sends 1 to controlMicrophone; any
     * other value labels it 解除禁麦 and sends 0.
     */
    private int mikeStatus;
    /**
     * Seat index passed with rid to the seat and mic calls; it stays 0 unless the seat constructor
     * sets it.
     */
    private int clickIndex;
    private String loveDay;
    private String avatar;
    private String nickname;
    private String charmVal;
    private String loverAvatar;
    private String loverId;
    private String loverBox;
    private int sex;
    private String headBox;
    private View cl_bg;
    private SVGAImageView svga_user;
    /**
     * Room id used by the gift and seat calls; it stays 0 when a constructor does not set it.
     */
    private int rid = 0;
    /**
     * Only the three-argument constructor can make this false, which hides the gift button in
     * showView.
     */
    private boolean isRoom = true;
    public interface DialogClick {
        void changeListener();
    }

    private DialogClick dialogClick;

    public void setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    /**
     * Does not set roomPresenter, so the seat buttons have no presenter with this constructor.
     * wcAdorePresenter is created in onCreate when the constructor did not create it.
     */
    public UserInfoDialog(@NonNull Context context, GiftView giftView, int rid, Type type, UserInfo userInfo) {
        super(context);
        this.giftView = giftView;
        this.type = type;
        this.rid = rid;
        this.userInfo = userInfo;
    }

    /**
     * Only this constructor supplies roomPresenter, clickIndex and mikeStatus, which the
     * seat-control buttons need.
     */
    public UserInfoDialog(@NonNull Context context, GiftView giftView, int rid, PartyRoomPresenter roomPresenter, Type type, UserInfo userInfo, int clickIndex, int mikeStatus) {
        super(context);
        this.giftView = giftView;
        this.type = type;
        this.userInfo = userInfo;
        this.clickIndex = clickIndex;
        this.rid = rid;
        this.roomPresenter = roomPresenter;
        this.mikeStatus = mikeStatus;
        wcAdorePresenter = new WCAdorePresenter();
    }

    /**
     * Leaves type, giftView and roomPresenter null and rid at 0. As a result, type falls to the
     * default layout branch and the gift click returns early.
     */
    public UserInfoDialog(@NonNull Context context, boolean isRoom, UserInfo userInfo) {
        super(context);
        this.isRoom = isRoom;
        this.userInfo = userInfo;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_user_info;
    }

    @Override
    protected int getMaxWidth() {
        // Caps the dialog width at the popupWidth configured on the popup info.
        return popupInfo.popupWidth;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a dismissed dialog stops receiving events.
        EventBus.unregister(this);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Registers this dialog so events for SocialFriendEvent, such as addFriendSuccess, can
        // reach it.
        EventBus.register(this);
        tv_report = findViewById(R.id.tv_report);
        cl_bg = findViewById(R.id.cl_bg);
        iv_user = findViewById(R.id.iv_user);
        svga_user = findViewById(R.id.svga_user);
        //用户名
        tv_user_name = findViewById(R.id.tv_user_name);
        //用户性别
        iv_user_sex = findViewById(R.id.iv_user_sex);
        //魅力值
        tv_charm_num = findViewById(R.id.tv_charm_num);
        iv_gift = findViewById(R.id.iv_gift);
        iv_add_friend = findViewById(R.id.iv_add_friend);
        iv_send_msg = findViewById(R.id.iv_send_msg);
        tv_send_msg = findViewById(R.id.tv_send_msg);
        tv_add_friend = findViewById(R.id.tv_add_friend);
        tv_remove_black = findViewById(R.id.tv_remove_black);
        view_bug = findViewById(R.id.view_bug);
        view_line = findViewById(R.id.view_line);
        cl_bottom = findViewById(R.id.cl_bottom);
        tv_leave = findViewById(R.id.tv_leave);
        cl_user_info = findViewById(R.id.cl_user_info);
        group_bottom = findViewById(R.id.group_bottom);
        tv_close_wheat = findViewById(R.id.tv_close_wheat);
        tv_forced_leave = findViewById(R.id.tv_forced_leave);
        tv_change = findViewById(R.id.tv_change);

        if (type == Type.OWNER_ROOM_OWNER) {
            tv_report.setVisibility(View.INVISIBLE);
            cl_bg.setBackgroundResource(R.drawable.party_dialog_user_info);
            cl_bottom.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_bug.setVisibility(View.GONE);
        } else if (type == Type.OWNER_OTHER) {
            tv_report.setVisibility(View.INVISIBLE);
            group_bottom.setVisibility(View.GONE);
            cl_bg.setBackgroundResource(R.drawable.party_dialog_user_info_top);
            cl_bottom.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            view_bug.setVisibility(View.VISIBLE);
            tv_leave.setVisibility(View.VISIBLE);
        } else if (type == Type.OTHER_ADMIN) {
            tv_report.setVisibility(View.VISIBLE);
            cl_bg.setBackgroundResource(R.drawable.party_dialog_user_info_top);
            cl_bottom.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            view_bug.setVisibility(View.VISIBLE);
            tv_leave.setVisibility(View.GONE);
            group_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_report.setVisibility(View.VISIBLE);
            cl_bottom.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            view_bug.setVisibility(View.GONE);
            cl_bg.setBackgroundResource(R.drawable.party_dialog_user_info);
        }
        tv_report.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Dismisses first, then opens the report dialog for target_uid with the fixed
                // argument 2.
                PartyReportDialog.showDialog(getContext(), target_uid, 2);
            }
        });

        cl_user_info.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Reads uid and avatar straight from userInfo rather than from the copied fields.
                Router.Wucai.createMyHomePageStation().setTargetId(userInfo.getUid())
                        .setBannerImgUrl(userInfo.getAvatar())
                        .start(getContext());
            }
        });

        iv_gift.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // giftView is null with the isRoom constructor, so the button does nothing there.
                if (giftView == null) {
                    return;
                }
                // The bean is built before dismiss and captured by the listener, which hands it to
                // giftView only when the first-gift guide's dismiss callback runs. It carries rid,
                // 3, target_uid, avatar and the raw nickname, not the dynamic name.
                GiftDialogBean dialogBean = new GiftDialogBean(rid, 3, target_uid, avatar, userInfo.getNickname());
                dismiss();
                GiftCommon.showFirstGuideDialog(new GiftCommon.FirstGiftGuideDialogListener() {
                    @Override
                    public void dismiss() {
                        giftView.showGiftDialog(dialogBean);
                    }
                });

            }
        });
        iv_add_friend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Male users and users who passed real-person auth send the adore request with 1;
                // everyone else gets the auth confirm dialog instead.
                if (WCProfileDataHelper.isMale() || WCAuthHelper.isSuccessRealPersonAuth()) {
                    wcAdorePresenter.get_V1_Adore_Do(userInfo.getUid(),1);
                } else {
                    //女生显示真人认证弹窗
                    WCAuthHelper.showConfirmDialog(AppUtils.currentActivity());
                }
            }
        });
        iv_send_msg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                LogUtil.d("userInfo dialog-> {}",AppUtils.currentActivity().getLocalClassName());
                // Avoids opening a second chat screen on top of an open XLoveChatActivity; the
                // dialog is already dismissed in either case.
                if (AppUtils.currentActivity() instanceof XLoveChatActivity) return;
                Router.Wucai.createWCChatActivityStation().setUserId(target_uid)
                        .setGroupId(groupId)
                        .start(getContext());
            }
        });
        tv_remove_black.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new repository is built on each click. On success isBlack is cleared and
                // showView runs again, which hides this button and shows cl_action again.
                // DeleteMsgEvent is then posted on the main thread with false for target_uid.
                WCChatRepository repository = new WCChatRepository(new WCChatRemoteDataSource(new WCChatApi()));
                repository.postBlockRemove(target_uid, new DefaultSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        TipDialogTools.showOk(getContext(), "成功移出黑名单");
                        isBlack = false;
                        showView();
                        EventBus.postMain(DeleteMsgEvent.class).onBlcokContact(target_uid, false);

                    }
                });
            }
        });
        tv_leave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Passes 0 as the user argument, whereas forced leave passes target_uid; both act
                // on the seat at clickIndex.
                roomPresenter.leaveSeat(rid, clickIndex, 0);
            }
        });

        tv_close_wheat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mikeStatus == 0) {
                    roomPresenter.controlMicrophone(rid, clickIndex, 1);
                } else {
                    roomPresenter.controlMicrophone(rid, clickIndex, 0);
                }

            }
        });

        tv_forced_leave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                roomPresenter.leaveSeat(rid, clickIndex, target_uid);
            }
        });

        tv_change.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The callback is optional; with no listener set, the button only dismisses the
                // dialog.
                if (dialogClick != null) {
                    dialogClick.changeListener();
                }
            }
        });

        // Copied before showView, which reads only these fields. With a null userInfo the fields
        // keep their defaults (target_uid 0, sex 0).
        if (userInfo != null) {
            headBox = userInfo.getHeadBox();
            loverAvatar = userInfo.getLoverAvatar();
            loveDay = userInfo.getLoveDay();
            loverId = userInfo.getLoverId();
            loverBox = userInfo.getLoverBox();
            // Prefers the dynamic name and falls back to the nickname when it is null or empty;
            // for example, a dynamic name of "" and a nickname of "Ann" gives "Ann".
            nickname = TextUtils.isEmpty(userInfo.getDynamicName()) ? userInfo.getNickname() : userInfo.getDynamicName();
            avatar = userInfo.getAvatar();
            sex = userInfo.getSex();
            target_uid = userInfo.getUid();
            charmVal = userInfo.getCharmVal();
            isVip = userInfo.isVip();
            location = userInfo.getLocation();
            isBlack = userInfo.isBlack();
            isAdore = userInfo.isAdore();
            groupId = userInfo.getGroupId();
        }

        showView();
        initPresenterView();

    }

    /**
     * Loading popup shown by the presenter view's showLoading and dismissed by hideLoading or
     * on_success.
     */
    private BasePopupView loadingPop;

    /**
     * Creates the presenter only if the seat constructor did not, then attaches a view whose
     * callbacks show and hide a loading popup.
     */
    private void initPresenterView() {
        if (wcAdorePresenter == null) {
            wcAdorePresenter = new WCAdorePresenter();
        }
        wcAdorePresenter.setView(new MyAdoreView.AbsMyAdoreView() {
            @Override
            public void showLoading() {
                super.showLoading();
                // Cannot be dismissed by an outside touch or the back button, so it stays up until
                // hideLoading or on_success.
                loadingPop = new XPopup.Builder(getContext()).dismissOnTouchOutside(false).dismissOnBackPressed(false).asLoading("加载中...").show();
            }

            @Override
            public void hideLoading() {
                super.hideLoading();
                loadingPop.dismiss();
            }

            @Override
            public void fail() {
                super.fail();
            }

            @Override
            public void success() {
                super.success();
            }

            @Override
            public void on_V1_Adore_Remove() {
                super.on_V1_Adore_Remove();
            }

            @Override
            public void on_success(int like) {
                super.on_success(like);
                loadingPop.dismiss();
                iv_add_friend.setVisibility(GONE);
                // The tmp_first_0 flag defaults to true; the first success with like equal to 1
                // turns it off, and later calls leave it false.
                if(SPTools.getAppSP().getBoolean("tmp_first_0",true) && like==1){
                    SPTools.getAppSP().put("tmp_first_0", false);
                }
            }
        });
    }


    /**
     * Visibility rules apply in order, so later ones win. For example, the self check after the
     * adore check hides add-friend even when isAdore is false.
     */
    private void showView() {
        if(!isRoom){
            iv_gift.setVisibility(View.GONE);
        }else{
            iv_gift.setVisibility(View.VISIBLE);
        }
        if (isAdore) {
            iv_add_friend.setVisibility(View.GONE);
            tv_add_friend.setVisibility(View.GONE);
        } else {
            iv_add_friend.setVisibility(View.VISIBLE);
        }
        // A blocked user shows only the remove-from-blacklist button in place of the cl_action
        // row.
        if (isBlack) {
            tv_remove_black.setVisibility(View.VISIBLE);
            findViewById(R.id.cl_action).setVisibility(View.GONE);
        } else {
            tv_remove_black.setVisibility(View.GONE);
            findViewById(R.id.cl_action).setVisibility(View.VISIBLE);
        }
        // On one's own card, report, messaging and add-friend are all hidden.
        if (AccountManager.getAccount().getUid() == target_uid) {
            tv_report.setVisibility(View.INVISIBLE);
            iv_send_msg.setVisibility(View.GONE);
            tv_send_msg.setVisibility(View.GONE);
            iv_add_friend.setVisibility(View.GONE);
            tv_add_friend.setVisibility(View.GONE);
        }

        if (mikeStatus == 0) {
            tv_close_wheat.setText("禁麦");
        } else {
            tv_close_wheat.setText("解除禁麦");
        }
        GlideApp.with(getContext()).load(avatar).into(iv_user);
        loadSvga(headBox, svga_user);

        tv_user_name.setText(HtmlUtil.fromHtml(nickname, tv_user_name));
        // Only sets the VIP color; a non-VIP name keeps the color from the layout.
        if (isVip) {
            tv_user_name.setTextColor(Color.parseColor("#F35B2C"));
        }
        tv_charm_num.setText(charmVal);
        // A value of 1 shows the male icon, 0 the female icon, and any other value clears the
        // icon.
        if (sex == 1) {
            iv_user_sex.setImageResource(R.drawable.ic_party_dialog_man);
        } else if (sex == 0) {
            iv_user_sex.setImageResource(R.drawable.ic_party_dialog_woman);
        } else {
            iv_user_sex.setImageDrawable(null);
        }
    }


    /**
     * An empty URL leaves the view unchanged. A URL containing .png or .jpg loads through Glide as
     * a still image and makes the view visible. Anything else is parsed as a URL and decoded as
     * SVGA, and the method returns quietly if the URL is malformed.
     */
    private void loadSvga(String boxUrl, SVGAImageView svgaImageView) {
        if (TextUtils.isEmpty(boxUrl)) return;
        if (boxUrl.contains(".png") || boxUrl.contains(".jpg")) {
            GlideApp.with(AppUtils.currentActivity()).load(boxUrl).into(svgaImageView);
            svgaImageView.setVisibility(View.VISIBLE);
        } else {
            URL url = null;
            try {
                url = new URL(boxUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            }
            // Once decoding succeeds, the drawable is set and the animation starts; decode errors
            // and the play callback are ignored.
            new SVGAParser(getContext()).decodeFromURL(url, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable svgaDrawable = new SVGADrawable(svgaVideoEntity);
                    svgaImageView.setImageDrawable(svgaDrawable);
                    svgaImageView.startAnimation();
                }

                @Override
                public void onError() {

                }
            }, new SVGAParser.PlayCallback() {
                @Override
                public void onPlay(@NonNull List<? extends File> list) {

                }
            });
        }
    }


    /**
     * Shows both send-message views and hides both add-friend views.
     */
    @Override
    public void addFriendSuccess() {
        iv_add_friend.setVisibility(View.GONE);
        tv_add_friend.setVisibility(View.GONE);

        iv_send_msg.setVisibility(View.VISIBLE);
        tv_send_msg.setVisibility(View.VISIBLE);
    }
}

/*
 * A bottom popup chat bar for a party room. It switches between a grid of tool entries and a grid
 * of seat expressions, shows or hides a horizontal sound-effect strip, and sets the enabled state
 * and look of its buttons from a shared PartyChatBottomBean. The constructor keeps the bean, the
 * GiftView and the sound-effect adapter. onCreate finds the views, wires the buttons, sizes both
 * grids and creates the two presenters, and beforeShow then opens the panel that the bean's flag
 * selects. A button tap goes first to the host's OnBtnClickListener and then switches panels here.
 * A grid item tap dismisses the popup and then posts EventBus events, calls a presenter or opens
 * another popup, and presenter callbacks write results back into the same bean.
 */
package com.ixvirio.app.xlove.party.chat;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.PartyConstant;
import com.ixvirio.app.xlove.party.adapter.PartySoundEffectAdapter;
import com.ixvirio.app.xlove.party.adapter.RecyclerViewSpacesItemDecoration;
import com.ixvirio.app.xlove.party.chat.expviewpager.ExpressionGridItemClickListener;
import com.ixvirio.app.xlove.party.chat.expviewpager.ExpressionGridViewPager;
import com.ixvirio.app.xlove.party.chat.plusviewpager.PlusGridItemClickListener;
import com.ixvirio.app.xlove.party.chat.plusviewpager.PlusGridViewPager;
import com.ixvirio.app.xlove.party.dialog.PartyGameDialog;
import com.ixvirio.app.xlove.party.entity.SeatPushMsgEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatBottomBean;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatExpressionEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatPlusToolsEntity;
import com.ixvirio.app.xlove.party.entity.chat.PartyChatSoundEffectEntity;
import com.ixvirio.app.xlove.party.event.PartyChatBottomFragmentEvent;
import com.ixvirio.app.xlove.party.event.PartyRoomEvent;
import com.ixvirio.app.xlove.party.gift.GiftCommon;
import com.ixvirio.app.xlove.party.gift.GiftView;
import com.ixvirio.app.xlove.party.gift.model.GiftDialogBean;
import com.ixvirio.app.xlove.party.music.dialog.PartyMusicDialog;
import com.ixvirio.app.xlove.party.music.entity.PartyMusicRunSongInfoEntity;
import com.ixvirio.app.xlove.party.music.event.PartyMusicSongEvent;
import com.ixvirio.app.xlove.party.music.presenter.PartyMusicSongInfoPresenter;
import com.ixvirio.app.xlove.party.music.view.PartyMusicSongInfoView;
import com.ixvirio.app.xlove.party.presenter.chat.PartyChatSendPresenter;
import com.ixvirio.app.xlove.party.view.chat.PartyChatSendView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements both presenter view interfaces so that the presenters created in initData can call
 * results back into this dialog, for example controlSwitchSuccess.
 */
public class PartyChatDialog extends BottomPopupView implements PartyChatSendView, PartyMusicSongInfoView {
    private Button btnSound;
    private Button btnPlus;
    private Button btnExpression;
    private Button btnMicrophone;
    private Button btnMsg;
    private View line;

    private ExpressionGridViewPager gridViewPagerExpression;
    private PlusGridViewPager gridViewPagerPlus;

    private PartyChatBottomBean bottomBean;
    private GiftView giftView;
    /**
     * Built once in the constructor for this room with the party-room gift view type, and reused
     * each time the present tool opens the gift dialog.
     */
    private final GiftDialogBean dialogBean;
    private OnBtnClickListener clickListener;
    private PartyChatSendPresenter sendPresenter;
    private PartyMusicSongInfoPresenter songInfoPresenter;

    //初始高度为50
    private int dialogPlusHeight = SizeUtils.dp2px(50) + 1;
    //初始高度为50
    private int dialogExpHeight = SizeUtils.dp2px(50) + 1;

    //音效
    private RecyclerView recyclerViewSounds;
    private LinearLayout linearLayoutSounds;
    private PartySoundEffectAdapter soundEffectAdapter; //列表适配器
    private List<PartyChatSoundEffectEntity.ListBean> soundList; //列表数据
    private RecyclerViewSpacesItemDecoration soundEffectDecor; //边距等属性

    /**
     * bottomBeanParam must not be null, because its room id is read at once to build dialogBean.
     * The sound-effect adapter comes from the caller and is shared rather than created here.
     */
    public PartyChatDialog(Context context, PartyChatBottomBean bottomBeanParam, GiftView giftViewParam, PartySoundEffectAdapter soundEffectAdapter) {
        super(context);
        this.bottomBean = bottomBeanParam;
        this.giftView = giftViewParam;
        this.soundEffectAdapter = soundEffectAdapter;

        dialogBean = new GiftDialogBean(bottomBean.getRid(), 1, 0, "", "");
        dialogBean.setGiftViewType(GiftView.TYPE_PARTY_ROOM);
        LogUtil.d("btnMicrophone  new dialog");
    }

    public int getDialogPlusHeight() {
        return dialogPlusHeight;
    }

    /**
     * Stores the argument plus the current expression height, not plus the old plus height.
     * updatePager sizes the plus grid before the expression grid, so dialogExpHeight still holds
     * its initial value: with 4 tools the result is dp2px(72) + dp2px(50) + 1. Swapping that order
     * would fold the enlarged expression height into this value.
     */
    public void setDialogPlusHeight(int dialogPlusHeight) {
        this.dialogPlusHeight = dialogPlusHeight + dialogExpHeight;
    }

    public int getDialogExpHeight() {
        return dialogExpHeight;
    }

    /**
     * Adds to the stored value instead of replacing it, so every call grows it. With 5
     * expressions, one call gives dp2px(50) + 1 + dp2px(66).
     */
    public void setDialogExpHeight(int dialogExpHeight) {
        this.dialogExpHeight = this.dialogExpHeight + dialogExpHeight;
    }

    public void setClickListener(OnBtnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_chat;
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        loadData();
    }


    @Override
    protected void onCreate() {
        LogUtil.d("btnMicrophone  dialog onCreate");
        super.onCreate();
        initView();
        bindListen();
        updatePager();
        initData();
    }

    private void initView() {
        gridViewPagerPlus = findViewById(R.id.chat_plus_gridView);
        btnPlus = findViewById(R.id.partyChatPlusBtn);
        gridViewPagerExpression = findViewById(R.id.chat_expression_gridView);
        btnExpression = findViewById(R.id.partyChatExpressionBtn);
        btnSound = findViewById(R.id.partyChatSoundBtn);
        LogUtil.d("btnMicrophone  findById");
        btnMicrophone = findViewById(R.id.partyChatMicroPhoneBtn);
        btnMsg = findViewById(R.id.partyChatMessageBtn);
        line = findViewById(R.id.line);


        updateView();//初始化聊天界面的按钮以及音效等效果

        initEffectView();
    }

    /**
     * Both presenters report back to this dialog through the view interfaces it implements.
     */
    private void initData() {
        sendPresenter = new PartyChatSendPresenter();
        sendPresenter.setView(this);

        songInfoPresenter = new PartyMusicSongInfoPresenter();
        songInfoPresenter.setView(this);
    }


    private void updateView() {
        // With no bean, none of the button states are touched and the layout defaults stay.
        if (bottomBean == null) return;
        updatePublicScreen();
        updateUserSeat();
        updateSoundStatus();
    }

    /**
     * 初始化音效界面
     */
    private void initEffectView() {
        // A horizontal list that displays the caller's adapter directly.
        recyclerViewSounds = findViewById(R.id.rv_soundEffect);
        linearLayoutSounds = findViewById(R.id.ll_soundEffect);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewSounds.setLayoutManager(linearLayoutManager);
        soundList = new ArrayList<>();

        // The null guard adds the spacing decoration only once, so repeated setup does not stack
        // the spacing. Its item count is the adapter's count at this moment.
        if (soundEffectDecor == null) {
            soundEffectDecor = new RecyclerViewSpacesItemDecoration(getContext(), soundEffectAdapter.getItemCount(), 12, 4);
            recyclerViewSounds.addItemDecoration(soundEffectDecor); //添加间距等
        }
        recyclerViewSounds.setAdapter(soundEffectAdapter);

    }

    /**
     * 更新音效界面
     *
     * @param entity 音效后台返回数据
     */
    public void setEffectSounds(PartyChatSoundEffectEntity entity) {

        // A null or empty response leaves the current list and the adapter's svga setting
        // unchanged.
        if (entity == null || entity.getList() == null || entity.getList().size() <= 0)
            return;
        // soundList and recyclerViewSounds are created in initEffectView, so this method must not
        // run before onCreate.
        soundList.clear();
        soundList.addAll(entity.getList());

        if (soundEffectDecor == null) {
            soundEffectDecor = new RecyclerViewSpacesItemDecoration(getContext(), soundList.size(), 12, 4);
            recyclerViewSounds.addItemDecoration(soundEffectDecor); //添加间距等
        }

        soundEffectAdapter.setPlaySvga(entity.getPlay_svga());
        soundEffectAdapter.notifyDataSetChanged();

    }


    /**
     * 更新音效界面状态
     *
     * @param status 音效开启状态
     */
    public void updateEffectSoundsView(boolean status) {
        // The adapter is refreshed before the strip is shown. Hiding uses GONE so the strip takes
        // no space.
        if (status) {
            soundEffectAdapter.notifyDataSetChanged();
            linearLayoutSounds.setVisibility(View.VISIBLE);
        } else {
            linearLayoutSounds.setVisibility(View.GONE);
        }

    }

    public void updateUserSeat() {
        // Returns quietly if the views are not found yet. A seated user gets the microphone
        // button, dimmed to 0.3 and disabled when the seat is forbidden, otherwise at 0.7 and
        // enabled. An unseated user's microphone stays INVISIBLE and keeps its space, while the
        // expression button is GONE.
        if (btnMicrophone == null || btnExpression == null) return;
        if (bottomBean.isSeat()) {
            btnMicrophone.setVisibility(View.VISIBLE);
            updateMicroPhoneStatus();
            btnMicrophone.setAlpha(bottomBean.isSeatForbid() ? 0.3f : 0.7f);
            btnMicrophone.setEnabled(!bottomBean.isSeatForbid());
        } else {
            btnMicrophone.setVisibility(View.INVISIBLE);
        }
        btnExpression.setVisibility(bottomBean.isSeat() ? View.VISIBLE : View.GONE);
    }

    public void updateSoundStatus() {
        if (btnSound == null) return;
        if (bottomBean.isSoundOpen()) {
            //声音通话中
            btnSound.setBackgroundResource(R.drawable.ic_party_chat_sound_open);
        } else {
            //声音关闭
            btnSound.setBackgroundResource(R.drawable.ic_party_chat_sound_close);
        }
    }

    public void updateMicroPhoneStatus() {
        if (btnMicrophone == null) return;
        // Reads the stored microphone switch, which counts as on when it was never saved.
        if (SPTools.getAppSP().getBoolean("sp_microphone_switch", true)) {
            btnMicrophone.setBackgroundResource(R.drawable.ic_party_chat_microphone_open);
        } else {
            btnMicrophone.setBackgroundResource(R.drawable.ic_party_chat_microphone_close);
        }
    }

    public void updatePublicScreen() {
        if (btnMsg == null) return;
        // When isPublishScreen is true, the message button is dimmed to 0.3 and cannot be tapped;
        // otherwise it shows at 0.7 and is enabled.
        btnMsg.setAlpha(bottomBean.isPublishScreen() ? 0.3f : 0.7f);
        if (bottomBean.isPublishScreen()) {
            btnMsg.setEnabled(false);
        } else {
            btnMsg.setEnabled(true);
        }
    }

    /**
     * 更新音效开启状态
     *
     * @param status 状态
     */
    public void updateEffectStatus(boolean status) {
        // Only the bean's flag changes; the strip itself changes only through
        // updateEffectSoundsView.
        if (bottomBean != null) {
            bottomBean.setSoundEffect(status);
        }
    }


    private void bindListen() {
        // clickListener is used without a null check, so setClickListener must be called before
        // any button can be tapped. The plus and expression handlers notify the host first and
        // then switch panels; the expression panel always reopens on page 0.
        btnPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickPlus();
                setDataToPlus();
            }
        });

        btnExpression.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickExp();
                setDataToExpression(0);
            }
        });

        btnSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickSound();
            }
        });

        btnMicrophone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickMicrophone();
            }
        });

        btnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClickMsg();
            }
        });
    }

    private void loadData() {
        // A flag that matches neither constant switches no panel, but the sound-effect strip is
        // still synced with the bean.
        if (bottomBean.getFlag().equals(bottomBean.PLUS_BTN)) {
            setDataToPlus();
        } else if (bottomBean.getFlag().equals(bottomBean.EXP_BTN)) {
            setDataToExpression(0);
        }
        updateEffectSoundsView(bottomBean.isSoundEffect());
    }

    private void updatePager() {
        updatePlusPager();
        updateExpPager();
    }

    private void updatePlusPager() {
        // The height follows the tool count in steps. Up to 5 tools give 72dp, 6 to 10 give 144dp,
        // and more give 163dp; with 7 tools the grid is 144dp. The step at 10 matches the page
        // size used in setDataToPlus.
        if (gridViewPagerPlus == null || bottomBean.getPlusList() == null) return;
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) gridViewPagerPlus.getLayoutParams();
        if (bottomBean.getPlusList().size() <= 5) {
            layoutParams.height = SizeUtils.dp2px(72);
        } else if (bottomBean.getPlusList().size() > 5 && bottomBean.getPlusList().size() <= 10) {
            layoutParams.height = SizeUtils.dp2px(144);
        } else {
            layoutParams.height = SizeUtils.dp2px(163);
        }
        gridViewPagerPlus.setLayoutParams(layoutParams);
        setDialogPlusHeight(layoutParams.height);
    }

    private void updateExpPager() {
        // Same stepping for expressions: up to 6 give 66dp, 7 to 12 give 132dp, and more give
        // 151dp. The step at 12 matches the expression page size.
        if (gridViewPagerExpression == null || bottomBean.getExpList() == null) return;

        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) gridViewPagerExpression.getLayoutParams();
        if (bottomBean.getExpList().size() <= 6) {
            layoutParams.height = SizeUtils.dp2px(66);
        } else if (bottomBean.getExpList().size() > 6 && bottomBean.getExpList().size() <= 12) {
            layoutParams.height = SizeUtils.dp2px(132);
        } else {
            layoutParams.height = SizeUtils.dp2px(151);
        }
        gridViewPagerExpression.setLayoutParams(layoutParams);
        setDialogExpHeight(layoutParams.height);
    }

    /**
     * Callbacks to the host for the five chat-bar buttons, called from the handlers set in
     * bindListen.
     */
    public interface OnBtnClickListener {
        void onClickPlus();

        void onClickExp();

        void onClickSound();

        void onClickMicrophone();

        void onClickMsg();
    }

    /**
     * Hides the divider, shows the plus button at full alpha and the expression button at 0.7, and
     * swaps the grids. The pager is rebuilt on every call with the bean's current identity, music
     * and sound-effect flags, so the tool items reflect the latest state.
     */
    public void setDataToPlus() {
        line.setVisibility(View.GONE);
        btnPlus.setAlpha(1.0f);
        btnExpression.setAlpha(0.7f);
        gridViewPagerPlus.setVisibility(View.VISIBLE);
        gridViewPagerExpression.setVisibility(View.GONE);

        gridViewPagerPlus.setPageSize(10).setGridItemClickListener(new PlusGridItemClickListener() {
            @Override
            public void click(int page, int position) {
                // The tool is taken by position from the bean's plus list.
                toolJump(bottomBean.getPlusList().get(position));
            }
        }).init(bottomBean.getPlusList(), 0, bottomBean.getIdentity(), bottomBean.isMusicOpen(), bottomBean.isSoundEffect());

    }

    public void updateExpressionByPlayed() {
        // Acts only while the expression panel is the selected one. Rebuilding it at getCurIndex
        // keeps the user on the page they were viewing instead of going back to page 0.
        if (!bottomBean.getFlag().equals(bottomBean.EXP_BTN)) return;

        setDataToExpression(gridViewPagerExpression.getCurIndex());
    }

    /**
     * index is the page the expression pager opens on. Picking an expression dismisses the popup
     * before it is sent.
     */
    public void setDataToExpression(int index) {
        line.setVisibility(View.VISIBLE);
        btnPlus.setAlpha(0.7f);
        btnExpression.setAlpha(1.0f);
        gridViewPagerExpression.setVisibility(View.VISIBLE);
        gridViewPagerPlus.setVisibility(View.GONE);

        gridViewPagerExpression.setPageSize(12).setGridItemClickListener(new ExpressionGridItemClickListener() {
            @Override
            public void click(PartyChatExpressionEntity.ListBean item) {
                dismiss();
                sendSeatExpression(item);
            }
        }).init(bottomBean.getExpList(), 0, index, bottomBean.isPlayExpression());
    }

    /**
     * pngs holds a JSON array of image names parsed with Gson. Math.random() * size truncates to
     * an index from 0 to size − 1; for example 3 images and a random value of 0.7 give 2.1, which
     * selects index 2. An empty pngs string sends an empty image name.
     */
    private void sendSeatExpression(PartyChatExpressionEntity.ListBean item) {
        // 从表情图片列表中随机选一张
        String selectedPng = "";
        if (!item.getPngs().isEmpty()) {
            List<String> pngArray = AppTools.getGson()
                    .fromJson(item.getPngs(), new TypeToken<List<String>>() {
                    }.getType());
            selectedPng = pngArray.get((int) (Math.random() * pngArray.size()));
        }
        SeatPushMsgEntity entity = new SeatPushMsgEntity();
        entity.setIndex(bottomBean.getSeatIndex());
        entity.setSvga(item.getSvga());
        entity.setResultTs(item.getResult_ts());
        entity.setPng(selectedPng);
        entity.setPlay(item.getPlay());
        // The svga is posted for local playback first, and then the same randomly chosen image is
        // sent through the presenter, so the local display and the request carry the same picture.
        EventBus.postMain(PartyRoomEvent.class).playSvgaIcon(bottomBean.getRid(), entity, false);
        sendPresenter.chatSendSeatExpression(bottomBean.getRid(), bottomBean.getSeatIndex(), item.getId(), selectedPng);

    }

    private void toolJump(PartyChatPlusToolsEntity.ListBean item) {
        // The module checks are separate ifs rather than an else-if chain. The present tool does
        // nothing without a GiftView; otherwise the gift dialog opens only after the first-gift
        // guide dialog is dismissed.
        if (item.getModule().equals("pd.present")) {
            if (giftView != null) {
                dismiss();
                GiftCommon.showFirstGuideDialog(new GiftCommon.FirstGiftGuideDialogListener() {
                    @Override
                    public void dismiss() {
                        giftView.showGiftDialog(dialogBean);
                    }
                });
            }
        }
        if (item.getModule().equals("pd.game")) {
            dismiss();
            // The popup is already dismissed here, so the error tip shows on its own. The seat
            // check reads the global PartyConstant.party_isOnMicro rather than the bean.
            if (!PartyConstant.party_isOnMicro) {
                TipDialogTools.showError(getContext(), "不在座位上不能游戏哦");
                return;
            }
            new XPopup.Builder(getContext())
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .enableDrag(false)
                    .hasStatusBarShadow(false)
                    .asCustom(new PartyGameDialog(getContext(), bottomBean.getRid()))
                    .show();

        }
        if (item.getModule().equals("pd.music")) {
            //点歌界面

            musicJumpLogic();

        }

        if (item.getModule().equals("pd.sound")) {
            //音效界面
            if (!bottomBean.isSeat()) {
                TipDialogTools.showError(getContext(), "上麦才能使用哦");
                return;
            }
            dismiss();
            // Turning effects off hides the strip here and posts the event. Turning them on only
            // updates the bean and posts the event, and the strip appears through loadData the
            // next time the popup is shown.
            if (bottomBean.isSoundEffect()) {
                //关 音效
                bottomBean.setSoundEffect(false);
                updateEffectSoundsView(false);
                EventBus.postMain(PartyChatBottomFragmentEvent.class).soundEffectAction(bottomBean.getRid(), false);
            } else {
                //开 音效
                bottomBean.setSoundEffect(true);
                EventBus.postMain(PartyChatBottomFragmentEvent.class).soundEffectAction(bottomBean.getRid(), true);
            }
        }

    }

    // 点歌跳转逻辑
    private void musicJumpLogic() {
        // The last controlSwitch argument is the inverse of the wanted music state, as
        // controlSwitchSuccess shows. When music is playing, state 1 is sent and success sets
        // musicOpen to false. When music is not playing, the music dialog opens, state 0 is sent,
        // and success sets musicOpen to true.
        if (bottomBean.isMusicOpen()) { // 播放中
            dismiss();
            songInfoPresenter.controlSwitch(bottomBean.getRid(), 1, 1);

        } else { // 没播放音乐
            dismiss();
            new XPopup.Builder(getContext())
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true) // 设置触摸外部是否关闭
                    .hasShadowBg(false) // 背景不添加背景
                    .hasStatusBarShadow(false) // 是否有阴影
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom) // 弹出动画
                    .asCustom(new PartyMusicDialog(getContext(), bottomBean.getRid(), bottomBean.isSeat(), bottomBean.getIdentity()))
                    .show();
            songInfoPresenter.controlSwitch(bottomBean.getRid(), 1, 0);
        }
    }

    /**
     * The dialog shows no song details, so this callback and updateRunSongSuccess do nothing.
     */
    @Override
    public void showRunSongInfo(PartyMusicRunSongInfoEntity data) {

    }

    @Override
    public void updateRunSongSuccess(int pauseState, String songId, int startAt, int pauseAt) {

    }

    @Override
    public void controlSwitchSuccess(int rid, int type, int state) {
        // Only type 1 is handled; other types change nothing. The result is written to the bean
        // and broadcast with the room id from the response.
        if (type == 1) {
            if (state == 1) {
                bottomBean.setMusicOpen(false);
                EventBus.postMain(PartyMusicSongEvent.class).openMusicAction(rid, false);
            } else {
                bottomBean.setMusicOpen(true);
                EventBus.postMain(PartyMusicSongEvent.class).openMusicAction(rid, true);
            }
        }

    }

    @Override
    public void sendPublicSuccess() {

    }

    @Override
    public void sendSeatExpressionSuccess() {

    }
}

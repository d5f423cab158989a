/*
 * Drives the chat input bar: a text box, an emoji grid, a hold-to-talk voice button, image
 * picking, call and gift triggers, a row of canned short tips and a strip of web stickers
 * suggested from typed text. Text, picked images, stickers, tapped tips and phrases returned from
 * the common words screen all go to the host through the ChatMessageHandler captured in onAttach.
 * InputPresenter is injected only under XLoveChatActivity; it is asked to search stickers and to
 * load or hide tips, and it answers through the InputView methods such as renderStickers and
 * showShortTips. Three things coordinate switching between keyboard, emoji panel and voice mode:
 * KPSwitchConflictUtil and KeyboardUtil, attached in onActivityCreated; the voice button's tag
 * (VOICE_TAG or KEYBOARD_TAG); and a VoicePanelFragment that exists only while voice mode is
 * shown. Recording state lives in isRecordIng and voiceRecorderTimeout, which the speech button's
 * touch listener and the panel's timeout callback both read and write.
 */
package com.ixvirio.app.xlove.chat.ui.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.input.util.KPSwitchConflictUtil;
import com.dorrotro.lib.ui.input.util.KeyboardUtil;
import com.dorrotro.lib.ui.input.widget.KPSwitchFSPanelFrameLayout;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.chatcommon.R;
import com.ixvirio.app.classes.chat.ChatMessageHandler;
import com.ixvirio.app.classes.chat.VoicePanelFragment;
import com.ixvirio.app.classes.chat.input.adapter.WebStickerAdapter;
import com.ixvirio.app.classes.chat.persenter.InputPresenter;
import com.ixvirio.app.classes.chat.view.InputView;
import com.ixvirio.app.common.view.ClassicFaceFactory;
import com.ixvirio.app.common.view.Emoji;
import com.ixvirio.app.common.view.EmojiManager;
import com.ixvirio.app.common.view.fragment.BaseFragment;
import com.ixvirio.app.common.view.widget.EmojiconSpan;
import com.ixvirio.app.domain.model.sticker.WebSticker;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatFragmentModule;
import com.ixvirio.app.ui.component.view.InputMatcherEditText;
import com.ixvirio.app.ui.component.view.recyclerview.DividerItemDecoration;
import com.ixvirio.app.utils.IxvirioUtils;
import com.ixvirio.app.utils.extras.AndroidUtils;
import com.ixvirio.app.utils.extras.PermissionJumpManagement;
import com.ixvirio.app.utils.voice.VoicePlayerManager;
import com.ixvirio.app.widget.adapter.BaseRecyclerAdapter;
import com.ixvirio.app.widget.adapter.BaseRecyclerHolder;
import com.ixvirio.app.xlove.chat.internal.di.components.DaggerWCChatFragmentComponet;
import com.ixvirio.app.xlove.chat.ui.activity.XLoveChatActivity;
import com.ixvirio.app.xlove.chat.utils.GroupUtils;
import com.ixvirio.app.xlove.chat.utils.WCTimeUtils;
import com.ixvirio.app.xlove.repository.WCMyHomePageRepository;
import com.ixvirio.app.xlove.repository.api.WCMyHomePageApi;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.FunctionSwitchEntity;
import com.ixvirio.app.xlove.repository.entity.chat.ShortTipsEntity;
import com.ixvirio.app.xlove.utils.WCAuthHelper;
import com.ixvirio.app.xlove.view.dialog.MyAssistantTipDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import permissions.dispatcher.PermissionUtils;

import rx.Observable;

public class InputPanelFragment extends BaseFragment implements View.OnClickListener, InputView, WebStickerAdapter.OnStickerSelectedListener {
    /**
     * Tags stored on mVoiceBtn tell each tap which way to switch: VOICE_TAG means the next tap
     * enters voice mode, and KEYBOARD_TAG means it returns to the keyboard. VOICE_TAG also serves
     * as the fragment tag when the voice panel is added.
     */
    private static final String KEYBOARD_TAG = "keyboard_tag";
    private static final String VOICE_TAG = "voice_TAG";
    /**
     * Pixels added to the input's text size to get the width and height of custom emoji spans and
     * of faces rebuilt in setInputText; with a 40 px text size, each span is 46 by 46.
     */
    private int emojiSizeInterpolation = 6;

    @Inject
    InputPresenter mPresenter;

    private Button mVoiceBtn,
            mSpeechBtn,
            mEmojiBtn,
            mSendBtn,
            mPhotoBtn,
            mCallBtn,
            mGiftBtn;

    private RelativeLayout mEmojiDelete;
    /**
     * Set only in onAttach, when the host context implements ChatMessageHandler. Text, image, tip,
     * sticker and common-word sends all go through it.
     */
    private ChatMessageHandler mSendMessageListener;
    /**
     * True from a successful startRecord on ACTION_DOWN until the next ACTION_UP or ACTION_CANCEL;
     * it blocks a second start and gates move and release handling.
     */
    private boolean isRecordIng;
    /**
     * Set by the timeout callback after the panel has already stopped and sent the clip, so the
     * release that follows does not stop or send it again; cleared when the next recording starts.
     */
    private boolean voiceRecorderTimeout;
    /**
     * Receives call and gift taps; set through setOnCallBtnClick.
     */
    private InputFtCallbtnListener mInputFtCallbtnListener;

    private KPSwitchFSPanelFrameLayout panelRoot;
    private VoicePanelFragment voicePanelFragment;
    private InputMatcherEditText mEtcChatInput;
    private BaseQuickAdapter<Emoji, BaseViewHolder> mEmojiAdapter;

    //Emoji 相关
    private String regex = "([\\u20a0-\\u32ff\\ud83c\\udc00-\\ud83d\\udeff\\udbb9\\udce5-\\udbb9\\udcee])";
    /**
     * Compiled once from regex and reused by isEmoji for the deletion rule and the sticker-search
     * filter.
     */
    private Pattern pattern = Pattern.compile(regex);
    private RecyclerView mEmojiRv;
    private ImageView mEmojiImgdel, mImgPoint;
    private BaseRecyclerAdapter<String> mTipsAdapter;
    /**
     * Built here with its own remote data source and API object rather than injected; it is used
     * only to fetch the function switches that hide the call and gift buttons.
     */
    private WCMyHomePageRepository mWCMyHomePageRepository = new WCMyHomePageRepository(new WCMyHomePageRemoteDataSource(new WCMyHomePageApi()));


    //界面相关
    private RecyclerView mTipsRv;
    private View rl_callBtn;
    private View rl_giftBtn;
    private FileExplorerHelper fileExplorerHelper;
    /**
     * Holds the last switchToPanel value reported by KPSwitchConflictUtil; read through
     * isHideInput().
     */
    private boolean isHideInput;
    private LinearLayout mLeChat;
    private RelativeLayout mReHelp;

    //网络表情
    private FrameLayout mRlStickersContainer;
    private RecyclerView mRvWebStickers;
    private WebStickerAdapter mWebStickerAdapter;

    /**
     * Only the timeout is acted on here. Normal stop, send and cancel are driven from the speech
     * button's release in onTouchListener.
     */
    private VoicePanelFragment.IVoicePanelListener iVoicePanelListener = new VoicePanelFragment.IVoicePanelListener() {
        @Override
        public void recordComplete(String audioPath) {
            // do nothing
        }

        @Override
        public void recordCancel() {
            // do nothing
        }

        @Override
        public void recordError() {
            // do nothing
        }

        @Override
        public void recordTimeoutCallback() {
            // Flag first so that the ACTION_UP that follows skips its own stop and send, then
            // reset the button look before the panel finishes the clip.
            voiceRecorderTimeout = true;
            changeSpeechBtnState(false);
            if (voicePanelFragment != null) {
                voicePanelFragment.stopRecord();
                voicePanelFragment.sendVoiceMessage();
                // The recording overlay is hidden after 500 ms, not at once. The null check inside
                // covers the panel having been removed by hideVoice in the meantime.
                mSpeechBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (voicePanelFragment != null) {
                            voicePanelFragment.setMainLayoutVisible(View.GONE);
                        }
                    }
                }, 500);
            }
        }
    };

    /**
     * Face picker sub-panel inside panelRoot, paired with mEmojiBtn in onActivityCreated so that
     * the button toggles it against the keyboard.
     */
    private View facePickerView;

    /**
     * Set on every ACTION_DOWN of the speech button and never cleared. Once set,
     * onPermissionAllowWithStorage treats a storage grant as part of the voice flow instead of
     * opening the image picker.
     */
    private boolean isClickSpeechBtn = false;


    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.ixvirio.app.R.layout.chat_input_fragment, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Hosts that do not implement ChatMessageHandler leave mSendMessageListener null.
        if (context instanceof ChatMessageHandler) {
            mSendMessageListener = (ChatMessageHandler) context;
        }
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Injection, which fills mPresenter, runs only when the host is XLoveChatActivity. The
        // component is built on that activity's chat component plus a fresh ChatFragmentModule.
        if (getActivity() instanceof XLoveChatActivity) {
            DaggerWCChatFragmentComponet.builder()
                    .fragmentModule(getFragmentModule())
                    .wCChatActivityComponet(((XLoveChatActivity) getActivity()).getChatActivityComponent())
                    .chatFragmentModule(new ChatFragmentModule())
                    .build()
                    .inject(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLeChat = (LinearLayout) view.findViewById(com.ixvirio.app.R.id.le_chat);
        mReHelp = (RelativeLayout) view.findViewById(com.ixvirio.app.R.id.re_help);
        mVoiceBtn = (Button) view.findViewById(com.ixvirio.app.R.id.voiceBtn);
        mEtcChatInput = (InputMatcherEditText) view.findViewById(com.ixvirio.app.R.id.et_chat_input);
        mSpeechBtn = (Button) view.findViewById(com.ixvirio.app.R.id.speechBtn);
        mEmojiBtn = (Button) view.findViewById(com.ixvirio.app.R.id.faceBtn);
        mPhotoBtn = (Button) view.findViewById(com.ixvirio.app.R.id.plusBtn);
        mSendBtn = (Button) view.findViewById(com.ixvirio.app.R.id.btn_send);

        panelRoot = view.findViewById(com.ixvirio.app.R.id.panel_root);
        facePickerView = view.findViewById(com.ixvirio.app.R.id.face_picker_view);
        mEmojiRv = view.findViewById(com.ixvirio.app.R.id.emoji_recyclerView);
        mEmojiDelete = view.findViewById(com.ixvirio.app.R.id.re_emoji_close);
        mEmojiImgdel = (ImageView) view.findViewById(com.ixvirio.app.R.id.img_close_emoji);
        mImgPoint = view.findViewById(com.ixvirio.app.R.id.img_point);
        mTipsRv = view.findViewById(com.ixvirio.app.R.id.recyclerView_tips);

        mRlStickersContainer = view.findViewById(com.ixvirio.app.R.id.fl_stickers_container);
        mRvWebStickers = view.findViewById(com.ixvirio.app.R.id.rv_web_stickers);


        //拨打电话
        mCallBtn = view.findViewById(com.ixvirio.app.R.id.callBtn);
        rl_callBtn = view.findViewById(com.ixvirio.app.R.id.rl_callBtn);
        rl_giftBtn = view.findViewById(com.ixvirio.app.R.id.rl_giftBtn);
        mGiftBtn = view.findViewById(com.ixvirio.app.R.id.giftBtn);

        // The speech button gets a touch listener rather than a click listener because recording
        // follows press, move and release.
        mVoiceBtn.setOnClickListener(this);
        mSpeechBtn.setOnTouchListener(onTouchListener);
        mPhotoBtn.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);
        mEmojiDelete.setOnClickListener(this);
        mImgPoint.setOnClickListener(this);
        mCallBtn.setOnClickListener(this);
        mGiftBtn.setOnClickListener(this);

        view.findViewById(com.ixvirio.app.R.id.tv_help).setOnClickListener(this);
        view.findViewById(com.ixvirio.app.R.id.img_help).setOnClickListener(this);

        // Start in text mode so that the first tap on mVoiceBtn enters voice mode.
        mVoiceBtn.setTag(VOICE_TAG);
        initChatInputView();
        initEmojiView();
        initStickerSearchView();

        // Presenter callbacks such as renderStickers touch the sticker views and the text box, so
        // the view is bound only after those are set up.
        mPresenter.setView(this);
        hideFunctionRequest();
    }

    /**
     * Asks the server which features to hide and shows or hides the call and gift button
     * containers. A null entity or an error leaves their layout visibility unchanged.
     */
    private void hideFunctionRequest(){
        mWCMyHomePageRepository.obtainFunctionSwitch(new DefaultSubscriber<FunctionSwitchEntity>(){
            @Override
            public void onNext(FunctionSwitchEntity functionSwitchEntity) {
                super.onNext(functionSwitchEntity);
                if(functionSwitchEntity!=null){
                    if(functionSwitchEntity.isHide_media()){
                        rl_callBtn.setVisibility(View.GONE);
                    }else{
                        rl_callBtn.setVisibility(View.VISIBLE);

                    }

                    if(functionSwitchEntity.isHide_gift()){
                        rl_giftBtn.setVisibility(View.GONE);
                    }else{
                        rl_giftBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void updateView() {
        // Group operators see the help row instead of the chat input row.
        if (getActivity() instanceof XLoveChatActivity) {
            if (GroupUtils.groupUserIsOperator(((XLoveChatActivity) getActivity()).mGroupId)) {
                mReHelp.setVisibility(View.VISIBLE);
                mLeChat.setVisibility(View.GONE);
            } else {
                mReHelp.setVisibility(View.GONE);
                mLeChat.setVisibility(View.VISIBLE);
            }
        }
        // Tips are loaded or hidden only while the per-group preference, keyed by mGroupId and
        // defaulting to true, is still set. Tapping a tip in showShortTips stores false under that
        // key; after that, neither branch runs and the tips row keeps its current visibility.
        if (SPTools.getAppSP().getBoolean(((XLoveChatActivity) getActivity()).mGroupId, true) && (((XLoveChatActivity) getActivity()).isShowTips())) {
            mPresenter.loadShortTips();
        }
        if (SPTools.getAppSP().getBoolean(((XLoveChatActivity) getActivity()).mGroupId, true) && (!((XLoveChatActivity) getActivity()).isShowTips())) {
            mPresenter.hideShortTips();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The trimmed text is passed to the handler even when empty. The box is cleared only when
        // there was content, and the sticker strip closes either way.
        if (view.getId() == com.ixvirio.app.R.id.btn_send) {
            //发送
            String content = mEtcChatInput.getText().toString().trim();
            mSendMessageListener.sendText(content);
            if (content.length() > 0) {
                mEtcChatInput.setText("");
            }
            showWebStickerSearchUi(false);
        } else if (view.getId() == com.ixvirio.app.R.id.voiceBtn) {
            //语音
            if (VOICE_TAG.equals(mVoiceBtn.getTag())) {
                if (WCAuthHelper.isSuccessRealPersonAuth()) {
                    if (!AndroidUtils.getExternalStorageState()) {
                        TipDialogTools.showError(getActivity(), com.ixvirio.app.R.string.sdcard_unmounted_tip2, 1500);
                        return;
                    }
                    hidePanelAndKeyboard();
                    showVoice();
                } else {
                    showTruePersonDialog(getContext());
                }
            } else {
                // The tag says voice mode, so go back to the text box and open the keyboard.
                hideVoice();
                showSystemSoftKeyboard();
            }
        } else if (view.getId() == com.ixvirio.app.R.id.re_emoji_close) {
            //删除Emoji
            Editable editable = mEtcChatInput.getEditableText();
            if (editable == null) return;

            // Only the text before the cursor is considered, so deletion happens at the caret
            // rather than at the end of the box. An empty prefix, meaning the cursor is at 0,
            // deletes nothing.
            String preStr = editable.subSequence(0, mEtcChatInput.getSelectionEnd()).toString();
            if (TextUtils.isEmpty(preStr)) return;

            // A trailing ']' removes the whole bracket token. For "hi[smile]" with the cursor at
            // the end, '[' is at 2 and ']' is at 8, so characters 2 to 8 are deleted and "hi"
            // remains.
            if (preStr.charAt(preStr.length() - 1) == ']') {
                int preStrIndex = preStr.lastIndexOf("[");
                int sufStrIndex = preStr.lastIndexOf("]");

                // Since ']' is the last character, sufStrIndex is the final index. The else branch
                // is therefore reached when no '[' precedes it, and then only that bracket is
                // removed.
                if (sufStrIndex != -1 && preStrIndex != -1 && sufStrIndex > preStrIndex) {
                    editable.delete(preStrIndex, sufStrIndex + 1);
                } else {
                    editable.delete(preStr.length() - 1, preStr.length());
                }
            } else if (preStr.charAt(preStr.length() - 1) == '}') {

                // Same rule for brace tokens: "a{xy}" loses "{xy}", while a lone '}' loses only
                // itself.
                int preStrIndex = preStr.lastIndexOf("{");
                int sufStrIndex = preStr.lastIndexOf("}");

                if (sufStrIndex != -1 && preStrIndex != -1 && sufStrIndex > preStrIndex) {
                    editable.delete(preStrIndex, sufStrIndex + 1);
                } else {
                    editable.delete(preStr.length() - 1, preStr.length());
                }

            } else {
                // For two or more characters, the last two are tested against the emoji pattern:
                // when they contain a match both go, otherwise one. A single remaining character
                // is simply deleted.
                if (preStr.length() > 1) {
                    String smile = preStr.substring(preStr.length() - 2, preStr.length());

                    //emoji刚好占是两个字符
                    if (isEmoji(smile)) {
                        editable.delete(preStr.length() - 2, preStr.length());
                    } else {
                        editable.delete(preStr.length() - 1, preStr.length());
                    }
                } else {
                    editable.delete(preStr.length() - 1, preStr.length());
                }
            }

        } else if (view.getId() == com.ixvirio.app.R.id.plusBtn) {
            //图片
            if (SPTools.getAppSP().getBoolean("msg_img_click", true)) {
                MyAssistantTipDialog dialog = new MyAssistantTipDialog(getContext());
                dialog.setContent("注意：请勿上传违规照片，如被举报并核实，系统会禁用账户的图片功能，情节严重的将被冻结账号");
                dialog.setCallback(new ValueCallback() {
                    @Override
                    public void onReceiveValue(Object object) {
                        SPTools.getAppSP().put("msg_img_click", false);
                    }
                });
                dialog.show();
            } else {
                showImgUi();
            }
        } else if (view.getId() == com.ixvirio.app.R.id.img_point) {
            //点击常用话术
            Router.Wucai.createCommonWordsActivityStation().startForResult(this, 4097);
        } else if (view.getId() == com.ixvirio.app.R.id.tv_help) {
            //点击小助手问问题
            try {
                // The route URI comes from app preferences. Any exception from building or
                // starting the route is caught and printed, so the tap then has no effect.
                Router.createStationWithUri(SPTools.getAppSP().getString("submit_feedback")).
                        start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (view.getId() == com.ixvirio.app.R.id.img_help) {
            //帮助
            try {
                Router.createStationWithUri(SPTools.getAppSP().getString("feedback_url")).
                        start(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == com.ixvirio.app.R.id.callBtn) {
            //通话
            mInputFtCallbtnListener.onCallBtnClick();
        } else if(view.getId()==com.ixvirio.app.R.id.giftBtn){
            //礼物
            LogUtil.e("礼物按钮被点击了");
            mInputFtCallbtnListener.onGiftBtnClick();
        }
    }

    public void setOnCallBtnClick(InputFtCallbtnListener mInputFtCallbtnListener) {
        this.mInputFtCallbtnListener = mInputFtCallbtnListener;
    }

    /**
     * Implemented by the host to handle the call and gift buttons.
     */
    public interface InputFtCallbtnListener {
        void onCallBtnClick();

        void onGiftBtnClick();
    }

    /**
     * 解决部分符号判断不了的问题
     */
    public boolean isEmoji(String content) {
        // find() succeeds on a match anywhere in the string, so longer text counts as emoji when
        // it contains any matching character.
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    /**
     * Creates the picker helper once and asks it for a single file. The first selected path is
     * sent as an image with false as the second argument; a null or empty result sends nothing.
     */
    private void showImgUi() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }

        fileExplorerHelper.start(this, 1,
                collection -> {
                    if (collection != null && collection.isEmpty() == false) {
                        String picturePath = collection.get(0).getPath();
                        mSendMessageListener.sendImage(picturePath, false);
                    }
                });
    }

    /**
     * Shown when voice is tapped without real-person auth. Confirming dismisses the dialog and
     * opens the real-person auth page; cancelling only dismisses it.
     */
    private void showTruePersonDialog(Context context) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setMessage("通过真人认证后才能发送语音消息哦");
        dialog.hasCancelButton();
        dialog.setConfirmTextColor(Color.parseColor("#FD4C51"));
        dialog.setCancelText("暂不");
        dialog.setConfirmText("立即认证");
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog callDialog) {
                callDialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog callDialog) {
                callDialog.dismiss();
                Router.Wucai.createMyAuthPageRealPersonStation().start(getContext());
            }
        });
        dialog.show();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Whenever the keyboard appears, the emoji button goes back to its emoji icon and the
            // activity is told to update its position stack.
            KeyboardUtil.attach(getActivity(), panelRoot, isShowing -> {
                LogUtil.d("键盘面板是否展示={}", isShowing);
                if (isShowing) {
                    mEmojiBtn.setBackgroundResource(com.ixvirio.app.R.drawable.wc_icon_emoji);
                    ((XLoveChatActivity) getActivity()).updatePositionStack();
                }
            });
        }

        // Pairs the face picker with the emoji button so that the button toggles between that
        // panel and the keyboard for mEtcChatInput within panelRoot.
        KPSwitchConflictUtil.SubPanelAndTrigger mPanelAndTrigger = new KPSwitchConflictUtil.SubPanelAndTrigger(facePickerView, mEmojiBtn);
        KPSwitchConflictUtil.attach(panelRoot, mEtcChatInput, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(View v, boolean switchToPanel) {
                LogUtil.e("键盘点击表情:{}", switchToPanel);
                // Records whether the last switch went to the panel, for isHideInput().
                isHideInput = switchToPanel;
                if (switchToPanel) {
                    ((XLoveChatActivity) getActivity()).updatePositionStack();
                    // Leaving voice mode first puts the text box back before the emoji panel is
                    // shown.
                    hideVoice();
                    // The button shows wc_icon_ky while the face picker is visible and
                    // wc_icon_emoji otherwise.
                    if (facePickerView.getVisibility() == View.VISIBLE) {
                        mEmojiBtn.setBackgroundResource(com.ixvirio.app.R.drawable.wc_icon_ky);
                    } else {
                        mEmojiBtn.setBackgroundResource(com.ixvirio.app.R.drawable.wc_icon_emoji);
                    }
                }
            }
        }, mPanelAndTrigger);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent sends nothing; otherwise the "content" extra goes to the handler as text.
        if (requestCode == 4097 && data != null) {
            mSendMessageListener.sendText(data.getStringExtra("content"));
        }
    }

    public boolean isHideInput() {
        return isHideInput;
    }

    /***********************************************
     *          文本 & 语音输入
     ***********************************************/

    private void initChatInputView() {
        // The watcher swaps the send and photo buttons and drives sticker search on every change.
        mEtcChatInput.addTextChangedListener(mWatcher);
    }

    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Non-empty trimmed text replaces the photo button with send and marks the delete icon
            // active.
            if (mEtcChatInput != null) {
                String content = null;
                if (mEtcChatInput.getText() != null) {
                    //去除首尾空格
                    content = mEtcChatInput.getText().toString().trim();
                }
                if (!TextUtils.isEmpty(content)) {
                    mPhotoBtn.setVisibility(View.GONE);
                    mSendBtn.setVisibility(View.VISIBLE);
                    mEmojiImgdel.setSelected(true);

                    // Text shorter than 8 characters with no emoji-pattern match is searched from
                    // offset 0: "hi" triggers a search, while "hello world" (11 characters) hides
                    // the sticker strip instead.
                    if (!isEmoji(content) && content.length() < 8) {
                        mPresenter.searchSticker(content, 0);
                    } else {
                        showSearchEmptyUi(false);
                    }

                } else {
                    // Empty or whitespace-only text restores the photo button, hides send, dims
                    // the delete icon and hides the sticker strip.
                    mPhotoBtn.setVisibility(View.VISIBLE);
                    mSendBtn.setVisibility(View.GONE);
                    mEmojiImgdel.setSelected(false);

                    showSearchEmptyUi(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    // base adapter 基本使用
    private void initEmojiView() {
        // Seven columns per row; the same manager is read later by the scroll listener.
        final GridLayoutManager mgr = new GridLayoutManager(getContext(), 7);
        mEmojiRv.setLayoutManager(mgr);
        // Each item's content is a hexadecimal code point string, shown as text through
        // getEmojiByUnicode.
        mEmojiAdapter = new BaseQuickAdapter<Emoji, BaseViewHolder>(com.ixvirio.app.R.layout.item_emoji_view, EmojiManager.getDefaultEmojiList()) {
            @Override
            protected void convert(BaseViewHolder holder, Emoji item) {
                holder.setText(com.ixvirio.app.R.id.iv_emoji, getEmojiByUnicode(item.getContent()));
            }
        };
        mEmojiAdapter.addFooterView(getActivity().getLayoutInflater().inflate(com.ixvirio.app.R.layout.item_bottom_emoji, mEmojiRv, false), 0);

        mEmojiRv.setHasFixedSize(true);
        mEmojiRv.setAdapter(mEmojiAdapter);

        mEmojiImgdel.setSelected(false);// 初始状态关闭删除图标

        mEmojiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Emoji emoji = mEmojiAdapter.getItem(position);
                Editable editable = mEtcChatInput.getEditableText();
                if (editable == null || emoji == null) return;

                int start = mEtcChatInput.getSelectionEnd();
                // The span is sized from the current text size plus emojiSizeInterpolation and is
                // used only for custom emoji.
                EmojiconSpan emojiconSpan = new EmojiconSpan(getContext(), (int) mEtcChatInput.getTextSize() + emojiSizeInterpolation, (int) mEtcChatInput.getTextSize() + emojiSizeInterpolation);
                // A cursor inside the text inserts at the cursor; a cursor at the end, where start
                // equals the length, appends. System emoji go in as their character, and custom
                // emoji go in as their tag text covered by an EmojiconSpan.
                if (start >= 0 && start < mEtcChatInput.getEditableText().length()) {
                    if (emoji.isSystemEmoji()) {
                        editable.insert(start, getEmojiByUnicode(emoji.getContent()));
                    } else {
                        editable.insert(start, emoji.getTag());
                        editable.setSpan(emojiconSpan, start, start + emoji.getTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mEtcChatInput.requestFocus();
                } else {
                    if (emoji.isSystemEmoji()) {
                        editable.append(getEmojiByUnicode(emoji.getContent()));
                    } else {
                        editable.append(emoji.getTag());
                        // With the cursor at the end, start equals the old length, so the span
                        // covers exactly the appended tag: a 6-character tag appended to 10
                        // characters spans 10 to 16.
                        editable.setSpan(emojiconSpan, start, start + emoji.getTag().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    mEtcChatInput.requestFocus();
                }
                // Keep the caret visible and mark the delete icon active, since the box now has
                // content.
                mEtcChatInput.setCursorVisible(true);
                mEmojiImgdel.setSelected(true);

            }
        });

        // The scroll listener only logs the last visible positions; it changes no state.
        mEmojiRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int spanCount = mgr.getSpanCount();
                mgr.findLastVisibleItemPosition();
                int lastCompleteItemPosition = mgr.findLastCompletelyVisibleItemPosition();
                LogUtil.d("karma 最后一个完全展示={}", lastCompleteItemPosition);
                LogUtil.d("karma spanCount={} 最后一个展示={} 高度={}", spanCount, lastCompleteItemPosition, dy);

            }
        });
    }

    /**
     * The horizontal sticker list starts empty and reports taps to this fragment through
     * onStickerSelected. renderStickers fills or extends it with search results.
     */
    private void initStickerSearchView() {
        mWebStickerAdapter = new WebStickerAdapter(new ArrayList<>(),
                this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation(), com.ixvirio.app.R.drawable.divider_sticker_list);

        mRvWebStickers.setLayoutManager(layoutManager);
        mRvWebStickers.addItemDecoration(itemDecoration);
        mRvWebStickers.setHasFixedSize(true);
        mRvWebStickers.setAdapter(mWebStickerAdapter);
        mRvWebStickers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

    }

    // 隐藏系统面板和键盘
    public void hidePanelAndKeyboard() {
        // The focus listener is dropped first so that focusing the box no longer hides panelRoot
        // by itself. showSystemSoftKeyboard installs it again.
        mEtcChatInput.setOnFocusChangeListener(null);
        KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
        mEmojiBtn.setBackgroundResource(com.ixvirio.app.R.drawable.wc_icon_emoji);

        // Send is visible only when the untrimmed text is non-empty, while the photo button is
        // always shown.
        if (mEtcChatInput.getText() != null &&
                StringUtils.isEmpty(mEtcChatInput.getText().toString()) == false) {
            mSendBtn.setVisibility(View.VISIBLE);
        } else {
            mSendBtn.setVisibility(View.GONE);
        }
        mPhotoBtn.setVisibility(View.VISIBLE);
    }


    // 显示系统键盘
    public void showSystemSoftKeyboard() {
        // Restores the text box, installs a focus listener that makes panelRoot INVISIBLE when the
        // box gains focus, and then opens the keyboard.
        showEditText();
        //输入框获得焦点时隐藏表情面板
        mEtcChatInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                panelRoot.setVisibility(View.INVISIBLE);
            }
        });
        KeyboardUtil.showKeyboard(mEtcChatInput);
    }


    /***********************************************
     *     文字输入UI变换 [文字 or 语音]
     ***********************************************/

    // 显示文本输入
    private void showEditText() {
        mEtcChatInput.setVisibility(View.VISIBLE);
        // With text present, send replaces photo; with empty text, the buttons keep their current
        // visibility.
        if (mEtcChatInput.getText() != null && (StringUtils.isEmpty(mEtcChatInput.getText().toString()) == false)) {
            //有文字的情况
            mSendBtn.setVisibility(View.VISIBLE);
            mPhotoBtn.setVisibility(View.GONE);

        }
    }

    // 显示语音输入
    private void showVoice() {
        // Flip the tag so the next tap returns to the keyboard, then show the hold-to-talk button
        // in place of the text box and add the recording panel.
        mVoiceBtn.setTag(KEYBOARD_TAG);
        mVoiceBtn.setBackgroundResource(com.ixvirio.app.R.drawable.wc_icon_ky);
        mSpeechBtn.setVisibility(View.VISIBLE);
        mEtcChatInput.setVisibility(View.GONE);
        addVoicePanelFragment();
    }

    // 隐藏语音输入
    private void hideVoice() {
        // 显示语音键盘图标
        mVoiceBtn.setTag(VOICE_TAG);
        mVoiceBtn.setBackgroundResource(com.ixvirio.app.R.drawable.wc_icon_voice);
        mSpeechBtn.setVisibility(View.GONE);
        mEtcChatInput.setVisibility(View.VISIBLE);

        // Removing the panel sets voicePanelFragment to null, after which the speech button's
        // touch listener ignores touches.
        removeVoicePanelFragment();
    }


    /**
     * 添加语音Fragment
     */
    public void addVoicePanelFragment() {
        // Only one panel exists at a time. When the activity has no rl_root view, a full-size
        // FrameLayout with that id is added to its content to hold the panel.
        // commitAllowingStateLoss lets the add run even after the activity state has been saved.
        if (voicePanelFragment == null) {
            voicePanelFragment = new VoicePanelFragment();
            voicePanelFragment.setCallback(iVoicePanelListener);
            if (getActivity().findViewById(com.ixvirio.app.R.id.rl_root) == null) {
                FrameLayout frameLayout = new FrameLayout(getActivity());
                frameLayout.setId(com.ixvirio.app.R.id.rl_root);
                getActivity().addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.add(com.ixvirio.app.R.id.rl_root, voicePanelFragment, VOICE_TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 移除语音Fragment
     */
    public void removeVoicePanelFragment() {
        // Removes the panel and clears the reference so that addVoicePanelFragment can create a
        // fresh one next time.
        if (voicePanelFragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();  // 此处有可能getActivity返回null；
            transaction.remove(voicePanelFragment);
            transaction.commitAllowingStateLoss();
            voicePanelFragment = null;
        }
    }

    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Touches before voice mode has created the panel are not handled.
            if (voicePanelFragment == null) {
                LogUtil.d("voicePanelFragment == null");
                return false;
            }

            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Any playing voice clip is stopped before recording starts, and
                    // controlBackgroudVoice is called with true.
                    isClickSpeechBtn = true;
                    LogUtil.d("MotionEvent.ACTION_DOWN");
                    IxvirioUtils.controlBackgroudVoice(getContext(), true);
                    if (VoicePlayerManager.getInstance().isPlaying()) {
                        VoicePlayerManager.getInstance().stop();
                    }
                    // Storage is checked before audio. A missing grant requests it and abandons
                    // this press, and the storage grant callback then asks for audio because
                    // isClickSpeechBtn is set.
                    if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestPermissionStorage();
                        return false;
                    }
                    if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                        requestPermissionAudio();
                        return false;
                    }

                    if (!isRecordIng) {
                        voiceRecorderTimeout = false;
                        changeSpeechBtnState(true);
                        // startRecord's result decides what happens. On success the overlay is
                        // shown and positioned from the touch point and the button's screen
                        // location; on failure a dialog offers to open the system settings.
                        boolean startResult = voicePanelFragment.startRecord();
                        if (startResult) {
                            isRecordIng = true;
                            voicePanelFragment.setMainLayoutVisible(View.VISIBLE);
                            int[] location = new int[2];
                            mSpeechBtn.getLocationOnScreen(location);
                            voicePanelFragment.changePanelStateOnMoving((int) motionEvent.getX(), (int) motionEvent.getY(), location);
                        } else {
                            LogUtil.d(true, "startRecord false");
                            isRecordIng = false;
                            ConfirmDialog dialog = new ConfirmDialog(getActivity());
                            dialog.setTitle(getString(R.string.request_voice_permission_title));
                            dialog.setMessage(getString(R.string.request_voice_permission_msg));
                            dialog.hasCancelButton();
                            dialog.setConfirmText(com.ixvirio.app.R.string.open_permission);
                            dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {

                                @Override
                                public void onCancel(Dialog callDialog) {
                                    callDialog.dismiss();
                                }

                                @Override
                                public void onConfirm(Dialog callDialog) {
                                    callDialog.dismiss();
                                    PermissionJumpManagement.goToSetting(getActivity());
                                }
                            });
                            dialog.show();

                        }
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    LogUtil.d("MotionEvent.ACTION_MOVE");
                    // Moves update the overlay only while recording, letting the panel track the
                    // finger relative to the button.
                    if (isRecordIng) {
                        int[] point = new int[2];
                        mSpeechBtn.getLocationOnScreen(point);
                        voicePanelFragment.changePanelStateOnMoving((int) motionEvent.getX(), (int) motionEvent.getY(), point);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    LogUtil.d("MotionEvent.ACTION_UP");
                    // CANCEL is handled like UP. After a timeout, the clip was already stopped and
                    // sent by recordTimeoutCallback, so only the overlay is hidden; otherwise
                    // isCancel chooses between discarding and sending.
                    changeSpeechBtnState(false);
                    if (isRecordIng) {
                        voicePanelFragment.setMainLayoutVisible(View.GONE);
                        if (!voiceRecorderTimeout) {
                            if (voicePanelFragment.isCancel()) {
                                voicePanelFragment.cancelRecord();
                            } else {
                                voicePanelFragment.stopRecord();
                                voicePanelFragment.sendVoiceMessage();
                            }
                        }
                    }
                    // Reset on every release, so the next press can start a new recording.
                    isRecordIng = false;
                    break;
                default:
                    if (AppTools.isDebug()) {
                        LogUtil.v("MotionEvent.ACTION_XX", motionEvent.getAction());
                    }
                    break;
            }

            return false;
        }
    };

    // 改变语音按钮状态
    private void changeSpeechBtnState(boolean isPress) {
        // Pressed state shows the release-to-send look, and the normal state shows press-to-speak.
        if (mSpeechBtn != null) {
            if (isPress) {
                mSpeechBtn.setBackgroundResource(com.ixvirio.app.R.drawable.bg_btn_voice_press);
                mSpeechBtn.setText(com.ixvirio.app.R.string.chat_voice_release_send);
            } else {
                mSpeechBtn.setBackgroundResource(com.ixvirio.app.R.drawable.bg_btn_voice);
                mSpeechBtn.setText(com.ixvirio.app.R.string.chat_voice_press_to_speech);
            }
        }
    }

    /**
     * 将表情的十六进制unicode编码转换为对应的字符串
     *
     * @param unicode 表情unicode
     * @return Unicode对应的字符串
     */
    public String getEmojiByUnicode(String unicode) {
        // The content is parsed in base 16 and turned into one or two chars by Character.toChars.
        // "1F600" becomes code point 0x1F600, a surrogate pair. A non-hex string throws
        // NumberFormatException.
        int i = Integer.parseInt(unicode, 16);
        return new String(Character.toChars(i));
    }

    public boolean onBack() {
        // Returns true when it closed a visible panel, so the caller stops there. Otherwise it
        // still hides the keyboard through hidePanelAndKeyboard and returns false.
        if (panelRoot.getVisibility() == View.VISIBLE) {
            KPSwitchConflictUtil.hidePanelAndKeyboard(panelRoot);
            return true;
        } else {
            hidePanelAndKeyboard();
            return false;
        }
    }

    @Override
    public Observable<CharSequence> searchTextChanges() {
        return null;
    }

    @Override
    public void updateWhiteList(List<String> otherItemList) {
    }

    @Override
    public void autoHideWebStickerList(int triggerWidgetResId) {
    }


    @Override
    public void renderStickers(@NonNull List<WebSticker> stickerList, boolean bIsRefresh) {
        // The strip shows only while the box still has text, so results that arrive after the box
        // was cleared stay hidden. bIsRefresh replaces the list; otherwise results are appended.
        if (StringUtils.isEmpty(mEtcChatInput.getText().toString())) {
            showWebStickerSearchUi(false);
        } else {
            showWebStickerSearchUi(true);
        }
        if (bIsRefresh) {
            mWebStickerAdapter.refreshData(stickerList);
        } else {
            mWebStickerAdapter.addNewData(stickerList);
        }
    }

    @Override
    public void showSearchEmptyUi(boolean show) {
        showWebStickerSearchUi(show);
    }

    @Override
    public void showShortTips(ShortTipsEntity data) {
        List<String> mTips = data.getPhrase();

        // A non-empty phrase list rebuilds the horizontal tips row with a fresh adapter each time;
        // a null or empty list hides it.
        if (mTips != null && mTips.size() > 0) {
            mTipsRv.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mTipsRv.setLayoutManager(manager);
            mTipsAdapter = new BaseRecyclerAdapter<String>(getContext(), mTips, com.ixvirio.app.R.layout.item_chat_tips) {
                @Override
                public void convert(BaseRecyclerHolder viewHolder, String model, int position, boolean isScrolling) {
                    viewHolder.setText(com.ixvirio.app.R.id.tv_tips, model);
                }
            };
            mTipsRv.setAdapter(mTipsAdapter);
            mTipsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // Sending a tip also stores false under the group id, so updateView neither
                    // loads nor hides tips for this group again, and the row is hidden.
                    mSendMessageListener.sendText(mTips.get(position));
                    SPTools.getAppSP().put(((XLoveChatActivity) getActivity()).mGroupId, false);
                    mTipsRv.setVisibility(View.GONE);
                }
            });

        } else {
            mTipsRv.setVisibility(View.GONE);
        }

    }

    @Override
    public void hideShortTips() {
        mTipsRv.setVisibility(View.GONE);
    }

    @Override
    public void onStickerSelected(WebSticker sticker) {
        // The sticker's main value and size are sent as a face message, then the box is cleared
        // and the strip hidden. Without a handler, nothing happens.
        if (mSendMessageListener != null) {
            mSendMessageListener.sendFaceEmotion(sticker.getMain(), sticker.getWidth(), sticker.getHeight());
            mEtcChatInput.setText("");
            showWebStickerSearchUi(false);
        }
    }

    public void showWebStickerSearchUi(boolean isNeedToShow) {
        mRlStickersContainer.setVisibility(isNeedToShow ? View.VISIBLE : View.GONE);
    }

    public void setInputText(String text) {
        // Ignored when the fragment is detached, when text is empty, or when the box already holds
        // text, so existing input is never overwritten. Face text is converted into image spans
        // sized like emoji.
        if (!isAdded()) {
            return;
        }

        if (!TextUtils.isEmpty(text) && (mEtcChatInput.getText() == null || mEtcChatInput.getText().toString().isEmpty())) {
            mEtcChatInput.setText(ClassicFaceFactory.txtToImg(text, getContext(), (int) mEtcChatInput.getTextSize() + emojiSizeInterpolation));
        }
    }

    public String getInputText() {
        // Returns an empty string when detached, so callers always get a non-null value.
        return isAdded() && mEtcChatInput.getText() != null ? mEtcChatInput.getText().toString() : "";
    }

    public long getInputTime() {
        // Current time in seconds, taken from WCTimeUtils.
        return WCTimeUtils.getCurrentSec();
    }

    @Override
    public void onPermissionAllowWithStorage() {
        super.onPermissionAllowWithStorage();
        // After a storage grant, a press on the speech button continues to the audio permission
        // check. Without that press, the image picker opens.
        if (isClickSpeechBtn) {
            if (!PermissionUtils.hasSelfPermissions(getActivity(), Manifest.permission.RECORD_AUDIO)) {
                requestPermissionAudio();
            }
        } else {
            showImgUi();
        }

    }
}

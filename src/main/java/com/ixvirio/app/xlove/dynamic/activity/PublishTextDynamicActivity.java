/*
 * A full-screen editor for writing and publishing a text post. On creation it builds the views,
 * the save-draft popup and the visibility popup, wires the listeners, then restores any saved
 * draft. Publishing reads the editor text and the `visible` field, which the visibility popup
 * updates, and posts a PublishBody over the event bus before closing. Cancel and the back key
 * share one rule: whitespace-only text closes at once, and other text opens the save-draft popup.
 * Every exit goes through finish, which resets the input layout view.
 */
package com.ixvirio.app.xlove.dynamic.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.TipDialogTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.input.util.KeyboardUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.common.view.activity.BaseActivity;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.dialog.DynamicDetailOwnerActionDialog;
import com.ixvirio.app.xlove.dynamic.entity.PublishBody;
import com.ixvirio.app.xlove.dynamic.entity.SquareConfigEntity;
import com.ixvirio.app.xlove.dynamic.event.PublishEvent;
import com.ixvirio.app.xlove.dynamic.widget.DampScrollView;
import com.ixvirio.app.xlove.dynamic.widget.ReplyInputEditText;
import com.ixvirio.app.xlove.dynamic.widget.input.DynamicInputLayoutView;
import com.ixvirio.app.xlove.party.PartyCommon;
import com.ixvirio.app.xlove.party.dialog.CommonBottomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 发表文本动态
 */

public class PublishTextDynamicActivity extends BaseActivity {
    private ConstraintLayout cl_parent;

    //自动适配布局
    private DynamicInputLayoutView mIlvRoot;
    private RelativeLayout actionBar;
    private TextView tvCancel;
    private TextView tvPublish;
    private TextView tvSee;
    private ReplyInputEditText etContent;
    private DampScrollView dampScroll;
    private ConstraintLayout clSee;

    /**
     * Built once in initSaveTipsDialog and only shown, by cancel or back, when the trimmed editor
     * text is non-empty.
     */
    private BasePopupView savePop;

    /**
     * 选择谁可以看动态的弹窗
     */
    private BasePopupView popupViewOwnerAction;

    /**
     * 输入框最大输入字数
     */
    private int mMaxInputLength = 500;

    /**
     * 表情尺寸插值
     */
    private int emojiSizeInterpolation = 6;

    /**
     * 可见范围的值
     */
    private int visible = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initView looks up views, and bindClick
        // adds the text watcher before initData restores a draft, so a restored draft fires
        // afterTextChanged and enables the publish button.
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
        setContentView(R.layout.activity_publish_text_dynamic);
        initView();
        bindClick();
        initData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Light status bar mode is applied again on every resume, not only on creation.
        StatusBarHelper.setStatusBarLightMode(this);
    }


    @Override
    public void finish() {
        // finish is the shared exit for cancel, back, publish and the save-draft popup, so the
        // input layout view is reset on each of these paths.
        mIlvRoot.reset();
        super.finish();
        // The closing transition uses the same animation pair as the one set in onCreate.
        overridePendingTransition(R.anim.activity_push_up_in, R.anim.activity_push_up_out);
    }

    private void initView() {
        mIlvRoot = (DynamicInputLayoutView) findViewById(R.id.ilv_root);
        cl_parent = (ConstraintLayout) findViewById(R.id.cl_parent);
        actionBar = findViewById(R.id.actionBar);
        StatusBarUtil.setTransparentForImageViewInFragment(this, actionBar);
        tvCancel = findViewById(R.id.tv_cancel);
        tvPublish = findViewById(R.id.tv_publish);
        tvSee = findViewById(R.id.tv_see);
        etContent = findViewById(R.id.et_content);
        etContent.requestFocus();
        clSee = findViewById(R.id.cl_see);
        dampScroll = (DampScrollView) findViewById(R.id.dampScroll);

        // The editor and this activity are handed to the input layout view, which is given a limit
        // of 1000 characters here.
        mIlvRoot.setMaxInputLength(1000);
        mIlvRoot.setEditText(etContent);
        mIlvRoot.attachActivity(this);

        // Both popups are built up front, so the later click and key handlers only need to call
        // show.
        initSaveTipsDialog();
        initOwnerActionDialog();
        etContent.requestFocus();
        // The keyboard is requested 500 ms after setup rather than at once, after the editor has
        // been given focus above.
        etContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtil.showKeyboard(etContent);
            }
        }, 500);


    }

    private void initSaveTipsDialog() {
        List<CommonBottomDialog.TextBean> beanList = new ArrayList<>();
        beanList.add(new CommonBottomDialog.TextBean("保存草稿"));
        beanList.add(new CommonBottomDialog.TextBean("不保存", "#F95051"));

        CommonBottomDialog dialog = new CommonBottomDialog(beanList, this);
        dialog.setItemClickListener(new CommonBottomDialog.ItemClickListener() {
            @Override
            public void itemClick(CommonBottomDialog dialog, List<CommonBottomDialog.TextBean> beanList, int position) {
                // Position 0 stores the current text as the draft. The other item clears it by
                // storing an empty string, so initData will restore nothing next time. Both
                // branches then finish the activity.
                if (position == 0) {
                    DynamicCommon.saveDraftText(etContent.getText().toString());
                } else {
                    DynamicCommon.saveDraftText("");
                    dialog.dismiss();
                }
                finish();
            }
        });
        savePop = new XPopup.Builder(this).asCustom(dialog);
    }


    /**
     * 初始化选择谁可以看动态的弹窗
     */
    private void initOwnerActionDialog() {
        // The null check means a repeated call reuses the existing popup instead of building a
        // second one.
        if (popupViewOwnerAction == null) {
            DynamicDetailOwnerActionDialog ownerActionDialog = new DynamicDetailOwnerActionDialog(this, new DynamicDetailOwnerActionDialog.DetailOwnerActionListener() {
                @Override
                public void onClick(SquareConfigEntity.VisibleList visibleList) {
                    // The chosen type replaces the initial value of 1, and the publish handler
                    // reads it. The label is updated to match.
                    PublishTextDynamicActivity.this.visible = visibleList.getType();
                    PublishTextDynamicActivity.this.tvSee.setText(visibleList.getTitle());
                }
            }, 0);
            popupViewOwnerAction = new XPopup.Builder(this)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(true)
                    .hasStatusBarShadow(false)
                    .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                    .asCustom(ownerActionDialog);
        }
    }

    private void initData() {
        // A null or empty draft leaves the editor blank. Otherwise the cursor goes to the end, so
        // a 12-character draft puts the cursor after character 12.
        String draftText = DynamicCommon.getDraftText();
        if (!TextUtils.isEmpty(draftText)) {
            etContent.setText(draftText);
            etContent.setSelection(draftText.length());
        }

    }


    private void bindClick() {
        // Any drag of the damped scroll view resets the input layout view.
        dampScroll.setMoveListener(new DampScrollView.MoveListener() {
            @Override
            public void moving() {
                mIlvRoot.reset();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses trimmed text, so "   " closes at once without offering to save a
                // draft.
                if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    mIlvRoot.reset();
                    finish();
                    return;
                }
                savePop.show();
            }
        });

        tvPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = etContent.getText().toString();
                // This check is on untrimmed text. Whitespace-only input is instead blocked by the
                // watcher below, which makes the button unclickable.
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // If the word filter matches, an error tip is shown and the method returns,
                // leaving the text in the editor to be edited.
                if (PartyCommon.checkWordFilter(content)) {
                    TipDialogTools.showError(PublishTextDynamicActivity.this, "发表内容包含违规词语，无法发表");
                    return;
                }
                //发布事件
                PublishBody body = new PublishBody();
                // The body carries type 1, the raw editor text and the current visibility value.
                // It is logged as JSON before posting.
                body.setType(1);
                body.setContent(content);
                body.setVisible(visible);
                LogUtil.d("publishDynamic PublishBody:{}", AppTools.getGson().toJson(body));
                // The event is posted to the main thread with the body, the value 1 and an empty
                // list. This screen has no media to pass.
                EventBus.postMain(PublishEvent.class).jumpDynamicList(body, 1, new ArrayList<>());
                // The activity closes right after posting. The stored draft is left as it was.
                finish();
            }
        });

        //谁可以看
        clSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is shown only if it exists and is currently dismissed, so repeated
                // taps cannot open it twice.
                if (popupViewOwnerAction != null && popupViewOwnerAction.isDismiss()) {
                    popupViewOwnerAction.show();
                }
            }
        });
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down or moving on the editor, the parent is told not to
                // intercept touches and the scroll view is flagged, so the editor can scroll its
                // own text. Any other action clears both.
                if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    dampScroll.setRvLongPress(true);
                } else {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    dampScroll.setRvLongPress(false);
                }
                // Returning false lets the editor still handle the touch normally, including
                // cursor placement and selection.
                return false;
            }
        });

        //内容改变时
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtil.d("afterTextChanged:{}", editable.toString());
                // Text that is empty after trimming greys out the publish button and makes it
                // unclickable. Any visible character restores white text, the enabled background
                // and clickability.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    //字为空
                    tvPublish.setClickable(false);
                    tvPublish.setTextColor(Color.parseColor("#C2C2C2"));
                    tvPublish.setBackgroundResource(R.drawable.square_publish_no_btn);
                } else {
                    //字不为空
                    tvPublish.setClickable(true);
                    tvPublish.setTextColor(Color.WHITE);
                    tvPublish.setBackgroundResource(R.drawable.square_publish_yes_btn);
                }
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same rule as the cancel button. It is consumed in both
        // branches, so the default back handling never runs, while other keys fall through to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                finish();
                return true;
            }
            savePop.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}

/*
 * Abstract base for screens with a shared title bar. onCreate inflates the layout from
 * getContentLayout and then sets up the bar with id tl_topbar. Its colours depend on whether the
 * account has a lover and whether the default skin is active, and its title and left button come
 * from baseStation. The back key and the left button both end in back(), which hides the keyboard
 * and finishes with the stored back animation type. Each resume hides the soft keyboard after 200
 * ms unless that has been turned off.
 */
package com.ixvirio.app.common.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.common.R;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.app.utils.extras.KeyboardUtils;

/**
 * 统一标题栏
 */
public abstract class LoveTitleBarActivity extends LoveBaseActivity {

    /**
     * Values for back(int), which stores them in backAnimType.
     */
    public static final int BACK_ANIM_TOP2DOWN = 1;
    public static final int BACK_ANIM_LET2RIGHT = 2;
    public Handler mMainHandler = new Handler();
    protected TopBarLayout topBarLayout;
    /**
     * Checked on every onResume, not only the first one, despite the name.
     */
    private boolean closeSoftKeyboardOnFirstOpen = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        initTitleBar();
    }

    public void setCloseSoftKeyboardOnFirstOpen(boolean closeSoftKeyboardOnFirstOpen) {
        this.closeSoftKeyboardOnFirstOpen = closeSoftKeyboardOnFirstOpen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.closeSoftKeyboardOnFirstOpen) {
            // The 200 ms delay gives the window time to come up before hiding the keyboard.
            mMainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideInput();
                }
            }, 200);
        }
    }

    /**
     * 关闭页面，指定返回动画
     *
     * @param activityAnimType 关闭动画
     */
    public void back(int activityAnimType) {
        // Stored so that the no-argument back() reuses this type on later calls.
        backAnimType = activityAnimType;
        KeyboardUtils.closeSoftKeyboard(this);
        finish();
    }

    /**
     * 关闭页面，使用当前的返回动画
     */
    public void back() {
        back(backAnimType);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the parent's default handling never runs for
        // it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The layout must contain tl_topbar; without it the whole title bar setup is skipped.
     */
    protected abstract int getContentLayout();

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
        topBarLayout = findViewById(R.id.tl_topbar);
        if (topBarLayout != null) {
            // Without a lover the bar stays light with black text and is not registered for skin
            // changes.
            if(!AccountManager.getAccount().getCoupleInfo().hasLover()){
                topBarLayout.setBackgroundResource(R.drawable.xea_top_bar_bg);
                StatusBarHelper.setStatusBarLightMode(this);
                topBarLayout.setTitleTextColor(Color.BLACK);
            }else {
                // Registers the background so a later skin switch recolours the bar; a non-default
                // skin gets a dark status bar and white text.
                dynamicAddView(topBarLayout, "background", R.color.bg_title_bar);
                if (SkinManager.getInstance().isDefaultSkin()){
                    topBarLayout.setBackgroundResource(R.drawable.xea_top_bar_bg);
                    StatusBarHelper.setStatusBarLightMode(this);
                    topBarLayout.setTitleTextColor(Color.BLACK);
                }else{
                    StatusBarHelper.setStatusBarDarkMode(this);
                    topBarLayout.setTitleTextColor(Color.WHITE);
                }
            }
            // The title is only set when non-empty, so otherwise the layout's own title stays.
            if (!StringUtils.isEmpty(baseStation.getTitle())) {
                topBarLayout.setTitle(baseStation.getTitle());
            }
            View leftView = null;
            // The cancel type gives a text "cancel" button, the close type a close icon, and anything
            // else a back arrow. All of them use the id ui_topbar_item_left_back.
            switch (baseStation.getLeftButtonType()) {
                case BaseStation.LEFTBUTTONTYPE_CANCEL:
                    leftView = topBarLayout.addLeftTextButton(R.string.cancel, R.id.ui_topbar_item_left_back);
                    break;
                case BaseStation.LEFTBUTTONTYPE_CLOSE:
                    if (SkinManager.getInstance().isDefaultSkin()){
                        leftView = topBarLayout.addLeftImageButton(R.drawable.title_bar_icon_close_black, R.id.ui_topbar_item_left_back);
                    }else {
                        leftView = topBarLayout.addLeftImageButton(R.drawable.title_bar_icon_close, R.id.ui_topbar_item_left_back);
                    }
                    break;
                default:
                    LogUtil.d("默认主题返回按钮");
                    if (SkinManager.getInstance().isDefaultSkin()){
                        leftView = topBarLayout.addLeftImageButton(R.drawable.black_back, R.id.ui_topbar_item_left_back);
                    }else {
                        leftView = topBarLayout.addLeftBackImageButton();
                    }
                    break;
            }
            if (leftView != null) {
                // The click is handled by onClick below through the shared
                // ui_topbar_item_left_back id.
                leftView.setOnClickListener(customClickListener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The parent's handling runs first, and the back action is added for the left button.
        super.onClick(v);
        int id = v.getId();
        //返回按钮
        if (id == R.id.ui_topbar_item_left_back) {
            back();
        }
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the decor view exists; in that case there is no window
        // to hide the keyboard from.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void showInput(final EditText sourcesEt) {
        // After 300 ms, focuses the field and asks for the keyboard; any exception is swallowed,
        // so a failure just leaves the keyboard hidden.
        sourcesEt.postDelayed(() -> {
            try {
                sourcesEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(sourcesEt, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception ex) {

            }
        }, 300);
    }

}

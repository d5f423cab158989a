/*
 * Runs a four-box password screen that sets, confirms or checks the teenager-mode password,
 * depending on a logic value passed in through the router station. Mode 1 collects a password and
 * opens this screen again in mode 2, carrying that password. Mode 2 compares the new entry with
 * the carried value and, on a match, saves it and opens the teenager-mode screen. Mode 3 compares
 * the entry with the stored password and, on a match, turns the mode off and goes home. One text
 * watcher per box moves focus forward and enables the button once every box has text, a shared key
 * listener moves focus back on delete, and the forgot-password link turns the mode off, logs out
 * and routes to a login screen.
 */
package com.ixvirio.app.xlove.party.teenager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lzx.starrysky.StarrySky;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.TeenagerModeEditActivityStation;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.floatwindow.FloatingView;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;

import java.util.ArrayList;
import java.util.List;
import com.dorrotro.common.router.AnimalStation;
import com.dorrotro.feature.account.constant.AccountConstant;

public class TeenagerModeEditActivity extends LoveTitleBarActivity {

    private TextView textViewPwdTitle;

    private TextView textViewPwdTips;

    private Button textViewBtn;

    private TextView textViewForgetPwd;

    private List<EditText> editPwds;

    /**
     * Read once in onCreate; any value other than 1, 2 or 3 leaves the labels as laid out and
     * makes the button do nothing.
     */
    private int logic; // 1: 设置密码，2确认密码，3输入密码

    /**
     * Filled only when this screen runs as the confirm step; mode 2 calls equals on it, so it must
     * be non-null there.
     */
    private String firstPassword;

    /**
     * True when a non-empty password is stored, meaning the mode is on; here it only chooses the
     * title text.
     */
    private boolean openTeenagerMode;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_teenager_mode_edit;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        openTeenagerMode = !TeenagerMode.getTeenagerModePwd().isEmpty();
        TextView textViewTitle = topBarLayout.setTitle("开启青少年模式");
        openTeenagerMode = !TeenagerMode.getTeenagerModePwd().isEmpty();
        // A stored password means this visit is for switching the mode off, so the title uses the
        // closing wording.
        if (openTeenagerMode) {
            textViewTitle = topBarLayout.setTitle("关闭青少年模式");
        }
        textViewTitle.setTextColor(Color.BLACK);
        textViewTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focus and the keyboard are requested 200 ms after each resume, not at once.
        // Focusable-in-touch-mode is turned on first because the delete handling can turn it off.
        editPwds.get(0).postDelayed(new Runnable() {
            @Override
            public void run() {
                editPwds.get(0).setFocusableInTouchMode(true);
                editPwds.get(0).requestFocus();

                KeyboardUtils.showSoftInput(editPwds.get(0));
            }
        }, 200);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode and first password come from the launching intent and must be set before initView,
        // which picks the labels by mode.
        TeenagerModeEditActivityStation station = Router.Party.getTeenagerModeEditActivityStation(getIntent());
        logic = station.getLogic();
        firstPassword = station.getPassword();
        initView();
    }

    private void initView() {

        // The order of this list is the digit order of the password, and it is the order each
        // watcher uses to find the next box.
        editPwds = new ArrayList<>();
        editPwds.add((EditText)findViewById(R.id.edit_pwd1));
        editPwds.add((EditText)findViewById(R.id.edit_pwd2));
        editPwds.add((EditText)findViewById(R.id.edit_pwd3));
        editPwds.add((EditText)findViewById(R.id.edit_pwd4));
        int index = 0;
        for (EditText editPwd : editPwds) {
            editPwd.setOnClickListener(null);
            // Each box gets its own watcher holding its position, e.g. the third box gets index 2
            // and hands focus to the fourth.
            editPwd.addTextChangedListener(new CodeEditTextWatcher(editPwd, index));
            editPwd.setOnKeyListener(keyListener);
            index++;
        }
        textViewPwdTitle = (TextView)findViewById(R.id.tv_passwordTitle);
        textViewPwdTips = (TextView)findViewById(R.id.tv_passwordTips);
        textViewBtn = (Button)findViewById(R.id.btn_passwordBtn);
        // Stays disabled until a watcher finds all four boxes filled.
        textViewBtn.setEnabled(false);
        textViewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPassword();
            }
        });
        textViewForgetPwd = (TextView)findViewById(R.id.tv_forgetPassword);
        textViewForgetPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logout();
            }
        });

        // Mode 1 shows both title and tip and hides the forgot link. Mode 2 blanks the tip but
        // keeps its space with INVISIBLE. Only mode 3, which checks an existing password, shows
        // the forgot link.
        if (logic == 1) {
            textViewPwdTitle.setText("设置密码");
            textViewPwdTitle.setVisibility(View.VISIBLE);
            textViewPwdTips.setText("启动青少年模式，需先设置独立密码");
            textViewPwdTips.setVisibility(View.VISIBLE);
            textViewBtn.setText("下一步");
            textViewForgetPwd.setVisibility(View.GONE);
        } else if (logic == 2) {
            textViewPwdTitle.setText("确认密码");
            textViewPwdTitle.setVisibility(View.VISIBLE);
            textViewPwdTips.setText("");
            textViewPwdTips.setVisibility(View.INVISIBLE);
            textViewBtn.setText("下一步");
            textViewForgetPwd.setVisibility(View.GONE);
        } else if (logic == 3) {
            textViewPwdTitle.setText("请输入密码");
            textViewPwdTitle.setVisibility(View.VISIBLE);
            textViewPwdTips.setText("");
            textViewPwdTips.setVisibility(View.INVISIBLE);
            textViewBtn.setText("立即验证");
            textViewForgetPwd.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Consumes only delete key-downs; other keys return false so typed digits still reach the box.
     * Delete clears the current box, and if that box was already empty it also makes the box
     * unfocusable, then clears and focuses the previous one. E.g. with boxes 1-3 filled and focus
     * on empty box 4, one delete clears box 3 and moves focus there. Clearing a box fires its
     * watcher, which disables the button.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                EditText currentEditText = (EditText)v;
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    int index = editPwds.indexOf(currentEditText);
                    String currentInput = currentEditText.getText().toString();

                    currentEditText.setText("");

                    if (currentInput.isEmpty()) {
                        currentEditText.setFocusableInTouchMode(false);
                        currentEditText.setFocusable(false);
                        if (index > 0 && index <= editPwds.size()) {
                            EditText previousEditText = editPwds.get(index - 1);
                            previousEditText.setText("");
                            previousEditText.setFocusableInTouchMode(true);
                            previousEditText.requestFocus();
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Joins the boxes in list order and stops at the first empty one, so a gap yields a shorter
     * string. The button that calls this is enabled only when all boxes are filled.
     */
    private void checkPassword() {

        String pwd ="";
        for (EditText editPwd : editPwds) {
            Editable editable = editPwd.getText();
            if (editable != null && editable.length() > 0) {
                if (editable.length() > 1) {
                    editPwd.setText(editable.subSequence(0, 0));
                }
                pwd += editable.toString();
            } else {
                break;
            }
        }

        if (logic == 1) {
            // Opens a new instance of this screen in mode 2 with the entry; this instance is not
            // finished and stays underneath.
            Router.Party.createTeenagerModeEditActivityStation().setLogic(2).setPassword(pwd).start(this);
            return;
        }
        if (logic == 2) {
            // A mismatch only shows a toast; the boxes keep their text so the user can edit them.
            if (!firstPassword.equals(pwd)) {
                ToastUtils.showShort("两次密码不一致");
                return;
            }
            // On a match, this screen closes, the password is stored and the teenager-mode screen
            // starts with extra intent flags.
            finish();
            ToastUtils.showShort("青少年模式已开启");
            TeenagerMode.saveTeenagerModePwd(pwd);

            Router.Party.createTeenagerModeActivityStation().addIntentFlags(32768)
                    .addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .start(this);
            return;
        }
        if (logic == 3) {
            String tmepPwd = TeenagerMode.getTeenagerModePwd();
            // An empty stored password means the mode is already off, so the screen closes and
            // goes home without checking the input.
            if (tmepPwd.isEmpty()) {
                finish();
                goHome();
                return;
            }
            if (!tmepPwd.equals(pwd)) {
                ToastUtils.showShort("密码不正确");
                return;
            }
            TeenagerMode.closeTeenagerMode();

            ToastUtils.showShort("青少年模式已关闭");
            finish();
            goHome();
            return;
        }
    }

    /**
     * Opens the home screen with no transition, passing the launcher activity's class name as its
     * origin.
     */
    private void goHome() {
        Router.Wucai.createHomeStation()
                .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                .setAnimal(AnimalStation.ANIMAL_NONE, AnimalStation.ANIMAL_NONE)
                .start(this);
    }

    /**
     * Hides the keyboard, switches the mode off and logs the account out before stopping music and
     * hiding the floating view. Any exception from stopping music is printed and ignored, so the
     * remaining steps still run.
     */
    private void logout() {
        KeyboardUtils.hideSoftInput(this);
        TeenagerMode.closeTeenagerMode();

        AccountManager.logout();
        try {
            StarrySky.with().stopMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FloatingView.get().hide();

        preVerify();

    }

    private void preVerify() {
        String from_page = "com.dorrotro.feature.launcher.view.activity.LauncherActivity";
        // Pre-verification gets a 10000 ms timeout, and its callback picks the next screen.
        SecVerify.setTimeOut(10000);
        SecVerify.setDebugMode(true);
        // Success goes to the one-step login screen and failure to the phone login screen; both
        // routes clear existing activities.
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                LogUtil.d("karma 退出登录跳转mob页面");
                Router.Account.createOneLoginStation().clearActivities().start(TeenagerModeEditActivity.this);
            }

            @Override
            public void onFailure(VerifyException e) {

                // Builds the error text from the code and message, adding the cause's message when
                // it is non-empty; the text is only logged.
                Throwable cause = e.getCause();
                String detail = null;
                // 若有详细信息，则获取
                if (cause != null) {
                    detail = cause.getMessage();
                }

                String errText = "错误码: " + e.getCode() + "\n" + "错误信息: " + e.getMessage();
                if (!TextUtils.isEmpty(detail)) {
                    errText = errText + "\n" + "详细信息: " + detail;
                }
                LogUtil.d("karma 退出登录跳转登录页面：{}", errText);
                Router.Account.createAccountStation().setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN).setAction("phone").setFrom(from_page).setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE).clearActivities().start(TeenagerModeEditActivity.this);

            }
        });
    }

    // 实现输入验证码效果的监听
    private class CodeEditTextWatcher extends SimpleTextWatcher {
        private EditText editText;
        private final int index;

        CodeEditTextWatcher(EditText editText, int index) {
            this.editText = editText;
            this.index = index;
        }

        /**
         * Holds the first character of the latest insertion. It is reset before every change, so a
         * deletion leaves it null.
         */
        private CharSequence changeText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
            changeText = null;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            if (count > 0) {
                // Only the character at the insertion start is kept, e.g. typing 7 after an
                // existing 3 gives start 1, so the box becomes just 7.
                changeText = s.subSequence(start, start + 1);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            int nextIndex = index+1;
            EditText nextEditText = null;
            if (nextIndex < editPwds.size()) {
                nextEditText = editPwds.get(nextIndex);
            }
            // Setting the text here would call this watcher again, so it is detached during
            // setText. Focus then moves to the next box; there is none after the fourth.
            if (changeText != null) {
                editText.removeTextChangedListener(this);
                editText.setText(changeText);
                editText.addTextChangedListener(this);

                if (nextEditText!=null) {
                    nextEditText.setFocusableInTouchMode(true);
                    nextEditText.requestFocus();
                }
            }

            // When every box has text, the keyboard hides and the button is enabled only if the
            // joined length equals the box count, e.g. four one-character boxes give 4.
            if (isCodeFull()) {
                if(TeenagerModeEditActivity.this != null) {
                    KeyboardUtils.hideSoftInput(TeenagerModeEditActivity.this);

                    String pwd ="";
                    for (EditText editPwd : editPwds) {
                        Editable temp = editPwd.getText();
                        if (temp != null && temp.length() > 0) {
                            if (temp.length() > 1) {
                                editPwd.setText(temp.subSequence(0, 0));
                            }
                            pwd += temp.toString();
                        } else {
                            break;
                        }
                    }
                    LogUtil.d("TeenagerModeEditActivity: password length: {}", StringUtils.length(pwd));
                    if (StringUtils.length(pwd) == editPwds.size()) {
                        textViewBtn.setEnabled(true);
                        textViewBtn.setBackgroundResource(R.drawable.bg_party_teenager_mode_index_btn);
                    }
                }

            } else {
            // Any empty box after a change, including one left by a deletion, disables the button
            // and greys it out.
            textViewBtn.setEnabled(false);
            textViewBtn.setBackgroundResource(R.drawable.bg_party_teenager_mode_edit_btn_gray);
        }

        }

        /**
         * Checks each box's length, and a single empty box is enough to return false.
         */
        private boolean isCodeFull() {
            for (EditText editText : editPwds) {
                int codeLen = editText.length();
                if (codeLen == 0) {
                    return false;
                }
            }
            return true;
        }

    }

}

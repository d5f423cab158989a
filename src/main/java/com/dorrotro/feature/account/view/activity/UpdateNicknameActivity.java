/*
 * Edits the signed-in user's nickname. The field is prefilled from the account's couple info, and
 * the save button is enabled only while the text holds a non-whitespace character. Saving hides
 * the keyboard and sends the raw text through UpdatePresenter. While the request runs, the
 * button's text is swapped for a progress bar. On success, a tip dialog shows for 1.5 seconds, and
 * the screen closes when it dismisses.
 */
package com.dorrotro.feature.account.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.UpdatePresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.lib.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改昵称
 */
public class UpdateNicknameActivity extends BaseCompatActivity implements SuccessView {
    private TopBarLayout topBarLayout;
    private CleanableEditText editNickname;
    private Button btnSave;
    private ProgressBar progressContinue;
    private UpdatePresenter presenter;

    private String nickname;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_edit_nickname);

        initView();
        // Created after initView, so the save handler needs a click after onCreate before it can
        // use presenter.
        presenter = new UpdatePresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
    }

    private void initView() {
        topBarLayout = findViewById(R.id.tl_topbar);
        editNickname = findViewById(R.id.edit_nickname);
        btnSave = findViewById(R.id.btn_save);
        progressContinue = findViewById(R.id.progress_continue);
        StatusBarHelper.setStatusBarLightMode(this);

        topBarLayout.setTitleTextColor(Color.BLACK);
        topBarLayout.addLeftImageButton(R.drawable.black_back, R.id.ui_topbar_item_left_back).setOnClickListener(customClickListener);
        btnSave.setOnClickListener(customClickListener);
        // Registered before the prefill below, so the setText call runs the watcher and sets the
        // save button's enabled state.
        editNickname.addTextChangedListener(nicknameTextWatcher);

        nickname = AccountManager.getAccount().getCoupleInfo().getNickname();
        // A null or whitespace-only nickname leaves the field empty; otherwise the cursor is put
        // after the last character.
        if (!StringUtils.isEmpty(replaceBlank(nickname))) {
            editNickname.setText(nickname);
            editNickname.setSelection(editNickname.getText().toString().length());
        }
    }

    /**
     * Removes every whitespace character, e.g. " a b\n" gives "ab"; null gives "".
     */
    public String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            Pattern p = Pattern.compile("\t|\r|\n|\\s*");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    private TextWatcher nicknameTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            // Whitespace-only input, such as "   ", strips to length 0 and keeps the button
            // disabled.
            btnSave.setEnabled(replaceBlank(editNickname.getFormatText()).length() > 0);
        }
    };

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_save) {
            KeyboardUtils.hideSoftInput(this);
            // The text is submitted as typed, with spaces kept; the isEmpty check guards the case
            // where the button is pressed on an empty field.
            String nickname = editNickname.getText().toString();
            if (!StringUtils.isEmpty(nickname)) {
                presenter.updateNickname(nickname);
            }
        }
    }

    @Override
    public void showLoading() {
        progressContinue.setVisibility(View.VISIBLE);
        // Clearing the label leaves room for the progress bar; hideLoading restores the save text.
        btnSave.setText("");
    }

    @Override
    public void hideLoading() {
        progressContinue.setVisibility(View.GONE);
        btnSave.setText(R.string.save);
    }

    @Override
    public void success() {
        TipDialog dialog = new TipDialog.Builder(this)
                .setTipWord(getString(R.string.account_edit_nickname_save_success))
                .setIconType(2)
                .create();
        // The screen is finished only after the dialog dismisses itself 1500 ms after showing.
        dialog.setOnDismissListener(dialog1 -> finish());
        dialog.showAutoDismiss(1500L);
    }
}

/*
 * Asks for an email address and requests a password reset through ResetPresenter.sendEmail. The
 * find button is enabled whenever the field is non-empty, and the address format is checked with
 * RegexUtils only on click. A bad format shows a tip that closes itself after 1.5 seconds and
 * sends nothing. While the request runs, a progress bar replaces the button text, and on success a
 * message dialog lets the user acknowledge and go back.
 */
package com.dorrotro.feature.account.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.ResetPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.dorrotro.lib.ui.widget.dialog.UIDialog;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.lib.utils.RegexUtils;
import com.dorrotro.lib.utils.StringUtils;

public class RestByEmailActivity extends BaseCompatActivity implements SuccessView {
    private CleanableEditText editEmail;
    private Button btnFind;
    private ProgressBar progressContinue;

    private ResetPresenter presenter;
    private TopBarLayout topBarLayout;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_reset_by_email);
        initView();

        presenter = new ResetPresenter(this,
                new AccountRepository(
                        new RemoteDatasource(new AccountApi()),
                        new LocalDatasource()
                ));
    }

    private void initView() {
        topBarLayout = findViewById(R.id.tl_topbar);
        topBarLayout.setTitleTextColor(Color.BLACK);
        StatusBarHelper.setStatusBarLightMode(this);
        editEmail = findViewById(R.id.edit_email);
        btnFind = findViewById(R.id.btn_find);
        progressContinue = findViewById(R.id.progress_continue);
        // The close icon reuses the back-button id, so onClick treats it as back.
        topBarLayout.addLeftImageButton(R.drawable.title_bar_icon_close_black, R.id.ui_topbar_item_left_back)
                .setOnClickListener(customClickListener);
        btnFind.setOnClickListener(customClickListener);

        editEmail.addTextChangedListener(editEmailTextWatcher);
    }


    /**
     * Fires on every text change and tracks only whether the field is empty; the format is checked
     * on click.
     */
    private TextWatcher editEmailTextWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            btnFind.setEnabled(editEmail.getFormatText().length() > 0);
        }
    };


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            // Goes through onBackPressed, the same path as the back key.
            onBackPressed();
        } else if (v.getId() == R.id.btn_find) {
            // The keyboard is hidden before any validation, whatever the outcome.
            KeyboardUtils.hideSoftInput(RestByEmailActivity.this);
            // Reads the raw text, not the getFormatText value the watcher checks; an empty value
            // just returns with no feedback.
            String inputEmail = editEmail.getText().toString();
            if (!StringUtils.isEmpty(inputEmail)) {
                if (RegexUtils.isEmail(inputEmail)) {
                    presenter.sendEmail(inputEmail);
                } else {
                    // An invalid address shows a tip that dismisses itself after 1500 ms, and no
                    // request is sent.
                    new TipDialog.Builder(this)
                            .setIconType(3)
                            .setTipWord(getString(R.string.account_reset_by_email_enter_correct_email))
                            .create()
                            .showAutoDismiss(1500L);
                }
            }
        }
    }

    @Override
    public void showLoading() {
        progressContinue.setVisibility(View.VISIBLE);
        // The text is emptied so only the progress bar shows; hideLoading puts the label back.
        btnFind.setText("");
    }

    @Override
    public void hideLoading() {
        progressContinue.setVisibility(View.GONE);
        btnFind.setText(R.string.account_find_password);
    }

    @Override
    public void success() {
        // The dialog is built through runOnUiThread so success can be called from any thread;
        // acknowledging it dismisses the dialog and goes back, as the close button does.
        runOnUiThread(() -> {
            new UIDialog.MessageDialogBuilder(RestByEmailActivity.this)
                    .setMessage(R.string.account_reset_by_email_success)
                    .addAction(R.string.know, (dialog, index) -> {
                        dialog.dismiss();
                        onBackPressed();
                    }).show();
        });

    }
}

/*
 * Asks the signed-in user to re-enter their password before the change-verify flow. The field
 * enables the check button at six or more characters, and a tap sends the text to a CheckPresenter
 * created with this activity as its SuccessView. Loading swaps the button label for a progress
 * bar, and success opens the account station on the phone page with the change verify type, then
 * closes this screen.
 */
package com.dorrotro.feature.account.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.widget.CleanableEditText;
import com.dorrotro.common.widget.text.SimpleTextWatcher;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.CheckPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.SuccessView;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.utils.KeyboardUtils;
import com.dorrotro.feature.account.constant.AccountConstant;

public class CheckPasswdActivity extends BaseCompatActivity implements SuccessView {

    private CleanableEditText editPasswd;
    private Button btnCheck;
    private ProgressBar progressBar;

    private CheckPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_check_passwd);
        TopBarLayout topBar = findViewById(R.id.tl_topbar);
        topBar.addLeftBackImageButton().setOnClickListener(customClickListener);
        topBar.setTitle(R.string.account_check_passwd);

        editPasswd = findViewById(R.id.edit_passwd);
        btnCheck = findViewById(R.id.btn_check);
        progressBar = findViewById(R.id.progress_continue);
        editPasswd.addTextChangedListener(passwdTextWatcher);
        btnCheck.setOnClickListener(customClickListener);
        // The presenter gets this activity as its view and a repository built from a remote API
        // source and a local source.
        presenter = new CheckPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
    }

    @Override
    protected void onWindowFirstShow() {
        super.onWindowFirstShow();
        // Focuses the password field and raises the keyboard once, when the window is first shown.
        editPasswd.requestFocus();
        KeyboardUtils.showSoftInput(editPasswd);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.ui_topbar_item_left_back) {
            finish();
        } else if (view.getId() == R.id.btn_check) {
            // A visible progress bar means a check is already running, so taps while loading send
            // nothing.
            if (progressBar.getVisibility() != View.VISIBLE) {
                presenter.onClick(editPasswd.getFormatText());
            }
        }
    }

    /**
     * Re-evaluated on every edit using the field's formatted text: five characters keep the button
     * disabled, six enable it.
     */
    private TextWatcher passwdTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            int passwdLength = editPasswd.getFormatText().length();
            btnCheck.setEnabled(passwdLength >= 6);
        }
    };

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The text is cleared so the progress bar shows alone; hideLoading restores the continue
        // label.
        btnCheck.setText("");
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        btnCheck.setText(R.string.account_continue);
    }

    @Override
    public void success() {
        // The stored account phone and the change verify type go both into the args and onto the
        // station; finish removes this screen once the next one starts.
        Bundle args = new Bundle();
        String phone = AccountManager.getAccount().getPhone();
        args.putString("phone", phone);
        args.putInt("verity_type", AccountConstant.VERIFY_TYPE_CHANGE);
        Router.Account.createAccountStation().setAction("phone")
                .setArgs(args).setVerifyType(AccountConstant.VERIFY_TYPE_CHANGE).start(this);
        finish();
    }
}

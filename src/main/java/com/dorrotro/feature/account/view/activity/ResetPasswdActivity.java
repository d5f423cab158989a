/*
 * Lets the user set a password in one of two modes chosen by the router station. When
 * getResetPasswd is true, the user enters the old password and the new one twice. When it is
 * false, there is a single new-password field, sent together with a Bundle taken from the station
 * args. A text watcher enables the commit button only when every visible field holds at least 6
 * characters, and the visible progress bar blocks repeat submits. On success the spouse-search
 * screen starts and this one finishes; if the station's origin is this class's own name, no back
 * button is added and the back key is ignored.
 */
package com.dorrotro.feature.account.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.account.ResetPasswdStation;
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
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.common.router.AnimalStation;

public class ResetPasswdActivity extends BaseCompatActivity implements SuccessView {
    private CleanableEditText editPasswdOld;
    private CleanableEditText editPasswdNew1;
    private CleanableEditText editPasswdNew2;
    private Button btnCheck;
    private ProgressBar progressBar;

    private ResetPresenter presenter;
    private ResetPasswdStation resetPasswdStation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetPasswdStation = Router.Account.getResetPasswdStation(getIntent());
        setContentView(R.layout.account_activity_reset_passwd);
        StatusBarHelper.setStatusBarLightMode(this);
        TopBarLayout topBarLayout = findViewById(R.id.tl_topbar);
        topBarLayout.setTitleTextColor(Color.BLACK);
        // Back navigation is removed when the screen is launched with this class as its origin;
        // onBackPressed applies the same test, so neither the top bar nor the back key can leave.
        if (!"com.dorrotro.feature.account.view.activity.ResetPasswdActivity".equals(resetPasswdStation.getFrom())) {
            topBarLayout.addLeftImageButton(R.drawable.black_back, R.id.ui_topbar_item_left_back)
                    .setOnClickListener(customClickListener);
        }
        editPasswdOld = findViewById(R.id.edit_passwd_old);
        editPasswdNew1 = findViewById(R.id.edit_passwd_1);
        editPasswdNew2 = findViewById(R.id.edit_passwd_2);

        btnCheck =  findViewById(R.id.btn_commit);
        progressBar = findViewById(R.id.progress_commit);



        editPasswdOld.addTextChangedListener(passwdTextWatcher);
        editPasswdNew1.addTextChangedListener(passwdTextWatcher);
        editPasswdNew2.addTextChangedListener(passwdTextWatcher);

        btnCheck.setOnClickListener(customClickListener);

        // The false mode keeps only the first new-password field and titles the bar as an update;
        // the true mode shows all three fields under the check title.
        if (!resetPasswdStation.getResetPasswd()) {
            editPasswdOld.setVisibility(View.GONE);
            editPasswdNew2.setVisibility(View.GONE);


            topBarLayout.setTitle(R.string.account_update_passwd);
        } else {
            topBarLayout.setTitle(R.string.account_check_passwd);
        }

        presenter = new ResetPresenter(this,
                new AccountRepository(
                        new RemoteDatasource(new AccountApi()),
                        new LocalDatasource()
                ));
    }

    /**
     * Runs after every edit in any of the three fields and skips hidden ones, so in single-field
     * mode typing a sixth character into the new password enables the button and deleting one
     * disables it again.
     */
    private TextWatcher passwdTextWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            boolean enable = true;
            if (editPasswdOld.getVisibility() != View.GONE && editPasswdOld.getFormatText().length() < 6) {
                enable = false;
            }
            if (enable) {
                enable = editPasswdNew1.getFormatText().length() >= 6;
            }
            if (enable) {
                if (editPasswdNew2.getVisibility() != View.GONE && editPasswdNew2.getFormatText().length() < 6) {
                    enable = false;
                }
            }
            btnCheck.setEnabled(enable);
        }
    };

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this override then acts only on the back-button
        // and commit ids.
        super.onClick(v);
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            finish();
        } else if (v.getId() == R.id.btn_commit) {
            // A visible progress bar means a request is running, so further taps are dropped.
            if (progressBar.getVisibility() == View.VISIBLE) return;
            //修改密码
            if (resetPasswdStation.getResetPasswd()) {
                // Only the change mode compares the two new passwords; a mismatch shows a toast
                // and sends nothing.
                if (!StringUtils.equals(editPasswdNew1.getFormatText(), editPasswdNew2.getFormatText())) {
                    ToastUtils.showLong(R.string.account_reset_passwd_diff);
                    return;
                }
                presenter.onClick(editPasswdOld.getFormatText(), editPasswdNew1.getFormatText());
            } else {
                // If the args are missing or are not a Bundle, the tap does nothing.
                Parcelable parcelable = resetPasswdStation.getArgs();
                if (parcelable instanceof Bundle) {
                    presenter.onClick((Bundle) parcelable, editPasswdNew1.getFormatText(), this);
                }
            }

        }
    }

    @Override
    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The text is cleared so the progress bar shows alone; hideLoading restores the label.
        btnCheck.setText("");
    }

    @Override
    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        btnCheck.setText(R.string.account_commit);
    }

    @Override
    public void success() {

        // Starts spouse search with a fade and then finishes, so this screen is not kept on the
        // back stack.
        Router.Singleton.createSpouseSearchStation().setFrom("com.dorrotro.feature.account.view.activity.AccountActivity")
                .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                .start(this);
        finish();
    }


    @Override
    public void onBackPressed() {
        if (!"com.dorrotro.feature.account.view.activity.ResetPasswdActivity".equals(resetPasswdStation.getFrom())) {
            super.onBackPressed();
        }
    }
}

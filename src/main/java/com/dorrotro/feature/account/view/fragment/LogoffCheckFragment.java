/*
 * Shows the account-cancellation notice and gates its confirm button behind a countdown.
 * createView builds a LogoffPresenter, prepares an 8 second timer, hides the content block and
 * asks the presenter for tips. When showTips arrives, the title and body are filled in, the block
 * is revealed and the countdown starts. Pressing the button asks the presenter to check
 * eligibility, and showLogoffCheckResult forwards the parcelled result to the reason-selection or
 * failure screen.
 */
package com.dorrotro.feature.account.view.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.LogoffPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.repository.entity.LogoffResultEntity;
import com.dorrotro.feature.account.view.LogoffCheckView;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;

public class LogoffCheckFragment extends BaseMoreFragment implements LogoffCheckView {

    private View llLayout;
    private Button btnLogoff;
    private TextView tvTitle;
    private TextView tvContent;
    private LogoffPresenter presenter;
    private CountDownTimer countDownTimer;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        presenter = new LogoffPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
        View mainView = inflater.inflate(R.layout.account_fragment_logoff_check, null);
        TopBarLayout topBarLayout = mainView.findViewById(R.id.tl_topbar);
        topBarLayout.addLeftImageButton(R.drawable.black_back, R.id.ui_topbar_item_left_back).setOnClickListener(customClickListener);
        topBarLayout.setTitleTextColor(Color.BLACK);
        StatusBarHelper.setStatusBarLightMode(getActivity());
        llLayout = mainView.findViewById(R.id.ll_layout);
        tvTitle = mainView.findViewById(R.id.tv_title);
        tvContent = mainView.findViewById(R.id.tv_content);
        btnLogoff = mainView.findViewById(R.id.btn_logoff);
        initTimer();
        btnLogoff.setOnClickListener(customClickListener);
        // Kept invisible rather than gone, so the layout keeps its space until showTips fills and
        // reveals it.
        llLayout.setVisibility(View.INVISIBLE);
        presenter.getLogoffTips();
        return mainView;
    }

    private void initTimer() {
        // Only built here; it starts in showTips, so the countdown begins once the tips are on
        // screen.
        countDownTimer = new CountDownTimer(8 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down: 7,400 ms left shows "(7)", and anything under
                // 1,000 ms gives 0, which drops the suffix and enables the button.
                long timeLong = millisUntilFinished / 1000;
                if (timeLong == 0) {
                    btnLogoff.setText(R.string.account_logoff_btn_txt);
                    btnLogoff.setEnabled(true);
                } else {
                    btnLogoff.setText(getString(R.string.account_logoff_btn_txt) + "(" + timeLong + ")");
                }
            }

            @Override
            public void onFinish() {
                // Repeats the zero-tick state, so the button ends enabled and plainly labelled
                // even when no tick reports below one second.
                btnLogoff.setText(R.string.account_logoff_btn_txt);
                btnLogoff.setEnabled(true);
            }
        };
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);

        if (view.getId() == R.id.ui_topbar_item_left_back) {
            backPage();
        } else if (view.getId() == R.id.btn_logoff) {
            // Tapping before the countdown ends reaches here only if the button was enabled some
            // other way; this method itself makes no timer check.
            presenter.logoffCheck();
        }
    }

    @Override
    public void showTips(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
        llLayout.setVisibility(View.VISIBLE);
        countDownTimer.start();
    }

    @Override
    public void showLogoffCheckResult(LogoffResultEntity logoffResultEntity) {
        // A null result does nothing, and the user stays on this page.
        if (logoffResultEntity != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("account_logoff_check_result", logoffResultEntity);
            // The same bundle key carries the result to either screen, and isIsCan alone picks the
            // target.
            if (logoffResultEntity.isIsCan()) {
                nextPage(LogoffSelectReasonFragment.class, true, bundle);
            } else {
                nextPage(LogoffFailureFragment.class, true, bundle);
            }
        }
    }

    @Override
    public void showLoading() {
        showBlockLoading();
    }

    @Override
    public void hideLoading() {
        hideBlockLoading();
    }

    @Override
    public void onDestroyView() {
        // Never null here, because createView always calls initTimer first. Cancelling stops ticks
        // from touching the destroyed button.
        countDownTimer.cancel();
        super.onDestroyView();
    }
}

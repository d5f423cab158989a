/*
 * Lets the user pick a logoff reason and then sends them to verification. If the account has a
 * phone, the next page is phone verification. If it has a password instead, the next page is the
 * password check. Otherwise a confirm dialog asks for third-party authorisation and calls
 * presenter.logoffByThird. The presenter reports back through the LogoffView methods. On
 * logoffSuccess the account is logged out locally and SecVerify pre-verification picks the next
 * page. One-tap login opens if it succeeds and phone login opens if it fails, and either way the
 * activity stack is cleared.
 */
package com.dorrotro.feature.account.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.LogoffPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.repository.entity.LogoffResultEntity;
import com.dorrotro.feature.account.view.LogoffView;
import com.dorrotro.feature.account.view.adapter.LogoffReasonAdapter;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.TopBarLayout;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import com.dorrotro.feature.account.constant.AccountConstant;
import com.dorrotro.common.router.AnimalStation;

/**
 * 注销选择页面
 *
 */
public class LogoffSelectReasonFragment extends BaseMoreFragment implements LogoffView, LogoffReasonAdapter.ReasonItemClickListener {
    /**
     * Created in createView and used later by the third-party dialog's confirm button, so a reason
     * can only be submitted after the view exists.
     */
    private LogoffPresenter presenter;

    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This fragment is passed in as the view, so the presenter's loading and success callbacks
        // land in showLoading, hideLoading and logoffSuccess below.
        presenter = new LogoffPresenter(this, new AccountRepository(new RemoteDatasource(new AccountApi()), new LocalDatasource()));
        View view = inflater.inflate(R.layout.account_fragment_logoff_select_reason, null);
        TopBarLayout topBarLayout = view.findViewById(R.id.tl_topbar);
        topBarLayout.addLeftImageButton(R.drawable.black_back, R.id.ui_topbar_item_left_back).setOnClickListener(customClickListener);
        topBarLayout.setTitleTextColor(Color.BLACK);
        StatusBarHelper.setStatusBarLightMode(getActivity());  //状态栏字体颜色
        // The default is empty, so missing arguments or a missing parcelable give an empty reason
        // list instead of a crash.
        List<LogoffResultEntity.ReasonEntity> list = new ArrayList<>();
        Bundle arguments = getArguments();
        if (arguments != null) {
            LogoffResultEntity logoffResultEntity = arguments.getParcelable("account_logoff_check_result");
            if (logoffResultEntity != null) {
                list = logoffResultEntity.getReasonList();
            }
        }
        RecyclerView recyclerView = view.findViewById(R.id.rv_reason);
        // Passing this as the listener routes each row tap to onReasonItemClick.
        LogoffReasonAdapter adapter = new LogoffReasonAdapter(list, this);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(getContext()), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider_margin_left));
        recyclerView.addItemDecoration(dividerItemDecoration);
        return view;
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
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ui_topbar_item_left_back) {
            backPage();
        }
    }

    @Override
    public void onReasonItemClick(LogoffResultEntity.ReasonEntity entity) {
        // The verify type, the chosen reason's type and its content go to whichever verification
        // page comes next.
        Bundle bundle = new Bundle();
        bundle.putInt("verity_type", AccountConstant.VERIFY_TYPE_LOGOUT);
        bundle.putInt("logoff_reason_type", entity.getType());
        bundle.putString("logoff_reason_content", entity.getContent());
        // The checks run in order: phone, then password, then third party. An account with both a
        // phone and a password always goes to phone verification, and only that path also adds the
        // phone number to the bundle.
        if (!StringUtils.isEmpty(AccountManager.getAccount().getPhone())) {
            bundle.putString("phone", AccountManager.getAccount().getPhone());
            nextPage(PhoneVerifyFragment.class, true, bundle);
        } else if (AccountManager.getAccount().isPasswordExist()) {
            nextPage(LogoffCheckPasswdFragment.class, true, bundle);
        } else {
            // When the account has no phone, no password and a third type of zero or less, the tap
            // does nothing.
            if (AccountManager.getAccount().getThirdType() > 0) {
                showThirdAuthDialog(AccountManager.getAccount().getThirdType(), entity.getType(), entity.getContent());
            }
        }
    }

    /**
     * thirdName stays null for any third type other than 4 or 5, and then the empty check skips
     * the dialog. For example, thirdType 4 loads the account_login_wechat string and shows the
     * dialog titled with it.
     */
    private void showThirdAuthDialog(int thirdType, int type, String content) {
        String thirdName = null;
        switch (thirdType) {
            case 4:
                thirdName = Utils.getApp().getString(R.string.account_login_wechat);
                break;
            case 5:
                thirdName = Utils.getApp().getString(R.string.account_login_qq);
                break;
        }
        if (!StringUtils.isEmpty(thirdName)) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext());
            // The resolved third-party name is formatted into the title string resource.
            confirmDialog.setTitle(getString(R.string.account_logoff_third_auth_message, thirdName));
            confirmDialog.hasCancelButton();
            confirmDialog.setConfirmText(R.string.account_third_auth);
            confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    // Dismisses first, then forwards the original third type and the reason's type
                    // and content. The outcome comes back through the LogoffView callbacks.
                    presenter.logoffByThird(thirdType, type, content);
                }
            });
            confirmDialog.show();
        }
    }

    @Override
    public void logoffSuccess() {
        // The local account is cleared before pre-verification, so the login pages opened next
        // start without a signed-in account.
        AccountManager.logout();
        preVerify();
    }

    private void preVerify() {
        // 10 * 1000 gives a 10000 ms limit for pre-verification.
        SecVerify.setTimeOut(10 * 1000);//单位毫秒
        SecVerify.setDebugMode(true);
        SecVerify.preVerify(new PreVerifyCallback() {
            /**
             * 预取号成功回调
             *
             * @param data 预取号成功返回空的Void对象
             */
            @Override
            public void onComplete(Void data) {
                LogUtil.d("kestrel 退出登录跳转mob页面");
                // clearActivities drops the existing stack, so back cannot return to the
                // logged-off screens.
                Router.Account.createOneLoginStation().clearActivities().start(getActivity());
            }

            /**
             * 预取号错误信息回调
             *
             * @param e 预取号失败返回的错误对象
             */
            @Override
            public void onFailure(VerifyException e) {
                LogUtil.e(e, "mob 秒验预登录错误信息");
                LogUtil.e(e.getCause(), "mob 秒验预登录错误信息");
                // Falls back to the phone login page with the same verify type, source and fade
                // animation that OneLoginActivity uses when one-tap login is unavailable.
                Router.Account.createAccountStation()
                        .setVerifyType(AccountConstant.VERIFY_TYPE_LOGIN)
                        .setAction("phone")
                        .setFrom("com.dorrotro.feature.launcher.view.activity.LauncherActivity")
                        .setAnimal(AnimalStation.ANIMAL_FADE, AnimalStation.ANIMAL_FADE)
                        .clearActivities().start(getActivity());
            }
        });
    }
}

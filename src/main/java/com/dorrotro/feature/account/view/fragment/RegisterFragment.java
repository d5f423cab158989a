/*
 * Builds the entry page for signing up or logging in. It inflates the layout, registers the login,
 * register and about views with the inherited customClickListener, and renders the agreement note
 * with two clickable ranges that open web pages. It also creates a RegisterPresenter over an
 * AccountRepository. The arguments are read once, when the view is created, so a page opened with
 * the logoff verify type shows a confirmation dialog. onClick dispatches on view id, either
 * pushing the next fragment or starting a router station. As the presenter's LoginView, it shows
 * and hides a loading dialog that is built once and reused.
 */
package com.dorrotro.feature.account.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.app.BaseMoreFragment;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.feature.account.R;
import com.dorrotro.feature.account.presenter.RegisterPresenter;
import com.dorrotro.feature.account.repository.AccountRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.feature.account.view.LoginView;
import com.dorrotro.feature.account.view.widget.HistoryLoginDialog;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.dorrotro.feature.account.constant.AccountConstant;

/**
 * 注册 [Page]
 */
public class RegisterFragment extends BaseMoreFragment implements LoginView {

    private View viewLogin;
    private View viewRegister;

    private View viewInfo;

    private RegisterPresenter presenter;

    private TipDialog hintDialog;

    private HistoryLoginDialog historyLoginDialog;

    private TextView tv_note;

    @Override
    protected View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.account_fragment_register, null);

        tv_note = view.findViewById(R.id.tv_note);
        showProtocolPolicy(tv_note);
        View view_content = view.findViewById(R.id.rl_content);
        // The top padding equals the height returned by StatusBarHelper, so the content starts
        // below the status bar area instead of being drawn under it.
        view_content.setPadding(0, StatusBarHelper.getStatusbarHeight(view.getContext()), 0, 0);
        viewLogin = view.findViewById(R.id.bt_login);
        viewRegister = view.findViewById(R.id.bt_register);
        viewInfo = view.findViewById(R.id.iv_info);

        viewLogin.setOnClickListener(customClickListener);
        viewRegister.setOnClickListener(customClickListener);
        viewInfo.setOnClickListener(customClickListener);
        // The about icon is made visible only when the build type is anything other than
        // "release"; in release builds it keeps whatever visibility the layout gives it.
        if (!AppTools.getBuildType().equals("release")) {
            viewInfo.setVisibility(View.VISIBLE);
        }

        // A new presenter and repository chain is built on every createView call, with this
        // fragment passed as the presenter's view.
        presenter = new RegisterPresenter(this,
                new AccountRepository(new RemoteDatasource(new AccountApi()),
                        new LocalDatasource())
        );

        Bundle bd = getArguments();
        if (bd != null) { // 是否从注销成功页面过来的
            // getInt returns 0 when "verity_type" is absent, so the dialog appears only when the
            // caller put the logoff constant under this key.
            int verityType = bd.getInt("verity_type");
            if (AccountConstant.VERIFY_TYPE_LOGOUT == verityType) { //注销成功
                showLogoffSuccessDialog();
            }
        }
        view.findViewById(R.id.tv_note).setOnClickListener(customClickListener);
        return view;
    }

    @Override
    public void onClick(View v) {
        LogUtil.d("v:{}", v);
        if (v.getId() == R.id.bt_login) { // 登录
            LogUtil.d("登录");
            nextPage(true);
        } else if (v.getId() == R.id.bt_register) { // 注册
            LogUtil.d("注册");
            // The register flow writes VERIFY_TYPE_REGISTER under the same "verity_type" key that
            // createView reads for the logoff case.
            Bundle bundle = new Bundle();
            bundle.putInt("verity_type", AccountConstant.VERIFY_TYPE_REGISTER);
            nextPage(PhoneFragment.class, true, bundle);
        } else if (v.getId() == R.id.iv_info) {

            LogUtil.d("关于");
            // The about page is started with FLAG_ACTIVITY_NEW_TASK and left button type 1.
            Router.Settings.createAboutStation()
                    .addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setLeftButtonType(1)
                    .start(getActivity());
        }
    }

    private void toHomePage() {
        Router.Singleton.createSpouseSearchStation()
                .setFrom("com.dorrotro.feature.account.view.activity.AccountActivity")
                .start(getActivity());
    }

    @Override
    public void login(Account account) {

    }

    private void showLogoffSuccessDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext());
        dialog.setTitle(R.string.account_logoff_success_title);
        dialog.setMessage(R.string.account_logoff_success_message);
        // Both the cancel and confirm callbacks only dismiss the dialog, so it serves purely as a
        // notice with no follow-up action.
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showLoading() {
        // The dialog is created lazily on first use and then reused; creation is skipped while the
        // fragment has no activity.
        if (hintDialog == null && getActivity() != null) {
            hintDialog = new TipDialog.Builder(getActivity())
                    .setIconType(1)
                    .create();
        }
        // The dialog is shown only while the activity exists and is not finishing. If the earlier
        // creation was skipped because the activity was null, this check also fails, so the null
        // dialog is never dereferenced.
        if (getActivity() != null && !getActivity().isFinishing()) {
            hintDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (hintDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            // hide() rather than dismiss() keeps the same instance, so the next showLoading call
            // reuses it.
            hintDialog.hide();
        }
    }

    @Override
    public void showFaildDialog() {

    }

    protected void showProtocolPolicy(TextView tv) {

        SpannableString ss = new SpannableString(getString(R.string.account_protocol_policy));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The URL comes from the app's shared preferences under
                // "config_url_about_protocol"; the literal is only the fallback when that key is
                // unset. It is passed to the web page station together with the note title.
                String url = SPTools.getAppSP().getString("config_url_about_protocol","wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Fstatics.example%2Fagreement%2Fuser_agreement.html%22%7D");
                toTheWebViewPage(getString(R.string.account_login_note_title),url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(tv_note.getContext(), R.color.account_register_protocol_policy));
                ds.setUnderlineText(false);
            }
        };
        // The first link covers characters 7 to 10, because the end index is exclusive. These
        // fixed offsets must match the wording of account_protocol_policy in every locale, and
        // setSpan throws IndexOutOfBoundsException if the text is shorter than the end index.
        ss.setSpan(clickableSpan, 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The same lookup pattern as the first link, but with the
                // "config_url_privacy_protocol" key and the policy title.
                String url = SPTools.getAppSP().getString("config_url_privacy_protocol","wucai://wucai.router.webview?params=%7B%22url%22%3A%22https%3A%2F%2Fstatics.example%2Fagreement%2Fprivacy_policy.html%22%7D");
                toTheWebViewPage(getString(R.string.account_policy), url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(tv_note.getContext(), R.color.account_register_protocol_policy));
                ds.setUnderlineText(false);
            }
        };
        // The second link covers characters 12 to 15, which leaves character 11 between the two
        // links as plain, non-clickable text.
        ss.setSpan(clickableSpan2, 12, 16, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv.setText(ss);

        avoidHintColor(tv);
        //设置点击事件，此处必须要设置
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 避免点击后文字背景高亮
     *
     * @param view view
     */
    private void avoidHintColor(View view) {
        // getActivity() is dereferenced here, so this must run only while the fragment is
        // attached, as it is during createView.
        if (view instanceof TextView) {
            ((TextView) view).setHighlightColor(getActivity().getResources().getColor(android.R.color.transparent));
        }
    }

    /**
     * 跳转到具体的webView中
     * @param title 标题栏的名字
     * @param url 需要跳转的url
     */
    private void toTheWebViewPage(String title,String url) {
        // The title and URL are forwarded unchanged to the settings web page station.
        Router.Settings.createSettingWebPageStation()
                .setUrl(url)
                .setTitle(title)
                .start(getActivity());
    }
}

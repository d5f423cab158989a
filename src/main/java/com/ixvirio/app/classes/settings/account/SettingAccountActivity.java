/*
 * Shows the account settings screen: a phone row whose detail text comes from the current account,
 * and a row that opens an account-cancellation page whose address is read from app preferences. On
 * creation a ThirdPlatformBindPresenter is asked for the third-party bind list. It reports back
 * through the SettingAccountView callbacks, which cache the list in mThirdBindInfoEntity, update
 * the platform rows and answer the is...Bind queries from that cache. Registering with EventBus in
 * onCreate and unregistering in onDestroy lets AccountUpdateEvent refresh the phone row in
 * between. Bind and unbind results fetch the list again, then show a dialog or a toast.
 */
package com.ixvirio.app.classes.settings.account;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.event.account.AccountUpdateEvent;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.widget.grouplist.UICommonListItemView;
import com.dorrotro.lib.ui.widget.grouplist.UIGroupListView;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.presentation.setting.SettingAccountView;
import com.ixvirio.app.presentation.setting.presenter.ThirdPlatformBindPresenter;
import com.ixvirio.app.presentation.setting.repository.entity.ThirdBindInfoEntity;
import com.ixvirio.app.presentation.setting.repository.entity.ThirdPlatformTypeEnum;
import com.dorrotro.feature.account.constant.AccountConstant;

/**
 * 账号设置：手机绑定、注销账号与第三方账号绑定
 */
public class SettingAccountActivity extends LoveTitleBarActivity implements
        AccountUpdateEvent, SettingAccountView {
    /**
     * The list container that initView fills with two sections, each holding a single row.
     */
    private UIGroupListView glvSettings;
    private UICommonListItemView phoneItemView;

    private UICommonListItemView emailItemView;
    private UICommonListItemView weChatItemView;
    private UICommonListItemView qqItemView;
    private UICommonListItemView weiboItemView;
    private UICommonListItemView xiaomiItemView;

    private UIGroupListView.Section mBindSection;
    /**
     * Takes this activity as its view and reports bind-list, bind and unbind results back through
     * the SettingAccountView methods below.
     */
    private ThirdPlatformBindPresenter presenter = new ThirdPlatformBindPresenter(this);
    /**
     * Holds the last non-empty bind list. It stays null until the first callback with entries, so
     * every is...Bind method returns false before then; a later null or empty response leaves the
     * previous value in place.
     */
    private ThirdBindInfoEntity      mThirdBindInfoEntity;
    private UICommonListItemView logoutItemView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting_account;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ThirdPlatformBindPresenter(this);
        // initView must run before setData, because setData writes into the phoneItemView that
        // initView creates.
        initView();
        setData();
        // Paired with the unregister in onDestroy; while registered, account updates reach
        // onUpdate.
        EventBus.register(this);
        // The bind list arrives later through updateThirdBindInfo, not as a return value.
        presenter.onGetBindInfoList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any blocking loader still showing when the user returns from another screen, such
        // as after starting a bind or unbind.
        hideLoading();
    }

    private void initView() {
        // A JSON string kept in app preferences; with the empty default, parsing is skipped
        // entirely.
        String hideSwitch = SPTools.getAppSP().getString("hide_switch_config","");
        LogUtil.d("hideSwitch:{}",hideSwitch);
        if(!StringUtils.isEmpty(hideSwitch)){
            JsonObject jsonObject = AppTools.getGson().fromJson(hideSwitch, JsonObject.class);
            if(jsonObject.has("hide_logoff")){
                jsonObject.get("hide_logoff").getAsBoolean();
            }
        }
        glvSettings = findViewById(R.id.glv_settings);
        //手机绑定
        phoneItemView = this.glvSettings.createSimpleItemView(
                getString(R.string.txt_spouse_search_account_phone), null, 1, 1);
        //注销账号
        logoutItemView = this.glvSettings.createSimpleItemView(
                getString(R.string.setting_destruction_account), null, 1, 1);

        // Each row goes into its own section; the click lambdas route to toPhoneActivity and
        // toLogoff.
        UIGroupListView.newSection(this)
                .addItemView(phoneItemView, view -> toPhoneActivity())
                .addTo(glvSettings);

        UIGroupListView.newSection(this)
                .addItemView(logoutItemView, view -> toLogoff())
                .addTo(glvSettings);
    }

    private void setData() {
        // The number comes from AccountManager's current account. A non-empty phone is shown as
        // the label text, a space, then the number, so "123" appears after the label and one
        // space; an empty phone shows the unbound text instead.
        if (!StringUtils.isEmpty(AccountManager.getAccount().getPhone())) {
            phoneItemView.setDetailText(getString(R.string.setting_phone_input_cn) + " " + AccountManager.getAccount().getPhone());
        } else {
            phoneItemView.setDetailText(getString(R.string.setting_person_unbind));
        }
    }

    private void toPhoneActivity () {
        // The bundle carries phone_status to the account station, which opens with the phone
        // action and the change verify type.
        Bundle bundle = new Bundle();
        bundle.putInt("phone_status", 18);
        Router.Account.createAccountStation().setAction("phone").setVerifyType(AccountConstant.VERIFY_TYPE_CHANGE).setArgs(bundle).start(this);
    }

    private void toLogoff() {
        try {
            // The target URI is read from app preferences at click time. Any exception from
            // building or starting the station is caught and only printed, so the user stays on
            // this screen with no message.
            Router.createStationWithUri(SPTools.getAppSP().getString("logoff_url")).
                    start(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdate() {
        // Skips the refresh once the activity is finishing, because its views are being torn down.
        if(!isFinishing()) {
            setData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public void updateThirdBindInfo(ThirdBindInfoEntity thirdBindInfoEntity) {
        // A null entity, a null list or an empty list returns at once, leaving both the rows and
        // the cache unchanged.
        if (thirdBindInfoEntity == null || thirdBindInfoEntity.bind_list == null || thirdBindInfoEntity.bind_list.length == 0) {
            return;
        }
        mThirdBindInfoEntity = thirdBindInfoEntity;
        boolean isEmail = false;
        // Each entry is mapped to a platform through findByType, and a non-empty nickname counts
        // as bound. If one platform appears more than once, the later entry's text overwrites the
        // earlier one.
        for (ThirdBindInfoEntity.BindInfo data : thirdBindInfoEntity.bind_list) {
            ThirdPlatformTypeEnum typeEnum = ThirdPlatformTypeEnum.findByType(data.third_type);
            switch (typeEnum) {
                case WE_CHAT:
                    if (data.third_nickname != null && data.third_nickname.length() > 0) {
                        weChatItemView.setDetailText(data.third_nickname);
                    } else {
                        weChatItemView.setDetailText(getResources().getString(R.string.setting_person_unbind));
                    }
                    break;
                case WEI_BO:
                    if (data.third_nickname != null && data.third_nickname.length() > 0) {
                        weiboItemView.setDetailText(data.third_nickname);
                    } else {
                        weiboItemView.setDetailText(getResources().getString(R.string.setting_person_unbind));
                    }
                    break;
                case QQ:
                    if (data.third_nickname != null && data.third_nickname.length() > 0) {
                        qqItemView.setDetailText(data.third_nickname);
                    } else {
                        qqItemView.setDetailText(getResources().getString(R.string.setting_person_unbind));
                    }
                    break;
                case XIAO_MI:
                    if (data.third_nickname != null && data.third_nickname.length() > 0) {
                        xiaomiItemView.setDetailText(data.third_nickname);
                    } else {
                        xiaomiItemView.setDetailText(getResources().getString(R.string.setting_person_unbind));
                    }
                    break;
                // The email row is shown only when an email entry has a nickname; unlike the other
                // rows, it never shows the unbound text.
                case EMAIL:
                    if (data.third_nickname != null && data.third_nickname.length() > 0) {
                        isEmail = true;
                        emailItemView.setDetailText(data.third_nickname);
                        emailItemView.setVisibility(View.VISIBLE);
                    } else {
                        emailItemView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
        }
        // Runs after the loop and hides the email row when no email entry with a nickname was
        // seen, including a list that has no email entry at all.
        if (!isEmail && emailItemView != null) {
            emailItemView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isWeChatBind() {
        // Scans the cached list and overwrites the flag at every WE_CHAT entry, so the last one
        // decides. For entries [WE_CHAT "a", WE_CHAT ""] the result is false.
        boolean isbind = false;
        if (mThirdBindInfoEntity == null || mThirdBindInfoEntity.bind_list == null || mThirdBindInfoEntity.bind_list.length == 0) {
            return isbind;
        }
        for (ThirdBindInfoEntity.BindInfo data : mThirdBindInfoEntity.bind_list) {
            ThirdPlatformTypeEnum typeEnum = ThirdPlatformTypeEnum.findByType(data.third_type);
            switch (typeEnum) {
                case WE_CHAT:
                    if (data.third_nickname != null && data.third_nickname.length() > 0) {
                        isbind = true;
                    } else {
                        isbind = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return isbind;
    }

    @Override
    public boolean isQqBind() {
        // Same scan as isWeChatBind, keyed on QQ; the last QQ entry decides.
        boolean isbind = false;
        if (mThirdBindInfoEntity == null || mThirdBindInfoEntity.bind_list == null || mThirdBindInfoEntity.bind_list.length == 0) {
            return isbind;
        }
        for (ThirdBindInfoEntity.BindInfo data : mThirdBindInfoEntity.bind_list) {
            ThirdPlatformTypeEnum typeEnum = ThirdPlatformTypeEnum.findByType(data.third_type);
            switch (typeEnum) {
                case QQ:
                    if (data.third_nickname != null && data.third_nickname.length() > 0) {
                        isbind = true;
                    } else {
                        isbind = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return isbind;
    }

    @Override
    public boolean isWeiboBind() {
        // Same scan as isWeChatBind, keyed on WEI_BO; the last WEI_BO entry decides.
        boolean isbind = false;
        if (mThirdBindInfoEntity == null || mThirdBindInfoEntity.bind_list == null || mThirdBindInfoEntity.bind_list.length == 0) {
            return isbind;
        }
        for (ThirdBindInfoEntity.BindInfo data : mThirdBindInfoEntity.bind_list) {
            ThirdPlatformTypeEnum typeEnum = ThirdPlatformTypeEnum.findByType(data.third_type);
            switch (typeEnum) {
                case WEI_BO:
                    if (data.third_nickname != null && data.third_nickname.length() > 0) {
                        isbind = true;
                    } else {
                        isbind = false;
                    }
                    break;
                default:
                    break;
            }
        }
        return isbind;
    }

    @Override
    public void bindSuccess(int type, String name) {
        // Fetches the list again so the rows show the new binding; the dialog below is built
        // independently of that result.
        presenter.onGetBindInfoList();
        String bindHintMessage = "您以后可以直接使用绑定的%s帐号进行登录啦";
        // Each case fills the %s placeholder with the platform's display name.
        switch (ThirdPlatformTypeEnum.findByType(type)) {
            case WE_CHAT:
                bindHintMessage = String.format(bindHintMessage, "微信");
                break;
            case QQ:
                bindHintMessage = String.format(bindHintMessage, "QQ");
                break;
            case WEI_BO:
                bindHintMessage = String.format(bindHintMessage, "微博");
                break;
            case XIAO_MI:
                bindHintMessage = String.format(bindHintMessage, "小米");
                break;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("绑定成功");
        confirmDialog.setMessage(bindHintMessage);
        confirmDialog.setConfirmText("好的");
        // Both buttons only dismiss the dialog, so it just tells the user about the new login
        // option.
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();

            }
        });
        confirmDialog.show();
    }

    @Override
    public void unbindSuccess() {
        presenter.onGetBindInfoList();
        ToastUtils.showShort("解绑成功");
    }

    @Override
    public void showUnbindConfirmDialog(String id) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.setTitle("确定解除绑定吗？");
        confirmDialog.setMessage("解除绑定后您将无法继续使用它登录该小恩爱帐号");
        confirmDialog.hasCancelButton();
        confirmDialog.setCancelText("取消");
        confirmDialog.setConfirmText("解除绑定");
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                dialog.dismiss();
                // Dismisses first, then asks the presenter to unbind; a success comes back through
                // unbindSuccess, which fetches the list again.
                presenter.onThirdPlatformUnbind(id);
            }
        });
        confirmDialog.show();
    }

    @Override
    public void showUnbindLoading() {
        // Unbinding shows a loader with text, while binding uses the default loader; hideLoading
        // clears either one.
        showBlockLoading("解绑中...");
    }

    @Override
    public void showBindLoading() {
        showBlockLoading();
    }

    @Override
    public void hideLoading() {
        hideBlockLoading();
    }


}

/*
 * Sends the logged-in account to page script. It copies the current Account through a Gson round
 * trip and blanks the signature secret and access token on the copy. It then overlays nickname,
 * avatar and sex from the profile JSON cached in the user preference store under
 * sp_wc_profile_data. The copy is sent, serialized as a JSON string, inside the success body.
 * Without a login the reply is a "not login" error, and a context that is not a live
 * BaseCompatActivity gets no reply and false.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.entity.Entity_V1_Profile_GetInfo;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;

/**
 * JS 调用方式: event/getAccount
 * 参数说明: 根据flag设置对应callback
 *
 */
public class JsGetAccountApi extends BaseJsBridgeApi {

    @Override
    public String apiName() {
        return "event/getAccount";
    }

    @Override
    public boolean action(Context context, String href, JsBridgeCallback result, SparseArray<Object> args) {
        super.action(context, href, result, args);
        LogUtil.d("karma action:js调用获取账号 ");

        if (context instanceof BaseCompatActivity) {
            BaseCompatActivity eventActivity = (BaseCompatActivity) context;
            if (eventActivity.isFinishing()) return false;
        } else {
            return false;
        }
        if (AccountManager.isLogin()) {
            String platformInfoData = SPTools.getUserSP().getString("sp_wc_profile_data");
            // The profile is parsed from its cached text on every call. Its basic and avatar parts
            // supply the overlay below.
            Entity_V1_Profile_GetInfo platformInfo = AppTools.getGson().fromJson(platformInfoData, Entity_V1_Profile_GetInfo.class);

            Account account = AccountManager.getAccount();
            String accountStr = AppTools.getGson().toJson(account);
            // Gson builds a new Account from the text, so the blanking and overlay below leave the
            // object held by AccountManager unchanged.
            Account clone = AppTools.getGson().fromJson(accountStr, Account.class);
            //清除不应传给js端的敏感信息
            clone.setSigSecret("");
            clone.setAccessToken("");

            //昵称
            clone.setNickname(platformInfo.basic.nickname);
            //头像
            clone.setAvatar(platformInfo.avatar);

            //性别
            clone.setSex(platformInfo.basic.sex);

            //信息返回到js端
            String json = AppTools.getGson().toJson(clone);
            // json is a string, so data reaches the page as a quoted JSON string that must be
            // parsed again.
            result.onResult(createCallbackData(createSuccessJson(json)));
        } else { // 没登录不处理
            result.onResult(createCallbackData(createErrorJson("not login")));
        }
        return true;
    }

    @Override
    public boolean isInternal() {
        return true;
    }
}

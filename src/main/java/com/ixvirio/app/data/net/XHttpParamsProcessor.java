package com.ixvirio.app.data.net;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.utils.StringUtils;
import com.ixvirio.app.data.repository.AppSettingsRepository;

import java.util.Map;

import javax.inject.Inject;

/**
 * Params of the XHttp server calls: the shared client fields, plus the account's token as
 * "auth_token", which XHttpGetRequest and XHttpPostRequest move onto the query.
 */
public class XHttpParamsProcessor extends XeaHttpParamsProcessor {

    @Inject
    public XHttpParamsProcessor(AppSettingsRepository appSettingsRepository) {
        super(appSettingsRepository);
    }

    @Override
    public Map<String, String> process(String url, Map<String, String> params) {
        params = super.process(url, params);
        String token = AccountManager.getAccount().getAccessToken();
        if (!StringUtils.isEmpty(token)) {
            params.put("auth_token", token);
        }
        return params;
    }
}

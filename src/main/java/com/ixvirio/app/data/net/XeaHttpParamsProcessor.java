package com.ixvirio.app.data.net;

import com.dorrotro.common.tools.SignatureTools;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.net.http.base.ConstructParamsProcessor;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Adds the shared "xea_" client fields, the time stamp, the access token and the signature to the
 * params of the main, forum, street and apps servers.
 */
public class XeaHttpParamsProcessor implements ConstructParamsProcessor {
    protected final AppSettingsRepository mAppSettingsRepository;

    @Inject
    public XeaHttpParamsProcessor(AppSettingsRepository appSettingsRepository) {
        this.mAppSettingsRepository = appSettingsRepository;
    }

    /**
     * Request.initParams hands the request method in as url.
     */
    @Override
    public Map<String, String> process(String url, Map<String, String> params) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        SignatureTools.processParams(url, params);
        return params;
    }
}

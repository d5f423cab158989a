/*
 * Handles the internal "game/invite" call by showing a blocking loader, fetching the game version
 * through the pay repository and replying once the server answers. The loader is shown before any
 * check. Empty params, the onNext callback and the onError callback each hide it again. Only an ok
 * answer whose params hold a type earns a success reply; other outcomes reply with an error or not
 * at all.
 */
package com.ixvirio.app.classes.common.webview;

import android.content.Context;
import android.util.SparseArray;

import com.dorrotro.common.api.jsbridge.BaseJsBridgeApi;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.jsbridge.JsBridgeCallback;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.presentation.home.model.GameVersionModel;
import com.ixvirio.app.presentation.home.repository.PayRepository;
import com.ixvirio.app.presentation.home.repository.api.PayApi;
import com.ixvirio.app.presentation.home.repository.datasource.PayRemoteDatasource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5Api，内部接口：游戏邀请
 *
 */
public class JsGameInviteApi extends BaseJsBridgeApi {
    /**
     * Built once per handler instance, wiring the repository to its remote data source and API.
     */
    private PayRepository mPayRepository = new PayRepository(new PayRemoteDatasource(new PayApi()));

    @Override
    public String apiName() {
        return "game/invite";
    }

    @Override
    public boolean isInternal() {
        return true;
    }

    @Override
    public boolean action(Context context, String params, JsBridgeCallback jsBridgeCallback, SparseArray<Object> attributes) {
        super.action(context, params, jsBridgeCallback, attributes);
        if (context instanceof BaseCompatActivity && !((BaseCompatActivity) context).isFinishing()) {
            BaseCompatActivity baseCompatActivity = (BaseCompatActivity) context;
            baseCompatActivity.showBlockLoading();
            if (!StringUtils.isEmpty(this.params)) {
                // The request is asynchronous, so action returns true before the answer arrives;
                // any reply is sent later from this subscriber.
                mPayRepository.obtainGameVersion(new DefaultSubscriber<GameVersionModel>(){
                    @Override
                    public void onNext(GameVersionModel model) {
                        super.onNext(model);
                        baseCompatActivity.hideBlockLoading();
                        // A null model only hides the loader and sends no reply.
                        if (model != null){
                            if (model.isIs_ok()){
                                try {
                                    // Re-parses this.params inside the callback. A missing type
                                    // throws here, and an error reply is sent.
                                    JSONObject paramsJson = new JSONObject(JsGameInviteApi.this.params);
                                    String type = paramsJson.getString("type");
                                    // The type is only logged; the reply is the same for any
                                    // value.
                                    LogUtil.d("游戏卡片类型={}",type);
                                    // Wrapped for the page's callback, like every other reply.
                                    jsBridgeCallback.onResult(createCallbackData(createSuccessJson()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    jsBridgeCallback.onResult(createCallbackData(createErrorJson(e.getMessage())));
                                }
                            }else {
                                // A negative answer shows the server's tip as a toast and sends no
                                // reply to the page.
                                ToastUtils.showLong(model.getTip());
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request only hides the loader; the page gets no reply.
                        baseCompatActivity.hideBlockLoading();
                    }
                });
            }else {
                baseCompatActivity.hideBlockLoading();
                jsBridgeCallback.onResult(createCallbackData(createErrorJson("params is empty")));
            }
            return true;
        }
        return false;
    }
}

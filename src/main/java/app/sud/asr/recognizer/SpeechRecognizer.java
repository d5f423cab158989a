/*
 * Wraps the SmRtAsrClient SDK client and runs one keyword or number match session at a time,
 * turning each response into a RecognitionResult. startSession creates the client on first use
 * from the public config fields, restarts only when the keyword list changes, and stores the
 * callback. sessionListener handles responses and errors only while sessionActive is true. On a
 * hit it forwards just the first result, then uses the callback's bridge to destroy the client or
 * stop the session. stopSession and destroyClient both end with resetState. Each public entry
 * point logs when called off the main thread but still runs.
 */
package app.sud.asr.recognizer;

import android.content.Context;

import app.logging.Logger2;
import app.sud.asr.bridge.SpeechHitBridge;
import app.sud.asr.bridge.SpeechHitBridge.ResultForwarder;
import app.sud.asr.recognizer.api.AsrClient;
import app.sud.asr.recognizer.api.RecognitionResult;
import app.sud.asr.recognizer.api.ResultListener;
import app.sud.asr.recognizer.api.StartRequest;
import app.util.FileUtils2;

import com.ishumei.smrtasr.SessionConfig;
import com.ishumei.smrtasr.SmAsrResponse;
import com.ishumei.smrtasr.SmAsrSessionListener;
import com.ishumei.smrtasr.SmRtAsrClient;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechRecognizer implements AsrClient {

    public static final String TAG = "LorraDor " + SpeechRecognizer.class.getSimpleName();

    /**
     * These fields are read only when the client is created. Changes take effect only after
     * destroyClient has nulled client.
     */
    public String organization;
    public String accessKey;
    public String appId;

    public String httpUrl;
    public String wsUrl;

    public Context context;
    /**
     * Copied from the request at start. "number" turns on number extraction and "text" lets
     * non-hit text through. Any other mode forwards hits only.
     */
    public String matchMode = "";

    public final SmAsrSessionListener sessionListener = new SmAsrSessionListener() {
        @Override
        public void onReceived(String sessionId, String requestId, SmAsrResponse asrResponse) {
            // Responses arriving after a stop or destroy are dropped.
            if (!sessionActive) return;
            RecognitionResult result = new RecognitionResult();

            // 数字搜索的情况
            if (matchMode.equals("number")) {
                // 匹配到的数字
                JSONArray numList = asrResponse.getNumbers();
                // Entries whose "number" is missing or null are skipped. A JSONException ends the
                // loop but keeps the numbers already added.
                if (numList != null) {
                    try {
                        for (int i = 0; i < numList.length(); i++) {
                            JSONObject item = numList.getJSONObject(i);
                            if (!item.isNull("number")) {
                                int id = item.getInt("number");

                                result.numberList.add(id);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (asrResponse.isHit()) {
                JSONArray hitlist = asrResponse.getMatchResults();
                if (hitlist != null) {
                    try {
                        for (int i = 0; i < hitlist.length(); i++) {
                            JSONObject item = hitlist.getJSONObject(i);
                            // On a hit the keywords come from hitItemContent, and empty strings
                            // are skipped.
                            if (!item.isNull("hitItemContent")) {
                                String id = item.getString("hitItemContent");

                                if (!id.isEmpty()) {
                                    result.keyWordList.add(id);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // 未命中时沿用当前会话的关键字
                result.keyWordList.addAll(hitKeywords);
            }
            result.hit = asrResponse.isHit();

            // keyWordList ["apple","pear"] gives keyWord "apple"; an empty list gives "".
            if (result.keyWordList.size() > 0) {
                result.keyWord = result.keyWordList.get(0);
            } else {
                result.keyWord = "";
            }
            result.text = asrResponse.getText();
            // Null text becomes "", so the isEmpty test below and the bridge JSON never see null.
            if (result.text == null) result.text = "";

            result.wordType = matchMode;

            if (resultCallback != null) {
                // There are three cases. A hit is forwarded once. A miss is forwarded in number
                // mode with numbers or text mode with text. Any other miss is dropped.
                if (asrResponse.isHit()) {
                    Logger2.info(TAG, "命中： keyWord = " + result.keyWord + " text = " + result.text);
                    // 只回调首次命中，随后按桥接状态销毁客户端或停止会话
                    ResultForwarder forwarder = (ResultForwarder) resultCallback;
                    // While suppressResult is true, later hits are logged but not forwarded.
                    // startSession clears it.
                    if (!suppressResult) {
                        forwarder.onResult(result);
                        SpeechHitBridge bridge = forwarder.getBridge();
                        // The stop is applied to the bridge's current handler, which is the
                        // recognizer initAsr created.
                        AsrClient handler = bridge.asrHandler;
                        if (handler != null) {
                            if (bridge.ready) {
                                ((SpeechRecognizer) handler).destroyClient();
                            } else {
                                ((SpeechRecognizer) handler).stopSession();
                            }
                        }
                    }
                    // This runs after stopSession or destroyClient, whose resetState had cleared
                    // the flag, so the flag ends up true.
                    setSuppressResult(SpeechRecognizer.this, true);
                } else if ((matchMode.equals("number") && result.numberList.size() > 0)
                        || (matchMode.equals("text") && !result.text.isEmpty())) {
                    Logger2.info(TAG, "没有命中： keyWord = " + result.keyWord + " text = " + result.text);
                    ((ResultForwarder) resultCallback).onResult(result);
                }
            }
        }

        @Override
        public void onError(String sessionId, String requestId, int errType, String message) {
            Logger2.info(TAG, "onError errCode = " + errType + " message = " + message);
            // Errors after a stop are only logged. Otherwise the session is stopped, which also
            // drops the callback.
            if (!sessionActive) return;
            if (resultCallback != null) {
                ResultForwarder forwarder = (ResultForwarder) resultCallback;
            }
            stopSession();
        }

    };

    public SmRtAsrClient client = null;
    /**
     * Holds a copy of the request's keywords. On a miss it supplies keyWordList, and it is
     * compared on restart.
     */
    public List<String> hitKeywords = new ArrayList<>();
    public ResultListener resultCallback = null;
    public boolean sessionActive = false;
    public boolean suppressResult = false;
    /**
     * 16000 * 2 * 400 / 1000 = 12800 bytes.
     */
    public byte[] audioBuffer = new byte[16000 * 2 * 400 / 1000];
    public int frameCount = 0;

    /**
     * 开启一次指定关键字命中检测session
     *
     * @param request 开启请求
     * @return 是否可以启动
     */
    public boolean startSession(StartRequest request) {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        // Matching enabled with no keywords is rejected. With matching off, an empty list is
        // accepted.
        if (request.keywords.size() <= 0 && request.enableMatch) {

            return false;
        }
        if (client == null) {
            try {
                SmRtAsrClient.AsrOption option = new SmRtAsrClient.AsrOption();
                option.setOrganization(organization);
                option.setAccessKey(accessKey);
                option.setAppId(appId);
                option.setWsUrl(wsUrl);
                option.setHttpUrl(httpUrl);
                // If create throws IllegalArgumentException, client stays null and the check below
                // returns false.
                client = SmRtAsrClient.create(context, option);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (client == null) {
            return false;
        }
        // An identical keyword list in the same order keeps the running session and returns false.
        // The new request's callback is ignored in that case.
        if (sessionActive) {
            List<String> nowKeys = hitKeywords;
            List<String> willKeys = request.keywords;
            boolean same = nowKeys.size() == willKeys.size();
            if (same) {
                same = nowKeys.equals(willKeys);
            }
            // 确保不用刷新
            if (same) {
                return false;
            }
        }
        // A different list stops the old session first; resetState clears its keywords and
        // callback.
        if (sessionActive) {
            stopSession();
        }
        hitKeywords.clear();
        hitKeywords.addAll(request.keywords);

        resultCallback = request.resultCallback;

        Logger2.info(TAG, "startSession ：" + request.keywords);

        SessionConfig config = new SessionConfig();
        config.setLanguage(request.language);
        config.setEnableMatch(request.enableMatch);
        config.setMatchMode(request.matchMode);
        config.setKeywords(request.keywords);
        config.setReturnText(request.returnText);
        // Numbers are requested only in "number" mode. A null matchMode throws
        // NullPointerException here.
        if (request.matchMode.compareTo("number") == 0)
            config.setReturnNumbers(true);
        else
            config.setReturnNumbers(false);

        config.setExtra(request.extra);
        config.setListener(sessionListener);

        client.startSession(config);
        matchMode = request.matchMode;
        sessionActive = true;
        // Clearing suppressResult lets the first hit of the new session be forwarded again.
        suppressResult = false;
        frameCount = 0;

        return true;
    }

    /**
     * Returns the value it assigned.
     */
    public static boolean setSuppressResult(SpeechRecognizer recognizer, boolean suppress) {
        recognizer.suppressResult = suppress;
        return suppress;
    }

    /**
     * 销毁语音识别客户端
     */
    public void destroyClient() {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        // With no client this returns without resetting session state.
        if (client == null) return;

        client.destroy();
        // Nulling the client makes the next startSession build a fresh client from the current
        // config fields.
        client = null;
        Logger2.info(TAG, "client.destroy()");
        resetState();
    }

    /**
     * 停止识别
     */
    public void stopSession() {
        if (!FileUtils2.isMainThread()) {
            Logger2.error(TAG, "请在UI线程调用");
        }
        // When no session is active this does nothing, and the client is kept for reuse.
        if (!sessionActive) return;

        if (client != null) {
            client.stopSession();
            Logger2.info(TAG, "stopSession");
        }

        resetState();
    }

    /**
     * Leaves client and matchMode untouched; only per-session state is cleared.
     */
    public final void resetState() {
        resultCallback = null;
        sessionActive = false;
        suppressResult = false;
        frameCount = 0;
        hitKeywords.clear();
    }
}

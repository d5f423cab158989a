/*
 * Connects a SpeechRecognizer to a game app instance. initAsr builds a new SpeechRecognizer from
 * the SudConfig settings catalog and stores it in asrHandler. ResultForwarder turns each
 * RecognitionResult into a JSON string and sends it to the ISudFSTAPP through notifyStateChange
 * under "app_common_self_text_hit". The app is held weakly, so forwarding stops silently once it
 * is gone. After a hit the recognizer calls getBridge to read asrHandler and ready.
 */
package app.sud.asr.bridge;

import android.content.Context;

import app.config.SudConfig;
import app.speech.SpeechConfigHolder;
import app.logging.Logger2;
import app.sud.asr.recognizer.SpeechRecognizer;
import app.sud.asr.recognizer.api.AsrClient;
import app.sud.asr.recognizer.api.RecognitionResult;
import app.sud.asr.recognizer.api.ResultListener;
import app.util.FileUtils2;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONObject;

import tech.sud.mgp.core.ISudFSTAPP;

public class SpeechHitBridge implements AsrHook {

    public final Context context;
    /**
     * Re-read on every result, and the message is dropped when the referent is null.
     */
    public final WeakReference<ISudFSTAPP> fstappRef;

    /**
     * Assigned only by initAsr. After a hit, SpeechRecognizer reads it through getBridge to choose
     * which recognizer to stop.
     */
    public AsrClient asrHandler;
    /**
     * Read after a hit: true makes the recognizer destroy its client, false only stops its
     * session.
     */
    public boolean ready;

    public SpeechHitBridge(Context context, ISudFSTAPP fstapp){
        String tag = "LorraDor " + SpeechHitBridge.class.getSimpleName();
        this.context = context;
        fstappRef = new WeakReference<>(fstapp);
    }

    /**
     * Pass this as the StartRequest callback. SpeechRecognizer casts its callback to
     * ResultForwarder, so a listener of any other type would fail with ClassCastException.
     */
    public final ResultListener resultListener = new ResultForwarder();

    /**
     * 把识别结果转发给游戏
     */
    public class ResultForwarder implements ResultListener {
        @Override
        public final void onResult(RecognitionResult result) {

            // Any exception while building or sending is swallowed, so a failure loses only that
            // one result.
            try {
                // 将结果打包
                JSONObject message_body = new JSONObject();

                // A text-mode miss sends, for example,
                // {"isHit":false,"keyWord":"","text":"hello","wordType":"text"}.
                message_body.put("isHit", result.hit);
                message_body.put("keyWord", result.keyWord);
                message_body.put("text", result.text);
                message_body.put("wordType", result.wordType);
                // Empty lists are left out entirely, so the receiver sees the key missing rather
                // than an empty array.
                if (result.keyWordList.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (String keyword : result.keyWordList) {
                        jsonArray.put(keyword);
                    }
                    message_body.put("keyWordList", jsonArray);
                }
                if (result.numberList.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (Integer number : result.numberList) {
                        jsonArray.put(number);
                    }
                    message_body.put("numberList", jsonArray);
                }

                // 发送识别结果
                String msg = message_body.toString();
                final ISudFSTAPP fstapp = fstappRef.get();
                if (fstapp != null) {
                    // 识别结果
                    fstapp.notifyStateChange("app_common_self_text_hit", msg, null);
                }
            } catch (Exception ignored) {

            }
        }

        /**
         * 所属的桥接对象
         */
        public SpeechHitBridge getBridge() {
            return SpeechHitBridge.this;
        }
    }

    /**
     * 初始化语音识别器
     */
    public final void initAsr(){
        // With no catalog the method returns early, leaving asrHandler unset.
        SpeechConfigHolder.RecognitionConfig conf = SudConfig.getSettingsCatalog();
        if(conf == null) return;

        asrHandler = new SpeechRecognizer();

        // trim throws NullPointerException on a null field. isConfigValid rejects null and empty
        // values, but a whitespace-only value passes it and becomes empty here.
        String org = conf.organization.trim();
        String accessKey = conf.accessKey.trim();
        String userId = SudConfig.userId;
        String wsUrl = conf.wsUrl.trim();
        String httpUrl = conf.httpUrl.trim();

        SpeechRecognizer recognizer = (SpeechRecognizer) asrHandler;

        // Only logs; the configuration still goes ahead off the main thread.
        if (!FileUtils2.isMainThread()) {
            Logger2.error(SpeechRecognizer.TAG, "请在UI线程调用");
        }
        recognizer.organization = org;                       //配置你的组织id
        recognizer.accessKey = accessKey;                    //配置你的accessKey
        // The appId is the MD5 of "LorraDor_" + userId, so a given user always gets the same appId.
        recognizer.appId = FileUtils2.md5("LorraDor_" + userId); //配置你的appId
        recognizer.wsUrl = wsUrl;
        recognizer.httpUrl = httpUrl;
        // The application context is stored, so the recognizer keeps no reference to a
        // shorter-lived context it was given.
        recognizer.context = context.getApplicationContext();
    }

    /**
     * 查找该数组中是否有一个相同的string
     * @param jsonArray json数组
     * @param targetStr 目标字符串
     * @return 字符串是否存在
     */
    public final boolean containsString(JSONArray jsonArray, String targetStr) {
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                String currentStr = jsonArray.getString(i);
                // Null and empty entries never match, so containsString(arr, "") is always false.
                if (currentStr != null && !currentStr.isEmpty() && currentStr.equals(targetStr)) {
                    return true;
                }
            }
        }catch (Exception e){
            // On an exception the stack trace is printed and the method falls through to false.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 判断配置是否可用
     * @return 是否有效
     */
    public final boolean isConfigValid(){
        // Checks the same four fields initAsr trims. userId is not checked.
        SpeechConfigHolder.RecognitionConfig catalog = SudConfig.getSettingsCatalog();
        if(catalog == null){
            return false;
        }
        if(catalog.organization == null || catalog.organization.isEmpty()){
            return false;
        }
        if(catalog.accessKey == null || catalog.accessKey.isEmpty()){
            return false;
        }
        if(catalog.wsUrl == null || catalog.wsUrl.isEmpty()){
            return false;
        }
        if(catalog.httpUrl == null || catalog.httpUrl.isEmpty()){
            return false;
        }
        return true;
    }
}

package app.sud.asr.bridge;

/**
 * SUD 语音识别桥接的标记接口
 * @see SpeechHitBridge
 */
public interface AsrHook {
}

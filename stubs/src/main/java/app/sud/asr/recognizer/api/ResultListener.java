// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals (speech recognition API): hears recognition results.
package app.sud.asr.recognizer.api;

public interface ResultListener {
    void onResult(RecognitionResult result);
}

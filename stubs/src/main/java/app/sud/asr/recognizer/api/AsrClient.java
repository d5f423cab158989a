// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals (speech recognition API): a speech recognizer.
package app.sud.asr.recognizer.api;

public interface AsrClient {
}

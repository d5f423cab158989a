// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals (speech recognition API): one recognition result: whether a
// keyword was hit, which, the text heard and the numbers found.
package app.sud.asr.recognizer.api;

import java.util.ArrayList;
import java.util.List;

public class RecognitionResult {
    public boolean hit;
    public String keyWord = "";
    public String text = "";
    public String wordType = "";
    public final List<String> keyWordList = new ArrayList<>();
    public final List<Integer> numberList = new ArrayList<>();
}

// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals (speech recognition API): what a recognition session listens for.
package app.sud.asr.recognizer.api;

import java.util.ArrayList;
import java.util.List;

public class StartRequest {
    public List<String> keywords = new ArrayList<>();
    public boolean enableMatch;
    public String matchMode = "";
    public String language;
    public boolean returnText;
    public Object extra;
    public ResultListener resultCallback;
}

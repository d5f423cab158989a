// Stand-in for Shumei's speech recognition response (com.ishumei.smrtasr): recognised text, whether a
// keyword was hit, the matches and the numbers found.
package com.ishumei.smrtasr;

import org.json.JSONArray;

public class SmAsrResponse {
    private final String text;
    private final boolean hit;
    private final JSONArray matchResults;
    private final JSONArray numbers;

    public SmAsrResponse(String text, boolean hit, JSONArray matchResults, JSONArray numbers) {
        this.text = text;
        this.hit = hit;
        this.matchResults = matchResults;
        this.numbers = numbers;
    }

    public String getText() { return text; }

    public boolean isHit() { return hit; }

    public JSONArray getMatchResults() { return matchResults; }

    public JSONArray getNumbers() { return numbers; }
}

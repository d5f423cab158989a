/*
 * Holds a list of word strings; getWords returns it as is.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

import java.util.List;

public class LoveWordsEntity {
    private List<String> words;

    public List<String> getWords() {
        return words;
    }
}

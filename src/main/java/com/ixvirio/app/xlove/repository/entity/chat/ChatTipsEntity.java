/*
 * Holds a list of words, each an int wid with its text; the list is null until filled and wid
 * reads 0 when unset.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

import java.util.List;

public class ChatTipsEntity {
    private List<ChatTipsEntity.WordsBean> words;

    public List<ChatTipsEntity.WordsBean> getWords() {
        return words;
    }

    public static class WordsBean {
        private int wid;
        private String word;

        public int getWid() {
            return wid;
        }

        public String getWord() {
            return word;
        }
    }
}

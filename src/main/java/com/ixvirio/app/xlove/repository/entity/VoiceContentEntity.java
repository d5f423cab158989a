/*
 * Holds a list of title and content string pairs; the list and each string read null until filled
 * from outside.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class VoiceContentEntity {
    private List<VoiceContentEntity.ListBean> list;

    public List<VoiceContentEntity.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}

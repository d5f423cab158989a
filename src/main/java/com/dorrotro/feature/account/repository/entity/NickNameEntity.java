/*
 * Holds an avatar string, a list of nicknames and a nested Label_info with a shown label id and a
 * string-to-string label map; the outer toString includes the inner one's.
 */
package com.dorrotro.feature.account.repository.entity;

import java.util.List;
import java.util.Map;

/**
 * 功能:昵称信息
 */
public class NickNameEntity {

    private String avatar;
    private List<String> nicknames;
    private Label_info label_info;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * Returns the nicknames field under a singular method name; setNickname writes that same
     * field.
     */
    public List<String> getNickname() {
        return nicknames;
    }

    public void setNickname(List<String> nicknames) {
        this.nicknames = nicknames;
    }

    public Label_info getLabel_info() {
        return label_info;
    }

    public void setLabel_info(Label_info label_info) {
        this.label_info = label_info;
    }

    /**
     * A non-static inner class, so each instance belongs to an outer NickNameEntity, and code
     * outside the class must create it as outer.new Label_info().
     */
    public class Label_info{

        private String show_label_id;
        private Map<String, String> label_map;

        public String getShow_label_id() {
            return show_label_id;
        }

        public void setShow_label_id(String show_label_id) {
            this.show_label_id = show_label_id;
        }

        public Map<String, String> getLabel_map() {
            return label_map;
        }

        public void setLabel_map(Map<String, String> label_map) {
            this.label_map = label_map;
        }

        @Override
        public String toString() {
            return "Label_info{" +
                    "show_label_id='" + show_label_id + '\'' +
                    ", label_map=" + label_map +
                    '}';
        }
    }

    @Override
    public String toString() {
        // String concatenation prints a null label_info as null instead of throwing.
        return "NickNameEntity{" +
                "avatar='" + avatar + '\'' +
                ", nicknames=" + nicknames +
                ", label_info=" + label_info +
                '}';
    }
}

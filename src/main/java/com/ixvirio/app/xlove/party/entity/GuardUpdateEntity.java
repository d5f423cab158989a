/*
 * Carries the entries of the list key, each with an ava string and an int value; nothing here
 * sorts or totals them, so entries keep the order of the JSON array.
 */
package com.ixvirio.app.xlove.party.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuardUpdateEntity {

    @SerializedName("list")
    private List<RankListBean> list;

    public List<RankListBean> getList() {
        return list;
    }

    public void setList(List<RankListBean> list) {
        this.list = list;
    }

    public static class RankListBean {

        @SerializedName("ava")
        private String ava;
        @SerializedName("value")
        private int value;

        public String getAva() {
            return ava;
        }

        public void setAva(String ava) {
            this.ava = ava;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}

package com.ixvirio.app.data.entity.university;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class UniversityDynamicEntity {

    @SerializedName("list")
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
    }
}

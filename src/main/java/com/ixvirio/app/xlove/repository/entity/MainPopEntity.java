package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class MainPopEntity {
    private List<MainPopEntity.PopInfo> list;

    public List<MainPopEntity.PopInfo> getList() {
        return list;
    }

    public static class PopInfo {
        private String icon;
        private String jumpUrl;

        public String getIcon() {
            return icon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}

/*
 * Holds a list of rows, each with a module, a title and an is_default flag. Nothing here enforces
 * that only one row is default; several or none may be flagged.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

public class FateTabEntity {
    private List<FateTabEntity.ListBean> list;

    public List<FateTabEntity.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private boolean is_default;
        private String module;
        private String title;

        public boolean isIs_default() {
            return is_default;
        }

        public String getModule() {
            return module;
        }

        public String getTitle() {
            return title;
        }
    }
}

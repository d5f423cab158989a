/*
 * Gson target for the bind-list response; each entry pairs a platform code with a nickname.
 */
package com.ixvirio.app.presentation.setting.repository.entity;

public class ThirdBindInfoEntity {

    public BindInfo[] bind_list;

    public static class BindInfo {
        public int third_type;
        public String third_nickname;
    }
}

// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework): the stored authorization of a platform
// (user id, token, name, icon, gender and other fields by key).
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<>();

    public String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get("userID");
    }

    public String getToken() {
        return get("token");
    }

    public String getUserIcon() {
        return get("icon");
    }

    public String getUserName() {
        return get("nickname");
    }

    public String getUserGender() {
        return get("gender");
    }

    void removeAccount() {
        values.clear();
    }
}

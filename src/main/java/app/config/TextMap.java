package app.config;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Text lookup that falls back to the "default" entry, then to an empty string.
 */
public class TextMap implements Serializable {

    public Map<String, String> entries = new HashMap<>();

    public String lookup(String key) {
        // A null key first tries "default"; if that is absent, a value stored under the null key
        // itself is still checked.
        if (key == null) {
            String defVal = entries.get("default");
            if (defVal != null) return defVal;
        }
        String val = entries.get(key);
        if (val != null) return val;
        val = entries.get("default");
        return val != null ? val : "";
    }
}

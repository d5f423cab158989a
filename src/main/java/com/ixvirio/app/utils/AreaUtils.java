/*
 * Loads the state and city list bundled as the area.json asset, parsing it into _Area objects with
 * the app's shared Gson. On an IOException the stack trace is printed and the empty list created
 * at the start is returned. The stream is closed in the finally block.
 */
package com.ixvirio.app.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.tools.AppTools;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class AreaUtils {
    public static List<_Area> loadData(Context context) {

        List<_Area> area = new ArrayList<>();

        InputStream is = null;
        try {
            is = context.getAssets().open("area.json");
            // The buffer is sized by available() and filled by one read, then decoded as UTF-8.
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer);
            String result = new String(buffer, "utf8");

            area = AppTools.getGson().fromJson(
                    result, new TypeToken<List<_Area>>() {
                    }.getType());


        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return area;
    }

    /**
     * The Gson target for one entry: a state name with its list of cities.
     */
    public class _Area {
        public String state;
        public List<_City> cities;

        @Override
        public String toString() {
            return "Area{" +
                    "state='" + state + '\'' +
                    ", cities=" + cities +
                    '}';
        }
    }

    public class _City {
        public String city;

    }


}

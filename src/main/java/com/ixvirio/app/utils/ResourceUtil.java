/*
 * Looks up resource IDs by name at runtime. Each public getter passes a fixed resource type to one
 * shared helper, which queries the application's resources within the application's own package.
 */
package com.ixvirio.app.utils;

import com.ixvirio.app.Ixvirio;

/**
 * 根据传入的名字来获取对应的资源id
 */
public class ResourceUtil {

    private static String RESOURCE_TYPE_COLOR = "color";
    private static String RESOURCE_TYPE_DRAWABLE = "drawable";
    private static String RESOURCE_TYPE_LAYOUT = "layout";
    private static String RESOURCE_TYPE_STRING = "string";
    private static String RESOURCE_TYPE_RAW = "raw";

    /**
     * Resources.getIdentifier returns 0 when no resource of that type and name exists, so callers
     * should check for 0 before using the result.
     */
    private static int getResourceId(String resourceType, String resourceName) {

        return Ixvirio.getInstance().getResources().getIdentifier(
                resourceName,resourceType,Ixvirio.getInstance().getPackageName());

    }

    public static int getDrawableId(String resourceName){
        return getResourceId(RESOURCE_TYPE_DRAWABLE,resourceName);
    }

    public static int getLayoutId(String resourceName){
        return getResourceId(RESOURCE_TYPE_LAYOUT,resourceName);
    }

    public static int getStringId(String resourceName){
        return getResourceId(RESOURCE_TYPE_STRING,resourceName);
    }

    public static int getColorId(String resourceName){
        return getResourceId(RESOURCE_TYPE_COLOR,resourceName);
    }

    public static int getRawId(String resourceName) {
        return getResourceId(RESOURCE_TYPE_RAW,resourceName);
    }
}

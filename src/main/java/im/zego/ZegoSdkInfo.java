package im.zego;

/**
 * This class contains the SDK information.
 */
public final class ZegoSdkInfo {
    /**
     * SDK Version.
     */
    public static final String VERSION = "2.21.0.22755";
    public static final String LIBRARY_NAME = "ZegoExpressVideo";
}

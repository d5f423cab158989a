package im.zego.zegoexpress.constants;

/*
 * Stand-in for ZEGO Express (real-time audio/video SDK: a device and a media server, not rebuilt here).
 */
public enum ZegoCopyrightedMusicBillingMode {
    COUNT(0), USER(1), ROOM(2);

    private final int value;

    ZegoCopyrightedMusicBillingMode(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    public static ZegoCopyrightedMusicBillingMode getZegoCopyrightedMusicBillingMode(int value) {
        for (ZegoCopyrightedMusicBillingMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return COUNT;
    }
}

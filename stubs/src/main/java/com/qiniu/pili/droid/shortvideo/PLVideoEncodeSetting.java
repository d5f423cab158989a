// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo), not served by a reachable registry:
// encoder settings.
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEncodeSetting {

    public enum ProfileMode {
        BASELINE, MAIN, HIGH
    }

    public enum BitrateMode {
        QUALITY_PRIORITY, BITRATE_PRIORITY
    }
}

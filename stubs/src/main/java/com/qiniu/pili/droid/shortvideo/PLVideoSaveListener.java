// Stand-in for the Qiniu short-video SDK (com.qiniu.pili.droid.shortvideo), not served by a reachable registry:
// told how a transcode goes.
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {
    void onSaveVideoSuccess(String destFile);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}

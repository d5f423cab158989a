// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp): what the platform tells about one game
// and where its engine core and package lie once loaded.
package tech.sud.mgp.core;

public class GameInfo {
    public long mgId;
    public int engine;
    public String version = "";
    public long clientVersion;
    public String eUrl;
    public String bigLoadingPic;
    public String loadingPic;
    public boolean isInstalled;
    public String etCorePath;
    public String etGamePath;

    @Override
    public String toString() {
        return "GameInfo{mgId=" + mgId + ", engine=" + engine + ", version=" + version + ", eUrl=" + eUrl + "}";
    }
}

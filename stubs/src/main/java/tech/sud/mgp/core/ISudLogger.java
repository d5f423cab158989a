// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp): the SDK's replaceable log sink.
package tech.sud.mgp.core;

public interface ISudLogger {
    void log(int level, String tag, String msg);

    void log(int level, String tag, String msg, Throwable e);

    void setLogLevel(int level);
}

package app.game.sdk.engine.core.runtime.request;

/**
 * Counts the requests of one game-core download (DownloadState keeps one per download).
 */
public class RequestCounter {
    public long count;
}

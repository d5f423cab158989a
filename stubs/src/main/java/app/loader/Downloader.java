// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): fetches an image's bytes.
package app.loader;

public interface Downloader {
}

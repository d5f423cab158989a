// Stand-in for the image loader bundled in the Sud mini-game SDK (sudpicasso, app.loader): the loader's checks.
package app.loader;

public class Utils2 {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}

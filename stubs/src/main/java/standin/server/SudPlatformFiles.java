// Part of the app's HTTP server stand-in (see HttpStandin): the mini-game platform's downloads, served as files (the
// platform address, setting fsm_mgp_base_url, points at FILES): the Egret engine core (sud-etcore.zip: egret-dex.jar
// and, for each CPU ABI, libegret.so; placeholders, as no engine runs here), the package of a game (sud-mg.zip: one
// placeholder package for every game) and its loading picture (sud-mg-loading.png, a plain purple image).
package standin.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class SudPlatformFiles {
    SudPlatformFiles(HttpStandin http) {
        try {
            put(http.store, "sud-etcore.zip", "application/zip", zip("dynamic_load/", "dynamic_load/egret-dex.jar",
                    "dynamic_load/arm64-v8a/", "dynamic_load/arm64-v8a/libegret.so", "dynamic_load/armeabi-v7a/",
                    "dynamic_load/armeabi-v7a/libegret.so", "dynamic_load/x86/", "dynamic_load/x86/libegret.so",
                    "dynamic_load/x86_64/", "dynamic_load/x86_64/libegret.so"));
            put(http.store, "sud-mg.zip", "application/zip", zip("game.js"));
            put(http.store, "sud-mg-loading.png", "image/png", png(36, 64, new Color(0x4A, 0x2C, 0x8C)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A plain picture of one colour, as PNG. */
    static byte[] png(int width, int height, Color color) {
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                picture.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    static void put(Store store, String key, String type, byte[] file) {
        synchronized (store) {
            store.files.put(key, file);
            store.fileTypes.put(key, type);
        }
    }

    /** A zip of the given folders (ending in "/") and files, each file holding its own name. */
    private static byte[] zip(String... names) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : names) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.endsWith("/") ? new byte[0] : name.getBytes());
            }
        }
        return bytes.toByteArray();
    }
}

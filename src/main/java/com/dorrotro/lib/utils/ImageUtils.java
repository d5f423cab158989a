/*
 * Inspects image files without decoding them: reads the EXIF orientation tag to get a clockwise
 * rotation, and reads the first 12 bytes to recognise the format by its signature. Failures are
 * reported as -1 or "" instead of exceptions.
 */
package com.dorrotro.lib.utils;

import android.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    /** 按 EXIF 信息得到图片需要旋转的角度，读取失败为 -1 */
    public static int getRotateDegree(String filePath) {
        try {
            // A missing orientation tag defaults to ORIENTATION_NORMAL and so returns 0.
            int orientation = new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Mirrored and transposed orientations fall to default and report 0 degrees.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return -1;
        }
    }

    /** 按文件头判断图片类型：JPEG、PNG、GIF、WEBP、TIFF、BMP、ICO，未知或读取失败为空串 */
    public static String getImageType(String filePath) {
        byte[] head = new byte[12];
        try (InputStream in = new FileInputStream(filePath)) {
            // Files shorter than 12 bytes, or a first read that returns fewer, yield "".
            if (in.read(head) < head.length) {
                return "";
            }
        } catch (IOException e) {
            return "";
        }
        // JPEG is tested first: a "JF" or "Ex" marker at bytes 6 and 7, or bytes 0xFF 0xD8 at the
        // start.
        if ((head[6] == 'J' && head[7] == 'F') || (head[6] == 'E' && head[7] == 'x')
                || ((head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8)) {
            return "JPEG";
        }
        // The first byte is masked with 0xFF because a Java byte is signed and would never equal
        // 0x89 otherwise.
        if ((head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "PNG";
        }
        if (head[0] == 'G' && head[1] == 'I' && head[2] == 'F') {
            return "GIF";
        }
        // WEBP files are RIFF containers, so "RI" at the start and "WEBP" at bytes 8 to 11 are
        // both required.
        if (head[0] == 'R' && head[1] == 'I' && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "WEBP";
        }
        // TIFF starts with the byte-order mark "II" or "MM".
        if ((head[0] == 'I' && head[1] == 'I') || (head[0] == 'M' && head[1] == 'M')) {
            return "TIFF";
        }
        if (head[0] == 'B' && head[1] == 'M') {
            return "BMP";
        }
        // Bytes 00 00 01 00 form the ICO header checked here.
        if (head[0] == 0 && head[1] == 0 && head[2] == 1 && head[3] == 0) {
            return "ICO";
        }
        return "";
    }
}

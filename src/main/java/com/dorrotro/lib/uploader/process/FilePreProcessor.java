/*
 * Turns a file into the one that is actually uploaded, for example after compressing it.
 */
package com.dorrotro.lib.uploader.process;

import java.io.File;

/**
 * 上传前处理文件（如压缩、旋转），返回实际上传的文件
 */
public interface FilePreProcessor {
    File process(File file);
}

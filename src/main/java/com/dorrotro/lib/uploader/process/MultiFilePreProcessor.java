/*
 * Batch preprocessing hook: one pass over the list of paths, then one call per file with its
 * position.
 */
package com.dorrotro.lib.uploader.process;

import java.io.File;
import java.util.List;

/**
 * 多文件上传前的处理：先处理整个列表，再逐个处理文件（index 从 1 起），返回 null 时用原文件
 */
public interface MultiFilePreProcessor {
    List<String> process(List<String> files);

    File process(File file, int index);
}

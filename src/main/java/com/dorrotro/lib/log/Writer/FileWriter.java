/*
 * Appends log lines to daily text files from one background thread. write only puts the message
 * into an unbounded queue. The WriteThread started in the constructor takes entries one by one,
 * optionally passes each through an Interceptor, and appends it plus a newline to the current
 * file. Files are named log_<yyyy-MM-dd>_part<n>.txt, and a new part opens when the current
 * non-empty file would pass the size limit or the local day has ended. Files older than the
 * retention window are deleted at startup and at each rollover.
 */
package com.dorrotro.lib.log.Writer;

import android.text.format.DateFormat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日志文件记录
 *
 * @workModule: 日志文件写入，以file文件格式
 */
public class FileWriter extends TextWriter {

    /**
     * 1024 * 1024 * 10 = 10,485,760 bytes allowed per part file before rolling to the next index.
     */
    public static final int DEFAULT_LOGFILE_MAX_SIZE = 1024 * 1024 * 10;
    /**
     * Retention used by clearBeforeDaysLog; with 1, files dated before yesterday are deleted, and
     * with 0 only files dated before today are.
     */
    public static final int DEFAULT_CLEAR_BEFORE_DAYS = 1;

    private WriteThread thread;
    private final File dirFile;
    private long logFileMaxSize;
    private long clearBeforeDays;
    /**
     * Unbounded hand-off between callers of write and the writer thread, so producers never wait
     * for disk I/O.
     */
    private BlockingQueue<String> queue = new LinkedBlockingQueue<String>();

    public FileWriter(String dir, Interceptor interceptor) {
        this(dir, DEFAULT_LOGFILE_MAX_SIZE, DEFAULT_CLEAR_BEFORE_DAYS, interceptor);
    }

    public FileWriter(String dir, long logFileMaxSize, int clearBeforeDays, Interceptor interceptor) {
        this.logFileMaxSize = logFileMaxSize;
        this.clearBeforeDays = clearBeforeDays;
        // Checked after the fields are set but before the thread exists, so a negative value
        // throws without starting a writer thread.
        if (clearBeforeDays < 0) {
            throw new RuntimeException("clearBeforeDays 不能小于 0");
        }
        thread = new WriteThread(interceptor);
        dirFile = new File(dir);
        // Started only after dirFile is assigned, because run reads it at once.
        thread.start();
    }

    /**
     * 拦截器接口
     */
    public interface Interceptor {
        /**
         * Runs on the writer thread for each dequeued entry and returns the text to write; a null
         * return makes getBytes throw, the general catch prints it, and that entry is dropped.
         */
        String write(String log);
    }

    /**
     * Single consumer that owns the output stream and all rotation state; the fields below are
     * read and changed only on this thread.
     */
    private class WriteThread extends Thread {
        private boolean running = true;
        /**
         * Part index of the file being written; reset to 0 when a new day starts.
         */
        private int lastFileIndex = 0;
        /**
         * Last local millisecond of the day the current file belongs to; once the clock passes it,
         * the next non-empty write rolls over.
         */
        private long lastDayEnd;
        /**
         * Milliseconds in a day: 86,400,000.
         */
        private long oneDayTimes = 1000L * 60 * 60 * 24;
        private Interceptor interceptor;

        WriteThread(Interceptor interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public void run() {
            super.run();
            // Newline bytes written after every entry and counted in its size.
            byte[] lineSepBytes = "\n".getBytes();
            FileOutputStream fileOutputStream = null;
            try {
                // 每日清空
                clearBeforeDaysLog();
                // Resumes today's highest-numbered part rather than part0, so a restart keeps
                // appending to the same file.
                File mlogFile = getLastLogFile();
                // length returns 0 for a file that does not exist yet, which lets the first entry
                // open it without a rollover.
                long mlogFileLen = mlogFile.length();
                // 写入循环
                while (running) {
                    // Each iteration blocks in take until one entry arrives, then writes exactly
                    // that entry.
                    try {
                        // 不存在父目录创建
                        if (!dirFile.exists() || !dirFile.isDirectory()) {
                            // The result of mkdirs is ignored; if creation fails, opening the
                            // stream raises IOException, handled below.
                            dirFile.mkdirs();
                        }
                        // 获取要被写入的log
                        String log = queue.take();
                        // 如果有拦截器 经过Interceptor处理log
                        if (interceptor != null) {
                            log = interceptor.write(log);
                        }

                        byte[] logBytes = log.getBytes();
                        // Size counts the entry plus its newline, so a 40-byte message adds 41.
                        // Rollover needs a non-empty file and either total length past
                        // logFileMaxSize or the clock past lastDayEnd; an empty file takes the
                        // entry even if it alone exceeds the limit.
                        long logBytesLen = logBytes.length + lineSepBytes.length;

                        // 是否需要新建文件 新建 File CACHE
                        if (mlogFileLen != 0
                                && (mlogFileLen + logBytesLen > logFileMaxSize || System.currentTimeMillis() > lastDayEnd)) {
                            // 关闭旧文件
                            if (fileOutputStream != null) {
                                try {
                                    fileOutputStream.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // 清除
                            clearBeforeDaysLog();
                            // 创建新的文件
                            mlogFile = getNextNewLogFile();
                            // The counter restarts at 0 for the new part, while the stream opens
                            // in append mode.
                            mlogFileLen = 0;
                            // Append mode extends an existing file of the same name instead of
                            // truncating it.
                            fileOutputStream = new FileOutputStream(mlogFile, true);
                        } else if (fileOutputStream == null) {
                            // 初始化
                            fileOutputStream = new FileOutputStream(mlogFile, true);
                        } else if (!mlogFile.exists()) {
                            // 文件已被删除，重新打开
                            try {
                                // Reached when the file vanished after opening: the old stream is
                                // closed and a new one created at the same path, with mlogFileLen
                                // kept as it was.
                                fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            fileOutputStream = new FileOutputStream(mlogFile, true);
                        }

                        fileOutputStream.write(logBytes);
                        fileOutputStream.write(lineSepBytes);
                        // Running total kept in memory, not re-read from disk; the size check
                        // depends on it.
                        mlogFileLen += logBytesLen;
                    } catch (IOException e) {
                        e.printStackTrace();
                        // 写入失败，关闭流，下次重新打开
                        if (fileOutputStream != null) {
                            try {
                                fileOutputStream.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                        // Null sends the next entry through the fileOutputStream == null branch,
                        // which reopens the same file; the failed entry is not retried.
                        fileOutputStream = null;
                    } catch (InterruptedException e) {
                        // An interrupt is only printed, and the loop goes on to the next take.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                // Reached if the loop ends or if an exception escapes the setup calls before it.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * 获取最后一个日志
         */
        private File getLastLogFile() {
            long currentDayEnd = getDayEnd();
            File logFile;
            String name = "log_" + DateFormat.format("yyyy-MM-dd", currentDayEnd).toString();
            // Group 1 captures the part number; \d* also matches an empty number, which parseInt
            // rejects and the catch below skips.
            Pattern pattern = Pattern.compile(name + "_part" + "(\\d*)\\.txt");
            String[] list = dirFile.list();
            // Stays 0 when today has no part yet, so the first file is part0.
            int maxIndex = 0;
            // 遍历日志
            if (list != null) {
                for (String fileName : list) {
                    Matcher matcher = pattern.matcher(fileName);
                    if (matcher.matches()) {
                        try {
                            Integer index = Integer.parseInt(matcher.group(1));
                            if (index > maxIndex) {
                                maxIndex = index;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Stores the day boundary and index that getNextNewLogFile continues from.
            lastDayEnd = currentDayEnd;
            lastFileIndex = maxIndex;
            logFile = buildIndexLogFile(lastDayEnd, lastFileIndex);
            return logFile;
        }

        private File buildIndexLogFile(long time, int index) {
            String name = DateFormat.format("yyyy-MM-dd", time).toString();
            return new File(dirFile, "log_" + name + "_part" + index + ".txt");
        }

        /**
         * 获取新 需要写入的的log
         */
        private File getNextNewLogFile() {
            // After the day ends the index restarts at 0 for the new day; within the same day it
            // moves on, e.g. part2 becomes part3.
            if (System.currentTimeMillis() > lastDayEnd) {
                lastFileIndex = 0;
                lastDayEnd = getDayEnd();
            } else {
                lastFileIndex++;
            }
            return buildIndexLogFile(lastDayEnd, lastFileIndex);
        }

        /**
         * 清空之前的日志记录
         */
        private void clearBeforeDaysLog() {
            // 指定保存日志基线
            long currentTime = System.currentTimeMillis();
            // Cut-off is now minus the retention period in milliseconds; with 1 day it lands on
            // yesterday's date.
            long clearDayEnd = currentTime - (clearBeforeDays * oneDayTimes);
            StringBuilder reservedStrBuilder = new StringBuilder();
            // Names compare by date first, so any name from an earlier date sorts below this
            // cut-off date's part0 name, while every part of the cut-off date or later does not.
            reservedStrBuilder.append("log_").append(DateFormat.format("yyyy-MM-dd", clearDayEnd).toString()).append("_part0.txt");
            String resverdFileName = reservedStrBuilder.toString();
            File[] listFiles = dirFile.listFiles();
            // null when the directory is missing or cannot be listed; nothing is deleted then.
            if (listFiles == null) {
                return;
            }
            for (File file : listFiles) {
                // Only names in the writer's own pattern are touched, so other files in the
                // directory stay; delete results are ignored.
                if (file.getName().matches("log_\\d{4}-\\d{2}-\\d{2}_part\\d+\\.txt") && file.getName().compareTo(resverdFileName) < 0) {
                    file.delete();
                }
            }
        }

        /**
         * 当天最后一毫秒
         */
        private long getDayEnd() {
            // Local midnight plus one day minus 1 ms, the last millisecond of today.
            return getDayStart() + oneDayTimes - 1L;
        }

        /**
         * 当天开始时间（按默认时区偏移）
         */
        private long getDayStart() {
            long currentTime = System.currentTimeMillis();
            // Floors now to local midnight in the default zone, daylight saving included.
            // Example: with a +8h offset and now at 02:00 UTC, the result
            // is 16:00 UTC of the previous day.
            long offset = TimeZone.getDefault().getOffset(currentTime);
            return currentTime - (currentTime + offset) % oneDayTimes;
        }

        public void addLog(int logType, String msg) {
            // Runs on the caller's thread; add returns at once because the queue has no capacity
            // limit.
            queue.add(msg);
        }
    }

    @Override
    public void write(int logType, String msg) {
        // Only enqueues, and the file write happens later on the writer thread, so entries still
        // queued when the process ends are not written.
        thread.addLog(logType, msg);
    }
}

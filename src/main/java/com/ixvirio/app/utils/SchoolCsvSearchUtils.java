/*
 * Loads the lines of a bundled CSV asset into one static list and answers substring searches
 * against that list. loadData clears the list before refilling it, so it must run before
 * searchData can return anything. unloadData empties the list for every caller, because the list
 * is shared.
 */
package com.ixvirio.app.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;

public class SchoolCsvSearchUtils {

    private static List<String> allLines = new ArrayList<>();

    //加载数据
    public static void loadData(Context context){
        //先卸载
        unloadData();

        InputStream inputStream = null;
        LineNumberReader bufferedReader = null;

        try {
            //把文件存储到流中
            inputStream = context.getAssets().open("school.csv_1000.csv");
            //把流读出来
            bufferedReader = new LineNumberReader(new InputStreamReader(inputStream));

            String line;
            // Reading stops at the end of the file or at the first empty line, so lines after an
            // empty line are never loaded.
            do {
                line = bufferedReader.readLine();
                if (line != null && !"".equals(line)) {
                    //把读取出的每一行放入list
                    allLines.add(line);
                }
            }
            while (line != null && !"".equals(line));

        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the list keeps whatever lines were added before the error.
            return;

        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //搜索的时候，用到的截取
    public static List<String> searchData(String skey) {
        //把搜出的半行或者整行保存在splitData
        List<String> splitData = new ArrayList<>();

        //如果我们传的关键字为空，直接返回为空的list
        if (skey == null || skey.trim().length() == 0) {
            // A null, empty or whitespace-only key gives an empty list rather than every line.
            return splitData;
        }

        //在所有的学校中循环
        for (String split : allLines) {
            // Null entries are skipped. The match is a case-sensitive substring test on the raw
            // key, without the trim used in the blank check, so a key with spaces around it must
            // match those spaces too.
            if (split == null) {
                continue;
            }
            //是否包含我们传入的字符
            if (split.contains(skey)) {
                splitData.add(split);
            }
        }
        //返回
        return splitData;
    }

    //判断是不是中文字符（包含繁体）
    private static boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    //释放
    public static void unloadData() {
        allLines.clear();
    }

}

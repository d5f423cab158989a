/*
 * Holds how one tab looks: color resource ids for default text, selected text and indicator, two
 * text sizes in sp, and a divide flag.
 */
package com.ixvirio.app.feature.forum.bean;

import androidx.annotation.ColorRes;

import com.ixvirio.app.feature.forum.R;

public class HomeCouplesTabBean {
    @ColorRes
    public int defaluteTextColor = R.color.white;
    @ColorRes
    public int selectorTextColor = R.color.white;
    @ColorRes
    public int indicatorColor = R.color.white;
    public int defaultTextSizeSp = 14;
    public int selectorTextSizeSp = 16;
    public boolean isDivide;

}

/*
 * Divider row in an ItemModel list whose type is set at construction and may be changed later
 * through setType. The constants 4, 5 and 6 are the divider types it defines. It also carries
 * optional text and a clickable flag that starts false.
 */
package com.ixvirio.app.feature.forum.model;

public class DividerItemModel implements ItemModel {
    private int mType;
    private String mText;
    private boolean mClickable = false;

    public static final int ITEM_TYPE_AD_DIVIDER = 4;
    public static final int ITEM_TYPE_ALL_REPLY_DIVIDER = 5;
    public static final int ITEM_TYPE_NO_MORE_REPLY_DIVIDER = 6;

    public boolean isClickable() {
        return mClickable;
    }

    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    @Override
    public int getType() {
        return mType;
    }

    @Override
    public void setType(int type) {
        mType = type;
    }

    public String getmText() {
        return mText;
    }

    public void setmText(String mText) {
        this.mText = mText;
    }

    public DividerItemModel(int mType) {
        this.mType = mType;
    }
}

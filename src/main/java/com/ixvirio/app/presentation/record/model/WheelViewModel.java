/*
 * Holds the title and option labels for one wheel picker; WheelViewBottomSheetDialog puts title
 * above the wheel and uses data as its rows.
 */
package com.ixvirio.app.presentation.record.model;

import java.io.Serializable;

/**
 * 轮滚
 *
 * @className: WheelViewModel
 * @packageName: com.ixvirio.app.presentation.record.model
 * @description: 轮滚
 */
public class WheelViewModel implements Serializable {
    public String title;
    public String[] data;

    public WheelViewModel(String title, String[] data) {
        this.title = title;
        this.data = data;
    }

}

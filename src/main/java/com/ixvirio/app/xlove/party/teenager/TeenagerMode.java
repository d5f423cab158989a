/*
 * Keeps teenager mode state in the app's SPTools preferences. A stored password marks the mode as
 * on, and a saved day string records that the intro prompt was dismissed that day.
 * teenagerModeDialogShow reads both through checkTeenagerModeToday to decide whether to show
 * TeenagerModeDialog, and that dialog's buttons call saveTeenagerModeReadToday.
 */
package com.ixvirio.app.xlove.party.teenager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.tools.SPTools;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 青少年模式
 */
public class TeenagerMode {

    public static final String TEENAGER_MODE_RECORD = "teenager_mode_record";
    public static final String TEENAGER_MODE_PASSWORD = "teenager_mode_password";
    /**
     * These codes are passed through setLogic to the password edit screen to choose its step: set,
     * confirm or verify.
     */
    public static final int TEENAGER_LOGIC_SET_PWD = 1; //设置青少年密码
    public static final int TEENAGER_LOGIC_AFFIRM_PWD = 2; //确认青少年密码
    public static final int TEENAGER_LOGIC_VERIFY_PWD = 3; //校验青少年密码

    /**
     * 当天不再显示弹窗
     */
    public static void saveTeenagerModeReadToday() {
        // The day is formatted in the device's default time zone as year-month-day, so the saved
        // record matches only until local midnight.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String today = sd.format(new Date());
        SPTools.getAppSP().put(TEENAGER_MODE_RECORD, today);
    }

    /**
     * 检查青少年模式是否已提示
     */
    public static boolean checkTeenagerModeToday() {

        //已有青少年模式密码，无需弹窗提示
        if (!getTeenagerModePwd().isEmpty()){
            return true;
        }

        String saveDate = SPTools.getAppSP().getString(TEENAGER_MODE_RECORD);
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        String today = sd.format(new Date());
        // The two strings are compared as plain text. A missing record, or one from any earlier
        // day, falls through to false, which means the prompt is due.
        if (!TextUtils.isEmpty(today) && !TextUtils.isEmpty(saveDate)) {
            if (saveDate.equals(today)) {
                return true;
            }
        }
        return false;
    }

    public static void saveTeenagerModePwd(String pwd) {
        SPTools.getAppSP().put(TEENAGER_MODE_PASSWORD, pwd);
    }

    public static String getTeenagerModePwd() {
        return SPTools.getAppSP().getString(TEENAGER_MODE_PASSWORD);
    }

    public static void clearTeenagerModeInfo() {
        SPTools.getAppSP().remove(TEENAGER_MODE_RECORD);
        SPTools.getAppSP().remove(TEENAGER_MODE_PASSWORD);
    }

    /**
     * Unlike clearTeenagerModeInfo, this keeps today's record, so turning the mode off does not
     * bring the prompt back the same day.
     */
    public static void closeTeenagerMode() {
        SPTools.getAppSP().remove(TEENAGER_MODE_PASSWORD);
    }

    /**
     * Holds the last popup shown, so a second one is not stacked while it is still visible.
     */
    private static BasePopupView popupView;

    /**
     * 青少年模式弹窗控制
     */
    public static void teenagerModeDialogShow(Context context) {
        if (!TeenagerMode.checkTeenagerModeToday()) {
            if (popupView != null && popupView.isShow()) {
                return;
            }
            popupView = new XPopup.Builder(context)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .shadowBgColor(Color.parseColor("#4D000000"))
                    .enableDrag(false)
                    .asCustom(new TeenagerModeDialog(context)).show();
        }
    }

}

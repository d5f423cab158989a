/*
 * Lets the user turn a calendar reminder for check-ins on and off. Each tap on the switch first
 * asks the server, through Sign365Repository, whether the reminder may be changed. It stores the
 * returned title, start, end and day in fields, then adds or deletes the calendar event through
 * CalendarReminderUtils once calendar permission is held. When permission is missing, a dialog
 * either requests it or sends the user to system settings, and onRequestPermissionsResult then
 * finishes the tap using the stored fields. Every change to the switch is mirrored into the user
 * preference "sp_sign_remind".
 */
package com.ixvirio.app.classes.settings.sign365;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

import com.lxj.xpopup.XPopup;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.widget.CustomSwitch;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.utils.DateTimeUtility;
import com.ixvirio.app.utils.extras.PermissionJumpManagement;
import com.ixvirio.app.xlove.party.PartyCommon;

public class Sign365RemindActivity extends LoveTitleBarActivity {

    private CustomSwitch sw_remind;
    private Sign365Repository signRepository;

    /**
     * Filled from the latest server response in the click handler. openRemind, addCalendar and the
     * permission callback read them, so a server response must arrive before any of those runs.
     */
    private String remindTitle;
    private long remindStartTs;
    private long remindEndTs;
    private int remindDay;

    /**
     * The same code is passed to both permission requests in this class.
     */
    private int requestCode = 100;
    /**
     * The order matters because onRequestPermissionsResult reads grantResults[0] and
     * grantResults[1] in this order.
     */
    String[] permissionArray = {Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR};

    @Override
    protected int getContentLayout() {
        return R.layout.activity_sign365_remind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sw_remind = findViewById(R.id.sw_remind);
        signRepository = new Sign365Repository(new Sign365Datasource(new Sign365Api()));

        // The switch starts from the saved state, or false if nothing was ever stored.
        boolean isOpenRemind = SPTools.getUserSP().getBoolean("sp_sign_remind", false);
        LogUtil.d("onClick isOpenRemind:{}", isOpenRemind);
        sw_remind.setChecked(isOpenRemind);
        sw_remind.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                // Taps that PartyCommon counts as too fast are dropped, so a quick double tap does
                // not start a second server request.
                if (PartyCommon.isFastClick()) {
                    return;
                }
                // The calendar is only touched inside this callback, after the remind fields below
                // are refreshed from the response.
                signRepository.getRemindCheckResult(new DefaultSubscriber<RemindCheckEntity>() {
                    @Override
                    public void onNext(RemindCheckEntity remindCheckEntity) {
                        super.onNext(remindCheckEntity);
                        remindTitle = remindCheckEntity.getTitle();
                        remindStartTs = remindCheckEntity.getStartTs();
                        remindEndTs = remindCheckEntity.getEndTs();
                        remindDay = remindCheckEntity.getRemindDay();
                        // When the server does not allow the change, switching off still works: a
                        // checked switch deletes the event (or first asks for permission), while
                        // an unchecked one only shows the server's toast text.
                        if (remindCheckEntity.isIsAllow()) {
                            openRemind();
                        } else {
                            if (sw_remind.isChecked()) {
                                if (isHasPermission()) {
                                    boolean deleteCalendarEvent = CalendarReminderUtils.deleteCalendarEvent(Sign365RemindActivity.this, remindTitle);
                                    // The switch stays on only if deletion failed; for example, if
                                    // deleteCalendarEvent returns false, both the switch and the
                                    // preference stay true.
                                    sw_remind.setChecked(!deleteCalendarEvent);
                                    SPTools.getUserSP().put("sp_sign_remind", !deleteCalendarEvent);
                                } else {
                                    ActivityCompat.requestPermissions(Sign365RemindActivity.this, permissionArray, requestCode);
                                }
                            } else {
                                ToastUtils.showShort(remindCheckEntity.getToast());
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        TextView textView = topBarLayout.setTitle("新手打卡提醒");
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * With permission held, this toggles the event: a checked switch deletes it and an unchecked
     * one adds it. Without permission it picks a dialog. The settings dialog is used if the system
     * wants a rationale shown or the first-time dialog was already shown once. Otherwise the
     * first-time dialog appears, and its button requests both permissions. checkSelfPermission
     * needs API 23, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void openRemind() {
        LogUtil.d("onClick sw_remind.isChecked:{}", sw_remind.isChecked());
        if (isHasPermission()) {
            if (sw_remind.isChecked()) {
                boolean deleteCalendarEvent = CalendarReminderUtils.deleteCalendarEvent(Sign365RemindActivity.this, remindTitle);
                sw_remind.setChecked(!deleteCalendarEvent);
                SPTools.getUserSP().put("sp_sign_remind", !deleteCalendarEvent);
            } else {
                LogUtil.d("nowLongDateTime:{}", DateTimeUtility.getNowLongDateTime() + 4428000000L);
                addCalendar();
                sw_remind.setChecked(true);
                SPTools.getUserSP().put("sp_sign_remind", true);
                ToastUtils.showShort("日历提醒添加成功");
            }
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(Sign365RemindActivity.this, Manifest.permission.READ_CALENDAR)
                    || SPTools.getUserSP().getBoolean("sp_first_show_calendar_dialog", false)) {
                LogUtil.d("onRequestPermissionsResult 权限申请被拒绝状态");
                CalendarPermissionDialog dialog = new CalendarPermissionDialog(Sign365RemindActivity.this, "因为您没有授权日历权限，无法开启打卡智能提醒功能", "去设置");
                dialog.setListener(new CalendarPermissionDialog.OnSureClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void click() {
                        Intent toSettingIntent = PermissionJumpManagement.getToSettingIntent(Sign365RemindActivity.this);
                        startActivity(toSettingIntent);
                    }
                });
                new XPopup.Builder(Sign365RemindActivity.this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(dialog)
                        .show();
            } else {
                LogUtil.d("onClick isHasPermission:{}", isHasPermission());
                CalendarPermissionDialog dialog = new CalendarPermissionDialog(Sign365RemindActivity.this, "小恩爱社交版需要使用您的日历权限，才能开启打卡智能提醒功能", "允许");
                dialog.setListener(new CalendarPermissionDialog.OnSureClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void click() {
                        if (!isHasPermission()) {
                            ActivityCompat.requestPermissions(Sign365RemindActivity.this, permissionArray, requestCode);
                        }
                    }
                });
                new XPopup.Builder(Sign365RemindActivity.this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(dialog)
                        .show();
                // Marks the first-time dialog as shown, so the next tap without permission gets
                // the settings dialog instead.
                SPTools.getUserSP().put("sp_first_show_calendar_dialog", true);
            }
        }
    }

    /**
     * True when at least one of the two calendar permissions is granted.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private boolean isHasPermission() {
        return checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                || checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both results must be granted, matched by position to permissionArray. Only then is the
        // tap completed: the event is deleted if the switch is on, else added and the switch turned on.
        if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            if (sw_remind.isChecked()) {
                boolean deleteCalendarEvent = CalendarReminderUtils.deleteCalendarEvent(Sign365RemindActivity.this, remindTitle);
                sw_remind.setChecked(!deleteCalendarEvent);
                SPTools.getUserSP().put("sp_sign_remind", !deleteCalendarEvent);
            } else {
                addCalendar();
                sw_remind.setChecked(true);
                SPTools.getUserSP().put("sp_sign_remind", true);
                ToastUtils.showShort("日历提醒添加成功");
            }
            LogUtil.d("onRequestPermissionsResult 权限申请成功");
        } else {
            LogUtil.d("onRequestPermissionsResult 权限申请失败");
            // After a denial with no rationale to show, the system will not prompt again, so the
            // user is sent to settings; otherwise only a toast appears.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(Sign365RemindActivity.this, Manifest.permission.READ_CALENDAR)) {
                LogUtil.d("onRequestPermissionsResult 权限申请被拒绝状态");
                CalendarPermissionDialog dialog = new CalendarPermissionDialog(Sign365RemindActivity.this, "因为您没有授权日历权限，无法开启打卡智能提醒功能", "去设置");
                dialog.setListener(new CalendarPermissionDialog.OnSureClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void click() {
                        Intent toSettingIntent = PermissionJumpManagement.getToSettingIntent(Sign365RemindActivity.this);
                        startActivity(toSettingIntent);
                    }
                });
                new XPopup.Builder(Sign365RemindActivity.this)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(dialog)
                        .show();
            } else {
                ToastUtils.showShort("未授权应用的日历权限");
            }
        }
    }

    /**
     * Start and end are multiplied by 1000 before the call, so a stored start of 1700000000 is
     * passed as 1700000000000. The description is empty and the last argument is 0.
     */
    private void addCalendar() {
        CalendarReminderUtils.addCalendarEvent(Sign365RemindActivity.this, remindTitle, "", remindStartTs * 1000, remindEndTs * 1000, remindDay, 0);
    }
}

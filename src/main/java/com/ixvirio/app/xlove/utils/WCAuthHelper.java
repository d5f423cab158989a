/*
 * Works out the user's verification state and shows prompts that send the user to verification or
 * recharge pages. The list-based checks scan the auth list for an entry with a given aid and
 * status, and they return true at the first match. saveAuthData stores that list as Gson JSON
 * under key_wc_auth_data, and getAuthData reads it back, so its result can be passed straight to
 * those checks. isSuccessRealNameAuth works differently: it reads the cached profile JSON that
 * WCProfileDataHelper also reads and writes. Each dialog method builds a new ConfirmDialog and
 * wires both buttons to dismiss it; the confirm button can also route to the real-person
 * verification page or the recharge page.
 */
package com.ixvirio.app.xlove.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.lib.utils.ToastUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Index_GetAuthInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;

public class WCAuthHelper {

    // 认证类型 aid：1真人认证  3实名认证  4信用认证  5情侣认证；状态 status：0审核中  2已通过
    public static boolean isAuditRealPersonAuth() {
        // Returns true unconditionally; it reads no stored data and takes no arguments.
        return true;
    }

    public static boolean isSuccessRealPersonAuth() {
        // Also returns true unconditionally, with no lookup.
        return true;
    }

    /**
     * 是否通过了诚信认证
     *
     * @return
     */
    public static boolean isSuccessSincereAuth() {
        // Returns true unconditionally, like the two checks above.
        return true;
    }


    /**
     * 根据认证列表判断是否审核真人认证 已提交申请
     *
     * @param entity
     * @return
     */
    public static boolean isAuditRealPersonAuthWithEntityByUid(Entity_V1_Index_GetAuthInfo entity) {
        // A null entity, a null list or an empty list gives false without looping. With several
        // aid 1 entries, the first one in status 0 returns true, so [{aid 1, status 2}, {aid 1,
        // status 0}] gives true.
        if (entity != null && entity.list != null && entity.list.size() > 0) {
            for (Entity_V1_Index_GetAuthInfo._AuthInfo list : entity.list) {
                if (list.aid == 1) {
                    if (list.status == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 根据认证列表判断是否通过真人认证
     *
     * @param entity
     * @return
     */
    public static boolean isSuccessRealPersonAuthWithEntityByUid(Entity_V1_Index_GetAuthInfo entity) {
        // Uses the same scan as the review check but matches status 2. A pending aid 1 entry in
        // status 0 therefore gives false here and true in isAuditRealPersonAuthWithEntityByUid.
        if (entity != null && entity.list != null && entity.list.size() > 0) {
            for (Entity_V1_Index_GetAuthInfo._AuthInfo list : entity.list) {
                if (list.aid == 1) {
                    if (list.status == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 根据认证列表判断是否通过实名认证
     *
     * @param entity
     * @return
     */
    public static boolean isSuccessRealNameAuthWithEntityByUid(Entity_V1_Index_GetAuthInfo entity) {
        // Looks only at aid 3 entries, so other passed verifications, such as aid 1 at status 2,
        // still leave this false.
        if (entity != null && entity.list != null && entity.list.size() > 0) {
            for (Entity_V1_Index_GetAuthInfo._AuthInfo list : entity.list) {
                if (list.aid == 3) {
                    if (list.status == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 根据个人信息判断是否通过实名认证
     *
     * @return
     */
    public static boolean isSuccessRealNameAuth() {
        //获取个人信息判断是否实名认证
        String s = SPTools.getUserSP().getString("sp_wc_profile_data");
        // Uses the same preference key as WCProfileDataHelper.getProfileData. Gson returns null
        // for a null or empty string, and the null check below turns that into false. Malformed
        // JSON makes Gson throw, and nothing here catches it.
        Entity_V1_Profile_GetInfo entity = AppTools.getGson().fromJson(s, Entity_V1_Profile_GetInfo.class);
        return entity != null && entity.is_cert;
    }


    /**
     * 根据认证列表判断是否通过信用认证
     *
     * @param entity
     * @return
     */
    public static boolean isSuccessSincereAuthWithEntityByUid(Entity_V1_Index_GetAuthInfo entity) {
        // Matches only aid 4 at status 2; an aid 4 entry still at status 0 gives false.
        if (entity != null && entity.list != null && entity.list.size() > 0) {
            for (Entity_V1_Index_GetAuthInfo._AuthInfo list : entity.list) {
                if (list.aid == 4) {
                    if (list.status == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * 根据认证列表判断是否通过情侣认证
     *
     * @param entity
     * @return
     */
    public static boolean isSuccessLoverAuthWithEntityByUid(Entity_V1_Index_GetAuthInfo entity) {
        // Matches only aid 5 at status 2, using the same empty-list handling as the other checks.
        if (entity != null && entity.list != null && entity.list.size() > 0) {
            for (Entity_V1_Index_GetAuthInfo._AuthInfo list : entity.list) {
                if (list.aid == 5) {
                    if (list.status == 2) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 保存认证数据
     *
     * @param entity
     */
    public static void saveAuthData(Entity_V1_Index_GetAuthInfo entity) {
        // Overwrites any earlier data under this key. Saving null stores the text "null", which
        // getAuthData reads back as null, and every list check treats null as false.
        SPTools.getUserSP().put("key_wc_auth_data", AppTools.getGson().toJson(entity));
    }

    /**
     * 获取认证数据
     */
    public static Entity_V1_Index_GetAuthInfo getAuthData() {
        String s = SPTools.getUserSP().getString("key_wc_auth_data");
        // Gson gives null when nothing has been saved under the key, and every list-based check
        // accepts that null and returns false.
        return AppTools.getGson().fromJson(s, Entity_V1_Index_GetAuthInfo.class);
    }


    /**
     * 去认证 弹窗
     */
    public static void showConfirmDialog(Activity context) {
        // Builds a new dialog on each call; nothing is reused between calls.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setMessage("通过真人认证后才能关注感兴趣的人哦~");
        confirmDialog.hasCancelButton();
        confirmDialog.setCancelText("暂不");
        confirmDialog.setConfirmTextColor(Color.parseColor("#FD4C51"));
        confirmDialog.setConfirmText("立即认证");
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Dismisses before routing, so the dialog is already closed when the verification
                // page starts.
                confirmDialog.dismiss();
                // Starts the route from the activity that was passed in, which the anonymous
                // listener captures.
                Router.Wucai.createMyAuthPageRealPersonStation().start(context);
            }

            @Override
            public void onCancel(Dialog dialog) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * 真人认证 弹窗
     */
    public static void showUploadPhotoAuthDialog(Activity context) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setMessage("通过真人认证后才能上传照片哦~");
        confirmDialog.hasCancelButton();
        confirmDialog.setCancelText("暂不");
        confirmDialog.setConfirmTextColor(Color.parseColor("#FD4C51"));
        confirmDialog.setConfirmText("立即认证");
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                confirmDialog.dismiss();
                // The under-review check runs first. While a review is pending, confirm shows a
                // toast instead of opening the verification page again.
                if (WCAuthHelper.isAuditRealPersonAuth()) {
                    ToastUtils.showShort("真人认证审核中!");
                } else {
                    Router.Wucai.createMyAuthPageRealPersonStation().start(context);
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    /**
     * 实名认证前需真人认证 弹窗
     */
    public static void showRealNameAuthDialog(Activity context) {
        // Same prompt layout as showConfirmDialog. Confirm routes to the real-person verification
        // page, not to a real-name page.
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setMessage("通过真人认证后才能实名认证哦~");
        confirmDialog.hasCancelButton();
        confirmDialog.setCancelText("暂不");
        confirmDialog.setConfirmTextColor(Color.parseColor("#FD4C51"));
        confirmDialog.setConfirmText("立即认证");
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                confirmDialog.dismiss();
                Router.Wucai.createMyAuthPageRealPersonStation().start(context);
            }

            @Override
            public void onCancel(Dialog dialog) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    /**
     * 情侣认证 申请弹窗
     */
    public static void showLoverDialog(Activity activity) {
        // hasCancelButton is never called here, and confirm only dismisses, so this prompt routes
        // nowhere. The dialog is final because the listener captures it.
        final ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.setTitle("温馨提示");
        confirmDialog.setMessage("完成真人认证、语音签名、实名认证才可以申请认证恋人哦~");
        confirmDialog.setConfirmTextColor(Color.parseColor("#FD4C51"));
        confirmDialog.setConfirmText("确定");
        confirmDialog.setConfirmTextColor(Color.parseColor("#007AFF"));
        confirmDialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel(Dialog dialog) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }


    /**
     * 显示充值币弹窗
     */
    public static void showTwoDialog(Context context) {
        // Takes a plain Context rather than an Activity, and the recharge route is started from
        // that context.
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitle("当前金币不足");
        dialog.hasCancelButton();
        dialog.setConfirmTextColor(Color.parseColor("#FD4C51"));
        dialog.setCancelText("取消");
        dialog.setConfirmText("立即充值");
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                // Records the analytics event before dismissing and routing, so every confirm tap
                // is logged.
                MobclickAgent.onEvent(Utils.getApp(), "B0204_OutOfMoneyRecharge_Click");
                // Here dialog is the callback parameter, which hides the local ConfirmDialog, so
                // this dismisses whichever Dialog the listener receives.
                dialog.dismiss();
                Router.Wucai.createRechargeCoinActivityStation().start(context);
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}

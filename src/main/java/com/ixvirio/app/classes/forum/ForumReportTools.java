/*
 * Lets a user report a forum post or a moment by picking a reason from a bottom sheet. Each of the
 * three fixed reasons closes the sheet and passes its text to reportMain, which picks report or
 * reportMoment by replyType. Both of those send the request through ForumHttpHelper and tie a
 * loading dialog and a success dialog to the request callbacks. The "other" reason sends nothing
 * here; it opens the reply screen for a free-text report, and the result comes back to the calling
 * Activity with request code 20.
 */
package com.ixvirio.app.classes.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.ui.widget.dialog.BottomSheet;
import com.dorrotro.lib.ui.widget.dialog.TipDialog;
import com.ixvirio.app.R;
import com.ixvirio.app.model.Forum.Reply;
import com.ixvirio.app.net.ForumHttpHelper;
import com.ixvirio.app.net.HttpErrMsg;
import com.ixvirio.app.net.HttpResponse;

import org.json.JSONException;
import org.json.JSONObject;
import com.dorrotro.common.router.AnimalStation;

public class ForumReportTools {

    /**
     * Builds and shows the reason sheet. id is the reported post or moment, mCurReply is the reply
     * being reported or null, and replyType selects the endpoint for the fixed reasons.
     */
    public static void showReportDialog(final Context context, final Reply mCurReply, final int id, final int replyType) {
        new BottomSheet.BottomActionSheetBuilder(context)
                .setTitle(context.getString(R.string.forum_report) + context.getString(R.string.forum_reason))
                .addAction(R.string.forum_report_reason_1,
                        (bottomSheet, which) -> {
                            bottomSheet.dismiss();
                            // The reason is sent as the resolved text of the string resource, not
                            // as its id, so the text sent follows the device language.
                            reportMain(context, mCurReply, id, context.getString(R.string.forum_report_reason_1), replyType);
                        })
                .addAction(R.string.forum_report_reason_2,
                        (bottomSheet, which) -> {
                            bottomSheet.dismiss();
                            reportMain(context, mCurReply, id, context.getString(R.string.forum_report_reason_2), replyType);
                        })
                .addAction(R.string.forum_report_reason_3,
                        (bottomSheet, which) -> {
                            bottomSheet.dismiss();
                            reportMain(context, mCurReply, id, context.getString(R.string.forum_report_reason_3), replyType);
                        })
                .addAction(R.string.forum_report_reason_other,
                        (bottomSheet, which) -> {
                            bottomSheet.dismiss();
                            // The reply screen is opened with reply type 4 whatever replyType was
                            // passed, and a null reply maps to reply id -1, as in report.
                            Router.Forum.createForumReplyStation()
                                    .setId(id)
                                    .setReplyId(mCurReply == null ? -1 : mCurReply.id)
                                    .setReplyType(4)
                                    .setAnimal(AnimalStation.ANIMAL_DOWN2TOP, AnimalStation.ANIMAL_TOP2DOWN)
                                    .startForResult((Activity) context, 20);
                        })
                .build().show();
    }

    private static void reportMain(Context context, Reply reply, int id, String reason, int replyType) {
        // reply type 4 reports a moment, anything else a forum post
        if (replyType == 4) {
            reportMoment(context, reply, id, reason);
        } else {
            report(context, reply, id, reason);
        }
    }

    /**
     * Sends a forum post report. A null mCurReply sends reply id -1. The loading dialog follows
     * the request: shown on start, dismissed on success and on both error overloads.
     */
    public static void report(Context context, Reply mCurReply, int id, String content) {
        // Each call builds its own HttpResponse, so the loading dialog below belongs to this one
        // request and is never shared between reports.
        ForumHttpHelper helper = new ForumHttpHelper(new HttpResponse(context) {
            private final TipDialog loadingDialog = new TipDialog.Builder(context)
                    .setIconType(1)
                    .create();

            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                super.onSuccess(response);
                loadingDialog.dismiss();
                // On success the loading dialog closes first, then a confirm dialog shows the
                // success message; both of its buttons only close it.
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage(R.string.forum_report_topic_success);
                dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onError(int errorCode) {
                // Both onError overloads dismiss the dialog. Without that, it would stay up after a
                // failed request.
                super.onError(errorCode);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(HttpErrMsg httpErrMsg) {
                super.onError(httpErrMsg);
                loadingDialog.dismiss();
            }
        });
        // Firing the request leads to onStart on the callback, which shows the loading dialog; the
        // reply id falls back to -1 when mCurReply is null.
        helper.report(id, mCurReply == null ? -1 : mCurReply.id, wrapReportString(mCurReply, content));
    }


    /**
     * Follows the same dialog flow as report but sends through the helper's reportMoment; the
     * sheet reaches it when replyType is 4.
     */
    public static void reportMoment(Context context, Reply mCurReply, int id, String content) {
        ForumHttpHelper helper = new ForumHttpHelper(new HttpResponse(context) {
            private final TipDialog loadingDialog = new TipDialog.Builder(context)
                    .setIconType(1)
                    .create();

            @Override
            public void onStart() {
                super.onStart();
                loadingDialog.show();
            }

            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                super.onSuccess(response);
                loadingDialog.dismiss();
                ConfirmDialog dialog = new ConfirmDialog(context);
                dialog.setMessage(R.string.forum_report_topic_success);
                dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void onError(int errorCode) {
                super.onError(errorCode);
                loadingDialog.dismiss();
            }

            @Override
            public void onError(HttpErrMsg httpErrMsg) {
                super.onError(httpErrMsg);
                loadingDialog.dismiss();
            }
        });
        helper.reportMoment(id, mCurReply == null ? -1 : mCurReply.id, wrapReportString(mCurReply, content));
    }

    /**
     * Returns content unchanged and does not read mCurReply, so the text sent is exactly the
     * chosen reason.
     */
    public static String wrapReportString(Reply mCurReply, String content) {
        return content;
    }
}

/*
 * Offers three tappable rows for reporting. The first asks for confirmation in a dialog with a
 * cancel button and, once confirmed, replaces it with a thank-you dialog. The second and third
 * both open the report-content screen through the router. Each tap builds its dialogs fresh, and
 * they are shown one at a time.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;

public class ReportActivity extends LoveTitleBarActivity {

    private RelativeLayout mRe1, mRe2, mRe3;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The rows are matched to ids that are offset by one: mRe1 is R.id.re, mRe2 is R.id.re1
        // and mRe3 is R.id.re2.
        mRe1 = findViewById(R.id.re);
        mRe2 = findViewById(R.id.re1);
        mRe3 = findViewById(R.id.re2);


        mRe1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReportConfirmDialog();
            }
        });

        mRe2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This row and the next start the same station with no arguments, so the content
                // screen is not told which row was tapped.
                Router.Wucai.createReportContentActivityStation().start(ReportActivity.this);
            }
        });

        mRe3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.Wucai.createReportContentActivityStation().start(ReportActivity.this);
            }
        });

    }

    /**
     * Builds a new confirmation dialog on every tap. Cancelling only dismisses it, while
     * confirming dismisses it and then opens the acknowledgement dialog.
     */
    private void showReportConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("请确定是否举报？");
        dialog.hasCancelButton();
        dialog.setClickListener(new ConfirmDialog.OnConfirmDialogListener() {
            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onConfirm(Dialog dialog) {
                // Dismissing first keeps the two dialogs from being on screen at the same time.
                dialog.dismiss();
                showReceiveConfirmDialog();
            }
        });
        dialog.show();
    }

    /**
     * Acknowledgement dialog with a title and an OK button. Both of its callbacks only dismiss it,
     * so nothing further happens after it closes.
     */
    private void showReceiveConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("谢谢");
        dialog.setMessage("您的举报已收到，我们会尽快核实处理，感谢您的举报。");
        dialog.setConfirmText("好");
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
}

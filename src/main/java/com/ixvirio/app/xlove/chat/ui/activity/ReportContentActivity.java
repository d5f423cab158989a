/*
 * Lets the user type report text, with a live character count beside the box. Tapping the report
 * view shows the same thank-you dialog that ReportActivity uses. The count is refreshed on every
 * edit by a TextWatcher field that onCreate registers on the edit text.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;

public class ReportContentActivity extends LoveTitleBarActivity {

    private RecyclerView mRecyclerView;

    private EditText mEditText;
    private TextView mTvCount, mImgCount, mTvReport;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_report_content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mRecyclerView = findViewById(R.id.recyclerView);
        mEditText = findViewById(R.id.et_content);
        mTvCount = findViewById(R.id.tv_count);
        mImgCount = findViewById(R.id.img_count);
        mTvReport = findViewById(R.id.tv_report);


        mEditText.addTextChangedListener(mTextWatcher);

        mTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not read the typed text; it only shows the acknowledgement dialog.
                showReceiveConfirmDialog();
            }
        });
    }


    /**
     * Initialised when the object is constructed, before onCreate runs, so it is already non-null
     * when onCreate registers it.
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Shows the full current length over a fixed 200, so typing "abc" displays "3/200".
            // onTextChanged receives the whole new text, so deletions lower the count as well.
            mTvCount.setText(charSequence.length() + "/200");

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    /**
     * Creates a new dialog on every tap. Both callbacks just dismiss it, and the activity itself
     * is left open.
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

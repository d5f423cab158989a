/*
 * Activity shown as a dialog that puts the "title" and "content" intent extras into two text views
 * and closes when the OK view is tapped.
 */
package com.ixvirio.app.xlove.supei.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvirio.app.R;

public class MyWarningDialogActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_warning);
        String title = getIntent().getStringExtra("title");
        String content = getIntent().getStringExtra("content");
        // 获取控件
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        // A missing or empty extra becomes an empty text, so a null title shows nothing instead of
        // any text the layout set.
        if (title != null && !"".equals(title)) {
            tvTitle.setText(title);
        } else {
            tvTitle.setText("");
        }
        if (content != null && !"".equals(content)) {
            tvContent.setText(content);
        } else {
            tvContent.setText("");
        }
        TextView tvOK = findViewById(R.id.tv_ok);
        tvOK.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Compares the view id because the activity itself is the listener, and only tv_ok is
        // registered, so other ids are ignored.
        if (v.getId() == R.id.tv_ok) {
            finish();
        }
    }
}

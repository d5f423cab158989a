/*
 * Lets the user write a new quick-reply word. A counter shows the length as the text changes. The
 * title bar's confirm button posts the text with wid 0, and the screen closes only when that
 * request completes. The soft keyboard is opened on the field 500 ms after creation.
 */
package com.ixvirio.app.xlove.chat.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.utils.extras.KeyboardUtils;
import com.ixvirio.app.xlove.repository.WCChatRepository;
import com.ixvirio.app.xlove.repository.api.WCChatApi;
import com.ixvirio.app.xlove.repository.datasource.WCChatRemoteDataSource;

public class CustomCommonWordActivity extends LoveTitleBarActivity {

    private TextView         mTextView;
    private EditText         mEditText;
    private WCChatRepository mRepository = new WCChatRepository(new WCChatRemoteDataSource(new WCChatApi()));
    /**
     * Created with the activity but reads mTextView only when text changes, which happens after
     * onCreate has assigned it.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: 12 characters show "12/50". This only displays the count and does not limit
            // input.
            mTextView.setText(s.length() + "/50");
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    @Override
    protected int getContentLayout() {
        return R.layout.activity_custom_word;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEditText = findViewById(R.id.et_content);
        mEditText.addTextChangedListener(mTextWatcher);
        mTextView = findViewById(R.id.textView);
        Button button = topBarLayout.addRightTextButton("确定", R.id.topbar_right_btn_id);
        button.setTextColor(getResources().getColor(R.color.color_FD5068));
        button.setOnClickListener(new OnCustomClickListener() {
            @Override
            public void onCustomClick(View v) {
                // wid 0 asks for a new word. finish runs only in onCompleted, so a failed post
                // keeps the screen open with the typed text.
                mRepository.postCustomTips(mEditText.getText().toString(), 0, new DefaultSubscriber<Void>() {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        finish();
                    }
                });
            }
        });
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.openSoftKeyboard(mEditText);
            }
        }, 500);
    }
}

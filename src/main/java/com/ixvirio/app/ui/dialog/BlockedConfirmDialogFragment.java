/*
 * Shows a one-button notice with a title and message, and the only button dismisses it.
 * newInstance packs both strings into the arguments, the base class unpacks them in onCreate, and
 * onViewCreated copies them into the layout.
 */
package com.ixvirio.app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import com.ixvirio.app.R;

/**
 * 确认被拉黑弹窗
 */
public class BlockedConfirmDialogFragment extends BaseDialogFragment {

    /**
     * Tag to pass to show, so that showing again replaces the current notice.
     */
    public static final String TAG = "BlockedConfirmDialogFragment";

    private TextView mTvTitle;
    private TextView mTvContent;
    private View mBtnKnown;

    public static BlockedConfirmDialogFragment newInstance(String title, String message) {
        BlockedConfirmDialogFragment fragment = new BlockedConfirmDialogFragment();
        Bundle args = new Bundle();
        putTitleParam(args, title);
        putMessageParam(args, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blocked_confirm, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvContent = view.findViewById(R.id.tv_content);
        mBtnKnown = view.findViewById(R.id.btn_known);

        // mTitle and mMessage were filled by the base onCreate, which runs before the view exists.
        mTvTitle.setText(mTitle);
        mTvContent.setText(mMessage);
        mBtnKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

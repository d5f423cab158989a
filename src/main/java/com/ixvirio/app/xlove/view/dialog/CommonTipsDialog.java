/*
 * Shows a centered tip popup with an image and a line of text; the text must be set through
 * setText before the popup is created, because onCreate copies it into the view once.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.ixvirio.app.R;

public class CommonTipsDialog extends CenterPopupView {
    private ImageView mImageView;
    private TextView mTextView;
    private String text;
    private int imgDrawable;

    public void setImgDrawable(int imgDrawable) {
        this.imgDrawable = imgDrawable;
    }

    public void setText(String text) {
        this.text = text;
    }

    public CommonTipsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_common_right;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mImageView = (ImageView) findViewById(R.id.imageView);
        mTextView = (TextView) findViewById(R.id.textView);
        // Calling setText after creation changes only the field, so the shown text does not
        // update.
        mTextView.setText(text);
    }

    @Override
    public void onDismiss() {
        // Make sure the popup is closed when the dismiss callback fires.
        dismiss();
    }
}

/*
 * Shows a centered popup with an image header, an optional text body and a close icon. The content
 * string is fixed at construction and applied once in onCreate, which also loads the header image
 * through Glide with its top corners rounded.
 */
package com.ixvirio.app.xlove.party.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.lib.utils.SizeUtils;
import com.ixvirio.app.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class AnnouncementDialog extends CenterPopupView {
    private String content;

    public AnnouncementDialog(@NonNull Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_party_announcement;
    }


    @Override
    protected int getMaxWidth() {
        // Uses the width set on the popup's options as the maximum, so whoever shows this popup
        // controls how wide it gets.
        return popupInfo.popupWidth;
    }
    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        ImageView ivBackground = (ImageView) findViewById(R.id.iv_background);
        // Rounds only the top corners by 8dp with no margin, so the image meets the body below it
        // edge to edge.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                SizeUtils.dp2px(8), 0, RoundedCornersTransformation.CornerType.TOP));
        GlideApp.with(getContext()).load(R.drawable.ic_party_announcement).apply(options).into(ivBackground);
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        // A null or empty string leaves the text view as the layout defines it.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
            tvContent.setVisibility(VISIBLE);
        }
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}

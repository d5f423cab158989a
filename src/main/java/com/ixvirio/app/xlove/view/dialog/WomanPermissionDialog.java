/*
 * Shows a centered popup telling the user that one requirement must be met before matching, with a
 * single action button. The constructor stores the caller's type, optional title and subtitle, and
 * click listener, and tries to read the cached profile. onCreate then loads the avatar, picks the
 * message and button text for the type, and wires the close and action buttons. The dialog takes
 * no action of its own: the action button only dismisses it and hands control to the listener.
 */
package com.ixvirio.app.xlove.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.CenterPopupView;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;

public class WomanPermissionDialog extends CenterPopupView {

    /**
     * These string codes are what the constructor's type argument is compared against in onCreate;
     * any other value matches no case.
     */
    public static final String TYPE_APPROVE = "0";
    public static final String TYPE_REALITY = "1";
    public static final String TYPE_VOICE_SIGN = "2";

    private Context context;
    private String type;//0=>未通过认证，1=>未上传真人头像,2=>未录制语音签名
    private String title;
    private String subTitle;
    private OnDialogClickListener listener;
    private Entity_V1_Profile_GetInfo mEntity;
    private ImageView iv_header;
    private ImageView iv_close;
    private ImageView iv_unauthorized;
    private TextView tv_content1;
    private TextView tv_content2;
    private TextView tv_btn;
    private String avatarFilePath;
    private CropHelper cropHelper;
    private FileExplorerHelper fileExplorerHelper;
    private String content0 = "完成真人认证才能进行匹配";
    private String content1 = "上传真人头像才能进行匹配";
    private String content2 = "录制语音签名才能进行匹配";

    private String btnContent0 = "去认证";
    private String btnContent1 = "编辑头像";
    private String btnContent2 = "录制语音签名";

    private XLProfilePresenter mXLProfilePresenter = new XLProfilePresenter();

    public WomanPermissionDialog(@NonNull Context context, String type, String title, String subTitle, OnDialogClickListener listener) {
        super(context);
        this.context = context;
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
        this.listener = listener;

        // If reading the profile throws, the exception is only printed and mEntity stays null,
        // which makes onCreate skip the avatar load.
        try {
            mEntity = WCProfileDataHelper.getProfileData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_woman_permission;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        iv_header = (ImageView) findViewById(R.id.iv_header);
        iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_unauthorized = (ImageView) findViewById(R.id.iv_unauthorized);

        tv_content1 = (TextView) findViewById(R.id.tv_content1);
        tv_content2 = (TextView) findViewById(R.id.tv_content2);
        tv_btn = (TextView) findViewById(R.id.tv_btn);

        // The avatar is drawn only when profile data was read; Glide's CircleCrop crops it to a
        // circle, and without a profile the header keeps the layout's image.
        if (mEntity != null) {
            Glide.with(this).load(mEntity.avatar).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(iv_header);
        }

        // The string type is first mapped to 0, 1 or 2; type must not be null, since a Java switch
        // on a null String throws NullPointerException. An unknown code leaves typeInt at -1, so
        // no branch runs and the message and button keep the layout's text.
        int typeInt = -1;
        switch (type){
            case TYPE_APPROVE:
                typeInt = 0;
                break;
            case TYPE_REALITY:
                typeInt = 1;
                break;
            case TYPE_VOICE_SIGN:
                typeInt = 2;
                break;
        }
        switch (typeInt) {
            case 0:
                // A non-empty caller title replaces the default message for the type; for example
                // TYPE_REALITY with an empty title shows content1, with btnContent1 on the button.
                if (!TextUtils.isEmpty(title)) {
                    tv_content1.setText(title);
                } else {
                    tv_content1.setText(content0);
                }
                tv_btn.setText(btnContent0);
                // Only the approve case makes the unauthorized marker visible; the other cases
                // leave it as the layout sets it.
                iv_unauthorized.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (!TextUtils.isEmpty(title)) {
                    tv_content1.setText(title);
                } else {
                    tv_content1.setText(content1);
                }
                tv_btn.setText(btnContent1);
                break;
            case 2:
                if (!TextUtils.isEmpty(title)) {
                    tv_content1.setText(title);
                } else {
                    tv_content1.setText(content2);
                }
                tv_btn.setText(btnContent2);
                break;
        }

        // The subtitle is optional: when null or empty, the second line keeps its layout text.
        if (!TextUtils.isEmpty(subTitle)) {
            tv_content2.setText(subTitle);
        }

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs; with a null listener the button
                // only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public interface OnDialogClickListener {
        void onClick();
    }
}

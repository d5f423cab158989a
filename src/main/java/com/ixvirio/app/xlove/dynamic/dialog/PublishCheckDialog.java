/*
 * Attach popup offering three ways to start a post: text, images or video. Each option dismisses
 * the popup first. Text opens the text-publish screen with a slide-up animation, video is handed
 * to OnVideoClickListener, and images either open the image-publish screen directly or go through
 * the photo picker first. An analytics event is sent through MobclickAgent when the popup content
 * is created.
 */
package com.ixvirio.app.xlove.dynamic.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.dorrotro.common.app.BaseCompatActivity;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.analytics.MobclickAgent;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;

import java.util.ArrayList;

public class PublishCheckDialog extends AttachPopupView {


    private LinearLayout llText;

    private LinearLayout llImg;

    private LinearLayout llVideo;

    /**
     * Created on first use in takePicFromPhoto and reused after that.
     */
    private FileExplorerHelper fileExplorerHelper;


    private OnVideoClickListener clickListener;

    public PublishCheckDialog(@NonNull Context context,OnVideoClickListener listener) {
        super(context);
        this.clickListener=listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_publish_check;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        MobclickAgent.onEvent(Utils.getApp(), "com.xiaoenailove.square.publish");
        llText=findViewById(R.id.ll_text);
        llImg=findViewById(R.id.ll_img);
        llVideo=findViewById(R.id.ll_video);

        llText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Router.Xlove.createPublishTextDynamicActivityStation()
                        .setAnimal(R.anim.activity_push_up_in, R.anim.activity_push_up_out)
                        .start(getContext());
            }
        });


        llImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // A null result from DynamicCommon.getDraft(2) sends the user to the picker first;
                // otherwise the image-publish screen opens with no preselected list.
                if(DynamicCommon.getDraft(2)==null){
                    takePicFromPhoto();
                }else {
                    Router.Xlove.createPublishImgDynamicActivityStation().start(getContext());
                }

            }
        });

        llVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                clickListener.clickVideo();
            }
        });
    }


    /**
     * The current activity must be a BaseCompatActivity, since it is cast before the picker
     * starts. The callback ignores a null or empty selection. Otherwise it collects each picked
     * file's path and opens the image-publish screen for result, with request code 1, from
     * whichever activity is current at that moment.
     */
    private void takePicFromPhoto() {
        if (fileExplorerHelper == null) {
            fileExplorerHelper = new FileExplorerHelper();
        }
        BaseCompatActivity activity = (BaseCompatActivity) AppUtils.currentActivity();
        fileExplorerHelper.start(activity, 4, true, "最多只能选择%1$d张照片", 1, fileList -> {
            if (null != fileList && !fileList.isEmpty()) {
                ArrayList<String> uriList = new ArrayList<>();
                for (FileExplorerHelper.ExploreFile item : fileList) {
                    uriList.add(item.getPath());
                }
                Activity currentActivity = AppUtils.currentActivity();
                Router.Xlove.createPublishImgDynamicActivityStation()
                        .setSelectedImageUrl(uriList)
                        .startForResult(currentActivity, 1);
            }
        });
    }


    public interface OnVideoClickListener{

        void clickVideo();
    }

}

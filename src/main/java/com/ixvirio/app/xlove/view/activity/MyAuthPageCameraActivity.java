/*
 * Shows a live camera preview with an avatar outline that matches the user's gender, takes a
 * snapshot when the capture button is pressed, and uploads it for a real-person check.
 * MyCameraListener turns the snapshot into a bitmap and shows it over the preview. It then saves
 * the image as a JPEG in the image cache on a background thread and hands the path to the
 * presenter. The presenter reports back through SimpleMyAuthView, which drives the blocking
 * loading dialog and, on the result, either closes the flow or opens the result screen with the
 * response. The presenter's view is attached in onCreate and cleared in onDestroy.
 */
package com.ixvirio.app.xlove.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.ImageTools;
import com.dorrotro.common.tools.TimeTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.ActivityUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.presenter.WCAuthPresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;
import com.ixvirio.app.xlove.utils.WCProfileDataHelper;
import com.ixvirio.app.xlove.view.MyAuthView;

import java.io.File;
import java.util.Random;

public class MyAuthPageCameraActivity extends LoveTitleBarActivity {

    /**
     * Extra key under which the face-check response is put into the result screen's bundle when
     * its status is not 0.
     */
    public static final String ARG_AUTH_DATA = "arg_auth_data";

    private WCAuthPresenter wcAuthPresenter = new WCAuthPresenter();

    private TextView tv_cancel;

    private ImageView iv_capture;

    private ImageView iv_snap;

    private ImageView iv_avatar;

    private Random random = new Random();

    private CameraView camera;

    /**
     * One instance is shared by the presenter and the camera listener, so the listener's
     * showLoading calls and the presenter's callbacks reach the same dialog helpers.
     */
    private SimpleMyAuthView simpleMyAuthView = new SimpleMyAuthView();

    @Override
    public int getContentLayout() {
        return R.layout.wucai_activity_my_auth_page_camera;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached before initView opens the camera, so an upload result always has a
        // view to report to.
        wcAuthPresenter.setView(simpleMyAuthView);
        initView();
        initData();
    }

    private void initView() {
        iv_snap = findViewById(R.id.iv_snap);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener((v) -> {
            finish();
        });
        iv_capture = findViewById(R.id.iv_capture);
        iv_capture.setOnClickListener((v) -> {
            // This only requests a snapshot; the image comes back later through
            // MyCameraListener.onPictureTaken.
            camera.takePictureSnapshot();
        });
        if (WCProfileDataHelper.isMale()) {
            iv_avatar.setImageResource(R.drawable.wc_ic_my_auth_camera_header_boy);
        } else {
            iv_avatar.setImageResource(R.drawable.wc_ic_my_auth_camera_header_girl);
        }
        camera = (CameraView) findViewById(R.id.camera);
        // Binding to this activity's lifecycle lets the camera library start and stop the preview
        // together with the activity.
        camera.setLifecycleOwner(this);
        camera.addCameraListener(new MyCameraListener());
        camera.setAudio(Audio.OFF);
        camera.open();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view so the presenter no longer points at a view that belongs to the
        // destroyed activity.
        wcAuthPresenter.setView(null);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            default:
                break;
        }
    }

    private void initData() {

    }

    private class MyCameraListener extends CameraListener {

        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            super.onPictureTaken(result);
            // Decoding to a bitmap is asynchronous, so the preview update, save and upload all run
            // in this callback once the image is ready.
            result.toBitmap((bitmap) -> {
                simpleMyAuthView.showLoading();
                iv_snap.setImageBitmap(bitmap);
                iv_snap.setVisibility(View.VISIBLE);
                // Save the snapshot to the image cache and upload it off the main thread
                AppTools.getAppExecutors().backThread().execute(() -> {
                    String fileName = TimeTools.getNowString() + ".jpg";
                    File folder = new File(AppTools.getImageCachePath());
                    String fullPathWithName = AppTools.getImageCachePath() + File.separator + fileName;
                    // mkdir creates only the last folder level, so the cache path's parent folder
                    // has to exist already.
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    // The save result is only logged; the upload below is started with the path
                    // whatever isOk is.
                    boolean isOk = ImageTools.saveJPGE_After(bitmap, fullPathWithName);
                    simpleMyAuthView.showLoading();
                    LogUtil.d("tester 上传图片地址：{} {}", isOk, fullPathWithName);
                    // The server's verdict comes back through SimpleMyAuthView.realPersonResult.
                    wcAuthPresenter.get_v1_auth_uploadrealpic(fullPathWithName);
                });
            });
        }

    }

    /**
     * Presenter callbacks for this screen: loading is shown as a blocking dialog, and the upload
     * result decides where the flow goes next.
     */
    private class SimpleMyAuthView extends MyAuthView.AbsMyAuthView {

        @Override
        public void showLoading() {
            super.showLoading();
            showBlockLoading("上传中...");
        }

        @Override
        public void hideLoading() {
            super.hideLoading();
            hideBlockLoading();
        }

        @Override
        public void realPersonResult(Entity_V1_Auth_FaceCheck_Resp data) {
            // Status 0 means the photo was accepted for review, so the user gets a toast and any
            // result screen left open by an earlier attempt is closed. Any other status opens the
            // result screen with the full response under ARG_AUTH_DATA.
            if (data.status == 0) {
                ToastUtils.showShort("上传成功，请等待审核哦");
                ActivityUtils.finishActivity(TruePersonResultActivity.class);
            } else {
                BaseStation baseStation = Router.Wucai.createTruePersonResultActivityStation();
                baseStation.getExtraParamBundle().putSerializable(ARG_AUTH_DATA, data);
                baseStation.start(MyAuthPageCameraActivity.this);
            }
            // The camera screen closes in both cases.
            finish();
        }
    }
}

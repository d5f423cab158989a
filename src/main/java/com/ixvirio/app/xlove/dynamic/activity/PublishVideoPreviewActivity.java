/*
 * Plays a video in a looping preview and, when the user taps finish, transcodes it into the app's
 * video cache before passing it on. The caller-supplied "from" value picks the route. When it
 * names the video dynamic publishing activity, the transcoded path goes back through setResult
 * with code 20 and the "videoPath" extra. Otherwise the transcoded file opens that publishing
 * activity. The back action splits the same way: it either just closes, or reopens the system
 * video picker, whose result replaces the previewed path. dstVideoPath is shared by the finish
 * click, the delete click and the transcoder callback, and must be assigned before dealResult
 * reads it.
 */
package com.ixvirio.app.xlove.dynamic.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.xlove.PublishVideoPreviewActivityStation;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.ui.util.StatusBarHelper;
import com.dorrotro.lib.utils.Md5Utils;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.qiniu.pili.droid.shortvideo.PLShortVideoTranscoder;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.ixvirio.app.R;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.xlove.dynamic.DynamicCommon;
import com.ixvirio.app.xlove.dynamic.dialog.TipsLoadDialog;

import java.io.File;

public class PublishVideoPreviewActivity extends AppCompatActivity {
    private String videoPath;
    private String from;
    private PLVideoTextureView plVideoView;
    /**
     * Ties the picker launched in back() to the branch in onActivityResult that reads its result.
     */
    private static final int REQUEST_CODE_VIDEO = 0x12;
    private RelativeLayout actionBar;
    private ImageView ivBack;
    private ImageView ivDelete;
    private TextView tv_finish;
    private BasePopupView loadPop;
    /**
     * Output path of the last transcode, or an empty string after delete, so dealResult reports
     * whichever was set last.
     */
    private String dstVideoPath;
    private View statusBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_video_preview);
        StatusBarHelper.setStatusBarLightMode(this);
        // The station reads videoPath, from and showActionBtn out of the launching intent.
        PublishVideoPreviewActivityStation station = Router.Xlove.getPublishVideoPreviewActivityStation(getIntent());
        videoPath = station.getVideoPath();
        from = station.getFrom();
        statusBar = findViewById(R.id.statusBar);
        StatusBarUtil.setTransparentForImageViewInFragment(this, statusBar);
        plVideoView = findViewById(R.id.plVideoView);
        actionBar = findViewById(R.id.actionBar);
        ivBack = findViewById(R.id.iv_back);
        ivDelete = findViewById(R.id.iv_delete);
        tv_finish = findViewById(R.id.tv_finish);

        plVideoView.setLooping(true);
        plVideoView.setDisplayAspectRatio(1);
        plVideoView.setVideoPath(videoPath);
        // Playback starts at once; onResume restarts it and onPause pauses it, so the preview only
        // runs while the screen is in front.
        plVideoView.start();

        // Exactly one of delete and finish is shown. Delete appears only when coming from the
        // publishing screen with showActionBtn set; every other case shows finish.
        if (from.equals("com.ixvirio.app.xlove.dynamic.activity.PublishVideoDynamicActivity")) {
            if (station.getShowActionBtn()) {
                ivDelete.setVisibility(View.VISIBLE);
                tv_finish.setVisibility(View.GONE);
            } else {
                ivDelete.setVisibility(View.GONE);
                tv_finish.setVisibility(View.VISIBLE);
            }
        } else {
            ivDelete.setVisibility(View.GONE);
            tv_finish.setVisibility(View.VISIBLE);
        }

        bindListen();
    }

    private void bindListen() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        tv_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A modal loading dialog that neither touch outside nor back can close, so the
                // user cannot act during the transcode. The success, failure and cancel callbacks
                // each dismiss it.
                loadPop = new XPopup.Builder(PublishVideoPreviewActivity.this)
                        .dismissOnTouchOutside(false)
                        .dismissOnBackPressed(false)
                        .isLightStatusBar(true)
                        .asCustom(new TipsLoadDialog(PublishVideoPreviewActivity.this, "正在处理…"))
                        .show();
                // The file name is Md5Utils.encrypt of the source path plus ".mp4", placed in the
                // app's video cache directory.
                String fileName = Md5Utils.encrypt(videoPath) + ".mp4";
                dstVideoPath = AppTools.getVideoCachePath() + File.separator + fileName;
                videoTransfer(videoPath, dstVideoPath);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The empty path tells the caller the video was removed. The result must be set
                // before finish() for the caller to receive it.
                dstVideoPath = "";
                dealResult();
                finish();
            }
        });
    }

    /**
     * The caller receives result code 20 with the "videoPath" extra. Nothing here checks whether
     * dstVideoPath is empty or was ever set.
     */
    private void dealResult() {
        Intent intent = new Intent();
        intent.putExtra("videoPath", dstVideoPath);
        setResult(20, intent);
    }


    @Override
    protected void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBarLightMode(this);
        plVideoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        plVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed.
        plVideoView.stopPlayback();
    }

    /**
     * The output keeps the source width and height. The bitrate argument is 1024 * 1000 =
     * 1,024,000, and the time range 0 to 30 * 1000 = 30,000 ms keeps only the first 30 seconds.
     */
    public void videoTransfer(String srcPath, String dstPath) {
        final PLShortVideoTranscoder transcoder = new PLShortVideoTranscoder(this, srcPath, dstPath);
        transcoder.setBitrateMode(PLVideoEncodeSetting.BitrateMode.BITRATE_PRIORITY);
        transcoder.setProfileMode(PLVideoEncodeSetting.ProfileMode.HIGH);
        transcoder.setTimeRange(0, 30 * 1000);
        transcoder.transcode(transcoder.getSrcWidth(), transcoder.getSrcHeight(), 1024 * 1000, new PLVideoSaveListener() {
            @Override
            public void onSaveVideoSuccess(String destFile) {
                // The save callbacks hop to the UI thread because they dismiss the dialog, show
                // toasts and start activities.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadPop != null) {
                            loadPop.dismiss();
                        }
                        LogUtil.d("onSaveVideoSuccess from:{}", from);
                        // When not opened from the publishing screen, the transcoded path is
                        // forwarded to that screen with this activity as "from". Otherwise it is
                        // returned as the result. Either way this activity then finishes.
                        if (!from.equals("com.ixvirio.app.xlove.dynamic.activity.PublishVideoDynamicActivity")) {
                            Router.Xlove.createPublishVideoDynamicActivityStation()
                                    .setVideoPath(dstVideoPath)
                                    .setFrom("com.ixvirio.app.xlove.dynamic.activity.PublishVideoPreviewActivity")
                                    .start(PublishVideoPreviewActivity.this);
                        } else {
                            dealResult();
                        }
                        finish();
                    }
                });
            }

            @Override
            public void onSaveVideoFailed(final int errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadPop != null) {
                            loadPop.dismiss();
                        }
                        LogUtil.d("onSaveVideoFailed errorCode:{}", errorCode);
                        // On failure the activity stays open so the user can tap finish again. The
                        // toast shows the SDK error code.
                        Toast.makeText(PublishVideoPreviewActivity.this, "处理失败（" + errorCode + "）", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSaveVideoCanceled() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadPop != null) {
                            loadPop.dismiss();
                        }
                    }
                });
            }

            // Progress is ignored; the dialog keeps its fixed text.
            @Override
            public void onProgressUpdate(float percentage) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { //注意，这里判断物理返回键的按键码不是MotionEvent.ACTION_DOWN。

            // The back key takes the same route as the back icon, so the picker may open instead
            // of closing.
            back();
            return true; //只有在return true的时候 事件才不向下传递
        }
        return super.onKeyDown(keyCode, event);//其他的按键还是按照原来的逻辑执行。
    }

    /**
     * Coming from the publishing screen, back only closes without setting a result. From anywhere
     * else, it stays open and launches the system picker for external videos so the user can
     * choose another one.
     */
    public void back() {
        if (from.equals("com.ixvirio.app.xlove.dynamic.activity.PublishVideoDynamicActivity")) {
            finish();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(intent, REQUEST_CODE_VIDEO);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The delete button is hidden on every return here, even when the picker was cancelled and
        // data is null.
        ivDelete.setVisibility(View.GONE);
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_VIDEO) {
            Uri videoUri = data.getData();
            ContentResolver cr = this.getContentResolver();
            LogUtil.d("video uri:{}", videoUri.toString());
            Cursor cursor = cr.query(videoUri, null, null, null, null);
            // The current path is kept if the cursor is empty. Otherwise the DATA column supplies
            // the file path of the picked video.
            String pickedPath = videoPath;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    pickedPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                }
                cursor.close();
                // Each logged flag is true when the path does NOT end with that extension.
                LogUtil.d("Video mp4:{} avi:{}", pickedPath != null && !pickedPath.endsWith(".mp4"), pickedPath != null && !pickedPath.endsWith(".avi"));
                // Only paths ending in ".mp4" or ".avi" replace the preview; any other pick
                // silently keeps the current video.
                if (pickedPath != null && (pickedPath.endsWith(".mp4") || pickedPath.endsWith(".avi"))) {
                    videoPath = pickedPath;
                    DynamicCommon.frameVideo(videoPath);
                    plVideoView.setVideoPath(videoPath);
                    plVideoView.start();

                }
            }
        }
    }
}

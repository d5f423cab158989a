/*
 * Shows the outcome of a real-person face check and lets the user fix a failed one. A check result
 * comes from the launching intent's "arg_auth_data" extra, from a new intent, or from the
 * presenter, and updateAutoView turns its status into hint text, at most one failure icon and the
 * mode of the edit button. In avatar-edit mode the button picks a file, crops it and uploads it as
 * the avatar; the presenter's update callback refetches the profile, and the profile callback
 * resubmits the stored attest photo URL, whose result comes back through updateAuthView into
 * updateAutoView again. Otherwise the button, like the retake hint, opens the auth camera. Status
 * 0 shows a toast and may navigate home after one second.
 */
package com.ixvirio.app.xlove.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrotro.common.event.PermissionsEvent;
import com.dorrotro.common.glide.GlideApp;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.common.tools.CropHelper;
import com.dorrotro.common.tools.FileExplorerHelper;
import com.dorrotro.common.tools.SPTools;
import com.dorrotro.common.widget.OnCustomClickListener;
import com.dorrotro.lib.eventbus.EventBus;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.common.view.activity.LoveTitleBarActivity;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_FaceCheck_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_GetInfo;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Profile_UpdateInfo_Resp;
import com.ixvirio.app.xlove.view.MyProfileView;

public class TruePersonResultActivity extends LoveTitleBarActivity implements PermissionsEvent {

  //提示信息
  private TextView                           tv_tips;
  //编辑图片按钮
  private TextView                           tv_edit_photo;
  /**
   * After updateAutoView at most one of these three icons is visible: status 1 shows the auth one,
   * 2 the all one, 3 the avatar one, and -1 and 0 hide all three.
   */
  private ImageView iv_heard_fail;//     头像失败
  private ImageView iv_auth_fail;//      认证照失败
  private ImageView iv_all_fail;//       都失败
  private XLProfilePresenter mXLProfilePresenter;
  private ImageView                          img_current;
  private ImageView                          img_attest;
  /**
   * Chooses what tv_edit_photo does: true picks and crops a new avatar, false opens the auth
   * camera. Starts false and is set only by statuses 1 (false), 2 and 3 (true).
   */
  private boolean                            isEditPhoto;
  /**
   * Set true only by status 0 and read when finishView's delayed task runs, so a later non-zero
   * status arriving within that second cancels the navigation.
   */
  private boolean                            isClose;
  /**
   * Photo URL from the last result with non-zero status; resubmitted for checking after each
   * profile refresh.
   */
  private String mImgAttestUrl;
  private FileExplorerHelper fileExplorerHelper;
  private CropHelper         cropHelper;
  private TextView           tv_tip_take_photo;//      头像失败可点击


  public TruePersonResultActivity() {
    // Created in the constructor so it exists when onCreate attaches the view callbacks.
    mXLProfilePresenter = new XLProfilePresenter();
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_true_person_result;
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A new intent to the existing instance re-renders from that intent's extra.
    updateAutoView(intent, null);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration is paired with the unregister in onDestroy.
    EventBus.register(this);
    mXLProfilePresenter.setView(new MyProfileView.AbsMyProfileView() {
      @Override
      public void updateProfileInfo(Entity_V1_Profile_GetInfo entity_v1_profile_getInfo) {
        super.updateProfileInfo(entity_v1_profile_getInfo);
        if (null != entity_v1_profile_getInfo && null != entity_v1_profile_getInfo.basic) {
          GlideApp.with(TruePersonResultActivity.this).load(entity_v1_profile_getInfo.avatar).placeholder(R.drawable.avatar_loading).error(R.drawable.avatar_loading).into(img_current);
        }
        // Runs after every profile fetch, so an avatar change is followed by resubmitting the
        // stored attest photo.
        mXLProfilePresenter.get_v1_auth_uploadrealpic(mImgAttestUrl);
      }

      @Override
      public void updateAuthView(Entity_V1_Auth_FaceCheck_Resp data) {
        super.updateAuthView(data);
        updateAutoView(null, data);
      }


      @Override
      public void updateFieldInfo(String field, Object value, Entity_V1_Profile_UpdateInfo_Resp data) {
        super.updateFieldInfo(field, value, data);
        // After the avatar field is updated, fetching the profile again drives the chain that
        // reloads the avatar and resubmits for checking.
        mXLProfilePresenter.get_v1_profile_getinfo_with_avatar();
        hideBlockLoading();
      }

      @Override
      public void showModifyLoading() {
        super.showModifyLoading();
        showBlockLoading("修改中...");
      }

      @Override
      public void hideLoading() {
        super.hideLoading();
        hideBlockLoading();
      }
    });

    iv_heard_fail = findViewById(R.id.iv_heard_fail);
    iv_auth_fail = findViewById(R.id.iv_auth_fail);
    iv_all_fail = findViewById(R.id.iv_all_fail);

    tv_tips = findViewById(R.id.tv_tips);
    tv_edit_photo = findViewById(R.id.tv_edit_photo);
    tv_tip_take_photo = findViewById(R.id.tv_tip_take_photo);
    img_current = findViewById(R.id.img_current);
    img_attest = findViewById(R.id.img_attest);

    tv_edit_photo.setOnClickListener(v -> {
      // Both branches hide the failure icons before leaving the screen; only isEditPhoto decides
      // between the file picker and the camera.
      if (isEditPhoto) {
        iv_auth_fail.setVisibility(View.GONE);
        iv_heard_fail.setVisibility(View.GONE);
        iv_all_fail.setVisibility(View.GONE);
        takePicFromPhoto();
      } else {
        iv_auth_fail.setVisibility(View.GONE);
        iv_heard_fail.setVisibility(View.GONE);
        iv_all_fail.setVisibility(View.GONE);
        Router.Wucai.createMyAuthCameraStation().start(TruePersonResultActivity.this);
      }
    });

    //重新拍照
    tv_tip_take_photo.setOnClickListener(new OnCustomClickListener() {
      @Override
      public void onCustomClick(View v) {
        // Shown only for status 2, this hint always opens the camera, whatever isEditPhoto holds.
        iv_auth_fail.setVisibility(View.GONE);
        iv_heard_fail.setVisibility(View.GONE);
        iv_all_fail.setVisibility(View.GONE);
        Router.Wucai.createMyAuthCameraStation().start(TruePersonResultActivity.this);
      }
    });
    // First render uses the launching intent; an intent without the extra leaves the initial
    // layout unchanged.
    updateAutoView(getIntent(), null);
  }

  private void updateAutoView(Intent intent, Entity_V1_Auth_FaceCheck_Resp data) {
    try {
      // An explicit result wins over the intent extra; a wrong extra type throws
      // ClassCastException, which the catch below logs.
      if (data == null && intent != null) {
        data = (Entity_V1_Auth_FaceCheck_Resp) intent.getSerializableExtra("arg_auth_data");
      }
      if (data != null) {
        // Any non-zero status, including -1, loads both images and stores the photo URL; status 0
        // keeps the previous images and URL.
        if (data.status != 0) {
          GlideApp.with(this).load(data.avatar).placeholder(R.drawable.avatar_loading).error(R.drawable.avatar_loading).into(img_current);
          mImgAttestUrl = data.photo;
          GlideApp.with(this).load(data.photo).placeholder(R.drawable.avatar_loading).error(R.drawable.avatar_loading).into(img_attest);
        }
        // Statuses other than -1 to 3 change nothing beyond the image loads above.
        switch (data.status) {
          //提交过于频繁
          case -1: {
            isClose = false;
            iv_auth_fail.setVisibility(View.GONE);
            iv_heard_fail.setVisibility(View.GONE);
            iv_all_fail.setVisibility(View.GONE);
            tv_edit_photo.setVisibility(View.GONE);
            tv_tips.setText("您提交的真人认证过于频繁，请明天再试");
            tv_tip_take_photo.setVisibility(View.GONE);
          }
          break;
          //上传成功
          case 0: {
            isClose = true;
            iv_auth_fail.setVisibility(View.GONE);
            iv_heard_fail.setVisibility(View.GONE);
            iv_all_fail.setVisibility(View.GONE);
            tv_edit_photo.setVisibility(View.GONE);
            tv_tip_take_photo.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
            ToastUtils.showShort("上传成功，请等待审核哦");
            // When the flag is set the screen stays open with every hint hidden instead of
            // navigating away.
            if(!AppTools.isMeRedShow){
              finishView();
            }

          }
          break;
          //头像有人，认证照没人
          case 1: {
            isClose = false;
            tv_tips.setText("认证照片未检测到人脸，请重新拍照");
            isEditPhoto = false;
            // With isEditPhoto false the button reads as retake-photo, with true as edit-avatar.
            tv_edit_photo.setText(!isEditPhoto ? "重新拍照" : "编辑头像");
            iv_auth_fail.setVisibility(View.VISIBLE);
            iv_heard_fail.setVisibility(View.GONE);
            iv_all_fail.setVisibility(View.GONE);
            tv_edit_photo.setVisibility(View.VISIBLE);
            tv_tip_take_photo.setVisibility(View.GONE);
          }
          break;
          //都有人，但认证照与头像非同一个人
          case 2: {
            isClose = false;
            tv_tips.setText("当前头像与认证照片非同一个人，请选择重新上传");
            isEditPhoto = true;
            tv_edit_photo.setText(!isEditPhoto ? "重新拍照" : "编辑头像");
            iv_auth_fail.setVisibility(View.GONE);
            iv_heard_fail.setVisibility(View.GONE);
            iv_all_fail.setVisibility(View.VISIBLE);
            tv_edit_photo.setVisibility(View.VISIBLE);
            tv_tip_take_photo.setVisibility(View.VISIBLE);
          }
          break;
          //头像没人，认证照有人
          case 3: {
            isClose = false;
            tv_tips.setText("当前头像未检测到人脸，请重新编辑头像");
            isEditPhoto = true;
            tv_edit_photo.setText(!isEditPhoto ? "重新拍照" : "编辑头像");
            iv_auth_fail.setVisibility(View.GONE);
            iv_heard_fail.setVisibility(View.VISIBLE);
            iv_all_fail.setVisibility(View.GONE);
            tv_edit_photo.setVisibility(View.VISIBLE);
            tv_tip_take_photo.setVisibility(View.GONE);
          }
          break;
        }
      }
    } catch (Exception e) {
      LogUtil.e(e, "RXZ");
    }
  }

  public void finishView() {
    // Delays navigation by 1000 ms so the toast can be seen; isClose is checked when the task
    // runs, not when it is posted.
    mMainHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isClose) {
          LogUtil.d("ming ---"+SPTools.getAppSP().getBoolean("is_from_fatefrag", false));
          // The flag is cleared before use, so only the first success after it was set goes to tab
          // 0 and later ones go to tab 2.
          if(SPTools.getAppSP().getBoolean("is_from_fatefrag", false)){
            SPTools.getAppSP().put("is_from_fatefrag",false);
            Router.Home.createHomeStation().setTabIndex(0).clearActivities().start(TruePersonResultActivity.this);
          }else{
            Router.Home.createHomeStation().setTabIndex(2).clearActivities().start(TruePersonResultActivity.this);
          }

        }
      }
    }, 1000);
  }


  private void takePicFromPhoto() {
    if (fileExplorerHelper == null) {
      fileExplorerHelper = new FileExplorerHelper();
    }
    // Requests one file; a null or empty result is ignored, and only the first entry's path is
    // cropped.
    fileExplorerHelper.start(TruePersonResultActivity.this, 1, result -> {
      if (result == null || result.isEmpty()) {
        return;
      }
      String path = ((FileExplorerHelper.ExploreFile) result.get(0)).getPath();
      if (!StringUtils.isEmpty(path)) {
        startCropImage(path);
      }
    });
  }


  private void startCropImage(String sourcePath) {
    if (cropHelper == null) {
      cropHelper = new CropHelper();
    }
    // An empty crop result uploads nothing; a valid path is uploaded as the avatar field, which
    // leads to updateFieldInfo.
    cropHelper.start(TruePersonResultActivity.this, sourcePath, true, resultPath -> {
      if (!StringUtils.isEmpty(resultPath)) {
        //头像上传
        mXLProfilePresenter.update_v1_profile_updateinfo_with_avatar("avatar", resultPath);
      }
    });
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.unregister(this);
  }

  @Override
  public void onPermissionAllow(Activity activity, String[] permission) {
    // Reruns the picker once permission is granted; both denial callbacks do nothing, so the user
    // stays on the result screen.
    takePicFromPhoto();
  }

  @Override
  public void onPermissionDenied(Activity activity, String[] permission) {

  }

  @Override
  public void onPermissionDeniedAndNeverAsk(Activity activity, String[] permission) {

  }
}

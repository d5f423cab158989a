/*
 * Launches a square uCrop session for an image and passes its result to a CropCallback. A helper
 * bound to an Activity or a Fragment fills crop options from a shared static builder. Each run
 * gets a fresh JPEG destination in the image cache directory, after everything already there is
 * deleted. startCrop must come before onResultAction, because it stores the callback the result
 * handler reports to. onResultAction expects the host's request code, result code and result
 * Intent.
 */
package com.ixvirio.localalbum.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.utils.StatusBarUtil;
import com.ixvirio.app.feature.skinlib.SkinManager;
import com.ixvirio.localalbum.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;

/**
 * 图片裁剪辅助类，调用{@link #startCrop(CropOptions, CropCallback)}
 * @see CropOptions
 */
@Deprecated
public class CropHelper {
  /**
   * Defaults for the largest output width and height passed to withMaxResultSize, and for the
   * compression quality.
   */
  public static final int DEFAULT_MAX_SIZE      = 1280;
  public static final int DEFAULT_CROP_QUALITY  = 100;

  private Activity     mAct;
  private Fragment     mFragment;
  private Context      mContext;
  private CropCallback mCallback;
  /**
   * One builder shared by every helper. getDefaultOption mutates it, so colors, source and
   * destination set through one helper carry over into options built elsewhere.
   */
  public static final CropOptions.Builder sDefaultOptionBuilder = CropOptions.newBuilder()
      .compressQuality(DEFAULT_CROP_QUALITY)
      .maxSizeX(DEFAULT_MAX_SIZE)
      .maxSizeY(DEFAULT_MAX_SIZE);

  /**
   * Last options returned by getDefaultOption. While it is null, the toolbar and status bar colors
   * are written into the shared builder, so this happens once per helper.
   */
  private CropOptions          mDefaultOptions;

  public CropHelper(Activity act) {
    mAct = act;
    mContext = act;
  }

  public CropHelper(Fragment fragment) {
    mFragment = fragment;
    mContext = fragment.getContext();
  }

  /**
   * 获取默认的 CropOptions
   * 注意：{@link CropOptions.Builder#destination(Uri)} 采用了默认的临时文件
   */
  public CropOptions getDefaultOption(@Nullable Uri source) {
    if (mDefaultOptions == null) {
      int toolbarColor = SkinManager.getInstance().getSkinCompatResources().getColor(R.color.bg_title_bar);
      int toolbarWidgetColor = ContextCompat.getColor(mContext, R.color.white);
      int statusBarColor = StatusBarUtil.calculateStatusColor(toolbarColor, 112);
      sDefaultOptionBuilder.toolbarColor(toolbarColor)
          .toolbarWidgetColor(toolbarWidgetColor)
          .statusBarColor(statusBarColor);
    }

    //每次获取都创建一个新的，保证 uri 的唯一性
    File tempFile = createTempFileAndDelOldTempFile(System.currentTimeMillis() + TEMP_CROP_IMG_SUFFIX);

    // The source may be null here; it is stored in the shared builder together with the new
    // destination.
    mDefaultOptions = sDefaultOptionBuilder
        .destination(Uri.fromFile(tempFile))
        .source(source)
        .build();
    return mDefaultOptions;
  }


  private static final String TEMP_CROP_IMG_SUFFIX = "TempCropImage.jpg";

  /**
   * 创建临时文件
   *
   * @param tempFileName 临时文件名
   */
  private File createTempFileAndDelOldTempFile(String tempFileName) {
    // Deletes every file directly inside the image cache directory, including earlier crop
    // results. As a result, a Uri from an earlier crop no longer points at a file after the next
    // call.
    File tmpCropDir = new File(AppTools.getImageCachePath());
    if (tmpCropDir.exists()) {
      // 删除目录下的所有临时文件
      if (tmpCropDir.listFiles() != null) {
        File files[] = tmpCropDir.listFiles();
        for (File file : files) {
          file.delete();
        }
      }

    } else {
      tmpCropDir.mkdirs();
    }
    // Each call names the file with the millisecond clock followed by TempCropImage.jpg, so names
    // differ between calls.
    return new File(tmpCropDir, tempFileName);
  }

  /**
   * 设置裁减选择框样式
   */
  public void startCrop(CropOptions cropOptions, CropCallback callback) {
    mCallback = callback;
    // A destination supplied by the caller is kept; only a missing one triggers the cache cleanup
    // and a new temp file.
    if (cropOptions.getDestination() == null) {
      cropOptions.setDestination(Uri.fromFile(
          createTempFileAndDelOldTempFile(System.currentTimeMillis() + TEMP_CROP_IMG_SUFFIX)));
    }
    UCrop.Options options = new UCrop.Options();
    options.setShowCropGrid(false);
    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
    options.setHideBottomControls(true);
    options.setLogoColor(Color.BLACK);
    // The three arguments set gestures per bottom tab: scaling on the first tab, none on the other
    // two.
    options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE);
    options.setCompressionQuality(cropOptions.getCompressQuality());
    options.setToolbarColor(cropOptions.getToolbarColor());
    options.setStatusBarColor(cropOptions.getStatusBarColor());
    options.setToolbarWidgetColor(cropOptions.getToolbarWidgetColor());
    UCrop uCrop = UCrop.of(cropOptions.getSource(), cropOptions.getDestination());
    // The aspect ratio is fixed at 1:1 whatever the options hold, and the output is capped at
    // maxSizeX by maxSizeY.
    uCrop.withAspectRatio(1, 1).withMaxResultSize(cropOptions.getMaxSizeX(), cropOptions.getMaxSizeY()).withOptions(options);
    // An Activity-bound helper starts the crop from that activity; otherwise the Fragment receives
    // the result.
    if (mAct != null) {
      uCrop.start(mAct);
    } else {
      uCrop.start(mContext, mFragment);
    }
  }

  /**
   * 剪切后回调
   */
  public void onResultAction(int requestCode, int resultCode, Intent data) {
    // A null Intent is reported as a failure regardless of the request or result code.
    if (data == null) {
      if (mCallback != null) {
        mCallback.onCropFailure(new Exception("crop error data is null"));
      }
      LogUtil.e("crop error data is null");
      return;
    }

    // OK results with another request code, or with no output Uri, produce no callback. Result
    // codes other than OK and RESULT_ERROR produce no callback either.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == UCrop.REQUEST_CROP) {
        final Uri resultUri = UCrop.getOutput(data);
        if (resultUri != null && mCallback != null) {
          mCallback.onCroppedSuccess(resultUri);
        }
      }
    } else if (resultCode == UCrop.RESULT_ERROR) {
      final Throwable cropError = UCrop.getError(data);
      if (cropError != null) {
        LogUtil.e(cropError, "CropError");
        if (mCallback != null) {
          mCallback.onCropFailure(cropError);
        }
      } else {
        // An error result without a Throwable is only logged, and the callback is not called.
        LogUtil.e("unexpected crop error");
      }
    }
  }

  public interface CropCallback {
    void onCroppedSuccess(@NonNull Uri resultUri);

    void onCropFailure(@NonNull Throwable e);
  }

}

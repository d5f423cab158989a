/*
 * Links BaseCompatFragment's permission methods to the Android request flow for its five
 * permission groups. Each WithPermissionCheck method checks every permission in its group. If all
 * are held, it calls the fragment's allow method directly; otherwise it calls requestPermissions
 * with that group's request code. onRequestPermissionsResult maps the code back to its group and
 * picks the allow, denied or never-ask method. Each group is one request code plus one permission
 * array, used in the check, the request and the rationale lookup. Adding a group therefore needs a
 * new code, array, check method and switch case.
 */
package com.dorrotro.common.app;

import permissions.dispatcher.PermissionUtils;

final class BaseCompatFragmentPermissionsDispatcher {

  /**
   * Request codes 5 to 9 identify the group in onRequestPermissionsResult; any other
   * requestPermissions call on the same fragment must use different codes, or its result would be
   * taken for one of these groups.
   */
  private static final int REQUEST_ONPERMISSIONALLOWWITHAUDIO = 5;

  private static final int REQUEST_ONPERMISSIONALLOWWITHCAMERA = 6;

  private static final int REQUEST_ONPERMISSIONALLOWWITHLOCATION = 7;

  private static final int REQUEST_ONPERMISSIONALLOWWITHPHONESTATE = 8;

  private static final int REQUEST_ONPERMISSIONALLOWWITHSTORAGE = 9;

  /**
   * These strings must match the Manifest constants in the fragment's annotations, because the
   * same array drives the check, the request and the rationale lookup.
   */
  private static final String[] PERMISSION_ONPERMISSIONALLOWWITHAUDIO = new String[]{"android.permission.RECORD_AUDIO"};

  private static final String[] PERMISSION_ONPERMISSIONALLOWWITHCAMERA = new String[]{"android.permission.CAMERA"};

  /**
   * Both location permissions are requested together, and the allow path needs both.
   */
  private static final String[] PERMISSION_ONPERMISSIONALLOWWITHLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

  private static final String[] PERMISSION_ONPERMISSIONALLOWWITHPHONESTATE = new String[]{"android.permission.READ_PHONE_STATE"};

  private static final String[] PERMISSION_ONPERMISSIONALLOWWITHSTORAGE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Static methods only; never instantiated.
   */
  private BaseCompatFragmentPermissionsDispatcher() {
  }

  /**
   * If CAMERA is held, the allow method runs synchronously and no dialog appears. Otherwise the
   * request goes out with code 6 and the fragment's onRequestPermissionsResult completes it later.
   */
  static void onPermissionAllowWithCameraWithPermissionCheck(BaseCompatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONALLOWWITHCAMERA)) {
      target.onPermissionAllowWithCamera();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONALLOWWITHCAMERA, REQUEST_ONPERMISSIONALLOWWITHCAMERA);
    }
  }

  static void onPermissionAllowWithStorageWithPermissionCheck(BaseCompatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONALLOWWITHSTORAGE)) {
      target.onPermissionAllowWithStorage();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONALLOWWITHSTORAGE, REQUEST_ONPERMISSIONALLOWWITHSTORAGE);
    }
  }

  static void onPermissionAllowWithPhoneStateWithPermissionCheck(BaseCompatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONALLOWWITHPHONESTATE)) {
      target.onPermissionAllowWithPhoneState();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONALLOWWITHPHONESTATE, REQUEST_ONPERMISSIONALLOWWITHPHONESTATE);
    }
  }

  static void onPermissionAllowWithAudioWithPermissionCheck(BaseCompatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONALLOWWITHAUDIO)) {
      target.onPermissionAllowWithAudio();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONALLOWWITHAUDIO, REQUEST_ONPERMISSIONALLOWWITHAUDIO);
    }
  }

  static void onPermissionAllowWithLocationWithPermissionCheck(BaseCompatFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONALLOWWITHLOCATION)) {
      target.onPermissionAllowWithLocation();
    } else {
      target.requestPermissions(PERMISSION_ONPERMISSIONALLOWWITHLOCATION, REQUEST_ONPERMISSIONALLOWWITHLOCATION);
    }
  }

  /**
   * A code is treated as granted only when PermissionUtils.verifyPermissions accepts all
   * grantResults. Any refusal then splits on the rationale flag. For example, if the user refuses
   * location once, the rationale flag is true and onPermissionDeniedWithLocation runs. If the user
   * refuses and chooses not to be asked again, the flag is false and
   * onPermissionDeniedAndNeverAskWithLocation runs.
   */
  static void onRequestPermissionsResult(BaseCompatFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ONPERMISSIONALLOWWITHAUDIO:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPermissionAllowWithAudio();
        } else {
          // The rationale is checked only for this group's own permissions, not for the
          // permissions echoed in the system callback.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONPERMISSIONALLOWWITHAUDIO)) {
            target.onPermissionDeniedAndNeverAskWithAudio();
          } else {
            target.onPermissionDeniedWithAudio();
          }
        }
        break;
      case REQUEST_ONPERMISSIONALLOWWITHCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPermissionAllowWithCamera();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONPERMISSIONALLOWWITHCAMERA)) {
            target.onPermissionDeniedAndNeverAskWithCamera();
          } else {
            target.onPermissionDeniedWithCamera();
          }
        }
        break;
      case REQUEST_ONPERMISSIONALLOWWITHLOCATION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPermissionAllowWithLocation();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONPERMISSIONALLOWWITHLOCATION)) {
            target.onPermissionDeniedAndNeverAskWithLocation();
          } else {
            target.onPermissionDeniedWithLocation();
          }
        }
        break;
      case REQUEST_ONPERMISSIONALLOWWITHPHONESTATE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPermissionAllowWithPhoneState();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONPERMISSIONALLOWWITHPHONESTATE)) {
            target.onPermissionDeniedAndNeverAskWithPhoneState();
          } else {
            target.onPermissionDeniedWithPhoneState();
          }
        }
        break;
      case REQUEST_ONPERMISSIONALLOWWITHSTORAGE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.onPermissionAllowWithStorage();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ONPERMISSIONALLOWWITHSTORAGE)) {
            target.onPermissionDeniedAndNeverAskWithStorage();
          } else {
            target.onPermissionDeniedWithStorage();
          }
        }
        break;
      // Codes outside 5 to 9, such as results of other requests made through this fragment, do
      // nothing here.
      default:
        break;
    }
  }
}

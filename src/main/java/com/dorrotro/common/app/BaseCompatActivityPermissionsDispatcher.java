/*
 * Connects BaseCompatActivity's requestPermission… methods with the Android permission API and the
 * activity's annotated callbacks. Each of the five groups has a fixed request code and permission
 * array. A check method either calls the grant callback at once or asks the system.
 * onRequestPermissionsResult matches the returned code to its group and chooses the granted,
 * denied or never-ask callback.
 */
package com.dorrotro.common.app;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("all")
final class BaseCompatActivityPermissionsDispatcher {
    /**
     * Has only static methods and is never instantiated.
     */
    private BaseCompatActivityPermissionsDispatcher() {
    }

    /**
     * Request codes 0 to 4 each identify one group and must stay distinct. Any other
     * requestPermissions call on this activity that uses 0 to 4 would be sent to these callbacks.
     */
    private static final int REQUEST_ONPERMISSIONALLOWWITHAUDIO = 0;

    /**
     * Each array must list the same permissions as the matching annotation in BaseCompatActivity,
     * because the grant check, the request and the rationale check all use it.
     */
    private static final String[] PERMISSION_ONPERMISSIONALLOWWITHAUDIO = new String[]{"android.permission.RECORD_AUDIO"};

    private static final int REQUEST_ONPERMISSIONALLOWWITHCAMERA = 1;

    private static final String[] PERMISSION_ONPERMISSIONALLOWWITHCAMERA = new String[]{"android.permission.CAMERA"};

    private static final int REQUEST_ONPERMISSIONALLOWWITHLOCATION = 2;

    private static final String[] PERMISSION_ONPERMISSIONALLOWWITHLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private static final int REQUEST_ONPERMISSIONALLOWWITHPHONESTATE = 3;

    private static final String[] PERMISSION_ONPERMISSIONALLOWWITHPHONESTATE = new String[]{"android.permission.READ_PHONE_STATE"};

    private static final int REQUEST_ONPERMISSIONALLOWWITHSTORAGE = 4;

    private static final String[] PERMISSION_ONPERMISSIONALLOWWITHSTORAGE = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    static void onPermissionAllowWithCameraWithPermissionCheck(BaseCompatActivity target) {
        // Unlike the activity's checkPermission… methods, this check has no API-level shortcut and
        // relies on hasSelfPermissions alone.
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHCAMERA)) {
            target.onPermissionAllowWithCamera();
        } else {
            // After this call, the answer arrives asynchronously in the activity's
            // onRequestPermissionsResult, which forwards it to the method below.
            ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHCAMERA, REQUEST_ONPERMISSIONALLOWWITHCAMERA);
        }
    }

    static void onPermissionAllowWithStorageWithPermissionCheck(BaseCompatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHSTORAGE)) {
            target.onPermissionAllowWithStorage();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHSTORAGE, REQUEST_ONPERMISSIONALLOWWITHSTORAGE);
        }
    }

    static void onPermissionAllowWithPhoneStateWithPermissionCheck(BaseCompatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHPHONESTATE)) {
            target.onPermissionAllowWithPhoneState();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHPHONESTATE, REQUEST_ONPERMISSIONALLOWWITHPHONESTATE);
        }
    }

    static void onPermissionAllowWithAudioWithPermissionCheck(BaseCompatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHAUDIO)) {
            target.onPermissionAllowWithAudio();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHAUDIO, REQUEST_ONPERMISSIONALLOWWITHAUDIO);
        }
    }

    static void onPermissionAllowWithLocationWithPermissionCheck(BaseCompatActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHLOCATION)) {
            target.onPermissionAllowWithLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONPERMISSIONALLOWWITHLOCATION, REQUEST_ONPERMISSIONALLOWWITHLOCATION);
        }
    }

    /**
     * Only grantResults and requestCode are used. The permission names come from the fixed arrays,
     * not from the system callback.
     */
    static void onRequestPermissionsResult(BaseCompatActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONPERMISSIONALLOWWITHAUDIO:
                // verifyPermissions requires every entry to be granted. For example, if location
                // comes back with fine granted and coarse denied, the denial branch is taken.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionAllowWithAudio();
                } else {
                    // After a denial, a false rationale means the system will no longer show the
                    // dialog. That case goes to the never-ask callback, and a true rationale goes
                    // to the plain denial callback.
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
            // Codes outside 0 to 4 fall through here and are left untouched.
            default:
                break;
        }
    }
}

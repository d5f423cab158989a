/*
 * Describes one routable page and launches it. Routing data (uri, module, scheme, path, target
 * class, action, flags, categories, extra bundle) is flattened into a Bundle under fixed keys by
 * saveDataToBundle and read back by setDataFromBundle. That Bundle is reused as Intent extras in
 * createIntent, as the Parcel payload in writeToParcel, and as the input of setDataFromIntent.
 * Every start overload goes through startReal, which asks Jumper (and its interceptor) first, then
 * runs startJump and finally the onStartActivityAfter hook. Subclasses that add fields override
 * the two Bundle methods and must call super.
 */
package com.dorrotro.lib.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.fragment.app.Fragment;

import com.dorrotro.lib.router.uriparam.UriParamsParser;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public abstract class Station implements Parcelable {

    /**
     * Passing this value as the request code means a plain startActivity call instead of
     * startActivityForResult.
     */
    public static final int DEFAULT_REQUEST_CODE = -1;

    // 用于跨进程/页面传递的数据
    public static final String PARAM_PARCELABLE_URI = "station_uri";
    /**
     * 页面路径类名
     */
    private static final String PARAM_STRING_ACTIVITYCLASSNAME = "Param_String_activityClassName";
    private static final String PARAM_STRING_PATH = "Param_station_String_activityClassName";
    private static final String PARAM_STRING_MODULENAME = "Param_station_String_moduleName";
    private static final String PARAM_STRING_SCHEME = "Param_station_String_scheme";
    private static final String PARAM_STRING_INTENT_ACTION = "param_string_intent_action";
    private static final String PARAM_INT_INTENT_FLAG = "param_int_intent_flag";
    private static final String PARAM_ARRAYLIST_INTENT_CATEGORIES = "param_arrayList_intent_categories";

    /**
     * Null or empty means the target class is loaded from the caller's own package in
     * createIntent.
     */
    private String packageName = null;
    private Uri uri;
    protected String path;
    private String scheme;
    private String moduleName;
    private String action;
    private Bundle extra;
    private UriParamsParser paramsParser;
    private String activityClassName;
    /**
     * Accumulated Intent flags; addIntentFlags ORs new bits into it, and createIntent may add
     * FLAG_ACTIVITY_NEW_TASK here permanently.
     */
    private int mFlags;
    /**
     * Insertion-ordered and duplicate-free, so categories are added to the Intent in the order
     * they were first added here.
     */
    private LinkedHashSet<String> mCategories;

    @Override
    public final int describeContents() {
        return 0;
    }
    public Bundle getExtraParamBundle() {
        // Created lazily, so callers can put values straight into the returned bundle and they
        // will be merged into the launch Intent.
        if (this.extra == null) {
            this.extra = new Bundle();
        }
        return this.extra;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole station is written as one nested Bundle; setDataFromParcel reads back exactly
        // this single Parcelable.
        Bundle pack = new Bundle();
        saveDataToBundle(pack);
        dest.writeParcelable(pack, flags);
    }


    public final void setDataFromIntent(Intent intent) {
        // With no extras nothing is read, not even the action; with extras, setDataFromBundle then
        // replaces the action with the stored value, which is null when that key is missing.
        Bundle bundle = intent.getExtras();
        if(bundle != null) {
            this.action = intent.getAction();
            this.setDataFromBundle(bundle);
        }
    }

    protected final void setDataFromParcel(Parcel dest) {
        Bundle unpack = dest.readParcelable(Bundle.class.getClassLoader());
        if (unpack != null) {
            setDataFromBundle(unpack);
            // The parser is not stored in the Bundle, so it is rebuilt from the restored uri
            // through Jumper's factory; if no factory is set, the call throws, the exception is
            // printed, and paramsParser keeps its previous value.
            if (this.uri != null) {
                try {
                    paramsParser = Jumper.getStaticUriParamsParserFactory().createUriParamsParser(uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @CallSuper
    protected void setDataFromUri(Uri uri,UriParamsParser paramsParser) {
        this.uri = uri;
        this.paramsParser = paramsParser;
    }


    @CallSuper
    protected void setDataFromBundle(Bundle bundle) {
        // Missing keys give null strings and 0 flags, while absent categories leave mCategories
        // unchanged; any exception stops the remaining assignments and is only printed.
        try {
            this.uri = bundle.getParcelable(PARAM_PARCELABLE_URI);
            this.activityClassName = bundle.getString(PARAM_STRING_ACTIVITYCLASSNAME);
            this.path = bundle.getString(PARAM_STRING_PATH);
            this.moduleName = bundle.getString(PARAM_STRING_MODULENAME);
            this.scheme = bundle.getString(PARAM_STRING_SCHEME);
            this.action = bundle.getString(PARAM_STRING_INTENT_ACTION);
            this.mFlags = bundle.getInt(PARAM_INT_INTENT_FLAG);

            if (bundle.containsKey(PARAM_ARRAYLIST_INTENT_CATEGORIES)) {
                ArrayList<String> categories = bundle.getStringArrayList(PARAM_ARRAYLIST_INTENT_CATEGORIES);
                if (categories != null) {
                    mCategories = new LinkedHashSet<String>(categories);
                }
            }
            this.extra = bundle.getBundle("extra");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CallSuper
    protected void saveDataToBundle(Bundle bundle) {
        bundle.putParcelable(PARAM_PARCELABLE_URI, uri);
        bundle.putString(PARAM_STRING_ACTIVITYCLASSNAME, activityClassName);
        bundle.putString(PARAM_STRING_PATH, path);
        bundle.putString(PARAM_STRING_MODULENAME, moduleName);
        bundle.putString(PARAM_STRING_SCHEME, scheme);
        bundle.putString(PARAM_STRING_INTENT_ACTION, action);
        bundle.putInt(PARAM_INT_INTENT_FLAG, mFlags);

        // Empty category sets are not written, so a restored station keeps mCategories null
        // instead of an empty set.
        if (mCategories != null && !mCategories.isEmpty()) {
            ArrayList<String> categories = new ArrayList<>(mCategories);
            bundle.putStringArrayList(PARAM_ARRAYLIST_INTENT_CATEGORIES, categories);
        }

        // Stored even when null, which lets a restore clear a previously set extra bundle.
        bundle.putBundle("extra",extra);
    }



    /**
     * 注册页面
     */
    public final void set(final String moduleName, final String scheme, final String path, final String activityClassName) {
        this.moduleName = moduleName;
        this.scheme = scheme;
        this.path = path;
        this.activityClassName = activityClassName;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public UriParamsParser getUriParamsParser() {
        return paramsParser;
    }



//  ========================================   get / set  ========================================           


    /**
     * 路由页面地址
     */
    public String getActivityClassName() {
        return this.activityClassName;
    }

    public String getPath() {
        return this.path;
    }

    public String getScheme() {
        return this.scheme;
    }

    public String getModuleName() {
        return this.moduleName;
    }


    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        // Same-package targets are resolved with Class.forName; if the class is missing the
        // exception is printed and the Intent is left without a component.
        if (TextUtils.isEmpty(this.getPackageName())
                || this.getPackageName().equals(context.getPackageName())) {
            try {
                intent.setClass(context, Class.forName(this.getActivityClassName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // For another package the class name is only named in a ComponentName, so it is not
            // loaded locally.
            intent.setComponent(new ComponentName(this.getPackageName(), this.getActivityClassName()));
        }

        // A non-Activity context has no task of its own, so NEW_TASK is added; it goes into mFlags
        // before the flags are copied and the bundle is saved, so it also persists in the saved
        // data.
        if (!(context instanceof Activity)) {
            addIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (mCategories != null && !mCategories.isEmpty()) {
            for (String category : mCategories) {
                intent.addCategory(category);
            }
        }

        if (!TextUtils.isEmpty(action)) {
            intent.setAction(action);
        }
        intent.addFlags(mFlags);
        Bundle parcelableBundle = new Bundle();
        saveDataToBundle(parcelableBundle);
        intent.putExtras(parcelableBundle);

        // Extra keys are copied flat into the Intent after the station bundle, so an extra key
        // with the same name as a station key replaces the station value.
        if(extra != null) {
            intent.putExtras(extra);
        }
        
        return intent;
    }

    /**
     * 向当前正在构建的Intent添加Flags标志
     */
    public Station addIntentFlags(int flags) {
        // Bits accumulate: starting from 0, adding FLAG_ACTIVITY_NEW_TASK and then
        // FLAG_ACTIVITY_CLEAR_TOP leaves both bits set.
        this.mFlags |= flags;
        return this;
    }

    /**
     * 为当前正在构建的Intent设置Flags
     */
    public Station setIntentFlags(int flags) {
        this.mFlags = flags;
        return this;
    }

    /**
     * 为当前正在构建的Intent添加Category
     */
    public Station addIntentCategory(String category) {
        // A null category throws here when intern is called, before the set is changed.
        if (mCategories == null) {
            mCategories = new LinkedHashSet<>();
        }
        mCategories.add(category.intern());
        return this;
    }


    /**
     * 为当前正在构建的Intent移除Category
     */
    public Station removeIntentCategory(String category) {
        if (mCategories != null) {
            mCategories.remove(category);
            // Resetting to null when the set becomes empty keeps it consistent with the null
            // checks in createIntent and saveDataToBundle.
            if (mCategories.size() == 0) {
                mCategories = null;
            }
        }
        return this;
    }

    public Station setIntentAction(String action) {
        this.action = action;
        return this;
    }

    public String getIntentAction() {
        return this.action;
    }

    public final boolean start(Context context) {
        return startReal(context, DEFAULT_REQUEST_CODE, null);
    }

    public final boolean start(Context context, Bundle options) {
        return startReal(context, DEFAULT_REQUEST_CODE, options);
    }

    public final boolean start(Fragment fragment) {
        return startReal(fragment, DEFAULT_REQUEST_CODE, null);
    }

    public final boolean start(Fragment fragment, Bundle options) {
        return startReal(fragment, DEFAULT_REQUEST_CODE, options);
    }

    public final boolean start(Activity activity, Bundle options) {
        return startReal(activity, DEFAULT_REQUEST_CODE, options);
    }

    public final boolean startForResult(Activity activity, int requestCode) {
        return startReal(activity, requestCode, null);
    }

    public final boolean startForResult(Activity activity, int requestCode, Bundle options) {
        return startReal(activity, requestCode, options);
    }

    public final boolean startForResult(Fragment fragment, int requestCode) {
        return startReal(fragment, requestCode, null);
    }

    public final boolean startForResult(Fragment fragment, int requestCode, Bundle options) {
        return startReal(fragment, requestCode, options);
    }

    private boolean startReal(Object operator, int requestCode, Bundle options) {
        // The hook runs after every attempt, including intercepted ones, and receives the same
        // result the caller gets.
        boolean result = Jumper.start(operator, this, requestCode, options);
        onStartActivityAfter(operator,requestCode,result);
        return result;
    }

    
    protected boolean startJump(Object operator, int requestCode, Bundle options) {
        boolean result = false;
        try {
            if (operator instanceof Fragment) {
                // For a Fragment the Intent is built from the fragment's context, but the launch
                // goes through the fragment, so results come back to it.
                Context context = ((Fragment) operator).getContext();
                Intent intent = createIntent(context);
                if (requestCode == DEFAULT_REQUEST_CODE) {
                    // Launch options are passed only on JELLY_BEAN and later; on older versions
                    // they are dropped.
                    if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ((Fragment) operator).startActivity(intent, options);
                    } else {
                        ((Fragment) operator).startActivity(intent);
                    }
                } else {
                    if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        ((Fragment) operator).startActivityForResult(intent, requestCode, options);
                    } else {
                        ((Fragment) operator).startActivityForResult(intent, requestCode);
                    }
                }
                // Reaching this line means the start call returned without throwing; any exception
                // is printed and false is returned instead.
                result = true;
            } else if (operator instanceof Context) {
                Context context = (Context) operator;
                Intent intent = createIntent(context);
                if (requestCode == DEFAULT_REQUEST_CODE) {
                    if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        context.startActivity(intent, options);
                    } else {
                        context.startActivity(intent);
                    }
                } else {
                    // Only an Activity can start for a result, so any other Context that has a
                    // request code falls back to a plain startActivity.
                    if (operator instanceof Activity) {
                        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            ((Activity) context).startActivityForResult(intent, requestCode, options);
                        } else {
                            ((Activity) context).startActivityForResult(intent, requestCode);
                        }
                    } else {
                        if (options != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            context.startActivity(intent, options);
                        } else {
                            context.startActivity(intent);
                        }
                    }
                }
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays false for an operator that is neither a Fragment nor a Context.
        return result;
    }

    protected void onStartActivityAfter(Object operator, int requestCode, boolean result) {
    }
    
    protected Context getRealContext(Object operator) {
        // Returns null for any other operator type, and also when a Fragment has no context.
        if (operator instanceof Activity) {
            return (Activity) operator;
        } else if (operator instanceof Fragment) {
            return ((Fragment) operator).getContext();
        } else if (operator instanceof Context) {
            return (Context) operator;
        }
        return null;
    }

    public String getPackageName() {
        return packageName;
    }


    public Uri getUri() {
        return uri;
    }


    /**
     * 设置站点Uri
     */
    public void setUri(Uri uri) {
        this.uri = uri;
    }

}

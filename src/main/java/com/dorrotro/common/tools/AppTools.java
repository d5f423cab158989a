/*
 * Serves build settings, storage paths, shared singletons and device identifiers from static
 * methods. Build and path queries go to the Application when it implements BuildInfoProvide;
 * otherwise they return a neutral default such as "", 0, false or, for notifications, true. Gson
 * instances, the disk cache and the executors are created lazily and then shared by the whole
 * process. Device identifiers and the AppInfo snapshot depend on the privacy_protocol_show
 * preference, which is treated as true when unset. getUUID saves its result under app_uuid, and
 * getAppInfo keeps one AppInfo that it refills once the preference turns false.
 */
package com.dorrotro.common.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.common.base.BaseService;
import com.dorrotro.common.executor.AppExecutors;
import com.dorrotro.common.executor.NetExecutors;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.dorrotro.lib.utils.CacheDiskUtils;
import com.dorrotro.lib.utils.DeviceUtils;
import com.dorrotro.lib.utils.PhoneUtils;
import com.dorrotro.lib.utils.ProcessUtils;
import com.dorrotro.lib.utils.RomUtils;
import com.dorrotro.lib.utils.ScreenUtils;
import com.dorrotro.lib.utils.StringUtils;
import com.dorrotro.lib.utils.ThreadUtils;
import com.dorrotro.lib.utils.Utils;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

import okhttp3.OkHttpClient;

import permissions.dispatcher.PermissionUtils;

/**
 * A holder of static helpers only; every piece of state lives in static fields shared by the whole
 * process.
 */
public final class AppTools {

    public static final String RELEASE = "release";
    public static final String DEVELOP = "develop";
    public static final String DEBUG = "debug";
    public static final String ENVIRONMENT = "environment";
    /**
     * Holds three states: -1 means not yet computed, 0 means no and 1 means yes. The first call to
     * hasThirdPlatformPush() sets it, and it is never recomputed after that.
     */
    private static int hasThirdPlatformPush = -1;
    public static boolean isBind = false;
    public static boolean isMeRedShow = false;
    public static boolean isMeDyRedShow = false;

    /**
     * Throwing here, and not only making the constructor private, also stops instances being made
     * through reflection.
     */
    private AppTools() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Each delegating getter below follows the same pattern. It checks Utils.getApp() against
     * BuildInfoProvide on every call, so the answer follows whatever Application is current, and
     * falls back to a default when the check fails.
     */
    public static String getBuildType() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getBuildType();
        }
        // With no provider the build type is "", so it never equals any of the RELEASE, DEVELOP or
        // DEBUG labels above.
        return "";
    }

    public static boolean isDebug() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.isDebug();
        }
        return false;
    }

    public static boolean isScreenLock() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.isScreenLock();
        }
        return false;
    }

    /**
     * Unlike the other boolean queries, this one defaults to true, so notifications are shown when
     * the Application gives no build info.
     */
    public static boolean shouldShowNotification() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.shouldShowNotification();
        }
        return true;
    }

    public static String getFlavor() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getFlavor();
        }
        return "";
    }

    public static long getBuildTime() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getBuildTime();
        }
        // 0 is returned when no provider exists, so callers cannot tell "unknown" from a real
        // value of 0.
        return 0;
    }

    public static String getApplicationId() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getApplicationId();
        }
        return "";
    }

    public static String getOfficialUrl() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getOfficialUrl();
        }
        return "";
    }

    public static String getAppScheme() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getAppScheme();
        }
        return "";
    }

    /**
     * The path getters from here down return "" without a provider; callers that build a File from
     * the result get an empty path.
     */
    public static String getDCIMPath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getDCIMPath();
        }
        return "";
    }

    public static String getExtStoragePath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getExtStoragePath();
        }
        return "";
    }

    public static String getLogFilePath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getLogFilePath();
        }
        return "";
    }

    public static String getDownloadPath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getDownloadPath();
        }
        return "";
    }

    public static String getBaseCachePath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getBaseCachePath();
        }
        return "";
    }

    public static String getBaseFilePath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getBaseFilePath();
        }
        return "";
    }

    /**
     * getAppCache reads this value once, when the disk cache is first created.
     */
    public static String getFileCachePath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getFileCachePath();
        }
        return "";
    }

    public static String getImageCachePath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getImageCachePath();
        }
        return "";
    }

    public static String getVoiceCachePath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getVoiceCachePath();
        }
        return "";
    }

    public static String getVideoCachePath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getVideoCachePath();
        }
        return "";
    }

    public static String getUserDataPath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getUserDataPath();
        }
        return "";
    }

    public static String getCommonDataPath() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getCommonDataPath();
        }
        return "";
    }

    public static int getEnvironment() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.getEnvironment();
        }
        // 0 is returned when the Application does not implement BuildInfoProvide.
        return 0;
    }

    /**
     * The first call also creates the shared NetExecutors through getNetExecutors().
     */
    public static OkHttpClient getOkHttpClient() {
        return getNetExecutors().getHttpExecutor().getOkHttpClient();
    }

    /**
     * Created lazily by getGson() and shared afterwards; each later call returns this same
     * instance.
     */
    private static Gson gson = null;

    /**
     * Builds one Gson whose only custom rule covers TreeMap<String, Object>. For example,
     * {"b":1,"a":"x"} becomes a map with the keys in the order a, b, because TreeMap sorts its
     * keys. The values stay raw JsonElement objects such as JsonPrimitive and are not converted to
     * Java strings or numbers.
     */
    public static Gson getGson() {
        // Uses double-checked locking on the AppTools class lock, so that concurrent first callers
        // build only one instance.
        if (gson == null) {
            synchronized (AppTools.class) {
                if (gson == null) {
                    gson = new GsonBuilder()
                            .registerTypeAdapter(new TypeToken<TreeMap<String, Object>>() {
                            }.getType(), (JsonDeserializer<TreeMap<String, Object>>) (json, type, jsonDeserializationContext) -> {
                                TreeMap<String, Object> map = new TreeMap<>();
                                // getAsJsonObject throws when the input is not a JSON object, for
                                // example a JSON array, so this adapter accepts objects only.
                                JsonObject jsonObject = json.getAsJsonObject();
                                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                                for (Map.Entry<String, JsonElement> entry : entrySet) {
                                    // Duplicate keys cannot occur from a JsonObject's entry set,
                                    // so each put adds a new key.
                                    map.put(entry.getKey(), entry.getValue());
                                }
                                return map;
                            })
                            .create();
                }
            }
        }
        return gson;
    }

    /**
     * 自定义gson返回数据类型
     * <p>
     * new TypeToken<TypeData<UserInfo>>() {
     * }.getType()
     */
    public static Gson getGsonType() {
        // A new Gson is built on every call, so the reflective change below affects only this
        // instance and never the shared one from getGson().
        final Gson gson = new GsonBuilder().create();

        //反射修改factories配置
        try {
            // Gson keeps its adapter factories in a private field that holds an unmodifiable list
            // wrapper; the factory set can only be changed through reflection.
            Field factories = Gson.class.getDeclaredField("factories");
            factories.setAccessible(true);
            Object factoryList = factories.get(gson);
            // The wrapper's own class is found among Collections' nested classes so that its
            // backing "list" field can be read. Calling set() on that backing list changes what
            // the wrapper exposes.
            Class<?>[] declaredClasses = Collections.class.getDeclaredClasses();
            for (Class declaredClass : declaredClasses) {
                if ("java.util.Collections$UnmodifiableList".equals(declaredClass.getName())) {
                    Field listField = declaredClass.getDeclaredField("list");
                    listField.setAccessible(true);
                    List<TypeAdapterFactory> list = (List<TypeAdapterFactory>) listField.get(factoryList);
                    // Gson's default Object factory is the one for ToNumberPolicy.DOUBLE. If it is
                    // not in the list, objectFactoryIndex is -1 and set() throws.
                    // The catch below then returns this Gson with its default factories.
                    int objectFactoryIndex = list.indexOf(ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE));
                    //用GsonTypeAdapter替换ObjectTypeAdapter
                    list.set(objectFactoryIndex, GsonTypeAdapter.FACTORY);
                    // Returns at the first matching nested class, because only one class has this
                    // name.
                    return gson;
                }
            }
        } catch (Exception e) {
            // Field lookup failures and blocked reflective access also end up here, and the
            // exception is only printed.
            e.printStackTrace();
        }
        // Reached when the loop finds no matching class or when an exception was caught; in both
        // cases Gson keeps its default factories.
        return gson;
    }

    public static boolean hasHeadSet() {
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.hasHeadSet();
        }
        // Without a provider a headset is reported as absent.
        return false;
    }


    /**
     * 主线程 Handler
     *
     * @return Handler
     */
    public static Handler mainHandler() {
        // The provider's handler is preferred, so an Application can supply one shared main-thread
        // Handler.
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.mainHandler();
        }
        // The fallback creates a new Handler on each call. It still posts to the main looper, so
        // runOnMainThread behaves the same either way.
        return new Handler(Looper.getMainLooper());
    }


    /**
     * 切换至主线程执行
     *
     * @param runnable runnable
     */
    public static void runOnMainThread(Runnable runnable) {
        // A null runnable is ignored without any error.
        if (null != runnable) {
            // On the main thread the runnable runs synchronously, before this method returns. From
            // any other thread it is queued and runs later, so callers must not rely on it having
            // finished.
            if (ThreadUtils.isMainThread()) {
                runnable.run();
            } else {
                mainHandler().post(runnable);
            }
        }
    }

    /**
     * Created lazily by getAppCache() and shared afterwards.
     */
    private static CacheDiskUtils sCacheDiskUtils = null;

    public static CacheDiskUtils getAppCache() {
        if (sCacheDiskUtils == null) {
            synchronized (AppTools.class) {
                if (sCacheDiskUtils == null) {
                    // The directory is fixed at the first call, so later changes to
                    // getFileCachePath() do not move the cache. The second argument, 1024 * 1024 *
                    // 256L, is 268,435,456, computed in long arithmetic because of the L suffix.
                    sCacheDiskUtils = CacheDiskUtils.getInstance(new File(AppTools.getFileCachePath()), 1024 * 1024 * 256L, 1024);
                }
            }
        }
        return sCacheDiskUtils;
    }

    private static AppExecutors sAppExecutors = null;

    /**
     * Uses the same double-checked locking on AppTools.class as getGson, so only one AppExecutors
     * is ever built.
     */
    public static AppExecutors getAppExecutors() {
        if (sAppExecutors == null) {
            synchronized (AppTools.class) {
                if (sAppExecutors == null)
                    sAppExecutors = new AppExecutors();
            }
        }
        return sAppExecutors;
    }

    private static NetExecutors sNetExecutors = null;

    /**
     * Uses the same lazy pattern; getOkHttpClient() depends on this instance.
     */
    public static NetExecutors getNetExecutors() {
        if (sNetExecutors == null) {
            synchronized (AppTools.class) {
                if (sNetExecutors == null)
                    sNetExecutors = new NetExecutors();
            }
        }
        return sNetExecutors;
    }

    /**
     * The ROM name is compared once and the result is cached. "emui", "miui", "Funtouch" and
     * "colorOs" must match exactly, while "oppo" ignores case. For example, "OPPO" lowercases to
     * "oppo" and yields 1, but "EMUI" fails the exact comparison and yields 0.
     */
    public static boolean hasThirdPlatformPush() {
        if (hasThirdPlatformPush < 0) {
            String romName = RomUtils.getRom().getRomName();
            // An empty or null ROM name counts as no third-party push.
            if (StringUtils.isEmpty(romName)) {
                hasThirdPlatformPush = 0;
            } else if (romName.equals("emui") || romName.equals("miui")
                    || romName.equals("Funtouch") || romName.toLowerCase().equals("oppo")
                    || romName.equals("colorOs")) {
                hasThirdPlatformPush = 1;
            } else {
                hasThirdPlatformPush = 0;
            }
        }
        return hasThirdPlatformPush > 0;
    }

    public static void startService(Class<?> cls) {
        LogUtil.d("startService:{}", cls);
        // Builds an explicit Intent for the class from the Application context, so the call does
        // not depend on an Activity context.
        startService(new Intent(Utils.getApp(), cls));
    }

    public static void startService(Intent intent) {
        LogUtil.d("startService intent:{}", intent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AppUtils.isAppForeground()) {
            LogUtil.d("startForegroundService:{}", intent);
        } else {
            LogUtil.d("startService:{}", intent);
            // Exceptions from startService are printed and swallowed, so callers get no signal
            // that the service failed to start.
            try {
                Utils.getApp().startService(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * 发送广播。
     *
     * @param remote true-{@link Context#sendBroadcast} | false-{@link LocalBroadcastManager#sendBroadcast(Intent)}
     * @param intent 广播intent
     */
    public static void sendBroadcast(boolean remote, @NonNull Intent intent) {
        LogUtil.d("sendBroadcast remote:{} intent:{}", remote, intent);
        // remote=true sends through the Application context to the whole system; remote=false
        // stays inside the process through LocalBroadcastManager. A receiver only gets broadcasts
        // sent with the same flag it was registered with.
        if (remote) {
            Utils.getApp().sendBroadcast(intent);
        } else {
            LocalBroadcastManager.getInstance(Utils.getApp()).sendBroadcast(intent);
        }
    }

    /**
     * 注册广播接收器。
     *
     * @param remote   true-{@link Context#registerReceiver} | false-{@link LocalBroadcastManager#registerReceiver}
     * @param receiver 广播接收器
     * @param filter   过滤器
     */
    public static void registerReceiver(boolean remote, @NonNull BroadcastReceiver receiver, @NonNull IntentFilter filter) {
        LogUtil.d("registerReceiver remote:{} receiver:{} filter:{}", remote, receiver, filter);
        // The same remote flag must later be passed to unregisterReceiver, because each flag uses
        // a separate registry.
        if (remote) {
            Utils.getApp().registerReceiver(receiver, filter);
        } else {
            LocalBroadcastManager.getInstance(Utils.getApp()).registerReceiver(receiver, filter);
        }
    }

    /**
     * 取消注册广播接收器。
     *
     * @param remote   true-{@link Context#unregisterReceiver(BroadcastReceiver)} | false-{@link LocalBroadcastManager#unregisterReceiver(BroadcastReceiver)}
     * @param receiver 广播接收器
     */
    public static void unregisterReceiver(boolean remote, @NonNull BroadcastReceiver receiver) {
        LogUtil.d("unregisterReceiver remote:{} receiver:{}", remote, receiver);
        if (remote) {
            // On the Context path, unregistering a receiver that was never registered there throws
            // IllegalArgumentException, which is not caught here.
            Utils.getApp().unregisterReceiver(receiver);
        } else {
            LocalBroadcastManager.getInstance(Utils.getApp()).unregisterReceiver(receiver);
        }
    }

    /**
     * Only below API 26 does this call startForeground, passing an empty Notification; on newer
     * versions the method only logs. Any exception goes to LogUtil.wtf and is not rethrown.
     */
    public static void startForeground(BaseService service, int notifyId) {
        LogUtil.d("startForeground service:{} notifyId:{}", service, notifyId);
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                service.startForeground(notifyId, new Notification());
            }
        } catch (Exception e) {
            LogUtil.wtf(e);
        }
    }

    /**
     * Return whether the device can handle intent.
     *
     * @param intent The intent.
     * @return `true`: yes<br>`false`: no
     */
    public static boolean deviceCanHandleIntent(final Intent intent) {
        // Resolves the intent against activities only, with no extra flags. A NullPointerException
        // during the query is reported as false instead of being thrown.
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            return !pm.queryIntentActivities(intent, 0).isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Returns the label of the package that owns the first resolved activity. It returns null when
     * nothing resolves, when a NullPointerException occurs or when the package lookup fails.
     */
    public static String getAppNameWithIntent(Intent intent) {
        try {
            PackageManager pm = Utils.getApp().getPackageManager();
            List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
            if (!list.isEmpty()) {
                return pm.getApplicationLabel(pm.getPackageInfo(list.get(0).activityInfo.packageName, 0).applicationInfo).toString();
            }
        } catch (NullPointerException e) {
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void openAliBaiChuan(Activity context, String eventId, String page) {
    }

    /**
     * getDeviceId returns this value when it is non-empty; otherwise it asks PhoneUtils for the
     * device id.
     */
    private static String sDeviceId = "";

    /**
     * 唯一标识。
     *
     * @return 唯一标识
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getUUID() {
        LogUtil.d("getUUID");
        // A stored app_uuid always wins, so the derivation below runs only while nothing non-empty
        // is saved, and every later call returns the same string.
        String uuidString = SPTools.getAppSP().getString("app_uuid", "");
        if (StringUtils.isEmpty(uuidString)) {
            //使用ANDROID_ID、设备Id、SIM序列号生成唯一标识。
            UUID uuid = null;
            try {
                TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
                // While privacy_protocol_show is true, getDeviceId returns "", so a UUID built
                // before consent is derived from the Android ID and SIM serial only.
                String deviceId = getDeviceId();
                String serial = null;
                // The SIM serial is read only when READ_PHONE_STATE is granted; otherwise it stays
                // null and is normalised just below.
                if (telephonyManager != null && PermissionUtils.hasSelfPermissions(Utils.getApp(), android.Manifest.permission.READ_PHONE_STATE)) {
                    serial = telephonyManager.getSimSerialNumber();
                }
                // The value is normalised so that the hashCode() calls below cannot hit null.
                if (StringUtils.isEmpty(deviceId)) deviceId = "";
                if (StringUtils.isEmpty(serial)) serial = "";
                String androidID = DeviceUtils.getAndroidID();
                // The high 64 bits are androidID.hashCode() widened to long, and the low 64 bits
                // place the device id hash in the upper 32 bits, OR'd with the serial hash.
                // Example: hashes 5, 1 and 2 give low bits 0x0000000100000002 and, once the dashes
                // are removed, the string 00000000000000050000000100000002. If getAndroidID()
                // returned null, hashCode() would throw and the catch would leave uuid null.
                uuid = new UUID(androidID.hashCode(), ((long) deviceId.hashCode() << 32) | serial.hashCode());
                LogUtil.w("getUUID device {}", deviceId);
                LogUtil.w("getUUID serial {}", serial);
                LogUtil.w("getUUID androidId {}", androidID);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.w("getUUID exception {}", e.getMessage());
            }

            // The fallback order is the UMConfigure id, when it is non-empty and stored as it is,
            // and then a random UUID with its dashes stripped to 32 hex characters.
            if (uuid == null) {
                String umid = UMConfigure.getUMIDString(Utils.getApp());
                if (StringUtils.isEmpty(umid)) {
                    uuid = UUID.randomUUID();
                    LogUtil.d("getUUID {}", uuid);
                    uuidString = uuid.toString().replaceAll("-", "");
                } else {
                    uuidString = umid;
                }
            } else {
                uuidString = uuid.toString().replaceAll("-", "");
            }
            // Saving the value here is what makes the result stable across calls and restarts,
            // including the UUID read by getAppInfo.
            SPTools.getAppSP().put("app_uuid", uuidString);
        }
        LogUtil.d("getUUID result:{}", uuidString);
        return uuidString;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        // The preference defaults to true when unset, so the device id is "" until the preference
        // is explicitly stored as false.
        if (SPTools.getAppSP().getBoolean("privacy_protocol_show", true)) {
            return "";
        }
        String deviceIdString = sDeviceId;
        if (StringUtils.isEmpty(deviceIdString)) {
            try {
                String deviceId = PhoneUtils.getDeviceId();
                LogUtil.d("getDeviceId device {}", deviceId);
                deviceIdString = deviceId;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.w("getDeviceId exception {}", e.getMessage());
            }
            // Null and empty results from PhoneUtils both become "", so callers never receive
            // null.
            if (StringUtils.isEmpty(deviceIdString)) deviceIdString = "";
        }
        LogUtil.d("getDeviceId device {}", deviceIdString);
        return deviceIdString;
    }

    // 获取上一次定位的经纬度
    public static Location getLastKnownLocation() {
        LocationManager locationManager = ((LocationManager) Utils.getApp().getSystemService(Context.LOCATION_SERVICE));
        // Only enabled providers are listed, because of the true argument.
        List<String> providers = locationManager.getProviders(true);
        String locationProvider = null;
        // GPS is preferred over the network provider, and any other provider is ignored. The
        // method returns null when neither is enabled, and the platform call can also return null
        // when it has no fix. Without a location permission that call throws SecurityException,
        // which is not caught here.
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            locationProvider = LocationManager.GPS_PROVIDER;//是否为GPS位置控制器
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;//是否为网络位置控制器
        }
        if (null != locationProvider)
            return locationManager.getLastKnownLocation(locationProvider);
        else return null;
    }

    /**
     * Hashes each signing certificate with the "SHA" MessageDigest and Base64-encodes each digest
     * with DEFAULT flags, which adds a trailing newline. The encodings are concatenated, trimmed
     * and passed to the provider. Example: one signer gives a 20-byte digest, which encodes to 28
     * characters plus a newline, and trim() leaves the 28 characters. With several signers, the
     * newlines between the entries remain.
     */
    public static boolean checkAppHashKey() {
        // 当前应用签名的hash
        StringBuilder currentHashKeyInfo = new StringBuilder();
        try {
            PackageInfo packageInfo = Utils.getApp().getPackageManager().getPackageInfo(Utils.getApp().getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                currentHashKeyInfo.append(Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e1) {
            // On a lookup failure only the message is logged, and whatever the builder already
            // holds, possibly nothing, is still handed to the provider.
            LogUtil.e(e1.getMessage());
        }
        if (Utils.getApp() instanceof BuildInfoProvide) {
            BuildInfoProvide buildInfoProvide = (BuildInfoProvide) Utils.getApp();
            return buildInfoProvide.checkAppHashKey(currentHashKeyInfo.toString().trim());
        }
        // Without a provider the check always fails.
        return false;
    }

    private static AppInfo appInfo = null;
    private static boolean isAppInfoAgainInit = false;

    /**
     * Builds the single shared AppInfo on the first call. Each later call returns the same object,
     * with at most one refill after consent.
     */
    public static AppInfo getAppInfo() {
        if (null == appInfo) {
            //base
            appInfo = new AppInfo();
            appInfo.setLang("zh_CN");
            appInfo.setOS("android");
            appInfo.setAppVersionName(AppUtils.getAppVersionName());
            appInfo.setAppVersionCode(AppUtils.getAppVersionCode());
            appInfo.setChannel(getFlavor());
            appInfo.setDevice(DeviceUtils.getModel());
            appInfo.setDeviceVersion(DeviceUtils.getSDKVersionName());
            appInfo.setRoot(DeviceUtils.isDeviceRooted());
            // Records the adjusted time of the first call, not of each call.
            appInfo.setStartTs(TimeTools.getAdjustCurrentSeconds());
            appInfo.setProcessName(ProcessUtils.getCurrentProcessName());
            appInfo.setDeviceId(AppTools.getDeviceId());
            appInfo.setDensityDpi(ScreenUtils.getScreenDensityDpi());
            appInfo.setDensity(ScreenUtils.getScreenDensity());
            // String.valueOf turns a null brand into the text "null" before it is lowercased, so
            // toLowerCase cannot throw.
            appInfo.setBrand(String.valueOf(Build.BRAND).toLowerCase());
            //UUID、MNC、AndroidId、MAC 隐私协议点同意前不上报，点同意以后执行本地化操作。
            if (!SPTools.getAppSP().getBoolean("privacy_protocol_show", true)) {
                appInfo.setMnc(PhoneTools.getSimOperatorByMnc());
                appInfo.setUUID(AppTools.getUUID());
                appInfo.setAndroidId(DeviceUtils.getAndroidID());
                appInfo.setMac(DeviceUtils.getMacAddress());
            } else {
                appInfo.setMnc("");
                appInfo.setUUID("");
                appInfo.setAndroidId("");
                appInfo.setMac("");
            }

        }

        // This refill runs at most once, on the first call after the preference turns false. It
        // fills only fields that are still empty. The MNC and device id keep whatever the first
        // build stored.
        if (!SPTools.getAppSP().getBoolean("privacy_protocol_show", true) && !isAppInfoAgainInit) {
            //隐私协议点同意后调用
            isAppInfoAgainInit = true;

            // The getters map null to "", so isEmpty() here cannot throw.
            if (appInfo.getUUID().isEmpty()) {
                appInfo.setUUID(AppTools.getUUID());
            }
            if (appInfo.getAndroidId().isEmpty()) {
                appInfo.setAndroidId(DeviceUtils.getAndroidID());
            }
            if (appInfo.getMac().isEmpty()) {
                appInfo.setMac(DeviceUtils.getMacAddress());
            }
        }

        return appInfo;
    }

    /**
     * A mutable snapshot of app and device facts, filled by getAppInfo. Most setters are
     * package-private, but setUUID and setDeviceId are public and can be changed from anywhere.
     * The String getters never return null.
     */
    public static class AppInfo {
        private String lang;                //语言
        private String os;                  //系统
        private String mnc;                 //网络编号
        private String appVersionName;      //版本号名称
        private int appVersionCode;         //版本号
        private String channel;             //渠道标识
        private boolean root;               //是否root
        private String device;              //设备机型
        private String deviceVersion;       //设备版本
        private String uuid;                //UUID 唯一标识
        private String androidId;           //AndroidId
        private long startTs;               //启动时间
        private String processName;         //当前进程名称
        private String deviceId;            //设备Id
        private String brand;               //手机品牌
        private float density;              //屏幕密度
        private int densityDpi;             //屏幕系数
        private String mac;                 //手机mac

        public String getLang() {
            return getNoNullString(lang);
        }

        void setLang(String lang) {
            this.lang = lang;
        }

        public String getOS() {
            return getNoNullString(os);
        }

        void setOS(String os) {
            this.os = os;
        }

        public String getAppVersionName() {
            return getNoNullString(appVersionName);
        }

        void setAppVersionName(String appVersionName) {
            this.appVersionName = appVersionName;
        }

        public int getAppVersionCode() {
            return appVersionCode;
        }

        void setAppVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public String getChannel() {
            return getNoNullString(channel);
        }

        void setChannel(String channel) {
            this.channel = channel;
        }

        public boolean isRoot() {
            return root;
        }

        void setRoot(boolean root) {
            this.root = root;
        }

        public String getDevice() {
            return getNoNullString(device);
        }

        void setDevice(String device) {
            this.device = device;
        }

        public String getDeviceVersion() {
            return getNoNullString(deviceVersion);
        }

        void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public String getUUID() {
            return getNoNullString(uuid);
        }

        public void setUUID(String uuid) {
            this.uuid = uuid;
        }

        public long getStartTs() {
            return startTs;
        }

        void setStartTs(long startTs) {
            this.startTs = startTs;
        }

        public String getProcessName() {
            return getNoNullString(processName);
        }

        void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getDeviceId() {
            return getNoNullString(deviceId);
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getMnc() {
            return getNoNullString(mnc);
        }

        void setMnc(String mnc) {
            this.mnc = mnc;
        }

        public String getAndroidId() {
            return getNoNullString(androidId);
        }

        void setAndroidId(String androidId) {
            this.androidId = androidId;
        }

        public String getBrand() {
            return getNoNullString(brand);
        }

        void setBrand(String brand) {
            this.brand = brand;
        }

        public float getDensity() {
            return density;
        }

        void setDensity(float density) {
            this.density = density;
        }

        public String getMac() {
            return getNoNullString(mac);
        }

        void setMac(String mac) {
            this.mac = mac;
        }

        /**
         * Maps both null and empty to "", so a field that was never set reads the same as one set
         * to "".
         */
        private String getNoNullString(String str) {
            return StringUtils.isEmpty(str) ? "" : str;
        }

        public int getDensityDpi() {
            return densityDpi;
        }

        void setDensityDpi(int densityDpi) {
            this.densityDpi = densityDpi;
        }
    }


    /**
     * The Application implements this contract to supply build flags, storage paths, handlers and
     * the signature check. Each AppTools wrapper falls back to its own default when the
     * Application does not implement it.
     */
    public interface BuildInfoProvide {
        String getBuildType();

        boolean isDebug();

        boolean isScreenLock();

        boolean shouldShowNotification();

        String getFlavor();

        long getBuildTime();

        String getApplicationId();

        String getOfficialUrl();

        String getAppScheme();

        /**
         * getDCIMPath
         */
        String getDCIMPath();

        /**
         * getExtStoragePath
         */
        @Deprecated
        String getExtStoragePath();

        /**
         * 日志目录
         */
        String getLogFilePath();

        /**
         * 下载目录
         */
        String getDownloadPath();

        /**
         * Cache 目录（应用私有）
         */
        String getBaseCachePath();

        /**
         * 内部存储目录（应用私有）
         */
        String getBaseFilePath();

        /**
         * getFileCachePath
         */
        String getFileCachePath();

        /**
         * getImageCachePath
         */
        String getImageCachePath();

        /**
         * getVoiceCachePath
         */
        String getVoiceCachePath();

        /**
         * getVideoCachePath
         */
        String getVideoCachePath();

        /**
         * 语音对话等业务缓存目录
         */
        String getUserDataPath();

        /**
         * 升级/对齐码表等业务缓存目录
         */
        String getCommonDataPath();

        /**
         * AppTools.mainHandler() returns this handler directly, and runOnMainThread posts to it
         * from background threads.
         */
        Handler mainHandler();

        Handler backHandler();

        boolean hasHeadSet();

        /**
         * Receives the trimmed concatenation of Base64 SHA digests of the signing certificates,
         * built by AppTools.checkAppHashKey().
         */
        boolean checkAppHashKey(String keyHash);

        /**
         * 获取当前环境
         */
        int getEnvironment();

    }

}

/*
 * Singleton registry that routes bridge URIs to handlers. API classes are registered under a name.
 * Each call builds that name from the URI's host and path, creates a new handler instance and runs
 * it. Internal handlers run only after a hook, keyed by the caller context's class name, approves
 * the call. The registry also tracks live contexts through weak references, so callback results
 * reach only contexts that are still registered.
 */
package com.dorrotro.lib.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;

import com.dorrotro.lib.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class JsBridgeCenter {

    private static JsBridgeCenter instance;

    /**
     * Created lazily on the first call, with no locking.
     */
    public static JsBridgeCenter getInstance() {
        if (null == instance) {
            instance = new JsBridgeCenter();
        }
        return instance;
    }

    protected JsBridgeCenter() {

    }

    /**
     * Weak references mean registering does not keep an Activity alive. Entries cleared by garbage
     * collection stay in the list until unRegisteContext removes them.
     */
    private List<WeakReference<Context>> contexts = new ArrayList<>();

    public void registeContext(Context context) {
        LogUtil.d("registeContext context:{}", context);
        contexts.add(new WeakReference<Context>(context));
    }

    /**
     * Removes every entry that equals the context, including duplicates, and also drops entries
     * whose referent has been collected.
     */
    public void unRegisteContext(Context context) {
        LogUtil.d("unRegisteContext context:{}", context);
        Iterator<WeakReference<Context>> iterator = contexts.iterator();
        while (iterator.hasNext()) {
            Context target = iterator.next().get();
            if (null == target || target.equals(context)) {
                iterator.remove();
            }
        }
    }

    /**
     * Scans the whole list and returns true if any live entry equals the context.
     * JsBridgeCallback.result uses this to decide whether to deliver.
     */
    boolean exists(Context context) {
        LogUtil.d("exists context:{}", context);
        boolean isExists = false;
        for (WeakReference<Context> reference : contexts) {
            Context target = reference.get();
            if (null != target && target.equals(context)) {
                isExists = true;
            }
        }
        return isExists;
    }


    /**
     * One class per name. Registering the same name again replaces the earlier class.
     */
    private Map<String, Class<? extends JsBridgeApi>> apiMap = new HashMap<>();

    public void registerApi(String apiName, Class<? extends JsBridgeApi> api) {
        LogUtil.d("registerApi apiName:{} api:{}", apiName, api);
        apiMap.put(apiName, api);
    }

    /**
     * 根据apiName查找JsBridgeApi
     */
    private JsBridgeApi findApi(String apiName) {
        LogUtil.d("findApi:{}", apiName);
        if (null != apiMap) {
            if (apiMap.containsKey(apiName)) {
                try {
                    // Creates a new instance on every lookup through the no-argument constructor.
                    // If the class has no usable constructor, or the constructor throws, the error
                    // is logged and null is returned, so the URI counts as unhandled.
                    return apiMap.get(apiName).newInstance();
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
        return null;
    }


    private static final String KEY_JS_BRIDGE_ROUTER = "router";

    public boolean action(Context context, String url, JsBridgeCallback callback, SparseArray<Object> params) {
        LogUtil.d("context:{} uri:{} callback:{}", context, url, callback, params);
        boolean isIntercept = false;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        String apiName = host + path;
        if (KEY_JS_BRIDGE_ROUTER.equals(host)) {
            apiName = KEY_JS_BRIDGE_ROUTER;
        }
        JsBridgeApi api = findApi(apiName);
        if (null != api) {
            // An internal API needs a hook stored under the context's class simple name, for
            // example "MainActivity", whose check returns true. With no hook, or when the check
            // returns false, the API does not run and false is returned.
            if (api.isInternal()) {
                JsBridgeApiHookInterface jsBridgeApiHookInterface = apiHookInterfaceMap.get(context.getClass().getSimpleName());
                if (null != jsBridgeApiHookInterface && jsBridgeApiHookInterface.internalCheck(context, api, url, callback, params)) {
                    isIntercept = api.action(context, url, callback, params);
                }
            } else {
                isIntercept = api.action(context, url, callback, params);
            }
        }
        return isIntercept;
    }

    /**
     * The action method looks up hooks by the context class's simple name, so only tags equal to
     * such a name are ever matched.
     */
    private Map<String, JsBridgeApiHookInterface> apiHookInterfaceMap = new HashMap<>();

    public void addApiHookInterface(String tag, JsBridgeApiHookInterface jsBridgeApiHookInterface) {
        apiHookInterfaceMap.put(tag, jsBridgeApiHookInterface);
    }

    public void removeApiHookInterface(String tag) {
        LogUtil.d("removeApiHookInterface tag:{}", tag);
        apiHookInterfaceMap.remove(tag);
    }
}

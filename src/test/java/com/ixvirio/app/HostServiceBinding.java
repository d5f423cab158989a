// Test host (Robolectric shadow, registered in robolectric.properties): binds the app's own services as Android
// does, creating the service once per application and handing its onBind binder to the connection. Robolectric
// alone hands a bind a null binder, on which the IM client (com.dorrotro.lib.tcp.IMManager) binds again forever.
package com.ixvirio.app;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

@Implements(className = ShadowContextImpl.CLASS_NAME)
public class HostServiceBinding extends ShadowContextImpl {
    private static final Map<Application, Map<ComponentName, IBinder>> BINDERS = new WeakHashMap<>();

    @Implementation
    @Override
    protected boolean bindService(Intent intent, ServiceConnection conn, int flags) {
        bindOwnService(intent);
        return super.bindService(intent, conn, flags);
    }

    @SuppressWarnings("unchecked")
    private static void bindOwnService(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = intent.getComponent();
        if (app == null || name == null || !app.getPackageName().equals(name.getPackageName())) {
            return;
        }
        try {
            app.getPackageManager().getServiceInfo(name, 0);
        } catch (PackageManager.NameNotFoundException notDeclared) {
            return;
        }
        Map<ComponentName, IBinder> binders = BINDERS.computeIfAbsent(app, a -> new HashMap<>());
        if (!binders.containsKey(name)) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(name.getClassName());
                // onCreate is called here, not through the controller's create(), which runs the main looper: a bind
                // posted meanwhile (the login's events) would come back here before this service is kept, and make a second
                Service service = Robolectric.buildService(type, intent).get();
                service.onCreate();
                binders.put(name, service.onBind(intent));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, binders.get(name));
    }
}

package com.ixvirio.app.service;

import android.app.Service;
import android.os.Binder;

public class XEABinder extends Binder {
    Service service = null;

    public XEABinder(Service service){
        this.service = service;
    }

    public Service getService() {
        return service;
    }
}

/*
 * A Runnable that holds a JsPhotoBase64Api instance and eight captured values. When run, it passes
 * the eight values, in their stored order, to that instance's _lambda$action$1$JsPhotoBase64Api
 * method.
 */
package com.dorrotro.common.api.jsbridge;

import android.content.Context;

import com.dorrotro.lib.jsbridge.JsBridgeCallback;

public final /* synthetic */ class _$$Lambda$JsPhotoBase64Api$bmwrkUNGE59LCa52EnRHxZBrbyM implements Runnable
{
    /**
     * The instance on which run calls the method; the remaining fields become its arguments.
     */
    private final /* synthetic */ JsPhotoBase64Api f$0;
    private final /* synthetic */ String f$1;
    private final /* synthetic */ int f$2;
    private final /* synthetic */ int f$3;
    private final /* synthetic */ int f$4;
    private final /* synthetic */ int f$5;
    private final /* synthetic */ String f$6;
    private final /* synthetic */ Context f$7;
    private final /* synthetic */ JsBridgeCallback f$8;
    
    /**
     * Stores each argument unchanged in the field with the same index, so this order must match
     * the order run passes them on.
     */
    public /* synthetic */ _$$Lambda$JsPhotoBase64Api$bmwrkUNGE59LCa52EnRHxZBrbyM(final JsPhotoBase64Api f0, final String f1, final int f2, final int f3, final int f4, final int f5, final String f6, final Context f7, final JsBridgeCallback f8) {
        this.f$0 = f0;
        this.f$1 = f1;
        this.f$2 = f2;
        this.f$3 = f3;
        this.f$4 = f4;
        this.f$5 = f5;
        this.f$6 = f6;
        this.f$7 = f7;
        this.f$8 = f8;
    }
    
    @Override
    public final void run() {
        this.f$0._lambda$action$1$JsPhotoBase64Api(this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8);
    }
}

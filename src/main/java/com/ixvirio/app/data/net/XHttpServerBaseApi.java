/*
 * A server API variant whose requests take their parameters from an XHttpParamsProcessor, passed
 * to ServerBaseApi's ConstructParamsProcessor parameter. URLs still use "serverApiURL".
 */
package com.ixvirio.app.data.net;

import android.content.Context;

public class XHttpServerBaseApi extends ServerBaseApi {

    public XHttpServerBaseApi(Context context,
                              XHttpParamsProcessor processor,
                              HttpErrorProcessProxy proxy) {
        super(context, processor, proxy);
    }

    @Override
    protected String creatorUrl(String url) {
        // Delegates to the parent unchanged, so paths resolve exactly as in ServerBaseApi.
        return super.creatorUrl(url);
    }
}

/*
 * Sets up an upload client that adds nothing to its base class except the endpoint path. That path
 * is fixed in the constructor, so every inherited upload call uses the forum token path.
 */
package com.ixvirio.app.data.net.image;

import android.content.Context;

import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.UploadBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;

import javax.inject.Inject;

public class ForumUploadApi extends UploadBaseApi {

    @Inject
    public ForumUploadApi(Context context, XeaHttpParamsProcessor xeaHttpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, xeaHttpParamsProcessor, httpErrorProcessProxy);
        // This runs inside the constructor, so the path is already set before Dagger injects any
        // base-class field and before any inherited call can run.
        setApi("forum/v1/get_upload_token");
    }

}

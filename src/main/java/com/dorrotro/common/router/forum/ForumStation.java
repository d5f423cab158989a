/*
 * Routes a forum screen with a single string argument, module_id. It can be set directly, read
 * from a Bundle or a URI query, and saved back to a Bundle under the key module_id.
 */
package com.dorrotro.common.router.forum;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.CallSuper;

import com.dorrotro.common.router.BaseStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

public class ForumStation extends BaseStation {

    public static final String PARAM_STRING_MODULE_ID = "module_id";

    /**
     * Null until a setter or a source supplies it.
     */
    private String module_id;

    public ForumStation() {
    }

    public ForumStation setModuleId(String module_id) {
        this.module_id = module_id;
        return this;

    }

    public String getModuleId() {
        return module_id;
    }


    @CallSuper
    @Override
    public void setDataFromBundle(Bundle bundle) {
        super.setDataFromBundle(bundle);
        // getString with a fallback keeps the current module_id when the key is absent or holds
        // null. A null saved by saveDataToBundle therefore does not clear an earlier value.
        this.module_id = bundle.getString(PARAM_STRING_MODULE_ID, module_id);
    }

    @CallSuper
    @Override
    public void setDataFromUri(Uri uri, UriParamsParser uriParamsParser) {
        super.setDataFromUri(uri, uriParamsParser);
        this.module_id = uriParamsParser.optString(PARAM_STRING_MODULE_ID, module_id);
    }

    @CallSuper
    @Override
    protected void saveDataToBundle(Bundle bundle) {
        super.saveDataToBundle(bundle);
        bundle.putString(PARAM_STRING_MODULE_ID, module_id);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<ForumStation>() {

        @Override
        public ForumStation createFromParcel(Parcel source) {
            // Begins with a null module_id before setDataFromParcel applies the parcel.
            ForumStation result = new ForumStation();
            result.setDataFromParcel(source);
            return result;
        }

        @Override
        public ForumStation[] newArray(int size) {
            return new ForumStation[size];
        }
    };
}

/*
 * Maps an error code to a string resource. 0 gives the default text; any other code looks up a
 * string named error_code_ plus the code, so 404 finds error_code_404, and the default is used
 * when getIdentifier returns 0.
 */
package com.ixvirio.app.net.lib.http;

import android.content.res.Resources;

import com.ixvirio.app.R;
import com.ixvirio.app.Ixvirio;

public class ErrorCode {
    public static String getErrorMsg(int errorCode) {
        Resources r = Ixvirio.getInstance().getResources();
        if (errorCode == 0) {
            return r.getString(R.string.error_code_default);
        } else {
            String name = "error_code_" + errorCode;
            int defType = r.getIdentifier(name, "string", "com.ixvirio.app");
            if (defType > 0) {
                return r.getString(defType);
            }
            return r.getString(R.string.error_code_default);
        }
    }
}

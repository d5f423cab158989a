// Stand-in for androidx.renderscript (the support RenderScript that came with the SDK build tools,
// not served by any registry): each class wraps and hands on to android.renderscript.
package androidx.renderscript;

import android.content.Context;

public class RenderScript {
    final android.renderscript.RenderScript rs;

    private RenderScript(android.renderscript.RenderScript rs) {
        this.rs = rs;
    }

    public static RenderScript create(Context context) {
        return new RenderScript(android.renderscript.RenderScript.create(context));
    }

    public void destroy() {
        rs.destroy();
    }
}

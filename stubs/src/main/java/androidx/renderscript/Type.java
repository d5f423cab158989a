// Stand-in for androidx.renderscript (the support RenderScript that came with the SDK build tools,
// not served by any registry): each class wraps and hands on to android.renderscript.
package androidx.renderscript;

public class Type {
    final android.renderscript.Type type;

    Type(android.renderscript.Type type) {
        this.type = type;
    }

    public void destroy() {
        type.destroy();
    }
}

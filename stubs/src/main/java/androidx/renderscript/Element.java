// Stand-in for androidx.renderscript (the support RenderScript that came with the SDK build tools,
// not served by any registry): each class wraps and hands on to android.renderscript.
package androidx.renderscript;

public class Element {
    final android.renderscript.Element element;

    private Element(android.renderscript.Element element) {
        this.element = element;
    }

    public static Element U8_4(RenderScript rs) {
        return new Element(android.renderscript.Element.U8_4(rs.rs));
    }
}

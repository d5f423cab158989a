// Stand-in for the native side of org.dorrotro.crypto.CryptoJNI (library "valiant"), as a Robolectric shadow:
// the plain reversible encoding of PlainCodec.
package standin.natives;

import org.dorrotro.crypto.CryptoJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CryptoJNI.class)
public class ShadowCryptoJNI {

    @Implementation
    protected static String encryptToServer(String text) {
        return PlainCodec.encodeForServer(text);
    }

    @Implementation
    protected static String encryptToLocal(String text) {
        return PlainCodec.encode(text);
    }

    @Implementation
    protected static String decryptFromJson(String text) {
        return PlainCodec.decode(text);
    }
}

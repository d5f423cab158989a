// Stand-in for the native side of com.dorrotro.lib.crypto.XCryptoJNI (library "valiant"), as a Robolectric
// shadow: every cipher is the one plain reversible encoding of PlainCodec.
package standin.natives;

import com.dorrotro.lib.crypto.XCryptoJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(XCryptoJNI.class)
public class ShadowXCryptoJNI {

    @Implementation
    protected static String encrypt2local(String text) {
        return PlainCodec.encode(text);
    }

    @Implementation
    protected static String encrypt2server(String text) {
        return PlainCodec.encodeForServer(text);
    }

    @Implementation
    protected static String decrypt__SWIG_0(String text, String uuid) {
        return PlainCodec.decode(text);
    }

    @Implementation
    protected static String decrypt__SWIG_1(String text) {
        return PlainCodec.decode(text);
    }

    /** Called as customEncrypt(key, plain text): the key chooses nothing here. */
    @Implementation
    protected static String customEncrypt(String key, String text) {
        return PlainCodec.encode(text);
    }

    @Implementation
    protected static String customDecrypt(String key, String text) {
        return PlainCodec.decode(text);
    }
}

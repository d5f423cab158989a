// Stand-in for the native side of com.dorrotro.lib.auth.XAuthJNI (library "valiant"), as a Robolectric
// shadow. The app only logs the result; a stand-in vouches for nothing, so it always answers "unverified".
package standin.natives;

import com.dorrotro.lib.auth.XAuthJNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(XAuthJNI.class)
public class ShadowXAuthJNI {

    @Implementation
    protected static String verify(Object context) {
        return "unverified";
    }
}

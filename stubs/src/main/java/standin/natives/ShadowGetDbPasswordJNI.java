// Stand-in for the native side of org.dorrotro.db.GetDbPasswordJNI (library "valiant"), as a Robolectric
// shadow: the database password of a user is the plain encoding of the user id, the same for every run.
package standin.natives;

import org.dorrotro.db.GetDbPasswordJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GetDbPasswordJNI.class)
public class ShadowGetDbPasswordJNI {

    @Implementation
    protected static String getDbPassword(String userId, Object config) {
        return PlainCodec.encode(String.valueOf(userId));
    }
}

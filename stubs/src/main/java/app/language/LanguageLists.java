// Stand-in for the Sud mini-game platform SDK (tech.sud.mgp) internals: the SDK's session state that initSDK
// fills (whether it succeeded, the platform's address), the game infos it has fetched and the
// queue its requests run on.
package app.language;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tech.sud.mgp.core.GameInfo;

public class LanguageLists {
    public boolean initialized;
    public String baseUrl = "";
    public final Map<Long, GameInfo> gameInfos = new HashMap<>();
    private final ExecutorService queue = Executors.newSingleThreadExecutor();

    public void enqueue(Runnable request) {
        queue.execute(request);
    }
}

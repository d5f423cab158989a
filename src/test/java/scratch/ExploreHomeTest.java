package scratch;

import android.app.Activity;
import android.content.Intent;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.router.Station;
import com.ixvirio.app.xlove.chat.TwoUsers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.dorrotro.common.CommonTestSupport.idleFor;

@RunWith(RobolectricTestRunner.class)
public class ExploreHomeTest extends TwoUsers {
    void open(String name, Station s) {
        System.err.println("=== OPEN " + name);
        try {
            Intent i = s.createIntent(RuntimeEnvironment.getApplication());
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            for (int k = 0; k < 20; k++) { idleFor(100); Thread.sleep(20); }
            System.err.println("=== OK " + name);
        } catch (Throwable t) {
            System.err.println("=== FAIL " + name + " " + t);
            t.printStackTrace();
        }
    }

    @Test
    public void explore() throws Exception {
        AccountManager.login(ann);
        for (String tab : new String[]{"main", "find", "msg", "mine"}) open("home " + tab, Router.Wucai.createHomeStation().setTab(tab));
        open("profile", Router.Wucai.createMyProfileStation());
        open("mytag", Router.Wucai.createMyTagStation());
        open("addtag", Router.Wucai.createAddTagStation());
        open("myjob", Router.Wucai.createMyJobStation());
        open("addjob", Router.Wucai.createAddJobStation());
        open("nick", Router.Wucai.createModifyNickNameStation());
        open("homepage", Router.Wucai.createMyHomePageStation().setTargetId(bob.getUid()));
        open("homepage self", Router.Wucai.createMyHomePageStation().setTargetId(ann.getUid()));
        open("hp heartbeat", Router.Wucai.createMyHomePageHeartbeatStation());
        open("album", Router.Wucai.createMyHomePageAlbumStation());
        open("voicesig", Router.Wucai.createVoiceSignatureStation());
        open("auth", Router.Wucai.createMyAuthPageStation());
        open("realname", Router.Wucai.createMyAuthPageRealNameStation());
        open("realperson", Router.Wucai.createMyAuthPageRealPersonStation());
        open("recharge", Router.Wucai.createRechargeCoinActivityStation());
        open("income", Router.Wucai.createIncomeActivityStation());
        open("bill", Router.Wucai.createBillListActivityStation());
        open("task", Router.Wucai.createMyTaskCenterStation());
        open("camera", Router.Wucai.createMyAuthCameraStation());
        open("heartbeat", Router.Wucai.createMyHeartbeatStation());
        open("woo", Router.Wucai.createMyWooStation());
        open("friend", Router.Wucai.createMyFriendStation());
        open("school", Router.Wucai.createMySchoolStation());
        open("signature", Router.Wucai.createMySignatureNameStation());
        open("err1", Router.Wucai.createMyAuthRealPersonError1Station());
        open("err2", Router.Wucai.createMyAuthRealPersonError2Station());
        open("trueperson", Router.Wucai.createTruePersonResultActivityStation());
        open("bell", Router.Xlove.createEncounterBellSettingActivityStation());
        open("friendplaying", Router.Xlove.createFriendPlayingActivityStation());
        open("beat", Router.Xlove.createBeatTaActivityStation());
    }
}

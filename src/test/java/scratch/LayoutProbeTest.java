package scratch;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.chat.TwoUsers;
import com.ixvirio.app.xlove.view.activity.XLoveMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.idleFor;

@RunWith(RobolectricTestRunner.class)
public class LayoutProbeTest extends TwoUsers {
    static void dump(View v, String indent) {
        String text = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = ""; try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { id = "#" + v.getId(); }
        text += " vis=" + v.getVisibility();
        System.err.println(indent + v.getClass().getSimpleName() + " " + id + " [" + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + "]" + text);
        if (v instanceof ViewGroup && indent.length() < 60) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    @Test
    public void probe() throws Exception {
        AccountManager.login(ann);
        android.app.Activity a = XLoveTestSupport.open(com.ixvirio.app.xlove.view.activity.MyHomePageActivity.class, Router.Wucai.createMyHomePageStation().setTargetId(ann.getUid()));
        for (int k = 0; k < 20; k++) { idleFor(100); Thread.sleep(20); }
        System.err.println("##### page");
        dump(a.getWindow().getDecorView(), "");
    }
}

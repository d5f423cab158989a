package com.ixvirio.app.xlove;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.router.Station;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/** Opens the xlove screens the way the app does: through their router stations. */
public final class XLoveTestSupport {
    private XLoveTestSupport() {
    }

    public static <T extends Activity> T open(Class<T> type, Station station) {
        Intent intent = station.createIntent(RuntimeEnvironment.getApplication());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The home screen and its pages are for logged-in users only. */
    public static void login() {
        Account account = new Account();
        account.setAccessToken("token-xlove");
        account.setSigSecret("secret");
        account.setUid(2048);
        account.setNickname("Ann");
        AccountManager.login(account);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A birthday this day the given years ago, in seconds, as the profile editor sends it. */
    public static long bornYearsAgo(int years) {
        return java.time.LocalDate.now().minusYears(years).atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** The years since the birthday (yyyy-MM-dd), as the lists show a user's age. */
    public static String age(String birthday) {
        return String.valueOf(java.time.Period.between(java.time.LocalDate.parse(birthday), java.time.LocalDate.now()).getYears());
    }

    /** Taps the row of a list that shows the title, once it shows. */
    public static void tapRow(RecyclerView list, String title) throws InterruptedException {
        row(list, title).performClick();
    }

    /** The list row that holds the view showing the text, once the screen shows it. */
    public static View rowOf(View screen, String text) throws InterruptedException {
        waitFor(() -> find(screen, text) != null);
        View row = find(screen, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The row of a list that shows the title, once it shows. */
    public static View row(RecyclerView list, String title) throws InterruptedException {
        waitFor(() -> find(list, title) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), title) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}

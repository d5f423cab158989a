/*
 * Opens a host page with openHost, shows each date picker, presses OK and records what the
 * callback receives. BirthdayDialog is shown through XPopup and hands back the year, month and day
 * it was given, with the day cut to the month's length. WheelViewDateTimeBottomSheetDialog hands
 * back the year itself but the month and day as zero-based wheel items. idle runs the main looper
 * so the dialog's views exist before they are looked up.
 */
package com.dorrotro.common.widget;

import android.app.Dialog;

import com.contrarywind.view.WheelView;
import com.dorrotro.common.lib.R;
import com.dorrotro.feature.account.view.activity.LogoutActivity;
import com.lxj.xpopup.XPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.openHost;
import static org.junit.Assert.assertEquals;

/** The date pickers: what OK hands back for the date the wheels show. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    public void birthdayPickerHandsBackTheShownDateFromOne() {
        LogoutActivity page = openHost();
        List<String> picked = new ArrayList<>();
        // Month 5 and day 7 come back as 5 and 7, so this dialog counts months and days from one.
        BirthdayDialog dialog = new BirthdayDialog(page, 1990, 5, 7, (y, m, d) -> picked.add(y + "-" + m + "-" + d));
        new XPopup.Builder(page).asCustom(dialog).show();
        idle();

        dialog.findViewById(R.id.tv_ok).performClick();

        assertEquals("[1990-5-7]", picked.toString());
    }

    @Test
    public void birthdayPickerKeepsTheDayWithinTheMonth() {
        LogoutActivity page = openHost();
        List<String> picked = new ArrayList<>();
        // February 1991 has 28 days, so day 31 is handed back as 28.
        BirthdayDialog dialog = new BirthdayDialog(page, 1991, 2, 31, (y, m, d) -> picked.add(y + "-" + m + "-" + d));
        new XPopup.Builder(page).asCustom(dialog).show();
        idle();

        dialog.findViewById(R.id.tv_ok).performClick();

        assertEquals("[1991-2-28]", picked.toString());
    }

    @Test
    public void dateTimeSheetHandsBackWheelIndices() {
        LogoutActivity page = openHost();
        List<String> picked = new ArrayList<>();

        // The fourth callback argument is the sheet itself; only year, month and day are recorded.
        WheelViewDateTimeBottomSheetDialog.show(page, 1990, 5, 7, (year, month, day, sheet) -> picked.add(year + "/" + month + "/" + day));
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The year wheel sits at item 49 for 1990, yet the callback gets the year 1990 itself.
        assertEquals(49, ((WheelView) sheet.findViewById(R.id.wv_year)).getCurrentItem());
        sheet.findViewById(R.id.tv_ok).performClick();

        // Month 5 and day 7 come back as 4 and 6, the zero-based items of their wheels.
        assertEquals("[1990/4/6]", picked.toString());
    }
}

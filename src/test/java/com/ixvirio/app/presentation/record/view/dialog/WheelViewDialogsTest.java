/*
 * Checks WheelViewBottomSheetDialog.show: the ok callback receives the index the wheel stands on
 * and the cancel callback receives the text value at that index. The sheet is hosted in a real
 * settings alert screen opened through its router station. Both callbacks add to one list, so the
 * order of the answers tells them apart.
 */
package com.ixvirio.app.presentation.record.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.dorrotro.common.router.Router;
import com.ixvirio.app.R;
import com.ixvirio.app.classes.settings.SettingAlertActivity;
import com.ixvirio.app.presentation.record.model.WheelViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The wheel picker sheet answers the row the wheel stands on. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewDialogsTest {

    /**
     * Opens the host screen through the same router intent the app uses, then idles the main
     * looper so work posted during setup finishes before a sheet is shown.
     */
    private static Activity host() {
        Activity activity = Robolectric.buildActivity(SettingAlertActivity.class,
                Router.Settings.createSettingAlertStation().createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void okAnswersTheSelectedIndexAndCancelTheSelectedValue() {
        Activity activity = host();
        final List<Object> answers = new ArrayList<>();
        WheelViewModel heights = new WheelViewModel("身高", new String[]{"160", "170", "180"});

        // Starts on index 2, so ok answers the Integer 2.
        WheelViewBottomSheetDialog.show(activity, heights, 2, answers::add, answers::add);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_ok).performClick();

        // Starts on index 1, so cancel answers "170", the value at that index; together the list
        // prints "[2, 170]".
        WheelViewBottomSheetDialog.show(activity, heights, 1, answers::add, answers::add);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();

        assertEquals("[2, 170]", answers.toString());
    }
}

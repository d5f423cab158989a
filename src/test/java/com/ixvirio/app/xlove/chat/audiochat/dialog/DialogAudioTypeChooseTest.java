/*
 * Checks the call type chooser against a server check that allows only one type. Built on a bare
 * activity from JSON that lists a single voice entry, the dialog shows its first row with that
 * entry's name and hides the second. The listener records every callback as text, so one final
 * comparison shows that tapping the shown row hands on the voice entry and tapping the hidden row
 * hands on nothing.
 */
package com.ixvirio.app.xlove.chat.audiochat.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.chat.audiochat.entity.Entity_V1_Group_MediaCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The call type chooser of the chat screen offers the call types the server allows and hands on the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class DialogAudioTypeChooseTest {

    @Test
    public void offersOnlyTheAllowedTypesAndHandsOnTheTappedOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The check lists a single entry, call type "1" with status 0, so the dialog has one type
        // to offer and its second row stays hidden.
        Entity_V1_Group_MediaCheck check = AppTools.getGson().fromJson(
                "{\"list\":[{\"call_type\":\"1\",\"status\":0,\"name\":\"语音通话\"}]}", Entity_V1_Group_MediaCheck.class);
        List<String> chosen = new ArrayList<>();
        DialogAudioTypeChoose dialog = new DialogAudioTypeChoose(host, R.style.MyDialogStyle, check);
        dialog.setClicklistener(new DialogAudioTypeChoose.MyItemClickListener() {
            @Override
            public void onCancelClick() {
                chosen.add("cancel");
            }

            @Override
            public void onVoice1V1Click(Entity_V1_Group_MediaCheck.ListDTO listDTO) {
                chosen.add("voice " + listDTO.name);
            }

            @Override
            public void onVideo1V1Click(Entity_V1_Group_MediaCheck.ListDTO listDTO) {
                chosen.add("video " + listDTO.name);
            }
        });
        dialog.show();

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_1).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_2).getVisibility());
        assertEquals("语音通话", ((TextView) dialog.findViewById(R.id.tv_1)).getText().toString());
        dialog.findViewById(R.id.ll_1).performClick();
        // performClick ignores visibility, so this tap on the hidden row still runs any click
        // handling it has; the single recorded entry shows it hands nothing on.
        dialog.findViewById(R.id.ll_2).performClick();
        assertEquals("[voice 语音通话]", chosen.toString());
    }
}

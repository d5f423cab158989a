package com.ixvirio.app.xlove.party.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.app.dialog.ConfirmDialog;
import com.dorrotro.common.router.Router;
import com.dorrotro.common.router.party.PartyRoomActivityStation;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.XLoveTestSupport;
import com.ixvirio.app.xlove.party.dialog.CreateRoomLoadingDialog;
import com.ixvirio.app.xlove.party.dialog.OpenRoomSucDialog;
import com.ixvirio.app.xlove.party.entity.RoomInfoEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.view.PartyFloatingUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.server.Standin;

import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.nextStartedIntent;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.tip;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Creating a party room: the home's create button, the create screen, the senior room's number screen and its success. */
@RunWith(RobolectricTestRunner.class)
public class PartyCreateRoomTest {

    @Before
    public void startServer() throws Exception {
        AccountManager.login(register(Standin.start(), "13900000093", "Ann"));
    }

    @After
    public void stopServer() {
        PartyFloatingUtils.removeFloatingView();
        Standin.stop();
    }

    private static <T extends View> T shownPopup(android.app.Activity activity, Class<T> type) {
        ViewGroup root = activity.findViewById(android.R.id.content);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (type.isInstance(root.getChildAt(i))) {
                return type.cast(root.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void theCreateButtonOpensTheCreateScreenWhoseConfirmOpensTheNewRoomUnderTheLabelPicked() throws Exception {
        HomePartyActivity home = XLoveTestSupport.open(HomePartyActivity.class, Router.Party.createHomePartyActivityStation());
        waitFor(() -> com.ixvirio.app.xlove.party.PartyCommon.getRoomConfig() != null);
        home.findViewById(R.id.iv_createRoom).performClick();
        PartyCreateRoomActivity create = Robolectric.buildActivity(PartyCreateRoomActivity.class,
                started(PartyCreateRoomActivity.class, false)).setup().get();

        // a name offered by the server's config, and its labels to pick from
        EditText name = create.findViewById(R.id.et_RoomName);
        assertTrue(name.getText().toString(), Arrays.asList("快乐派对", "深夜电台", "交友大厅").contains(name.getText().toString()));
        GridView labels = create.findViewById(R.id.gridView);
        assertEquals(4, labels.getAdapter().getCount());
        labels.performItemClick(labels.getAdapter().getView(2, null, labels), 2, 2);
        name.setText("Sun room");
        create.findViewById(R.id.tv_ensure).performClick();
        assertNotNull(shownPopup(create, CreateRoomLoadingDialog.class));

        Intent room = started(PartyRoomActivity.class, false);
        assertTrue(create.isFinishing());
        RoomInfoEntity entered = new com.google.gson.Gson().fromJson(
                Router.Party.getPartyRoomActivityStation(room).getRoomInfo(), RoomInfoEntity.class);
        assertEquals("Sun room", entered.getRoomInfo().getRoomName());
        assertEquals("唱歌", entered.getRoomInfo().getLabel());
    }

    @Test
    public void aRoomWithoutANameIsNotCreated() throws Exception {
        PartyCreateRoomActivity create = XLoveTestSupport.open(PartyCreateRoomActivity.class,
                Router.Party.createPartyCreateRoomActivityStation());
        ((EditText) create.findViewById(R.id.et_RoomName)).setText("   ");
        create.findViewById(R.id.tv_ensure).performClick();

        assertEquals("房间名称不能为空", tip());
        assertFalse(create.isFinishing());
        assertEquals(0, await(new PartyMixerApi().getRoomList(1, 1, "")).getList().size());
    }

    @Test
    public void aSeniorRoomNumberIsChosenBeforeItsPriceIsAskedAndIsRefusedUnpaid() throws Exception {
        // the link the senior room page (the config's senior_room_url) opens
        PartySelectRoomNumActivity screen = XLoveTestSupport.open(PartySelectRoomNumActivity.class,
                Router.createStationWithUri("wucai://wucai.party.create.pro"));
        GridView numbers = screen.findViewById(R.id.gridView);
        waitFor(() -> numbers.getAdapter().getCount() == 9);
        screen.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        assertEquals("请选择你中意的房间号", ShadowToast.getTextOfLatestToast());

        String number = (String) numbers.getAdapter().getItem(4);
        numbers.performItemClick(numbers.getAdapter().getView(4, null, numbers), 4, 4);
        screen.findViewById(R.id.ui_topbar_item_rgiht).performClick();
        idle();
        assertEquals("确定花费520金币并选择房间号" + number + "来开通高级语音房吗？",
                ((TextView) screen.findViewById(R.id.tv_content)).getText().toString());
        screen.findViewById(R.id.tv_ensure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertEquals("您的金币不足，是否前往充值？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void theSeniorRoomOpenedAfterCreatingShowsItsSuccessAndClosesTheCreateScreens() throws Exception {
        PartySelectRoomNumActivity numbers = XLoveTestSupport.open(PartySelectRoomNumActivity.class,
                Router.Party.createPartySelectRoomNumActivityStation());
        // the room screen as GetRoomDataEventImpl opens a senior room just created
        PartyRoomActivityStation station = Router.Party.createPartyRoomActivityStation();
        station.setFrom("createHeight");
        Intent intent = station.setRid(5).setRoomType(1).setIsFirstIn(true).setRoomInfo("{\"room_info\":{\"rid\":5,\"room_id\":\"888888\",\"room_type\":1,"
                        + "\"room_name\":\"Sun room\"},\"user_info\":{\"identity\":0}}")
                .setRoomSettingInfo("{\"room_name\":\"Sun room\"}").setSeatInfo("{\"main_list\":[],\"normal_list\":[]}")
                .createIntent(RuntimeEnvironment.getApplication());
        PartyRoomActivity room = Robolectric.buildActivity(PartyRoomActivity.class, intent).setup().get();
        idle();

        OpenRoomSucDialog success = shownPopup(room, OpenRoomSucDialog.class);
        assertNotNull(success);
        assertTrue(numbers.isFinishing());
        success.findViewById(R.id.tv_ensure).performClick();
        assertFalse(success.isShow());
    }
}

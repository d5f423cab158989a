package com.ixvirio.app.xlove.party;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.dorrotro.common.CommonTestSupport;
import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.lib.eventbus.EventBus;
import com.ixvirio.app.R;
import com.ixvirio.app.xlove.party.activity.PartyRoomActivity;
import com.ixvirio.app.xlove.party.event.GetRoomDataEvent;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import standin.server.Store;

import static com.dorrotro.common.CommonTestSupport.find;
import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.idle;
import static com.dorrotro.common.CommonTestSupport.idleFor;
import static com.dorrotro.common.CommonTestSupport.started;
import static com.dorrotro.common.CommonTestSupport.waitFor;
import static com.ixvirio.app.xlove.supei.view.GamesInCallTest.contrast;
import static org.junit.Assert.assertTrue;

/** Enters party rooms the way the app does, and finds what the room screens show. */
public final class PartyTestSupport {
    /** The room service entering started, which the event bus keeps until it is destroyed. */
    private static ServiceController<PartyRoomService> service;

    private PartyTestSupport() {
    }

    /**
     * The room screen's intent as the app builds it for the logged-in user once the room is loaded: the party home
     * has kept the room config (HomePartyPresenter.getRoomConfig), and a screen asks for the room (GetRoomDataEvent).
     */
    public static Intent roomScreen(int rid) throws Exception {
        CommonTestSupport.openHost();
        PartyCommon.saveRoomConfig(await(new PartyMixerApi().getGeneralRoomConfig()));
        EventBus.postMain(GetRoomDataEvent.class).GetRoomDataEvent(rid, false, true);
        return started(PartyRoomActivity.class, false);
    }

    /** Sets the coins the server keeps for a user, as a paid recharge would leave them: the tests' own doing (nothing is paid here). */
    @SuppressWarnings("unchecked")
    public static void coins(Store store, Account account, long coins) throws Exception {
        java.lang.reflect.Field wallets = Class.forName("standin.server.PartyGiftMusicRoutes").getDeclaredField("coins");
        wallets.setAccessible(true);
        ((Map<Store.User, Long>) wallets.get(null)).put(store.byUid(account.getUid()), coins);
    }

    /** The owner's senior room (number 888888), bought with the coins the test gives the owner first. */
    public static int seniorRoom(Store store, Account owner) throws Exception {
        AccountManager.login(owner);
        coins(store, owner, 520);
        return await(new PartyMixerApi().createRoom(1, "888888", "Sun room", "chat", 1, "Hello")).getRoomInfo().getRid();
    }

    /** The room screen, without the room service it starts. */
    public static PartyRoomActivity openRoom(int rid) throws Exception {
        PartyRoomActivity room = Robolectric.buildActivity(PartyRoomActivity.class, roomScreen(rid)).setup().get();
        waitFor(() -> room.findViewById(R.id.iv_more) != null);
        return room;
    }

    /** The room screen and the room service it starts, which joins the room's real-time engine room. */
    public static PartyRoomActivity enterRoom(int rid) throws Exception {
        PartyRoomActivity room = openRoom(rid);
        service = Robolectric.buildService(PartyRoomService.class, started(PartyRoomService.class, true)).create().startCommand(0, 1);
        waitFor(() -> PartyConstant.getRoomRid() == rid && room.findViewById(R.id.partyChatPlusBtn).hasOnClickListeners());
        return room;
    }

    /** Ends the room service entering started (for the test's end). */
    public static void stopRoomService() {
        if (service != null) {
            service.destroy();
            service = null;
        }
    }

    /** Lays a list out on a phone-sized screen, so its rows are there to tap. */
    public static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }


    /** Where a shown view lies on the screen, all of it inside the screen (its window's). */
    public static Rect onScreen(View view) {
        assertTrue(view.isShown());
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        Rect bounds = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        View screen = view.getRootView();
        assertTrue(bounds + " on " + screen.getWidth() + "x" + screen.getHeight(),
                !bounds.isEmpty() && new Rect(0, 0, screen.getWidth(), screen.getHeight()).contains(bounds));
        return bounds;
    }

    /** The screen a view is on, drawn as the user sees it (under NATIVE graphics). */
    public static Bitmap drawn(View view) {
        View screen = view.getRootView();
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        return drawn;
    }

    /** On the drawn screen, the contrast of an icon's middle to its view's corner, the bar behind it. */
    public static double iconContrast(View icon) {
        Rect at = onScreen(icon);
        Bitmap drawn = drawn(icon);
        return contrast(drawn.getPixel(at.centerX(), at.centerY()), drawn.getPixel(at.left + 1, at.top + 1));
    }

    /** On the drawn screen, the contrast of a text's words (blended on what lies behind them) to its view's top left corner. */
    public static double textContrast(TextView text) {
        Rect at = onScreen(text);
        int behind = drawn(text).getPixel(at.left, at.top);
        return contrast(ColorUtils.compositeColors(text.getCurrentTextColor(), behind), behind);
    }

    /** Taps the tool of the chat bar's plus panel with the given name. */
    public static void tapTool(Activity room, String name) throws Exception {
        waitFor(() -> find(room.getWindow().getDecorView(), name) != null);
        View item = find(room.getWindow().getDecorView(), name);
        while (!(item.getParent() instanceof GridView)) {
            item = (View) item.getParent();
        }
        GridView tools = (GridView) item.getParent();
        int position = tools.getPositionForView(item);
        tools.performItemClick(item, position, tools.getItemIdAtPosition(position));
        idle();
    }

    /** The popup of this type the screen shows now. */
    public static <T extends View> T shown(Activity activity, Class<T> type) {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (type.isInstance(view)) {
                return type.cast(view);
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /** Whether a dialog shown now (a tip, a prompt) has the text among its words. */
    public static boolean dialogShows(String text) {
        idleFor(50);
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && holds(dialog.getWindow().getDecorView(), text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the views under root, as they stand, have the text among their shown words. */
    public static boolean holds(View root, String text) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString().contains(text);
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** A condition on what the server keeps, asked as the logged-in user. */
    public static BooleanSupplier server(Callable<Boolean> condition) {
        return () -> {
            try {
                return condition.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        };
    }
}

/*
 * Exercises XLConstant's static red-dot state for the service cells, the main entrance badge and
 * the visit cell. Each test fills the shared lists or counters, calls a refresh or read method,
 * and checks the flags left on the items or the badge result. Every test runs logged in. The lists
 * and counters are static and outlive a test, so the after-hook logs out and resets each one;
 * otherwise one test's hits or items would change the next test's dots.
 */
package com.ixvirio.app.xlove.constant;

import com.google.gson.Gson;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Conf_GetLogicSettingConfig;
import com.ixvirio.app.xlove.repository.entity.MainEntranceEntity;
import com.ixvirio.app.xlove.view.model.ServiceSetItem;

import com.dorrotro.common.account.AccountManager;
import com.ixvirio.app.xlove.XLoveTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The red dots of the "me" page's service cells. */
@RunWith(RobolectricTestRunner.class)
public class XLConstantTest {

    @Before
    public void logIn() {
        XLoveTestSupport.login();
    }

    @After
    public void clear() {
        AccountManager.logout();
        XLConstant.serviceRedHitList.clear();
        XLConstant.serviceItems.clear();
        XLConstant.moreItems.clear();
        // This field is reassigned instead of cleared because mainBadgeShowsUntilItsHitIsRead
        // stores a Collections.singletonList, which is immutable, so clear() would throw
        // UnsupportedOperationException.
        XLConstant.mainRedHitList = new ArrayList<>();
        XLConstant.logicServiceItems.clear();
        XLConstant.visitBadgeCnt = 0;
    }

    private static ServiceSetItem item(String module, String moduleId) {
        // Only the module and module id differ between the tests' items. The other constructor
        // arguments are left empty, null, false or zero.
        return new ServiceSetItem("", "", module, moduleId, "title", null, false, 0, null);
    }

    @Test
    public void serviceDotShowsUntilItsHitIsRead() {
        // _Red_hit is an inner, non-static class, so it can only be built through an enclosing
        // config instance with the outer.new form.
        Entity_V1_Conf_GetLogicSettingConfig._Red_hit hit = new Entity_V1_Conf_GetLogicSettingConfig().new _Red_hit();
        hit.id = 41;
        hit.module_id = "m.shop";
        XLConstant.serviceRedHitList.add(hit);
        ServiceSetItem shop = item("xlove.shop", "m.shop");
        ServiceSetItem other = item("xlove.other", "m.other");
        XLConstant.serviceItems.add(shop);
        XLConstant.serviceItems.add(other);

        // The hit's module_id m.shop equals only the shop item's moduleId, so the refresh is
        // expected to turn shop red and leave the other item plain.
        XLConstant.refreshServiceRedPointer();
        assertTrue(shop.isRed);
        assertFalse(other.isRed);

        // The hit is read by its module id, and the refresh runs again so the change reaches the
        // item's flag.
        XLConstant.readServiceRedHit("m.shop");
        XLConstant.refreshServiceRedPointer();
        assertFalse(shop.isRed);
    }

    @Test
    public void moreListOffersSettingsWithoutAConfig() {
        // A null config must still leave exactly one entry, the 设置 item.
        XLConstant.updateMoreItems(null);
        assertEquals(1, XLConstant.moreItems.size());
        assertEquals("设置", XLConstant.moreItems.get(0).title);
    }

    @Test
    public void mainBadgeShowsUntilItsHitIsRead() {
        // Gson fills the hit from JSON keys id and moduleId, so the entity's field names have to
        // match these keys.
        XLConstant.mainRedHitList = Collections.singletonList(
                new Gson().fromJson("{\"id\":7,\"moduleId\":\"m.party\"}", MainEntranceEntity.RedHitList.class));
        assertTrue(XLConstant.showMainBadge());

        XLConstant.readMainRedHit("m.party");
        assertFalse(XLConstant.showMainBadge());
    }

    @Test
    public void visitCellMirrorsTheVisitBadge() {
        // The visit cell is told apart by its module xlove.visit.list.
        ServiceSetItem visit = item("xlove.visit.list", "m.visit");
        XLConstant.logicServiceItems.add(visit);

        // A count of 3 is expected to both redden the cell and copy 3 into redValue. Setting the
        // count back to 0 then clears the dot.
        XLConstant.visitBadgeCnt = 3;
        XLConstant.refreshLogicRedPointer();
        assertTrue(visit.isRed);
        assertEquals(3, visit.redValue);

        XLConstant.visitBadgeCnt = 0;
        XLConstant.refreshLogicRedPointer();
        assertFalse(visit.isRed);
    }
}

/*
 * Exercises the static AccountManager through login, update and logout, and checks that Account
 * reads snake_case keys through the app's Gson. Login state is global and is saved under key
 * "data" in the "account" preferences. The @After logout stops one test's login from leaking into
 * the next.
 */
package com.dorrotro.common.account;

import com.dorrotro.common.tools.AppTools;
import com.dorrotro.lib.utils.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account store: what login keeps, update changes and logout clears. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @After
    public void logOut() {
        AccountManager.logout();
    }

    /**
     * Fills only the fields these tests read; the sig secret is fixed because no assertion looks
     * at it.
     */
    private static Account account(String token, int uid, String nickname) {
        Account account = new Account();
        account.setAccessToken(token);
        account.setSigSecret("secret");
        account.setUid(uid);
        account.setNickname(nickname);
        return account;
    }

    @Test
    public void loginKeepsTheAccountAndSavesItHidden() {
        AccountManager.login(account("token-1", 1024, "Ann"));

        assertTrue(AccountManager.isLogin());
        assertEquals(1024, AccountManager.getAccount().getUid());
        assertEquals("token-1", AccountManager.getAccount().getAccessToken());
        // The empty default means a missing entry fails the emptiness check below as well.
        String saved = SPUtils.getInstance("account").getString("data", "");
        assertFalse(saved.isEmpty());
        assertFalse("the saved account is encrypted", saved.contains("token-1"));
    }

    @Test
    public void serverReplyFillsTheAccountBySnakeCaseKeys() {
        // Nested meta and love_info objects with snake_case keys. The getters show love_info
        // landing in getCoupleInfo and is_label in isIs_label.
        Account account = AppTools.getGson().fromJson("{\"access_token\":\"t2\",\"uid\":7,\"sex\":2,"
                + "\"meta\":{\"is_label\":true,\"birthday\":631152000},\"love_info\":{\"lover_uid\":8}}", Account.class);

        assertEquals("t2", account.getAccessToken());
        assertEquals(7, account.getUid());
        assertEquals(2, account.getSex());
        assertTrue(account.getMeta().isIs_label());
        assertEquals(631152000L, account.getMeta().getBirthday());
        assertEquals(8, account.getCoupleInfo().getLoverUid());
    }

    @Test
    public void updateOverwritesAndLogoutClears() {
        AccountManager.login(account("token-3", 5, "Bob"));
        AccountManager.update(account("token-3", 5, "Bobby"));
        assertEquals("Bobby", AccountManager.getAccount().getNickname());

        AccountManager.logout();

        assertFalse(AccountManager.isLogin());
        // After logout, getAccount still returns an Account rather than null, with an empty token,
        // and the saved entry is emptied too.
        assertEquals("", AccountManager.getAccount().getAccessToken());
        assertEquals("", SPUtils.getInstance("account").getString("data", ""));
    }
}

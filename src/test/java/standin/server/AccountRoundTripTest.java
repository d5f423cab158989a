/*
 * Runs the app's account requests against the Standin server, which each test starts with a fresh
 * store and stops afterwards. Login state lives in AccountManager and is set by the test itself
 * from the accounts the requests return, so each step is a request followed by
 * AccountManager.login or logout. Verify codes are read from the store, as if from the phone's
 * messages. sid() turns a checked code into the sid value that a code login sends as its token.
 */
package standin.server;

import com.dorrotro.common.account.Account;
import com.dorrotro.common.account.AccountManager;
import com.dorrotro.common.executor.net.http.ErrorMessage;
import com.dorrotro.common.tools.AppTools;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.entity.LoginEntity;
import com.dorrotro.feature.account.repository.entity.UserBaseEntity;
import com.dorrotro.lib.http.BizException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrotro.common.CommonTestSupport.await;
import static com.dorrotro.common.CommonTestSupport.refusal;
import static com.dorrotro.common.CommonTestSupport.register;
import static com.dorrotro.common.CommonTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The account jobs' round trips with the server stand-in, through the app's AccountApi and AccountManager. */
@RunWith(RobolectricTestRunner.class)
public class AccountRoundTripTest {
    private static final String PHONE = "13900000001";
    /**
     * Fresh for each test, it holds the server's data and gives the last code sent to each phone.
     */
    private Store store;
    private AccountApi api;

    @Before
    public void startServer() {
        store = Standin.start();
        api = new AccountApi();
    }

    @After
    public void stopServer() throws InterruptedException {
        Standin.stop();
        settle();
    }

    @Test
    public void newUserRegistersWithCodeLogsOutAndLogsInAgain() throws Exception {
        Account registered = register(store, PHONE, "Ann");
        AccountManager.login(registered);
        assertTrue(AccountManager.isLogin());

        // Logs out on the server first, then clears the local login.
        await(api.logout());
        AccountManager.logout();
        assertFalse(AccountManager.isLogin());

        LoginEntity byCode = new LoginEntity();
        byCode.setLoginType(LoginEntity.LOGIN_TYPE_VERIFY);
        byCode.setOpenId(PHONE);
        byCode.setToken(sid(PHONE, 410));
        Account again = await(api.login(byCode, true));
        // The same uid and nickname show that the code login found the registered account instead
        // of creating a new one.
        assertEquals(registered.getUid(), again.getUid());
        assertEquals("Ann", again.getNickname());
    }

    @Test
    public void passwordLoginAndProfileEditAreKept() throws Exception {
        AccountManager.login(register(store, PHONE, "Ann"));
        // Sets the password while logged in, then logs out so that the next login has to use it.
        await(api.updatePassword("secret1", ""));
        AccountManager.logout();

        AccountManager.login(await(api.login(byPassword(PHONE, "secret1"), true)));
        UserBaseEntity edit = new UserBaseEntity();
        edit.setNickname("Bea");
        await(api.update(edit));
        // The profile read back after the edit shows the new nickname, so the server kept the
        // update.
        assertEquals("Bea", await(api.getProfile()).getNickname());
    }

    @Test
    public void wrongCodeWrongPasswordAndUnknownPhoneAreRefusedWithMessages() throws Exception {
        await(api.getVerifyCode(PHONE, 210, true));
        String code = store.lastCode(PHONE);
        // Picks a code that surely differs from the one sent: 000000, unless that was the real
        // code, then 111111.
        String wrong = "000000".equals(code) ? "111111" : "000000";
        assertEquals("验证码错误", message(refusal(api.checkVerifyCode(PHONE, 210, wrong, 0))));

        AccountManager.login(register(store, PHONE, "Ann"));
        await(api.updatePassword("secret1", ""));
        // The server's text sits as JSON inside the error bean; message() parses it the way the
        // app does before comparing.
        assertEquals("账号或密码错误", message(refusal(api.login(byPassword(PHONE, "secret2"), true))));
        // the code LoginFragment answers with its "go and register" dialog
        assertEquals(602011, refusal(api.login(byPassword("13900000009", "secret1"), true)).getErrorBean().getCode());
    }

    /** Asks for a code, reads it from the "SMS" and checks it, as the verify-code page does. */
    private String sid(String phone, int verifyType) throws Exception {
        // Uses the same verify type for asking and for checking; the checked reply is a JSON
        // object that carries sid.
        await(api.getVerifyCode(phone, verifyType, true));
        String checked = await(api.checkVerifyCode(phone, verifyType, store.lastCode(phone), 0));
        return new JSONObject(checked).getString("sid");
    }

    private static LoginEntity byPassword(String phone, String password) {
        LoginEntity entity = new LoginEntity();
        entity.setLoginType(LoginEntity.LOGIN_TYPE_PASSWD);
        entity.setOpenId(phone);
        entity.setToken(password);
        return entity;
    }

    /** The text the app shows for a refusal (ExceptionEventImpl reads the message as an ErrorMessage). */
    private static String message(BizException e) {
        // The error bean's message is itself a JSON ErrorMessage, and its content is the text
        // compared.
        return AppTools.getGson().fromJson(e.getErrorBean().getMessage(), ErrorMessage.class).getContent();
    }
}

/*
 * Subscribes TestSubscribers to two account-module calls and idles the main looper so values
 * delivered there arrive before the assertions. When the SMS service cannot be reached,
 * getVerifyCodeBySMSSDK still emits exactly one value, a JSON with platform and status, and no
 * error. LocalDatasource rejects an unsupported third-party platform name with an error and no
 * value.
 */
package com.dorrotro.feature.account.repository;

import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.LocalDatasource;
import com.dorrotro.feature.account.repository.entity.ThirdAuthData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.observers.TestSubscriber;

import static com.dorrotro.feature.account.AccountTestSupport.idle;
import static org.junit.Assert.assertEquals;

/** The account module's rules around the SMS and third-party sign-in services. */
@RunWith(RobolectricTestRunner.class)
public class SignInServicesTest {

    @Test
    public void unreachableSmsServiceIsReportedAsDataWithItsStatus() throws Exception {
        TestSubscriber<String> subscriber = new TestSubscriber<>();
        new AccountApi().getVerifyCodeBySMSSDK("86", "13800138000", null).subscribe(subscriber);
        idle();

        // Failure reaches the subscriber as data, so no error event is allowed.
        subscriber.assertNoErrors();
        subscriber.assertValueCount(1);
        JSONObject data = new JSONObject(subscriber.getOnNextEvents().get(0));
        // The emitted JSON reports platform 1 with status 0.
        assertEquals(1, data.getInt("platform"));
        assertEquals(0, data.getInt("status"));
    }

    @Test
    public void unknownThirdPlatformIsAnError() {
        TestSubscriber<ThirdAuthData> subscriber = new TestSubscriber<>();
        new LocalDatasource().loginWithThirdPlatform("Facebook").subscribe(subscriber);
        idle();

        subscriber.assertNoValues();
        // The error message must match this text exactly.
        assertEquals("platform no found", subscriber.getOnErrorEvents().get(0).getMessage());
    }
}

/*
 * Checks the payment flow with neither WeChat nor Alipay installed. PayHandleActivity, started
 * with a charge JSON, starts the app's WXPayEntryActivity for a result and hands that result back
 * as its own before finishing. PaymentHelper.parsePayResult turns such a result into one
 * PayListener callback. Wxpay reports onPayInvalid when asked to pay, OrderInfoUtils builds a
 * PayReq from the charge's credential.wx object and gives null for text that is not JSON, and
 * AuthResult splits Alipay's result string into its codes.
 */
package com.dorrotro.lib.pay;

import android.app.Activity;
import android.content.Intent;

import com.dorrotro.lib.pay.alipay.AuthResult;
import com.dorrotro.lib.pay.wxpay.OrderInfoUtils;
import com.dorrotro.lib.pay.wxpay.Wxpay;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The payment screen hands the charge on and returns the outcome; with no WeChat or Alipay the payment stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Test
    public void payScreenHandsTheChargeOnAndReturnsTheOutcome() {
        // The charge is the only extra, and its text is forwarded unchanged to the started screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayHandleActivity.class)
                .putExtra(PayConstant.PAY_CHARGE, "{\"channel\":\"alipay\"}");
        PayHandleActivity activity = Robolectric.buildActivity(PayHandleActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        // The target class name is the running package name followed by .wxapi.WXPayEntryActivity,
        // and the request code is PAY_REQUEST_CODE_PAYMENT.
        assertEquals(activity.getPackageName() + ".wxapi.WXPayEntryActivity", started.intent.getComponent().getClassName());
        assertEquals("{\"channel\":\"alipay\"}", started.intent.getStringExtra(PayConstant.PAY_CHARGE));
        assertEquals(PayConstant.PAY_REQUEST_CODE_PAYMENT, started.requestCode);

        Intent result = new Intent().putExtra("pay_result", PayConstant.PAY_CANCEL);
        // Feeding the entry screen's result back makes the pay screen finish with RESULT_OK and
        // the same pay_result extra.
        shadow.receiveResult(started.intent, Activity.RESULT_OK, result);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(PayConstant.PAY_CANCEL, shadow.getResultIntent().getStringExtra("pay_result"));
    }

    @Test
    public void backingOutOfThePaymentReportsACancel() {
        List<String> outcomes = new ArrayList<>();
        // Only the listener matters from this helper: the static parsePayResult below reports to
        // it.
        new PaymentHelper(new PayListener() {
            @Override
            public void onPaySuccess(String channel) {
                outcomes.add("success");
            }

            @Override
            public void onPayFailure(String channel) {
                outcomes.add("failure");
            }

            @Override
            public void onPayCanceled(String channel) {
                outcomes.add("canceled");
            }

            @Override
            public void onPayInvalid(String channel) {
                outcomes.add("invalid");
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayHandleActivity.class)
                .putExtra(PayConstant.PAY_CHARGE, "{\"channel\":\"alipay\"}");
        ShadowActivity shadow = shadowOf(Robolectric.buildActivity(PayHandleActivity.class, intent).setup().get());
        // RESULT_CANCELED with no data, as when the user backs out of the entry screen.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        // The pay screen's own result code and intent are handed over as a caller's
        // onActivityResult would receive them, and they produce exactly one canceled callback.
        PaymentHelper.parsePayResult(PayConstant.PAY_REQUEST_CODE_PAYMENT, shadow.getResultCode(), shadow.getResultIntent());
        assertEquals(Collections.singletonList("canceled"), outcomes);
    }

    @Test
    public void payScreenWithoutChargeCancels() {
        // Without a PAY_CHARGE extra, the screen finishes at once with RESULT_CANCELED and starts
        // nothing.
        PayHandleActivity activity = Robolectric.buildActivity(PayHandleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayHandleActivity.class)).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wechatPayWithoutWechatIsInvalidSoNothingIsPaid() {
        // Charge JSON whose credential.wx fields map one to one onto PayReq fields; only appId and
        // prepayId are checked.
        PayReq request = OrderInfoUtils.getPayReq("{\"credential\":{\"wx\":{\"appId\":\"wx1\",\"partnerId\":\"p\","
                + "\"prepayId\":\"pp\",\"nonceStr\":\"n\",\"timeStamp\":\"1\",\"packageValue\":\"Sign=WXPay\",\"sign\":\"s\"}}}");
        assertEquals("wx1", request.appId);
        assertEquals("pp", request.prepayId);

        List<String> outcomes = new ArrayList<>();
        // With no WeChat app under Robolectric, the pay call below reports onPayInvalid with
        // channel native_wx instead of paying.
        Wxpay.init(RuntimeEnvironment.getApplication(), request.appId);
        Wxpay wxpay = Wxpay.getInstance(RuntimeEnvironment.getApplication());
        wxpay.setPayListener(new PayListener() {
            @Override
            public void onPaySuccess(String channel) {
                outcomes.add("success");
            }

            @Override
            public void onPayFailure(String channel) {
                outcomes.add("failure");
            }

            @Override
            public void onPayCanceled(String channel) {
                outcomes.add("canceled");
            }

            @Override
            public void onPayInvalid(String channel) {
                outcomes.add("invalid " + channel);
            }
        });
        wxpay.pay(request);

        assertEquals(Collections.singletonList("invalid native_wx"), outcomes);
        // Text that is not JSON yields null rather than a request.
        assertNull(OrderInfoUtils.getPayReq("not json"));
    }

    @Test
    public void alipayAuthResultReadsCodesFromTheResult() {
        Map<String, String> raw = new HashMap<>();
        raw.put("resultStatus", "9000");
        // The result value is key="value" pairs joined by &; AuthResult strips the quotes, so
        // result_code="200" reads back as 200.
        raw.put("result", "success=\"true\"&result_code=\"200\"&auth_code=\"A1\"&alipay_open_id=\"O1\"");
        AuthResult result = new AuthResult(raw, true);

        assertEquals("9000", result.getResultStatus());
        assertEquals("200", result.getResultCode());
        assertEquals("A1", result.getAuthCode());
        assertEquals("O1", result.getAlipayOpenId());
    }
}

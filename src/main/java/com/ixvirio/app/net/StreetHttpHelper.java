/*
 * Builds the payment requests of the shop: placing an order from the items bought, paying orders
 * through a chosen channel, and asking about a charge. Each method puts its fields into a
 * JSONObject, turns arrays into JSON text and hands the result to the base class's post or get.
 * Paths are resolved against the server address registered as "streetURL". Any failure is only
 * logged.
 */
package com.ixvirio.app.net;

import android.content.Context;

import com.dorrotro.common.tools.AppTools;
import com.ixvirio.app.net.lib.http.NewBaseHttpHelper;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.classes.street.model.BuyInfo;

import org.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The street (shop) payments: placing an order, paying it and asking whether it is paid.
 */
public class StreetHttpHelper extends NewBaseHttpHelper {

    public StreetHttpHelper(Context context) {
        super(context);
    }

    public StreetHttpHelper(HttpResponse httpResponse) {
        super(httpResponse);
    }

    @Override
    public void netExecuteInBackground(JSONObject jsonObject) throws JSONException {
    }

    @Override
    public void netFinishedInForeground(JSONObject jsonObject) throws JSONException {
    }

    @Override
    public String urlConstructor(String api) {
        // Shop calls go to the "streetURL" server rather than to the main "baseURL" server.
        return AppTools.getNetExecutors().getHttpExecutor().getServerAddress("streetURL") + api;
    }

    public void submitOrder(int contactId, int privated, BuyInfo[] buyInfos) {
        JSONObject data = new JSONObject();
        try {
            JSONArray items = new JSONArray();
            // A null array sends an empty list "[]".
            if (buyInfos != null) {
                for (BuyInfo info : buyInfos) {
                    JSONObject item = new JSONObject();
                    item.put("id", info.getId());
                    item.put("count", info.getCount());
                    items.put(item);
                }
            }
            data.put("contact_id", contactId);
            data.put("privated", privated);
            // The items go as a JSON string, not as a nested array; for example, one item with id
            // 3 and count 2 is sent as [{"id":3,"count":2}].
            data.put("items", items.toString());
            post("/lpay/v1/pay", data);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /** Pays the orders through the chosen channel (alipay / wx / upacp). */
    public void pay(long[] orderIds, String payChannel, int price) {
        JSONObject data = new JSONObject();
        try {
            JSONArray ids = new JSONArray();
            if (orderIds != null) {
                for (long id : orderIds) {
                    ids.put(id);
                }
            }
            // The ids go as JSON text; for example, orders 101 and 102 are sent as "[101,102]",
            // and a null array is sent as "[]".
            data.put("order_ids", ids.toString());
            data.put("pay_channel", payChannel);
            data.put("price", price);
            post("/lpay/v1/pay", data);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public void queryPaid(String chargeId) {
        JSONObject data = new JSONObject();
        try {
            data.put("charge_id", chargeId);
            get("/lpay/v1/query", data);
        } catch (Exception e) {
            // As in the other calls, an error is logged and not passed on to the caller.
            LogUtil.e(e.getMessage());
        }
    }
}

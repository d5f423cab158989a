/*
 * Builds RxJava Observables for coin, bill and game-center endpoints. Each method joins a path
 * constant with the server address in createUrl and asks the inherited httpExecutor for a GET or
 * POST Observable typed to a model class or String. Unlike HomeApi, every call here passes true as
 * the last executor flag. Parameters, when present, go in a raw HashMap keyed by the server's
 * field names. Only obtainCoinList and ConsumeCoin use POST.
 */
package com.ixvirio.app.presentation.home.repository.api;

import com.dorrotro.common.framwork.BaseApi;
import com.ixvirio.app.presentation.home.GameCenterModel;
import com.ixvirio.app.presentation.home.model.BillListModel;
import com.ixvirio.app.presentation.home.model.CoinModel;
import com.ixvirio.app.presentation.home.model.EnAiCoinModel;
import com.ixvirio.app.presentation.home.model.GameAssetModel;
import com.ixvirio.app.presentation.home.model.GameCardUrlModel;
import com.ixvirio.app.presentation.home.model.GameCombatModel;
import com.ixvirio.app.presentation.home.model.GameVersionModel;

import java.util.HashMap;

import rx.Observable;

public class PayApi extends BaseApi {
    /**
     * All paths are public and start with a slash, and createUrl appends them directly to the
     * server address.
     */
    public static final String COIN_LIST_URL = "/lasset/v1/coin_sku/all_goods";
    public static final String USER_COIN_URL = "/lasset/v1/assets/get";
    public static final String LOVER_COIN_URL = "/lasset/v1/assets/get_lover_info";
    public static final String CONSUME_COIN_URL = "/lasset/v1/assets/consume_coin";
    public static final String BILL_COIN_URL = "/lasset/v1/bill/list";
    public static final String GAME_CENTER_URL = "/game_center/v1/service/list";
    public static final String GAME_ASSET_URL = "/game_center/v1/service/game_asset";
    public static final String GAME_COMBAT_URL = "/game_center/v1/service/game_combat_list";
    public static final String GAME_VERSION_URL = "/game_center/v1/invite/check_lover_ver";
    public static final String GAME_INVITE_URL = "/game_center/v1/invite/get_game_url";
    public static final String MILLION_INVITE_URL = "/millcp/v1/invite/check";

    /**
     * Per their comments, ME_BUY and LOVER_BUY are consumption-coin targets. LOVER_BUY and
     * HELP_TYPE share the value 2, so a comparison against one also matches the other.
     */
    public static final int ME_BUY = 1;//消费币对象
    public static final int LOVER_BUY = 2;//消费币对象
    public static final int CHAT_TYPE = 3;
    public static final int HELP_TYPE = 2;
    public static final int FRIEND_TYPE = 4;


    public PayApi() {
    }

    @Override
    protected String createUrl(String url) {
        // Uses the same concatenation as HomeApi, so <server> plus BILL_COIN_URL gives
        // <server>/lasset/v1/bill/list; an address ending in a slash would double it.
        return httpExecutor.getServerAddress() + url;
    }

    public Observable<EnAiCoinModel> obtainCoinList(int target) {
        HashMap params = new HashMap();
        // target is autoboxed to Integer under the key "target"; for example,
        // obtainCoinList(ME_BUY) puts "target" -> 1.
        params.put("target", target);
        return httpExecutor.postWithObservable(
                createUrl(COIN_LIST_URL),
                params,
                EnAiCoinModel.class,
                false,
                true
        );
    }

    public Observable<CoinModel> getMyCoin() {
        return httpExecutor.getWithObservable(
                createUrl(USER_COIN_URL),
                null,
                CoinModel.class,
                false,
                true
        );
    }

    public Observable<CoinModel> getLoverCoin() {
        // Uses the same response type and flags as getMyCoin; only the path differs.
        return httpExecutor.getWithObservable(
                createUrl(LOVER_COIN_URL),
                null,
                CoinModel.class,
                false,
                true
        );
    }


    public Observable<String> ConsumeCoin(int billType) {
        HashMap params = new HashMap();
        // billType is autoboxed under the snake-case key "bill_type", so renaming the method
        // argument does not affect what is sent.
        params.put("bill_type", billType);
        return httpExecutor.postWithObservable(
                createUrl(CONSUME_COIN_URL),
                params,
                String.class,
                false,
                true
        );
    }

    public Observable<BillListModel> obtainBillList(int limit, int offset) {
        HashMap params = new HashMap();
        // Both values are autoboxed into the map; for example, obtainBillList(20, 40) puts limit
        // -> 20 and offset -> 40 as GET parameters.
        params.put("limit", limit);
        params.put("offset", offset);
        return httpExecutor.getWithObservable(
                createUrl(BILL_COIN_URL),
                params,
                BillListModel.class,
                false,
                true
        );
    }

    public Observable<GameCenterModel> obtainGameCenter() {
        return httpExecutor.getWithObservable(
                createUrl(GAME_CENTER_URL),
                null,
                GameCenterModel.class,
                false,
                true
        );
    }

    public Observable<GameAssetModel> obtainGameAsset() {
        return httpExecutor.getWithObservable(
                createUrl(GAME_ASSET_URL),
                null,
                GameAssetModel.class,
                false,
                true
        );
    }

    public Observable<GameCombatModel> obtainGameCombat() {
        return httpExecutor.getWithObservable(
                createUrl(GAME_COMBAT_URL),
                null,
                GameCombatModel.class,
                false,
                true
        );
    }

    public Observable<GameVersionModel> obtainGameVersion() {
        return httpExecutor.getWithObservable(
                createUrl(GAME_VERSION_URL),
                null,
                GameVersionModel.class,
                false,
                true
        );
    }

    public Observable<GameCardUrlModel> obtainGameCradUrl(String types) {
        HashMap params = new HashMap();
        // types goes in under the key "types"; HashMap accepts a null value, so a null argument is
        // handed on as is.
        params.put("types", types);
        return httpExecutor.getWithObservable(
                createUrl(GAME_INVITE_URL),
                params,
                GameCardUrlModel.class,
                false,
                true
        );
    }

    public Observable<String> obtainMillionCrad() {
        // Like ConsumeCoin, this method requests String.class; every other method here asks for a
        // model class.
        return httpExecutor.getWithObservable(
                createUrl(MILLION_INVITE_URL),
                null,
                String.class,
                false,
                true
        );
    }

}

/*
 * Drives the in-room mini-game feature: it loads game configuration into static maps, fetches game
 * info and lists, and starts and ends games. Each request runs asynchronously through the mixer
 * repository, and its subscriber calls the view in onNext, so setView must be called first.
 * getGameConfig writes the static PartyGameConstant.configMap and ratioMap, which any code reading
 * those fields sees. Two private helpers turn nested JSON objects into typed maps.
 */
package com.ixvirio.app.xlove.party.presenter.game;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.party.PartyGameConstant;
import com.ixvirio.app.xlove.party.entity.GameInfoEntity;
import com.ixvirio.app.xlove.party.entity.game.PartyGameListEntity;
import com.ixvirio.app.xlove.party.repository.PartyMixerApi;
import com.ixvirio.app.xlove.party.repository.PartyMixerRemoteDataSource;
import com.ixvirio.app.xlove.party.repository.PartyMixerRepository;
import com.ixvirio.app.xlove.party.view.game.PartyGameView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小游戏Presenter
 */
public class PartyGamePresenter {
    private PartyGameView view;

    private PartyMixerRepository mixerRepository = new PartyMixerRepository(
            new PartyMixerRemoteDataSource(
                    new PartyMixerApi()
            )
    );

    public void setView(PartyGameView view) {
        this.view = view;
    }

    /**
     * 获取是否打开小游戏按钮
     */
    public void getGameConfig() {
        mixerRepository.getGameConfig(new DefaultSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                try {
                    // If the outer reply fails to parse, the exception is thrown before either map
                    // is assigned, so both keep their previous values.
                    JSONObject jsonObject = new JSONObject(s);
                    // 按钮显示配置json串
                    String buttonShowJson = jsonObject.optString("button_show_map");
                    // 将json串转换成Map
                    PartyGameConstant.configMap = json2BooleanMap(buttonShowJson);

                    // 游戏比例配置json串
                    String ratioJson = jsonObject.optString("ratio_map");
                    // Each helper catches its own errors, so a bad button map does not stop this
                    // assignment.
                    PartyGameConstant.ratioMap = json2FloatMap(ratioJson);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取游戏数据
     */
    public void getGameInfo(int rid, int uid) {
        mixerRepository.getGameInfo(rid, new DefaultSubscriber<GameInfoEntity>() {
            @Override
            public void onNext(GameInfoEntity gameInfoEntity) {
                super.onNext(gameInfoEntity);
                // rid and uid are captured from the call, so the view gets the ids this request
                // was made with even if other requests were issued meanwhile.
                view.showGameInfo(rid, gameInfoEntity, uid);
            }
        });
    }

    /**
     * 获取游戏列表
     */
    public void getGameList(int rid) {
        mixerRepository.getGameList(rid, new DefaultSubscriber<PartyGameListEntity>() {
            @Override
            public void onNext(PartyGameListEntity gameListEntity) {
                super.onNext(gameListEntity);
                view.showGameList(gameListEntity);
            }
        });
    }

    /**
     * 游戏开始
     */
    public void gameStart(int gameId, String param) {
        mixerRepository.gameStart(new DefaultSubscriber<GameInfoEntity>() {
            @Override
            public void onNext(GameInfoEntity gameInfoEntity) {
                super.onNext(gameInfoEntity);
                view.gameStartSuccess(gameInfoEntity);
            }
        }, gameId, param);
    }

    /**
     * 游戏结束,去掉游戏状态
     */
    public void gameEnd(int rid) {
        mixerRepository.gameEnd(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void aVoid) {
                super.onNext(aVoid);
                // The room id comes from the call arguments because the response carries no body.
                view.gameEndSuccess(rid);
            }
        }, rid);
    }

    /**
     * json串转Map
     */
    private Map<String, Boolean> json2BooleanMap(String json) {
        // Given {"dice":true,"draw":false}, this builds a map with dice set to true and draw set
        // to false.
        Map<String, Boolean> configMap = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject(json);

            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                // getBoolean throws for a value that is not a boolean, and one such value makes
                // the whole result null instead of skipping that key.
                configMap.put(key, jsonObject.getBoolean(key));
            }

            return configMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, including one from an empty or non-object input
        // string, so callers get null instead of an empty map.
        return null;
    }

    /**
     * Follows the same pattern for numbers: {"game":0.75} gives game as 0.75f, and an integer such
     * as 1 becomes 1.0f.
     */
    private Map<String, Float> json2FloatMap(String json) {
        Map<String, Float> configMap = new HashMap<>();

        try {
            JSONObject jsonObject = new JSONObject(json);

            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                double d = jsonObject.getDouble(key);
                // Narrowing to float can lose precision, so 0.1 is stored as the nearest float
                // value.
                float f = (float) d;
                configMap.put(key, f);
            }

            return configMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}

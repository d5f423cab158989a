/*
 * Lazily builds a map from the emoji rain JSON kept in app settings and hands it out through an
 * Observable. When the map is empty, the returned Observable parses the stored JSON object on
 * subscription, putting each key and its string value into the shared map. Once the map is filled,
 * later calls emit that same instance directly.
 */
package com.ixvirio.app.data.repository;

import androidx.collection.SimpleArrayMap;

import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.StringUtils;

import java.util.Iterator;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;

public class EmojiWordsDataRepository {

    private SimpleArrayMap<String, String> mEmojiWordsMap = new SimpleArrayMap<>(64);

    private AppSettingsRepository mAppSettingsRepository;

    @Inject
    EmojiWordsDataRepository(AppSettingsRepository appSettingsRepository) {
        this.mAppSettingsRepository = appSettingsRepository;
    }

    public Observable<SimpleArrayMap<String, String>> getEmojiWords() {
        // An empty map triggers a reload on each call, so an absent or empty config is read again
        // every time.
        if (mEmojiWordsMap == null || mEmojiWordsMap.isEmpty()) {
            return Observable.fromCallable(() -> {
                initEmojiMap();
                return mEmojiWordsMap;
            });
        }
        return Observable.just(mEmojiWordsMap);
    }

    private void initEmojiMap() throws Exception {
        String json = mAppSettingsRepository.getString(AppSettingsRepository.CONFIG_EMOJI_RAIN_LIST, "");
        LogUtil.d("Emoji_Rain_List = {}", json);
        if (!StringUtils.isEmpty(json)) {
            // Malformed JSON makes the JSONObject constructor throw, and fromCallable passes that
            // exception to the subscriber as an error.
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String word = jsonObject.getString(key);
                mEmojiWordsMap.put(key, word);
            }
        } else {
            mEmojiWordsMap = new SimpleArrayMap<>();
        }
    }
}

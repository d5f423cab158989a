/*
 * Fetches the home street discovery config over HTTP and turns it into a list of entities for an
 * RxJava subscriber. getHomeStreetEntity builds the request URL and sends a GET through the
 * inherited request builder. Its JsonObjectResponse callbacks decide which events the subscriber
 * gets. On a successful reply, parse wraps the "list" and "red_hit_list" arrays in container
 * entities and, as a side effect, writes "next_update_ts" and "show_count" to
 * mUserConfigRepository. parse needs mGson and mUserConfigRepository to be injected before any
 * reply arrives.
 */
package com.ixvirio.app.data.net.street;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.data.entity.BaseDataEntity;
import com.ixvirio.app.data.entity.home.street.HomeStreetDataEntity;
import com.ixvirio.app.data.entity.home.street.HomeStreetsDataEntity;
import com.ixvirio.app.data.entity.mark.MarkEntity;
import com.ixvirio.app.data.entity.mark.MarksEntity;
import com.ixvirio.app.data.exception.BaseApiException;
import com.ixvirio.app.data.net.HttpErrorProcessProxy;
import com.ixvirio.app.data.net.StreetBaseApi;
import com.ixvirio.app.data.net.XeaHttpParamsProcessor;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.net.http.base.HttpErrorInfo;
import com.ixvirio.app.net.http.base.response.JsonObjectResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class HomeStreetApi extends StreetBaseApi {
    /**
     * Receives the next-update timestamp and show count that parse stores. It is set by field
     * injection after construction, so it stays null on an instance built only through the
     * constructor.
     */
    @Inject
    protected UserConfigRepository mUserConfigRepository;

    @Inject
    public HomeStreetApi(Context context, XeaHttpParamsProcessor httpParamsProcessor, HttpErrorProcessProxy httpErrorProcessProxy) {
        super(context, httpParamsProcessor, httpErrorProcessProxy);
    }

    /**
     * Each subscription sends its own request, because the body of Observable.create runs once per
     * subscriber. Nothing is sent until subscribe is called.
     */
    public Observable<List<BaseDataEntity>> getHomeStreetEntity() {
        LogUtil.d("getHomeStreetEntity");
        return Observable.create((Subscriber<? super List<BaseDataEntity>> subscriber) -> {
            final String url = creatorUrl("cconf/v1/discovery/street");
            JsonObjectResponse response = new JsonObjectResponse(mContext) {
                @Override
                public void onError(HttpErrorInfo error) {
                    super.onError(error);
                    // The HTTP failure is wrapped through transformHttpError, which gets only a
                    // weak reference to the subscriber. No onNext is emitted on this path.
                    subscriber.onError(new BaseApiException(transformHttpError(url, new WeakReference<Subscriber>(subscriber), error)));
                    LogUtil.e("onError:{}", error.getMsg());
                }

                @Override
                public void onSuccess(JSONObject data) {
                    super.onSuccess(data);
                    if (data != null) {
                        LogUtil.d("onSuccess:{}", data.toString());
                        // isSuccess judges the body itself, so a reply that arrived without an
                        // HTTP error can still end in onError below.
                        if (isSuccess(data)) {
                            List<BaseDataEntity> list = new ArrayList<>();

                            JSONObject resultObject = data.optJSONObject("data");
                            if (resultObject != null) {
                                // A parse failure is logged and swallowed. The subscriber still
                                // gets the list with whatever entries were added before the throw,
                                // so that list may be partial or empty.
                                try {
                                    parse(list, resultObject);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    LogUtil.e(e.getMessage());
                                }
                            }
                            // An absent or non-object "data" value yields an empty list, not an
                            // error.
                            subscriber.onNext(list);
                            subscriber.onCompleted();
                        } else {
                            // A failed response with no "error" key ends in a bare
                            // BaseApiException.
                            if (data.has("error")) {
                                subscriber.onError(new BaseApiException(createHttpErrorInfo(url,
                                        new WeakReference<Subscriber>(subscriber), data)));
                            } else {
                                subscriber.onError(new BaseApiException());
                            }

                        }

                    } else {
                        subscriber.onError(new BaseApiException());
                        LogUtil.e("onError:response is null");
                    }
                }
            };
            // The request is queued, so the callbacks above run later, not inside this lambda.
            createRequestBuilder()
                    .url(url)
                    .response(response)
                    .get()
                    .build()
                    .startInQueue(createConfigure());
        });
    }

    /**
     * Appends at most two entities, streets before marks. With both keys the list is
     * [HomeStreetsDataEntity, MarksEntity]; with only "red_hit_list" it is [MarksEntity]. The
     * repository writes come last, so a throw while reading either array skips them.
     */
    final void parse(List<BaseDataEntity> list, JSONObject resultObject) {
        if (resultObject.has("list")) {
            final List<HomeStreetDataEntity> cardEntities = mGson.fromJson(resultObject.optJSONArray("list").toString(), new TypeToken<List<HomeStreetDataEntity>>() {
            }.getType());
            HomeStreetsDataEntity homeStreetsDataEntity = new HomeStreetsDataEntity();
            homeStreetsDataEntity.addAll(cardEntities);
            list.add(homeStreetsDataEntity);
        }
        if (resultObject.has("red_hit_list")) {
            final List<MarkEntity> markEntities = mGson.fromJson(resultObject.optJSONArray("red_hit_list").toString(), new TypeToken<List<MarkEntity>>() {
            }.getType());
            MarksEntity marksEntity = new MarksEntity();
            marksEntity.addAll(markEntities);
            list.add(marksEntity);
        }
        // optLong stores 0 when the value cannot be read as a number.
        if (resultObject.has("next_update_ts")) {
            mUserConfigRepository.setLong("home_street_next_update_ts", resultObject.optLong("next_update_ts"));
        }
        // show_count follows the same pattern: a non-numeric value is stored as 0 by optInt.
        if (resultObject.has("show_count")) {
            mUserConfigRepository.setInt("key_home_street_show_count", resultObject.optInt("show_count"));
        }
    }
}

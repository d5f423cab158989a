/*
 * Handles profile, photo, like, block, coin, task and settings requests through
 * WCMyHomePageRemoteDataSource. Most methods simply subscribe the caller's Subscriber and register
 * the Subscription through addSubscription. Photo editing works differently. It first uploads the
 * image through a separate account RemoteDatasource, then sends the edit request with the uploaded
 * URL and writes that URL onto the edit response before the subscriber sees it. The class also
 * exposes a public static date format.
 */
package com.ixvirio.app.xlove.repository;

import com.dorrotro.common.framwork.BaseRepository;
import com.dorrotro.feature.account.repository.api.AccountApi;
import com.dorrotro.feature.account.repository.datasoure.RemoteDatasource;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.repository.datasource.WCMyHomePageRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Photo_GetList;
import com.ixvirio.app.xlove.repository.entity.UserProfitEntity;

import java.text.SimpleDateFormat;

import rx.Observable;
import rx.Subscriber;

public class WCMyHomePageRepository extends BaseRepository {
    /**
     * A single static instance shared by all users of the class. Its pattern gives a four-digit
     * year, month and day, then 24-hour time to the second.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final WCMyHomePageRemoteDataSource mRemoteDataSource;
    /**
     * Created for each repository instance with a new AccountApi, and used only by
     * get_v1_photo_edit for the upload step.
     */
    private final RemoteDatasource mAccountRemoteDataSource = new RemoteDatasource(new AccountApi());


    public WCMyHomePageRepository(WCMyHomePageRemoteDataSource remoteDataSource) {
        super(remoteDataSource);
        mRemoteDataSource = remoteDataSource;
    }

    public void get_V1_Profit_Carousel(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Profit_Carousel().subscribe(subscriber));
    }

    public void get_V1_Block_Do(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Block_Do(userId).subscribe(subscriber));
    }

    public void get_V1_Block_Remove(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Block_Remove(userId).subscribe(subscriber));
    }

    public void get_v1_profile_getinfobyuid(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_profile_getinfobyuid(userId).subscribe(subscriber));
    }

    public void get_v1_like_do(long targetId, long type, long photoId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_like_do(targetId, type, photoId).subscribe(subscriber));
    }

    public void get_v1_like_getcount(long targetId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_like_getcount(targetId).subscribe(subscriber));
    }

    public void get_v1_photo_getlist(long userId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_photo_getlist(userId).subscribe(subscriber));
    }

    /**
     * imageUrl is the value handed to uploadPhoto. The edit request itself receives the URL that
     * the upload returns, not this argument.
     */
    public void get_v1_photo_edit(long type, String imageUrl, int pid, int orderVal, Subscriber subscriber) {
        addSubscription(mAccountRemoteDataSource.uploadPhoto(imageUrl)
                .flatMap(imageUrl1 -> {
                    // Runs only once the upload emits. An upload error skips the edit request and
                    // goes straight to the subscriber.
                    LogUtil.d("get_v1_photo_edit() imageUrl={}", imageUrl1.getUrl());
                    // zip pairs the uploaded URL with the edit response. Observable.just emits one
                    // item, so at most one combined result is emitted, and an error from the edit
                    // request reaches the subscriber.
                    return Observable.zip(Observable.just(imageUrl1.getUrl()),
                            mRemoteDataSource.get_v1_photo_edit(type, imageUrl1.getUrl(),
                                    pid, orderVal),
                            (up, resp) -> {
                                // Overwrites the response's url with the uploaded one, so the
                                // subscriber gets the address just uploaded, whatever url the edit
                                // response carried.
                                resp.url = up;
                                return resp;
                            });
                })
                .subscribe(subscriber));

    }

    /**
     * The photo list object is forwarded as given; this method neither reorders nor checks it.
     */
    public void get_v1_photo_sort(Entity_V1_Photo_GetList getList, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_photo_sort(getList).subscribe(subscriber));

    }

    public void get_v1_photo_delete(long photoId, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_v1_photo_delete(photoId).subscribe(subscriber));

    }

    public void obtainUserProfit(Subscriber<UserProfitEntity> subscriber) {
        addSubscription(mRemoteDataSource.obtainUserProfit().subscribe(subscriber));
    }

    public void obtainUserCoin(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainUserCoin().subscribe(subscriber));
    }

    public void obtainCoinList(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainCoinList().subscribe(subscriber));
    }

    public void obtainTaskList(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainTaskList().subscribe(subscriber));
    }

    public void obtainBannerList(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainBannerList().subscribe(subscriber));
    }

    public void obtainTaskTips(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainTaskTips().subscribe(subscriber));
    }

    public void updateUserSetting(String key, int status, Subscriber subscriber) {
        addSubscription(mRemoteDataSource.updateUserSetting(key, status).subscribe(subscriber));
    }

    public void get_V1_Config_GetSetUpInfo(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.get_V1_Config_GetSetUpInfo().subscribe(subscriber));
    }

    public void obtainBlcokList(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainBlcokList().subscribe(subscriber));
    }

    public void obtainFunctionSwitch(Subscriber subscriber) {
        addSubscription(mRemoteDataSource.obtainFunctionSwitch().subscribe(subscriber));
    }
}

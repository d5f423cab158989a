/*
 * Sends chase requests (do, info and a paged list) through WCWooRepository and reports to a
 * MyWooView through the mView field and isAvailableView check inherited from
 * IWCPresenter.AbsWCPresenter. Each set of callbacks shows the plain loading indicator in onStart
 * and hides it on error or success, each time behind the view check. Only the list request passes
 * its result on to the view. The do and info responses are logged and then the indicator is
 * hidden.
 */
package com.ixvirio.app.xlove.presenter;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.xlove.repository.WCFateRepository;
import com.ixvirio.app.xlove.repository.WCWooRepository;
import com.ixvirio.app.xlove.repository.api.WCFateApi;
import com.ixvirio.app.xlove.repository.api.WCWooApi;
import com.ixvirio.app.xlove.repository.datasource.WCFateRemoteDataSource;
import com.ixvirio.app.xlove.repository.datasource.WCWooRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_Do_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_Info_Resp;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Chase_List_Resp;
import com.ixvirio.app.xlove.view.MyWooView;

public class WCWooPresenter extends IWCPresenter.AbsWCPresenter<MyWooView> {

    /**
     * The repository behind all three requests in this class.
     */
    private WCWooRepository repository = new WCWooRepository(new WCWooRemoteDataSource(new WCWooApi()));

    /**
     * Built with the presenter over the fate data source and API, in the same way as the woo
     * repository above.
     */
    private WCFateRepository mRepository = new WCFateRepository(new WCFateRemoteDataSource(new WCFateApi()));

    public void get_V1_Chase_Do(long target_uid, int product) {

        // product goes to the repository as given. Success and error both hide the loading
        // indicator shown in onStart.
        repository.get_V1_Chase_Do(target_uid, product, new DefaultSubscriber<Entity_V1_Chase_Do_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                // Uses showLoading, not the showModifyLoading used by the other presenters in this
                // package.
                LogUtil.d("onStart()");
                if (isAvailableView()) {
                    mView.showLoading();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Chase_Do_Resp resp) {
                super.onNext(resp);
                LogUtil.d("onNext({})", resp);
                // The response is only logged above, so the view gets nothing but hideLoading.
                if (isAvailableView()) {
                    mView.hideLoading();

                }
            }
        });

    }

    /**
     * Uses the same callback pattern as get_V1_Chase_Do, keyed by target_user alone. A successful
     * response is logged and the view only hides its indicator.
     */
    public void get_V1_Chase_Info(long target_user) {

        repository.get_V1_Chase_Info(target_user, new DefaultSubscriber<Entity_V1_Chase_Info_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if (isAvailableView()) {
                    mView.showLoading();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Chase_Info_Resp resp) {
                super.onNext(resp);
                LogUtil.d("onNext({})", resp);
                if (isAvailableView()) {
                    mView.hideLoading();

                }
            }
        });
    }

    /**
     * tag and pageNo are passed straight to the repository. isRefresh is captured and returned
     * with the response, so the view receives the same flag the caller passed for that page.
     */
    public void get_V1_Chase_List(boolean isRefresh, int tag, int pageNo) {

        // isRefresh is not sent to the server; only tag and pageNo are.
        repository.get_V1_Chase_List(tag, pageNo, new DefaultSubscriber<Entity_V1_Chase_List_Resp>() {
            @Override
            public void onStart() {
                super.onStart();
                LogUtil.d("onStart()");
                if (isAvailableView()) {
                    mView.showLoading();
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LogUtil.d("onError()");
                // On failure on_get_V1_Chase_List is not called, so it only ever receives
                // successful responses.
                if (isAvailableView()) {
                    mView.hideLoading();
                }
            }

            @Override
            public void onNext(Entity_V1_Chase_List_Resp resp) {
                super.onNext(resp);
                LogUtil.d("onNext({})", resp);
                if (isAvailableView()) {
                    mView.hideLoading();
                    mView.on_get_V1_Chase_List(resp, isRefresh);

                }
            }
        });

    }
}

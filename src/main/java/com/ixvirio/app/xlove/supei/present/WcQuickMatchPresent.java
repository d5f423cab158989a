/*
 * Presenter that builds its quick-match repository chain when constructed and holds an optional
 * view. setView stores the view, and a null argument clears it.
 */
package com.ixvirio.app.xlove.supei.present;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.xlove.repository.WCQuickMatchRepository;
import com.ixvirio.app.xlove.repository.api.WCQuickMatchApi;
import com.ixvirio.app.xlove.repository.datasource.WCQuickMatchRemoteDataSource;

public class WcQuickMatchPresent implements HasView<MyQuickMatchView> {

    WCQuickMatchRepository repository;
    MyQuickMatchView mView;

    public WcQuickMatchPresent() {
        // The repository wraps a remote data source, which wraps the API client, and each
        // presenter instance builds its own chain.
        repository = new WCQuickMatchRepository(new WCQuickMatchRemoteDataSource(new WCQuickMatchApi()));
    }

    @Override
    public void setView(MyQuickMatchView view) {
        LogUtil.d("setView()");
        if (view == null) {
            mView = null;
            return;
        }
        mView = view;
    }

}

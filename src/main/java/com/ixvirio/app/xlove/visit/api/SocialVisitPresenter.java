/*
 * Connects a SocialVisitView to the visitor requests. Each public method starts one request
 * through the repository and passes the result to the matching view callback when it arrives. The
 * chain SocialVisitApi, SocialVisitRemoteDataSource, SocialVisitRepository is built once, when the
 * presenter is created. setView must be called before any response comes back, because every
 * onNext calls the view without a null check. Only the person-list request reports failure to the
 * view; the others leave errors to DefaultSubscriber's own onError.
 */
package com.ixvirio.app.xlove.visit.api;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.ixvirio.app.xlove.visit.entity.VisitEnterCheckEntity;
import com.ixvirio.app.xlove.visit.entity.VisitOpenPriceEntity;
import com.ixvirio.app.xlove.visit.entity.VisitPersonListEntity;
import com.ixvirio.app.xlove.visit.entity.VisitQueryBadgeEntity;

public class SocialVisitPresenter {
    /**
     * A plain reference set through setView and never cleared here.
     */
    private SocialVisitView view;
    private SocialVisitRepository repository = new SocialVisitRepository(
            new SocialVisitRemoteDataSource(new SocialVisitApi())
    );

    public void setView(SocialVisitView view) {
        this.view = view;
    }

    public void visitQueryBadge(boolean is_clear) {
        repository.visitQueryBadge(new DefaultSubscriber<VisitQueryBadgeEntity>() {
            @Override
            public void onNext(VisitQueryBadgeEntity o) {
                super.onNext(o);
                // super.onNext runs first, so the base subscriber's handling happens before the
                // view sees the entity.
                view.visitQueryBadge(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, is_clear);
    }

    public void visitEnterCheck() {
        repository.visitEnterCheck(new DefaultSubscriber<VisitEnterCheckEntity>() {
            @Override
            public void onNext(VisitEnterCheckEntity o) {
                super.onNext(o);
                view.visitEnterCheck(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void visitGetPersonList(int page_no) {
        // Unlike the other repository calls, this one takes page_no before the subscriber.
        repository.visitGetPersonList(page_no, new DefaultSubscriber<VisitPersonListEntity>() {
            @Override
            public void onNext(VisitPersonListEntity o) {
                super.onNext(o);
                view.visitGetPersonList(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The only error forwarded to the view, so a failed page load can be shown; it
                // runs after super.onError.
                view.visitGetPersonListError();
            }
        });
    }

    public void visitClearList() {
        repository.visitClearList(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void o) {
                super.onNext(o);
                // The Void value is ignored; reaching onNext is itself the success signal.
                view.visitClearListSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void visitOpenPrice() {
        repository.visitOpenPrice(new DefaultSubscriber<VisitOpenPriceEntity>() {
            @Override
            public void onNext(VisitOpenPriceEntity o) {
                super.onNext(o);
                view.visitOpenPrice(o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    public void visitOpenDo(int open_type) {
        repository.visitOpenDo(new DefaultSubscriber<Void>() {
            @Override
            public void onNext(Void o) {
                super.onNext(o);
                // As with clearing, arrival of onNext alone tells the view the open request
                // succeeded.
                view.visitOpenDoSuccess();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }, open_type);
    }
}

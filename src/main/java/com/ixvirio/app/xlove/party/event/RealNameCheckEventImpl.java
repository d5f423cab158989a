/*
 * Runs the real-name check. realName queries WCAuthRepository.getRealNameCheck and, depending on
 * the result, refreshes the profile, routes to a verification page or shows a modal
 * RealNameCheckDialog. The static Constant.realNameChecking flag blocks overlapping requests and
 * is cleared on either a result or an error. The shown dialog is kept in realNameCheckPop so that
 * dismiss can close it.
 */
package com.ixvirio.app.xlove.party.event;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.dorrotro.common.constant.Constant;
import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.common.router.Router;
import com.dorrotro.lib.log.LogUtil;
import com.dorrotro.lib.utils.AppUtils;
import com.ixvirio.app.xlove.presenter.XLProfilePresenter;
import com.ixvirio.app.xlove.repository.WCAuthRepository;
import com.ixvirio.app.xlove.repository.api.WCAuthApi;
import com.ixvirio.app.xlove.repository.datasource.WCAuthRemoteDataSource;
import com.ixvirio.app.xlove.repository.entity.Entity_V1_Auth_RealNameCheck;
import com.ixvirio.app.xlove.view.dialog.realcheck.RealNameCheckDialog;

public class RealNameCheckEventImpl implements RealNameCheckEvent {
    /**
     * Assigned only when the dialog branch runs; it holds the latest dialog popup and is null
     * until then.
     */
    private BasePopupView realNameCheckPop;

    @Override
    public void realName() {
        WCAuthRemoteDataSource wcRemoteDataSource = new WCAuthRemoteDataSource(new WCAuthApi());
        WCAuthRepository wcAuthRepository = new WCAuthRepository(wcRemoteDataSource);

        // Blocks concurrent checks: a second call while a request is pending returns at once. The
        // flag is set before the request starts, so the next call is already blocked.
        if (Constant.realNameChecking) return;
        Constant.realNameChecking = true;

        wcAuthRepository.getRealNameCheck(new DefaultSubscriber<Entity_V1_Auth_RealNameCheck>() {
            @Override
            public void onNext(Entity_V1_Auth_RealNameCheck entity) {
                super.onNext(entity);
                // The flag is cleared before the null check, so an empty result still allows a
                // later retry.
                Constant.realNameChecking = false;

                if (entity == null) return;
                if (entity.isIs_certify()) {//已经实名，并且通过了
                    XLProfilePresenter xlProfilePresenter = new XLProfilePresenter();
                    // Certified users skip the dialog, and a new XLProfilePresenter fetches the
                    // profile info instead.
                    xlProfilePresenter.get_v1_profile_getinfo();
                } else {
                    // Uncertified users are split by cert_type: this one type opens a verification
                    // page through Router, and any other type shows the in-app dialog set up with
                    // REAL_NAME_CHECK_BY_API.
                    if (entity.getCert_type() == WCAuthApi.REAL_NAME_CHECK_BY_ALIPAY) {
                        Router.Wucai.createMyAuthPageRealNameStation().start(AppUtils.currentActivity());
                    } else {
                        // 未实名,弹出实名认证弹窗
                        LogUtil.d("RealNameCheckDialog create");
                        RealNameCheckDialog realNameCheckDialog = new RealNameCheckDialog(AppUtils.currentActivity(), WCAuthApi.REAL_NAME_CHECK_BY_API);
                        realNameCheckPop = new XPopup.Builder(AppUtils.currentActivity())
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(false)
                                .customAnimator(new PopupAnimator() {
                                    @Override
                                    public void initAnimator() {
                                        // The dialog starts at half size and fully transparent;
                                        // animateShow grows it to full size and full opacity.
                                        targetView.setScaleX(0.5f);
                                        targetView.setScaleY(0.5f);
                                        targetView.setAlpha(0f);
                                        // The pivot is set in a posted runnable so the measured
                                        // sizes are available; read immediately, they may still be
                                        // 0, which would scale the view from its top-left corner.
                                        // For a view 301 px wide, integer division gives a pivot X
                                        // of 150.
                                        targetView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                targetView.setPivotX(targetView.getMeasuredWidth() / 2);
                                                targetView.setPivotY(targetView.getMeasuredHeight() / 2);
                                            }
                                        });
                                    }

                                    @Override
                                    public void animateShow() {
                                        // Posting queues this behind any runnable already posted
                                        // to the view, such as the pivot update from initAnimator
                                        // when that ran first.
                                        targetView.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                targetView.animate()
                                                        .scaleX(1f)
                                                        .scaleY(1f)
                                                        .alpha(1.0f)
                                                        .setDuration(XPopup.getAnimationDuration())
                                                        .setInterpolator(new FastOutSlowInInterpolator())
                                                        .start();
                                            }
                                        });
                                    }

                                    @Override
                                    public void animateDismiss() {
                                        // Runs at once rather than being posted, shrinking the
                                        // view back to 0.5 scale and zero alpha over the same
                                        // duration.
                                        targetView.animate()
                                                .scaleX(0.5f)
                                                .scaleY(0.5f)
                                                .alpha(0.0f)
                                                .setDuration(XPopup.getAnimationDuration())
                                                .setInterpolator(new FastOutSlowInInterpolator())
                                                .start();
                                    }
                                })
                                .asCustom(realNameCheckDialog)
                                .show();
                        LogUtil.d("RealNameCheckDialog show");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Errors also clear the flag; without this, every later realName call would return
                // at the guard.
                Constant.realNameChecking = false;
            }
        });
    }

    @Override
    public void dismiss() {
        // Does nothing until the dialog branch has run at least once, and only the latest popup is
        // dismissed.
        if (realNameCheckPop != null) {
            realNameCheckPop.dismiss();
        }
    }
}

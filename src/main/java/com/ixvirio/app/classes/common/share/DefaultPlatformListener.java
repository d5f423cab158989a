/*
 * Reacts to the outcome of a share: each outcome can show a toast, and a completed share can also
 * report a task as done through an injected use case. The task report needs two things: a task id
 * other than -1, and a use case set beforehand through the setter. Without either, a completed
 * share only shows its toast.
 */
package com.ixvirio.app.classes.common.share;

import com.dorrotro.common.executor.net.DefaultSubscriber;
import com.dorrotro.lib.utils.ToastUtils;
import com.ixvirio.app.R;
import com.ixvirio.app.domain.interactor.UseCaseParams;
import com.ixvirio.app.domain.interactor.home.HomeStreetTaskCompleteUseCase;
import com.ixvirio.app.share.PlatformShareActionListener;
import com.ixvirio.app.utils.IxvirioUtils;

public class DefaultPlatformListener implements PlatformShareActionListener {

    /**
     * -1 means no task is tied to the share, so onShareComplete skips the report; the no-argument
     * constructor keeps this value.
     */
    private int task_id = -1;
    private boolean showToast = true;
    private HomeStreetTaskCompleteUseCase mHomeStreetTaskCompleteUseCase;

    public DefaultPlatformListener() {
    }

    public DefaultPlatformListener(int taskId) {
        this.task_id = taskId;
    }

    public void setHomeStreetTaskCompleteUseCase(HomeStreetTaskCompleteUseCase useCase) {
        this.mHomeStreetTaskCompleteUseCase = useCase;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    private void doTaskAction() {
        if (mHomeStreetTaskCompleteUseCase != null) {
            UseCaseParams params = new UseCaseParams();
            params.setInt("task_id", task_id);
            params.setInt("task_done", 1);
            // Sends task_id with task_done set to 1; a bare DefaultSubscriber is passed, so
            // nothing here acts on the server's answer.
            mHomeStreetTaskCompleteUseCase.execute(new DefaultSubscriber<>(), params);
        }
    }

    @Override
    public void onShareStart(String type) {

    }

    @Override
    public void onShareComplete(String type) {
        if (showToast) {
            IxvirioUtils.showToastCenter(R.string.share_success);
        }
        if (task_id != -1) {
            doTaskAction();
        }
    }

    @Override
    public void onShareError(String type) {
        if (showToast) {
            ToastUtils.showShort(R.string.share_failed);
        }
    }

    @Override
    public void onShareCancel(String type) {
        if (showToast) {
            ToastUtils.showShort(R.string.share_cancel);
        }
    }
}

/*
 * Abstract base for game fragments that logs onAttach under the concrete subclass name and exposes
 * a FragmentComponent through HasComponent.
 */
package com.ixvirio.app.xlove.supei.game;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.internal.di.HasComponent;
import com.ixvirio.app.common.internal.di.components.FragmentComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.feature.skinlib.base.SkinBaseFragment;

public abstract class BaseGameFragment extends SkinBaseFragment implements HasComponent<FragmentComponent> {

    /**
     * getClass() returns the runtime subclass, so the logs show its name rather than
     * BaseGameFragment.
     */
    private final String mSimpleName = getClass().getSimpleName();
    public FragmentComponent mFragmentComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("{}:onAttach", mSimpleName);
    }

    @Override
    public FragmentComponent getComponent() {
        // Returns null until mFragmentComponent is assigned, because nothing in this class sets
        // it.
        return mFragmentComponent;
    }

    protected FragmentModule getFragmentModule() {
        // Builds a new module bound to this fragment on every call.
        return new FragmentModule(this);
    }
}

/*
 * Abstract skinned fragment base that logs its concrete subclass name when attached and exposes a
 * FragmentComponent through HasComponent.
 */
package com.ixvirio.app.xlove.party.fragment;

import android.content.Context;

import com.dorrotro.lib.log.LogUtil;
import com.ixvirio.app.common.internal.di.HasComponent;
import com.ixvirio.app.common.internal.di.components.FragmentComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.feature.skinlib.base.SkinBaseFragment;

public abstract class BaseGameFragment extends SkinBaseFragment implements HasComponent<FragmentComponent> {

    /**
     * Set in the constructor from getClass(), so it names the runtime subclass rather than this
     * base class.
     */
    private final String mSimpleName;
    public BaseGameFragment(){
        mSimpleName=this.getClass().getSimpleName();
    }

    public FragmentComponent mFragmentComponent;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.d("{}:onAttach", mSimpleName);
    }

    @Override
    public FragmentComponent getComponent() {
        // Returns the public field as it stands, so it is null until something assigns it.
        return mFragmentComponent;
    }

    protected FragmentModule getFragmentModule() {
        // Builds a new FragmentModule bound to this fragment on every call.
        return new FragmentModule(this);
    }
}

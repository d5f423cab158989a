/*
 * Fragment-scoped Dagger component that injects VoicePanelFragment and exposes
 * UserConfigRepository. It depends on ActivityComponent, which must supply that repository.
 */
package com.ixvirio.app.di.components;

import com.ixvirio.app.classes.chat.VoicePanelFragment;
import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.data.repository.UserConfigRepository;
import com.ixvirio.app.domain.internal.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = {ActivityComponent.class}, modules = {FragmentModule.class})
public interface ChatFragmentComponent {

    void inject(VoicePanelFragment voicePanelFragment);

    UserConfigRepository userConfigRepository();


}

package com.ixvirio.app.xlove.chat.internal.di.components;

import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatFragmentModule;
import com.ixvirio.app.xlove.chat.ui.fragment.InputPanelFragment;

import dagger.Component;

/**
 * A scope {@link PerFragment} component.
 * Injects specific Modules and the base {@link WCChatActivityComponet }.
 */
@PerFragment
@Component(dependencies = WCChatActivityComponet.class, modules = {FragmentModule.class, ChatFragmentModule.class})
public interface WCChatFragmentComponet {
    /**
     * 注入输入面板
     */
    void inject(InputPanelFragment inputPanelFragment);
}

/*
 * Declares the chat fragment's injection scope, built on FragmentModule and ChatFragmentModule; it
 * can use only what ChatActivityComponent exposes and adds no methods beyond FragmentComponent.
 */
package com.ixvirio.app.presentation.internal.di.components.chat;

import com.ixvirio.app.common.internal.di.components.FragmentComponent;
import com.ixvirio.app.common.internal.di.modules.FragmentModule;
import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatFragmentModule;

import dagger.Component;

@PerFragment
@Component(
        dependencies = ChatActivityComponent.class,
        modules = {
                FragmentModule.class,
                ChatFragmentModule.class
        }
)
public interface ChatFragmentComponent extends FragmentComponent {

}

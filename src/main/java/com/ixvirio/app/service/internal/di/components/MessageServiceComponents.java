package com.ixvirio.app.service.internal.di.components;

import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.domain.internal.di.PerService;
import com.ixvirio.app.service.MessageService;
import com.ixvirio.app.service.internal.di.module.MessageServiceModule;

import dagger.Component;

@PerService
@Component(dependencies = ApplicationComponent.class, modules = MessageServiceModule.class)
public interface MessageServiceComponents {
    void inject(MessageService messageService);
}

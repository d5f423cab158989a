/*
 * Dagger factory for InnerNotificationEntityDataMapper; get, provideInstance and
 * newInnerNotificationEntityDataMapper each build a new mapper, while create returns one shared
 * factory.
 */
package com.ixvirio.app.data.entity.mapper.notification;

import dagger.internal.Factory;

public final class InnerNotificationEntityDataMapper_Factory implements Factory<InnerNotificationEntityDataMapper> {
	/**
	 * The factory has no fields, so a single static instance serves every create call.
	 */
	private static final InnerNotificationEntityDataMapper_Factory INSTANCE = new InnerNotificationEntityDataMapper_Factory();

	@Override
	public InnerNotificationEntityDataMapper get() {
		return provideInstance();
	}

	public static InnerNotificationEntityDataMapper provideInstance() {
		return new InnerNotificationEntityDataMapper();
	}

	public static InnerNotificationEntityDataMapper_Factory create() {
		return INSTANCE;
	}

	public static InnerNotificationEntityDataMapper newInnerNotificationEntityDataMapper() {
		return new InnerNotificationEntityDataMapper();
	}
}

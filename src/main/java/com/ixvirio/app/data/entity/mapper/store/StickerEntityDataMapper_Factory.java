/*
 * Dagger factory for StickerEntityDataMapper; get, provideInstance and newStickerEntityDataMapper
 * each build a new mapper, and create returns the one shared factory.
 */
package com.ixvirio.app.data.entity.mapper.store;

import dagger.internal.Factory;

public final class StickerEntityDataMapper_Factory implements Factory<StickerEntityDataMapper> {
	/**
	 * Stateless, so a single static instance is enough.
	 */
	private static final StickerEntityDataMapper_Factory INSTANCE = new StickerEntityDataMapper_Factory();

	@Override
	public StickerEntityDataMapper get() {
		return provideInstance();
	}

	public static StickerEntityDataMapper provideInstance() {
		return new StickerEntityDataMapper();
	}

	public static StickerEntityDataMapper_Factory create() {
		return INSTANCE;
	}

	public static StickerEntityDataMapper newStickerEntityDataMapper() {
		return new StickerEntityDataMapper();
	}
}

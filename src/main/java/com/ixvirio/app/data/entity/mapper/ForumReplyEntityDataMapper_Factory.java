/*
 * Exposes ForumReplyEntityDataMapper to Dagger through one shared factory returned by create();
 * get(), provideInstance() and newForumReplyEntityDataMapper() each return a newly constructed
 * mapper.
 */
package com.ixvirio.app.data.entity.mapper;

import dagger.internal.Factory;

public final class ForumReplyEntityDataMapper_Factory implements Factory<ForumReplyEntityDataMapper> {
    /**
     * A single instance suffices because the factory keeps no state.
     */
    private static final ForumReplyEntityDataMapper_Factory INSTANCE = new ForumReplyEntityDataMapper_Factory();

    @Override
    public ForumReplyEntityDataMapper get() {
        return provideInstance();
    }

    public static ForumReplyEntityDataMapper provideInstance() {
        return new ForumReplyEntityDataMapper();
    }

    public static ForumReplyEntityDataMapper_Factory create() {
        return INSTANCE;
    }

    public static ForumReplyEntityDataMapper newForumReplyEntityDataMapper() {
        return new ForumReplyEntityDataMapper();
    }
}

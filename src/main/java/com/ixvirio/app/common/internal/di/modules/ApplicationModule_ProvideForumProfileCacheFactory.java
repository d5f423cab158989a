/*
 * Produces the ForumSettingCache binding through a Dagger Factory: get pulls a
 * ForumSettingCacheImpl from its provider, hands it to the module's provideForumProfileCache, and
 * checks that the returned cache is not null. Because the module method returns its argument
 * unchanged, callers receive exactly the implementation the provider supplied.
 */
package com.ixvirio.app.common.internal.di.modules;

import com.ixvirio.app.data.cache.ForumSettingCache;
import com.ixvirio.app.data.cache.impl.ForumSettingCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideForumProfileCacheFactory implements Factory<ForumSettingCache> {
  private final ApplicationModule module;

  /**
   * Supplies ForumSettingCacheImpl despite the profile-cache name; each get call asks it once.
   */
  private final Provider<ForumSettingCacheImpl> forumProfileCacheProvider;

  public ApplicationModule_ProvideForumProfileCacheFactory(ApplicationModule module,
      Provider<ForumSettingCacheImpl> forumProfileCacheProvider) {
    this.module = module;
    this.forumProfileCacheProvider = forumProfileCacheProvider;
  }

  @Override
  public ForumSettingCache get() {
    return provideInstance(module, forumProfileCacheProvider);
  }

  public static ForumSettingCache provideInstance(ApplicationModule module,
      Provider<ForumSettingCacheImpl> forumProfileCacheProvider) {
    // Resolves the implementation first and only then calls the module, so the module never sees a
    // Provider.
    return proxyProvideForumProfileCache(module, forumProfileCacheProvider.get());
  }

  public static ApplicationModule_ProvideForumProfileCacheFactory create(ApplicationModule module,
      Provider<ForumSettingCacheImpl> forumProfileCacheProvider) {
    return new ApplicationModule_ProvideForumProfileCacheFactory(module, forumProfileCacheProvider);
  }

  public static ForumSettingCache proxyProvideForumProfileCache(ApplicationModule instance,
      ForumSettingCacheImpl forumProfileCacheImpl) {
    // This check can only fail if the provider itself yields null, because the module method
    // returns its parameter as is.
    return Preconditions.checkNotNull(instance.provideForumProfileCache(forumProfileCacheImpl), "Cannot return null from a non-@Nullable @Provides method");
  }
}

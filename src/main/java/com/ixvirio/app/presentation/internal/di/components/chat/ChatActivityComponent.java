/*
 * Declares the chat activity's injection scope, with ApplicationComponent as parent and four
 * modules. Besides what ActivityComponent declares, it exposes the sticker store and face
 * collection repositories, so a component that depends on it, such as the chat fragment's, can
 * reach them.
 */
package com.ixvirio.app.presentation.internal.di.components.chat;

import com.google.gson.Gson;
import com.ixvirio.app.common.internal.di.components.ActivityComponent;
import com.ixvirio.app.common.internal.di.components.ApplicationComponent;
import com.ixvirio.app.common.internal.di.modules.ActivityModule;
import com.ixvirio.app.data.repository.AppSettingsRepository;
import com.ixvirio.app.domain.internal.di.PerActivity;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;
import com.ixvirio.app.domain.repository.StoreStickerRepository;
import com.ixvirio.app.feature.photoalbum.internal.di.modules.PhotoAlbumModules;
import com.ixvirio.app.presentation.face.internal.di.modules.FaceCollectionModule;
import com.ixvirio.app.presentation.internal.di.modules.chat.ChatActivityModule;

import dagger.Component;

@PerActivity
@Component(
        dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                ChatActivityModule.class,
                PhotoAlbumModules.class,
                FaceCollectionModule.class
        }
)
public interface ChatActivityComponent extends ActivityComponent {
    @Override
    AppSettingsRepository appSettingsRepository();
    // Dependent components see only bindings exposed by methods like these, so removing one hides
    // that repository from the fragment scope.
    StoreStickerRepository storeStickerRepository();
    FaceCollectionRepository faceCollectionRepository();
    @Override
    Gson gson();
}

/*
 * Maps an ImageResultEntity's image path, original path and progress into an ImageResult. When the
 * entity has a nested image, that image also becomes an ImageModel with its base URL, key, height
 * and width.
 */
package com.ixvirio.app.data.entity.mapper;

import com.ixvirio.app.data.entity.ImageEntity;
import com.ixvirio.app.data.entity.ImageResultEntity;
import com.ixvirio.app.domain.ImageModel;
import com.ixvirio.app.domain.ImageResult;

import javax.inject.Inject;

public class ImageResultDataMapper {

    @Inject
    public ImageResultDataMapper() {

    }

    public ImageResult transform(ImageResultEntity entity) {
        ImageResult imageResult = new ImageResult();
        imageResult.setImagePath(entity.getImagePath());
        imageResult.setProgress(entity.getProgress());
        imageResult.setOriginImagePath(entity.getOriginPath());
        // The nested image is optional; without it no image model is set, but the paths and
        // progress are still copied.
        if (entity.getImageEntity() != null) {
            ImageModel imageModel = transformImageModel(entity.getImageEntity());
            imageResult.setImageModel(imageModel);
        }
        return imageResult;
    }

    /**
     * Copies the four image fields one to one, and is called only with a non-null entity.
     */
    private ImageModel transformImageModel(ImageEntity imageEntity) {
        ImageModel imageModel = new ImageModel();
        imageModel.setBase_url(imageEntity.getBase_url());
        imageModel.setKey(imageEntity.getKey());
        imageModel.setHeight(imageEntity.getHeight());
        imageModel.setWidth(imageEntity.getWidth());
        return imageModel;
    }
}

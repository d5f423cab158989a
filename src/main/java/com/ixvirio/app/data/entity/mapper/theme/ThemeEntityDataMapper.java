/*
 * Converts theme entities into domain Theme objects. transform maps a whole list by calling to on
 * each element, and to copies the scalar fields one by one and flattens the entity's image objects
 * into a plain list of their url strings.
 */
package com.ixvirio.app.data.entity.mapper.theme;

import com.ixvirio.app.data.entity.theme.ThemeEntity;
import com.ixvirio.app.domain.model.theme.Theme;

import java.util.ArrayList;
import java.util.List;

public class ThemeEntityDataMapper {
    /**
     * Returns a new ArrayList in input order, one Theme per entity; an empty input gives an empty
     * list, and a null input throws NullPointerException when the loop starts.
     */
    static public List<Theme> transform(List<ThemeEntity> themeEntities) {
        List<Theme> themes = new ArrayList<>();
        for (ThemeEntity messageEntity : themeEntities) {
            themes.add(to(messageEntity));
        }
        return themes;
    }

    /**
     * Builds a fresh Theme each call and never changes the entity.
     */
    static public Theme to(ThemeEntity themeEntity) {
        Theme theme = new Theme();
        theme.setTitle(themeEntity.getTitle());
        List<ThemeEntity.ImageEntity> images = themeEntity.getImages();
        List<String> urls = new ArrayList<>();
        // Keeps only each image's url, in list order, so an entity with images A and B gives
        // [A.url, B.url]; a null images list throws here.
        for (ThemeEntity.ImageEntity entity : images) {
            urls.add(entity.url);
        }
        theme.setImages(urls);
        theme.setCapture(themeEntity.getCapture());
        theme.setCover(themeEntity.getCover());
        theme.setDescription(themeEntity.getDescription());
        theme.setId(themeEntity.getId());
        theme.setUrl(themeEntity.getUrl());
        return theme;
    }
}

package com.ixvirio.app.data.repository.datasource.photoalbum;

import com.dorrotro.common.db.UserDatabase;
import com.ixvirio.app.data.entity.mapper.AlbumEntityDataMapper;
import com.ixvirio.app.domain.PhotoAlbum;

import java.util.List;

/**
 * Photo album data store backed by the local user database.
 */
public class DiskPhotoAlbumDataStore {
    private final AlbumEntityDataMapper mAlbumEntityDataMapper;

    /**
     * Construct a data store that reads and writes photo albums in the local user database.
     */
    public DiskPhotoAlbumDataStore(AlbumEntityDataMapper albumEntityDataMapper) {
        this.mAlbumEntityDataMapper = albumEntityDataMapper;
    }

    /**
     * Reads every stored album at once, with no paging as the cloud store has.
     */
    public List<PhotoAlbum> getPhotoAlbumEntityDetails() {
        return mAlbumEntityDataMapper.transformToModule(UserDatabase.getInstance().albumDao().query());
    }

    public void addPhotoAlbumEntityDetails(List<PhotoAlbum> albums) {
        UserDatabase.getInstance().albumDao().insert(mAlbumEntityDataMapper.transformToDB(albums));
    }

    /**
     * photo_ids is comma-separated, so "12,15" gives two ids to delete.
     */
    public void delPhotoAlbumEntityDetails(String photo_ids) {
        String[] ids = photo_ids.split(",");
        UserDatabase.getInstance().albumDao().delete(mAlbumEntityDataMapper.transformToDB(ids));
    }

    /**
     * Clears every album row in the local database.
     */
    public void delAllPhoto() {
        UserDatabase.getInstance().albumDao().deleteAll();
    }
}

package com.ixvirio.app.data.entity.mapper;

import com.dorrotro.common.db.entity.AlbumData;
import com.ixvirio.app.data.entity.album.AlbumCapacityEntity;
import com.ixvirio.app.data.entity.album.AlbumEntity;
import com.ixvirio.app.data.entity.album.AlbumGroupEntity;
import com.ixvirio.app.data.entity.album.AlbumImageEntity;
import com.ixvirio.app.domain.PhotoAlbum;
import com.ixvirio.app.domain.internal.di.PerActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Converts album data between network entities, the domain PhotoAlbum and the database AlbumData;
 * one mapper lives per activity scope.
 */
@PerActivity
public class AlbumEntityDataMapper {
    @Inject
    public AlbumEntityDataMapper() {

    }

    /**
     * Flattens every timeline group into one PhotoAlbum per image, in group order and then image
     * order. A group with no images adds nothing, and no groups gives an empty list.
     */
    public List<PhotoAlbum> transform(AlbumEntity entity) {
        List<PhotoAlbum> list = new ArrayList<>();
        ArrayList<AlbumGroupEntity> lists = entity.getTimeLines();
        int size = lists.size();
        for (int i = 0; i < size; i++) {
            ArrayList<AlbumImageEntity> albums = lists.get(i).getAlbumImageEntity();
            int const_size = albums.size();
            for (int j = 0; j < const_size; j++) {
                PhotoAlbum img = new PhotoAlbum();
                img.setFeeling(lists.get(i).getFeeling());
                img.setUrl(albums.get(j).getUrl());
                img.setGroupId(lists.get(i).getGroupId());
                img.setWidth(albums.get(j).getWidth());
                // Group timestamps arrive in seconds and PhotoAlbum holds milliseconds, e.g.
                // 1500000000 becomes 1500000000000; 1000L keeps the multiply in long arithmetic.
                img.setCreatedTs(lists.get(i).getCreatedTs() * 1000L);
                img.setHeight(albums.get(j).getHeight());
                img.setId((long) albums.get(j).getId());
                img.setIsOrigin(albums.get(j).getIsOrigin());
                img.setSize(albums.get(j).getSize());
                // Freshly mapped items always start unselected and not marked for deletion.
                img.setIsSelected(false);
                img.setIsDelete(false);
                list.add(img);
            }
        }
        return list;
    }

    /**
     * Copies the persisted fields one to one. createdTs is already in milliseconds here, so it is
     * stored unscaled. Selection and delete flags are not stored.
     */
    public List<AlbumData> transformToDB(List<PhotoAlbum> photoAlbums) {
        List<AlbumData> albumDatas = new ArrayList<>();
        for (PhotoAlbum photoAlbum :
                photoAlbums) {
            AlbumData ama = new AlbumData();
            ama.setWidth(photoAlbum.getWidth());
            ama.setOrigin(photoAlbum.getIsOrigin());
            ama.setId(photoAlbum.getId());
            ama.setHeight(photoAlbum.getHeight());
            ama.setSize(photoAlbum.getSize());
            ama.setGroupId(photoAlbum.getGroupId());
            ama.setUrl(photoAlbum.getUrl());
            ama.setFeeling(photoAlbum.getFeeling());
            ama.setCreatedTs(photoAlbum.getCreatedTs());
            albumDatas.add(ama);
        }

        return albumDatas;
    }

    /**
     * Builds id-only rows, and every other field keeps its default. A non-numeric id throws
     * NumberFormatException, and a null array throws before any row is built.
     */
    public List<AlbumData> transformToDB(String[] ids) {
        List<AlbumData> albumDatas = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            AlbumData ama = new AlbumData();
            ama.setId(Long.valueOf(ids[i]));
            albumDatas.add(ama);
        }
        return albumDatas;
    }

    /**
     * Reverse of transformToDB: the timestamp is not rescaled, and the selection and delete flags
     * are reset to false.
     */
    public List<PhotoAlbum> transformToModule(List<AlbumData> albumDatas) {
        List<PhotoAlbum> photoAlbums = new ArrayList<>();
        for (AlbumData album :
                albumDatas) {
            PhotoAlbum am = new PhotoAlbum();
            am.setWidth(album.getWidth());
            am.setIsOrigin(album.getOrigin());
            am.setId(album.getId());
            am.setHeight(album.getHeight());
            am.setSize(album.getSize());
            am.setGroupId(album.getGroupId());
            am.setUrl(album.getUrl());
            am.setFeeling(album.getFeeling());
            am.setCreatedTs(album.getCreatedTs());
            am.setIsSelected(false);
            am.setIsDelete(false);
            photoAlbums.add(am);
        }
        return photoAlbums;
    }

    /**
     * Same per-image mapping as the timeline version, but for a single group.
     */
    public List<PhotoAlbum> transform(AlbumGroupEntity entity) {
        List<PhotoAlbum> list = new ArrayList<>();
        ArrayList<AlbumImageEntity> albums = entity.getAlbumImageEntity();
        int size = albums.size();
        for (int j = 0; j < size; j++) {
            PhotoAlbum img = new PhotoAlbum();
            img.setFeeling(entity.getFeeling());
            img.setUrl(albums.get(j).getUrl());
            img.setGroupId(entity.getGroupId());
            img.setWidth(albums.get(j).getWidth());
            img.setCreatedTs(entity.getCreatedTs() * 1000L);
            img.setHeight(albums.get(j).getHeight());
            img.setId((long) albums.get(j).getId());
            img.setIsOrigin(albums.get(j).getIsOrigin());
            img.setSize(albums.get(j).getSize());
            img.setIsSelected(false);
            img.setIsDelete(false);
            list.add(img);
        }
        return list;
    }

    /**
     * Only the used amount is taken from the capacity entity.
     */
    public int transform(AlbumCapacityEntity entity) {
        return entity.getUsed();

    }
}

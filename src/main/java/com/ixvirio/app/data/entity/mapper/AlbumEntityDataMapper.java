/*
 * Converts album data between three shapes: server album entities, PhotoAlbum domain objects and
 * AlbumData database rows. The entity conversions flatten each group's images into one PhotoAlbum
 * per image, and copy the group's feeling, group id and timestamp onto every image. The database
 * conversions copy the same fields in both directions, and the module direction clears the
 * selection and delete flags. The mapper holds no state, so one instance can serve any number of
 * calls.
 */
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

@PerActivity
public class AlbumEntityDataMapper {
    @Inject
    public AlbumEntityDataMapper() {

    }

    /**
     * Walks every group in the timeline and every image in it, so the result size is the sum of
     * all image counts; two groups with 3 and 0 images yield 3 items, in group then image order. A
     * null timeline or image list throws NullPointerException, and an empty timeline gives an
     * empty list.
     */
    public List<PhotoAlbum> transform(AlbumEntity entity) {
        List<PhotoAlbum> list = new ArrayList<>();
        ArrayList<AlbumGroupEntity> lists = entity.getTimeLines();
        int size = lists.size();
        for (int i = 0; i < size; i++) {
            ArrayList<AlbumImageEntity> albums = lists.get(i).getAlbumImageEntity();
            int imageCount = albums.size();
            for (int j = 0; j < imageCount; j++) {
                PhotoAlbum img = new PhotoAlbum();
                img.setFeeling(lists.get(i).getFeeling());
                img.setUrl(albums.get(j).getUrl());
                img.setGroupId(lists.get(i).getGroupId());
                img.setWidth(albums.get(j).getWidth());
                // Group timestamps are multiplied by 1000, so 1600 becomes 1600000; the long
                // literal keeps the product in long arithmetic, so an int timestamp cannot
                // overflow here.
                img.setCreatedTs(lists.get(i).getCreatedTs() * 1000L);
                img.setHeight(albums.get(j).getHeight());
                img.setId(albums.get(j).getId());
                img.setIsOrigin(albums.get(j).getIsOrigin());
                img.setSize(albums.get(j).getSize());
                // Both flags start false on every new object because the entity has no counterpart
                // for them.
                img.setIsSelected(false);
                img.setIsDelete(false);
                list.add(img);
            }
        }
        return list;
    }

    /**
     * Builds one AlbumData per photo, in input order, without the selection and delete flags; the
     * timestamp is copied as is and keeps its already scaled value.
     */
    public List<AlbumData> transformToDB(List<PhotoAlbum> photoAlbums) {
        List<AlbumData> albumDatas = new ArrayList<>();
        for (PhotoAlbum photoAlbum :
                photoAlbums) {
            AlbumData albumData = new AlbumData();
            albumData.setWidth(photoAlbum.getWidth());
            albumData.setOrigin(photoAlbum.getIsOrigin());
            albumData.setId(photoAlbum.getId());
            albumData.setHeight(photoAlbum.getHeight());
            albumData.setSize(photoAlbum.getSize());
            albumData.setGroupId(photoAlbum.getGroupId());
            albumData.setUrl(photoAlbum.getUrl());
            albumData.setFeeling(photoAlbum.getFeeling());
            albumData.setCreatedTs(photoAlbum.getCreatedTs());
            albumDatas.add(albumData);
        }

        return albumDatas;
    }

    /**
     * Builds id-only rows from decimal strings, leaving every other field as AlbumData's
     * constructor sets it. A non-numeric string makes Long.valueOf throw NumberFormatException, so
     * no partial list is returned.
     */
    public List<AlbumData> transformToDB(String[] ids) {
        List<AlbumData> albumDatas = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            AlbumData albumData = new AlbumData();
            albumData.setId(Long.valueOf(ids[i]));
            albumDatas.add(albumData);
        }
        return albumDatas;
    }

    /**
     * Reverses the photo-to-row copy: the fields come back unchanged, and both flags reset to
     * false.
     */
    public List<PhotoAlbum> transformToModule(List<AlbumData> albumDatas) {
        List<PhotoAlbum> photoAlbums = new ArrayList<>();
        for (AlbumData album :
                albumDatas) {
            PhotoAlbum photoAlbum = new PhotoAlbum();
            photoAlbum.setWidth(album.getWidth());
            photoAlbum.setIsOrigin(album.getOrigin());
            photoAlbum.setId(album.getId());
            photoAlbum.setHeight(album.getHeight());
            photoAlbum.setSize(album.getSize());
            photoAlbum.setGroupId(album.getGroupId());
            photoAlbum.setUrl(album.getUrl());
            photoAlbum.setFeeling(album.getFeeling());
            photoAlbum.setCreatedTs(album.getCreatedTs());
            photoAlbum.setIsSelected(false);
            photoAlbum.setIsDelete(false);
            photoAlbums.add(photoAlbum);
        }
        return photoAlbums;
    }

    /**
     * Does the same per-image copy as the timeline version for a single group, so every result
     * shares that group's feeling, id and scaled timestamp.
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
            img.setId(albums.get(j).getId());
            img.setIsOrigin(albums.get(j).getIsOrigin());
            img.setSize(albums.get(j).getSize());
            img.setIsSelected(false);
            img.setIsDelete(false);
            list.add(img);
        }
        return list;
    }

    /**
     * Reduces the capacity entity to its used value and ignores every other field.
     */
    public int transform(AlbumCapacityEntity entity) {
        return entity.getUsed();

    }
}

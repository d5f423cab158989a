package com.dorrotro.common.router;

import android.content.Intent;
import android.net.Uri;
import com.dorrotro.common.router.album.PostPhotoStation;
import com.dorrotro.common.router.diary.DiaryDetailStation;
import com.dorrotro.common.router.facestore.StickerDetailStation;
import com.dorrotro.common.router.facestore.StickerDownloadStation;
import com.dorrotro.common.router.localalbum.CropImageStation;
import com.dorrotro.common.router.localalbum.CropStation;
import com.dorrotro.common.router.localalbum.PickPhotoStation;
import com.dorrotro.common.router.xlove.DynamicTrendsUserActivityStation;
import com.dorrotro.lib.router.uriparam.UriParamsParser;

/**
 * Station factory methods for the route groups. Each group builds a station from
 * its module name, scheme and path, or from an incoming URI or Intent.
 */
public class Router {

    public static class Xlove {

        /**
         * Not final, unlike the path arrays. Every factory in this group reads it when called, so
         * assigning a new value changes the module name only for stations built afterwards. The
         * MODULE_NAME fields of the other groups behave the same way.
         */
        public static String MODULE_NAME = "Xlove";

        // DynamicTrendsUserActivity
        public static final String[] PATH_DYNAMICTRENDSUSERACTIVITY = new String[]{"trends.user"};

        /**
         * Builds a station with no URI or intent data. It uses the first entry of the path array
         * as the path.
         */
        public static DynamicTrendsUserActivityStation createDynamicTrendsUserActivityStation() {
            DynamicTrendsUserActivityStation station = new DynamicTrendsUserActivityStation();
            // The activity is given as a string, so the compiler does not catch a rename or move
            // of that class. This literal and its twin in the URI factory must be updated by hand.
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_DYNAMICTRENDSUSERACTIVITY[0],
                    "com.ixvirio.app.xlove.dynamic.activity.DynamicTrendsUserActivity");
            return station;
        }

        /**
         * Package-private, so only code in com.dorrotro.common.router can call it. The path argument is
         * stored as given and is not checked against PATH_DYNAMICTRENDSUSERACTIVITY, so the
         * station keeps whichever path the caller passes. The same holds for every URI factory
         * below.
         */
        static DynamicTrendsUserActivityStation createDynamicTrendsUserActivityStation(Uri uri, String path, UriParamsParser parser) {
            DynamicTrendsUserActivityStation station = new DynamicTrendsUserActivityStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.dynamic.activity.DynamicTrendsUserActivity");
            // This runs after set, so setDataFromUri always sees a station whose module, scheme,
            // path and activity are already filled. Keep that order in every URI factory below.
            station.setDataFromUri(uri, parser);
            return station;
        }

        /**
         * Unlike the create methods, this never calls set, so the module name, scheme, path and
         * activity class keep whatever the new station starts with. Only what setDataFromIntent
         * reads from the intent is filled in. The same holds for every get method in this file.
         */
        public static DynamicTrendsUserActivityStation getDynamicTrendsUserActivityStation(Intent intent) {
            DynamicTrendsUserActivityStation station = new DynamicTrendsUserActivityStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // FriendPlayingActivity
        public static final String[] PATH_FRIENDPLAYINGACTIVITY = new String[]{"friends.play"};

        /**
         * This route and the two after it use BaseStation itself rather than a station subclass,
         * so each factory returns a plain BaseStation.
         */
        public static BaseStation createFriendPlayingActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_FRIENDPLAYINGACTIVITY[0],
                    "com.ixvirio.app.xlove.view.activity.FriendPlayingActivity");
            return station;
        }

        static BaseStation createFriendPlayingActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.FriendPlayingActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getFriendPlayingActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // MyHomePageActivity
        public static final String[] PATH_MYHOMEPAGE = new String[]{"user.home"};

        public static com.dorrotro.common.router.xlove.MyHomePageStation createMyHomePageStation() {
            com.dorrotro.common.router.xlove.MyHomePageStation station = new com.dorrotro.common.router.xlove.MyHomePageStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_MYHOMEPAGE[0],
                    "com.ixvirio.app.xlove.view.activity.MyHomePageActivity");
            return station;
        }

        static com.dorrotro.common.router.xlove.MyHomePageStation createMyHomePageStation(Uri uri, String path, UriParamsParser parser) {
            com.dorrotro.common.router.xlove.MyHomePageStation station = new com.dorrotro.common.router.xlove.MyHomePageStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.MyHomePageActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static com.dorrotro.common.router.xlove.MyHomePageStation getMyHomePageStation(Intent intent) {
            com.dorrotro.common.router.xlove.MyHomePageStation station = new com.dorrotro.common.router.xlove.MyHomePageStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // HomePartyActivity
        public static final String[] PATH_HOMEPARTYACTIVITY = new String[]{"party.index"};

        public static BaseStation createHomePartyActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_HOMEPARTYACTIVITY[0],
                    "com.ixvirio.app.xlove.party.activity.HomePartyActivity");
            return station;
        }

        static BaseStation createHomePartyActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.party.activity.HomePartyActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getHomePartyActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // BeatTaActivity
        public static final String[] PATH_BEATTAACTIVITY = new String[]{"beat.index"};

        public static BaseStation createBeatTaActivityStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    PATH_BEATTAACTIVITY[0],
                    "com.ixvirio.app.xlove.view.activity.BeatTaActivity");
            return station;
        }

        static BaseStation createBeatTaActivityStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    "xlove://",
                    path,
                    "com.ixvirio.app.xlove.view.activity.BeatTaActivity");
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getBeatTaActivityStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

    }

    public static class FaceStore {

        public static String MODULE_NAME = "FaceStore";

        // StickerListActivity
        public static final String ACTIVITY_STICKERLIST = "com.ixvirio.app.presentation.store.view.activity.StickerListActivity";
        /**
         * The scheme includes the "://" separator, and set receives it exactly as written. Every
         * route in this group has its own SCHEME_ constant, even though all hold the same value,
         * so changing one does not change the others.
         */
        public static final String SCHEME_STICKERLIST = "ixvirio://";
        /**
         * Both entries point at the same activity. The no-arg factory always takes index 0, so
         * stations built in code get "ixvirio.store". The second entry reaches a station only
         * through the URI factory's path argument. Swapping the two changes the path on every
         * station built in code.
         */
        public static final String[] PATH_STICKERLIST = new String[]{"ixvirio.store", "ixvirio.facestore.StickerList"};

        /**
         * The path array must keep at least one entry. Index 0 is read only when this is called,
         * so an empty array would throw ArrayIndexOutOfBoundsException here rather than when the
         * class loads.
         */
        public static BaseStation createStickerListStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERLIST,
                    PATH_STICKERLIST[0],
                    ACTIVITY_STICKERLIST);
            return station;
        }

        static BaseStation createStickerListStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERLIST,
                    path,
                    ACTIVITY_STICKERLIST);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getStickerListStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // StickerDetailActivity
        public static final String ACTIVITY_STICKERDETAIL = "com.ixvirio.app.presentation.store.view.activity.StickerDetailActivity";
        public static final String SCHEME_STICKERDETAIL = "ixvirio://";
        public static final String[] PATH_STICKERDETAIL = new String[]{"ixvirio.facestore.StickerDetail"};

        public static StickerDetailStation createStickerDetailStation() {
            StickerDetailStation station = new StickerDetailStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERDETAIL,
                    PATH_STICKERDETAIL[0],
                    ACTIVITY_STICKERDETAIL);
            return station;
        }

        static StickerDetailStation createStickerDetailStation(Uri uri, String path, UriParamsParser parser) {
            StickerDetailStation station = new StickerDetailStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERDETAIL,
                    path,
                    ACTIVITY_STICKERDETAIL);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static StickerDetailStation getStickerDetailStation(Intent intent) {
            StickerDetailStation station = new StickerDetailStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // StickerDownloadActivity
        public static final String ACTIVITY_STICKERDOWNLOAD = "com.ixvirio.app.presentation.store.view.activity.StickerDownloadActivity";
        public static final String SCHEME_STICKERDOWNLOAD = "ixvirio://";
        public static final String[] PATH_STICKERDOWNLOAD = new String[]{"ixvirio.facestore.StickerDownload"};

        public static StickerDownloadStation createStickerDownloadStation() {
            StickerDownloadStation station = new StickerDownloadStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERDOWNLOAD,
                    PATH_STICKERDOWNLOAD[0],
                    ACTIVITY_STICKERDOWNLOAD);
            return station;
        }

        static StickerDownloadStation createStickerDownloadStation(Uri uri, String path, UriParamsParser parser) {
            StickerDownloadStation station = new StickerDownloadStation();
            station.set(MODULE_NAME,
                    SCHEME_STICKERDOWNLOAD,
                    path,
                    ACTIVITY_STICKERDOWNLOAD);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static StickerDownloadStation getStickerDownloadStation(Intent intent) {
            StickerDownloadStation station = new StickerDownloadStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // MineStickerActivity
        public static final String ACTIVITY_MINESTICKER = "com.ixvirio.app.presentation.store.view.activity.MineStickerActivity";
        public static final String SCHEME_MINESTICKER = "ixvirio://";
        public static final String[] PATH_MINESTICKER = new String[]{"ixvirio.facestore.MineSticker"};

        public static BaseStation createMineStickerStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_MINESTICKER,
                    PATH_MINESTICKER[0],
                    ACTIVITY_MINESTICKER);
            return station;
        }

        static BaseStation createMineStickerStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_MINESTICKER,
                    path,
                    ACTIVITY_MINESTICKER);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getMineStickerStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


    }

    /**
     * Photo album routes. Each one follows the same three factories as the other groups: a no-arg
     * create that uses path index 0, a package-private create from a URI, and a get from an Intent
     * that leaves the route fields unset.
     */
    public static class Album {

        public static String MODULE_NAME = "Album";

        // PhotoAlbumActivity
        public static final String ACTIVITY_PHOTOALBUM = "com.ixvirio.app.feature.photoalbum.view.activity.PhotoAlbumActivity";
        public static final String SCHEME_PHOTOALBUM = "ixvirio://";
        public static final String[] PATH_PHOTOALBUM = new String[]{"ixvirio.album"};

        public static BaseStation createPhotoAlbumStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_PHOTOALBUM,
                    PATH_PHOTOALBUM[0],
                    ACTIVITY_PHOTOALBUM);
            return station;
        }

        static BaseStation createPhotoAlbumStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_PHOTOALBUM,
                    path,
                    ACTIVITY_PHOTOALBUM);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getPhotoAlbumStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }


        // PostPhotoActivity
        public static final String ACTIVITY_POSTPHOTO = "com.ixvirio.app.feature.photoalbum.view.activity.PostPhotoActivity";
        public static final String SCHEME_POSTPHOTO = "ixvirio://";
        /**
         * Unlike the dotted paths elsewhere in this file, this one starts with a slash and is
         * separated by slashes. It is passed to set exactly as written, both here and as the
         * default in createPostPhotoStation.
         */
        public static final String[] PATH_POSTPHOTO = new String[]{"/router/album/post"};

        public static PostPhotoStation createPostPhotoStation() {
            PostPhotoStation station = new PostPhotoStation();
            station.set(MODULE_NAME,
                    SCHEME_POSTPHOTO,
                    PATH_POSTPHOTO[0],
                    ACTIVITY_POSTPHOTO);
            return station;
        }

        static PostPhotoStation createPostPhotoStation(Uri uri, String path, UriParamsParser parser) {
            PostPhotoStation station = new PostPhotoStation();
            station.set(MODULE_NAME,
                    SCHEME_POSTPHOTO,
                    path,
                    ACTIVITY_POSTPHOTO);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static PostPhotoStation getPostPhotoStation(Intent intent) {
            PostPhotoStation station = new PostPhotoStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // PhotoRestoreActivity
        public static final String ACTIVITY_PHOTORESTORE = "com.ixvirio.app.feature.photoalbum.view.activity.PhotoRestoreActivity";
        public static final String SCHEME_PHOTORESTORE = "ixvirio://";
        public static final String[] PATH_PHOTORESTORE = new String[]{"ixvirio.album.restore"};

        public static BaseStation createPhotoRestoreStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_PHOTORESTORE,
                    PATH_PHOTORESTORE[0],
                    ACTIVITY_PHOTORESTORE);
            return station;
        }

        static BaseStation createPhotoRestoreStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_PHOTORESTORE,
                    path,
                    ACTIVITY_PHOTORESTORE);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getPhotoRestoreStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

    }

    public static class LocalAlbum {

        public static String MODULE_NAME = "LocalAlbum";

        // LocalAlbumActivity
        public static final String ACTIVITY_PICKPHOTO = "com.ixvirio.localalbum.view.activity.LocalAlbumActivity";
        public static final String SCHEME_PICKPHOTO = "ixvirio://";
        public static final String[] PATH_PICKPHOTO = new String[]{"ixvirio.localalbum.localalbum"};

        /**
         * The pick-photo names cover a route whose activity is LocalAlbumActivity. Searching for
         * the class name will not find the PICKPHOTO constants or these factory names.
         */
        public static PickPhotoStation createPickPhotoStation() {
            PickPhotoStation station = new PickPhotoStation();
            station.set(MODULE_NAME,
                    SCHEME_PICKPHOTO,
                    PATH_PICKPHOTO[0],
                    ACTIVITY_PICKPHOTO);
            return station;
        }

        static PickPhotoStation createPickPhotoStation(Uri uri, String path, UriParamsParser parser) {
            PickPhotoStation station = new PickPhotoStation();
            station.set(MODULE_NAME,
                    SCHEME_PICKPHOTO,
                    path,
                    ACTIVITY_PICKPHOTO);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static PickPhotoStation getPickPhotoStation(Intent intent) {
            PickPhotoStation station = new PickPhotoStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // CropImageActivity
        public static final String ACTIVITY_CROPIMAGE = "com.ixvirio.localalbum.cropper.CropImageActivity";
        public static final String SCHEME_CROPIMAGE = "ixvirio://";
        public static final String[] PATH_CROPIMAGE = new String[]{"ixvirio.localalbum.cropimage"};

        public static CropImageStation createCropImageStation() {
            CropImageStation station = new CropImageStation();
            station.set(MODULE_NAME,
                    SCHEME_CROPIMAGE,
                    PATH_CROPIMAGE[0],
                    ACTIVITY_CROPIMAGE);
            return station;
        }

        static CropImageStation createCropImageStation(Uri uri, String path, UriParamsParser parser) {
            CropImageStation station = new CropImageStation();
            station.set(MODULE_NAME,
                    SCHEME_CROPIMAGE,
                    path,
                    ACTIVITY_CROPIMAGE);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static CropImageStation getCropImageStation(Intent intent) {
            CropImageStation station = new CropImageStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // UCropActivity
        public static final String ACTIVITY_CROP = "com.ixvirio.localalbum.cropper.UCropActivity";
        public static final String SCHEME_CROP = "ixvirio://";
        public static final String[] PATH_CROP = new String[]{"ixvirio.localalbum.crop"};

        /**
         * This station opens UCropActivity. The crop-image station above opens CropImageActivity
         * from the same package. Their paths differ only in the last segment, "crop" versus
         * "cropimage", so check which one a caller needs.
         */
        public static CropStation createCropStation() {
            CropStation station = new CropStation();
            station.set(MODULE_NAME,
                    SCHEME_CROP,
                    PATH_CROP[0],
                    ACTIVITY_CROP);
            return station;
        }

        static CropStation createCropStation(Uri uri, String path, UriParamsParser parser) {
            CropStation station = new CropStation();
            station.set(MODULE_NAME,
                    SCHEME_CROP,
                    path,
                    ACTIVITY_CROP);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static CropStation getCropStation(Intent intent) {
            CropStation station = new CropStation();
            station.setDataFromIntent(intent);
            return station;
        }

    }

    
    public static class Diary {

        public static String MODULE_NAME = "Diary";

        // DiaryDetailActivity
        public static final String ACTIVITY_DIARYDETAIL = "com.ixvirio.app.diary.controller.DiaryDetailActivity";
        public static final String SCHEME_DIARYDETAIL = "ixvirio://";
        public static final String[] PATH_DIARYDETAIL = new String[]{"ixvirio.todo.detail"};

        public static DiaryDetailStation createDiaryDetailStation() {
            DiaryDetailStation station = new DiaryDetailStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYDETAIL,
                    PATH_DIARYDETAIL[0],
                    ACTIVITY_DIARYDETAIL);
            return station;
        }

        static DiaryDetailStation createDiaryDetailStation(Uri uri, String path, UriParamsParser parser) {
            DiaryDetailStation station = new DiaryDetailStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYDETAIL,
                    path,
                    ACTIVITY_DIARYDETAIL);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static DiaryDetailStation getDiaryDetailStation(Intent intent) {
            DiaryDetailStation station = new DiaryDetailStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // DiaryListActivity
        public static final String ACTIVITY_DIARYLIST = "com.ixvirio.app.diary.controller.DiaryListActivity";
        public static final String SCHEME_DIARYLIST = "ixvirio://";
        public static final String[] PATH_DIARYLIST = new String[]{"ixvirio.todo"};

        public static BaseStation createDiaryListStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYLIST,
                    PATH_DIARYLIST[0],
                    ACTIVITY_DIARYLIST);
            return station;
        }

        static BaseStation createDiaryListStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYLIST,
                    path,
                    ACTIVITY_DIARYLIST);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getDiaryListStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

        // DeleteDiaryListActivity
        public static final String ACTIVITY_DIARYRESTORE = "com.ixvirio.app.diary.controller.DeleteDiaryListActivity";
        public static final String SCHEME_DIARYRESTORE = "ixvirio://";
        public static final String[] PATH_DIARYRESTORE = new String[]{"ixvirio.todo.delete"};

        public static BaseStation createDiaryRestoreStation() {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYRESTORE,
                    PATH_DIARYRESTORE[0],
                    ACTIVITY_DIARYRESTORE);
            return station;
        }

        static BaseStation createDiaryRestoreStation(Uri uri, String path, UriParamsParser parser) {
            BaseStation station = new BaseStation();
            station.set(MODULE_NAME,
                    SCHEME_DIARYRESTORE,
                    path,
                    ACTIVITY_DIARYRESTORE);
            station.setDataFromUri(uri, parser);
            return station;
        }

        public static BaseStation getDiaryRestoreStation(Intent intent) {
            BaseStation station = new BaseStation();
            station.setDataFromIntent(intent);
            return station;
        }

    }
    
}

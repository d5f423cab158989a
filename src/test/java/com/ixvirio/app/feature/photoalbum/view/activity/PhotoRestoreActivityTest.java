/*
 * Drives PhotoRestorePresenter's paging against a repository subclass that records each page index
 * it is asked for and either answers at once or never answers. One test shows pages adding up,
 * with requests stopping after the first empty page. The other shows that a page still outstanding
 * blocks a second request.
 */
package com.ixvirio.app.feature.photoalbum.view.activity;

import com.ixvirio.app.feature.photoalbum.api.PhotoApi;
import com.ixvirio.app.feature.photoalbum.api.PhotoRemoteDatasource;
import com.ixvirio.app.feature.photoalbum.api.PhotoRepository;
import com.ixvirio.app.feature.photoalbum.data.PhotoRestoreData;
import com.ixvirio.app.feature.photoalbum.presenter.PhotoRestorePresenter;
import com.ixvirio.app.feature.photoalbum.presenter.PhotoRestoreViewInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Subscriber;

import static org.junit.Assert.assertEquals;

/** The album's recycle bin's paging (its jobs, from the app's start: PhotosTest). */
@RunWith(RobolectricTestRunner.class)
public class PhotoRestoreActivityTest {

    @Test
    public void pagesAddUpUntilAnEmptyPage() {
        List<Integer> asked = new ArrayList<>();
        List<List<PhotoRestoreData.TimelinesBean>> shown = new ArrayList<>();
        PhotoRepository repository = new PhotoRepository(new PhotoRemoteDatasource(new PhotoApi())) {
            @Override
            public void obtainPhotoDeleteData(int pageIndex, Subscriber<PhotoRestoreData> subscriber) {
                asked.add(pageIndex);
                PhotoRestoreData page = new PhotoRestoreData();
                // Pages 1 and 2 answer with one entry each; page 3 answers with an empty list.
                page.setTimelines(pageIndex < 3 ? new ArrayList<>(Arrays.asList(new PhotoRestoreData.TimelinesBean())) : new ArrayList<>());
                subscriber.onNext(page);
            }
        };
        // Only loadMoreData records anything. It copies the list it receives, so later changes to
        // that list do not alter what was recorded.
        PhotoRestorePresenter presenter = new PhotoRestorePresenter(repository, new PhotoRestoreViewInterface() {
            public void loadData(List<PhotoRestoreData.TimelinesBean> beans) { }

            public void loadMoreData(List<PhotoRestoreData.TimelinesBean> beans) { shown.add(new ArrayList<>(beans)); }
        });
        // There are four calls, but the fourth asks for nothing: once page 3 came back empty,
        // pages 1, 2 and 3 are the only ones asked.
        for (int i = 0; i < 4; i++) {
            presenter.loadMoreData();
        }
        assertEquals(Arrays.asList(1, 2, 3), asked);
        // The view gets the whole list so far, not just the newest page. The last list shown holds
        // two entries, one each from pages 1 and 2.
        assertEquals(2, shown.get(shown.size() - 1).size());
    }

    @Test
    public void aSecondSettleWhileAPageIsOutAsksNoMore() {
        List<Integer> asked = new ArrayList<>();
        // The view is null here because no page is ever answered, so the presenter never has
        // anything to show.
        PhotoRestorePresenter presenter = new PhotoRestorePresenter(new PhotoRepository(new PhotoRemoteDatasource(new PhotoApi())) {
            @Override
            public void obtainPhotoDeleteData(int pageIndex, Subscriber<PhotoRestoreData> subscriber) {
                asked.add(pageIndex);
            }
        }, null);
        presenter.loadMoreData();
        presenter.loadMoreData();
        // The first request never answers, so the second loadMoreData call asks for no page.
        assertEquals(Arrays.asList(1), asked);
    }
}

/*
 * Serves face collection lists and edits by pairing a cloud source and a disk store, both taken
 * from FaceCollectionDataFactory, and maps entities to domain data with
 * FaceCollectionEntityDataMapper. Reading a list emits the disk copy first, then each cloud
 * result, and may rewrite the disk copy. Adding and deleting call the cloud first and change the
 * disk store only after the cloud reports true. Whether the list read rewrites the disk is decided
 * by the static FaceCollectionManager.requestSuccess flag, read when the cloud subscription
 * starts.
 */
package com.ixvirio.app.data.repository;

import com.ixvirio.app.data.entity.face.FaceCollectionEntity;
import com.ixvirio.app.data.entity.mapper.face.FaceCollectionEntityDataMapper;
import com.ixvirio.app.data.net.face.FaceCollectionManager;
import com.ixvirio.app.data.repository.datasource.face.FaceCollectionDataFactory;
import com.ixvirio.app.domain.model.face.FaceCollectionData;
import com.ixvirio.app.domain.repository.FaceCollectionRepository;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class FaceCollectionDataRepository implements FaceCollectionRepository {

  FaceCollectionDataFactory factory;
  FaceCollectionEntityDataMapper mapper;

  @Inject
  public FaceCollectionDataRepository(FaceCollectionDataFactory factory, FaceCollectionEntityDataMapper mapper) {
    this.factory = factory;
    this.mapper = mapper;
  }


  @Override public Observable<List<FaceCollectionData>> getFaceCollectionList() {

    return Observable.create(new Observable.OnSubscribe<List<FaceCollectionData>>() {
      @Override public void call(final Subscriber<? super List<FaceCollectionData>> subscriber) {
        factory.creatorCloud().getFaceCollectionList().subscribe(new Subscriber<List<FaceCollectionEntity>>() {

          // Snapshot of FaceCollectionManager.requestSuccess taken in onStart; while true, cloud
          // results are forwarded without touching the disk store.
          boolean hasRequested = false;

          @Override public void onStart() {
            super.onStart();
            // Emit the cached list first, before the cloud result arrives
            List<FaceCollectionEntity> faceCollectionEntities = factory.creatorDisk().queryList();
            hasRequested = FaceCollectionManager.requestSuccess;
            // With a null or empty cache nothing is emitted here, and the subscriber's first value
            // is the cloud list.
            if (faceCollectionEntities != null && !faceCollectionEntities.isEmpty()) {
              subscriber.onNext(mapper.transformListEntityToData(faceCollectionEntities));
            }
          }

          @Override public void onCompleted() {
            subscriber.onCompleted();
          }

          @Override public void onError(Throwable e) {
            subscriber.onError(e);
          }

          @Override public void onNext(List<FaceCollectionEntity> faceCollectionEntities) {
            // Example: the flag was false and the cloud returns an empty list, so deleteAll clears
            // the cache and the empty list is still forwarded below.
            if (!hasRequested) {
              if (faceCollectionEntities != null && !faceCollectionEntities.isEmpty()) {
                factory.creatorDisk().updateDb(faceCollectionEntities);
              } else {
                factory.creatorDisk().deleteAll();
              }
            }
            // Every cloud emission reaches the subscriber, whether or not the disk was rewritten.
            subscriber.onNext(mapper.transformListEntityToData(faceCollectionEntities));
          }
        });
      }
    });

  }

  @Override public Observable<Boolean> addFaceCollection(final String url) {
    // On true, a new entity carrying only the url is inserted on disk; a false result passes
    // through and the disk is left unchanged.
    return factory.creatorCloud().addFaceCollection(url).doOnNext(new Action1<Boolean>() {
      @Override public void call(Boolean aBoolean) {
        if (aBoolean) {
          FaceCollectionEntity collectionEntity = new FaceCollectionEntity();
          collectionEntity.setUrl(url);
          factory.creatorDisk().insert(collectionEntity);
        }
      }
    });
  }

  @Override public Observable<Boolean> deleteFaceCollection(final List<String> list) {
    return Observable.create(new Observable.OnSubscribe<Boolean>() {
      @Override public void call(final Subscriber<? super Boolean> subscriber) {
        factory.creatorCloud().deleteFaceCollection(list).subscribe(new Subscriber<Boolean>() {
          @Override public void onCompleted() {
            subscriber.onCompleted();
          }

          @Override public void onError(Throwable e) {
            subscriber.onError(e);
          }

          @Override public void onNext(Boolean aBoolean) {
            // Disk rows are removed only after the cloud reports true; a null or empty list skips
            // the loop, and the cloud's result is forwarded either way.
            if (aBoolean) {
              if (list != null && !list.isEmpty()) {
                for (String url : list) {
                  factory.creatorDisk().remove(url);
                }
              }
            }
            subscriber.onNext(aBoolean);
          }
        });
      }
    });
  }
}

/*
 * Contract for a presenter bound to a FaceCollectionManagerView that loads the face collection
 * list and deletes entries given as a list of strings.
 */
package com.ixvirio.app.presentation.face.presenter;

import com.ixvirio.app.common.presenter.HasView;
import com.ixvirio.app.common.presenter.Presenter;
import com.ixvirio.app.presentation.face.view.FaceCollectionManagerView;

import java.util.List;

public interface FaceCollectionPresenter extends Presenter, HasView<FaceCollectionManagerView> {

    void getFaceCollectionList();

    void delFaceCollection(List<String> deleteList);

}

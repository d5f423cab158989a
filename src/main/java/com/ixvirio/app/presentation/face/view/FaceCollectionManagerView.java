/*
 * Screen callbacks driven by the presenter: rendering mapped list models, a removing dialog shown
 * around each delete, and success, refresh and deleteSuccess calls after a true delete result.
 */
package com.ixvirio.app.presentation.face.view;

import com.ixvirio.app.common.view.LoadDataView;
import com.ixvirio.app.presentation.face.model.FaceCollectionModel;

import java.util.List;

public interface FaceCollectionManagerView extends LoadDataView {

    void renderFaceCollectionList(List<FaceCollectionModel> faceCollectionModels);

    void refreshFaceCollectionList();

    void showRemovingDialog();

    void hideRemovingDialog();

    void showRemoveSuccess();

    void deleteSuccess();

}

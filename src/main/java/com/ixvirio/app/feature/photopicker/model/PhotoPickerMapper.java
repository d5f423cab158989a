/*
 * Converts a list of image URLs into preview models, marking each one selected when the same URL
 * appears in the selected list.
 */
package com.ixvirio.app.feature.photopicker.model;

import java.util.ArrayList;
import java.util.List;

public class PhotoPickerMapper {

    static public List<PreviewModel> transform(List<String> imageUrls, ArrayList<String> selectedImageUrls) {
        List<PreviewModel> previewModels = new ArrayList<PreviewModel>();

        // A null URL list yields an empty result; selectedImageUrls must be non-null whenever
        // imageUrls has entries, since contains is called on it.
        if(imageUrls != null){
            for (int i = 0; i < imageUrls.size(); i++) {
                PreviewModel model = new PreviewModel();
                boolean selected = false;
                if (selectedImageUrls.contains(imageUrls.get(i))) {
                    selected = true;
                }
                model.setSelected(selected);
                model.setUri(imageUrls.get(i));
                // The origin flag is always false for models built here.
                model.setOrigin(false);
                previewModels.add(model);
            }
        }

        return previewModels;
    }
}

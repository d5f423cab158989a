/*
 * Flattens a note detail response into a NoteDetailData domain object by copying every field of
 * its nested data part.
 */
package com.ixvirio.app.data.entity.mapper.home.note;

import com.ixvirio.app.data.entity.home.note.NoteDetailEntity;
import com.ixvirio.app.domain.model.home.note.NoteDetailData;

public class NoteMapper {

    public static NoteDetailData transform(NoteDetailEntity entity) {

        // Returns null both for a missing response and for one without a data part, so callers
        // must null-check the result.
        if(entity == null || entity.getData() == null){
            return null;
        }
        NoteDetailData data = new NoteDetailData();

        NoteDetailEntity.DataEntity dataEntity = entity.getData();
        data.setContent(dataEntity.getContent());
        data.setCreatedTs(dataEntity.getCreatedTs());
        data.setDel(dataEntity.getDel());
        data.setFinished(dataEntity.getFinished());
        data.setId(dataEntity.getId());
        data.setSenderId(dataEntity.getSenderId());
        data.setUpdatedTs(dataEntity.getUpdatedTs());
        data.setUpdatedUid(dataEntity.getUpdatedUid());

        return data;
    }
}

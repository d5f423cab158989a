/*
 * Callback that receives the emoji entity tapped in the paged face grid.
 */
package com.ixvirio.app.xlove.party.chat.faceviewpager;

import com.ixvirio.app.common.view.Emoji;

public interface FaceGridItemClickListener {
    void click(Emoji entity);
}

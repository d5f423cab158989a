/*
 * Adds a friend list callback; AbsMyFriendView does not implement it, so every concrete subclass
 * must.
 */
package com.ixvirio.app.xlove.view;

import com.ixvirio.app.xlove.repository.entity.Entity_V1_Friend_List_Resp;

public interface MyFriendView extends IWCView {

    void on_V1_Friend_List(Entity_V1_Friend_List_Resp entity_v1_friend_list_resp);

    abstract  class AbsMyFriendView extends AbsWCView implements MyFriendView{

    }

}

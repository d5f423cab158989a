/*
 * View contract that shows or hides community and couple unread badges with a count.
 */
package com.ixvirio.app.presentation.home.view;

public interface HomeMomentTitleView {

    void setCommunityUnread(boolean isShow, int count);

    void setCoupleUnread(boolean isShow, int count);


}

/*
 * Sets both WCFriendDataSource type parameters to the mapped WCContactModel.
 */
package com.ixvirio.app.xlove.chat.api;

import com.ixvirio.app.xlove.chat.model.WCContactModel;

public interface WCFriendRepository extends WCFriendDataSource<WCContactModel, WCContactModel> {
}

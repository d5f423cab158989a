/*
 * Event-bus callbacks for relation changes, activity resumes and showing an InviteUserEntity;
 * RelationUpdateEventImpl implements them.
 */
package com.dorrotro.feature.account.event;

import android.app.Activity;

import com.dorrotro.feature.account.repository.entity.InviteUserEntity;
import com.dorrotro.lib.eventbus.IEvent;
import com.dorrotro.lib.eventbus.annotation.Event;

@Event
public interface RelationUpdateEvent extends IEvent {

  void onRelationChanged();

  void onActivityResumed(Activity activity);

  void onShowInvite(InviteUserEntity event);
}

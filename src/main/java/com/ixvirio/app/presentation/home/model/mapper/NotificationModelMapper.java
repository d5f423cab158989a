/*
 * Converts notifications between the domain InnerNotification and the presentation
 * InnerNotificationModel in both directions, copying the same eight fields either way. The list
 * form maps only from domain to model and keeps the order. The public single-item form maps a
 * model back to a domain object. The class is marked @PerFragment and holds no state.
 */
package com.ixvirio.app.presentation.home.model.mapper;

import com.ixvirio.app.domain.internal.di.PerFragment;
import com.ixvirio.app.domain.model.notification.InnerNotification;
import com.ixvirio.app.presentation.home.model.InnerNotificationModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@PerFragment
public class NotificationModelMapper {

    @Inject
    public NotificationModelMapper() {
    }

    /**
     * Builds a new list in input order. An empty input gives an empty list, and a null input
     * throws when the loop starts.
     */
    public List<InnerNotificationModel> transform(List<InnerNotification> notificationList) {
        List<InnerNotificationModel> list = new ArrayList<>();
        for (InnerNotification message : notificationList) {
            list.add(transformItem(message));
        }
        return list;
    }

    /**
     * Private, and overloaded by parameter type with the public transformItem below. Java picks
     * between them by the static type of the argument.
     */
    private InnerNotificationModel transformItem(InnerNotification notification) {
        InnerNotificationModel model = new InnerNotificationModel();

        model.setTitle(notification.getTitle());
        model.setContent(notification.getContent());
        model.setModule(notification.getModule());
        model.setGroup(notification.getGroup());
        model.setCount(notification.getCount());
        model.setParams(notification.getParams());
        model.setUpdatedAt(notification.getUpdatedAt());
        model.setIcon(notification.getIcon());

        return model;
    }

    /**
     * The reverse of the private overload: it copies the same eight fields from a model into a new
     * domain object.
     */
    public InnerNotification transformItem(InnerNotificationModel model) {
        InnerNotification notification = new InnerNotification();

        notification.setTitle(model.getTitle());
        notification.setContent(model.getContent());
        notification.setModule(model.getModule());
        notification.setGroup(model.getGroup());
        notification.setCount(model.getCount());
        notification.setParams(model.getParams());
        notification.setUpdatedAt(model.getUpdatedAt());
        notification.setIcon(model.getIcon());

        return notification;
    }
}

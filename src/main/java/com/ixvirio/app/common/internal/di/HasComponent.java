package com.ixvirio.app.common.internal.di;

/**
 * Interface for components which are meant to have a component to begin injections.
 *
 *
 */
public interface HasComponent<C> {

    /**
     * Gets an component which the target should use to begin injections.
     */
    C getComponent();
}

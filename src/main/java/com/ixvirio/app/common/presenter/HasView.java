package com.ixvirio.app.common.presenter;

/**
 * Marks a client (probably an {@link Presenter Presenter}) that uses a {@link View}.
 * This interface just solves the situation when a common presenter can be created
 * to work on different views (like a lists presenter).
 *
 * @param <C> An object/class which is type of a {@link View} (most of the times a {@link View}).
 * @see Presenter
 * @see View
 *
 */
public interface HasView<C> {

    /**
     * Set an object/class (probably an implementation of a {@link View}) as view.
     */
    void setView(C view);
}

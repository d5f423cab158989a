/*
 * Declares an interface with no members, which implementing classes take on only as a type.
 */
package com.ixvirio.app.feature.forum.view.widget;

public interface ForumShareView {
}

/*
 * Runtime-retained scope; a component with this scope reuses each binding so marked.
 */
package com.ixvirio.app.domain.internal.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerView {
}

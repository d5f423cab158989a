/*
 * Class annotation naming an AbsViewHolder subclass; runtime retention lets reflection read it
 * from the annotated class.
 */
package com.ixvirio.recycleradapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface BindViewHolder {
    Class<? extends AbsViewHolder> viewHolder();
}

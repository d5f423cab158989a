package com.ixvirio.app.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解，注释于field上
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface MessageSendExclude {
}

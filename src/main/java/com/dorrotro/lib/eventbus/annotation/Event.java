package com.dorrotro.lib.eventbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 事件注解
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Event {

}

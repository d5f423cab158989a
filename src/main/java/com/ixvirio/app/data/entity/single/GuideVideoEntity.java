/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.ixvirio.app.data.entity.single;

public class GuideVideoEntity {
}

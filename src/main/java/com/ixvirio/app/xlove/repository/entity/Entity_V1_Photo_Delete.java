/*
 * Declares no members, so an instance carries no data.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Photo_Delete {
}

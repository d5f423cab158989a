/*
 * Adds nothing to _Photo, so it reads the same photo fields and is Serializable through it.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Photo_Delete_Resp extends Entity_V1_Photo_GetList._Photo {
}

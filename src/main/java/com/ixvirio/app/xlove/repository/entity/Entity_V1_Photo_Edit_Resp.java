/*
 * Reuses every _Photo field unchanged, including its Serializable contract.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Photo_Edit_Resp extends Entity_V1_Photo_GetList._Photo{
}

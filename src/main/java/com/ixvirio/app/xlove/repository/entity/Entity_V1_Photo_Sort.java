/*
 * An empty type with no members, so instances carry no data.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Photo_Sort {
}

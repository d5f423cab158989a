/*
 * Declares a type with no fields, so an instance carries no data at all.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Report_Do {
}

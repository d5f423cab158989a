/*
 * Declares no fields, so every instance carries no data at all.
 */
package com.ixvirio.app.xlove.repository.entity;

public class TaskTipsEntity {
}

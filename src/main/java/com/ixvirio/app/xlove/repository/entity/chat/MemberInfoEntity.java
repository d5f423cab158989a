/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

public class MemberInfoEntity {
}

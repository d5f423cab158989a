/*
 * Declares a type with no fields or methods of its own.
 */
package com.ixvirio.app.domain.model;

public class Message {


}

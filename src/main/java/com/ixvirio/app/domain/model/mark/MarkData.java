/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.ixvirio.app.domain.model.mark;

public class MarkData {


}

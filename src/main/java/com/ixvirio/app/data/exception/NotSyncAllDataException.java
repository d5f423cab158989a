/*
 * Unchecked exception with no fields or constructors beyond RuntimeException's default.
 */
package com.ixvirio.app.data.exception;

public class NotSyncAllDataException extends RuntimeException {

}

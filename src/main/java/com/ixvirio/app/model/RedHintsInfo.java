/*
 * An empty model class with no fields or methods.
 */
package com.ixvirio.app.model;

public class RedHintsInfo {
}

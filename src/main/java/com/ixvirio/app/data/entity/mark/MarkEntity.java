/*
 * Empty type: Gson ignores every JSON key when filling it.
 */
package com.ixvirio.app.data.entity.mark;

public class MarkEntity {


}

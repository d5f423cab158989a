/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.ixvirio.app.domain.model.single;

public class SingleInfoEntity {


}

/*
 * Declares a public class ShortcutsTools with no fields or methods, so it supplies only the
 * default constructor.
 */
package com.dorrotro.common.tools;

public class ShortcutsTools {

}

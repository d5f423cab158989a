/*
 * Empty class with no fields, constructors or methods of its own.
 */
package com.dorrotro.common.glide;

public class ProgressModelLoader {
}

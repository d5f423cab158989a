/*
 * Marker interface for views given to BasePresenter; it declares nothing.
 */
package com.dorrotro.common.framwork;

public interface IView {

}

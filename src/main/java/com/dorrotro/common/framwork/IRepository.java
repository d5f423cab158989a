/*
 * Repository contract; BasePresenter's default destroy hook calls onDestroy so pending work is
 * released.
 */
package com.dorrotro.common.framwork;

public interface IRepository {

    void onDestroy();
}

/*
 * Reads and saves the path of the current skin package.
 */
package com.ixvirio.app.feature.skinlib;

/**
 * 提供当前皮肤的存取方案
 */
public interface ISkinPathStore {
    String getSkinPath();

    void setSkinPath(String skin);
}

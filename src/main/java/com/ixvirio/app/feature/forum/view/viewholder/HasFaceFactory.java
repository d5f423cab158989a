/*
 * Lets a view holder receive a ClassicFaceFactory through a setter after it is constructed.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import com.ixvirio.app.common.view.ClassicFaceFactory;

/**
 * 需要获取{@link ClassicFaceFactory}实例
 * 标注其接口为{@link HasFaceFactory}
 */
public interface HasFaceFactory {
    void setFaceFactory(ClassicFaceFactory factory);
}

/*
 * Lets a view holder receive an AdRepository through a setter after it is constructed.
 */
package com.ixvirio.app.feature.forum.view.viewholder;

import com.ixvirio.app.feature.forum.repository.AdRepository;

/**
 * 需要获取{@link AdRepository}实例
 * 标注其接口为{@link HasAdRepository}
 */
public interface HasAdRepository {
    void setAdRepository(AdRepository adRepository);
}

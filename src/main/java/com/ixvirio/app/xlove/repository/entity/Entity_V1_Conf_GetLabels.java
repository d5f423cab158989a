/*
 * Holds one list of label strings, null if the response leaves it out.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

/**
 * 接口/"v1/conf/get_labels"的实体
 */

public class Entity_V1_Conf_GetLabels {
    public List<String> labels;
}

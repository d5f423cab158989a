/*
 * Holds the list of report options. Each option pairs a numeric report_type with a title, a
 * description and an is_jump flag.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.List;

// 举报类型
public class Entity_V1_Report_GetOptInfo {
    public class _Report {
        // 举报的值
        public int report_type;
        // 举报title
        public String title;
        // 是否进入选项列表
        public boolean is_jump;
        // 描述
        public String desc;
    }

    public List<_Report> list;


}

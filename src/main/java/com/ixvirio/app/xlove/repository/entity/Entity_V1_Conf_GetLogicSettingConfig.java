/*
 * Maps one settings configuration response whose three lists of _LogicConfigService entries share
 * one shape: ids, titles, a jump_url, module fields and a nested _Icon. A separate list of
 * _Red_hit entries gives a style code and a value for each module_id, and next_update_ts holds a
 * timestamp.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.ixvirio.app.xlove.view.model.ServiceSetItem;

import java.util.List;

/**
 * Describe：接口v1/conf/get_logic_setting_config返回实体
 */
public class Entity_V1_Conf_GetLogicSettingConfig {

    /**
     * 顶部的一些功能与需求
     */
    public List<_LogicConfigService> top_service_list;
    /**
     * 列表的一大部分
     */
    public List<_LogicConfigService> service_list;
    /**
     * 更多
     */
    public List<_LogicConfigService> more_service_list;
    /**
     * 下次更新的时间
     */
    public long next_update_ts;
    /**
     * 请求云圈数据的标签与值
     */
    public List<_Red_hit> red_hit_list;

    public class _LogicConfigService {
        public long id;
        public String title;
        public String sub_title;
        public String jump_url;
        public String module;
        public String module_id;
        public _Icon icon_url;
        public List<ServiceSetItem.RollTip> roll;//滚动文字，逻辑高可选字段，如果有就解析，没有就不解析
    }

    /**
     * Describe：icon的返回实体
     */
    public class _Icon {
        /**
         * Width and height are strings here, unlike the int fields of the banner response's
         * _Icon_url.
         */
        public String url;
        public String width;
        public String height;
    }

    public class _Red_hit {
        public long id;
        public String module_id;
        //标签大小 0 小圆点 1 数字
        public int style;
        public String value;
    }
}

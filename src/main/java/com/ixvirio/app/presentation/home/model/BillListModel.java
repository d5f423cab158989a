package com.ixvirio.app.presentation.home.model;

/**
 * 账单列表（服务端返回，界面尚未读取其字段）。
 */
public class BillListModel {
}

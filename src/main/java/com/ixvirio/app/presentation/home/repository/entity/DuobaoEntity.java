package com.ixvirio.app.presentation.home.repository.entity;

/**
 * 夺宝入口配置（服务端返回，交给首页设置界面显示）。
 */
public class DuobaoEntity {
}

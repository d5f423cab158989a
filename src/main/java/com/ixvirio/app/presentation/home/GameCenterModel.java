package com.ixvirio.app.presentation.home;

/**
 * 游戏中心列表（服务端返回，界面尚未读取其字段）。
 */
public class GameCenterModel {
}

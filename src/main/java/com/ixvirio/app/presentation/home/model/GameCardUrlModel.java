package com.ixvirio.app.presentation.home.model;

/**
 * 游戏卡片地址（服务端返回，界面尚未读取其字段）。
 */
public class GameCardUrlModel {
}

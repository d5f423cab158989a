package com.ixvirio.app.presentation.home.model;

/**
 * 首页图标排序中的一个图标。
 */
public class HomeGridModel {
}

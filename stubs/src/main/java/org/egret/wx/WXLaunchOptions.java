// Stand-in for the Egret mini-game runtime (org.egret.wx): the launch options of a game.
package org.egret.wx;

public class WXLaunchOptions {
}

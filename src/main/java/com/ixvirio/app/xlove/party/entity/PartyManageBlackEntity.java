package com.ixvirio.app.xlove.party.entity;

import java.util.List;

/**
 *编号 	参数 	   		  类型 	描述
 * 1.    	rid 	      int 	房间id
 * 2.	    uids 	      list long 	用户uid列表
 * 3.	    action 		  int 	操作
 * 						0：加黑
 * 						1:移除
 */

public class PartyManageBlackEntity {

    /**
     * action follows the table above: 0 adds the uids to the block list and 1 removes them.
     */
    public static final int MANAGE_ROOM_BLACK_ADD = 0;
    public static final int MANAGE_ROOM_BLACK_REMOVE = 1;

    private int rid;
    private List<Long> uids;
    private int action;

    /**
     * Returns the int rid widened to long. setRid still takes an int, so only int-range ids can be
     * stored.
     */
    public long getRid() {
        return rid;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }

    public List<Long> getUids() {
        return uids;
    }

    public void setUids(List<Long> uids) {
        this.uids = uids;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}

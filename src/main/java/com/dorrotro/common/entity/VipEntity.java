/*
 * Membership record; isVip reads only status.
 */
package com.dorrotro.common.entity;

public class VipEntity {
    public String cid;
    public int status;
    public long start_ts;
    public long end_ts;
    public long left_ts;
    public String tip;
    /**
     * @return 是否VIP
     */
    public boolean isVip(){
        // Only status 1 counts; 0 or any other value yields false.
        return status ==1;
    }

}

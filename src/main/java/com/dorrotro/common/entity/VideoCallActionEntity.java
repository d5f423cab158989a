/*
 * Holds a single tips string, with no other fields or logic.
 */
package com.dorrotro.common.entity;

public class VideoCallActionEntity {

    public String tips;
}

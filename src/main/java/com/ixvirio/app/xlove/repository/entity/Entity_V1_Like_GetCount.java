/*
 * Holds two int counts, voice and total, which read as 0 when absent.
 */
package com.ixvirio.app.xlove.repository.entity;

public class Entity_V1_Like_GetCount {
   public int voice;
   public int total;
}

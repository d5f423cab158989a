/*
 * Holds fail_ids, the ids a batch call reports as failed, boxed as Long values.
 */
package com.ixvirio.app.xlove.repository.entity;

import java.util.ArrayList;

public class Entity_V1_Heart_DoBatch_Resp {
    public ArrayList<Long> fail_ids;
}

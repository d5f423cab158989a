/*
 * Plain data holder with public fields: an int counter, a VIP flag and a list of word strings.
 */
package com.ixvirio.app.presentation.home.repository.entity;

import java.util.List;

public class FlirtAssistantEntity {

    public int surp_num;
    public boolean is_vip;
    public List<String> words;
}

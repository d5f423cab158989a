/*
 * Holds a level number, an int has_finish value and a title.
 */
package com.dorrotro.feature.account.repository.entity;

/**
 * 情侣空间天数实体
 */
public class MainCoupleLevelEntity {

    public int level;
    public int has_finish;
    public String title;
}

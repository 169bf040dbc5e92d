/*
 * Holds a category page's list of floors plus one separate floor, kept in adv.
 */
package com.jalrero.hh.bean.classify;

import java.util.List;

/**
 *
 * 功能：分类楼层vo
 *
 */
public class CategoryFloorBean {

    public List<FloorResult> floorResult;

    public FloorResult adv;
}

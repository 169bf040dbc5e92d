package com.jalrero.hh.bean.pro;

/**
 * Item type of the detail fragment's row adapter; the rows themselves are ProductionDetailMore.
 */
public class NameAndValue {
}

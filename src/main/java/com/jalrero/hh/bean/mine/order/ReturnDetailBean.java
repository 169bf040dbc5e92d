package com.jalrero.hh.bean.mine.order;

import java.io.Serializable;

/**
 * The details of one return; nothing in the app reads its fields yet.
 */
public class ReturnDetailBean implements Serializable {
}

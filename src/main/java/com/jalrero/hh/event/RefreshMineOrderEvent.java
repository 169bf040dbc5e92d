package com.jalrero.hh.event;

/**
 * Tells the order list that an order changed, so it loads again.
 */
public class RefreshMineOrderEvent {
}

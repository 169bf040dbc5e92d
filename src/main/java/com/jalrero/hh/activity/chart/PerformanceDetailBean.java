/*
 * Empty serializable type used as the element type of the detail list.
 */
package com.jalrero.hh.activity.chart;

import java.io.Serializable;

public class PerformanceDetailBean implements Serializable{
}

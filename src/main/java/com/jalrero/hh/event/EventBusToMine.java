/*
 * Empty serializable event; its type alone is the message.
 */
package com.jalrero.hh.event;

import java.io.Serializable;

public class EventBusToMine implements Serializable {

}

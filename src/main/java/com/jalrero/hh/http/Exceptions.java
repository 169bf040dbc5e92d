/*
 * Throws IllegalArgumentException with the given message, so the call never returns normally.
 */
package com.jalrero.hh.http;

/**
 * 参数校验失败时抛出的异常
 */
public class Exceptions {

    public static void illegalArgument(String msg) {
        throw new IllegalArgumentException(msg);
    }
}

/*
 * A string-to-string map that also stores a file id given at construction; toString returns the
 * map's value under key "" or null.
 */
package com.jalrero.hh.bean.home;

import java.io.Serializable;
import java.util.HashMap;

public class BaseImageProxy extends HashMap<String, String> implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fileId;

    public BaseImageProxy(String fileId) {
        super();
        this.fileId = fileId;
    }

    @Override
    public String toString() {
        return this.get("");
    }
}

/*
 * Carries one sex string. The constructor and the setter both take it through a parameter called
 * name.
 */
package com.jalrero.hh.event;

public class UpDateSexEvent {
    private String sex;

    public String getSex() {
        return sex;
    }

    public void setSex(String name) {
        this.sex = name;
    }

    public UpDateSexEvent(String name) {
        this.sex = name;
    }
}

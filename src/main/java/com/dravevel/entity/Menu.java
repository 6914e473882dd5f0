// A publishing channel name passed to the info-publishing screen.
package com.dravevel.entity;

public class Menu {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}

package com.obteria.macyandlarry.entity;

/**
 * A pickable item with an id, a name and an optional icon url (subjects, students).
 */
public class CommonType {

    private int id;
    private String name;
    private String icon;

    public CommonType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}

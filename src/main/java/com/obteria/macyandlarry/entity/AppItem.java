/*
 * A grid tile whose constructors chain, each one adding a field to the previous, so an unset desc
 * stays null and an unset background stays 0. Only isNew can change after construction.
 */
package com.obteria.macyandlarry.entity;

/**
 * A tile of the teaching-app grid: title, icon, item type and an optional one-line description.
 */
public class AppItem {

    private String title;
    private int icon;
    private int type;
    private String desc;
    /**
     * Defaults to false and is the only field with a setter.
     */
    private boolean isNew;
    private int background;

    public AppItem(String title, int icon, int type) {
        this.title = title;
        this.icon = icon;
        this.type = type;
    }

    public AppItem(String title, int icon, int type, String desc) {
        this(title, icon, type);
        this.desc = desc;
    }

    /**
     * new AppItem(t, icon, 2, d, bg) runs the three-argument constructor first, then sets desc to
     * d, then background to bg.
     */
    public AppItem(String title, int icon, int type, String desc, int background) {
        this(title, icon, type, desc);
        this.background = background;
    }

    public int getBackground() {
        return background;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }
}

package com.obteria.macyandlarry.entity;

/**
 * Ways to add a photo to a class-circle topic; the menu shows toString().
 */
public enum BJQAction {
    CAMERA("拍照"), ALBUM("从相册选择");

    private final String label;

    BJQAction(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}

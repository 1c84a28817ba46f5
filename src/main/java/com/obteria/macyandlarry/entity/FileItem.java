package com.obteria.macyandlarry.entity;

/**
 * A cached file in the cache manager, with its delete mark.
 */
public class FileItem {

    private java.io.File file;

    public java.io.File getFile() {
        return file;
    }

    public void setFile(java.io.File file) {
        this.file = file;
    }

    private boolean deleteFlag;

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}

/*
 * Describes one topic image: its id, a thumbnail, and whether it was added through the plus
 * button.
 */
package com.obteria.macyandlarry.entity;

public class TopicAttach {

    public String id;                            //id
    private String source;                       //source
    public String thumb;                         //thumb
    public boolean isAdd;                        //是否点击加号添加的图片

    public String getSource() {
        // Ignores the stored source and always returns the id plus ".original"; a null id gives
        // "null.original".
        return new StringBuilder(String.valueOf(id)).append(".original").toString();
    }

    public void setSource(String source) {
        this.source = source;
    }

}

package com.obteria.macyandlarry.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A template type from msg_tpl_type. Top-level groups (pid 0) collect their children in
 * child_group.
 */
public class TemplateGroup implements Serializable {

    public String id;
    public String pid;
    public String name;
    public String user_type;
    public List<TemplateGroup> child_group;

    @Override
    public String toString() {
        return name;
    }
}

package com.obteria.macyandlarry.entity;

import java.util.List;

/**
 * Files of a resource, from the <VCOM><file path=".."/></VCOM> reply.
 */
public class ResDescription {

    public List<VcomResourse> res_list;

    public boolean hasContent() {
        return res_list != null && !res_list.isEmpty();
    }
}

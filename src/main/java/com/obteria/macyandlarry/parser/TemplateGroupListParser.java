/*
 * Turns the flat "msg_tpl_type" array into top-level TemplateGroup objects, each holding its
 * direct children in child_group. The deserialised list is pruned down to the parents, while a
 * copy of it serves as the pool of candidate children. Any failure is wrapped in DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obteria.macyandlarry.entity.TemplateGroup;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TemplateGroupListParser implements Parser {

    public List<TemplateGroup> parseTemplateGroups(String json) throws DataParseError {
        try {
            JsonParser parser = new JsonParser();
            JsonObject object = parser.parse(json).getAsJsonObject();
            if (object.has("msg_tpl_type")) {
                List<TemplateGroup> templateGroups = GsonUtil.fromJson(object.get("msg_tpl_type"), new TemplateGroupListType());
                // A separate copy lets children be removed from the pool while the outer iterator
                // prunes the original list.
                List<TemplateGroup> parentGroups = new ArrayList<TemplateGroup>(templateGroups);
                Iterator<TemplateGroup> iterator = templateGroups.iterator();
                while (iterator.hasNext()) {
                    TemplateGroup item = iterator.next();
                    // A group is kept as a parent only when its pid parses to 0 and user_type is
                    // not "0"; e.g. A{id 1, pid 0, user_type "1"}, B{id 2, pid 1} and C{id 3, pid
                    // 0, user_type "0"} give [A with child_group [B]].
                    if (StringUtil.parseInt(item.pid) == 0 && !"0".equals(item.user_type)) {
                        Iterator<TemplateGroup> iterator2 = parentGroups.iterator();
                        item.child_group = new ArrayList<TemplateGroup>();
                        while (iterator2.hasNext()) {
                            TemplateGroup item2 = iterator2.next();
                            if (StringUtil.parseInt(item2.pid) == 0) {
                                // Top-level entries leave the pool, and each matched child is
                                // removed too, so a child is attached to at most one parent.
                                iterator2.remove();
                                continue;
                            }
                            int id1 = StringUtil.parseInt(item2.pid);
                            int id2 = StringUtil.parseInt(item.id);
                            if (id1 != 0 && id1 == id2) {
                                item.child_group.add(item2);
                                iterator2.remove();
                            }
                        }
                    } else {
                        iterator.remove();
                    }
                }
                return templateGroups;
            }
            return null;
        } catch (Exception e) {
            throw new DataParseError(e);
        }
    }

    @Override
    public Object parse(String json) throws DataParseError {
        return parseTemplateGroups(json);
    }

}

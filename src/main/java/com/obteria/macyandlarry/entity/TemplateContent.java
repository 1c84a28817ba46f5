package com.obteria.macyandlarry.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A message template (模板) from msg_tpls. The list shows toString(), i.e. the content. Cached
 * per template type (type_id, e.g. "100" for teacher comments) by TemplateCacheDao.
 */
@DatabaseTable(tableName = "template_content")
public class TemplateContent implements Serializable {

    @DatabaseField(generatedId = true)
    public int _id;
    @DatabaseField
    public String id;
    @DatabaseField
    public String type_id;
    @DatabaseField
    public String content;
    @DatabaseField
    public int order_num;

    @Override
    public String toString() {
        return content;
    }
}

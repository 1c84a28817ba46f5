/*
 * Keeps templates grouped by type_id, using the Context given at construction to fetch the DAO
 * anew from DbHelper on each call. A type can be replaced by calling deleteByType and then
 * insertAll, and is read back by queryByType sorted by order_num ascending.
 */
package com.obteria.macyandlarry.database;

import android.content.Context;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Cached templates (template_content) by template type, e.g. "100" for teacher comments.
 */
public class TemplateCacheDao {

    private final Context context;

    public TemplateCacheDao(Context context) {
        this.context = context;
    }

    private RuntimeExceptionDao<TemplateContent, Integer> dao() {
        return DbHelper.getInstance(context).getDao(TemplateContent.class);
    }

    /**
     * The cached templates of the type in their order; empty when none or on error.
     */
    public List<TemplateContent> queryByType(String typeId) {
        try {
            return dao().queryBuilder().orderBy("order_num", true).where().eq("type_id", typeId).query();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<TemplateContent>();
    }

    public boolean deleteByType(String typeId) {
        try {
            DeleteBuilder<TemplateContent, Integer> builder = dao().deleteBuilder();
            builder.where().eq("type_id", typeId);
            // True only when at least one row was removed, so a type with nothing cached also
            // gives false.
            return builder.delete() > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean insertAll(List<TemplateContent> list) {
        try {
            // create(list) returns the number of rows inserted, so an empty list gives false just
            // as an exception does.
            return dao().create(list) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}

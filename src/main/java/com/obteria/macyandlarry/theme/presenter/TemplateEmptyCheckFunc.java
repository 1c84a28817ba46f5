/*
 * Decides whether a template list from getTemplates' concat can be used: the list must be
 * non-empty and the server must report the templates as latest. A null or empty list fails without
 * sending any request.
 */
package com.obteria.macyandlarry.theme.presenter;

import com.obteria.macyandlarry.b.message.ThemeRequests;
import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

class TemplateEmptyCheckFunc implements rx.functions.Func1<List<TemplateContent>, Boolean> {
    final ThemeRepositoryImpl repository;

    TemplateEmptyCheckFunc(ThemeRepositoryImpl repository) {
        this.repository = repository;
    }

    @Override
    public Boolean call(List<TemplateContent> templateContents) {
        boolean result = ((templateContents != null && templateContents.size() > 0));
        try {
            return result && ThemeRequests.isTemplateLatest();
        } catch (Exception error) {
            error.printStackTrace();
        }
        return result;

    }
}

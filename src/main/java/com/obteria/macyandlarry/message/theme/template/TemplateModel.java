/*
 * Data layer of the template screen: fixed praise and encourage template lists, and a single send
 * and a fan-out send to every selected receiver, both as Boolean observables. It also covers
 * saving, reading and clearing a local draft theme.
 */
package com.obteria.macyandlarry.message.theme.template;

import com.obteria.macyandlarry.attach.callback.ApiListener;
import com.obteria.macyandlarry.entity.MessageTheme;
import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

public interface TemplateModel extends ApiListener {


    rx.Observable<List<TemplateContent>> loadPraiseTemplates();

    rx.Observable<Boolean> sendTheme(MessageTheme theme_info);

    rx.Observable<List<TemplateContent>> loadEncourageTemplates();

    rx.Observable<Boolean> sendToReceivers(MessageTheme theme_info);

    MessageTheme getCachedTheme();

    boolean saveTheme(MessageTheme theme_info);

    void clearCache();
}

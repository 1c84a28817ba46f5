/*
 * View of the template screen: ApiCallback's progress and error hooks, a callback for each
 * template list, and the send-success and save-success notices.
 */
package com.obteria.macyandlarry.message.theme.template;

import com.obteria.macyandlarry.attach.callback.ApiCallback;
import com.obteria.macyandlarry.entity.TemplateContent;

import java.util.List;

public interface TemplateView extends ApiCallback {

    void showPraiseTemplates(List<TemplateContent> templates);

    void showEncourageTemplates(List<TemplateContent> templates);

    void showSendSuccess();

    void showSaveSuccess();

}

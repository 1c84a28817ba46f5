package com.obteria.macyandlarry.message;

import com.obteria.macyandlarry.attach.callback.ApiCallback;
import com.obteria.macyandlarry.entity.CommonType;

import java.util.List;

/**
 * View of the reminder screen: a page of people to remind, and the reminder sent.
 */
public interface MessageView extends ApiCallback {

    void showCommonTypes(List<CommonType> commonTypes);

    void showSuccess();
}

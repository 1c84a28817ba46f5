/*
 * Zip combiner for the per-receiver sends: it logs the message_id of each Message result and
 * returns true.
 */
package com.obteria.macyandlarry.message.theme.template;

import rx.functions.FuncN;

import com.obteria.macyandlarry.entity.Message;
import com.valrivel.common.utils.LogUtil;

class SendResultFunc implements FuncN {
    final TemplateModelImpl model;

    SendResultFunc(TemplateModelImpl model) {
        this.model = model;
    }

    @Override
    public Boolean call(Object... objects) {
        for (Object o : objects) {
            if (o instanceof Message) {
                LogUtil.d("发送成功,messageid=" + ((Message) o).message_id);
            }
        }
        // zip calls this only after every source has emitted, so reaching this line means every
        // send returned; any failure goes to onError and skips this method.
        return true;
    }
}

/*
 * Error parser for responses shaped as BJQCodeMsg: a false success flag means an error, and a
 * token-invalid reply also clears the stored SSO auth info before its message is returned.
 */
package com.obteria.macyandlarry.base;

import com.obteria.macyandlarry.UxinApplication;
import com.obteria.macyandlarry.auth.AuthSession;
import com.obteria.macyandlarry.entity.BJQCodeMsg;
import com.valrivel.common.utils.GsonUtil;

public class BjqErrorMessageParser extends ErrorMessageParser {

    @Override
    public boolean hasError(String s) {
        boolean has = false;
        try {
            BJQCodeMsg bjqCodeMsg = GsonUtil.fromJson(s,BJQCodeMsg.class);
            has = !bjqCodeMsg.isSuccess();
        } catch (Exception e) {
        }
        return has;
    }

    @Override
    protected String parseErrorMessage(String s) {
        String message = "";
        try {
            BJQCodeMsg bjqCodeMsg = GsonUtil.fromJson(s,BJQCodeMsg.class);
            if(bjqCodeMsg.isTokenInvalid()){
                new AuthSession(UxinApplication.getContext()).clearSsoAuthInfo();
            }
            message = bjqCodeMsg.message;
        } catch (Exception e) {
        }
        return message;
    }
}

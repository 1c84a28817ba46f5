/*
 * Binds the whole reply string to CommonResponseResult with Gson in one step and does no checks of
 * its own on success or msg.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.CommonResponseResult;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;

/**
 * The common reply of the resource platform: {"success":"1","msg":"..."}.
 */
public class CommonResponseParser implements Parser<CommonResponseResult> {

    @Override
    public CommonResponseResult parse(String in) throws DataParseError {
        return GsonUtil.fromJson(in, CommonResponseResult.class);
    }
}

/*
 * Passes the response body through unchanged as the news id, logging it first; no parsing happens
 * and no DataParseError is thrown.
 */
package com.obteria.macyandlarry.parser;

import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.LogUtil;

public class ParentFriendNewsIdParser implements Parser {

    public String parseNewsId(String in) {
        LogUtil.i("ParentFriendNewsIdParser: " + in);
        return in;
    }

    @Override
    public Object parse(String in) {
        return parseNewsId(in);
    }
}

/*
 * Parser that hands back the response text unchanged, with no JSON handling and no exceptions.
 */
package com.obteria.macyandlarry.parser;

import com.valrivel.common.http.listener.Parser;

public class StringParser implements Parser{

    public String parseString(String str){
        return str;
    }

    @Override
    public Object parse(String json)  {
        return parseString(json);
    }
}

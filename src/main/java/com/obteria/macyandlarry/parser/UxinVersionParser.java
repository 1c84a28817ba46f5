/*
 * Copies the four version fields of a flat JSON response into a UxinVersion; parse() forwards to
 * parseUxinVersion.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.UxinVersion;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import org.json.JSONObject;

public class UxinVersionParser implements Parser {

    public UxinVersion  parseUxinVersion(String str) throws DataParseError{
        UxinVersion uxinVersion = null;
        try{
            JSONObject jsonObj = new JSONObject(str);
            // All four keys are required: if any is missing or version_id cannot be read as an
            // int, the exception is printed and rethrown as DataParseError, so a successful call
            // never returns null.
            uxinVersion = new UxinVersion();
            uxinVersion.setVersion_id(jsonObj.getInt("version_id"));
            uxinVersion.setVersion_no(jsonObj.getString("version_no"));
            uxinVersion.setRelease_url(jsonObj.getString("release_url"));
            uxinVersion.setDownload_url(jsonObj.getString("download_url"));
        }catch (Exception e){
            e.printStackTrace();
            throw new DataParseError(e);
        }
        return uxinVersion;
    }

   

    @Override
    public Object parse(String json) throws DataParseError {
        return parseUxinVersion(json);
    }

}

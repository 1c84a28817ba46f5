/*
 * Reads a favourites page by first checking for "data" with org.json, then binding that array to
 * FavoriteOnline objects with Gson.
 */
package com.obteria.macyandlarry.parser;

import com.google.gson.reflect.TypeToken;
import com.obteria.macyandlarry.entity.FavoriteOnline;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of online favourites: {"success":"1","msg":"","data":[{id,resId,resTitle,resForm}]};
 * no "data" gives an empty page.
 */
public class FavoriteListParser implements Parser<List<FavoriteOnline>> {

    @Override
    public List<FavoriteOnline> parse(String in) throws DataParseError {
        try {
            JSONObject json = new JSONObject(in);
            // Only a missing key gives an empty list; a "data" value that is not an array makes
            // getJSONArray throw.
            if (!json.has("data")) {
                return new ArrayList<FavoriteOnline>();
            }
            return GsonUtil.fromJson(json.getJSONArray("data").toString(), new TypeToken<List<FavoriteOnline>>() {
            });
        } catch (JSONException e) {
            throw new DataParseError(e);
        }
    }
}

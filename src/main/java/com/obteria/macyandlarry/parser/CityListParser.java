/*
 * Turns a JSON response into a list of City objects by reading the "rtns" field and handing its
 * text to GsonUtil with a CityListType token; parse() just forwards to parseCities.
 */
package com.obteria.macyandlarry.parser;

import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.register.entity.City;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CityListParser implements Parser {

    public List<City> parseCities(String json) throws DataParseError {
        List<City> cities = null;
        try {
            JSONObject jsonObj = new JSONObject(json);//转为json对象，便于取出想要的字段属性
            // Without "rtns" the method returns null rather than an empty list.
            if (jsonObj.has("rtns")) {
                cities = new ArrayList<City>();
                CityListType cityListType = new CityListType();
                cities = GsonUtil.fromJson(jsonObj.getString("rtns"), cityListType);
            }
        } catch (Exception e) {
            // Any failure, including malformed JSON, is printed and rethrown as DataParseError.
            e.printStackTrace();
            throw new DataParseError(e);
        }
        return cities;
    }

    @Override
    public Object parse(String json) throws DataParseError {
        return parseCities(json);
    }
}

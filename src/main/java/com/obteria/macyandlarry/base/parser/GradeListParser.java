package com.obteria.macyandlarry.base.parser;

import com.google.gson.reflect.TypeToken;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;
import com.valrivel.common.utils.GsonUtil;
import com.valrivel.register.entity.GradeInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * Maps the rtns value of querySchoolClass to a list of GradeInfo, each with its classes. Returns
 * null when rtns is absent.
 */
public class GradeListParser implements Parser {

	public List<GradeInfo> parseGrades(String json) throws DataParseError {
		List<GradeInfo> grades = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			if (jsonObj.has("rtns")) {
				grades = GsonUtil.fromJson(jsonObj.getString("rtns"), new TypeToken<List<GradeInfo>>() {
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new DataParseError(e);
		}
		return grades;
	}

	@Override
	public Object parse(String json) throws DataParseError {
		return parseGrades(json);
	}
}

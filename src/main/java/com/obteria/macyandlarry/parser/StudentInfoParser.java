/*
 * Turns a student lookup response into one StudentInfo: "result" is copied when present, and only
 * a nonzero result leads to reading the error text, the "rtnArray" entries and the card fields.
 * Each array entry may carry a "student" and a "studyStage" object, whose numbers and stage codes
 * go into two separate lists. Any exception is printed and rethrown as DataParseError.
 */
package com.obteria.macyandlarry.parser;

import com.obteria.macyandlarry.entity.StudentInfo;
import com.obteria.macyandlarry.util.AppLogger;
import com.valrivel.common.exception.DataParseError;
import com.valrivel.common.http.listener.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentInfoParser implements Parser {

    public StudentInfo parseStudentInfo(String json) throws DataParseError {
        StudentInfo studentInfo = null;
        try {
            JSONObject jsonObj = new JSONObject(json);
            studentInfo = new StudentInfo();
            // A missing "result" counts as 0, so such a response returns a StudentInfo with no
            // fields set here.
            int result = 0;
            if (jsonObj.has("result")) {
                result = jsonObj.getInt("result");
                studentInfo.setResult(result);
            }
            if (result != 0) {
                if (jsonObj.has("error")) {
                    studentInfo.setError(jsonObj.getString("error"));
                }
                if (jsonObj.has("rtnArray")) {
                    // The two lists grow independently, so they can fall out of step: two entries
                    // where only the first has a stage code give two student numbers but one stage
                    // code.
                    List<String> stuNumber = new ArrayList<String>();
                    List<String> stuStage = new ArrayList<String>();
                    JSONArray jsonArray = jsonObj.getJSONArray("rtnArray");
                    AppLogger.logInfo("");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if(jsonObject.has("student")){
                            JSONObject obj = jsonObject.getJSONObject("student");
                            if(obj.has("studentNumber")){

                                stuNumber.add(obj.getString("studentNumber"));
                            }

                            // optString yields an empty string when "gradeCode" is missing, and
                            // each student entry overwrites the previous value, so the last entry
                            // wins.
                            studentInfo.gradeCode=obj.optString("gradeCode");
                        }
                        if(jsonObject.has("studyStage")){
                            JSONObject obj = jsonObject.getJSONObject("studyStage");
                            if(obj.has("studyStageCode")){
                                stuStage.add(obj.getString("studyStageCode"));
                            }
                        }

                    }
                    studentInfo.setStudentNumbers(stuNumber);
                    studentInfo.setStudyStageCode(stuStage);
                }
                studentInfo.cardType=jsonObj.optString("cardType");
                studentInfo.patCard=jsonObj.optString("patCard");
            }

        } catch (Exception e) {
            e.printStackTrace();
            throw new DataParseError(e);
        }
        return studentInfo;
    }

    @Override
    public Object parse(String json) throws DataParseError {
        return parseStudentInfo(json);
    }
}

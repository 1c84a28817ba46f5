/*
 * Carries a student lookup result: card and code fields are public, while result, error, student
 * numbers and study stage codes go through accessors.
 */
package com.obteria.macyandlarry.entity;

import java.util.List;

public class StudentInfo implements ApplicationEntity {

    public String patCard;
    public String cardType;
    private int result;
    private String error;
    public String studentNo;
    public String studentCode;
    public String gradeCode;
    private List<String> studentNumbers;
    private List<String> studyStageCode;

    public String getError() {
        return error;
    }

    public int getResult() {
        return result;
    }

    public List<String> getStudentNumbers() {
        return studentNumbers;
    }

    public List<String> getStudyStageCode() {
        return studyStageCode;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setStudentNumbers(List<String> studentNumbers) {
        this.studentNumbers = studentNumbers;
    }

    public void setStudyStageCode(List<String> studyStageCode) {
        this.studyStageCode = studyStageCode;
    }

    @Override
    public String toString() {
        // Shows only error and result, so card numbers and codes are left out of log output.
        return "StudentInfo [error=" + error + ", result=" + result + "]";
    }
}

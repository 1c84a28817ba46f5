/*
 * Holds the school, grade and class ids that place one teacher class; each setter stores its value
 * as given and each getter returns it, null until set.
 */
package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * A class of a teacher (teacher_class_relations): school, grade and class ids.
 */
public class ClassItem implements Serializable {

    /**
     * The ids are strings, so no number range or format is checked here.
     */
    private String schoolId;
    private String gradeId;
    private String classId;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }
}

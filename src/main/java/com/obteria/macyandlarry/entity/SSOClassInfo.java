/*
 * Stores one class of the signed-in user, ordered by codes and compared by id.
 */
package com.obteria.macyandlarry.entity;

import java.io.Serializable;

/**
 * A class of the SSO user (user.schoolClasses). isChecked marks it as picked in a class list.
 */
public class SSOClassInfo implements Serializable, Comparable<SSOClassInfo> {

    public String classId;
    public String className;
    public String classCode;
    public String gradeCode;
    public boolean isChecked;

    @Override
    public int compareTo(SSOClassInfo another) {
        // String.valueOf turns a null code into "null" instead of throwing; grade code orders
        // first and class code breaks ties, by text, so class "10" sorts before class "9".
        int result = String.valueOf(gradeCode).compareTo(String.valueOf(another.gradeCode));
        return result != 0 ? result : String.valueOf(classCode).compareTo(String.valueOf(another.classCode));
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash use only classId, so isChecked and the codes never affect it, and two
        // null ids count as equal.
        return o instanceof SSOClassInfo && String.valueOf(classId).equals(String.valueOf(((SSOClassInfo) o).classId));
    }

    @Override
    public int hashCode() {
        return String.valueOf(classId).hashCode();
    }
}

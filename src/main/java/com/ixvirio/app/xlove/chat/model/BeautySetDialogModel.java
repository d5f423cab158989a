/*
 * Carries an int grade and a checkGrade flag through plain getters and setters. grade starts at 0
 * and checkGrade starts false until they are set.
 */
package com.ixvirio.app.xlove.chat.model;

import java.io.Serializable;

public class BeautySetDialogModel implements Serializable {
    int grade;
    boolean checkGrade = false;

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public boolean isCheckGrade() {
        return checkGrade;
    }

    public void setCheckGrade(boolean checkGrade) {
        this.checkGrade = checkGrade;
    }
}

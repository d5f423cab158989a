/*
 * Plain holder for two strings, a profile text and a rule text, with getters and setters and no
 * logic of its own.
 */
package com.ixvirio.app.feature.forum.model;

public class UniversityIntroductionModel {

    private String profile;
    private String rule;

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}

/*
 * Plain holder for a type code with title, content and tips_for_and text; toString prints all four
 * fields, and prints null values as the word null.
 */
package com.dorrotro.common.entity;

public class AudioVoiceIllegalEntity {
    public int type;
    public String title;
    public String content;
    public String tips_for_and;

    @Override
    public String toString() {
        return "AudioVoiceIllegalEntity{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", tips_for_and='" + tips_for_and + '\'' +
                '}';
    }
}

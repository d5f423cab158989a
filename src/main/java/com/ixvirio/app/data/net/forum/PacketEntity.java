package com.ixvirio.app.data.net.forum;

import com.google.gson.annotations.SerializedName;

/**
 * Plain Gson model. Every string starts as "", so a key missing from the JSON reads back as an
 * empty string rather than null.
 */
public class PacketEntity{
    @SerializedName("amount")
    private String amount = "";
    @SerializedName("title")
    private String title = "";
    @SerializedName("supplement")
    private String supplement = "";
    @SerializedName("explain")
    private String explain = "";
    @SerializedName("note")
    private String note = "";
    /**
     * The JSON key "result_title" is fixed by the annotation, so renaming the field does not
     * change what is read.
     */
    @SerializedName("result_title")
    private String resultTitle = "";

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSupplement() {
        return supplement;
    }

    public void setSupplement(String supplement) {
        this.supplement = supplement;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getResultTitle() {
        return resultTitle;
    }

    public void setResultTitle(String resultTitle) {
        this.resultTitle = resultTitle;
    }
}

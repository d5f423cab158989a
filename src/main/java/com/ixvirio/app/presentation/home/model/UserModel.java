/*
 * Holds four user-facing values, an int lover id and three image strings, as plain fields with
 * getters and setters and no validation.
 */
package com.ixvirio.app.presentation.home.model;

public class UserModel {
  /**
   * A primitive int, so it reads 0 when never set.
   */
  private int loverId;
  /**
   * This field and the two String fields below stay null until set.
   */
  private String loverAvatar;
  private String couplePhoto;
  private String myAvatar;

  public int getLoverId() {
    return loverId;
  }

  public void setLoverId(int loverId) {
    this.loverId = loverId;
  }

  public String getLoverAvatar() {
    return loverAvatar;
  }

  public void setLoverAvatar(String loverAvatar) {
    this.loverAvatar = loverAvatar;
  }

  public String getCouplePhoto() {
    return couplePhoto;
  }

  public void setCouplePhoto(String couplePhoto) {
    this.couplePhoto = couplePhoto;
  }

  public String getMyAvatar() {
    return myAvatar;
  }

  public void setMyAvatar(String myAvatar) {
    this.myAvatar = myAvatar;
  }
}

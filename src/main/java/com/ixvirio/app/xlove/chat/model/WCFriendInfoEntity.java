/*
 * Wraps a matched contact's profile, read from JSON through the Gson keys on its fields, together
 * with that contact's conversation group id, match time, source code, read sequence and a flag.
 * The profile accessors pass straight through to the nested WCPersonInfo, some under different
 * names. The remaining fields are plain values stored on this object. getAllInterest compares this
 * profile's tag and interest lists with those of a WCExtInfo and returns each shared entry tagged
 * with a category code.
 */
package com.ixvirio.app.xlove.chat.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WCFriendInfoEntity implements Serializable {

    /**
     * Nested profile that every profile getter and setter below reads or writes. It stays null
     * until Gson fills it from person_info or setPersonInfo is called, and while it is null those
     * accessors throw NullPointerException.
     */
    @SerializedName("person_info")
    private WCPersonInfo personInfo;
    @SerializedName("group_id")
    private String groupId;
    @SerializedName("match_time")
    private long matchTime;
    /**
     * Starts at -1, so the value stays -1 when the JSON has no from key or the object is built in
     * code. Gson creates this class through its implicit no-argument constructor, which runs the
     * initializer.
     */
    @SerializedName("from")
    private int from = -1;

    /**
     * The JSON keys differ from the field names here (readed_seq, has_empty). Renaming the field
     * is harmless, but editing an annotation changes which key is read.
     */
    @SerializedName("readed_seq")
    private long readSeq;
    @SerializedName("has_empty")
    private boolean hasEmpty;

    /**
     * Returns the profile avatar unless TextUtils.isEmpty finds it null or empty. In that case it
     * falls back to the URL of the first photo, or to "" when the photo list is null or empty. For
     * example, an avatar of "" with photos [a, b] gives a's URL. That URL is returned as it
     * stands, even if it is null itself.
     */
    public String getAvatar() {
        String avatar = personInfo.getAvatar();
        if (TextUtils.isEmpty(avatar)) {
            avatar = personInfo.getPhotoList() != null && personInfo.getPhotoList().size() > 0 ? personInfo.getPhotoList().get(0).getUrl() : "";
        }
        return avatar;
    }

    public String getNickname() {
        return personInfo.getNickname();
    }

    public void setNickname(String nickname) {
        personInfo.setNickname(nickname);
    }

    public long getBirthday() {
        return personInfo.getBirthday();
    }

    public void setBirthday(long birthday) {
        personInfo.setBirthday(birthday);
    }

    public int getHeight() {
        return personInfo.getHeight();
    }

    public void setHeight(int height) {
        personInfo.setHeight(height);
    }

    /**
     * Sex maps to the profile's gender. In the same way, signature maps to introduce, active
     * location to geo and avatar list to the photo list, so these names differ from the
     * WCPersonInfo members they wrap.
     */
    public int getSex() {
        return personInfo.getGender();
    }

    public void setSex(int sex) {
        personInfo.setGender(sex);
    }

    public String getIndustry() {
        return personInfo.getIndustry();
    }

    public void setIndustry(String industry) {
        personInfo.setIndustry(industry);
    }

    public String getWorkArea() {
        return personInfo.getWorkArea();
    }

    public void setWorkArea(String workArea) {
        personInfo.setWorkArea(workArea);
    }

    public String getLocation() {
        return personInfo.getLocation();
    }

    public void setLocation(String location) {
        personInfo.setLocation(location);
    }

    public String getSignature() {
        return personInfo.getIntroduce();
    }

    public void setSignature(String signature) {
        personInfo.setIntroduce(signature);
    }

    public int getDataIntegrity() {
        return personInfo.getDataIntegrity();
    }

    public void setDataIntegrity(int dataIntegrity) {
        personInfo.setDataIntegrity(dataIntegrity);
    }

    public WCActiveLocation getActiveLocation() {
        return personInfo.getGeo();
    }

    public void setActiveLocation(WCActiveLocation activeLocation) {
        personInfo.setGeo(activeLocation);
    }

    public long getActiveTime() {
        return personInfo.getActiveTime();
    }

    public void setActiveTime(long activeTime) {
        personInfo.setActiveTime(activeTime);
    }

    public List<WCImageInfo> getAvatarList() {
        return personInfo.getPhotoList();
    }

    public void setAvatarList(List<WCImageInfo> avatarList) {
        personInfo.setPhotoList(avatarList);
    }

    public List<String> getLabel() {
        return personInfo.getLabel();
    }

    public void setLabel(List<String> label) {
        personInfo.setLabel(label);
    }

    public List<String> getSport() {
       return personInfo.getInterestSport();
    }

    public void setSport(List<String> sport) {
        personInfo.setInterestSport(sport);
    }

    public List<String> getMusic() {
        return personInfo.getInterestMusic();
    }

    public void setMusic(List<String> music) {
        personInfo.setInterestMusic(music);
    }

    public List<String> getFood() {
        return personInfo.getInterestFood();
    }

    public void setFood(List<String> food) {
        personInfo.setInterestFood(food);
    }

    public List<String> getMovie() {
        return personInfo.getInterestMovie();
    }

    public void setMovie(List<String> movie) {
        personInfo.setInterestMovie(movie);
    }

    public List<String> getBook() {
        return personInfo.getInterestBook();
    }

    public void setBook(List<String> book) {
        personInfo.setInterestBook(book);
    }

    public List<String> getTravel() {
        return personInfo.getInterestTravel();
    }

    public void setTravel(List<String> travel) {
        personInfo.setInterestTravel(travel);
    }

    public List<String> getChatTopic() {
        return personInfo.getChatTopic();
    }

    public void setChatTopic(List<String> chatTopic) {
        personInfo.setChatTopic(chatTopic);
    }

    public String getUsername() {
        return personInfo.getUsername();
    }

    public void setUsername(String username) {
        personInfo.setUsername(username);
    }

    public long getUserId() {
        return personInfo.getUserId();
    }

    public void setUserId(long userId) {
        personInfo.setUserId(userId);
    }

    /**
     * Builds the shared-interest list against extInfo, which must not be null. Categories are
     * scanned in a fixed order with codes 1 label, 2 sport, 3 music, 4 food, 5 movie, 6 book, 7
     * travel and 8 chat topic. A category is skipped when either side's list is null.
     */
    public List<InterestWithType> getAllInterest(WCExtInfo extInfo) {

        List<InterestWithType> interestWithTypeList = new ArrayList<>();

        if ((this.getLabel() != null) && (extInfo.getLabel() != null)) {
            // Copying extInfo's list before retainAll leaves extInfo unchanged. The result keeps
            // extInfo's order and its duplicates, matched with String.equals. For example, extInfo
            // labels [x, y, x] against this profile's [x, z] yield two entries (1, x).
            List<String> label = new ArrayList<>(extInfo.getLabel());
            label.retainAll(this.getLabel());
            if (label.size() > 0) {
                for (String str : label) {
                    interestWithTypeList.add(new InterestWithType(1, str));
                }
            }
        }

        // The same copy-then-retainAll step repeats for each later category and differs only in
        // the lists read and the type code. A new category therefore needs its own block and an
        // unused code.
        if ((this.getSport() != null) && (extInfo.getInterestSport() != null)) {
            List<String> sport = new ArrayList<>(extInfo.getInterestSport());
            sport.retainAll(this.getSport());
            if (sport.size() > 0) {
                for (String str : sport) {
                    interestWithTypeList.add(new InterestWithType(2, str));
                }
            }
        }

        if ((this.getMusic() != null) && (extInfo.getInterestMusic() != null)) {
            List<String> music = new ArrayList<>(extInfo.getInterestMusic());
            music.retainAll(this.getMusic());
            if (music.size() > 0) {
                for (String str : music) {
                    interestWithTypeList.add(new InterestWithType(3, str));
                }
            }
        }

        if ((this.getFood() != null) && (extInfo.getInterestFood() != null)) {
            List<String> food = new ArrayList<>(extInfo.getInterestFood());
            food.retainAll(this.getFood());
            if (food.size() > 0) {
                for (String str : food) {
                    interestWithTypeList.add(new InterestWithType(4, str));
                }
            }
        }

        if ((this.getMovie() != null) && (extInfo.getInterestMovie() != null)) {
            List<String> movie = new ArrayList<>(extInfo.getInterestMovie());
            movie.retainAll(this.getMovie());
            if (movie.size() > 0) {
                for (String str : movie) {
                    interestWithTypeList.add(new InterestWithType(5, str));
                }
            }
        }

        if ((this.getBook() != null) && (extInfo.getInterestBook() != null)) {
            List<String> book = new ArrayList<>(extInfo.getInterestBook());
            book.retainAll(this.getBook());
            if (book.size() > 0) {
                for (String str : book) {
                    interestWithTypeList.add(new InterestWithType(6, str));
                }
            }
        }

        if ((this.getTravel() != null) && (extInfo.getInterestTravel() != null)) {
            List<String> travel = new ArrayList<>(extInfo.getInterestTravel());
            travel.retainAll(this.getTravel());
            if (travel.size() > 0) {
                for (String str : travel) {
                    interestWithTypeList.add(new InterestWithType(7, str));
                }
            }
        }

        // Chat topics come last with code 8. An empty result means that no category had a shared
        // entry, or that every pair had a null side.
        if ((this.getChatTopic() != null) && (extInfo.getChatTopic() != null)) {
            List<String> topic = new ArrayList<>(extInfo.getChatTopic());
            topic.retainAll(this.getChatTopic());
            if (topic.size() > 0) {
                for (String str : topic) {
                    interestWithTypeList.add(new InterestWithType(8, str));
                }
            }
        }

        return interestWithTypeList;
    }

    /**
     * Account status is read through getPersonInfo(), the same field the other accessors use, so
     * it has the same non-null precondition.
     */
    public int getStatus() {
        return getPersonInfo().getAccountStatus();
    }

    public void setStatus(int accountStatus) {
        getPersonInfo().setAccountStatus(accountStatus);
    }

    public int getWealthGrade() {
        return 0;
    }

    public void setWealGrade(int wealGrade) {
    }


    public WCPersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(WCPersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public long getMatchTime() {
        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public long getReadSeq() {
        return readSeq;
    }

    public void setReadSeq(long readSeq) {
        this.readSeq = readSeq;
    }

    public void setHasEmpty(boolean hasEmpty) {
        this.hasEmpty = hasEmpty;
    }

    public boolean isHasEmpty() {
        return hasEmpty;
    }

    /**
     * Pairs one shared entry with its category code from getAllInterest. As a non-static inner
     * class, each instance holds a reference to the WCFriendInfoEntity that created it.
     */
    public class InterestWithType {
        private int type;
        private String interest;

        public InterestWithType(int type, String interest) {
            this.type = type;
            this.interest = interest;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getInterest() {
            return interest;
        }

        public void setInterest(String interest) {
            this.interest = interest;
        }
    }
}

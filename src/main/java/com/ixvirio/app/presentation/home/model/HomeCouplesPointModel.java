/*
 * Models couples point data in four parts: a point value with a trend, a level with score and
 * target, a pair of task counters, and a list of tips. Three parts are non-static inner classes,
 * while Tips is a static nested class. Two constant interfaces supply fixed int codes. The
 * toString methods chain, so printing the outer object prints each part and each tip through its
 * own toString.
 */
package com.ixvirio.app.presentation.home.model;

import java.util.List;

public class HomeCouplesPointModel {

    /**
     * Null until set, in which case toString prints enai_point=null.
     */
    private enaiPoint enai_point;
    private coupleLevel couple_level;
    private coupleTask couple_task;
    private List<Tips> tips;

    public enaiPoint getEnai_point() {
        return enai_point;
    }

    public void setEnai_point(enaiPoint enai_point) {
        this.enai_point = enai_point;
    }

    public coupleLevel getCouple_level() {
        return couple_level;
    }

    public void setCouple_level(coupleLevel couple_level) {
        this.couple_level = couple_level;
    }

    public coupleTask getCouple_task() {
        return couple_task;
    }

    public void setCouple_task(coupleTask couple_task) {
        this.couple_task = couple_task;
    }

    public List<Tips> getTips() {
        return tips;
    }

    public void setTips(List<Tips> tips) {
        this.tips = tips;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing
     * HomeCouplesPointModel and must be created as outer.new enaiPoint().
     */
    public class enaiPoint {
        private int point;
        private int trend;

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        public int getTrend() {
            return trend;
        }

        public void setTrend(int trend) {
            this.trend = trend;
        }

        @Override
        public String toString() {
            // Uses the label enai_point, the outer field name, not the class name; for point 5 and
            // trend 2 it gives enai_point{point=5, trend=2}.
            return "enai_point{" +
                    "point=" + point +
                    ", trend=" + trend +
                    '}';
        }
    }

    /**
     * Also non-static; score and target are independent ints, and nothing in this class relates
     * one to the other.
     */
    public class coupleLevel {
        private int level;
        private String title;
        private int score;
        private int target;
        private int unlock_num;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public int getUnlock_num() {
            return unlock_num;
        }

        public void setUnlock_num(int unlock_num) {
            this.unlock_num = unlock_num;
        }

        @Override
        public String toString() {
            return "couple_level{" +
                    "level=" + level +
                    ", title='" + title + '\'' +
                    ", score=" + score +
                    ", target=" + target +
                    ", unlock_num=" + unlock_num +
                    '}';
        }
    }

    /**
     * Non-static inner class holding two counters; both default to 0 when not set.
     */
    public class coupleTask {
        private int do_num;
        private int is_get_num;

        public int getDo_num() {
            return do_num;
        }

        public void setDo_num(int do_num) {
            this.do_num = do_num;
        }

        public int getIs_get_num() {
            return is_get_num;
        }

        public void setIs_get_num(int is_get_num) {
            this.is_get_num = is_get_num;
        }

        @Override
        public String toString() {
            return "couple_task{" +
                    "do_num=" + do_num +
                    ", is_get_num=" + is_get_num +
                    '}';
        }
    }

    /**
     * Static, unlike the other nested classes, so a Tips can be created without an outer instance,
     * for example new HomeCouplesPointModel.Tips().
     */
    public static class Tips {

        private int type;
        private String avatar;
        private String content;
        /**
         * Kept as a raw string; this class does not parse or check it.
         */
        private String jump_protocol;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getJump_protocol() {
            return jump_protocol;
        }

        public void setJump_protocol(String jump_protocol) {
            this.jump_protocol = jump_protocol;
        }

        @Override
        public String toString() {
            return "Tips{" +
                    "type=" + type +
                    ", avatar='" + avatar + '\'' +
                    ", content='" + content + '\'' +
                    ", jump_protocol='" + jump_protocol + '\'' +
                    '}';
        }
    }

    /**
     * Null fields print as null, and tips prints through List.toString, for example
     * tips=[Tips{type=1, ...}].
     */
    @Override
    public String toString() {
        return "HomeCouplesPointModel{" +
                "enai_point=" + enai_point +
                ", couple_level=" + couple_level +
                ", couple_task=" + couple_task +
                ", tips=" + tips +
                '}';
    }

    /**
     * Interface fields are implicitly public static final, so these are compile-time int
     * constants; as plain ints they do not restrict what any int field holds.
     */
    public interface TipsType {
        int TipsUniversity = 1;
        int TipsGame = 2;
        int TipsLeaderboard = 3;
        int TipsTip = 4;
    }

    /**
     * Same constant pattern using 0 to 2; 0 is also the default of an unset int field.
     */
    public interface TrendType {
        int TrendConstant = 0;
        int TrendDecline = 1;
        int TrendRise = 2;
    }
}

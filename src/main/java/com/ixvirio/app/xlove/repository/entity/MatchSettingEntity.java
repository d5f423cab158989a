/*
 * Holds an int sex and an AgeRange, both with setters, so the same instance can be read, edited
 * and passed on. AgeRange keeps outer limits min and max and the chosen bounds selectMin and
 * selectMax.
 */
package com.ixvirio.app.xlove.repository.entity;

public class MatchSettingEntity {
    private MatchSettingEntity.AgeRange ageRange;
    private int sex;

    public MatchSettingEntity.AgeRange getAgeRange() {
        return ageRange;
    }

    public void setAgeRange(MatchSettingEntity.AgeRange ageRange) {
        this.ageRange = ageRange;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public static class AgeRange {
        private int max;
        private int min;
        private int selectMax;
        private int selectMin;

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getSelectMax() {
            return selectMax;
        }

        public void setSelectMax(int selectMax) {
            this.selectMax = selectMax;
        }

        public int getSelectMin() {
            return selectMin;
        }

        public void setSelectMin(int selectMin) {
            this.selectMin = selectMin;
        }

        public AgeRange() {
        }

        /**
         * Arguments come in the order min, max, selectMin, selectMax: new AgeRange(18, 60, 20, 30)
         * gives limits 18 to 60 and a chosen 20 to 30. No check ties the four together, so any
         * values are stored as given.
         */
        public AgeRange(int min, int max, int selectMin, int selectMax) {
            this.min = min;
            this.max = max;
            this.selectMin = selectMin;
            this.selectMax = selectMax;
        }
    }
}

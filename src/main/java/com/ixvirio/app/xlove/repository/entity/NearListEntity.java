/*
 * Holds a list of ListBean rows, each a user with BaseInfo (identity, sex, VIP flag, optional
 * Voice clip), AuthInfo flags, PartyInfo status with a room rid, and row flags such as online and
 * fresh. getList hands the same list out typed as MultiItemEntity so a multi-type adapter can
 * render it, and each ListBean reports item type 0. Only animat and heart have setters and so can
 * change after loading; the rest are read-only.
 */
package com.ixvirio.app.xlove.repository.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class NearListEntity {
    /**
     * Declared as ListBean but, since getList returns this same object as a MultiItemEntity list,
     * rows of other types added through it end up here too; read it only through getList.
     */
    private List<NearListEntity.ListBean> list;

    /**
     * The rows as the lists show them (users and inserted banners share one list).
     */
    @SuppressWarnings("unchecked")
    public List<MultiItemEntity> getList() {
        // The detour through List<?> is needed because List<ListBean> cannot be cast straight to
        // List<MultiItemEntity>; no copy is made.
        return (List<MultiItemEntity>) (List<?>) list;
    }

    public static class ListBean implements MultiItemEntity {
        /**
         * Settable, so it can be changed per row after loading without rebuilding the list.
         */
        private boolean animat;
        private NearListEntity.ListBean.AuthInfo auth_info;
        private NearListEntity.ListBean.BaseInfo base_info;
        private boolean fresh;
        private boolean heart;
        private boolean online;
        private NearListEntity.ListBean.PartyInfo party_info;
        private String show_info;

        public boolean isAnimat() {
            return animat;
        }

        public void setAnimat(boolean animat) {
            this.animat = animat;
        }

        public NearListEntity.ListBean.AuthInfo getAuth_info() {
            return auth_info;
        }

        public NearListEntity.ListBean.BaseInfo getBase_info() {
            return base_info;
        }

        public boolean isFresh() {
            return fresh;
        }

        public boolean isHeart() {
            return heart;
        }

        /**
         * Changes only this row's flag; nothing else in the entity reacts to it.
         */
        public void setHeart(boolean heart) {
            this.heart = heart;
        }

        public boolean isOnline() {
            return online;
        }

        public NearListEntity.ListBean.PartyInfo getParty_info() {
            return party_info;
        }

        public String getShow_info() {
            return show_info;
        }

        @Override
        public int getItemType() {
            // Every user row is a text row (RecommendAdapter.TEXT_TYPE).
            return 0;
        }

        public static class PartyInfo {
            private String party_status;
            /**
             * Reads 0 when unset, the same as a real 0.
             */
            private int rid;

            public String getParty_status() {
                return party_status;
            }

            public int getRid() {
                return rid;
            }
        }

        public static class BaseInfo {
            private String avatar;
            private String introduce;
            private boolean is_vip;
            private String nickname;
            private int sex;
            private long user_id;
            /**
             * Null when absent, so check before calling getTime or getUrl.
             */
            private NearListEntity.ListBean.BaseInfo.Voice voice;

            public String getAvatar() {
                return avatar;
            }

            public String getIntroduce() {
                return introduce;
            }

            public boolean isIs_vip() {
                return is_vip;
            }

            public String getNickname() {
                return nickname;
            }

            public int getSex() {
                return sex;
            }

            public long getUser_id() {
                return user_id;
            }

            public NearListEntity.ListBean.BaseInfo.Voice getVoice() {
                return voice;
            }

            public static class Voice {
                private int time;
                private String url;

                public int getTime() {
                    return time;
                }

                public String getUrl() {
                    return url;
                }
            }
        }

        public static class AuthInfo {
            private boolean certify;
            private boolean official;
            private boolean real;

            public boolean isCertify() {
                return certify;
            }

            public boolean isOfficial() {
                return official;
            }

            public boolean isReal() {
                return real;
            }
        }
    }
}

/*
 * Holds a list of entries, each with an int file_size, a Thumb holding one url and an Origin
 * holding url, width and height.
 */
package com.ixvirio.app.xlove.repository.entity.chat;

import java.util.List;

public class GifInfoEntity {
    private List<GifInfoEntity.ListBean> list;

    public List<GifInfoEntity.ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int file_size;
        private GifInfoEntity.ListBean.Origin origin;
        private GifInfoEntity.ListBean.Thumb thumb;

        public int getFile_size() {
            return file_size;
        }

        public GifInfoEntity.ListBean.Origin getOrigin() {
            return origin;
        }

        public GifInfoEntity.ListBean.Thumb getThumb() {
            return thumb;
        }

        public static class Thumb {
            private String url;

            public String getUrl() {
                return url;
            }
        }

        /**
         * width and height read 0 when unset, so a ratio such as width / height throws
         * ArithmeticException in int arithmetic when height is 0.
         */
        public static class Origin {
            private int height;
            private String url;
            private int width;

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }
        }
    }
}

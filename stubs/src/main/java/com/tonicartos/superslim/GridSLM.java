// Stand-in for SuperSLiM's grid section manager: its id and its layout parameters (column width
// or count are kept for the section).
package com.tonicartos.superslim;

import android.view.ViewGroup;

public class GridSLM {
    public static final String ID = "grid";

    public static class LayoutParams extends LayoutManager.LayoutParams {
        private int columnWidth = -1;
        private int numColumns = -1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                columnWidth = ((LayoutParams) source).columnWidth;
                numColumns = ((LayoutParams) source).numColumns;
            }
        }

        public static LayoutParams from(ViewGroup.LayoutParams source) {
            if (source == null) {
                return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return new LayoutParams(source);
        }

        /**
         * The column width and count are only stored here and nothing reads them, so no grid is
         * laid out. SuperSLiM's GridSLM places a section's items in columns.
         */
        public void setColumnWidth(int width) {
            columnWidth = width;
        }

        public void setNumColumns(int count) {
            numColumns = count;
        }
    }
}

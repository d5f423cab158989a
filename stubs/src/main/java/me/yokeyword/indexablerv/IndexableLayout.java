// Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), not served by a reachable
// registry: a list of items grouped and sorted by the first letter of their index text (A-Z;
// anything else, Chinese included, is grouped under "#" since no pinyin table is at hand), each
// group under its title, with header items above.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * This stub has no side index bar, and group titles scroll away with the list instead of staying
 * pinned at the top as in IndexableRecyclerView.
 */
public class IndexableLayout extends FrameLayout {

    public static final String INDEX_SIGN = "#";

    private static final int TYPE_TITLE = 1;
    private static final int TYPE_CONTENT = 2;

    private final RecyclerView recyclerView;
    private final RowAdapter rowAdapter = new RowAdapter();
    private final List<SimpleHeaderAdapter> headerAdapters = new ArrayList<>();
    private IndexableAdapter adapter;
    private int overlayColor;
    private int compareMode;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setAdapter(rowAdapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        rebuild();
    }

    public <T extends IndexableEntity> void addHeaderAdapter(SimpleHeaderAdapter<T> headerAdapter) {
        headerAdapters.add(headerAdapter);
        rebuild();
    }

    /**
     * This stub only stores the color and draws no overlay; in IndexableRecyclerView the color
     * styles the overlay that shows the letter touched on the side index bar.
     */
    public void setOverlayStyle_MaterialDesign(int color) {
        this.overlayColor = color;
    }

    /**
     * This stub only stores the mode, so items are sorted the same way whatever it is, while
     * IndexableRecyclerView chooses its sort mode by it.
     */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
    }

    static String indexOf(String text) {
        if (text == null || text.isEmpty()) {
            return INDEX_SIGN;
        }
        String first = text.substring(0, 1).toUpperCase(Locale.ROOT);
        char c = first.charAt(0);
        return c >= 'A' && c <= 'Z' ? first : INDEX_SIGN;
    }

    private static final class Row {
        final int type;
        final String title;
        final IndexableEntity entity;
        final int originalPosition;

        Row(int type, String title, IndexableEntity entity, int originalPosition) {
            this.type = type;
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        List<Row> rows = new ArrayList<>();
        for (SimpleHeaderAdapter header : headerAdapters) {
            if (header.getIndexTitle() != null) {
                rows.add(new Row(TYPE_TITLE, header.getIndexTitle(), null, -1));
            }
            List<IndexableEntity> datas = header.getDatas();
            if (datas != null) {
                for (IndexableEntity entity : datas) {
                    rows.add(new Row(TYPE_CONTENT, null, entity, -1));
                }
            }
        }
        if (adapter != null) {
            List<IndexableEntity> items = adapter.getItems();
            List<Row> contents = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity entity = items.get(i);
                String index = indexOf(entity.getFieldIndexBy());
                entity.setFieldPinyinIndexBy(index);
                contents.add(new Row(TYPE_CONTENT, index, entity, i));
            }
            Collections.sort(contents, (a, b) -> {
                // "#" comes after the letters; within a group items keep their names' order
                if (!a.title.equals(b.title)) {
                    if (INDEX_SIGN.equals(a.title)) {
                        return 1;
                    }
                    if (INDEX_SIGN.equals(b.title)) {
                        return -1;
                    }
                    return a.title.compareTo(b.title);
                }
                String an = a.entity.getFieldIndexBy() == null ? "" : a.entity.getFieldIndexBy();
                String bn = b.entity.getFieldIndexBy() == null ? "" : b.entity.getFieldIndexBy();
                return an.compareTo(bn);
            });
            String last = null;
            for (Row row : contents) {
                if (!row.title.equals(last)) {
                    rows.add(new Row(TYPE_TITLE, row.title, null, -1));
                    last = row.title;
                }
                rows.add(row);
            }
        }
        rowAdapter.rows = rows;
        rowAdapter.notifyDataSetChanged();
    }

    private final class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<Row> rows = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent) : adapter.onCreateContentViewHolder(parent);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(v -> {
                    IndexableAdapter.OnItemTitleClickListener l = adapter.getOnItemTitleClickListener();
                    if (l != null) {
                        l.onItemClick(v, holder.getAdapterPosition(), row.title);
                    }
                });
            } else {
                adapter.onBindContentViewHolder(holder, row.entity);
                holder.itemView.setOnClickListener(v -> {
                    IndexableAdapter.OnItemContentClickListener l = adapter.getOnItemContentClickListener();
                    if (l != null) {
                        l.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.entity);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }
    }
}

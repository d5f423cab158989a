/*
 * Tests the load-more adapter and its generic base on a RecyclerView inside a real host activity.
 * The list is laid out by hand at a fixed 1080 by 1920 so that rows get bound. TextCtrl and
 * TextItem form a minimal row: the controller inflates a shared layout and caches its text view,
 * and the item writes its string there when shown. The first test follows the footer through
 * loading, failure, retry and all-loaded; the second checks that a replaced list rebinds; the
 * third checks the generic adapter alone.
 */
package com.ixvirio.recycleradapter.loadmore;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirio.app.R;
import com.ixvirio.app.common.SharedTestSupport;
import com.ixvirio.app.common.view.activity.PublicFragmentActivity;
import com.ixvirio.recycleradapter.AbsRecyclerViewAdapter;
import com.ixvirio.recycleradapter.AbsViewHolderCtrl;
import com.ixvirio.recycleradapter.DisplayItem;
import com.ixvirio.recycleradapter.GenericRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ixvirio.app.common.SharedTestSupport.idle;
import static org.junit.Assert.assertEquals;

/** The paging list adapter: a load-more row after the items that asks for the next page once. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreRecyclerViewAdapterTest {

    /**
     * getLayoutId names the layout to inflate, and initView then caches its text view so onShow
     * can reach it.
     */
    public static class TextCtrl extends AbsViewHolderCtrl {
        TextView text;

        @Override
        protected void initView(View itemView) {
            text = itemView.findViewById(R.id.shareText1);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.share_dialog_item;
        }
    }

    public static class TextItem extends DisplayItem<TextCtrl, String> {
        TextItem(String text) {
            // The string becomes the item's display data, which the load-more listener later reads
            // back from the last item.
            setDisplayData(text);
        }

        @Override
        public void onShow(Context ctx, TextCtrl viewHolder, int dataItemPosition, AbsRecyclerViewAdapter adapter) {
            viewHolder.text.setText(displayData);
        }
    }

    /**
     * Measures and lays out the list exactly at 1080 by 1920, then idles, so that its rows, the
     * load-more row included, are created and bound.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        idle();
    }

    @Test
    public void lastRowAsksForTheNextPageOnceAndRetriesAfterAFailure() {
        PublicFragmentActivity host = SharedTestSupport.openHost("host");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setItemAnimator(null);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(list);
        LoadMoreRecyclerViewAdapter<TextItem> adapter = new LoadMoreRecyclerViewAdapter<>(host, list);
        List<Object> asked = new ArrayList<>();
        // The listener receives the last data item and records its text, so each request for a
        // page adds one entry to asked.
        adapter.setLoadMoreListener(last -> asked.add(last.getDisplayData()));
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(new TextItem("a"), new TextItem("b")));
        layout(list);

        // Two items plus the load-more footer give three positions; binding the footer at position
        // 2 asked for the next page once, with b as the last item.
        assertEquals(3, adapter.getItemCount());
        assertEquals(Arrays.asList("b"), asked);
        View failed = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.v_load_failed);
        View loading = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.v_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Marking the load failed shows the failed view inside the same footer row that was looked
        // up above.
        adapter.doneLoadByFailed(1);
        assertEquals(View.VISIBLE, failed.getVisibility());
        // Tapping the failed view retries: the listener runs again with the same last item, so
        // asked becomes [b, b], and the footer shows loading again.
        failed.performClick();
        assertEquals(Arrays.asList("b", "b"), asked);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // After a success and one more item there are three items plus the footer, so four
        // positions; once everything is loaded, a new layout shows neither the loading view nor
        // the failed view.
        adapter.doneLoadBySuccess();
        adapter.addList(Arrays.asList(new TextItem("c")));
        adapter.doneLoadByFinishLoadAll();
        layout(list);
        assertEquals(4, adapter.getItemCount());
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(View.GONE, failed.getVisibility());
    }

    @Test
    public void aRefreshedListShowsItsNewRows() {
        PublicFragmentActivity host = SharedTestSupport.openHost("host");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(list);
        LoadMoreRecyclerViewAdapter<TextItem> adapter = new LoadMoreRecyclerViewAdapter<>(host, list);
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(new TextItem("a"), new TextItem("b")));
        layout(list);

        // Replacing two items with three must rebind. After layout the children read c, d, e and
        // then the footer, whose layout has no shareText1 and is recorded as load.
        adapter.setList(Arrays.asList(new TextItem("c"), new TextItem("d"), new TextItem("e")));
        layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.shareText1);
            rows.add(text == null ? "load" : text.getText().toString());
        }
        assertEquals(Arrays.asList("c", "d", "e", "load"), rows);
    }

    @Test
    public void theGenericAdapterShowsItsItemsInTheirControllersRows() {
        PublicFragmentActivity host = SharedTestSupport.openHost("host");
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(list);
        // An empty anonymous subclass makes the generic adapter concrete; child 1 is then bound to
        // the second item, b.
        GenericRecyclerViewAdapter<TextItem> adapter = new GenericRecyclerViewAdapter<TextItem>(host) {
        };
        list.setAdapter(adapter);
        adapter.setList(Arrays.asList(new TextItem("a"), new TextItem("b")));
        layout(list);
        assertEquals("b", ((TextView) list.getChildAt(1).findViewById(R.id.shareText1)).getText().toString());
    }
}

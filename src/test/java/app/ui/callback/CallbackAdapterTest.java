/*
 * Exercises CallbackAdapter in two roles. As a pool, it hands out bitmaps that it tracks in its
 * target set until they are released. As a list-update callback, it passes insert, remove and move
 * on to a RecyclerView adapter wrapped in AdapterHolder, where a recording observer turns each
 * notification into a string so that order and arguments can be compared.
 */
package app.ui.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import adapter.AdapterHolder;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {
    /** A pooled bitmap holds at least the asked bytes; releasing it untracks and recycles it. */
    @Test
    public void releasedBitmapIsUntrackedAndRecycled() {
        // Built with 3 and asked for 5 bytes, the pool must return a bitmap 3 pixels high; only
        // the height is checked.
        CallbackAdapter pool = new CallbackAdapter(3);
        Bitmap bitmap = (Bitmap) pool.get(5);
        assertEquals(3, bitmap.getHeight());
        // target is read as a Set of the bitmaps handed out and not yet released.
        assertTrue(((Set<?>) pool.target).contains(bitmap));

        pool.release(bitmap);
        assertTrue(bitmap.isRecycled());
        // After release the set is empty again, so a released bitmap is no longer tracked.
        assertTrue(((Set<?>) pool.target).isEmpty());
    }

    /** List updates reach the adapter's observers as the matching range notifications. */
    @Test
    public void listUpdatesReachTheAdapter() {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { return null; }
            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override
            public int getItemCount() { return 10; }
        };
        List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) { seen.add("inserted " + start + "+" + count); }
            @Override
            public void onItemRangeRemoved(int start, int count) { seen.add("removed " + start + "+" + count); }
            @Override
            public void onItemRangeMoved(int from, int to, int count) { seen.add("moved " + from + ">" + to); }
        });
        CallbackAdapter callback = new CallbackAdapter(0, new AdapterHolder(adapter));
        callback.onInserted(2, 3);
        callback.onRemoved(0, 1);
        // onMoved(4, 7) must arrive as a move from 4 to 7.
        callback.onMoved(4, 7);
        assertEquals(List.of("inserted 2+3", "removed 0+1", "moved 4>7"), seen);
    }
}

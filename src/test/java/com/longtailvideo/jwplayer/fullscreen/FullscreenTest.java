/*
 * Covers the ways a JWPlayerView goes fullscreen: FullscreenHelper stretching it in place, a
 * CompositeFullscreenDelegate moving it into a FullscreenDialog, and list and recycler helpers
 * that take it out of a scrolling row and put it back. setUp builds a column with a title 100 high
 * over a box 300 high. The box is padded and holds the 200x150 player and a caption. Every test
 * can then check that sizes, padding, sibling visibility, requested orientation and system UI
 * flags return to their starting values on exit. Several controllers take the main-looper handler,
 * so tests idle the looper before asserting.
 */
package com.longtailvideo.jwplayer.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.fullscreen.wrapper.DialogFullscreenHelper;
import com.longtailvideo.jwplayer.fullscreen.wrapper.ListViewFullscreenHelper;
import com.longtailvideo.jwplayer.fullscreen.wrapper.OrientationController;
import com.longtailvideo.jwplayer.fullscreen.wrapper.RecyclerViewFullscreenHelper;
import com.longtailvideo.jwplayer.fullscreen.wrapper.SystemUiController;
import com.longtailvideo.jwplayer.webbridge.ControlsController;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullscreenTest {
    /**
     * Decor system UI visibility expected while fullscreen; after exit the flags are expected back
     * at 0.
     */
    private static final int IMMERSIVE_STICKY = 5638;
    private Activity activity;
    private TextView title;
    private FrameLayout box;
    private JWPlayerView player;
    private TextView caption;
    /**
     * Shared with the controllers so that their posted work runs when the test idles the main
     * looper.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(activity);
        column.addView(title, new LinearLayout.LayoutParams(-1, 100));
        box = new FrameLayout(activity);
        // Distinct padding on each side lets the test see that fullscreen zeroes it and that exit
        // restores the top value, 6.
        box.setPadding(5, 6, 7, 8);
        column.addView(box, new LinearLayout.LayoutParams(-1, 300));
        player = new JWPlayerView(activity);
        box.addView(player, new FrameLayout.LayoutParams(200, 150));
        caption = new TextView(activity);
        box.addView(caption);
        activity.setContentView(column);
        // Runs any work queued by setContentView before a test starts.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int systemUi() {
        return activity.getWindow().getDecorView().getSystemUiVisibility();
    }

    @Test
    public void helperStretchesThePlayerInPlaceAndRestoresEverything() {
        FullscreenHelper helper = new FullscreenHelper(activity, player);
        FullscreenController controller = new FullscreenController();
        controller.controls = new ControlsController();
        controller.setDelegate(helper);
        // setDelegate hands the controller's ControlsController to the helper, so both share one
        // instance.
        assertSame(controller.controls, helper.controls);

        helper.enterFullscreen();
        // Entering hides siblings both of the player and of its ancestors, so the title and the
        // caption both disappear.
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, caption.getVisibility());
        // -1 is MATCH_PARENT: the player and its parent box are both stretched and the box's
        // padding is removed.
        assertEquals(-1, player.getLayoutParams().width);
        assertEquals(-1, box.getLayoutParams().height);
        assertEquals(0, box.getPaddingTop());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(IMMERSIVE_STICKY, systemUi());

        helper.exitFullscreen();
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.VISIBLE, caption.getVisibility());
        // Exit puts back the exact original sizes, 200x150 for the player and 300 high for the
        // box.
        assertEquals(200, player.getLayoutParams().width);
        assertEquals(150, player.getLayoutParams().height);
        assertEquals(300, box.getLayoutParams().height);
        assertEquals(6, box.getPaddingTop());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, systemUi());
    }

    @Test
    public void compositeDelegateMovesThePlayerIntoTheDialogAndBack() {
        FullscreenDialog dialog = new FullscreenDialog(activity, activity);
        // The orientation and system UI controllers take the shared handler, which is why each
        // step below is followed by idle().
        CompositeFullscreenDelegate delegate = new CompositeFullscreenDelegate(new DialogFullscreenHelper(player, dialog),
                new OrientationController(activity, handler),
                new SystemUiController(activity, new ControlsController(), handler, activity.getWindow().getDecorView()));

        delegate.enterFullscreen();
        idle();
        assertTrue(dialog.isShowing());
        // The player's root is now the dialog's decor view, proving it was reparented into the
        // dialog window.
        assertSame(dialog.getWindow().getDecorView(), player.getRootView());
        // A placeholder takes the player's slot at index 0 with the player's height of 150, so the
        // box keeps its layout while the player is away.
        View placeholder = box.getChildAt(0);
        assertNotSame(player, placeholder);
        assertEquals(150, placeholder.getLayoutParams().height);
        assertFalse(title.isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(IMMERSIVE_STICKY, systemUi());

        delegate.exitFullscreen();
        idle();
        assertFalse(dialog.isShowing());
        assertSame(player, box.getChildAt(0));
        // Two children again, the player and the caption, show that the placeholder was removed
        // rather than left beside the player.
        assertEquals(2, box.getChildCount());
        assertEquals(150, player.getLayoutParams().height);
        assertTrue(title.isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, systemUi());
        delegate.onDestroy();
    }

    /** A list whose row 3 is the player itself (as long as the player is not elsewhere). */
    private ListView listWithPlayerRow() {
        ListView list = new ListView(activity);
        list.setAdapter(new BaseAdapter() {
            public int getCount() {
                return 30;
            }

            public Object getItem(int position) {
                return position;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                // The player is returned only while it has no parent, so a rebind while it sits in
                // the dialog gives an ordinary row instead of taking it back.
                if (position == 3 && player.getParent() == null) {
                    player.setLayoutParams(new ListView.LayoutParams(-1, 100));
                    return player;
                }
                TextView row = new TextView(activity);
                row.setLayoutParams(new ListView.LayoutParams(-1, 100));
                return row;
            }
        });
        // The player must be detached from the box before the list can adopt it as row 3.
        box.removeView(player);
        activity.setContentView(list, new ViewGroup.LayoutParams(-1, -1));
        // With rows 100 high, scrolling row 2 to 20 px above the top puts row 3, the player, at 80
        // px on screen; this offset is the scroll state the helpers must restore.
        list.setSelectionFromTop(2, -20);
        idle();
        return list;
    }

    @Test
    public void listHelperGivesThePlayerBackToItsListAndScrollPosition() {
        ListView list = listWithPlayerRow();
        assertSame(list, player.getParent());
        FullscreenDialog dialog = new FullscreenDialog(activity, activity);
        // Unlike the delegate test, this helper is driven directly through setFullscreen.
        ListViewFullscreenHelper helper = new ListViewFullscreenHelper(player, handler, dialog);

        helper.setFullscreen(true);
        assertTrue(dialog.isShowing());
        assertSame(dialog.getWindow().getDecorView(), player.getRootView());
        // Scrolling while fullscreen changes the list's offset, so the later check shows the
        // helper restores the position it saved on entry.
        list.setSelectionFromTop(2, 0);
        idle();

        helper.setFullscreen(false);
        // The looper is advanced 60 ms of virtual time so that delayed posts from the helper can
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertFalse(dialog.isShowing());
        assertSame(list, player.getParent());
        assertEquals(2, list.getFirstVisiblePosition());
        // The first visible row is 2 again, with its top at -20 as before fullscreen.
        assertEquals(-20, list.getChildAt(0).getTop());
    }

    @Test
    public void recyclerHelperRestoresTheCellAndTheScrollState() {
        RecyclerView recycler = new RecyclerView(activity);
        recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout cell = new FrameLayout(activity);
                cell.setLayoutParams(new ViewGroup.LayoutParams(-1, 100));
                return new RecyclerView.ViewHolder(cell) {
                };
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // As in the list test, the player is added to row 3's cell only while it has no
                // parent.
                if (position == 3 && player.getParent() == null) {
                    ((FrameLayout) holder.itemView).addView(player, new FrameLayout.LayoutParams(-1, 100));
                }
            }

            public int getItemCount() {
                return 30;
            }
        });
        box.removeView(player);
        activity.setContentView(recycler, new ViewGroup.LayoutParams(-1, -1));
        ListView rows = (ListView) recycler.getChildAt(0);
        rows.setSelectionFromTop(2, -20);
        idle();
        ViewGroup cell = (ViewGroup) player.getParent();
        FullscreenDialog dialog = new FullscreenDialog(activity, activity);
        RecyclerViewFullscreenHelper helper = new RecyclerViewFullscreenHelper(player, handler, dialog);

        // Leaving fullscreen while not in it leaves the player where it is.
        helper.setFullscreen(false);
        assertSame(cell, player.getParent());

        helper.setFullscreen(true);
        assertTrue(dialog.isShowing());
        // On entry a placeholder replaces the player in its cell, and the recycler is no longer
        // shown.
        assertNotSame(player, cell.getChildAt(0));
        assertFalse(recycler.isShown());
        rows.setSelectionFromTop(2, 0);
        idle();

        helper.setFullscreen(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertFalse(dialog.isShowing());
        assertSame(player, cell.getChildAt(0));
        // A single child in the cell means the placeholder was taken out when the player came
        // back.
        assertEquals(1, cell.getChildCount());
        assertTrue(recycler.isShown());
        // Row 2 at -20 again shows the saved scroll state was put back, undoing the scroll made
        // while fullscreen.
        assertEquals(2, rows.getFirstVisiblePosition());
        assertEquals(-20, rows.getChildAt(0).getTop());
    }
}

/*
 * Robolectric tests of the paged video lists (VideoList, the Tab1 fragment hosted by More,
 * MVideoListActivity), the search screen and the category tiles. The helpers wait for exact row
 * counts, scroll to the last row so that a screen asks for its next page, count page requests by
 * observing range insertions, and check that a row click starts a view intent for a given link.
 * assertPagesOfTraining runs one scenario against any screen that shows type "1", given its
 * refresh listener, so VideoList and More share it. Failure is staged in two ways: a null active
 * network, and cutService's dead proxy port.
 */
package com.telvono.milifestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VideoScreensTest extends AppTest {

    /**
     * Waits for exactly count items rather than at least count, so a leftover progress row fails
     * the wait. The short idle then runs posted main-looper work, such as laying out new rows,
     * before callers look up view holders.
     */
    static int rows(final RecyclerView list, final int count) throws Exception {
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return count;
    }

    static void scrollToEnd(RecyclerView list) {
        // On the screens under test, reaching the last row makes them ask for the next page; the
        // idle lets the scroll take effect.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void assertOpens(Activity activity, RecyclerView list, int position, String link) {
        // The row must already be laid out: findViewHolderForAdapterPosition gives null for an
        // unbound position, and the click would then throw.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // getNextStartedActivity takes the oldest intent off the shadow's queue, so each call
        // checks the next start in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(link, started.getDataString());
    }

    /** Points the services at a port where nothing listens, so requests fail, until the next test. */
    static void cutService() throws Exception {
        // Port 0 makes the system pick a free port; the socket is closed when the try block ends,
        // leaving that port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(socket.getLocalPort()));
        }
    }

    /** Counts the progress rows added, one for each further page asked for. */
    static int[] pagesAsked(RecyclerView list) {
        // A one-element array lets the anonymous observer change a count that the caller keeps
        // reading, because a captured local can't be reassigned.
        final int[] asked = {0};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Any range insertion counts, not only a progress row, so the expected counts in
                // the callers assume the progress row is the only change the adapter announces as
                // an insertion.
                asked[0]++;
            }
        });
        return asked;
    }

    /** The empty page past the last leaves the twelve videos without a progress row, and no page is asked for after it. */
    static void assertEndAfter(final RecyclerView list, final int[] asked, final int pages) throws Exception {
        waitFor(() -> asked[0] == pages && list.getAdapter().getItemCount() == 12);
        // After both conditions hold, a further second of idling followed by the same checks
        // catches a late extra request, which would push asked past pages.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(pages, asked[0]);
        assertEquals(12, list.getAdapter().getItemCount());
    }

    /**
     * Pages of ten: type "1" has twelve videos, so the end of page 1 loads page 2, and the end of page 2 asks for page 3.
     * A pull to refresh at the top then shows page 1 again, whose end loads page 2 again.
     * Offline, or when page 2 fails, the end of page 1 keeps no progress row; a failed refresh stops its spinner.
     */
    static void assertPagesOfTraining(Activity activity, RecyclerView list, SwipeRefreshLayout.OnRefreshListener refresh) throws Exception {
        // Trace: page 1 gives 10 rows; the end adds a progress row (asked 1) and page 2 brings the
        // total to 12; the next end asks for page 3 (asked 2), whose empty answer leaves 12. The
        // refresh repeats this, bringing asked to 4.
        int[] asked = pagesAsked(list);
        rows(list, 10);
        assertEquals("Training video 1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText());
        scrollToEnd(list);
        rows(list, 12);
        scrollToEnd(list);
        assertEndAfter(list, asked, 2);
        assertOpens(activity, list, 11, "http://videos.example/watch?v=app12");
        list.scrollToPosition(0);
        // The listener is called directly rather than through a swipe, after returning to the top
        // as a user's pull would.
        refresh.onRefresh();
        rows(list, 10);
        scrollToEnd(list);
        rows(list, 12);
        scrollToEnd(list);
        assertEndAfter(list, asked, 4);

        list.scrollToPosition(0);
        refresh.onRefresh();
        rows(list, 10);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Offline from here, the end of page 1 still counts a request (asked 5) but must drop back
        // to 10 rows with no progress row left.
        shadowOf(network).setActiveNetworkInfo(null);
        scrollToEnd(list);
        waitFor(() -> asked[0] == 5 && list.getAdapter().getItemCount() == 10);
        // The network info saved earlier restores the connection before the next refresh.
        shadowOf(network).setActiveNetworkInfo(online);
        list.scrollToPosition(0);
        refresh.onRefresh();
        rows(list, 10);
        // The proxy port stays dead for the rest of the test, so the page request here (asked 6)
        // fails and so does the refresh below, whose spinner must still stop.
        cutService();
        scrollToEnd(list);
        waitFor(() -> asked[0] == 6 && list.getAdapter().getItemCount() == 10);
        final SwipeRefreshLayout spinner = activity.findViewById(R.id.swiperefreshlayout);
        refresh.onRefresh();
        waitFor(() -> !spinner.isRefreshing());
    }

    @Test
    public void videoListPagesThroughItsTypeStopsPastTheEndRefreshesAndOpensAVideo() throws Exception {
        // The "type" extra selects the training list; the activity itself is passed as the refresh
        // listener, since it implements OnRefreshListener.
        VideoList videos = Robolectric.buildActivity(VideoList.class, new Intent().putExtra("type", "1")).setup().get();
        assertEquals("Training Video", videos.getSupportActionBar().getTitle());
        assertPagesOfTraining(videos, (RecyclerView) videos.findViewById(R.id.recyclerview), videos);
    }

    @Test
    public void moreHostsTab1AndOpensSearchAndProfile() throws Exception {
        More more = Robolectric.buildActivity(More.class).setup().get();
        // In More the list and the refresh listener belong to the Tab1 fragment placed in
        // R.id.container, so the same paging scenario is run through it.
        assertPagesOfTraining(more, (RecyclerView) more.findViewById(R.id.recyclerview),
                (Tab1) more.getSupportFragmentManager().findFragmentById(R.id.container));
        more.findViewById(R.id.search).performClick();
        assertEquals(Search_List.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.profile).performClick();
        assertEquals(Profile.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchListsAllNarrowsOnTypedTextAndSaysWhenNothingMatches() throws Exception {
        Search_List search = Robolectric.buildActivity(Search_List.class).setup().get();
        RecyclerView list = search.findViewById(R.id.my_recycler_view);
        // Unfiltered, the search lists 18 videos; because rows waits for an exact count, the
        // checks hold whether narrowing happens at once or after a request.
        rows(list, 18);
        EditText text = search.findViewById(R.id.edt_search);
        text.setText("award");
        rows(list, 3);
        assertOpens(search, list, 0, "http://videos.example/watch?v=app16");
        text.setText("nothing like this");
        final TextView empty = search.findViewById(R.id.txt_empty);
        // With no match the list is replaced by the empty text, which can appear later, so the
        // test waits for it.
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("No video found", empty.getText().toString());
    }

    @Test
    public void aMotivationCategoryOpensItsVideosUnderItsName() throws Exception {
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView tiles = categories.findViewById(R.id.cat_recyclerview);
        rows(tiles, 3);
        tiles.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(categories).getNextStartedActivity();
        // The tile at position 1 passes type "2" to the screen it starts.
        assertEquals("2", started.getStringExtra("type"));

        // The intent the tile started is reused to build the video screen, so its title must come
        // from what that tile passed.
        MVideoListActivity videos = Robolectric.buildActivity(MVideoListActivity.class, started).setup().get();
        assertEquals("Leadership", videos.getSupportActionBar().getTitle());
        final RecyclerView list = videos.findViewById(R.id.mrecyclerview);
        int[] asked = pagesAsked(list);
        // The observer is attached only after setup, so insertions made during setup go uncounted;
        // with the network off, the wait needs one counted insertion and the three rows of type 2.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        waitFor(() -> asked[0] == 1 && list.getAdapter().getItemCount() == 3);
        assertEquals("Leadership talk 1", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText());
        assertOpens(videos, list, 2, "http://videos.example/watch?v=media106");
    }
}

package com.pridanor.vip2client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ChannelScreensTest {

    /** Two children of a node: "a", then the newer "b". */
    private static final String TWO_TIPS = "{'%s': {"
            + "'a': {'odd': '1.50', 'tip': 'Home win', 'live': '', 'desc': 'Older', 'status': 'Won'},"
            + "'b': {'odd': '2.20', 'tip': 'Over 2.5', 'live': 'LIVE', 'desc': 'Newer', 'status': 'Pending'}}}";

    /**
     * Each test gets fresh files that are deleted afterwards; newFile refuses a name already made
     * in the same test, so each node is written at most once per test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void freeListsItsNodeNewestFirstWithEveryField() throws Exception {
        List<View> rows = rows(Free.class, "FreeChannel");

        assertEquals(Arrays.asList("2.20", "Over 2.5", "LIVE", "Newer", "Pending"), Arrays.asList(
                text(rows.get(0), R.id.odd), text(rows.get(0), R.id.tip), text(rows.get(0), R.id.live),
                text(rows.get(0), R.id.description), text(rows.get(0), R.id.status)));
        // Icons are checked as pending, won, lost: "Pending" shows only the first and "Won" below
        // shows only the second.
        assertIcons(rows.get(0), View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        assertEquals("Older", text(rows.get(1), R.id.description));
        assertIcons(rows.get(1), View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
    }

    @Test
    public void bonusListsBonusChannelTwo() throws Exception {
        // Bonus reads the node BonusChannelTwo, while Bonus_2 below reads BonusChannel.
        List<View> rows = rows(Bonus.class, "BonusChannelTwo");

        assertEquals(Arrays.asList("Newer", "Older"), descriptions(rows));
        assertEquals("2.20", text(rows.get(0), R.id.odd));
        assertIcons(rows.get(0), View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Test
    public void bonus2ListsBonusChannelDescriptions() throws Exception {
        assertEquals(Arrays.asList("Newer", "Older"), descriptions(rows(Bonus_2.class, "BonusChannel")));
    }

    @Test
    public void archiveListsArchiveChannelDescriptions() throws Exception {
        assertEquals(Arrays.asList("Newer", "Older"), descriptions(rows(Archive.class, "ArchiveChannel")));
    }

    @Test
    public void aScreenStoppedBeforeItsNodeArrivesLetsGoOfIt() throws Exception {
        // Nodes and screens pair up by index.
        String[] nodes = {"FreeChannel", "BonusChannelTwo", "BonusChannel", "ArchiveChannel"};
        List<Class<? extends Activity>> screens = Arrays.asList(Free.class, Bonus.class, Bonus_2.class, Archive.class);
        for (int i = 0; i < nodes.length; i++) {
            useDatabase(nodes[i]);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(screens.get(i)).create().start();
            RecyclerView.Adapter<?> stopped = ((RecyclerView) screen.get().findViewById(R.id.channel_list)).getAdapter();
            screen.stop();
            shadowOf(Looper.getMainLooper()).idle();
            // The screen's simple name is the failure message, telling which of the four broke.
            assertEquals(screens.get(i).getSimpleName(), 0, stopped.getItemCount());
        }
    }

    @Test
    public void statusShowsExactlyItsIconAndOtherValuesLeaveThem() {
        // Inflating channel_row with no parent lets setStatus be tested without a database or
        // activity.
        View freeRow = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.channel_row, null);
        View bonusRow = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.channel_row, null);

        checkStatusRule(freeRow, new Free.ChannelViewHolder(freeRow)::setStatus);
        checkStatusRule(bonusRow, new Bonus.ChannelViewHolder(bonusRow)::setStatus);
    }

    /**
     * Only exact "Won" and "Lost" show their own icon; anything else, including lower-case "won"
     * and null, shows the pending icon alone. Each call follows a different status, so the holder
     * must hide the other icons, not just show one.
     */
    private static void checkStatusRule(View row, Consumer<String> setStatus) {
        setStatus.accept("Won");
        assertIcons(row, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
        setStatus.accept("Lost");
        assertIcons(row, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        setStatus.accept("Pending");
        assertIcons(row, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        setStatus.accept("won");
        assertIcons(row, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        setStatus.accept(null);
        assertIcons(row, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    /** Starts the screen on a database holding TWO_TIPS under the node; its rows, top first. */
    private List<View> rows(Class<? extends Activity> screen, String node) throws Exception {
        useDatabase(node);
        // setup() takes the screen through create, start, resume and visible; the idle that
        // follows delivers the posted children and lets the list lay out its rows.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.channel_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        // Sorting by top edge makes rows.get(0) the row drawn highest, whatever the child index
        // order.
        rows.sort(Comparator.comparingInt(View::getTop));
        return rows;
    }

    private void useDatabase(String node) throws Exception {
        File database = folder.newFile(node + ".json");
        Files.write(database.toPath(), String.format(TWO_TIPS, node).replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        System.setProperty("firebase.database.file", database.getPath());
    }

    private static List<String> descriptions(List<View> rows) {
        List<String> descriptions = new ArrayList<>();
        for (View row : rows) {
            descriptions.add(text(row, R.id.description));
        }
        return descriptions;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Expected visibilities are given in the order pending, won, lost.
     */
    private static void assertIcons(View row, int pending, int won, int lost) {
        assertEquals(Arrays.asList(pending, won, lost), Arrays.asList(row.findViewById(R.id.pending_icon).getVisibility(),
                row.findViewById(R.id.won_icon).getVisibility(), row.findViewById(R.id.lost_icon).getVisibility()));
    }
}

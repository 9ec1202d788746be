/*
 * Gives Robolectric tests of MainActivity a local mock web server and helpers to drive and inspect
 * the app. startServer runs before each test: it installs a dispatcher, gives every media source a
 * fixed duration, and points the app at the server through the server.url property that
 * RetrofitSingleton reads. stopServer releases any waiting request and undoes the property. Tests
 * call startApp, then selectTab, showPage and waitFor to move through screens, and read rows with
 * rowTexts.
 */
package ir.teldelin.dailysport;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import ir.teldelin.dailysport.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs MainActivity against a web service that answers, for each content type asked under its
 * own kind (article, video or sound), itemCount items titled "TYPE n" with url "TYPE-n.media".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected MockWebServer server;
    protected int itemCount = 2;
    /** An HTTP status every list is answered with; below 0 the connection is dropped instead. */
    protected int failStatus;
    /** The service answers only once this is counted down. */
    protected CountDownLatch answer = new CountDownLatch(0);
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Blocks the server thread, not the test, until a test counts the latch down; the
                // default count of 0 lets every answer through at once.
                answer.await();
                if (failStatus < 0) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
                }
                String type = request.getRequestUrl().queryParameter("contentType");
                // The path segments of /api/sound are [api, sound], so index 1 is the kind the app
                // put in the path.
                String kind = request.getRequestUrl().pathSegments().get(1);
                // A type asked for under the wrong kind gets 404, which the app receives as a
                // response with no body.
                if (failStatus != 0 || type == null || !type.startsWith("TYPE_" + kind.toUpperCase() + "_")) {
                    return new MockResponse().setResponseCode(failStatus != 0 ? failStatus : 404);
                }
                StringBuilder json = new StringBuilder("[");
                // With itemCount 2 and type TYPE_SOUND_A the body lists the titles TYPE_SOUND_A 1
                // and TYPE_SOUND_A 2.
                for (int i = 1; i <= itemCount; i++) {
                    json.append(i > 1 ? "," : "").append("{\"title\":\"").append(type).append(' ').append(i)
                            .append("\",\"description\":\"about ").append(i).append("\",\"url\":\"")
                            .append(type).append('-').append(i).append(".media\",\"previewUrl\":\"p.png\"}");
                }
                return new MockResponse().setBody(json.append(']').toString());
            }
        });
        server.start();
        // Every media source reports a 10000 ms duration and prepares with no delay, so players in
        // the app reach their prepared state.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Set after start so the URL carries the port the server picked; RetrofitSingleton
        // rebuilds its client when this property changes.
        System.setProperty("server.url", server.url("/").toString());
    }

    @After
    public void stopServer() throws Exception {
        // Releases any request still blocked in the dispatcher so that shutdown does not wait on
        // it.
        answer.countDown();
        System.clearProperty("server.url");
        server.shutdown();
    }

    protected MainActivity startApp() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    protected void selectTab(int index) {
        ((AHBottomNavigation) activity.findViewById(R.id.bottom_navigation)).setCurrentItem(index);
        // Runs the main looper a little so the work the tab switch posts takes effect.
        idle(Duration.ofMillis(10));
    }

    protected static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Lets network calls and their callbacks run until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // Up to 250 rounds of a 20 ms sleep plus 20 ms of looper time: the real sleep lets network
        // threads answer, and the looper time delivers their callbacks.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            idle(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.call());
    }

    /** The screen the main container shows: its one attached fragment that is no dialog. */
    protected Fragment shownFragment() {
        Fragment shown = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // The last matching fragment in the manager's list is kept.
            if (!(fragment instanceof DialogFragment) && fragment.isAdded() && !fragment.isDetached()) {
                shown = fragment;
            }
        }
        return shown;
    }

    /** The shown child page of a pager fragment, by the pager's id. */
    protected static Fragment currentPage(Fragment parent, int pagerId) {
        ViewPager pager = (ViewPager) parent.getView().findViewById(pagerId);
        // Finds the page by the tag FragmentPagerAdapter gives its pages: android:switcher:, then
        // the pager id, a colon and the position.
        return parent.getChildFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + pager.getCurrentItem());
    }

    /** Turns the parent's pager to the position and waits until that page lists its rows. */
    protected static Fragment showPage(Fragment parent, int pagerId, int position) throws Exception {
        ((ViewPager) parent.getView().findViewById(pagerId)).setCurrentItem(position, false);
        // Looks the page up each time because it may not exist until the pager has made it.
        waitFor(() -> currentPage(parent, pagerId) != null && currentPage(parent, pagerId).getView() != null
                && !rowTexts(currentPage(parent, pagerId).getView(), R.id.item_content_title).isEmpty());
        return currentPage(parent, pagerId);
    }

    /** The texts of the given view in each row of the first list under the root. */
    protected static List<String> rowTexts(View root, int textId) {
        RecyclerView list = find(root, RecyclerView.class);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(textId);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, in child order; the root itself counts, and null comes back when nothing
        // matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Shared base for the Robolectric screen tests. Before each test it starts a ShopServer and
 * publishes its url in the store.url system property, and after each test it stops that server.
 * Subclasses set up state over plain HTTP with call and post, and use login so that the app finds
 * a stored token. They drive screens on the main looper and use await to wait for replies that
 * arrive on background threads. answering points store.url at a throwaway HttpServer for failure
 * cases, and the test that creates it must stop it.
 */
package com.sytavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.sytavel.common.UserSession;
import com.sytavel.server.ShopServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Runs each test against a fresh stand-in shop server that the app reaches through store.url. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Created anew by startServer for every test; subclasses use it for its url, its request log
     * and markPaid.
     */
    protected ShopServer server;

    @Before
    public void startServer() {
        server = new ShopServer(0);
        server.start();
        // Set only after start, so url() describes a running server. Each test's screens then
        // reach that test's server, not the previous one.
        System.setProperty("store.url", server.url());
    }

    @After
    public void stopServer() {
        // Only the ShopServer is stopped here. store.url keeps whatever value was set last until
        // the next startServer overwrites it.
        server.stop();
    }

    /** The seeded customer of shop-data.json. */
    protected static final String PHONE = "13800000000";
    protected static final String PASSWORD = "123456";

    /** Calls the server directly (setting up state, or checking what no screen shows). */
    protected JsonObject call(String pathAndQuery) {
        // Plain GET with the path appended as given, so callers pass only simple ids and tokens
        // that need no encoding. Any failure, including an error status that openStream throws on,
        // becomes an AssertionError at the call.
        try (InputStream in = new URL(server.url() + pathAndQuery).openStream()) {
            // The reply must be a JSON object; an array or plain text throws from getAsJsonObject
            // and is reported the same way.
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the server with a form body, as passwords are sent. */
    protected JsonObject post(String path, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
            // setDoOutput with a written body makes HttpURLConnection send a POST. The form
            // therefore never appears in the request line that requestLog records.
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Passwords travel in request bodies: no URL in the server's access log carries one. */
    protected void assertNoPasswordInUrls() {
        // Checks every logged request case-insensitively, so it only proves something when it runs
        // after the steps that log in.
        for (String request : server.requestLog()) {
            assertFalse(request, request.toLowerCase().contains("password="));
        }
    }

    /** A failure reply that carries no data list, as an expired session may give. */
    protected static final String EXPIRED = "{\"code\":\"0\",\"msg\":\"登录已过期\"}";

    /**
     * Points the app at a server that gives each path the reply of the function (null: HTTP 500);
     * stopped, it refuses.
     */
    protected static HttpServer answering(Function<String, String> reply) throws IOException {
        // Port 0 asks for any free port, so the real port is read back from getAddress when
        // store.url is built.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            // Only the path reaches the function; the query, including any token, is ignored, so
            // one reply serves every call to that path.
            String text = reply.apply(exchange.getRequestURI().getPath());
            byte[] body = text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
            // A null reply becomes an empty 500. The headers must be sent before the body is
            // written, and the length given is exactly the body's.
            exchange.sendResponseHeaders(text == null ? 500 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        // Overrides the url set by startServer. From here on the app talks to this server until a
        // test sets store.url back or the next test starts.
        System.setProperty("store.url", "http://127.0.0.1:" + other.getAddress().getPort() + "/");
        return other;
    }

    /** Logs the seeded customer in and keeps the token where the app keeps it; returns the token. */
    protected String login() {
        // Sent through post, so assertNoPasswordInUrls holds for test logins too. The token is the
        // first element of the reply's data array; an empty array throws here.
        String token = post("login", "userName=" + PHONE + "&password=" + PASSWORD + "&rememberMe=true")
                .getAsJsonArray("data").get(0).getAsString();
        // Saved through the app's own UserSession, so screens built afterwards count as logged in.
        new UserSession(RuntimeEnvironment.getApplication()).setToken(token);
        return token;
    }

    /** Data rows of a list: an XListView's own header and footer are not rows. */
    protected static int rows(ListView list) {
        // Example: a list with one header, 10 data rows and a load-more footer has getCount 12,
        // and this returns 10.
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The view of data row i. */
    protected static View row(ListView list, int i) {
        // The header count is added to skip header positions. The adapter builds a new view with
        // no convertView, so the result is not the child shown on screen.
        return list.getAdapter().getView(list.getHeaderViewsCount() + i, null, list);
    }

    /** An XListView's load-more footer ("查看更多"): tapping it loads the next page. */
    protected static View footer(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // The footer is the adapter's last position. Child 0 of its wrapper is the part the tests
        // tap and whose visibility they check.
        return ((ViewGroup) adapter.getView(adapter.getCount() - 1, null, list)).getChildAt(0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Asserts that the activity started next is of the expected class; returns its intent. */
    protected static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity consumes the recorded intent, so a second next() checks the
        // activity started after it. If nothing was started, it fails with a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Recreates the activity: its container then holds the two tabs it had, once each, one of them shown. */
    protected static void assertRecreatedWithTwoTabsOneShown(ActivityController<? extends Activity> controller) {
        controller.recreate();
        // Idling lets the fragment transactions of the new instance commit before the container is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = controller.get().findViewById(R.id.continer);
        assertEquals(2, tabs.getChildCount());
        // Both sides are booleans, so != is an exclusive or: the check fails if both tabs are
        // shown or both are hidden.
        assertTrue((tabs.getChildAt(0).getVisibility() == View.VISIBLE) != (tabs.getChildAt(1).getVisibility() == View.VISIBLE));
    }

    /** Runs the main looper until the condition holds: requests finish on background threads. */
    protected static void await(BooleanSupplier condition) {
        // The ten-second limit uses wall-clock time, because background requests run whether or
        // not the paused looper is idled.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs the callbacks that finished requests have posted, before the
            // condition is read. The 20 ms sleep gives background threads time between passes.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}

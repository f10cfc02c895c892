/*
 * Checks how a BaseRequest reports its answer under each cache mode, and that the backend's answer
 * envelope reaches callbacks deciphered while a refusal passes through unchanged. Each request
 * goes through send, which sets cacheMode and cacheKey, executes the request and collects one
 * entry per callback: the body on success, ERROR on failure. The cache test shares one key across
 * its steps, so the order of the steps matters. The first request in REQUEST_FAILED_READ_CACHE
 * mode stores the body that every later assertion compares against.
 */
package app.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Waits.waitFor;

import app.callback.Callback;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.common.AccountHelper;
import app.http.HttpGet;
import app.http.RequestBuilder;
import app.net.response.HttpResponse;
import app.preplay.PreplayUtils;
import app.preplay.UserSession;
import prefs.AppPreferences;
import support.EnumUtil;
import testing.StandIns;

/** The request layer against the backend stand-in: its cache modes and the backend envelope. */
@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {

    /**
     * Recorded in place of a body whenever onError fires, so a list of reports can be compared in
     * one assertion. The refresh callback also puts it in front of the error message.
     */
    private static final String ERROR = "error";

    @Before
    public void setUp() throws Exception {
        // Runs before each test so URLs built from StandIns.backendUrl and the app's settings
        // refer to the backend the tests expect.
        StandIns.pointApp();
    }

    @Test
    public void cacheModesOnSuccessAndFailure() throws Exception {
        String ok = StandIns.backendUrl + "/api/package/list";
        String missing = StandIns.backendUrl + "/api/none";
        String stopped;
        // Port 0 makes the OS choose a free port. The socket closes at the end of the try, so
        // nothing listens there afterwards and requests to stopped fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            stopped = "http://127.0.0.1:" + socket.getLocalPort() + "/api/package/list";
        }
        // A key unique to this run keeps entries cached under other keys in this JVM from
        // answering the cache reads below.
        String key = "key" + System.nanoTime();

        // NO_CACHE (the mode every job gets from HttpManager) stores nothing for a later failure.
        assertTrue(send(new HttpGet<>(ok), EnumUtil.NO_CACHE, key, 1).get(0).contains("\"code\":1"));
        // Nothing has been cached under key yet, because NO_CACHE stored nothing. The failed
        // request therefore has no body to fall back on and reports only ERROR.
        assertEquals(Arrays.asList(ERROR), send(new HttpGet<>(missing), EnumUtil.REQUEST_FAILED_READ_CACHE, key, 1));

        // REQUEST_FAILED_READ_CACHE stores the answer and gives the earlier body back after a failure.
        String body = send(new HttpGet<>(ok), EnumUtil.REQUEST_FAILED_READ_CACHE, key, 1).get(0);
        // Only works after the previous line stored body under key: the refused connection is
        // answered with that cached body instead of ERROR.
        assertEquals(Arrays.asList(body), send(new HttpGet<>(stopped), EnumUtil.REQUEST_FAILED_READ_CACHE, key, 1));
        // NO_CACHE reports the failure even though an answer is cached.
        assertEquals(Arrays.asList(ERROR), send(new HttpGet<>(missing), EnumUtil.NO_CACHE, key, 1));
        // FIRST_CACHE_THEN_REQUEST reports the cache, then the request's failure.
        assertEquals(Arrays.asList(body, ERROR), send(new HttpGet<>(stopped), EnumUtil.FIRST_CACHE_THEN_REQUEST, key, 2));
        // IF_NONE_CACHE_REQUEST answers from the cache without a request.
        assertEquals(Arrays.asList(body), send(new HttpGet<>(stopped), EnumUtil.IF_NONE_CACHE_REQUEST, key, 1));
    }

    @Test
    public void envelopeIsDecipheredAndARefusalPassesUnchanged() throws Exception {
        // A device id unique to this run makes the refreshed user's username predictable, because
        // the assertion below expects it to equal the device id.
        String device = "tv" + System.nanoTime();
        AppPreferences.put("device_id", device);
        // Clears any user left by an earlier test, so the session can only have its user info from
        // this refresh.
        UserSession.setUser(null);
        String[] got = new String[1];
        // The POST path of the user callbacks: form body through ProgressRequestBody, answer through Relay.
        new AccountHelper().refresh(new Callback() {
            @Override
            public void success(String result) {
                got[0] = result;
            }

            @Override
            public void error(String message) {
                got[0] = ERROR + message;
            }
        }, false);
        // refresh answers asynchronously. got[0] stays null until one of the two callbacks runs.
        waitFor(() -> got[0] != null);
        JSONObject answer = new JSONObject(got[0]);
        assertEquals(1, answer.getInt("code"));
        assertEquals(device, answer.getJSONObject("data").getJSONObject("userinfo").getString("username"));
        // Besides the callback, the refresh also stores the user in UserSession.
        assertEquals(device, UserSession.getUserInfo().getUsername());

        RequestBuilder<String> card = new RequestBuilder<>(StandIns.backendUrl + "/api/card/activate");
        card.params.put("card", "1AB", new boolean[0]);
        // A null key leaves the request on its default cache key; NO_CACHE means nothing is read
        // from or written to the cache.
        String refusal = send(card, EnumUtil.NO_CACHE, null, 1).get(0);
        assertEquals(0, new JSONObject(refusal).getInt("code"));
        // A refusal (code 0) comes back from decryptJsonBody exactly as given, so callbacks
        // receive the server's refusal text as sent.
        assertEquals(refusal, PreplayUtils.decryptJsonBody(refusal));
    }

    /** Sends request in mode with cacheKey (null: the default key) and waits for n reports. */
    private static List<String> send(BaseRequest<String, ?> request, int mode, String key, int n) throws Exception {
        List<String> reports = new ArrayList<>();
        // Both fields are set before execute, because they govern what execute does.
        request.cacheMode = mode;
        request.cacheKey = key;
        request.execute(new RequestCallback<String>() {
            @Override
            public void onSuccess(HttpResponse<String> response) {
                reports.add(response.body);
            }

            @Override
            public void onError(HttpResponse<String> response) {
                reports.add(ERROR);
            }
        });
        // FIRST_CACHE_THEN_REQUEST reports twice, first the cache and then the request, so callers
        // pass n = 2 there and 1 elsewhere.
        waitFor(() -> reports.size() >= n);
        return reports;
    }
}

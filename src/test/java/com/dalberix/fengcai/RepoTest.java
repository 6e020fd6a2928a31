/*
 * Tests of the repositories' answer handling. The notepad repository runs against TestServer. The
 * other APIs run against a local HttpServer that answers every path with the JSON in reply and
 * records the paths it was asked for. fromFake points ApiService at that server, builds and runs
 * the calls, then points the app back at TestServer even if a call fails. run subscribes each
 * Observable through RxSubscribe and fills one slot per call with a value, "done" or
 * "code:message".
 */
package com.dalberix.fengcai;

import com.dalberix.fengcai.network.ApiService;
import com.dalberix.fengcai.network.Env;
import com.dalberix.fengcai.network.RxSubscribe;
import com.dalberix.fengcai.repo.ZMRepo;
import com.dalberix.fengcai.repo.impl.BagRepoImpl;
import com.dalberix.fengcai.repo.impl.BizRepoImpl;
import com.dalberix.fengcai.repo.impl.INotepadRepo;
import com.dalberix.fengcai.repo.impl.SpecialistRepoImpl;
import com.dalberix.fengcai.repo.impl.SportsBagRepoImpl;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.dorberel.base.entity.ListEntity;
import com.dorberel.base.entity.StateEntity;
import com.dorberel.base.entity.mine.VersionEntity;
import com.dorberel.base.entity.notepad.NotepadEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RepoTest extends AppTest {

    private static HttpServer fake;
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private static volatile String reply;
    /**
     * A concurrent set, because the handler thread adds to it. Comparing a set means the order of
     * requests does not matter.
     */
    private static final Set<String> paths = ConcurrentHashMap.newKeySet();

    @BeforeClass
    public static void fakeServer() throws Exception {
        // Port 0 lets the system pick a free port, which fromFake reads back for the base URL.
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", ex -> {
            paths.add(ex.getRequestURI().getPath());
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The exact body length is sent as Content-Length before the bytes are written.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        fake.start();
    }

    @AfterClass
    public static void stop() {
        fake.stop(0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void notepadRepoUnwrapsServerAnswers() throws Exception {
        TestServer.login("13700000301");
        INotepadRepo repo = ZMRepo.getInstance().getNotepadRepo();
        // The due time is two hours from now, in seconds, like the other create times.
        Object[] added = run(Arrays.asList(repo.addNote("repo test note", 3, System.currentTimeMillis() / 1000 + 7200)));
        assertEquals(1, ((StateEntity) added[0]).getState());
        // The upper-case query matches the lower-case note, so the search ignores case.
        Object[] found = run(Arrays.asList(repo.search("REPO TEST")));
        List<NotepadEntity> notes = ((ListEntity<NotepadEntity>) found[0]).getDatas();
        assertEquals(1, notes.size());
        assertEquals("repo test note", notes.get(0).getText());
    }

    @Test
    public void otherApisUnwrapEnvelopes() throws Exception {
        // One envelope answers all four calls: its data carries both version and state, so each
        // entity reads its own field. The recorded paths then show which endpoint each repository
        // calls.
        Object[] got = fromFake("{\"code\":200,\"msg\":\"ok\",\"data\":{\"version\":7,\"state\":1}}",
                () -> Arrays.asList(new BizRepoImpl().version(), new BagRepoImpl().version(), new SportsBagRepoImpl().version(),
                        new SpecialistRepoImpl().applySpecialist("13700000302", "name", "id", "img")));
        assertEquals(7, ((VersionEntity) got[0]).getVersion());
        assertEquals(7, ((VersionEntity) got[1]).getVersion());
        assertEquals(7, ((VersionEntity) got[2]).getVersion());
        assertEquals(1, ((StateEntity) got[3]).getState());
        assertEquals(new HashSet<>(Arrays.asList("/index/Anapi/version", "/index/Vestpacket/version",
                "/index/Antiyu/version", "/index/Anspecialist/applySpecialist")), paths);
    }

    @Test
    public void envelopeCodesReachScreensAsCodeAndMessage() throws Exception {
        TestServer.login("13700000303");
        // 402 and 403 reach the subscriber as code and message. A null data ends with no value,
        // giving "done". A JSON array, which cannot be unwrapped, gives -4.
        assertEquals("402:已在其他设备登录", fromFake("{\"code\":402,\"msg\":\"已在其他设备登录\"}", this::bizVersion)[0]);
        assertEquals("403:模块免费使用已到期", fromFake("{\"code\":403,\"msg\":\"模块免费使用已到期\"}", this::bizVersion)[0]);
        assertEquals("done", fromFake("{\"code\":200,\"msg\":\"ok\",\"data\":null}", this::bizVersion)[0]);
        assertEquals("-4:数据解析失败", fromFake("[1]", this::bizVersion)[0]);
        // Even the 402 envelope, when it comes from these APIs, leaves the user logged in.
        assertFalse(UserMgrImpl.getInstance().isGuest());
    }

    private List<Observable<?>> bizVersion() {
        return Arrays.asList(new BizRepoImpl().version());
    }

    /** Builds the repositories against the in-test server, then points the app back at the stand-in. */
    private static Object[] fromFake(String envelope, Supplier<List<Observable<?>>> calls) throws Exception {
        reply = envelope;
        System.setProperty(ApiService.BASE_URL_PROPERTY, "http://127.0.0.1:" + fake.getAddress().getPort() + "/");
        // The calls come from a Supplier so that the repositories are built only after this
        // switch, and so use the in-test server's URL.
        ApiService.getInstance().switchEnv(Env.ONLINE);
        try {
            return run(calls.get());
        } finally {
            // Runs in finally so that later tests talk to TestServer again even when run throws.
            TestServer.start();
            ApiService.getInstance().switchEnv(Env.ONLINE);
        }
    }

    /** Subscribes as the screens do: each slot gets the value, "done" for none, or "code:message". */
    @SuppressWarnings("unchecked")
    private static Object[] run(List<Observable<?>> calls) {
        // One slot per call, in list order, so results line up with the calls passed in.
        final Object[] got = new Object[calls.size()];
        for (int i = 0; i < got.length; i++) {
            final int slot = i;
            ((Observable<Object>) calls.get(i)).subscribe(new RxSubscribe<Object>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                protected void _onNext(Object o) {
                    got[slot] = o;
                }

                @Override
                protected void _onError(String errorCode, String errorMessage) {
                    got[slot] = errorCode + ":" + errorMessage;
                }

                @Override
                protected void _onComplete() {
                    // Completion only marks "done" when no value or error has filled the slot
                    // already.
                    if (got[slot] == null) got[slot] = "done";
                }
            });
        }
        // Error slots hold a "code:message" string, so this wait ends once every call has produced
        // a value, an error or a completion.
        TestServer.waitFor(() -> !Arrays.asList(got).contains(null));
        return got;
    }
}

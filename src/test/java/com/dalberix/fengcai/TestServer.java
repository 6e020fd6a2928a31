package com.dalberix.fengcai;

import com.dalberix.fengcai.repo.ZMRepo;
import com.dalberix.fengcai.repo.impl.INotepadRepo;
import com.dalberix.fengcai.repo.impl.UserMgrImpl;
import com.dorberel.base.entity.login.UserEntity;

import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import io.reactivex.functions.Consumer;

/**
 * Test helper: the backend stand-in (stubs/server), started once per test JVM on a free port of
 * 127.0.0.1 and pointed at by the fengcai.base.url setting, the SMS codes it prints, and waiting on
 * the main looper for what comes back from it.
 */
public final class TestServer {

    private static String baseUrl;
    private static final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    private TestServer() {
    }

    /**
     * Starts the server if needed and points the app at it; call before the app starts (@BeforeClass).
     */
    public static synchronized String start() throws Exception {
        if (baseUrl == null) {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            final Process process = new ProcessBuilder(java, "stubs/server/NotepadServer.java", "0")
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("listening on ")) {
                System.out.println(line);
            }
            if (line == null) throw new IllegalStateException("backend stand-in did not start");
            baseUrl = "http://127.0.0.1:" + line.substring("listening on ".length()).trim() + "/";
            Thread reader = new Thread(() -> {
                try {
                    String l;
                    while ((l = out.readLine()) != null) {
                        if (l.startsWith("SMS code for ")) {
                            String[] parts = l.substring("SMS code for ".length()).split(": ");
                            smsCodes.put(parts[0], parts[1].trim());
                        }
                    }
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
        }
        System.setProperty("fengcai.base.url", baseUrl);
        return baseUrl;
    }

    /**
     * The code the server printed for this number since the last call, waiting for it to come.
     */
    public static String smsCode(String mobile) {
        waitFor(() -> smsCodes.containsKey(mobile));
        return smsCodes.remove(mobile);
    }

    /**
     * Runs the main looper until the condition holds (responses arrive from OkHttp's threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Logs in through the app's own repository with the code the server printed, and saves the user.
     */
    public static UserEntity login(String mobile) {
        INotepadRepo repo = ZMRepo.getInstance().getNotepadRepo();
        repo.getSms(mobile).subscribe();
        final UserEntity[] user = new UserEntity[1];
        repo.doLogin(mobile, smsCode(mobile)).subscribe(new Consumer<UserEntity>() {
            @Override
            public void accept(UserEntity u) {
                user[0] = u;
            }
        });
        waitFor(() -> user[0] != null);
        UserMgrImpl.getInstance().saveUser(user[0]);
        return user[0];
    }
}

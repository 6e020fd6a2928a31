package com.dalberix.fengcai;

import com.dalberix.fengcai.repo.impl.UserMgrImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Test base: the backend stand-in is up and pointed at before the app starts, each test begins
 * as a guest, and the activities it opened are destroyed after it.
 */
public abstract class AppTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    @Before
    public void guest() {
        UserMgrImpl.getInstance().clear();
    }

    @After
    public void close() {
        Screens.closeAll();
    }
}

package com.lorreria.ailian;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app as the tests run it (robolectric.properties): AppContext, and after each test the
 * screens' answers still on the way are handled in that test, so none lands in the next one (a late
 * 700 would end the next test's session).
 */
public class TestAppContext extends AppContext implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        MoneyTestSupport.settle();
    }
}

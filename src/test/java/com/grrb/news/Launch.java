/*
 * Runs AppHost.run as a single JUnit test under a Robolectric runner, started from a plain main
 * method. Before that, main sets the system properties Robolectric and the app read, and starts
 * StandInServer. HostRunner replaces the usual @Test discovery with the one public method named
 * run. It does this both in the outer runner and in the helper runner that Robolectric builds
 * inside its sandbox. The process exit code is 0 only when that run reports no failure.
 */
package com.grrb.news;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * The start command: runs {@link AppHost#run} inside Robolectric with the server stand-in up.
 * mvn -B -o -q test-compile exec:java -Dexec.mainClass=com.grrb.news.Launch -Dexec.classpathScope=test
 *     [-Dlaunch.activity=CLASS] [-Dlaunch.extras=k=v,...]
 */
public final class Launch {
    /**
     * The two levels must agree. The outer runner lists the method to run, and the helper runner,
     * working on the class as loaded again inside the sandbox, must find the same method by name.
     */
    static final class HostRunner extends RobolectricTestRunner {
        HostRunner(Class<?> k) throws InitializationError {
            super(k);
        }

        static List<FrameworkMethod> runMethod(Class<?> k) {
            try {
                // getMethod finds only public methods, so run must stay public and take no
                // arguments. If it is missing, an IllegalStateException is thrown while the runner
                // is being built.
                return Collections.singletonList(new FrameworkMethod(k.getMethod("run")));
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected List<FrameworkMethod> computeTestMethods() {
            return runMethod(getTestClass().getJavaClass());
        }

        /**
         * Left empty, so no check is made of AppHost's instance methods. The method to run is
         * fixed by computeTestMethods alone.
         */
        @Override
        protected void validateInstanceMethods(List<Throwable> errors) {
        }

        @Override
        protected HelperTestRunner getHelperTestRunner(Class<?> sandboxed) throws InitializationError {
            return new HelperTestRunner(sandboxed) {
                @Override
                protected List<FrameworkMethod> computeTestMethods() {
                    return runMethod(getTestClass().getJavaClass());
                }

                @Override
                protected void validateInstanceMethods(List<Throwable> errors) {
                }
            };
        }
    }

    public static void main(String[] args) throws Exception {
        // These properties are set before any runner is built, because Robolectric reads them
        // during setup. NATIVE graphics gives AppHost's screenshot real pixels to draw.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.graphicsMode", "NATIVE");
        // Retrofit answers on the main thread only on its Android platform, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
        server.StandInServer.start();
        // JUnitCore gathers failures instead of throwing them. Each one is printed with its trace
        // and turned into exit code 1.
        Result r = new JUnitCore().run(Request.runner(new HostRunner(AppHost.class)));
        r.getFailures().forEach(f -> System.out.println("launch failed: " + f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}

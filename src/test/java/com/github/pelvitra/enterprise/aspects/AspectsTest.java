/*
 * JUnit tests run Example and locally annotated methods under the weaved retry and tracing
 * aspects. Each test captures what an aspect logged by briefly attaching a handler to the logger
 * named after that aspect class. The static counters persist across tests, and one of them is
 * reset before use.
 */
package com.github.pelvitra.enterprise.aspects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Test;

import com.github.pelvitra.enterprise.aspects.retry.Retry;
import com.github.pelvitra.enterprise.aspects.tracing.NoTrace;

public class AspectsTest {

    static int calls;
    /**
     * One shared instance lets the test check that the exception rethrown after retries is this
     * exact object.
     */
    static final IOException FAILURE = new IOException("always");

    /**
     * With these settings the test expects three calls in total and at least 200 ms elapsed.
     */
    @Retry(maxRetries = 3, delayMilliseconds = 100)
    static void alwaysFail() throws IOException {
        ++calls;
        throw FAILURE;
    }

    @NoTrace
    @Retry(maxRetries = 0)
    static int hidden() {
        return 1;
    }

    @NoTrace
    static class Hidden {
        static int hiddenToo() {
            return 1;
        }
    }

    /** Returns what the aspect logged at FINER and up during call, then call's result. */
    static String log(Class<?> aspect, Callable<?> call) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(out, new SimpleFormatter());
        // The handler and the logger both need FINER, or TracingAspect's isFinerEnabled check
        // would skip logging.
        handler.setLevel(Level.FINER);
        // The name matches the one DefaultLogger uses, since it takes getClass().getName() of the
        // concrete aspect.
        Logger logger = Logger.getLogger(aspect.getName());
        logger.setLevel(Level.FINER);
        logger.addHandler(handler);
        Object result = call.call();
        // StreamHandler buffers its output, so it must be flushed before the stream is read.
        handler.flush();
        logger.removeHandler(handler);
        // A null level restores inheritance from the parent logger.
        logger.setLevel(null);
        return out + "" + result;
    }

    @Test
    public void retriesUntilSuccessLoggingEachFailure() throws Exception {
        // connect(2) fails on attempts 1 and 2 and succeeds on attempt 3.
        Example.attempts = 0;
        String log = log(Example.ExampleRetryAspect.class, () -> Example.connect(2));
        assertTrue(log, log.endsWith("attempt 3 succeeded"));
        // Three parts means the marker appeared twice, once for each failed attempt.
        assertEquals(3, log.split("WARNING: java.io.IOException: attempt ").length);
    }

    @Test
    public void rethrowsLastFailureAfterDelays() {
        long start = System.currentTimeMillis();
        assertSame(FAILURE, assertThrows(IOException.class, AspectsTest::alwaysFail));
        assertEquals(3, calls);
        assertTrue(System.currentTimeMillis() - start >= 200);
    }

    @Test
    public void tracesEntryAndReturnExceptNoTrace() throws Exception {
        // The three calls are summed only to make the calls happen; only the log text is checked,
        // and connect(0) never throws.
        String log = log(Example.ExampleTracingAspect.class, () -> hidden() + Hidden.hiddenToo() + Example.connect(0));
        assertTrue(log, log.contains("ENTRY [0]") && log.contains("RETURN attempt"));
        // No trace line may name either NoTrace method.
        assertFalse(log, log.contains("hidden"));
    }
}

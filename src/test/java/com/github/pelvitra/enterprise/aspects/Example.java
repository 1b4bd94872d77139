/*
 * Declares concrete @Aspect subclasses of the retry and tracing aspects so they apply to this
 * code. It also provides a retried method that throws a chosen number of times before succeeding,
 * plus a command-line entry point that turns on tracing output.
 */
package com.github.pelvitra.enterprise.aspects;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.aspectj.lang.annotation.Aspect;

import com.github.pelvitra.enterprise.aspects.retry.Retry;
import com.github.pelvitra.enterprise.aspects.retry.RetryAspect;
import com.github.pelvitra.enterprise.aspects.tracing.TracingAspect;

/**
 * Example of the aspects in use; its argument is how many attempts fail.
 */
public class Example {

    @Aspect
    public static class ExampleRetryAspect extends RetryAspect {
    }

    @Aspect
    public static class ExampleTracingAspect extends TracingAspect {
    }

    /**
     * Counts across calls, so retries of one connect call see the count rise.
     */
    static int attempts;

    @Retry(maxRetries = 3, delayMilliseconds = 100)
    static String connect(int failures) throws IOException {
        // For example, connect(2) throws at attempts 1 and 2 and returns "attempt 3 succeeded".
        if (++attempts <= failures) {
            throw new IOException("attempt " + attempts + " failed");
        }
        return "attempt " + attempts + " succeeded";
    }

    public static void main(String[] args) throws IOException {
        Logger.getLogger(ExampleTracingAspect.class.getName()).setLevel(Level.FINER);
        // This raises the root logger's first handler to FINER, because handlers filter by level
        // separately from loggers.
        Logger.getLogger("").getHandlers()[0].setLevel(Level.FINER);
        // args[0] gives the number of attempts that fail.
        System.out.println(connect(Integer.parseInt(args[0])));
    }
}

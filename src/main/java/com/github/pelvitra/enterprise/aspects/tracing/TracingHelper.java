package com.github.pelvitra.enterprise.aspects.tracing;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * TracingHelper turns an exception into the text that printStackTrace writes.
 */
public class TracingHelper {

    public static String convertExceptionToString(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}

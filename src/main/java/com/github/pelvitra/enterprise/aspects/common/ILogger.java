/*
 * Declares a logging contract with message levels from severe down to finest, entry and return
 * tracing for methods, and checks for whether the three lowest levels are enabled.
 */
package com.github.pelvitra.enterprise.aspects.common;

public interface ILogger {

    public void severe(String message);

    /**
     * RetryAspect calls this once for each failed attempt, passing the exception text produced by
     * TracingHelper.
     */
    public void warning(String message);

    public void info(String message);

    public void fine(String message);

    public void fine(String message, Object param);

    public void fine(String message, Object param, String param2);

    public void finer(String message);

    public void finer(String message, Object param);

    public void finer(String message, Object param, String param2);

    public void finest(String message);

    public void finest(String message, Object param);

    public void finest(String message, Object param, String param2);

    /**
     * Pairs with returning to mark entry to and exit from a method named by its class and method.
     */
    public void entering(String sourceClass, String sourceMethod, Object param1);

    public void entering(String sourceClass, String sourceMethod);

    public void returning(String sourceClass, String sourceMethod, Object result);

    public void returning(String sourceClass, String sourceMethod);

    /**
     * Lets callers test the level before building a message for fine.
     */
    public boolean isFineEnabled();

    public boolean isFinerEnabled();

    public boolean isFinestEnabled();

}

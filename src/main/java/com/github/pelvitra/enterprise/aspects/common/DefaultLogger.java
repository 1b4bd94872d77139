/*
 * Forwards each ILogger call to a java.util.logging Logger looked up by name. Severe, warning,
 * info and the one-argument fine, finer and finest map to the same-named Logger methods. The
 * overloads that take parameters build a log record at the matching level with those parameters.
 * Entering and returning map to the Logger's entering and exiting, and the enabled checks ask
 * isLoggable at each fine level.
 */
package com.github.pelvitra.enterprise.aspects.common;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ILogger over a java.util.logging Logger of the given name.
 */
public class DefaultLogger implements ILogger {

    /**
     * Logger.getLogger hands back one shared instance per name, so levels and handlers set on that
     * name elsewhere also apply to this logger.
     */
    private final Logger l;

    public DefaultLogger(String name) {
        l = Logger.getLogger(name);
    }

    public void severe(String message) {
        l.severe(message);
    }

    public void warning(String message) {
        l.warning(message);
    }

    public void info(String message) {
        l.info(message);
    }

    public void fine(String message) {
        l.fine(message);
    }

    public void fine(String message, Object param) {
        l.log(Level.FINE, message, param);
    }

    /**
     * Both values go in one array so the message's {0} and {1} placeholders receive param and
     * param2 in that order.
     */
    public void fine(String message, Object param, String param2) {
        l.log(Level.FINE, message, new Object[] { param, param2 });
    }

    public void finer(String message) {
        l.finer(message);
    }

    public void finer(String message, Object param) {
        l.log(Level.FINER, message, param);
    }

    public void finer(String message, Object param, String param2) {
        l.log(Level.FINER, message, new Object[] { param, param2 });
    }

    public void finest(String message) {
        l.finest(message);
    }

    public void finest(String message, Object param) {
        l.log(Level.FINEST, message, param);
    }

    public void finest(String message, Object param, String param2) {
        l.log(Level.FINEST, message, new Object[] { param, param2 });
    }

    /**
     * Logger.entering writes at FINER, so nothing appears unless FINER is loggable; with a
     * parameter the record reads "ENTRY {0}".
     */
    public void entering(String sourceClass, String sourceMethod, Object param1) {
        l.entering(sourceClass, sourceMethod, param1);
    }

    public void entering(String sourceClass, String sourceMethod) {
        l.entering(sourceClass, sourceMethod);
    }

    /**
     * This maps to exiting, which logs "RETURN {0}" at FINER; a null result is still logged as a
     * parameter.
     */
    public void returning(String sourceClass, String sourceMethod, Object result) {
        l.exiting(sourceClass, sourceMethod, result);
    }

    public void returning(String sourceClass, String sourceMethod) {
        l.exiting(sourceClass, sourceMethod);
    }

    /**
     * isLoggable compares against the effective level, which comes from parent loggers when none
     * is set on this one.
     */
    public boolean isFineEnabled() {
        return l.isLoggable(Level.FINE);
    }

    public boolean isFinerEnabled() {
        return l.isLoggable(Level.FINER);
    }

    public boolean isFinestEnabled() {
        return l.isLoggable(Level.FINEST);
    }

}

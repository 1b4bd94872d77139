/*
 * Around advice wraps every matched method execution and records its entry and normal return
 * through an ILogger at FINER. The advice works only through concrete @Aspect subclasses. The
 * default logger is named after the concrete subclass, so its level decides whether tracing runs.
 * An exception from the traced method passes through with no return record.
 */
package com.github.pelvitra.enterprise.aspects.tracing;

import java.util.Arrays;

import com.github.pelvitra.enterprise.aspects.common.DefaultLogger;
import com.github.pelvitra.enterprise.aspects.common.ILogger;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * TracingAspect logs the entry and normal return of each method that is not marked NoTrace.
 */
@Aspect
abstract public class TracingAspect {

    /**
     * Set during construction from getLogger, which subclasses may override to supply another
     * ILogger.
     */
    protected ILogger l = getLogger();

    protected ILogger getLogger() {
        return new DefaultLogger(this.getClass().getName());
    }

    /**
     * The pointcut skips methods or types marked NoTrace, and also the aspect and logger classes,
     * so the advice's own logging calls are not traced again.
     */
    @Around("execution(* *(..)) && !@annotation(com.github.pelvitra.enterprise.aspects.tracing.NoTrace)"
            + " && !@within(com.github.pelvitra.enterprise.aspects.tracing.NoTrace)"
            + " && !within(com.github.pelvitra.enterprise.aspects.tracing.TracingAspect+)"
            + " && !within(com.github.pelvitra.enterprise.aspects.common.ILogger+)")
    public Object aroundTrace(ProceedingJoinPoint pjp) throws Throwable {
        // With FINER off, the method runs with no argument formatting or signature lookups.
        if (!l.isFinerEnabled()) {
            return pjp.proceed();
        }
        MethodSignature s = (MethodSignature) pjp.getSignature();
        String cls = s.getDeclaringTypeName();
        Object[] args = pjp.getArgs();
        if (args.length == 0) {
            l.entering(cls, s.getName());
        } else {
            // All arguments become one string, so connect(0) logs "ENTRY [0]".
            l.entering(cls, s.getName(), Arrays.toString(args));
        }
        Object result = pjp.proceed();
        // Void methods log a plain RETURN with no value.
        if (s.getReturnType() == void.class) {
            l.returning(cls, s.getName());
        } else {
            l.returning(cls, s.getName(), result);
        }
        return result;
    }
}

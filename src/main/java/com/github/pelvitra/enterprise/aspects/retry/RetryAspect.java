package com.github.pelvitra.enterprise.aspects.retry;

import com.github.pelvitra.enterprise.aspects.common.DefaultLogger;
import com.github.pelvitra.enterprise.aspects.common.ILogger;
import com.github.pelvitra.enterprise.aspects.tracing.TracingHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
abstract public class RetryAspect {

    /**
     * getLogger runs while the object is being constructed, before any subclass fields are set, so
     * overrides must not depend on them.
     */
    protected ILogger l = getLogger();

    protected ILogger getLogger() {
        return new DefaultLogger(this.getClass().getName());
    }

    /**
     * RetryAspect retries operations possibly transient in nature
     * 
     * @param pjp join point running the advised method
     * @param thisJoinPointStaticPart static part of the advised join point
     * @return result of the advised method
     */
    @Around(value = "execution(@(com.github.pelvitra.enterprise.aspects.retry.Retry) * *(..))", argNames = "pjp")
    public Object aroundRetry(ProceedingJoinPoint pjp, JoinPoint.StaticPart thisJoinPointStaticPart) throws Exception {
        try {
            Retry r = ((MethodSignature)thisJoinPointStaticPart.getSignature()).getMethod().getAnnotation(Retry.class);
            int retries = Math.max(r.maxRetries(), 1);
            int ms = r.delayMilliseconds();
            Exception lastEx = null;
            // maxRetries counts total attempts, so 3 runs the method at most three times. With
            // zero or less, it runs once.
            for (int i = 1; i <= retries; ++i) {
                try {
                    return proceed(pjp);
                } catch (Exception ex) {
                    lastEx = ex;
                    l.warning(TracingHelper.convertExceptionToString(ex));
                    // There is no sleep after the last attempt. For example, 3 retries with 100 ms
                    // sleep 200 ms at most.
                    if (ms > 0 && i < retries) {
                        Thread.sleep(ms);
                    }
                }
            }
            throw lastEx;
        } catch (Throwable t) {
            // Rethrows unchanged, so checked exceptions, including an InterruptedException from
            // the sleep, reach callers unwrapped.
            throw sneakyThrow(t);
        }
    }

    static Object proceed(ProceedingJoinPoint pjp) throws Throwable {
        return pjp.proceed();
    }

    // Rethrows any throwable without wrapping it, bypassing checked exception declarations
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

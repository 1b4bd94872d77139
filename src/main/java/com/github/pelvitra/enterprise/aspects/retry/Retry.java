package com.github.pelvitra.enterprise.aspects.retry;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retry defines annotation used to mark methods suitable for retries on failure.
 * 
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface Retry {

    /**
     * @return maximum retries
     */
    int maxRetries();

    /**
     * @return retry delay in milliseconds
     */
    int delayMilliseconds() default 0;

}

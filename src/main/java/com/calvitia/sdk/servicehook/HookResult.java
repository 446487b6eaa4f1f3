package com.calvitia.sdk.servicehook;

/**
 * Carries an interceptor's outcome. Setting a value clears any error, and setting an error clears
 * any value.
 */
public final class HookResult {
    public Object value = null;
    public Throwable error = null;
    // true once a value or an error has been set
    public boolean done = false;

    public Object getValue() {
        return value;
    }

    public Throwable getError() {
        return error;
    }

    public boolean hasError() {
        return error != null;
    }

    public Object getOrThrow() throws Throwable {
        if (error != null) {
            throw error;
        }
        return value;
    }


    public void setValue(Object value) {
        this.value = value;
        this.error = null;
        this.done = true;
    }

    public void setError(Throwable error) {
        this.error = error;
        this.value = null;
        this.done = true;
    }
}

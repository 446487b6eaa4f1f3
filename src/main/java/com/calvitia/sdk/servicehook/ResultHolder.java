/*
 * Holds the outcome of one hooked call. setValue and setError each mark it done and clear the
 * other field, so a value and an error are never held together. getOrThrow rethrows a stored
 * error, or else returns the value.
 */
package com.calvitia.sdk.servicehook;

public final class ResultHolder {
    public Object value = null;
    public Throwable error = null;
    public boolean done = false;

    public ResultHolder() {}

    public void setValue(Object value){
        this.value = value;
        this.error = null;
        this.done = true;
    }

    public boolean hasError(){
        return error != null;
    }

    public Throwable getError() {
        return error;
    }

    public Object getValue() {
        return value;
    }

    public Object getOrThrow() throws Throwable {
        if (error != null) {
            throw error;
        }
        return value;
    }

    public void setError(Throwable e){
        this.error = e;
        this.value = null;
        this.done = true;
    }
}

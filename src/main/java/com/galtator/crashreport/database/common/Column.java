/*
 * Holds one table column: its bare name, the SQL fragment for CREATE TABLE with the name placed
 * before the given type text, and an indexed flag.
 */
package com.galtator.crashreport.database.common;

public class Column {

    public String name;

    public String definition;

    public boolean indexed;

    public Column(String name, String definition) {
        this(name, definition, false);
    }

    public Column(String name, String definition, boolean indexed) {
        this.name = name;
        this.definition = name + " " + definition;
        this.indexed = indexed;
    }

    @Override
    public String toString() {
        return this.name;
    }
}

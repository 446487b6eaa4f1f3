/*
 * Defines the id and two timestamp column names that every table gets. It also has a reflective
 * helper that gathers the values of a class's public static String fields, which on an interface
 * are its constants.
 */
package com.galtator.crashreport.database.common;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public interface Columns {

    String ID = "id";

    String CREATE_AT = "create_at";

    String UPDATE_AT = "update_at";

    static List<String> getStringFieldValues(Class<?> clz) {
        List<String> fields = new ArrayList<>();

        // getFields also returns public fields inherited from superinterfaces, so a sub-interface
        // of Columns yields ID, CREATE_AT and UPDATE_AT as well as its own strings.
        Field[] fieldList = clz.getFields();
        for (Field field : fieldList) {
            try {
                Object object = field.get(null);
                if (object instanceof String) {
                    String value = (String) object;
                    fields.add(value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return fields;
    }
}

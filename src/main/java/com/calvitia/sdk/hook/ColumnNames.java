package com.calvitia.sdk.hook;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public interface ColumnNames {
    static List<String> getAll(Class<?> clazz) {
        List<String> result = new ArrayList<>();
        for (Field field : clazz.getFields()) {
            try {
                Object value = field.get(null);
                if (value instanceof String) {
                    result.add((String) value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    String EMPTY = "";
    String CREATE_AT = "create_at";
    String UPDATE_AT = "update_at";
}

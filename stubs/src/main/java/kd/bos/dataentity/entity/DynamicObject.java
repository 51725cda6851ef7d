// Stand-in for the host platform's DynamicObject: values by property path, such as "adminorg.id".
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.HashMap;

public class DynamicObject extends HashMap<String, Object> {
    public void set(String property, Object value) {
        put(property, value);
    }

    public long getLong(String property) {
        Object value = get(property);
        return value == null ? 0L : (Long) value;
    }

    public String getString(String property) {
        return (String) get(property);
    }

    public boolean getBoolean(String property) {
        return Boolean.TRUE.equals(get(property));
    }

    public Date getDate(String property) {
        return (Date) get(property);
    }
}

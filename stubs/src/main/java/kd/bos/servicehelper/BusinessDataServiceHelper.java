// Stand-in for the host platform's BusinessDataServiceHelper: records kept in memory by entity name.
package kd.bos.servicehelper;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {
    /**
     * Records live only in this static map for the life of the JVM, where the platform's helper
     * reads and writes the database.
     */
    private static final Map<String, List<DynamicObject>> STORE = new HashMap<>();

    public static void save(String entityName, DynamicObject... objects) {
        STORE.computeIfAbsent(entityName, name -> new ArrayList<>()).addAll(Arrays.asList(objects));
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return STORE.getOrDefault(entityName, new ArrayList<>()).stream()
                .filter(dyn -> Arrays.stream(filters).allMatch(filter -> filter.test(dyn)))
                .map(dyn -> {
                    DynamicObject selected = new DynamicObject();
                    for (String property : ("id," + selectProperties).split(",")) {
                        selected.set(property, dyn.get(property));
                    }
                    return selected;
                }).toArray(DynamicObject[]::new);
    }
}

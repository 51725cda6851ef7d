// Example that plays the host platform's part: it saves records, then calls the real services and prints their answers.
package host;

import java.sql.Date;
import java.util.Arrays;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbpm.mservice.PositionListServiceImpl;
import kd.hr.hbpm.mservice.PositionServiceImpl;

public class HostExample {
    public static void main(String[] args) {
        BusinessDataServiceHelper.save("hbpm_positionhr", position(10L, 1L, false, "2020-01-01", "2023-12-31", 100L, 0L, 7L, "1"),
                position(11L, 1L, true, "2024-01-01", "9999-12-31", 200L, 0L, 7L, "1"),
                position(20L, 2L, true, "2020-01-01", "9999-12-31", 200L, 1L, 8L, "0"),
                position(30L, 3L, true, "2020-01-01", "9999-12-31", 200L, 2L, 7L, "1"));
        BusinessDataServiceHelper.save("hbpm_stposition", record("id", 49L, "adminorg.id", 200L),
                record("id", 50L, "adminorg.id", 200L, "iscurrentversion", true));
        BusinessDataServiceHelper.save("hbpm_positionrelation", relation(60L, 3L, 2L, 1L), relation(61L, 2L, 1L, 1L), relation(62L, 3L, 1L, 2L));

        System.out.println("positions of job 7: " + new PositionListServiceImpl().queryPositiion(Arrays.asList(7L)));
        System.out.println("position 1: " + new PositionServiceImpl().queryPosition(Arrays.asList(1L), "number").getData());
    }

    private static DynamicObject position(long id, long boid, boolean current, String bsed, String bsled, long org, long parent, long job, String enable) {
        return record("id", id, "boid", boid, "iscurrentversion", current, "bsed", Date.valueOf(bsed), "bsled", Date.valueOf(bsled),
                "number", "P" + boid, "adminorg.id", org, "parent.id", parent, "job.id", job, "enable", enable, "isleader", boid == 1,
                "jobscm.id", 9L, "lowjoblevel.id", id + 1);
    }

    private static DynamicObject relation(long id, long position, long parent, long roletype) {
        return record("id", id, "position.id", position, "parent.id", parent, "roletype.id", roletype,
                "bsed", Date.valueOf("2020-01-01"), "bsled", Date.valueOf("9999-12-31"));
    }

    private static DynamicObject record(Object... pathsAndValues) {
        DynamicObject dyn = new DynamicObject();
        for (int i = 0; i < pathsAndValues.length; i += 2) {
            dyn.set((String) pathsAndValues[i], pathsAndValues[i + 1]);
        }
        return dyn;
    }
}

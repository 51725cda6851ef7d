// Tests on the host example's records: position 1 moves from org 100 to 200 in 2024; 2, under 1, is disabled; 3 is under 2.
package kd.hr.hbpm.mservice;

import static org.junit.Assert.*;

import com.google.common.collect.ImmutableMap;

import java.sql.Date;
import java.util.*;
import java.util.stream.Collectors;

import host.HostExample;

import org.junit.*;

public class PositionServicesTest {
    private static final PositionServiceImpl SERVICE = new PositionServiceImpl();
    /**
     * A date on which position 1's version 10, at org 100, is in force.
     */
    private static final Date Y2021 = Date.valueOf("2021-01-01");

    /**
     * HostExample saves into a static store that only grows, so it runs once per class; running it
     * again would load every record twice.
     */
    @BeforeClass
    public static void runExample() {
        HostExample.main(new String[0]);
    }

    /**
     * Reads "id" from each record as a map, which works both for the maps fields returns and for
     * the stub DynamicObject, itself a HashMap.
     */
    private static String ids(List<?> records) {
        return records.stream().map(record -> ((Map<?, ?>) record).get("id")).collect(Collectors.toList()).toString();
    }

    @SafeVarargs
    private static <T> List<T> list(T... values) {
        return Arrays.asList(values);
    }

    @Test
    public void positionListServiceAndMissingArguments() {
        PositionListServiceImpl service = new PositionListServiceImpl();
        // Job 7 has current versions 11 (position 1) and 30 (position 3); version 10 is not
        // current.
        assertEquals("[11, 30]", ids((List<?>) service.queryPositiion(list(7L)).get("data")));
        // An empty list and an unknown job answer differently: code 201 with a message, then code
        // 200 with null data.
        assertEquals("{code=201, data=null, ErrMsg=jobid is empty}", service.queryPositiion(list()).toString());
        assertEquals("{code=200, data=null, ErrMsg=}", service.queryPositiion(list(99L)).toString());
        // Job 8's only position, 2, has enable "0", so the job has no enabled position.
        assertEquals("{8=false, 7=true}", service.jobIsRefEnablePosition(list(7L, 8L)).toString());
        // An empty id list and a null queryDate must both fail.
        assertFalse(SERVICE.queryPosition(list(), "id").isSuccess() || SERVICE.queryOrgLeaderPositionHis(list(200L), null, "id").isSuccess());
    }

    @Test
    public void validPositionAndOrgAndStandardPositions() {
        // Position 1's current version is at org 200; its old version at 100 does not count.
        assertEquals("[{valid=true, adminorg=200, position=1}, {valid=false, adminorg=100, position=1}]", SERVICE.validPositionAndOrg(
                list(ImmutableMap.of("adminorg", 200L, "position", 1L), ImmutableMap.of("adminorg", 100L, "position", 1L))).getData().toString());
        // Standard position 49 has no iscurrentversion value, so it appears only when history is
        // included.
        assertEquals("[{id=50}] [{id=49}, {id=50}]", SERVICE.queryStandardPositionByOrg(list(200L), "id", false).getData() + " "
                + SERVICE.queryStandardPositionByOrg(list(200L), "id", true).getData());
    }

    @Test
    public void positionHistory() {
        Date y2025 = Date.valueOf("2025-01-01");
        // Both versions of 1 overlap 2021-2025; number P1 on 2021 finds only version 10;
        // 2019-01-01 precedes both versions and gives no key; queryPositionHis keys each boid with
        // the one date.
        assertEquals(list("[10, 11]", "[10]", "{1_2021-01-01={id=10}, 1_2025-01-01={id=11}}", "[2_2021-01-01, 1_2021-01-01]"), list(
                ids(SERVICE.queryPositionHisVersion(list(1L), Y2021, y2025, "id").getData().get(1L)),
                ids(SERVICE.queryPositionHisByNumber(list("P1"), Y2021, "id").getData()),
                SERVICE.queryPositionHisByMap(ImmutableMap.of(1L, new HashSet<>(list(Date.valueOf("2019-01-01"), Y2021, y2025))), "id").getData().toString(),
                SERVICE.queryPositionHis(list(1L, 2L), Y2021, "id").getData().keySet().toString()));
    }

    @Test
    public void lookUpsAndLeaders() {
        // Org 200 holds current versions 11, 20 and 30; boid 1 resolves to its current row 11, row
        // id 10 still loads by id, and the leader at org 100 in 2021 is version 10.
        assertEquals(list("[11, 20, 30]", "[11]", "[10]", "[10]"), list(ids(SERVICE.queryPositionByOrgIds(list(200L), "id").getData()),
                ids(SERVICE.queryPosition(list(1L), "id").getData()), ids(SERVICE.queryPositionByIds(list(10L), "id").getData()),
                ids(SERVICE.queryOrgLeaderPositionHis(list(100L), Y2021, "id").getData())));
    }

    @Test
    public void jobLevelGradeRangeAndScm() {
        // Version 10 is in force in 2021, so lowjoblevel is its id plus one, 11; the host sets no
        // grade or high level, so those are null.
        assertEquals("{1={lowjobgrade=null, highjobgrade=null, lowjoblevel=11, highjoblevel=null, jobscm=9}}",
                SERVICE.queryJobLevelGradeRangeAndScmOfPositionVersion(list(1L), Y2021).getData().toString());
    }

    @Test
    public void childPositionsAndRelations() {
        // Children of 1 are 2 and 3 through parent.id; parents of 3 in role type 1 are 60 and 61,
        // and with no role type 62 (role type 2) joins; children of 1 in role 1 come back as 61
        // then 60, the order of the walk's passes.
        assertEquals(list("{1=[{boid=2, parent.id=1, id=20}, {boid=3, parent.id=2, id=30}], 3=[]}", "[60, 61]", "[60, 61, 62]", "[61, 60]"), list(
                SERVICE.queryAllChildPositionHis(list(1L, 3L), Y2021, "id").getData().toString(),
                ids(SERVICE.queryAllParentRelations(Y2021, list(3L), 1L).getData()), ids(SERVICE.queryAllParentRelations(Y2021, list(3L), null).getData()),
                ids(SERVICE.queryAllChildRelations(Y2021, list(1L), 1L).getData())));
    }
}

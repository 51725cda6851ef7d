// The position queries behind PositionServiceImpl; a missing argument answers fail.
package kd.hrmp.hbpm.business.application.service.impl;

import com.google.common.collect.Maps;

import java.util.*;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hrmp.hbpm.business.application.service.IPositionMServiceApplication;

/**
 * Each public method passes its query to answer as a Supplier, so the argument check runs before
 * any load; all reads go through load, which adds the effective-date filters.
 */
public class PositionMServiceApplicationImpl implements IPositionMServiceApplication {
    private static final String POSITION = "hbpm_positionhr";
    /**
     * Read by jobRange; fields turns these paths into keys without ".id", such as jobscm and
     * lowjoblevel.
     */
    private static final String RANGE = "jobscm.id,lowjoblevel.id,highjoblevel.id,lowjobgrade.id,highjobgrade.id";
    /**
     * Keeps only the current version of each position; methods that take a date use the bsed/bsled
     * range in load instead.
     */
    private static final QFilter CURRENT = new QFilter("iscurrentversion", "=", true);
    private static final QFilter LEADER = new QFilter("isleader", "=", true);

    public HrApiResponse<List<Map<String, Object>>> validPositionAndOrg(List<Map<String, Long>> adminorgPositionIdMapList) {
        return answer(() -> adminorgPositionIdMapList.stream().map(map -> {
            // Copied so the row can hold the Boolean next to the Long ids while the caller's map,
            // which may be immutable, stays unchanged.
            Map<String, Object> row = new HashMap<>(map);
            // True only when the current version of that boid sits in that org; in the test data
            // position 1 is valid for org 200 but not for 100, where only its old version was.
            row.put("valid", !load(POSITION, "boid", null, CURRENT, new QFilter("boid", "=", map.get("position")),
                    new QFilter("adminorg.id", "=", map.get("adminorg"))).isEmpty());
            return row;
        }).collect(Collectors.toList()), adminorgPositionIdMapList);
    }

    public HrApiResponse<List<Map<String, Object>>> queryStandardPositionByOrg(List<Long> orgIdList, String selectFields, boolean containsHis) {
        QFilter org = new QFilter("adminorg.id", "in", orgIdList);
        // With containsHis the org filter is passed a second time in place of CURRENT, so every
        // version comes back, such as 49 and 50 for org 200 instead of only 50.
        return answer(() -> load("hbpm_stposition", selectFields, null, org, containsHis ? org : CURRENT).stream()
                .map(dyn -> fields(dyn, selectFields)).collect(Collectors.toList()), orgIdList, selectFields);
    }

    public HrApiResponse<Map<Long, List<DynamicObject>>> queryPositionHisVersion(List<Long> positionIdList, Date startDate, Date endDate, String selectFields) {
        // Adds boid so the grouping key is loaded; a version counts when it starts on or before
        // endDate and ends on or after startDate, so versions 10 (2020-2023) and 11 (from 2024)
        // both overlap 2021-2025.
        return answer(() -> load(POSITION, selectFields + ",boid", null, new QFilter("boid", "in", positionIdList),
                new QFilter("bsed", "<=", endDate), new QFilter("bsled", ">=", startDate)).stream()
                .collect(Collectors.groupingBy(dyn -> dyn.getLong("boid"))), positionIdList, startDate, endDate, selectFields);
    }

    public HrApiResponse<List<DynamicObject>> queryPositionHisByNumber(List<String> numberList, Date date, String selectFields) {
        return answer(() -> load(POSITION, selectFields, date, new QFilter("number", "in", numberList)), numberList, date, selectFields);
    }

    public HrApiResponse<Map<String, Object>> queryPositionHis(List<Long> positionIdList, Date date, String selectFields) {
        // Maps each boid to the one date and reuses queryPositionHisByMap; date and selectFields
        // are already checked here, so the inner check only repeats them.
        return answer(() -> queryPositionHisByMap(Maps.toMap(positionIdList, boid -> Collections.singleton(date)), selectFields).getData(),
                positionIdList, date, selectFields);
    }

    public HrApiResponse<Map<String, Object>> queryPositionHisByMap(Map<Long, Set<Date>> positionBoidDateMap, String selectFields) {
        return answer(() -> {
            Map<String, Object> result = new HashMap<>();
            // One load per boid and date, with %tF giving yyyy-MM-dd; a date with no version in
            // force, such as 2019-01-01 for position 1, adds no key, and when several versions
            // match the last one loaded is kept.
            positionBoidDateMap.forEach((boid, dates) -> dates.forEach(date -> load(POSITION, selectFields, date, new QFilter("boid", "=", boid))
                    .forEach(dyn -> result.put(String.format("%d_%tF", boid, date), dyn))));
            return result;
        }, positionBoidDateMap, selectFields);
    }

    public HrApiResponse<List<DynamicObject>> queryPositionByOrgIds(List<Long> adminorgIdList, String selectFields) {
        return answer(() -> load(POSITION, selectFields, null, CURRENT, new QFilter("adminorg.id", "in", adminorgIdList)), adminorgIdList, selectFields);
    }

    public HrApiResponse<List<DynamicObject>> queryPosition(List<Long> positionIdList, String selectFields) {
        return answer(() -> load(POSITION, selectFields, null, CURRENT, new QFilter("boid", "in", positionIdList)), positionIdList, selectFields);
    }

    public HrApiResponse<List<DynamicObject>> queryPositionByIds(List<Long> positionIdList, String selectFields) {
        // Matches row ids rather than boids and adds no current-version filter, so an old version
        // such as 10 is still found.
        return answer(() -> load(POSITION, selectFields, null, new QFilter("id", "in", positionIdList)), positionIdList, selectFields);
    }

    public HrApiResponse<List<DynamicObject>> queryOrgLeaderPosition(List<Long> adminOrgIdList, String selectFields) {
        return answer(() -> load(POSITION, selectFields, null, CURRENT, LEADER, new QFilter("adminorg.id", "in", adminOrgIdList)), adminOrgIdList, selectFields);
    }

    public HrApiResponse<List<DynamicObject>> queryOrgLeaderPositionHis(List<Long> adminOrgIdList, Date queryDate, String selectFields) {
        // No CURRENT filter: the leader version in force on queryDate is returned even when it is
        // no longer current.
        return answer(() -> load(POSITION, selectFields, queryDate, LEADER, new QFilter("adminorg.id", "in", adminOrgIdList)), adminOrgIdList, queryDate, selectFields);
    }

    public HrApiResponse<Map<String, Object>> queryJobLevelGradeRangeAndScmOfPositionVersion(List<Long> boidList, Date date) {
        return answer(() -> jobRange("boid", date, new QFilter("boid", "in", boidList)), boidList, date);
    }

    public HrApiResponse<Map<String, Object>> queryJobLevelGradeRangeAndScmByPositionIds(List<Long> positionIdList) {
        // Keyed by row id over all versions, where the previous method keys by boid with versions
        // in force on the date.
        return answer(() -> jobRange("id", null, new QFilter("id", "in", positionIdList)), positionIdList);
    }

    public HrApiResponse<Map<Long, List<DynamicObject>>> queryAllChildPositionHis(List<Long> positionIdList, Date date, String selectFields) {
        return answer(() -> {
            // Loads every position version in force on the date once, with boid and parent.id for
            // the walk, and searches that one list for each requested boid.
            List<DynamicObject> dyns = load(POSITION, selectFields + ",boid,parent.id", date);
            // Each boid starts its own walk from parent.id to boid; in the test data boid 1 gives
            // versions 20 and 30, while 3, which has no children, gives an empty list.
            return Maps.toMap(positionIdList, boid -> reach(dyns, Collections.singleton(boid), "parent.id", "boid"));
        }, positionIdList, date, selectFields);
    }

    public HrApiResponse<List<DynamicObject>> queryAllParentRelations(Date date, List<Long> positionIds, Long roletypeId) {
        // Walks upward from relations whose position is given to their parents; roletypeId is not
        // checked, so null searches all role types.
        return answer(() -> reach(relations(date, roletypeId), positionIds, "position.id", "parent.id"), date, positionIds);
    }

    public HrApiResponse<List<DynamicObject>> queryAllChildRelations(Date date, List<Long> positionIds, Long roletypeId) {
        return answer(() -> reach(relations(date, roletypeId), positionIds, "parent.id", "position.id"), date, positionIds);
    }

    /**
     * The check runs before the Supplier, so a missing argument never reaches a load; a
     * whitespace-only string also counts as missing.
     */
    private static <T> HrApiResponse<T> answer(Supplier<T> query, Object... params) {
        for (Object param : params) {
            if (param == null || param instanceof Collection && ((Collection<?>) param).isEmpty()
                    || param instanceof Map && ((Map<?, ?>) param).isEmpty() || param instanceof String && ((String) param).trim().isEmpty()) {
                return HrApiResponse.fail("A parameter is missing.");
            }
        }
        return HrApiResponse.success(query.get());
    }

    private static List<DynamicObject> load(String entityName, String selectFields, Date date, QFilter... filters) {
        List<QFilter> all = new ArrayList<>(Arrays.asList(filters));
        if (date != null) {
            // Keeps versions in force on the date with both ends inclusive: 2024-01-01 matches
            // version 11, which starts that day, and not 10, which ended on 2023-12-31.
            all.add(new QFilter("bsed", "<=", date));
            all.add(new QFilter("bsled", ">=", date));
        }
        // Arrays.asList gives a fixed-size list over the loaded array, so callers can read and
        // stream it but not add to it.
        return Arrays.asList(BusinessDataServiceHelper.load(entityName, selectFields, all.toArray(new QFilter[0])));
    }

    private static Map<String, Object> jobRange(String key, Date date, QFilter filter) {
        // Collectors.toMap throws IllegalStateException when two loaded rows share the same key
        // value.
        return load(POSITION, "boid," + RANGE, date, filter).stream()
                .collect(Collectors.toMap(dyn -> String.valueOf(dyn.getLong(key)), dyn -> fields(dyn, RANGE)));
    }

    private static Map<String, Object> fields(DynamicObject dyn, String selectFields) {
        Map<String, Object> row = new HashMap<>();
        for (String field : selectFields.split(",")) {
            // Strips ".id" from the key, so "adminorg.id" becomes "adminorg", while the value is
            // still read with the full path.
            row.put(field.replace(".id", ""), dyn.get(field));
        }
        return row;
    }

    private static List<DynamicObject> relations(Date date, Long roletypeId) {
        return load("hbpm_positionrelation", "position.id,parent.id,roletype.id", date,
                roletypeId == null ? new QFilter[0] : new QFilter[] {new QFilter("roletype.id", "=", roletypeId)});
    }

    // Each record reached from the start ids along from -> to, once.
    private static List<DynamicObject> reach(List<DynamicObject> dyns, Collection<Long> start, String from, String to) {
        Set<Long> reached = new HashSet<>(start);
        List<DynamicObject> result = new ArrayList<>();
        // Repeats full passes until one adds nothing; size starts at -1 so the first pass always
        // runs, and since a row is added once and reached only grows, the loop ends even with
        // cycles. For children of 1 with relations 60 (3 under 2) and 61 (2 under 1), pass one
        // adds 61 and reaches 2, pass two adds 60, pass three adds nothing: [61, 60].
        for (int size = -1; size < result.size(); ) {
            size = result.size();
            for (DynamicObject dyn : dyns) {
                // result.contains compares with equals, which keeps a row from being added twice.
                if (!result.contains(dyn) && reached.contains(dyn.getLong(from))) {
                    result.add(dyn);
                    reached.add(dyn.getLong(to));
                }
            }
        }
        return result;
    }
}

// The position query micro-service that the platform calls.
package kd.hr.hbpm.mservice.api;

import java.util.*;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.api.HrApiResponse;

/**
 * In PositionMServiceApplicationImpl each method checks its arguments before any load and answers
 * fail when a checked one is null, an empty collection or map, or a blank string; date bounds on a
 * version's bsed and bsled are inclusive.
 */
public interface IPositionService {
    HrApiResponse<List<Map<String, Object>>> validPositionAndOrg(List<Map<String, Long>> adminorgPositionIdMapList);

    HrApiResponse<List<Map<String, Object>>> queryStandardPositionByOrg(List<Long> orgIdList, String selectFields, boolean containsHis);

    /**
     * Versions whose validity overlaps startDate to endDate, grouped by boid; a boid with no such
     * version gets no key.
     */
    HrApiResponse<Map<Long, List<DynamicObject>>> queryPositionHisVersion(List<Long> positionIdList, Date startDate, Date endDate, String selectFields);

    HrApiResponse<List<DynamicObject>> queryPositionHisByNumber(List<String> numberList, Date date, String selectFields);

    /**
     * Keys join boid and date with an underscore, such as "1_2021-01-01"; a boid with no version
     * in force on that date gets no key.
     */
    HrApiResponse<Map<String, Object>> queryPositionHis(List<Long> positionIdList, Date date, String selectFields);

    HrApiResponse<Map<String, Object>> queryPositionHisByMap(Map<Long, Set<Date>> positionBoidDateMap, String selectFields);

    HrApiResponse<List<DynamicObject>> queryPositionByOrgIds(List<Long> adminorgIdList, String selectFields);

    HrApiResponse<List<DynamicObject>> queryPosition(List<Long> positionIdList, String selectFields);

    HrApiResponse<List<DynamicObject>> queryPositionByIds(List<Long> positionIdList, String selectFields);

    HrApiResponse<List<DynamicObject>> queryOrgLeaderPosition(List<Long> adminOrgIdList, String selectFields);

    HrApiResponse<List<DynamicObject>> queryOrgLeaderPositionHis(List<Long> adminOrgIdList, Date queryDate, String selectFields);

    HrApiResponse<Map<String, Object>> queryJobLevelGradeRangeAndScmOfPositionVersion(List<Long> boidList, Date date);

    HrApiResponse<Map<String, Object>> queryJobLevelGradeRangeAndScmByPositionIds(List<Long> positionIdList);

    /**
     * Maps each requested boid to the descendant versions in force on the date, found by following
     * parent.id.
     */
    HrApiResponse<Map<Long, List<DynamicObject>>> queryAllChildPositionHis(List<Long> positionIdList, Date date, String selectFields);

    /**
     * A null roletypeId searches relations of every role type.
     */
    HrApiResponse<List<DynamicObject>> queryAllParentRelations(Date date, List<Long> positionIds, Long roletypeId);

    HrApiResponse<List<DynamicObject>> queryAllChildRelations(Date date, List<Long> positionIds, Long roletypeId);
}

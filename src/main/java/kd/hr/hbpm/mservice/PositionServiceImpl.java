/*
 * Exposes the position queries of IPositionService by forwarding each call unchanged to
 * PositionMServiceApplicationImpl and returning its HrApiResponse as is. No method here checks,
 * converts or caches its arguments, so every rule on empty lists, dates and field strings lives in
 * the application layer. A new application object is built on each call and held only in a local,
 * so nothing is shared between calls or threads. Any change to a parameter list has to match both
 * the interface and the application method.
 */
package kd.hr.hbpm.mservice;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.entity.DynamicObject;
import kd.hr.hbp.common.api.HrApiResponse;
import kd.hr.hbpm.mservice.api.IPositionService;
import kd.hrmp.hbpm.business.application.service.IPositionMServiceApplication;
import kd.hrmp.hbpm.business.application.service.impl.PositionMServiceApplicationImpl;

public class PositionServiceImpl implements IPositionService {
    /**
     * Each input map pairs Long values that the application layer checks; each result row is a
     * generic field map.
     */
    @Override
    public HrApiResponse<List<Map<String, Object>>> validPositionAndOrg(List<Map<String, Long>> adminorgPositionIdMapList) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.validPositionAndOrg(adminorgPositionIdMapList);
    }

    /**
     * containsHis is passed through as given; this layer does not decide which versions it
     * includes.
     */
    @Override
    public HrApiResponse<List<Map<String, Object>>> queryStandardPositionByOrg(List<Long> orgIdList, String selectFields, boolean containsHis) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryStandardPositionByOrg(orgIdList, selectFields, containsHis);
    }

    /**
     * Both dates go through untouched, and results come back grouped under Long keys, each holding
     * a list of versions.
     */
    @Override
    public HrApiResponse<Map<Long, List<DynamicObject>>> queryPositionHisVersion(List<Long> positionIdList, Date startDate, Date endDate, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryPositionHisVersion(positionIdList, startDate, endDate, selectFields);
    }

    /**
     * Looks up by number strings at one date instead of by ids.
     */
    @Override
    public HrApiResponse<List<DynamicObject>> queryPositionHisByNumber(List<String> numberList, Date date, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryPositionHisByNumber(numberList, date, selectFields);
    }

    /**
     * Uses the overload that applies one date to every id in the list.
     */
    @Override
    public HrApiResponse<Map<String, Object>> queryPositionHis(List<Long> positionIdList, Date date, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryPositionHis(positionIdList, date, selectFields);
    }

    /**
     * Picks the other queryPositionHis overload by argument type: each key carries its own set of
     * dates rather than sharing a single date.
     */
    @Override
    public HrApiResponse<Map<String, Object>> queryPositionHisByMap(Map<Long, Set<Date>> positionBoidDateMap, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryPositionHis(positionBoidDateMap, selectFields);
    }

    @Override
    public HrApiResponse<List<DynamicObject>> queryPositionByOrgIds(List<Long> adminorgIdList, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryPositionByOrgIds(adminorgIdList, selectFields);
    }

    /**
     * queryPosition and queryPositionByIds take identical parameters but call different
     * application methods, so any difference between them lies in that layer.
     */
    @Override
    public HrApiResponse<List<DynamicObject>> queryPosition(List<Long> positionIdList, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryPosition(positionIdList, selectFields);
    }

    @Override
    public HrApiResponse<List<DynamicObject>> queryPositionByIds(List<Long> positionIdList, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryPositionByIds(positionIdList, selectFields);
    }

    /**
     * No date parameter, unlike queryOrgLeaderPositionHis below, which also takes queryDate.
     */
    @Override
    public HrApiResponse<List<DynamicObject>> queryOrgLeaderPosition(List<Long> adminOrgIdList, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryOrgLeaderPosition(adminOrgIdList, selectFields);
    }

    @Override
    public HrApiResponse<List<DynamicObject>> queryOrgLeaderPositionHis(List<Long> adminOrgIdList, Date queryDate, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryOrgLeaderPositionHis(adminOrgIdList, queryDate, selectFields);
    }

    /**
     * This variant takes a boid list and a date; the next one takes position ids and no date.
     */
    @Override
    public HrApiResponse<Map<String, Object>> queryJobLevelGradeRangeAndScmOfPositionVersion(List<Long> boidList, Date date) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryJobLevelGradeRangeAndScmOfPositionVersion(boidList, date);
    }

    @Override
    public HrApiResponse<Map<String, Object>> queryJobLevelGradeRangeAndScmByPositionIds(List<Long> positionIdList) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryJobLevelGradeRangeAndScmByPositionIds(positionIdList);
    }

    /**
     * Results are grouped under Long keys, each holding a list of records.
     */
    @Override
    public HrApiResponse<Map<Long, List<DynamicObject>>> queryAllChildPositionHis(List<Long> positionIdList, Date date, String selectFields) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryAllChildPositionHis(positionIdList, date, selectFields);
    }

    /**
     * The date comes first here, unlike most methods, where it follows the ids; roletypeId is a
     * boxed Long and is passed on as is, null included.
     */
    @Override
    public HrApiResponse<List<DynamicObject>> queryAllParentRelations(Date date, List<Long> positionIds, Long roletypeId) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryAllParentRelations(date, positionIds, roletypeId);
    }

    /**
     * Same parameter order as queryAllParentRelations, so both relation queries can be called with
     * the same arguments.
     */
    @Override
    public HrApiResponse<List<DynamicObject>> queryAllChildRelations(Date date, List<Long> positionIds, Long roletypeId) {
        IPositionMServiceApplication iPositionMServiceApplication = new PositionMServiceApplicationImpl();
        return iPositionMServiceApplication.queryAllChildRelations(date, positionIds, roletypeId);
    }
}

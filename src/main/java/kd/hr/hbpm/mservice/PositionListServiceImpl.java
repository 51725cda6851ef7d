/*
 * Serves position data keyed by job ids to callers of IPositionListService. One method turns the
 * positions found for a set of jobs into flat field maps wrapped in a code, ErrMsg and data
 * result. The other reports, for each job, whether any enabled position refers to it. Both read
 * through the PositionQueryRepository singleton and keep no state between calls.
 */
package kd.hr.hbpm.mservice;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbpm.mservice.api.IPositionListService;
import kd.hrmp.hbpm.business.domain.position.service.repository.PositionQueryRepository;

import org.apache.commons.lang.ArrayUtils;

/*岗位列表画面的service*/
public class PositionListServiceImpl implements IPositionListService {
    @Override
    public Map<String, Object> queryPositiion(List<Long> jobIdList) {
        // A null or empty id list returns code 201 with null data, and the repository is never
        // queried.
        if (CollectionUtils.isEmpty(jobIdList)) {
            return buildSuccessResult(201, "jobid is empty", null);
        }
        DynamicObject[] positonDyns = PositionQueryRepository.getInstance().queryPositionListByJobId(jobIdList);
        // When no position matches, the result has code 200, an empty ErrMsg and null data rather
        // than an empty list, so callers must handle null data.
        if (ArrayUtils.isEmpty(positonDyns)) {
            return buildSuccessResult(200, "", null);
        }
        List<Object> list = new ArrayList<>(positonDyns.length);
        for (DynamicObject positonDyn : positonDyns) {
            // Each position becomes one map: referenced objects such as adminorg, parent and job
            // are read through their "x.id" paths as long ids, and the rest are copied as strings,
            // a boolean and a date.
            Map<String, Object> map = new HashMap<>(16);
            map.put("adminorg", positonDyn.getLong("adminorg.id"));
            map.put("id", positonDyn.getLong("id"));
            map.put("number", positonDyn.getString("number"));
            map.put("name", positonDyn.getString("name"));
            map.put("parent", positonDyn.getLong("parent.id"));
            map.put("positiontype", positonDyn.getLong("positiontype.id"));
            map.put("highjoblevel", positonDyn.getLong("highjoblevel.id"));
            map.put("lowjoblevel", positonDyn.getLong("lowjoblevel.id"));
            map.put("highjobgrade", positonDyn.getLong("highjobgrade.id"));
            map.put("lowjobgrade", positonDyn.getLong("lowjobgrade.id"));
            map.put("enable", positonDyn.getString("enable"));
            map.put("status", positonDyn.getString("status"));
            map.put("isleader", positonDyn.getBoolean("isleader"));
            map.put("job", positonDyn.getLong("job.id"));
            map.put("establishmentdate", positonDyn.getDate("establishmentdate"));
            list.add(map);
        }
        return buildSuccessResult(200, "", list);
    }

    /**
     * Every return of queryPositiion goes through here, including the 201 case, so the three keys
     * are always present even when data is null.
     */
    private static Map<String, Object> buildSuccessResult(int code, String ErrMsg, Object data) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", code);
        result.put("ErrMsg", ErrMsg);
        result.put("data", data);
        return result;
    }

    /**
     * Example: jobIdList [1, 2] with enabled positions only under job 1 gives {1=true, 2=false};
     * jobIdList is read with size() and iterated, so it must not be null.
     */
    @Override
    public Map<Long, Boolean> jobIsRefEnablePosition(List<Long> jobIdList) {
        DynamicObject[] positonDyns = PositionQueryRepository.getInstance().queryEnablePositionByJobId(jobIdList);
        // One entry per enabled position, so a job id can appear several times; contains() below
        // only needs presence.
        List<Long> existEnablePosJobList = Arrays.stream(positonDyns).map(dyn -> dyn.getLong("job.id")).collect(Collectors.toList());
        Map<Long, Boolean> result = Maps.newHashMapWithExpectedSize(jobIdList.size());
        // Unboxes each id, so a null element would throw; duplicate job ids collapse into one map
        // key.
        for (long jobId : jobIdList) {
            result.put(jobId, existEnablePosJobList.contains(jobId));
        }
        return result;
    }
}

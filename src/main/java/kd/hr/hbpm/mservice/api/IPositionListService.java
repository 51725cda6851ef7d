// The position list micro-service that the platform calls by job ids.
package kd.hr.hbpm.mservice.api;

import java.util.List;
import java.util.Map;

public interface IPositionListService {
    Map<String, Object> queryPositiion(List<Long> jobIdList);

    Map<Long, Boolean> jobIsRefEnablePosition(List<Long> jobIdList);
}

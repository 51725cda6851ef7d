// The application layer behind PositionServiceImpl.
package kd.hrmp.hbpm.business.application.service;

import java.util.*;

import kd.hr.hbp.common.api.HrApiResponse;
import kd.hr.hbpm.mservice.api.IPositionService;

public interface IPositionMServiceApplication extends IPositionService {
    /**
     * An overload of queryPositionHis that takes a boid-to-dates map; it only forwards to
     * queryPositionHisByMap, so both give the same keys.
     */
    default HrApiResponse<Map<String, Object>> queryPositionHis(Map<Long, Set<Date>> positionBoidDateMap, String selectFields) {
        return queryPositionHisByMap(positionBoidDateMap, selectFields);
    }
}

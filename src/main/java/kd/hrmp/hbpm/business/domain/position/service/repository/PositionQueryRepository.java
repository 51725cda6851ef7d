// Reads current positions by job for PositionListServiceImpl.
package kd.hrmp.hbpm.business.domain.position.service.repository;

import java.util.List;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.orm.query.QFilter;
import kd.bos.servicehelper.BusinessDataServiceHelper;

/**
 * A single shared instance, reached through getInstance, that reads current versions of
 * hbpm_positionhr by job id.
 */
public class PositionQueryRepository {
    private static final PositionQueryRepository INSTANCE = new PositionQueryRepository();
    private static final QFilter CURRENT = new QFilter("iscurrentversion", "=", true);

    public static PositionQueryRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the current version of every position whose job is listed, with org, parent, job
     * level and grade range, status and leader fields.
     */
    public DynamicObject[] queryPositionListByJobId(List<Long> jobIdList) {
        return BusinessDataServiceHelper.load("hbpm_positionhr", "adminorg.id,number,name,parent.id,positiontype.id,highjoblevel.id,"
                + "lowjoblevel.id,highjobgrade.id,lowjobgrade.id,enable,status,isleader,job.id,establishmentdate",
                new QFilter[] {new QFilter("job.id", "in", jobIdList), CURRENT});
    }

    /**
     * Loads only job.id of current versions whose enable is the string "1", so a job appears once
     * per enabled position and a job without one does not appear.
     */
    public DynamicObject[] queryEnablePositionByJobId(List<Long> jobIdList) {
        return BusinessDataServiceHelper.load("hbpm_positionhr", "job.id",
                new QFilter[] {new QFilter("job.id", "in", jobIdList), CURRENT, new QFilter("enable", "=", "1")});
    }
}

/*
 * Holds one reference to each of the three business-object interfaces behind plain getters and
 * setters, so callers can fetch them from one place. Nothing here creates them: each field stays
 * null until its setter is called, and each getter returns whatever was last set.
 */
package com.cyvolio.timingtask.bo;

public class BoFactory {
    // Bo对象
    private ITaskconfigBo taskconfigBo;

    public ITaskconfigBo getTaskconfigBo() {
        return taskconfigBo;
    }

    public void setTaskconfigBo(ITaskconfigBo taskconfigBo) {
        this.taskconfigBo = taskconfigBo;
    }

    private ITaskstatusBo taskstatusBo;

    public ITaskstatusBo getTaskstatusBo() {
        return taskstatusBo;
    }

    public void setTaskstatusBo(ITaskstatusBo taskstatusBo) {
        this.taskstatusBo = taskstatusBo;
    }

    private ITaskstatisticsBo taskstatisticsBo;

    public ITaskstatisticsBo getTaskstatisticsBo() {
        return taskstatisticsBo;
    }

    public void setTaskstatisticsBo(ITaskstatisticsBo taskstatisticsBo) {
        this.taskstatisticsBo = taskstatisticsBo;
    }

}

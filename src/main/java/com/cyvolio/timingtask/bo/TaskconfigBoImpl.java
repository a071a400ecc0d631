/*
 * Implements the task-configuration business interface by forwarding each call, with its arguments
 * unchanged, to an injected DAO, and adds no checks of its own. The DAO must be set through the
 * setter before any operation runs, because every method reads it through the getter and would
 * fail on null.
 */
package com.cyvolio.timingtask.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.dao.ITaskconfigDao;
import com.cyvolio.timingtask.vo.Taskconfig;

public class TaskconfigBoImpl extends BaseBo implements ITaskconfigBo {
    private ITaskconfigDao taskconfigDao;

    public ITaskconfigDao getTaskconfigDao() {
        return taskconfigDao;
    }

    public void setTaskconfigDao(ITaskconfigDao taskconfigDao) {
        this.taskconfigDao = taskconfigDao;
    }

    // 对象操作
    @Override
    public void deleteTaskconfig(Taskconfig taskconfig) {
        this.getTaskconfigDao().delete(taskconfig);
    }

    @Override
    public void deleteTaskconfigByIds(long... taskconfigIds) {
        this.getTaskconfigDao().deleteByIds(taskconfigIds);
    }

    @Override
    public Taskconfig findTaskconfig(Taskconfig taskconfig) {
        return this.getTaskconfigDao().find(taskconfig);
    }

    @Override
    public Taskconfig findTaskconfigById(long taskconfigId) {
        return this.getTaskconfigDao().findById(taskconfigId);
    }

    @Override
    public Sheet<Taskconfig> queryTaskconfig(Taskconfig taskconfig,
            PagedFliper pagedFliper) {
        return this.getTaskconfigDao().query(taskconfig, pagedFliper);
    }

    /**
     * The shown DAO assigns the task number during save, replacing any value the caller put on the
     * object.
     */
    @Override
    public void saveTaskconfig(Taskconfig taskconfig) {
        this.getTaskconfigDao().save(taskconfig);
    }

    @Override
    public void updateTaskconfig(Taskconfig taskconfig) {
        this.getTaskconfigDao().update(taskconfig);
    }

    /**
     * Unlike queryTaskconfig, the shown DAO ignores the fliper's page position here and returns
     * every match, though it still applies a valid sort column.
     */
    @Override
    public Sheet<Taskconfig> queryTaskconfigAll(Taskconfig taskconfig,
            PagedFliper pagedFliper) {
        return this.getTaskconfigDao().queryAll(taskconfig, pagedFliper);
    }

}

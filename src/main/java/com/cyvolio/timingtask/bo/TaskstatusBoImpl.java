/*
 * Implements the task-status business interface by handing every call straight to an injected DAO
 * and returning its result unchanged. The DAO must be set through the setter before use, since
 * nothing here checks it for null.
 */
package com.cyvolio.timingtask.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.dao.ITaskstatusDao;
import com.cyvolio.timingtask.vo.Taskstatus;

public class TaskstatusBoImpl extends BaseBo implements ITaskstatusBo {
	private ITaskstatusDao taskstatusDao;

	public ITaskstatusDao getTaskstatusDao() {
		return this.taskstatusDao;
	}

	public void setTaskstatusDao(ITaskstatusDao taskstatusDao) {
		this.taskstatusDao = taskstatusDao;
	}

	public void deleteTaskstatus(Taskstatus taskstatus) {
		this.getTaskstatusDao().delete(taskstatus);
	}

	public void deleteTaskstatusByIds(long... taskstatusIds) {
		this.getTaskstatusDao().deleteByIds(taskstatusIds);
	}

	public Taskstatus findTaskstatus(Taskstatus taskstatus) {
		return this.getTaskstatusDao().find(taskstatus);
	}

	public Taskstatus findTaskstatusById(long taskstatusId) {
		return this.getTaskstatusDao().findById(taskstatusId);
	}

	public Sheet<Taskstatus> queryTaskstatus(Taskstatus taskstatus, PagedFliper pagedFliper) {
		return this.getTaskstatusDao().query(taskstatus, pagedFliper);
	}

	public void saveTaskstatus(Taskstatus taskstatus) {
		this.getTaskstatusDao().save(taskstatus);
	}

	public void updateTaskstatus(Taskstatus taskstatus) {
		this.getTaskstatusDao().update(taskstatus);
	}

	/**
	 * Passes the caller's SQL through exactly as given; this layer adds no conditions, paging or
	 * checks of its own.
	 */
	public Sheet<Taskstatus> queryTaskstatusBySql(String sql) {
		return getTaskstatusDao().queryTaskstatusBySql(sql);
	}
}

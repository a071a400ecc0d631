/*
 * Implements the task-statistics business interface as a pass-through: each method calls the DAO
 * method of matching purpose with the same argument and returns its result untouched. The DAO is
 * supplied through the setter and is never checked here, so it must be set before the first call
 * or every method fails on null.
 */
package com.cyvolio.timingtask.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.dao.ITaskstatisticsDao;
import com.cyvolio.timingtask.vo.Taskstatistics;

public class TaskstatisticsBoImpl extends BaseBo implements ITaskstatisticsBo {
	private ITaskstatisticsDao taskstatisticsDao;

	public ITaskstatisticsDao getTaskstatisticsDao() {
		return this.taskstatisticsDao;
	}

	public void setTaskstatisticsDao(ITaskstatisticsDao taskstatisticsDao) {
		this.taskstatisticsDao = taskstatisticsDao;
	}

	public void deleteTaskstatistics(Taskstatistics taskstatistics) {
		getTaskstatisticsDao().delete(taskstatistics);
	}

	public void deleteTaskstatisticsByIds(long... taskstatisticsIds) {
		getTaskstatisticsDao().deleteByIds(taskstatisticsIds);
	}

	public Taskstatistics findTaskstatistics(Taskstatistics taskstatistics) {
		return getTaskstatisticsDao().find(taskstatistics);
	}

	public Taskstatistics findTaskstatisticsById(long taskstatisticsId) {
		return getTaskstatisticsDao().findById(taskstatisticsId);
	}

	public Sheet<Taskstatistics> queryTaskstatistics(Taskstatistics taskstatistics, PagedFliper pagedFliper) {
		return getTaskstatisticsDao().query(taskstatistics, pagedFliper);
	}

	public void saveTaskstatistics(Taskstatistics taskstatistics) {
		getTaskstatisticsDao().save(taskstatistics);
	}

	public void updateTaskstatistics(Taskstatistics taskstatistics) {
		getTaskstatisticsDao().update(taskstatistics);
	}

	/**
	 * Which rows are removed is decided wholly by the DAO; this layer neither checks the argument
	 * nor reports how many went.
	 */
	public void deleteTaskstatisticsByTaskno(Taskstatistics taskstatistics) {
		getTaskstatisticsDao().deleteTaskstatisticsByTaskno(taskstatistics);
	}

	/**
	 * Returns whatever the DAO finds, including null if it finds nothing.
	 */
	public Taskstatistics findTaskstatisticsByTaskno(Taskstatistics taskstatistics) {
		return getTaskstatisticsDao().findTaskstatisticsByTaskno(taskstatistics);
	}
}

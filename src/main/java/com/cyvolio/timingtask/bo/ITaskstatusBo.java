/*
 * Declares the task-status operations: lookup by example or id, save, update, delete by example or
 * ids, a paged query, and a query driven by raw SQL text.
 */
package com.cyvolio.timingtask.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskstatus;

public interface ITaskstatusBo {
	// 对象操作
	Taskstatus findTaskstatus(Taskstatus taskstatus);

	Taskstatus findTaskstatusById(long id);

	void saveTaskstatus(Taskstatus taskstatus);

	void updateTaskstatus(Taskstatus taskstatus);

	void deleteTaskstatus(Taskstatus taskstatus);

	void deleteTaskstatusByIds(long... ids);

	Sheet<Taskstatus> queryTaskstatus(Taskstatus taskstatus, PagedFliper pagedFliper);

	/**
	 * The shown implementation hands this SQL text to the DAO as given, with no paging added.
	 */
	Sheet<Taskstatus> queryTaskstatusBySql(String sql);

}

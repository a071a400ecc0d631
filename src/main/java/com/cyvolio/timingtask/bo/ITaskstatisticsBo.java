/*
 * Declares the task-statistics operations: lookups by example, by id and by task number, save,
 * update, deletes by example, by ids or by task number, and a paged query that returns a Sheet.
 */
package com.cyvolio.timingtask.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskstatistics;

public interface ITaskstatisticsBo {
	// 对象操作
	Taskstatistics findTaskstatistics(Taskstatistics taskstatistics);

	Taskstatistics findTaskstatisticsById(long id);

	void saveTaskstatistics(Taskstatistics taskstatistics);

	void updateTaskstatistics(Taskstatistics taskstatistics);

	void deleteTaskstatistics(Taskstatistics taskstatistics);

	void deleteTaskstatisticsByIds(long... ids);

	Sheet<Taskstatistics> queryTaskstatistics(Taskstatistics taskstatistics, PagedFliper pagedFliper);

	Taskstatistics findTaskstatisticsByTaskno(Taskstatistics taskstatistics);

	void deleteTaskstatisticsByTaskno(Taskstatistics taskstatistics);
}

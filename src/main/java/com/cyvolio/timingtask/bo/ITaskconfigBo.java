/*
 * Declares the task-configuration operations: save, update, lookups by example or by id, two
 * queries that return a Sheet, and deletes by example or by a list of ids.
 */
package com.cyvolio.timingtask.bo;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskconfig;

public interface ITaskconfigBo {
    // 对象操作
    void saveTaskconfig(Taskconfig taskconfig);

    void updateTaskconfig(Taskconfig taskconfig);

    Taskconfig findTaskconfig(Taskconfig taskconfig);

    Taskconfig findTaskconfigById(long taskconfigId);

    Sheet<Taskconfig> queryTaskconfig(Taskconfig taskconfig,
            PagedFliper pagedFliper);

    /**
     * In the shown implementation this reaches the DAO's queryAll, which returns every match in
     * one sheet rather than one page.
     */
    Sheet<Taskconfig> queryTaskconfigAll(Taskconfig taskconfig,
            PagedFliper pagedFliper);

    void deleteTaskconfig(Taskconfig taskconfig);

    void deleteTaskconfigByIds(long... taskconfigIds);

}

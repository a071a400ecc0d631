/*
 * Declares storage for task statistics: lookups by example, by id and by task number, save,
 * update, deletes by example, ids or task number, and a paged query that returns a Sheet.
 */
package com.cyvolio.timingtask.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskstatistics;

public interface ITaskstatisticsDao
{
  Taskstatistics find(Taskstatistics taskstatistics);
  
  Taskstatistics findById(long id);
  
  void save(Taskstatistics taskstatistics);
  
  void update(Taskstatistics taskstatistics);
  
  void delete(Taskstatistics taskstatistics);
  
  void deleteByIds(long... ids);
  
  Sheet<Taskstatistics> query(Taskstatistics taskstatistics, PagedFliper pagedFliper);
  
  Taskstatistics findTaskstatisticsByTaskno(Taskstatistics taskstatistics);
  
  void deleteTaskstatisticsByTaskno(Taskstatistics taskstatistics);
}

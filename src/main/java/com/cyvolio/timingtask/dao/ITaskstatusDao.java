/*
 * Declares storage for task status records: lookups by example or id, save, update, deletes by
 * example or ids, a paged query, and a query run from caller-supplied SQL.
 */
package com.cyvolio.timingtask.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskstatus;

public interface ITaskstatusDao
{
  Taskstatus find(Taskstatus taskstatus);
  
  Taskstatus findById(long id);
  
  void save(Taskstatus taskstatus);
  
  void update(Taskstatus taskstatus);
  
  void delete(Taskstatus taskstatus);
  
  void deleteByIds(long... ids);
  
  Sheet<Taskstatus> query(Taskstatus taskstatus, PagedFliper pagedFliper);
  
  Sheet<Taskstatus> queryTaskstatusBySql(String sql);
}

package com.cyvolio.timingtask.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskstatus;

/**
 * Data access for task status rows. queryTaskstatusBySql takes a whole SQL statement instead of a
 * probe object.
 */
public abstract interface ITaskstatusDao
{
  public abstract Taskstatus find(Taskstatus paramTaskstatus);
  
  public abstract Taskstatus findById(long paramLong);
  
  public abstract void save(Taskstatus paramTaskstatus);
  
  public abstract void update(Taskstatus paramTaskstatus);
  
  public abstract void delete(Taskstatus paramTaskstatus);
  
  public abstract void deleteByIds(long... paramVarArgs);
  
  public abstract Sheet<Taskstatus> query(Taskstatus paramTaskstatus, PagedFliper paramPagedFliper);
  
  public abstract Sheet<Taskstatus> queryTaskstatusBySql(String paramString);
}

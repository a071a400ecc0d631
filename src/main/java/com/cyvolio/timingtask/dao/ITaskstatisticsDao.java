package com.cyvolio.timingtask.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskstatistics;

/**
 * Data access for task statistics. find and delete take a probe object, and the Taskno methods
 * address rows by task number rather than by id.
 */
public abstract interface ITaskstatisticsDao
{
  public abstract Taskstatistics find(Taskstatistics paramTaskstatistics);
  
  public abstract Taskstatistics findById(long paramLong);
  
  public abstract void save(Taskstatistics paramTaskstatistics);
  
  public abstract void update(Taskstatistics paramTaskstatistics);
  
  public abstract void delete(Taskstatistics paramTaskstatistics);
  
  public abstract void deleteByIds(long... paramVarArgs);
  
  public abstract Sheet<Taskstatistics> query(Taskstatistics paramTaskstatistics, PagedFliper paramPagedFliper);
  
  public abstract Taskstatistics findTaskstatisticsByTaskno(Taskstatistics paramTaskstatistics);
  
  public abstract void deleteTaskstatisticsByTaskno(Taskstatistics paramTaskstatistics);
}

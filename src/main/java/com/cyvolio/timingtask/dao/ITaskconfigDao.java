package com.cyvolio.timingtask.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskconfig;

/**
 * Data access for the taskconfig table. query returns one page per PagedFliper, and queryAll
 * returns every matching row.
 */
public abstract interface ITaskconfigDao
{
  public abstract void save(Taskconfig paramTaskconfig);
  
  public abstract void update(Taskconfig paramTaskconfig);
  
  public abstract Taskconfig find(Taskconfig paramTaskconfig);
  
  public abstract Taskconfig findById(long paramLong);
  
  public abstract Sheet<Taskconfig> query(Taskconfig paramTaskconfig, PagedFliper paramPagedFliper);
  
  public abstract Sheet<Taskconfig> queryAll(Taskconfig paramTaskconfig, PagedFliper paramPagedFliper);
  
  public abstract void delete(Taskconfig paramTaskconfig);
  
  public abstract void deleteByIds(long... paramVarArgs);
}

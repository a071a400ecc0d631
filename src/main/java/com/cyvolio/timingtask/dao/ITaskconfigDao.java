/*
 * Declares how task configurations are stored and read: save, update, lookups by example or id, a
 * paged query and an unpaged queryAll that both return a Sheet, and deletes by example or ids.
 */
package com.cyvolio.timingtask.dao;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskconfig;

public interface ITaskconfigDao
{
  void save(Taskconfig taskconfig);
  
  void update(Taskconfig taskconfig);
  
  Taskconfig find(Taskconfig taskconfig);
  
  Taskconfig findById(long id);
  
  Sheet<Taskconfig> query(Taskconfig taskconfig, PagedFliper pagedFliper);
  
  Sheet<Taskconfig> queryAll(Taskconfig taskconfig, PagedFliper pagedFliper);
  
  void delete(Taskconfig taskconfig);
  
  void deleteByIds(long... ids);
}

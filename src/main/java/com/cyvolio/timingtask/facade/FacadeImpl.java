/*
 * Forwards every task configuration, status and statistics operation unchanged to the matching
 * business object taken from the injected BoFactory. The methods hold no state of their own beyond
 * that factory. A result comes back exactly as the business object returns it.
 */
package com.cyvolio.timingtask.facade;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.bo.BoFactory;
import com.cyvolio.timingtask.vo.Taskconfig;
import com.cyvolio.timingtask.vo.Taskstatistics;
import com.cyvolio.timingtask.vo.Taskstatus;

public class FacadeImpl implements IFacade { 
/**
 * setBoFactory must be called before any other method, because each one calls getBoFactory() and
 * dereferences the result. Because the factory is read on every call, a replaced factory takes
 * effect from the next call.
 */
private BoFactory boFactory;
	public BoFactory getBoFactory() {
		return boFactory;
	}
	public void setBoFactory(BoFactory boFactory) {
		this.boFactory = boFactory;
	} 
	public void deleteTaskconfig(Taskconfig data)
	{
		getBoFactory().getTaskconfigBo().deleteTaskconfig(data);
	}
	public void deleteTaskconfigByIds(long... ids)
	{
		getBoFactory().getTaskconfigBo().deleteTaskconfigByIds(ids);
	}
	public Taskconfig findTaskconfig(Taskconfig data)
	{
		return getBoFactory().getTaskconfigBo().findTaskconfig(data);
	}
	public Taskconfig findTaskconfigById(long id)
	{
		return getBoFactory().getTaskconfigBo().findTaskconfigById(id);
	}
	public Sheet<Taskconfig> queryTaskconfig(Taskconfig data,PagedFliper fliper)
	{
		// This and queryTaskconfigAll at the end forward the same arguments to different
		// business-object methods, so any difference in their results lies in those methods.
		return getBoFactory().getTaskconfigBo().queryTaskconfig(data,fliper);
	}
	public void saveTaskconfig(Taskconfig data)
	{
		getBoFactory().getTaskconfigBo().saveTaskconfig(data);
	}
	public void updateTaskconfig(Taskconfig data)
	{
		getBoFactory().getTaskconfigBo().updateTaskconfig(data);
	}	
   public void deleteTaskstatus(Taskstatus data){
	     getBoFactory().getTaskstatusBo().deleteTaskstatus(data);
	}
	public void deleteTaskstatusByIds(long... ids)
	{
		getBoFactory().getTaskstatusBo().deleteTaskstatusByIds(ids);
	}
	public Taskstatus findTaskstatus(Taskstatus data)
	{
		return getBoFactory().getTaskstatusBo().findTaskstatus(data);
	}
	public Taskstatus findTaskstatusById(long id)
	{
		return getBoFactory().getTaskstatusBo().findTaskstatusById(id);
	}
	public Sheet<Taskstatus> queryTaskstatus(Taskstatus data,PagedFliper fliper){
		// Filters, sorting and paging all come from data and fliper and are passed through
		// untouched.
		return getBoFactory().getTaskstatusBo().queryTaskstatus(data,fliper);
	}
	public void saveTaskstatus(Taskstatus data){
	     getBoFactory().getTaskstatusBo().saveTaskstatus(data);
	}
	public void updateTaskstatus(Taskstatus data){
	     getBoFactory().getTaskstatusBo().updateTaskstatus(data);
	}
   public void deleteTaskstatistics(Taskstatistics data){
	     getBoFactory().getTaskstatisticsBo().deleteTaskstatistics(data);
	}
	public void deleteTaskstatisticsByIds(long... ids)
	{
		getBoFactory().getTaskstatisticsBo().deleteTaskstatisticsByIds(ids);
	}
	public Taskstatistics findTaskstatistics(Taskstatistics data)
	{
		return getBoFactory().getTaskstatisticsBo().findTaskstatistics(data);
	}
	public Taskstatistics findTaskstatisticsById(long id)
	{
		return getBoFactory().getTaskstatisticsBo().findTaskstatisticsById(id);
	}
	public Sheet<Taskstatistics> queryTaskstatistics(Taskstatistics data,PagedFliper fliper){
		return getBoFactory().getTaskstatisticsBo().queryTaskstatistics(data,fliper);
	}
	public void saveTaskstatistics(Taskstatistics data){
	     getBoFactory().getTaskstatisticsBo().saveTaskstatistics(data);
	}
	public void updateTaskstatistics(Taskstatistics data){
	     getBoFactory().getTaskstatisticsBo().updateTaskstatistics(data);
	}
	
	public Sheet<Taskstatus> queryTaskstatusBySql(String sql){
		// The SQL text goes down unchanged, and the status DAO runs it without parameters.
		return getBoFactory().getTaskstatusBo().queryTaskstatusBySql(sql);
	}
	
	public void deleteTaskstatisticsByTaskno(Taskstatistics data)
	{
		// The DAO this reaches deletes every statistics row when neither taskno nor balancedate is
		// set on data.
		getBoFactory().getTaskstatisticsBo().deleteTaskstatisticsByTaskno(data);
	}
	public Taskstatistics findTaskstatisticsByTaskno(Taskstatistics data)
	{
		// Returns null when no statistics row matches taskno and balancedate.
		return getBoFactory().getTaskstatisticsBo().findTaskstatisticsByTaskno(data);
	}
	public Sheet<Taskconfig> queryTaskconfigAll(Taskconfig data,PagedFliper fliper)
	{
		return getBoFactory().getTaskconfigBo().queryTaskconfigAll(data,fliper);
	}
	
}

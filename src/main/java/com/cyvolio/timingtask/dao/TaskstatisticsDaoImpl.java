/*
 * Reads and writes taskstatistics rows through the inherited JdbcBaseDao helpers. Single-row
 * operations hand the value object straight to the base class. query builds one WHERE clause with
 * a matching parameter list, runs a count with it, and only then runs the paged row select.
 * deleteTaskstatisticsByTaskno and findTaskstatisticsByTaskno build their own filter from taskno
 * and balancedate.
 */
package com.cyvolio.timingtask.dao;

import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskstatistics;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TaskstatisticsDaoImpl extends JdbcBaseDao implements ITaskstatisticsDao{
	/**
	 * A sort column is one of the selected columns, optionally followed by asc or desc.
	 */
	private static final Pattern SORT_COLUMN = Pattern.compile(
			"(seqid|taskno|balancedate|okcount|delaycount|blockcount|errorcount|heapmemory|noheapmemory|cputime|ext1|ext2|remark)(\\s+(?i:asc|desc))?");
	public void delete(Taskstatistics data){
	     deleteObject(data);
	}
	public void deleteByIds(long... ids)
	{
		// The table name passed here must match the table that query and the other methods read.
		deleteObject("taskstatistics",ids);
	}
	public Taskstatistics find(Taskstatistics data){
		return (Taskstatistics)findObject(data);
	}
	public Taskstatistics findById(long id)
	{
		 // Only seqid is set on the probe, so findObject looks the row up by that key.
		 Taskstatistics data = new Taskstatistics();
		 data.setSeqid(id);
		 return (Taskstatistics)findObject(data);
	}
	public Sheet<Taskstatistics> query(Taskstatistics data,PagedFliper fliper){
		String sql = "SELECT seqid,taskno,balancedate,okcount,delaycount,blockcount,errorcount,heapmemory,noheapmemory,cputime,ext1,ext2,remark FROM taskstatistics";
		String sqlcount = "select count(1) from taskstatistics";
		// Starting with " where 1=1" lets every filter begin with And. Each filter adds its value
		// to params in the same order as its ? placeholder. The same list is bound to both the
		// count and the row select, so those two lists must stay in step.
		StringBuffer where = new StringBuffer(" where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (isNotEmpty(data.getTaskno())){
			where.append(" And taskno=?");
			params.add(data.getTaskno());
		 }
		 if(isNotEmpty(data.getItemNoString())) {
			 where.append(" And taskno like ?");
			 // This is a prefix match, so an itemNoString of "AB" binds "AB%" and matches every
			 // taskno starting with AB. It can apply together with the exact taskno filter above.
			 params.add(data.getItemNoString() + "%");
		 }
		   if(isNotEmpty(data.getFromdate()))
		   {
			   where.append(" and balancedate>=?");
			   // Both date bounds are inclusive, and the values are bound as given with no time
			   // part added.
			   params.add(data.getFromdate());
		   }
		   if(isNotEmpty(data.getTodate()))
		   {
			   where.append(" and balancedate<=?");
			   params.add(data.getTodate());
		   }
		if (isNotEmpty(data.getExt1())){
			where.append(" And ext1=?");
			params.add(data.getExt1());
		}
		if (isNotEmpty(data.getExt2())){
			where.append(" And ext2=?");
			params.add(data.getExt2());
		}
		if (isNotEmpty(data.getRemark())){
			where.append(" And remark=?");
			params.add(data.getRemark());
		}
			sqlcount = sqlcount + where.toString();
			System.out.println("定时任务统计，获取count的sql为:"+sqlcount);
			logger.debug("sqlcount=" + sqlcount);
			// The count runs first. A result of zero or less returns Sheet.EMPTY, so the row
			// select is never run for an empty match.
			int rowcounts = getSingleInt(sqlcount, params.toArray());
			if ( rowcounts <= 0 )
			{
				return Sheet.EMPTY;
			}
			sql = sql + where.toString();
			System.out.println("定时任务统计，sql为："+sql);
			if (fliper != null) {
				// The sort column is trimmed and must match SORT_COLUMN in full before it is used.
				// For example, "okcount DESC" passes, but "okcount,taskno" fails, and the rows are
				// then returned with no order by.
				if (isNotEmpty(fliper.getSortColumn()) && SORT_COLUMN.matcher(fliper.getSortColumn().trim()).matches()) {
					sql = sql + " order by " + fliper.getSortColumn();
				}
		        // limitsql receives the total row count to build the paging suffix. When fliper is
		        // null, no paging suffix is added and every matching row is returned.
		        sql += fliper.limitsql(rowcounts);
		     }
			logger.debug("sql=" + sql);
			// The Sheet pairs the full match count with the rows of the current page.
			return new Sheet<Taskstatistics>( rowcounts, query(Taskstatistics.class, sql, params.toArray()) );
	}
	public void save(Taskstatistics data){
	     saveObject(data);
	}
	public void update(Taskstatistics data){
	     updateObject(data);
	}
	
	/***
	 * 根据任务编号删除统计数据
	 */
	public void deleteTaskstatisticsByTaskno(Taskstatistics data)
	{
		// When neither taskno nor balancedate is set, only 1=1 remains and every row in the table
		// is deleted.
		String deleteSql="delete from taskstatistics ";
		StringBuffer where = new StringBuffer(" where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if (isNotEmpty(data.getTaskno()))
		{
			where.append(" And taskno=?");
			params.add(data.getTaskno());
		}
	    if (isNotEmpty(data.getBalancedate()))
	    {
	    	where.append(" and balancedate=?");
	    	params.add(data.getBalancedate());
	    }
	    deleteSql +=where.toString() ;
	    logger.info("deleteTaskstatisticsByTaskno-----deletesql为："+deleteSql);
	    execute(deleteSql, params.toArray());
	}
	public Taskstatistics findTaskstatisticsByTaskno(Taskstatistics data)
	{
		String sql="select * from taskstatistics ";
		StringBuffer where = new StringBuffer(" where 1=1 ");
		List<Object> params = new ArrayList<Object>();
		if(isNotEmpty(data.getTaskno()))
		{
			where.append(" And taskno=?");
			params.add(data.getTaskno());
		}
		if(isNotEmpty(data.getBalancedate()))
		{
			where.append(" and balancedate=?");
			params.add(data.getBalancedate());
		}
		sql += where.toString() ;
		System.out.println("findTaskstatisticsByTaskno-----deletesql为："+sql);
		List<Taskstatistics> list=query(Taskstatistics.class,sql,params.toArray());
		// Returns the first match, or null when there is none. With several matches and no order
		// by, which row comes first depends on the database.
		if(list.size()>0)
		{
			return  list.get(0);
		}
		return null;
	}
}

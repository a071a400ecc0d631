/*
 * Reads and writes taskstatus rows through the inherited JdbcBaseDao helpers. query builds a
 * filter from the probe's fields and runs a count, then the optionally sorted and paged select,
 * binding the same parameter list to both. queryTaskstatusBySql instead runs caller-supplied SQL
 * as it stands.
 */
package com.cyvolio.timingtask.dao;

import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.util.ChannelTaskUtil;
import com.cyvolio.timingtask.vo.Taskstatus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

public class TaskstatusDaoImpl extends JdbcBaseDao implements ITaskstatusDao{
	private static Logger logger = Logger.getLogger(TaskstatusDaoImpl.class);
	/**
	 * A sort column is one of the selected columns, optionally followed by asc or desc.
	 */
	private static final Pattern SORT_COLUMN = Pattern.compile(
			"(seqid|taskno|taskerrtype|heapmemory|noheapmemory|cputime|starttime|endtime|ext1|ext2|remark)(\\s+(?i:asc|desc))?");
	public void delete(Taskstatus data){
	     deleteObject(data);
	}
	public void deleteByIds(long... ids)
	{
		// The table name here must match the one query selects from.
		deleteObject("taskstatus",ids);
	}
	public Taskstatus find(Taskstatus data){
		return (Taskstatus)findObject(data);
	}
	public Taskstatus findById(long id)
	{
		 Taskstatus data = new Taskstatus();
		 data.setSeqid(id);
		 return (Taskstatus)findObject(data);
	}
	public Sheet<Taskstatus> query(Taskstatus data,PagedFliper fliper){
		System.out.println("调用dao方法");
		String sql = "SELECT seqid,taskno,taskerrtype,heapmemory,noheapmemory,cputime,starttime,endtime,ext1,ext2,remark FROM taskstatus";
		String sqlcount = "select count(1) from taskstatus";
		StringBuffer where = new StringBuffer(" where 1=1");
		List<Object> params = new ArrayList<Object>();
		if (isNotEmpty(data.getTaskno())){
			where.append(" And taskno=?");
			params.add(data.getTaskno());
		 }
		 if(isNotEmpty(data.getItemnoString())) {
			 where.append(" And taskno like ?");
			 params.add(data.getItemnoString() + "%");
		 }
		if (isNotEmpty(data.getTaskerrtype()))	{
			// Only a taskerrtype equal to CHANNELTASK_ERRTYPE_NORMAL is bound as an exact match.
			// Any other non-empty value adds no parameter and keeps every row whose taskerrtype is
			// not '0'.
			if(data.getTaskerrtype().equals(ChannelTaskUtil.CHANNELTASK_ERRTYPE_NORMAL))
			{
				where.append(" And taskerrtype=?");
				params.add(data.getTaskerrtype());
			}
			else
			{
				where.append(" And taskerrtype not in ('0')");
			}
		}
		// A cputime of 0 means no filter, so rows with zero cputime cannot be selected by this
		// field alone.
		if (data.getCputime()!=0){
			where.append(" And cputime=?");
			params.add(data.getCputime());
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
		if(isNotEmpty(data.getFromdate())) {
			where.append(" And starttime>=?");
			// fromdate is given a " 00:00:00" suffix to bound starttime, and todate is given "
			// 23:59:59" to bound endtime. Both end days are therefore included whole, and each
			// bound applies to a different column.
			params.add(data.getFromdate() + " 00:00:00");
		}

		if(isNotEmpty(data.getTodate())) {
			where.append(" And endtime<=?");
			params.add(data.getTodate() + " 23:59:59");
		}
			sqlcount = sqlcount + where.toString();
			System.out.println("查询count的sql为："+sqlcount);
			logger.debug("sqlcount=" + sqlcount);
			int rowcounts = getSingleInt(sqlcount, params.toArray());
			// A count of zero or less returns Sheet.EMPTY without running the row select.
			if ( rowcounts <= 0 )
			{
				return Sheet.EMPTY;
			}
			sql = sql + where.toString();
			if (fliper != null) {
				// The trimmed sort column must fully match SORT_COLUMN, for example "cputime asc".
				// Otherwise no order by is added.
				if (isNotEmpty(fliper.getSortColumn()) && SORT_COLUMN.matcher(fliper.getSortColumn().trim()).matches()) {
					sql = sql + " order by " + fliper.getSortColumn();
				}
				sql += fliper.limitsql(rowcounts);
		     }
			logger.debug("sql=" + sql);
			System.out.println("TaskstatusDaoImpl-----querysql:"+sql);
			return new Sheet<Taskstatus>( rowcounts, query(Taskstatus.class, sql, params.toArray()) );
	}
	public void save(Taskstatus data){
	     saveObject(data);
	}
	public void update(Taskstatus data){
	     updateObject(data);
	}
	public Sheet<Taskstatus> queryTaskstatusBySql(String sql){
			// The SQL is run with no bound parameters. The Sheet total is the size of the returned
			// list, so there is no separate count and no paging.
			List<Taskstatus> list = query(Taskstatus.class,sql);
		 return new Sheet<Taskstatus>(list.size(),list);
	}
}

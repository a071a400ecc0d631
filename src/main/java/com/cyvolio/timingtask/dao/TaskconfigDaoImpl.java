/*
 * Stores and reads task configurations through the JDBC helpers inherited from the base DAO. The
 * two query methods build the same filter from every non-empty field of the example object, count
 * the matches first, and only then fetch rows, ordered by a sort list that must pass a pattern
 * check; query pages through the fliper while queryAll takes every match. save derives the next
 * task number for the project from the highest existing one before inserting.
 */
package com.cyvolio.timingtask.dao;

import com.cyvolio.common.dao.JdbcBaseDao;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskconfig;

import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TaskconfigDaoImpl
  extends JdbcBaseDao
  implements ITaskconfigDao
{
  private static Logger logger = LoggerFactory.getLogger(TaskconfigDaoImpl.class);
  
  /**
   * Matches one or more comma-separated column names made of word characters and dots, each
   * optionally followed by asc or desc in any case; for example "projectno, taskno desc" matches,
   * while text with quotes, parentheses or semicolons does not.
   */
  private static final Pattern SORT_COLUMN = Pattern.compile(
      "[\\w.]+(\\s+(?i:asc|desc))?(\\s*,\\s*[\\w.]+(\\s+(?i:asc|desc))?)*");
  
  /**
   * Doubles every backslash and every single quote so the value can sit inside a single-quoted SQL
   * literal; for example a'b\c becomes a''b\\c. A null value throws, so callers here guard with
   * isNotEmpty or String.valueOf first.
   */
  private static String escapeLiteral(String value)
  {
    return value.replace("\\", "\\\\").replace("'", "''");
  }
  
  /**
   * Trims the candidate and requires all of it to match the pattern; a null argument would throw,
   * and the callers test it with isNotEmpty first.
   */
  private static boolean isSortColumn(String sortColumn)
  {
    return SORT_COLUMN.matcher(sortColumn.trim()).matches();
  }
  
  public void delete(Taskconfig taskconfig)
  {
    deleteObject(taskconfig);
  }
  
  public void deleteByIds(long... ids)
  {
    deleteObject("taskconfig", ids);
  }
  
  public Taskconfig find(Taskconfig taskconfig)
  {
    return (Taskconfig)findObjectByCondition(taskconfig);
  }
  
  /**
   * Builds an example object carrying only the seqid, so the given id is matched against that
   * field by the inherited findObject.
   */
  public Taskconfig findById(long id)
  {
    Taskconfig taskconfig = new Taskconfig();
    taskconfig.setSeqid(id);
    return (Taskconfig)findObject(taskconfig);
  }
  
  /**
   * Counts the matching rows first and returns Sheet.EMPTY when there are none, so the row query
   * only runs when something matches; otherwise the Sheet carries the total count together with
   * the rows of the current page.
   */
  public Sheet<Taskconfig> query(Taskconfig taskconfig, PagedFliper pagedFliper)
  {
    String sql = "select * from taskconfig";
    String sqlcount = "select count(1) from taskconfig";
    
    // The always-true start lets each filter below be appended the same way with And, whatever
    // subset of fields is set; with no field set the clause matches every row.
    StringBuffer where = new StringBuffer(" where 1=1");
    // Text fields are compared for exact equality and only when non-empty, so an empty or null
    // field places no restriction.
    if (isNotEmpty(taskconfig.getProjectname())) {
      where.append(" And projectname='").append(escapeLiteral(taskconfig.getProjectname())).append("'");
    }
    if (isNotEmpty(taskconfig.getProjectno())) {
      where.append(" And projectno='").append(escapeLiteral(taskconfig.getProjectno())).append("'");
    }
    if (isNotEmpty(taskconfig.getTaskname())) {
      where.append(" And taskname='").append(escapeLiteral(taskconfig.getTaskname())).append("'");
    }
    if (isNotEmpty(taskconfig.getTaskno())) {
      where.append(" And taskno='").append(escapeLiteral(taskconfig.getTaskno())).append("'");
    }
    if (isNotEmpty(taskconfig.getTaskclass())) {
      where.append(" And taskclass='").append(escapeLiteral(taskconfig.getTaskclass())).append("'");
    }
    if (isNotEmpty(taskconfig.getIsJmstask())) {
      where.append(" And isjmstask='").append(escapeLiteral(taskconfig.getIsJmstask())).append("'");
    }
    if (isNotEmpty(taskconfig.getJmsTemplateName())) {
      where.append(" And jmstemplatename='").append(escapeLiteral(taskconfig.getJmsTemplateName())).append("'");
    }
    if (isNotEmpty(taskconfig.getDestinationName())) {
      where.append(" And destinationname='").append(escapeLiteral(taskconfig.getDestinationName())).append("'");
    }
    if (isNotEmpty(taskconfig.getValidity())) {
      where.append(" And validity='").append(escapeLiteral(taskconfig.getValidity())).append("'");
    }
    if (isNotEmpty(taskconfig.getParams())) {
      where.append(" And params='").append(escapeLiteral(taskconfig.getParams())).append("'");
    }
    if (isNotEmpty(taskconfig.getFirstRuntime())) {
      where.append(" And firstruntime='").append(escapeLiteral(taskconfig.getFirstRuntime())).append("'");
    }
    // Zero counts as unset for the numeric fields, so a filter for an interval or delay of exactly
    // 0 cannot be expressed; non-zero values are appended as bare numbers without quotes.
    if (taskconfig.getIinterval() != 0) {
      where.append(" And iinterval=").append(taskconfig.getIinterval());
    }
    if (taskconfig.getDelaytime() != 0) {
      where.append(" And delaytime=").append(taskconfig.getDelaytime());
    }
    if (isNotEmpty(taskconfig.getExt1())) {
      where.append(" And ext1='").append(escapeLiteral(taskconfig.getExt1())).append("'");
    }
    if (isNotEmpty(taskconfig.getExt2())) {
      where.append(" And ext2='").append(escapeLiteral(taskconfig.getExt2())).append("'");
    }
    if (isNotEmpty(taskconfig.getRemark())) {
      where.append(" And remark='").append(escapeLiteral(taskconfig.getRemark())).append("'");
    }
    // The same where clause feeds both the count and the row query, so the total matches the set
    // the rows are drawn from.
    sqlcount = sqlcount + where.toString();
    logger.info("sqlcount:" + sqlcount);
    int rowcounts = getSingleInt(sqlcount);
    // A zero or negative count returns the shared empty sheet without running the row query.
    if (rowcounts <= 0) {
      return Sheet.EMPTY;
    }
    sql = sql + where.toString();
    // Without a fliper the query is neither sorted nor limited and returns every matching row.
    if (pagedFliper != null)
    {
      // A sort list that fails the pattern check is dropped without error, leaving rows in
      // whatever order the database returns.
      if (isNotEmpty(pagedFliper.getSortColumn()) && isSortColumn(pagedFliper.getSortColumn())) {
        sql = sql + " order by " + pagedFliper.getSortColumn();
      }
      // The fliper builds the limit clause from the total count, so its exact form is decided
      // there.
      sql = sql + pagedFliper.limitsql(rowcounts);
    }
    logger.info("sql:" + sql);
    return new Sheet<Taskconfig>(rowcounts, query(Taskconfig.class, sql));
  }
  
  public void save(Taskconfig taskconfig)
  {
    // 任务编号 = 项目编号 + 至少三位的序号（取该项目当前最大序号加一；编号越长，序号越大）
    String sqlMaxTaskno = "select taskno from taskconfig where projectno='" + escapeLiteral(String.valueOf(taskconfig.getProjectno())) + "' order by length(taskno) desc, taskno desc limit 1";
    // Example: for project P1 holding P1999 and P11000, text order alone would rank P1999 first,
    // but sorting by length first picks P11000, giving 1000 and then P11001.
    String sMaxTaskno = getSingleString(sqlMaxTaskno);
    int iMax = 0;
    // Any failure here, such as no task yet or a non-numeric tail, is logged at debug level and
    // leaves iMax at 0, so numbering starts from 001.
    try
    {
      // The prefix is removed by the projectno's length, not compared against the text; for P1 and
      // P1010 the tail is 010, parsed as 10.
      iMax = Integer.parseInt(sMaxTaskno.substring(taskconfig.getProjectno().length()));
    }
    catch (NumberFormatException e)
    {
      logger.debug(e.getMessage());
    }
    catch (Exception e)
    {
      logger.debug(e.getMessage());
    }
    // %03d pads to at least three digits without cutting longer ones: 1 gives 001, 1000 stays
    // 1000. The number is set before saveObject, replacing any taskno the caller supplied.
    taskconfig.setTaskno(taskconfig.getProjectno() + String.format("%03d", iMax + 1));
    
    saveObject(taskconfig);
  }
  
  public void update(Taskconfig taskconfig)
  {
    updateObject(taskconfig);
  }
  
  /**
   * Builds the same filter and count as query, but when a fliper is given it is used only for
   * sorting, and all matches come back in one sheet.
   */
  public Sheet<Taskconfig> queryAll(Taskconfig taskconfig, PagedFliper pagedFliper)
  {
    String sql = "select * from taskconfig";
    String sqlcount = "select count(1) from taskconfig";
    
    StringBuffer where = new StringBuffer(" where 1=1");
    if (isNotEmpty(taskconfig.getProjectname())) {
      where.append(" And projectname='").append(escapeLiteral(taskconfig.getProjectname())).append("'");
    }
    if (isNotEmpty(taskconfig.getProjectno())) {
      where.append(" And projectno='").append(escapeLiteral(taskconfig.getProjectno())).append("'");
    }
    if (isNotEmpty(taskconfig.getTaskname())) {
      where.append(" And taskname='").append(escapeLiteral(taskconfig.getTaskname())).append("'");
    }
    if (isNotEmpty(taskconfig.getTaskno())) {
      where.append(" And taskno='").append(escapeLiteral(taskconfig.getTaskno())).append("'");
    }
    if (isNotEmpty(taskconfig.getTaskclass())) {
      where.append(" And taskclass='").append(escapeLiteral(taskconfig.getTaskclass())).append("'");
    }
    if (isNotEmpty(taskconfig.getIsJmstask())) {
      where.append(" And isjmstask='").append(escapeLiteral(taskconfig.getIsJmstask())).append("'");
    }
    if (isNotEmpty(taskconfig.getJmsTemplateName())) {
      where.append(" And jmstemplatename='").append(escapeLiteral(taskconfig.getJmsTemplateName())).append("'");
    }
    if (isNotEmpty(taskconfig.getDestinationName())) {
      where.append(" And destinationname='").append(escapeLiteral(taskconfig.getDestinationName())).append("'");
    }
    if (isNotEmpty(taskconfig.getValidity())) {
      where.append(" And validity='").append(escapeLiteral(taskconfig.getValidity())).append("'");
    }
    if (isNotEmpty(taskconfig.getParams())) {
      where.append(" And params='").append(escapeLiteral(taskconfig.getParams())).append("'");
    }
    if (isNotEmpty(taskconfig.getFirstRuntime())) {
      where.append(" And firstruntime='").append(escapeLiteral(taskconfig.getFirstRuntime())).append("'");
    }
    if (taskconfig.getIinterval() != 0) {
      where.append(" And iinterval=").append(taskconfig.getIinterval());
    }
    if (taskconfig.getDelaytime() != 0) {
      where.append(" And delaytime=").append(taskconfig.getDelaytime());
    }
    if (isNotEmpty(taskconfig.getExt1())) {
      where.append(" And ext1='").append(escapeLiteral(taskconfig.getExt1())).append("'");
    }
    if (isNotEmpty(taskconfig.getExt2())) {
      where.append(" And ext2='").append(escapeLiteral(taskconfig.getExt2())).append("'");
    }
    if (isNotEmpty(taskconfig.getRemark())) {
      where.append(" And remark='").append(escapeLiteral(taskconfig.getRemark())).append("'");
    }
    sqlcount = sqlcount + where.toString();
    logger.info("sqlcount:" + sqlcount);
    int rowcounts = getSingleInt(sqlcount);
    if (rowcounts <= 0) {
      return Sheet.EMPTY;
    }
    sql = sql + where.toString();
    if (pagedFliper != null)
    {
      if (isNotEmpty(pagedFliper.getSortColumn()) && isSortColumn(pagedFliper.getSortColumn())) {
        sql = sql + " order by " + pagedFliper.getSortColumn();
      }
      // Limiting to the total count returns every match, so unlike query the fliper's page
      // position has no effect.
      sql = sql + " limit " + rowcounts;
    }
    logger.info("sql:" + sql);
    return new Sheet<Taskconfig>(rowcounts, query(Taskconfig.class, sql));
  }
}

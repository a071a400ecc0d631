/*
 * Backs a task-status query page. getTaskstatusList reads the project from the "sid" request
 * parameter, or falls back to the last one it saw. It then fills in a default date range, builds
 * that project's task choices and name map, and runs a paged status query. The project list is
 * re-read from the Libclassd entries under the ChannelTask projects class on every getCurrTypeMap,
 * getCurrTypeItem or getProjectToTaskMap call. The error-type choices are static and built once,
 * on first use.
 */
package com.cyvolio.timingtask.web.model;

import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.common.web.model.AbstractManagedBean;
import com.cyvolio.payproxy.vo.Libclassd;
import com.cyvolio.timingtask.facade.IFacade;
import com.cyvolio.timingtask.util.ChannelTaskUtil;
import com.cyvolio.timingtask.vo.Taskconfig;
import com.cyvolio.timingtask.vo.Taskstatus;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.apache.log4j.Logger;

/**
 * 定时任务管理的状态查询TaskstatusManageBean
 */
public class TaskstatusManageBean extends AbstractManagedBean {

	/**
	 * Shared by all instances and built lazily by getErrtypeItem with four fixed entries.
	 */
	private static SelectItem[] errtypeItem;

	/**
	 * Static like errtypeItem; filled on the first getErrtypeMap call and reused afterwards.
	 */
	private static Map<String, String> errtypeMap;

	/**
	 * Starts as an empty array, so getTaskListItem returns a zero-length array rather than null
	 * before the first query.
	 */
	private SelectItem[] taskListItem = new SelectItem[0];

	/**
	 * Stays null until getTaskstatusList has run once.
	 */
	private Map<String, String> taskListMap;

	/**
	 * Replaced by a fresh map on each getProjectToTaskMap call.
	 */
	private Map<String, SelectItem[]> projectToTaskMap;

	private SelectItem[] currTypeItem;

	private Map<String, String> currTypeMap;

	private static IFacade facade = IFacade.INSTANCE;

	private static Logger log = Logger.getLogger(TaskstatusManageBean.class);

	/**
	 * Holds the sid from the last request that carried one, so a later submission without sid
	 * keeps the same project; it is empty before any sid arrives.
	 */
	private String lastProjectNo = "";

	/**
	 * 查询任务状态列表
	 */
	public String getTaskstatusList() {
		log.debug("Start query task status list ...");
		// This is null when the request has no sid parameter, which selects the lastProjectNo
		// branch below.
		String projectno = findParameter("sid");
		Taskstatus query = (Taskstatus) findBean(Taskstatus.class, "channeltask_taskstatusquery");
		System.out.println("获取的传递过来的任务编号为：" + projectno + "，taskno为：" + query.getTaskno());
		if (projectno == null) {// 第一次进入或提交查询，初始化sid和数据
			projectno = lastProjectNo;
		} else {
			lastProjectNo = projectno;
		}
		// The from date is filled only when blank, by shifting today by -2 in the "D" unit of
		// DatetimeUtil.addDate; a date the user entered is kept.
		if (isEmpty(query.getFromdate())) {
			query.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D",
					-2));
		}
		if (isEmpty(query.getTodate())) {
			query.setTodate(DatetimeUtil.today());
		}
		// A project not in the ChannelTask list has no tasks to choose from.
		taskListItem = getProjectToTaskMap().getOrDefault(projectno, new SelectItem[0]);
		// This queries the same project's task configs again, this time to map each task number to
		// its name.
		taskListMap = getTaskitemsMapByProjectno(projectno);
		// The project number reaches the status query through the itemno string field.
		query.setItemnoString(projectno);
		PagedFliper fliper = getFliper();// 分页信息
		// This takes effect only when no sort column is set yet, so a column the user already
		// chose is kept.
		fliper.setSortColumnIfEmpty("starttime desc");
		mergePagedDataModel(facade.queryTaskstatus(query, fliper),
				fliper);// 读取DB

		return "";
	}

	/**
	 * 获取projectno为projectno的所有定时任务
	 */
	public SelectItem[] getTaskListItem() {
		System.out.println("TaskListItem的大小为：" + taskListItem .length);
		return taskListItem;
	}
	
	/**
	 * 返回任务编号为key,任务名称为value的map
	 */
	public Map<String, String> getTaskListMap(){
		return taskListMap;
	}

	/**
	 * 构建项目到项目任务之间的映射关系
	 */
	public Map<String, SelectItem[]> getProjectToTaskMap() {
		System.out.println("调用getProjectToTaskMap方法");
		// A new map is built on every call, so projects added to the lookup class appear without a
		// restart; each project costs one task-config query.
		projectToTaskMap = new HashMap<String, SelectItem[]>();
		for (String projectno : getCurrTypeMap().keySet()) {
			projectToTaskMap.put(projectno, getTaskitemsByProjectno(projectno));
		}
		return projectToTaskMap;
	}

	/**
	 * 查询projectno为projectno的所有旗下的定时任务
	 * 
	 * @param projectno
	 *            定时任务所属项目
	 * @return SelectItem[]
	 */
	private SelectItem[] getTaskitemsByProjectno(String projectno) {
		System.out.println("Query task by projectno[" + projectno + "] ...");
		log.debug("Query task by projectno[" + projectno + "] ...");
		SelectItem[] items = null;
		Taskconfig query = new Taskconfig();
		query.setProjectno(projectno);
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumnIfEmpty("taskno desc");// 逆序，先添加的放在下面

		Sheet<Taskconfig> sheet = facade.queryTaskconfigAll(query, fliper);// 读取DB

		log.debug("sheet=" + sheet);
		// A null sheet and a sheet with zero rows both give an empty array rather than null.
		if ((sheet != null) && (sheet.getRowcount() > 0)) {
			log.debug("data counts =" + sheet.getRowcount());

			// The array is sized by the row count and filled in the order getDatas yields the
			// rows, which is task number descending.
			items = new SelectItem[sheet.getRowcount()];

			int i = 0;
			for (Taskconfig data : sheet.getDatas()) {
				items[i] = new SelectItem(data.getTaskno(), data.getTaskname());
				i++;
			}
		} else {
			items = new SelectItem[0];
		}
		System.out.println("items的大小为："+items.length);
		return items;
	}

	/**
	 * 返回任务编号为key,任务名称为value的map
	 * 
	 * @param projectno
	 *            定时任务所属项目
	 */
	private Map<String, String> getTaskitemsMapByProjectno(String projectno) {
		System.out.println("Query task by projectno[" + projectno + "] ...");
		log.debug("Query task by projectno[" + projectno + "] ...");
		Map<String, String> map = new HashMap<String, String>();
		Taskconfig query = new Taskconfig();
		query.setProjectno(projectno);
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumnIfEmpty("taskno desc");// 逆序，先添加的放在下面

		Sheet<Taskconfig> sheet = facade.queryTaskconfigAll(query, fliper);// 读取DB

		log.debug("sheet=" + sheet);
		if ((sheet != null) && (sheet.getRowcount() > 0)) {
			log.debug("data counts =" + sheet.getRowcount());
			// If a task number repeats, the later row's name overwrites the earlier one.
			for (Taskconfig data : sheet.getDatas()) {
				map.put(data.getTaskno(), data.getTaskname());
			}
		} else {
			map = new HashMap<String, String>();
		}
		System.out.println("map的值为："+map);
		return map;
	}

	public Map<String, String> getCurrTypeMap() {
		log.debug("Start get the project map which timing tasks belong in...");
		List<Libclassd> list = com.cyvolio.payproxy.facade.IFacade.INSTANCE.getLibclassdByClassNo(ChannelTaskUtil.CHANNELTASK_PROJECTS);
		// A Hashtable throws NullPointerException on a null key or value, so every entry needs a
		// non-null itemno and itemname.
		currTypeMap = new Hashtable<String, String>();
		for (Libclassd data : list) {
			currTypeMap.put(data.getItemno(), data.getItemname());
		}
		return currTypeMap;
	}

	public SelectItem[] getCurrTypeItem() {
		List<Libclassd> list = com.cyvolio.payproxy.facade.IFacade.INSTANCE.getLibclassdByClassNo(ChannelTaskUtil.CHANNELTASK_PROJECTS);
		// A null list yields an empty array.
		if (list != null) {
			currTypeItem = new SelectItem[list.size()];
			for (int i = 0; i < list.size(); i++) {
				currTypeItem[i] = new SelectItem(list.get(i).getItemno(), list
						.get(i).getItemname());
			}
		} else {
			currTypeItem = new SelectItem[0];
		}
		System.out.println("获取任务的个数为："+currTypeItem.length);
		return currTypeItem;
	}

	/**
	 * 获取错误类型的类型value和名称map
	 */
	public Map<String, String> getErrtypeMap() {
		if (errtypeMap == null) {
			errtypeMap = new HashMap<String, String>();
			errtypeMap.put(ChannelTaskUtil.CHANNELTASK_ERRTYPE_NORMAL, "正常");
			errtypeMap.put(ChannelTaskUtil.CHANNELTASK_ERRTYPE_DELAY, "延时");
			errtypeMap.put(ChannelTaskUtil.CHANNELTASK_ERRTYPE_BLOCK, "阻塞");
			errtypeMap.put(ChannelTaskUtil.CHANNELTASK_ERRTYPE_EXCEPTION, "异常");
		}
		return errtypeMap;
	}

	/**
	 * 获取错误类型的类型和名称
	 */
	public SelectItem[] getErrtypeItem() {
		if (errtypeItem == null) {
			// The four slots hold the same codes and labels as errtypeMap, in the order normal,
			// delay, block, exception.
			errtypeItem = new SelectItem[4];
			errtypeItem[0] = new SelectItem(ChannelTaskUtil.CHANNELTASK_ERRTYPE_NORMAL, "正常");
			errtypeItem[1] = new SelectItem(ChannelTaskUtil.CHANNELTASK_ERRTYPE_DELAY, "延时");
			errtypeItem[2] = new SelectItem(ChannelTaskUtil.CHANNELTASK_ERRTYPE_BLOCK, "阻塞");
			errtypeItem[3] = new SelectItem(ChannelTaskUtil.CHANNELTASK_ERRTYPE_EXCEPTION, "异常");
		}
		return errtypeItem;
	}

}

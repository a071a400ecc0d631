/*
 * Backs the task statistics page. getTaskstatisticsList fills a default date range from seven days
 * ago to today and takes the project from "sid" or else the last one this instance used. It then
 * loads that project's task dropdown and name map and runs a paged Taskstatistics query through
 * the facade. Nothing is cached between calls: each project and task getter queries again on every
 * call. All fields are per instance except the facade and the logger.
 */
package com.cyvolio.timingtask.web.model;

import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.vo.Libclassd;
import com.cyvolio.timingtask.facade.IFacade;
import com.cyvolio.timingtask.util.ChannelTaskUtil;
import com.cyvolio.timingtask.vo.Taskconfig;
import com.cyvolio.timingtask.vo.Taskstatistics;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * 定时任务统计 ManageBean
 * </p>
 * 
 */
public class TaskstatisticsManageBean extends BaseManageBean {

	/**
	 * Unlike the other beans, the getters here rebuild these on every call.
	 */
	private SelectItem[] currTypeItem;//项目条目
	
	private Map<String, String> currTypeMap;//项目编号与项目名称映射
	
	/**
	 * Starts as an empty array, so getTaskListItem can log and return it before any query has run.
	 */
	private SelectItem[] taskListItem = new SelectItem[0]; //任务条目  
	
	private Map<String, String> taskListMap; //任务编号与任务名称映射

	private Map<String, SelectItem[]> projectToTaskMap;//项目下的任务集合
	
	private static IFacade facade = IFacade.INSTANCE;
	
	private static Logger log = LoggerFactory.getLogger(TaskstatisticsManageBean.class);
	
	public String getTaskstatisticsList(){
		log.debug("Start query task statistics list ...");
		String projectno=this.findParameter("sid");
		Taskstatistics query=(Taskstatistics)findBean(Taskstatistics.class,
				"channeltask_taskstatisticsquery");
		// 查询列表页面初始默认值
		if (isEmpty(query.getFromdate())) {
			// Only blank bounds are filled, so dates the user entered are kept on later calls.
			query.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", -7));
		}
		if (isEmpty(query.getTodate())) {
			query.setTodate(DatetimeUtil.today());
		}
		// 未传入项目编号时沿用上次选择的项目
		if (projectno == null) {
			// Only a missing parameter falls back; an empty "sid" is stored and used. On the first
			// call without "sid", lastProjectNo is "", so the empty project is queried.
			projectno = lastProjectNo;
		} else {
			lastProjectNo = projectno;
		}
		// 查询出来的所有项目对应的任务
		taskListItem = getProjectToTaskMap().getOrDefault(projectno, new SelectItem[0]);
		// 查询出来的项目对应的任务Map
		taskListMap=getTaskitemsMapByProjectno(projectno);  
		log.info("获取的taskListItem的大小为："+taskListItem.length);
		log.info("获取taskListItem------成功");		
		
		// The project filter goes into itemNoString, not projectno.
		query.setItemNoString(projectno);
		System.out.println("定时任务统计，传递过来的参数为："+projectno+"，taskno为："+query.getTaskno());
		PagedFliper fliper=getFliper();
		fliper.setSortColumnIfEmpty("balancedate desc");
		Sheet<Taskstatistics> sheet = facade.queryTaskstatistics(query, fliper);
		
		mergePagedDataModel(sheet, fliper);
		return "";
		
	}

		// 上次选择的项目编号
		private String lastProjectNo="";
		
		public SelectItem[] getTaskListItem() {
			log.info("taskListItem的值为："+taskListItem.toString());
			return taskListItem;
		}
		
		public Map<String, String> getTaskListMap(){
			System.out.println("项目下的任务tasklistMap为："+taskListMap);
			return taskListMap;
		}
		
		public Map<String, SelectItem[]> getProjectToTaskMap() {
			System.out.println("调用getProjectToTaskMap方法");
				// Rebuilt on every call: the project list is read again and each project is
				// queried afresh.
				projectToTaskMap = new HashMap<String, SelectItem[]>();
				for (String projectno : this.getCurrTypeMap().keySet()) {
					projectToTaskMap.put(projectno,
							this.getTaskitemsByProjectno(projectno));
				}
			return projectToTaskMap;
		}
		
		/**
		 * 根据projectno 查询对应的任务
		 */
		private SelectItem[] getTaskitemsByProjectno(String projectno) {
			System.out.println("Query task by projectno[" + projectno + "] ...");
			log.info("Query task by projectno[" + projectno + "] ...");
			SelectItem[] items = null;
			Taskconfig query = new Taskconfig();
			query.setProjectno(projectno);
			// Uses its own fliper sorted by task number, descending, rather than the page's
			// fliper.
			PagedFliper fliper = new PagedFliper();
			fliper.setSortColumnIfEmpty("taskno desc");
			Sheet<Taskconfig> sheet = facade.queryTaskconfigAll(query,
					fliper);
			log.info("sheet=" + sheet+",sheet大小为："+sheet.getRowcount());
			if (sheet != null && sheet.getRowcount() > 0) {
				log.info("data counts =" + sheet.getRowcount());
				items = new SelectItem[sheet.getRowcount()];
				// Fills the array in sheet order, using the row count to size it.
				int i = 0;
				for (Taskconfig data : sheet.getDatas()) {
					items[i] = new SelectItem(data.getTaskno(), data.getTaskname());
					i++;
				}
			} else {
				items = new SelectItem[0];
			}
			log.info("items的大小为："+items.length);
			return items;
		}
		
		/**
		 * 根据projectno 查询对应的任务编号与名称映射
		 */
		private Map<String, String> getTaskitemsMapByProjectno(String projectno) {
			System.out.println("Query task by projectno[" + projectno + "] ...");
			log.debug("Query task by projectno[" + projectno + "] ...");
			Map<String, String> map = new HashMap<String,String>();
			Taskconfig query = new Taskconfig();
			query.setProjectno(projectno);
			PagedFliper fliper = new PagedFliper();
			fliper.setSortColumnIfEmpty("taskno desc");
			Sheet<Taskconfig> sheet = facade.queryTaskconfigAll(query,
					fliper);
			log.debug("sheet=" + sheet);
			if (sheet != null && sheet.getRowcount() > 0) {
				log.debug("data counts =" + sheet.getRowcount());
				for (Taskconfig data : sheet.getDatas()) {
					map.put(data.getTaskno(), data.getTaskname());
				}
			} else {
				map = new HashMap<String, String>();
			}
			return map;
		}
		
		public SelectItem[] getCurrTypeItem() {
			// The project list is fetched again on each call; a null list gives an empty array.
			List<Libclassd> list = com.cyvolio.payproxy.facade.IFacade.INSTANCE
					.getLibclassdByClassNo(ChannelTaskUtil.CHANNELTASK_PROJECTS);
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
		 * 获取项目编号与项目名字映射
		 */
		public Map<String, String> getCurrTypeMap() {
				log.debug("Start get the project map which timing tasks belong in...");
				System.out.println("TaskstatisticsManageBean----getCurrTypeMap-----");
				List<Libclassd> list = com.cyvolio.payproxy.facade.IFacade.INSTANCE
						.getLibclassdByClassNo(ChannelTaskUtil.CHANNELTASK_PROJECTS);
				// A new Hashtable on every call; it throws if any item number or name is null.
				currTypeMap = new Hashtable<String, String>();
				for (Libclassd data : list) {
					currTypeMap.put(data.getItemno(), data.getItemname());
				}
			System.out.println("获取任务的个数为："+currTypeMap.size()+"，map的值为："+currTypeMap);
			return currTypeMap;
		}
}

/*
 * Backs the scheduled-task configuration pages. It lists, adds, edits and deletes Taskconfig
 * records through the timingtask facade, and sends commands to the remote scheduler over
 * HttpRequest. Form values come from the "channeltask_taskconfig" and
 * "channeltask_taskconfigquery" beans. Each change runs its remote or preprocessing step first,
 * then writes through the facade, calls refresh to drop the task caches, and finally re-runs
 * getQueryTaskList so the page shows the new list. Project, task and remote-status lookups are
 * cached in static fields shared by all instances; getInit and refresh null them.
 */
package com.cyvolio.timingtask.web.model;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.vo.Libclassd;
import com.cyvolio.timingtask.facade.IFacade;
import com.cyvolio.timingtask.http.HttpRequest;
import com.cyvolio.timingtask.http.IRequest;
import com.cyvolio.timingtask.util.ChannelTaskUtil;
import com.cyvolio.timingtask.vo.RetData;
import com.cyvolio.timingtask.vo.Taskconfig;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

/*
 * 定时任务信息管理
 * */
public class TaskconfigManageBean extends BaseManageBean {

	private static Logger log = Logger.getLogger(TaskconfigManageBean.class);

	private static IFacade facade = IFacade.INSTANCE; //访问 单实例对象
	
	/**
	 * All caches in this class but taskListItem are static and shared across instances. getInit and
	 * refresh null them so the next getter reloads; a getter fills a new cache before it shares it.
	 */
	private static volatile Map<String, String> currTypeMap;//项目编号与项目名称映射
	
	private static volatile SelectItem[] currTypeItem;//项目条目
	
	private static Map<String, String> validityMap;// 有效标识条目
	
	private static SelectItem[] validityItem;//有效标识条目Item
	
	private static volatile Map<String, SelectItem[]> projectToTaskMap;//项目下的任务集合
	
	/**
	 * Per instance: set by getQueryTaskList for the selected project, and null until a project has
	 * been chosen.
	 */
	private SelectItem[] taskListItem; //任务条目  
	
	private static volatile Map<String, String> taskListMap; //任务编号与任务名称映射
	
	private static volatile Map<String, String> taskstatusMap;  //保存远程定时任务运行状态
	
	private static volatile Map<String, String> taskNumsMap;  //每个项目下的任务个数  
	
	//查询
	public String getQueryTaskList() {
		log.debug("Start query timing tasks list ...");
		String projectno = findParameter("sid");
		Taskconfig query = (Taskconfig) findBean(Taskconfig.class,
				"channeltask_taskconfigquery");   
		// Only when "sid" is present are the query filter, the task dropdown and the edit form's
		// project set; otherwise the query bean keeps its previous values.
		if(isNotEmpty(projectno)){
			query.setProjectno(projectno);
			taskListItem=getProjectToTaskMap().get(projectno);
			Taskconfig data = (Taskconfig) findBean(Taskconfig.class,
			"channeltask_taskconfig");
			data.setProjectno(projectno);
		}
		PagedFliper fliper = getFliper();
		// Defaults the sort to newest task number first unless the page has already chosen a
		// column.
		fliper.setSortColumnIfEmpty("taskno desc");
		Sheet<Taskconfig> sheet = facade.queryTaskconfig(query, fliper);
		mergePagedDataModel(sheet, fliper);
		return "";
	}

	//增加
	public String add() {
		log.debug("Start add a new timing task ...");
		Taskconfig data = (Taskconfig) findBean(Taskconfig.class,"channeltask_taskconfig");
		// Runs before saving, so the stored interval and delay are already converted by their type
		// factor.
		predeal(data);    // 预处理时间间隔和时间单位
		try {
			facade.saveTaskconfig(data);
			// The caches are refreshed only after a successful save; the list is re-queried
			// whether or not the save failed.
			refresh();
		} catch (Exception e) {
			log.error("Exception encountered when addding a new timing task,caused by:"
					+ e.getMessage());
		}
		this.getQueryTaskList();
		return "";
	}
	

	public String edit() {  //修改 ，       如果去掉生效标识的话，则停止正在运行的任务
		log.debug("Start update the timing task ...");
		Taskconfig data = (Taskconfig) findBean(Taskconfig.class,
				"channeltask_taskconfig");
		predeal(data);
		// Setting a task to invalid stops and removes it remotely before the database update, so
		// the stop stands even if the update then fails.
		if (ChannelTaskUtil.CHANNELTASK_INVALIDITY.equals(data.getValidity())) {   //任务被置为无效
			log.info("Task["+data.getTaskno()+"] is changed to invalidity,run stop and delete this auto task");
			this.deleteAutoTaskByTaskno(data.getTaskno());//无效任务，去掉生效标识，停止正在运行的任务，并从定时任务队列中删除
		}
		try {
			facade.updateTaskconfig(data);
			this.refresh();
		} catch (Exception e) {
			log.error("Exception encountered when updating the timing task,caused by:"
					+ e.getMessage());
		}
		this.getQueryTaskList();
		return "";
	}

	

	//删除
	public String deleteSome() {
		log.debug("Start delete some timing tasks ...");
		// Remote tasks are stopped before the rows are deleted, because stopAndDelTask reads each
		// task number from its row by seqid.
		long[] seqids = this.findParamSeqids(); //任务seqid
		try {
			this.stopAndDelTask(seqids);  //停止该任务，并从定时任务队列中删除
			facade.deleteTaskconfigByIds(seqids);
			this.refresh();
		} catch (Exception e) {
			log.error("Exception cncountered when deleting some timing tasks,caused by:"
					+ e.getMessage());
		}
		this.getQueryTaskList();
		return "";
	}
	/*
	 * 逐个停止所给的任务，并删除定时任务队列中的这些任务。
	 * */
	private void stopAndDelTask(long... seqid){
		for(long id:seqid){
			Taskconfig data = facade.findTaskconfigById(id);
			// A seqid with no stored record is skipped, so the remote service is not sent a null
			// task number.
			if(data!=null){
				this.deleteAutoTaskByTaskno(data.getTaskno());
			}
		}		
	}

	/*
	 * 停止任务并删除定时任务队列中的对应定时任务
	 * */
	private void  deleteAutoTaskByTaskno(String taskno){
		log.info("Start stop and delete task["+taskno+"] ...");
		IRequest request = HttpRequest.getInstance();
		try {
			// The task is stopped and removed from the scheduler queue in one call. A failure is
			// logged and swallowed, so a loop over several tasks carries on.
			String result = request.execute("stop",taskno,"delete");  //停止运行的定时任务，同时从定时器队列中删除该任务
			log.info("Stop and delete task["+taskno+"], return msg=[" +result+":"+ChannelTaskUtil.getString(result)+"]");
		} catch (Exception e) {
			log.error("Exception when stop and delete task["+taskno+"] ,caused by"+e.getMessage());
		}		
		
	}
	
	
	//执行任务操作
	public String run() {

		// The "handle" parameter is passed unchanged as the remote command, together with the task
		// number.
		String handle = this.findParameter("handle");  // 状态参数
		String taskno = this.findParameter("taskno");  // 任务ID
		
		 log.info("Start task handle:"+handle);
		 try {
			  String result;
			  IRequest request = HttpRequest.getInstance();	  	  
			  result = request.execute(handle,taskno);	
			  // An empty reply is reported as the server not being started. Otherwise the reply is
			  // looked up with ChannelTaskUtil.getString, and the raw reply is shown with a "返回码"
			  // prefix when no message exists.
			  if (isEmpty(result)) {
				  alertJS("服务端未启动。");
			  } else {
				  String msg = ChannelTaskUtil.getString(result);
				  if (isNotEmpty(msg)) {
					  log.debug("result="+result+":"+msg);
					  alertJS(msg);
				  } else {
					  alertJS("返回码：" + result);
				  }
			  }
		  } catch (Exception e) {
			  log.debug("任务操作异常：" + e.getMessage());
			  alertJS("任务操作异常。");
		  }

		  this.getQueryTaskList();
		  return "";
	}
	
	/**
	 * Drops the project, status, count and project-to-task caches so the next getters reload them.
	 * taskListMap and the validity caches are left alone.
	 */
	public String getInit() {
		currTypeItem = null;
		currTypeMap = null;
		taskstatusMap = null;
		taskNumsMap = null;
		projectToTaskMap = null;
		return "";
	}
	
	 //获取所有远程定时任务状态
	public Map<String, String> getTaskstatusMap() {
		Map<String, String> map = taskstatusMap;
		if (map == null) {
			map = new HashMap<String, String>();
			List<RetData> list = getTaskStatusRetData();
			// Maps each task number to its remote status; if a task number appears twice, the
			// later entry wins.
			if(list!=null&&list.size()>0){
				for(int i=0;i<list.size();i++){
					RetData data = list.get(i);
					log.debug("task running status["+data.getTaskNo()+","+data.getTaskStatus()+"]");
					map.put(data.getTaskNo(), data.getTaskStatus());
				}
			}
			taskstatusMap = map;
		}
		return map;
	}
	
	/*
	 * 获取所有远程定时任务状态
	 * */
	@SuppressWarnings("unchecked")
	private List<RetData> getTaskStatusRetData() {
		List<RetData> list = null;
		IRequest request = HttpRequest.getInstance();
		String result = request.execute("check");
		String jsonKey = "check";
		if (isNotEmpty(result)) {
			
			 try {
				 log.info("Parse returned Json data :" + result);
				 JSONObject jsonObject = JSONObject.fromObject(result);
				 JSONArray array = jsonObject.getJSONArray(jsonKey);
				 list = (List<RetData>) JSONArray.toList(array, RetData.class);
			  } catch (Exception e) {
				  log.error("Parse returned Json data failed,caused by " + e.getMessage());
			  }
		}
		return list;
	}
	
	//当前项目下的任务条目
	public SelectItem[] getTaskListItem() {
		return taskListItem;
	}
	
	public Map<String, String> getTaskListMap() {
		Map<String, String> map = taskListMap;
		if (map == null) {
			map = new HashMap<String, String>();			
			Taskconfig query = new Taskconfig();
			// Lists all tasks with the page's fliper and maps each task number to its name;
			// duplicate numbers keep the last name.
			Sheet<Taskconfig> sheet = facade.queryTaskconfigAll(query, getFliper());
			if(sheet!=null&&sheet.getRowcount()>0){
				for(Taskconfig data:sheet.getDatas()){
					map.put(data.getTaskno(),data.getTaskname());
				}
			}
			taskListMap = map;
		}
		return map;
	}
	
	 //每个项目下的任务个数      
	public Map<String, String> getTaskNumsMap() {
		Map<String, String> map = taskNumsMap;
		if (map == null) {
			map = new HashMap<String, String>();
			for(String projectno : this.getCurrTypeMap().keySet()) {
				// getTaskitemsByProjectno never returns null, so a project with no tasks counts
				// "0" instead of failing on length.
				map.put(projectno, String.valueOf(this.getProjectToTaskMap().get(projectno).length));
			}
			taskNumsMap = map;
		}
		return map;
	}
	
	//获取项目编号与项目名字条目
	public SelectItem[] getCurrTypeItem() {
		SelectItem[] items = currTypeItem;
		if (items == null) {
			log.debug("Start get the project items which timing task belong in...");
			List<Libclassd> list = com.cyvolio.payproxy.facade.IFacade.INSTANCE.getLibclassdByClassNo(ChannelTaskUtil.CHANNELTASK_PROJECTS);
			// A null lookup result gives an empty array, so the dropdown renders with no choices.
			if (list != null) {
				items = new SelectItem[list.size()];
				for (int i = 0; i < list.size(); i++) {
					items[i] = new SelectItem(list.get(i).getItemno(),list.get(i).getItemname());
				}
			} else {
				items = new SelectItem[0];
			}
			currTypeItem = items;
		}
		return items;
	}
	
	//获取项目编号与项目名字映射
	public Map<String, String> getCurrTypeMap() {
		Map<String, String> map = currTypeMap;
		if (map == null) {
			log.debug("Start get the project map which timing tasks belong in...");
			List<Libclassd> list = com.cyvolio.payproxy.facade.IFacade.INSTANCE.getLibclassdByClassNo(ChannelTaskUtil.CHANNELTASK_PROJECTS);
			map = new Hashtable<String, String>();
			for (Libclassd data : list) {
				map.put(data.getItemno(), data.getItemname());
			}
			currTypeMap = map;
		}
		return map;
	}
	
	public Map<String, String> getValidityMap() {
		// Built once and never cleared, since its two entries come only from constants.
		if (validityMap == null) {
			validityMap = new HashMap<String, String>();
			validityMap.put(ChannelTaskUtil.CHANNELTASK_INVALIDITY, "无效");
			validityMap.put(ChannelTaskUtil.CHANNELTASK_VALIDITY, "有效");
		}
		return validityMap;
	}

	public SelectItem[] getValidityItem() {
		if (validityItem == null) {
			validityItem = new SelectItem[2];
			validityItem[0] = new SelectItem(ChannelTaskUtil.CHANNELTASK_INVALIDITY, "无效");
			validityItem[1] = new SelectItem(ChannelTaskUtil.CHANNELTASK_VALIDITY,"有效");
		}
		return validityItem;
	}


	 //项目编号与其任务条目的映射
	public Map<String, SelectItem[]> getProjectToTaskMap() {
		Map<String, SelectItem[]> map = projectToTaskMap;
		if (map == null) {
			map = new HashMap<String, SelectItem[]>();
			// Runs one facade query per configured project and stores a non-null array for each.
			for(String projectno : this.getCurrTypeMap().keySet()) {
				map.put(projectno, this.getTaskitemsByProjectno(projectno));
			}
			projectToTaskMap = map;
		}
		return map;
	}	
		

	 /*
	  * 根据projectno 查询对应的任务
	  * */
	private SelectItem[] getTaskitemsByProjectno(String projectno){
		log.debug("Query task by projectno["+projectno+"] ...");
		SelectItem[] items = null;
		Taskconfig query = new Taskconfig();
		query.setProjectno(projectno);
		Sheet<Taskconfig> sheet = facade.queryTaskconfigAll(query, getFliper());
		// A null or empty sheet gives a zero-length array, which getTaskNumsMap relies on.
		if(sheet!=null&&sheet.getRowcount()>0){
			log.debug("data counts =" +sheet.getRowcount());
			items = new SelectItem[sheet.getRowcount()];
			int i=0;
			for(Taskconfig data:sheet.getDatas()){
				items[i]= new SelectItem(data.getTaskno(),data.getTaskname()); 
				i++;
			}
		}else{
			items = new SelectItem[0];
		}
		return items;
	}
	
	/*
	 * 数据预处理
	 * */
	private void predeal(Taskconfig data){
		// Non-positive values default to 60 before scaling, and any type other than 1 multiplies.
		// Interval 0 with type 60 becomes 60×60 = 3600, and interval 2 with type 60 becomes 120.
		if(data.getIinterval()<=0){
			data.setIinterval(60);
		}if(data.getDelaytime()<=0){
			data.setDelaytime(60);
		}
		//类型不为1时，按类型系数换算时间值
		if(data.getIintervaltype()!=1){
			data.setIinterval(data.getIinterval()*data.getIintervaltype());
		}
		if(data.getDelaytimetype()!=1){
			data.setDelaytime(data.getDelaytime()*data.getDelaytimetype());
		}
	}
	
	/**
	 * Clears only the caches built from task rows after a task changes. The project, status and
	 * count caches stay until getInit runs.
	 */
	private void refresh(){
		projectToTaskMap=null;
		taskListMap=null;
	}
}

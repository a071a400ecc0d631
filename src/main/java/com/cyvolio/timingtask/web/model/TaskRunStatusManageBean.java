/*
 * Shows the runtime status of one project's scheduled tasks as a paged sheet. getInit sends
 * "check" to the remote scheduler through HttpRequest, parses the JSON "check" array into RetData
 * and groups the entries under each project whose number starts their task number.
 * getQueryRuntimeTask reads the project from the "sid" parameter, fetches its list through
 * getProjectToTaskstatus and merges it into the page model. getProjectToTaskstatus runs getInit on
 * first use. The grouped map, the project map and the per-project counts are static, so all
 * instances share them.
 */
package com.cyvolio.timingtask.web.model;

import com.cyvolio.common.util.Sheet;
import com.cyvolio.payproxy.facade.IFacade;
import com.cyvolio.payproxy.vo.Libclassd;
import com.cyvolio.timingtask.http.HttpRequest;
import com.cyvolio.timingtask.http.IRequest;
import com.cyvolio.timingtask.util.ChannelTaskUtil;
import com.cyvolio.timingtask.vo.RetData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.log4j.Logger;

public class TaskRunStatusManageBean extends BaseManageBean {

	
	private static Logger log = Logger.getLogger(TaskRunStatusManageBean.class);
	/**
	 * Static, so every instance of this bean shares it. Only getInit rebuilds it, and getInit also
	 * clears the two maps below. Each map is filled before it is shared.
	 */
	private static volatile Map<String, List<RetData>>  projectToTaskstatus;
	private static volatile Map<String, String> currTypeMap;//项目编号与项目名称映射
	private static volatile Map<String, String> taskNumsMap;  //每个项目下的任务个数  


	
	 //查看 任务运行状态
	 public String getQueryRuntimeTask(){
			log.info("Start query task running status...");
			// The "sid" request parameter carries the project number; a blank one returns at once
			// and leaves the page model as it was.
			String projectno = findParameter("sid");
			if(isEmpty(projectno)){
				return "";
			}
			Sheet<RetData> sheet=null;  	// 项目对应的运行任务
			try {
				sheet=dealReturnData(projectno);
				// A failure in either the lookup or the merge is caught and logged, so the action
				// still returns an empty string.
				mergePagedDataModel(sheet,getFliper());
			} catch (Exception e) {
			logger.error("取数异常:"+e.getMessage());
			}
			    return "";

		}
	 
	 
	   /**
	     * 处理定时任务返回数据
	     */
		public Sheet<RetData> dealReturnData(String projectno){
		  // A project with no entry in the map gives null, and one with no tasks gives an empty
		  // list; convertData turns both into Sheet.EMPTY.
		  List<RetData> list= getProjectToTaskstatus().get(projectno);
	      Sheet<RetData> sheet = convertData(list);
		  return sheet;
		}
	 
		public   Map<String, List<RetData>> getProjectToTaskstatus(){
			// Only the first call, or the first after the map is cleared, goes to the remote
			// service; later calls reuse the shared map.
			if(projectToTaskstatus==null){
				getInit();
			}
			return projectToTaskstatus;
		}
	 
	    //每个项目下的任务个数      
		 public Map<String, String> getTaskNumsMap() {
			 Map<String, String> map = taskNumsMap;
			 if (map == null) {
				 map = new HashMap<String, String>();
				 // Iterates the configured projects, not the map, so a project without status
				 // entries still appears with "0". A list of three tasks gives "3".
				 for(String projectno : this.getCurrTypeMap().keySet()) {
					 List<RetData> list =  getProjectToTaskstatus().get(projectno);
					 int size=0;
					 if(list!=null){
						size= list.size();
					 } 
					 log.info("projectno:"+projectno+",size:"+size);
					 map.put(projectno, String.valueOf(size));
				  }
				 taskNumsMap = map;
			  }
			 return map;
		  }
	 
	 /*
		 * 获取运行任务状态信息
		 * */	
		public String getInit(){			
			log.info("start get task status data...");
			// Clearing currTypeMap here, and taskNumsMap once the fresh data is shared, forces the
			// project map and the counts to be rebuilt from that data on next access.
			currTypeMap = null;
			Map<String, List<RetData>> map = new HashMap<String, List<RetData>>();
			List<RetData> list = getTaskStatusRetData();
			List<RetData> tempList ;
			// A null or empty reply leaves the map empty, so every project then shows an empty
			// sheet rather than stale data.
			if(list!=null&&list.size()>0){
				for(String projectno : this.getCurrTypeMap().keySet()) {
					tempList = new ArrayList<RetData>();
					for(int i=0;i<list.size();i++){
						RetData data = list.get(i);
						// Matching is by prefix: with project "P1", task "P1_sync" matches. A task
						// whose number begins with two project numbers, such as P1 and P12, lands
						// in both lists, and setProjectno keeps whichever project the loop visits
						// last.
						if(data.getTaskNo().indexOf(projectno)==0){
							data.setProjectno(projectno);
							tempList.add(data);
						}
					}
					map.put(projectno, tempList);
				}
			} 
			// The map is assigned only after it is fully built, so readers never see a half-filled
			// map. taskNumsMap is cleared afterwards so the counts are recomputed from this map.
			projectToTaskstatus = map;
			taskNumsMap = null;
			return "";
		}
	 
	   /*
		 * 拼装分页sheet
		 * */	
		private Sheet<RetData> convertData(List<RetData> list) {
			if (list == null) {
				return Sheet.EMPTY;
			}
			// The row count equals the list size, so the whole list becomes a single sheet.
			int rowcount = list.size();
			if (rowcount <= 0) {
				return Sheet.EMPTY;
			}		
			return new Sheet<RetData>(rowcount, list);
		}
		
		/*
		 * 调用java服务段，获取任务运行的状态信息
		 * */
		@SuppressWarnings("unchecked")
		private List<RetData> getTaskStatusRetData() {
			List<RetData> list = null;
			IRequest request = HttpRequest.getInstance();
			// Sends the "check" command and expects a JSON object whose "check" key holds the
			// status array. An empty reply returns null without parsing.
			String result = request.execute("check");
			String jsonKey = "check";
			if (isNotEmpty(result)) {
				
				 try {
					 log.info("Parse returned Json data :" + result);
					 JSONObject jsonObject = JSONObject.fromObject(result);
					 JSONArray array = jsonObject.getJSONArray(jsonKey);
					 // json-lib turns each array element into a RetData bean. A parse error is
					 // logged and the method returns null, which getInit treats like an empty
					 // reply.
					 list = (List<RetData>) JSONArray.toList(array, RetData.class);
				  } catch (Exception e) {
					  log.error("Parse returned Json data failed,caused by " + e.getMessage());
				  }
			}
			return list;
		}

		/**
		 * 获取项目编号与项目名字映射
		 */
		public Map<String, String> getCurrTypeMap() {
			Map<String, String> map = currTypeMap;
			if (map == null) {
				log.debug("Start get the project map which timing tasks belong in...");
				// Project numbers and names come from the payproxy lookup for the task-project
				// class. A Hashtable throws on a null item number or name.
				List<Libclassd> list = IFacade.INSTANCE.getLibclassdByClassNo(ChannelTaskUtil.CHANNELTASK_PROJECTS);
				map = new Hashtable<String, String>();
				for (Libclassd data : list) {
					map.put(data.getItemno(), data.getItemname());
				}
				currTypeMap = map;
			}
			return map;
		}
	     
	


}

/*
 * Carries the report of one task run: project and task numbers, start, planned and end times,
 * status and error type, and heap, non-heap and CPU figures. Each Date has a companion getter
 * ending in "times" that formats it as text through a per-thread formatter. Those getters return
 * an empty string when the date is null or formatting fails, so they never return null.
 */
package com.cyvolio.timingtask.vo;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RetData implements Serializable {

	private String projectno;

    private String taskNo;

    private Date starttime;
  
    private Date plannedtime;
   
    /**
     * Held as a double with no unit fixed here; the setters store any value as given.
     */
    private double heapMemory;

    private String taskStatus;
   
    private String taskErrorType;
   
    private double nonHeapMemory;
    
    private double cpuTime;

    private Date endtime;

    /**
     * One formatter for each thread, as a DateFormat is not safe to share. All the *times getters
     * return this "yyyy-MM-dd HH:mm:ss" form.
     */
    private static ThreadLocal<DateFormat> dateFormat=ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")); 
    
	public String getTaskNo() {
		return taskNo;
	}

	public void setTaskNo(String taskNo) {
		this.taskNo = taskNo;
	}

	public Date getEndtime() {
		return endtime;
	}
	
	public String getEndtimes() {
		try{
			// A null endtime makes format throw, and the catch turns that into "". An unset end
			// time therefore shows as blank instead of failing.
			return dateFormat.get().format(getEndtime());
		}catch(Exception e){
			return "";
		}
	}

	public void setEndtime(Date endtime) {
		this.endtime = endtime;
	}
	
    public String getStarttimes()
    {
    	try{
			return dateFormat.get().format(getStarttime());
		}catch(Exception e){
			// Unlike the other two formatted getters, this one also prints the stack trace, so a
			// null start time leaves a trace on standard error.
			e.printStackTrace();
			return "";
		}
    }

	public Date getStarttime() {
		return starttime;
	}

	public void setStarttime(Date starttime) {
		this.starttime = starttime;
	}

	public Date getPlannedtime() {
		return plannedtime;
	}

	public String getPlannedtimes() {
		try{
			return dateFormat.get().format(getPlannedtime());
		}catch(Exception e){
			return "";
		}
	}
	
	public void setPlannedtime(Date plannedtime) {
		this.plannedtime = plannedtime;
	}

	public double getHeapMemory() {
		return heapMemory;
	}

	public void setHeapMemory(double heapMemory) {
		this.heapMemory = heapMemory;
	}

	public String getTaskStatus() {
		return taskStatus;
	}

	public void setTaskStatus(String taskStatus) {
		this.taskStatus = taskStatus;
	}

	public String getTaskErrorType() {
		return taskErrorType;
	}

	public void setTaskErrorType(String taskErrorType) {
		this.taskErrorType = taskErrorType;
	}

	public double getNonHeapMemory() {
		return nonHeapMemory;
	}

	public void setNonHeapMemory(double nonHeapMemory) {
		this.nonHeapMemory = nonHeapMemory;
	}

	public double getCpuTime() {
		return cpuTime;
	}

	public void setCpuTime(double cpuTime) {
		this.cpuTime = cpuTime;
	}

	public String getProjectno() {
		return projectno;
	}

	public void setProjectno(String projectno) {
		this.projectno = projectno;
	}
	
}

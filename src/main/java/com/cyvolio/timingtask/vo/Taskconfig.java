/*
 * Holds the configuration of one scheduled task. It covers the project and task identifiers and
 * names, the class to run, and a JMS flag with template and destination names. It also holds a
 * validity flag, extra parameters, the run period and allowed delay, the first run time and three
 * free notes. Every String field starts as an empty string and the period and delay start at 0, so
 * getters return no null until a setter stores one. The interval and delay type fields start at 1
 * and carry the Extendable annotation, which the other fields lack.
 */
package com.cyvolio.timingtask.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Taskconfig  implements Serializable{
    /**
     * A primitive long, so an unset serial number reads as 0 rather than null.
     */
    private long seqid ;			//流水号

    private String projectno ="";			//项目编号

    private String projectname ="";			//项目名称

    private String taskno ="";				//任务编号

    private String taskname ="";			//任务名称

    private String taskclass ="";			//任务类名称
    
    /**
     * Stored as a String rather than a boolean, so an unset flag is the empty string and any test
     * of it compares text.
     */
    private String isJmstask = "";
    
    private String jmsTemplateName = ""; //JMSTEMPLATE
    
    private String destinationName = ""; 
    
    /**
     * ChannelTaskUtil defines "1" and "0" as its validity and invalidity codes; a new instance
     * holds neither.
     */
    private String validity = "";			//有效性

    private String params = "";				//附加参数

    /**
     * Starts at 0, and nothing here checks that it is positive.
     */
    private int iinterval = 0;				//执行周期(秒)

    private int delaytime = 0;				//最大延时允许时间(秒)

    /**
     * Kept as text; this class neither checks nor parses its format.
     */
    private String firstRuntime = "";		//初始化执行时间

    private String ext1 = "";				//备注1

    private String ext2 = "";				//备注2

    private String remark = "";				//备注3
    
    /**
     * Starts at 1, not 0; the meaning of each type value is not defined in this class.
     */
    @Extendable
    private int iintervaltype = 1;				//执行周期间隔类型
    
    @Extendable
    private int delaytimetype = 1;				//最大延时允许类型

	public int getDelaytimetype() {
		return delaytimetype;
	}

	public void setDelaytimetype(int delaytimetype) {
		this.delaytimetype = delaytimetype;
	}

	public int getIintervaltype() {
		return iintervaltype;
	}

	public void setIintervaltype(int iintervaltype) {
		this.iintervaltype = iintervaltype;
	}

	public long getSeqid() {
        return seqid;
    }

    public void setSeqid(long seqid) {
        this.seqid= seqid;
    }

    public String getProjectno() {
        return projectno;
    }

    /**
     * Setters store whatever they are given, null included, so the empty-string defaults hold only
     * until a null is set.
     */
    public void setProjectno(String projectno) {
        this.projectno = projectno;
    }

    public String getProjectname() {
        return projectname;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public String getTaskno() {
        return taskno;
    }

    public void setTaskno(String taskno) {
        this.taskno = taskno;
    }

    public String getTaskname() {
        return taskname;
    }

    public void setTaskname(String taskname) {
        this.taskname = taskname;
    }
    
    public String getIsJmstask() {
		return isJmstask;
	}

	public void setIsJmstask(String isJmstask) {
		this.isJmstask = isJmstask;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setDestinationName(String destinationName) {
		this.destinationName = destinationName;
	}

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getIinterval() {
        return iinterval;
    }

    public void setIinterval(int iinterval) {
        this.iinterval = iinterval;
    }

    public int getDelaytime() {
        return delaytime;
    }

    public void setDelaytime(int delaytime) {
        this.delaytime = delaytime;
    }

    public String getFirstRuntime() {
        return firstRuntime;
    }

    public void setFirstRuntime(String firstRuntime) {
        this.firstRuntime = firstRuntime;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTaskclass() {
        return taskclass;
    }

    public void setTaskclass(String taskclass) {
        this.taskclass = taskclass;
    }

    public String getJmsTemplateName ()
    {
    	return jmsTemplateName;
    }
    
    public void setJmsTemplateName(String jmsTemplateName){
    	this.jmsTemplateName = jmsTemplateName;
    }
}

/*
 * Carries one run record of a task between the facade, the screens and the database: the task
 * number, the outcome as an error-type code, resource figures, start and end times kept as text,
 * and free-text notes. Every string starts empty and every number at zero, so an unset field reads
 * as empty rather than null. The three fields marked @Extendable serve as query criteria: the
 * facade tests put a task-number prefix in itemnoString and a day range in fromdate and todate to
 * narrow queryTaskstatus.
 */
package com.cyvolio.timingtask.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

/**
 * One run of a task as the timing server records it: start and end time, error type, and sampled
 * memory and CPU time.
 */
public class Taskstatus  implements Serializable{
    /**
     * Zero until saved; the tests read it back after saveTaskstatus and use it to find, update and
     * delete that row.
     */
    private long seqid;				//流水号

    private String taskno = "";				//任务编号

    /**
     * The tests store codes from 0 to 3; a facade query for 2 counted the in-range runs of types 1
     * and 3, and a query for 0 counted the two runs of type 0.
     */
    private String taskerrtype = "";		//错误类型

    private double heapmemory = 0.0;			//内存

    private double noheapmemory = 0.0;		//非内存

    private double cputime = 0.0;			//cpu时间

    private String starttime = "";			//开始时间

    private String endtime = "";			//结束时间

    private String ext1 = "";				//备注1

    private String ext2 = "";				//备注2

    private String remark = "";				//备注3
    
    @Extendable
    private String fromdate = "";
    
    @Extendable
    private String todate = "";
    
    @Extendable
    private String itemnoString = "";

    public String getItemnoString() {
		return itemnoString;
	}

	public void setItemnoString(String itemnoString) {
		this.itemnoString = itemnoString;
	}

	public String getFromdate() {
		return fromdate;
	}

	public void setFromdate(String fromdate) {
		this.fromdate = fromdate;
	}

	public String getTodate() {
		return todate;
	}

	public void setTodate(String todate) {
		this.todate = todate;
	}

	public long getSeqid() {
        return seqid;
    }

    public void setSeqid(long seqid) {
        this.seqid= seqid;
    }

    public String getTaskno() {
        return taskno;
    }

    public void setTaskno(String taskno) {
        this.taskno = taskno;
    }

    public String getTaskerrtype() {
        return taskerrtype;
    }

    public void setTaskerrtype(String taskerrtype) {
        this.taskerrtype = taskerrtype;
    }

    public double getHeapmemory() {
        return heapmemory;
    }

    public void setHeapmemory(double heapmemory) {
        this.heapmemory = heapmemory ;
    }

    public double getNoheapmemory() {
        return noheapmemory;
    }

    public void setNoheapmemory(double noheapmemory) {
        this.noheapmemory = noheapmemory ;
    }

    public double getCputime() {
        return cputime;
    }

    public void setCputime(double cputime) {
        this.cputime = cputime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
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
}

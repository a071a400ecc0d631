/*
 * Holds one task's tallied outcomes for a balance date. It records counts of completed, delayed,
 * blocked and failed runs, sampled heap and non-heap memory, CPU time and three notes. The three
 * fields marked Extendable hold a from date, a to date and an item number string, kept apart from
 * the tallies. Every String starts empty and every number at zero, and setters store values
 * without any check.
 */
package com.cyvolio.timingtask.vo;

import com.cyvolio.common.util.Extendable;

import java.io.Serializable;

public class Taskstatistics  implements Serializable{
    /**
     * A primitive long, so an unset serial number reads as 0.
     */
    private long seqid;				//流水号

    private String taskno = "";				//任务编号

    /**
     * The date is held as text; nothing here parses it or checks its format.
     */
    private String balancedate = "";		//日期

    /**
     * The four counts are plain int fields, and a setter given a negative value stores it
     * unchanged.
     */
    private int okcount = 0;				//完成次数

    private int delaycount = 0;				//延时次数

    private int blockcount = 0;				//阻塞次数

    private int errorcount = 0;				//异常次数

    /**
     * A sampled value held as a double; this class applies no unit and no rounding.
     */
    private double heapmemory = 0.0;			//内存(抽样)

    private double noheapmemory = 0.0;		//非内存(抽样)

    private double cputime = 0.0;			//cpu时间

    private String ext1 = "";				//备注1

    private String ext2 = "";				//备注2

    private String remark = "";				//备注3
    
    /**
     * fromdate and todate are independent strings. Nothing here checks that one comes before the
     * other or that either is set.
     */
    @Extendable
    private String fromdate = "";
    
    @Extendable
    private String todate = "";
    
    /**
     * A single string, not a list; this class does not split it into separate numbers.
     */
    @Extendable
    private String itemNoString = "";

    public String getItemNoString() {
		return itemNoString;
	}

	public void setItemNoString(String itemNoString) {
		this.itemNoString = itemNoString;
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

    public String getBalancedate() {
        return balancedate;
    }

    public void setBalancedate(String balancedate) {
        this.balancedate = balancedate;
    }

    public int getOkcount() {
        return okcount;
    }

    public void setOkcount(int okcount) {
        this.okcount = okcount;
    }

    public int getDelaycount() {
        return delaycount;
    }

    public void setDelaycount(int delaycount) {
        this.delaycount = delaycount;
    }

    public int getBlockcount() {
        return blockcount;
    }

    public void setBlockcount(int blockcount) {
        this.blockcount = blockcount;
    }

    public int getErrorcount() {
        return errorcount;
    }

    public void setErrorcount(int errorcount) {
        this.errorcount = errorcount;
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

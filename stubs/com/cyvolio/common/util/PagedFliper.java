package com.cyvolio.common.util;

/**
 * Stand-in for the maker's shared library: the page number, page size and sort column of a list.
 */
public class PagedFliper {
	private int pageNo = 1;

	private int pageSize = 10;

	private int pageCount = 1;

	private String sortColumn = "";

	public void setSortColumnIfEmpty(String sortColumn) {
		if (this.sortColumn == null || this.sortColumn.trim().length() == 0) {
			this.sortColumn = sortColumn;
		}
	}

	/**
	 * The limit clause of the current page; a page past the last one becomes the last one.
	 */
	public String limitsql(int rowcount) {
		setRowcount(rowcount);
		return " limit " + (pageNo - 1) * pageSize + "," + pageSize;
	}

	/**
	 * Counts the pages of that many rows and keeps the page number inside them.
	 */
	public void setRowcount(int rowcount) {
		pageCount = Math.max(1, (rowcount + pageSize - 1) / pageSize);
		pageNo = Math.min(Math.max(pageNo, 1), pageCount);
	}

	public String getSortColumn() {
		return sortColumn;
	}

	public void setSortColumn(String sortColumn) {
		this.sortColumn = sortColumn;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageCount() {
		return pageCount;
	}
}

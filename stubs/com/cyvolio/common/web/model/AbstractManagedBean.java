package com.cyvolio.common.web.model;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;

import java.util.Collections;
import java.util.List;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

import org.apache.log4j.Logger;

/**
 * Stand-in for the maker's shared library: the base of the JSF managed beans. It reads request
 * parameters, finds the form beans a page binds, keeps the current page of rows with its fliper and
 * queues a JavaScript alert for the page (request attribute "alertJS", rendered unescaped).
 */
public abstract class AbstractManagedBean {

	protected Logger logger = Logger.getLogger(getClass());

	private PagedFliper fliper = new PagedFliper();

	private List<?> datas = Collections.emptyList();

	private int rowcount;

	protected ExternalContext getExternalContext() {
		return FacesContext.getCurrentInstance().getExternalContext();
	}

	public String findParameter(String name) {
		return getExternalContext().getRequestParameterMap().get(name);
	}

	/**
	 * The object the page binds under that name.
	 */
	public Object findBean(Class<?> clazz, String name) {
		FacesContext context = FacesContext.getCurrentInstance();
		return context.getApplication().evaluateExpressionGet(context, "#{" + name + "}", Object.class);
	}

	/**
	 * This bean's fliper; the request parameters pageNo and sortColumn, when given, set its page
	 * and sort column.
	 */
	public PagedFliper getFliper() {
		String pageNo = findParameter("pageNo");
		if (isNotEmpty(pageNo) && pageNo.matches("\\d{1,9}")) {
			fliper.setPageNo(Integer.parseInt(pageNo));
		}
		String sortColumn = findParameter("sortColumn");
		if (isNotEmpty(sortColumn)) {
			fliper.setSortColumn(sortColumn);
		}
		return fliper;
	}

	public void mergePagedDataModel(Sheet<?> sheet, PagedFliper... flipers) {
		datas = sheet.getDatas();
		rowcount = sheet.getRowcount();
		for (PagedFliper f : flipers) {
			f.setRowcount(rowcount);
		}
	}

	public List<?> getDatas() {
		return datas;
	}

	public int getRowcount() {
		return rowcount;
	}

	public void alertJS(String message) {
		String text = message.replace("\\", "\\\\").replace("\"", "\\\"").replace("<", "\\u003c").replace("\n", "\\n");
		getExternalContext().getRequestMap().put("alertJS", "<script type=\"text/javascript\">alert(\"" + text + "\");</script>");
	}

	/**
	 * The seqids of the ticked rows: the request parameter seqids, one value a row.
	 */
	public long[] findParamSeqids() {
		String[] values = getExternalContext().getRequestParameterValuesMap().get("seqids");
		if (values == null) {
			return new long[0];
		}
		long[] seqids = new long[values.length];
		for (int i = 0; i < values.length; i++) {
			seqids[i] = Long.parseLong(values[i]);
		}
		return seqids;
	}

	public boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public boolean isNotEmpty(String value) {
		return !isEmpty(value);
	}
}

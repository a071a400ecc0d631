/*
 * Saves run records and statistics for project T9 through the facade, then reads the two screens
 * as a browser would and checks the totals, paging and filters they show. The screens keep the
 * chosen project, page and filters in the client's session: a later request without sid still sees
 * T9, and a request made in another session between two searches leaves them unchanged.
 */
package com.cyvolio.timingtask.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.timingtask.vo.Taskstatistics;
import com.cyvolio.timingtask.vo.Taskstatus;

import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.Test;

/**
 * The run records and statistics screens over rows saved through the facade.
 */
public class RecordsIT extends WebTestSupport {

	private static String day(int daysAgo) {
		return DatetimeUtil.addDate(DatetimeUtil.today(), "D", -daysAgo);
	}

	/**
	 * Each run lasts three seconds and starts at eight on the day daysAgo days before today.
	 */
	private void record(String taskno, String errtype, int daysAgo) {
		Taskstatus data = new Taskstatus();
		data.setTaskno(taskno);
		data.setTaskerrtype(errtype);
		data.setStarttime(day(daysAgo) + " 08:00:00");
		data.setEndtime(day(daysAgo) + " 08:00:03");
		facade.saveTaskstatus(data);
	}

	/**
	 * Picks the task and, unless errtype is null, the error type, then submits; an empty value
	 * picks the option whose value is empty, which the tests use to mean any task or type.
	 */
	private static HtmlPage search(HtmlPage page, String taskno, String errtype) throws Exception {
		page.<HtmlSelect>getHtmlElementById("query:taskno").setSelectedAttribute(taskno, true);
		if (errtype != null) {
			page.<HtmlSelect>getHtmlElementById("query:taskerrtype").setSelectedAttribute(errtype, true);
		}
		return page.<HtmlInput>getHtmlElementById("query:search").click();
	}

	private static String text(HtmlPage page) {
		return page.asNormalizedText();
	}

	@Test
	public void runRecordsFilteredByTaskErrorTypeAndDate() throws Exception {
		task("对账");
		task("结算");
		for (int i = 0; i < 10; i++) {
			record("T9001", "0", 0);
		}
		record("T9002", "0", 2);
		record("T9002", "3", 0);
		record("T9001", "0", 4);
		assertTrue(text(open("taskstatus.xhtml?sid=T8")).contains("共 0 条"));
		HtmlPage page = open("taskstatus.xhtml?sid=" + PROJECT);
		// Twelve rows: the ten runs of today and both T9002 runs; the run four days ago falls
		// outside the default date range, so its day does not appear.
		assertTrue(text(page), text(page).contains("共 12 条"));
		assertFalse(text(page).contains(day(4)));
		// Without sid the session keeps T9, and page 2 holds the 2 rows past the first ten.
		assertEquals(2, open("taskstatus.xhtml?pageNo=2").getByXPath("//table[@id='records']/tbody/tr").size());

		page = search(page, "", "0");
		assertTrue(text(page), text(page).contains("共 11 条"));
		page = search(page, "", "1");
		// Error type 1 on this screen finds the single run saved with type 3, shown as 异常 for task
		// 结算.
		assertTrue(text(page), text(page).contains("共 1 条"));
		assertTrue(text(page).contains("T9002\t结算\t异常"));
		openAsAnotherUser("taskstatus.xhtml?sid=P01");
		page = search(page, "T9002", "");
		assertTrue(text(page), text(page).contains("共 2 条"));
	}

	@Test
	public void statisticsFilteredByTaskAndDate() throws Exception {
		task("对账");
		task("结算");
		for (int i = 0; i < 7; i++) {
			for (String taskno : new String[] { "T9001", "T9002" }) {
				Taskstatistics data = new Taskstatistics();
				data.setTaskno(taskno);
				data.setBalancedate(day(i));
				data.setOkcount(i);
				facade.saveTaskstatistics(data);
			}
		}
		Taskstatistics old = new Taskstatistics();
		old.setTaskno("T9001");
		old.setBalancedate(day(8));
		facade.saveTaskstatistics(old);

		assertTrue(text(open("taskstatistics.xhtml")).contains("任务统计"));
		HtmlPage page = open("taskstatistics.xhtml?sid=" + PROJECT);
		// Seven days of two tasks give 14 rows; the row eight days old is outside the default
		// range.
		assertTrue(text(page), text(page).contains("共 14 条"));
		assertTrue(text(page).contains("\t对账\t" + day(0) + "\t0\t"));
		HtmlPage second = open("taskstatistics.xhtml?pageNo=2");
		// Page 2 holds the last 4 of the 14, which reach back to day 6 but not day 8.
		assertEquals(4, second.getByXPath("//table[@id='statistics']/tbody/tr").size());
		assertTrue(text(second).contains(day(6)));
		assertFalse(text(second).contains(day(8)));

		openAsAnotherUser("taskstatistics.xhtml?sid=P01");
		page = search(second, "T9002", null);
		assertTrue(text(page), text(page).contains("共 7 条"));
		assertFalse(text(page).contains("T9001"));
	}
}

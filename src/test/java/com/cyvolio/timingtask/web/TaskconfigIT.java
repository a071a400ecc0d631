/*
 * Drives the task configuration screen on tasks saved for project T9, checking table cells by
 * position and the stored configs through tasks(). The list shows ten rows a page with the newest
 * task number first, and the form numbers new tasks in turn from T9001.
 */
package com.cyvolio.timingtask.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.timingtask.vo.Taskconfig;

import java.util.List;

import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.Test;

/**
 * The task configuration screen: list, filter, add, edit and delete.
 */
public class TaskconfigIT extends WebTestSupport {

	private static List<?> rows(HtmlPage page) {
		// Counts only rows whose second cell, the task number, is not empty, so blank rows in the
		// table body are left out.
		return page.getByXPath("//table[@id='list:tasks']/tbody/tr[td[2]!='']");
	}

	private static String cell(HtmlPage page, int row, int column) {
		// Row and column are 1-based; in these tests column 2 is the task number, 3 the name, 5
		// the interval, 6 the delay and 8 the validity.
		return page.<org.htmlunit.html.HtmlElement>getFirstByXPath(
				"//table[@id='list:tasks']/tbody/tr[" + row + "]/td[" + column + "]").asNormalizedText();
	}

	@Test
	public void listsAProjectPagedNewestFirst() throws Exception {
		for (int i = 1; i <= 12; i++) {
			task("任务" + i);
		}
		// Before a project is chosen the text 运行记录 is absent.
		assertFalse(open("taskconfig.xhtml").asNormalizedText().contains("运行记录"));
		HtmlPage page = open("taskconfig.xhtml?sid=" + PROJECT);
		assertTrue(page.asNormalizedText().contains("测试项目(12)"));
		assertEquals(10, rows(page).size());
		// Newest first: of T9001 to T9012 the first row is T9012.
		assertEquals("T9012", cell(page, 1, 2));
		assertEquals("有效", cell(page, 1, 8));
		page = page.getAnchorByText("下一页").click();
		assertEquals(2, rows(page).size());
		// The second page holds the two oldest, T9002 then T9001.
		assertEquals("T9001", cell(page, 2, 2));
		assertTrue(page.asNormalizedText().contains("第 2/2 页，共 12 条"));
	}

	@Test
	public void filtersTheListByTask() throws Exception {
		task("对账");
		task("结算");
		HtmlPage page = open("taskconfig.xhtml?sid=" + PROJECT);
		// A request in another session between loading and searching must not disturb this
		// session's project.
		openAsAnotherUser("taskconfig.xhtml?sid=P01");
		page.<HtmlSelect>getHtmlElementById("query:taskno").setSelectedAttribute("T9002", true);
		page = page.<HtmlInput>getHtmlElementById("query:search").click();
		assertEquals(1, rows(page).size());
		assertEquals("结算", cell(page, 1, 3));
		page.<HtmlSelect>getHtmlElementById("query:taskno").setSelectedAttribute("", true);
		page = page.<HtmlInput>getHtmlElementById("query:search").click();
		assertEquals(2, rows(page).size());
	}

	@Test
	public void addsTwoTasksNumberedInTurn() throws Exception {
		HtmlPage page = open("taskconfig.xhtml?sid=" + PROJECT);
		for (String name : new String[] { "对账", "结算" }) {
			page.<HtmlInput>getHtmlElementById("task:taskname").setValue(name);
			page.<HtmlInput>getHtmlElementById("task:iinterval").setValue("2");
			page.<HtmlSelect>getHtmlElementById("task:iintervaltype").setSelectedAttribute("60", true);
			page.<HtmlInput>getHtmlElementById("task:delaytime").setValue("30");
			page.<HtmlSelect>getHtmlElementById("task:validity").setSelectedAttribute("1", true);
			page = page.<HtmlInput>getHtmlElementById("task:add").click();
		}
		assertEquals("T9002", cell(page, 1, 2));
		assertEquals("结算", cell(page, 1, 3));
		// An interval of 2 with type 60 is saved and shown as 120, and the delay of 30 as entered.
		assertEquals("120", cell(page, 1, 5));
		assertEquals("30", cell(page, 1, 6));
		assertEquals("T9001", cell(page, 2, 2));
		assertEquals(2, tasks().size());
		// tasks() sorts by task number, so index 0 is T9001.
		assertEquals(120, tasks().get(0).getIinterval());
	}

	@Test
	public void editsARowPickedInTheList() throws Exception {
		task("旧名");
		task("其他");
		HtmlPage page = open("taskconfig.xhtml?sid=" + PROJECT);
		page = click(page, "T9001", "编辑");
		assertEquals("旧名", page.<HtmlInput>getHtmlElementById("task:taskname").getValue());
		page.<HtmlInput>getHtmlElementById("task:taskname").setValue("新名");
		page.<HtmlSelect>getHtmlElementById("task:validity").setSelectedAttribute("0", true);
		page = page.<HtmlInput>getHtmlElementById("task:edit").click();
		// The edited T9001 is now the second row, below the newer T9002, with validity 0 shown as
		// 无效.
		assertEquals("新名", cell(page, 2, 3));
		assertEquals("无效", cell(page, 2, 8));
		Taskconfig stored = tasks().get(0);
		assertEquals("新名", stored.getTaskname());
		assertEquals("0", stored.getValidity());
		assertEquals("其他", tasks().get(1).getTaskname());
	}

	@Test
	public void deletesTheTickedRows() throws Exception {
		Taskconfig first = task("一"), second = task("二");
		task("三");
		HtmlPage page = open("taskconfig.xhtml?sid=" + PROJECT);
		for (Taskconfig data : new Taskconfig[] { first, second }) {
			// Ticks the checkboxes by seqid, so the rows are picked whatever their place in the
			// list.
			page.<HtmlCheckBoxInput>getFirstByXPath("//input[@name='seqids' and @value='" + data.getSeqid() + "']")
					.setChecked(true);
		}
		page = page.<HtmlInput>getHtmlElementById("list:deleteSome").click();
		assertEquals(1, rows(page).size());
		// T9003, the one not ticked, is the only row left on screen and in the database.
		assertEquals("T9003", cell(page, 1, 2));
		assertEquals(1, tasks().size());
	}
}

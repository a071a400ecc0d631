/*
 * Drives the start, stop, edit and delete actions of the task screen while a TimingServer listens
 * at the host and port of the channeltask bundle, and reads the run status screen to see what the
 * server holds. Tests that need a server start one, and the @After method stops it after the test.
 * Alerts the pages raise are collected in order in alerts.
 */
package com.cyvolio.timingtask.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvolio.channeltask.TimingServer;
import com.cyvolio.timingtask.vo.Taskconfig;

import java.util.ResourceBundle;

import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.After;
import org.junit.Test;

/**
 * The screens that talk to the timing server, with its stand-in started at the configured address.
 */
public class TimingServerIT extends WebTestSupport {
	/**
	 * Null in tests that never start one, which stopServer checks.
	 */
	private TimingServer server;

	private void startServer() throws Exception {
		ResourceBundle cfg = ResourceBundle.getBundle("channeltask");
		server = new TimingServer(cfg.getString("host"), Integer.parseInt(cfg.getString("port")));
		server.start();
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static String status(HtmlPage page, String taskno) {
		// The ninth cell of the task's row, the run state the list shows for it.
		return page.<org.htmlunit.html.HtmlElement>getFirstByXPath("//tr[td[2]='" + taskno + "']/td[9]").asNormalizedText();
	}

	@Test
	public void startsATaskAndShowsItRunningOnBothScreens() throws Exception {
		startServer();
		task("对账");
		task("结算");
		HtmlPage page = click(open("taskconfig.xhtml?sid=" + PROJECT), "T9001", "启动");
		assertEquals("任务已启动", alerts.get(0));
		assertEquals("运行中", status(page, "T9001"));
		assertEquals("", status(page, "T9002"));
		page = click(page, "T9001", "停止");
		assertEquals("任务已停止", alerts.get(1));
		page = click(page, "T9002", "启动");

		String runStatus = open("taskrunstatus.xhtml?sid=" + PROJECT).asNormalizedText();
		assertTrue(runStatus, runStatus.contains("测试项目(2)"));
		// A stopped task keeps its row, with 已停止, then 0 and a start and an end time.
		assertTrue(runStatus, runStatus.matches("(?s).*T9001\\s+对账\\s+已停止\\s+0\\s+\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\s+\\d{4}-.*"));
		assertTrue(runStatus, runStatus.contains("T9002\t结算\t运行中"));
	}

	@Test
	public void startWithTheServerDown() throws Exception {
		task("对账");
		click(open("taskconfig.xhtml?sid=" + PROJECT), "T9001", "启动");
		// With no server listening the click gives just this one alert.
		assertEquals("[服务端未启动。]", alerts.toString());
	}

	@Test
	public void invalidatingOrDeletingATaskDropsItFromTheServer() throws Exception {
		startServer();
		Taskconfig deleted = task("对账");
		task("结算");
		task("其他");
		HtmlPage page = open("taskconfig.xhtml?sid=" + PROJECT);
		for (String taskno : new String[] { "T9001", "T9002", "T9003" }) {
			page = click(page, taskno, "启动");
		}
		page = click(page, "T9002", "编辑");
		page.<HtmlSelect>getHtmlElementById("task:validity").setSelectedAttribute("0", true);
		page = page.<HtmlInput>getHtmlElementById("task:edit").click();
		page.<HtmlCheckBoxInput>getFirstByXPath("//input[@name='seqids' and @value='" + deleted.getSeqid() + "']")
				.setChecked(true);
		page = page.<HtmlInput>getHtmlElementById("list:deleteSome").click();

		String runStatus = open("taskrunstatus.xhtml?sid=" + PROJECT).asNormalizedText();
		assertTrue(runStatus, runStatus.contains("T9003"));
		assertFalse(runStatus, runStatus.contains("T9001"));
		// Setting T9002 invalid and deleting T9001 both take the task off the server, while T9003
		// stays.
		assertFalse(runStatus, runStatus.contains("T9002"));
	}
}

package com.cyvolio.timingtask.web;

import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.timingtask.facade.IFacade;
import com.cyvolio.timingtask.vo.Taskconfig;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.htmlunit.CollectingAlertHandler;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlPage;
import org.junit.After;
import org.junit.Before;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Drives the screens of the application that jetty serves at localhost:8080, for a test project T9
 * that it adds to the dictionary and removes after, with all the rows made for it.
 */
public abstract class WebTestSupport {
	protected static final String PROJECT = "T9";

	protected final IFacade facade = IFacade.INSTANCE;

	protected final WebClient client = new WebClient();

	protected final List<String> alerts = new ArrayList<String>();

	private final JdbcTemplate jdbc;

	protected WebTestSupport() {
		ResourceBundle cfg = ResourceBundle.getBundle("jdbc");
		jdbc = new JdbcTemplate(new DriverManagerDataSource(cfg.getString("jdbc.url"), cfg.getString("jdbc.username"),
				cfg.getString("jdbc.password")));
		client.setAlertHandler(new CollectingAlertHandler(alerts));
	}

	@Before
	public void addProject() {
		jdbc.update("insert ignore into libclassd (classno,itemno,itemname) values ('ChannelTask',?,'测试项目')", PROJECT);
	}

	@After
	public void removeProject() {
		client.close();
		for (Taskconfig data : tasks()) {
			facade.deleteTaskconfig(data);
		}
		jdbc.update("delete from taskstatus where taskno like ?", PROJECT + "%");
		jdbc.update("delete from taskstatistics where taskno like ?", PROJECT + "%");
		jdbc.update("delete from libclassd where classno='ChannelTask' and itemno=?", PROJECT);
	}

	protected List<Taskconfig> tasks() {
		Taskconfig query = new Taskconfig();
		query.setProjectno(PROJECT);
		PagedFliper fliper = new PagedFliper();
		fliper.setSortColumn("taskno");
		return facade.queryTaskconfigAll(query, fliper).getDatas();
	}

	protected Taskconfig task(String name) {
		Taskconfig data = new Taskconfig();
		data.setProjectno(PROJECT);
		data.setTaskname(name);
		data.setValidity("1");
		facade.saveTaskconfig(data);
		return data;
	}

	/**
	 * Clicks the link of that text in the row of that task number.
	 */
	protected static HtmlPage click(HtmlPage page, String taskno, String link) throws Exception {
		return page.<HtmlAnchor>getFirstByXPath("//tr[td[2]='" + taskno + "']//a[text()='" + link + "']").click();
	}

	protected HtmlPage open(String path) throws Exception {
		return client.getPage("http://localhost:8080/" + path);
	}

	/**
	 * Opens a page in a session of its own, as another user would.
	 */
	protected static void openAsAnotherUser(String path) throws Exception {
		try (WebClient other = new WebClient()) {
			other.getPage("http://localhost:8080/" + path);
		}
	}
}

/*
 * Runs each facade operation against the database the facade is bound to and checks the result by
 * reading it back through the facade. The helpers save a row, then keep its generated seqid in the
 * list for its table, and cleanUp deletes by those lists after every test, passing again any ids a
 * test already deleted. The assertions count on the facade numbering a project's tasks as the
 * project number plus a three-digit counter.
 */
package com.cyvolio.timingtask.facade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyvolio.common.util.DatetimeUtil;
import com.cyvolio.common.util.PagedFliper;
import com.cyvolio.common.util.Sheet;
import com.cyvolio.timingtask.vo.Taskconfig;
import com.cyvolio.timingtask.vo.Taskstatistics;
import com.cyvolio.timingtask.vo.Taskstatus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The facade operations against the database; every row is made under project ZT and removed after.
 */
public class FacadeTest {
	private final IFacade facade = IFacade.INSTANCE;

	private final List<Long> configs = new ArrayList<Long>(), statuses = new ArrayList<Long>(),
			statistics = new ArrayList<Long>();

	@After
	public void cleanUp() {
		// Runs after each test even when an assertion failed; the boxed ids are unboxed into the
		// long array the ByIds calls take.
		facade.deleteTaskconfigByIds(configs.stream().mapToLong(Long::longValue).toArray());
		facade.deleteTaskstatusByIds(statuses.stream().mapToLong(Long::longValue).toArray());
		facade.deleteTaskstatisticsByIds(statistics.stream().mapToLong(Long::longValue).toArray());
	}

	private Taskconfig config(String projectno, String taskname) {
		Taskconfig data = new Taskconfig();
		data.setProjectno(projectno);
		data.setTaskname(taskname);
		// Replaced on save: the first config saved for project ZT1 comes back as ZT1001, so this
		// value is not the stored number.
		data.setTaskno("caller's");
		data.setValidity("1");
		facade.saveTaskconfig(data);
		// Read after save, which fills in the generated key; cleanUp deletes only the ids that
		// land here.
		configs.add(data.getSeqid());
		return data;
	}

	private Taskstatus status(String taskno, String errtype, int daysAgo) {
		Taskstatus data = new Taskstatus();
		data.setTaskno(taskno);
		data.setTaskerrtype(errtype);
		// With daysAgo 3 the run starts and ends on the day three days before today, five seconds
		// apart.
		String day = DatetimeUtil.addDate(DatetimeUtil.today(), "D", -daysAgo);
		data.setStarttime(day + " 10:00:00");
		data.setEndtime(day + " 10:00:05");
		facade.saveTaskstatus(data);
		statuses.add(data.getSeqid());
		return data;
	}

	private Taskstatistics statistic(String taskno, String balancedate) {
		Taskstatistics data = new Taskstatistics();
		data.setTaskno(taskno);
		data.setBalancedate(balancedate);
		data.setOkcount(3);
		facade.saveTaskstatistics(data);
		statistics.add(data.getSeqid());
		return data;
	}

	private static Taskconfig probe(String projectno) {
		Taskconfig query = new Taskconfig();
		query.setProjectno(projectno);
		return query;
	}

	private static PagedFliper fliper(int pageNo, String sortColumn) {
		PagedFliper fliper = new PagedFliper();
		fliper.setPageNo(pageNo);
		fliper.setSortColumn(sortColumn);
		return fliper;
	}

	@Test
	public void savesFindsQueriesAndDeletesTaskconfigs() {
		Taskconfig first = config("ZT1", "first");
		Taskconfig second = config("ZT1", "second");
		assertEquals("ZT1001", first.getTaskno());
		assertEquals("ZT1002", second.getTaskno());
		assertEquals("ZT2001", config("ZT2", "other").getTaskno());

		second.setTaskname("renamed");
		facade.updateTaskconfig(second);
		assertEquals("renamed", facade.findTaskconfigById(second.getSeqid()).getTaskname());
		Taskconfig example = probe("ZT1");
		example.setTaskname("renamed");
		// The example matches on project ZT1 and the new name together, which only the renamed
		// second config has.
		assertEquals("ZT1002", facade.findTaskconfig(example).getTaskno());

		Sheet<Taskconfig> page = facade.queryTaskconfig(probe("ZT1"), fliper(1, "taskno desc"));
		// Counts the two ZT1 rows only; ZT2001 is in another project, and the descending sort puts
		// ZT1002 first.
		assertEquals(2, page.getRowcount());
		assertEquals("ZT1002", page.getDatas().get(0).getTaskno());

		facade.deleteTaskconfig(first);
		facade.deleteTaskconfigByIds(second.getSeqid());
		assertNull(facade.findTaskconfigById(first.getSeqid()));
		assertEquals(0, facade.queryTaskconfigAll(probe("ZT1"), new PagedFliper()).getRowcount());
	}

	@Test
	public void taskconfigQueryFiltersAndPaging() {
		for (int i = 0; i < 11; i++) {
			config("ZT3", "task " + i);
		}
		config("ZT3", "O'Brien \\ x");
		Taskconfig quoted = probe("ZT3");
		quoted.setTaskname("O'Brien \\ x");
		// The quote and backslash are matched as text; the twelfth config saved for ZT3 gets
		// ZT3012.
		assertEquals("ZT3012", facade.queryTaskconfig(quoted, new PagedFliper()).getDatas().get(0).getTaskno());

		// a page past the last one gives the last page
		Sheet<Taskconfig> last = facade.queryTaskconfig(probe("ZT3"), fliper(9, "taskno desc"));
		// Twelve rows at ten a page make two pages; page 9 is clamped to page 2, which in
		// descending order holds ZT3002 then ZT3001.
		assertEquals(12, last.getRowcount());
		assertEquals(2, last.getDatas().size());
		assertEquals("ZT3001", last.getDatas().get(1).getTaskno());

		// a sort column that is no column list is dropped, not run
		Sheet<Taskconfig> unsorted = facade.queryTaskconfig(probe("ZT3"), fliper(1, "taskno; delete from taskconfig"));
		// A full first page of ten rows comes back, and the table still exists for the queries
		// below.
		assertEquals(10, unsorted.getDatas().size());

		// queryAll returns every row whatever the page
		assertEquals(12, facade.queryTaskconfigAll(probe("ZT3"), fliper(2, "taskno")).getDatas().size());
		assertEquals(0, facade.queryTaskconfig(probe("ZT4"), new PagedFliper()).getRowcount());
	}

	@Test
	public void savesFindsQueriesAndDeletesTaskstatuses() {
		// Five runs: ZT5001 ok and type 1 today, ZT5002 type 3 yesterday and type 2 three days
		// ago, and ZT50001 ok today.
		Taskstatus ok = status("ZT5001", "0", 0);
		status("ZT5001", "1", 0);
		status("ZT5002", "3", 1);
		Taskstatus old = status("ZT5002", "2", 3);
		status("ZT50001", "0", 0);

		ok.setRemark("it's checked");
		facade.updateTaskstatus(ok);
		assertEquals("it's checked", facade.findTaskstatusById(ok.getSeqid()).getRemark());
		assertEquals("ZT5001", facade.findTaskstatus(ok).getTaskno());

		Taskstatus query = new Taskstatus();
		query.setItemnoString("ZT5");
		query.setFromdate(DatetimeUtil.addDate(DatetimeUtil.today(), "D", -2));
		query.setTodate(DatetimeUtil.today());
		// Prefix ZT5 also takes ZT50001, and the range from two days ago to today leaves out the
		// run three days ago, so 4 of the 5 rows count.
		assertEquals(4, facade.queryTaskstatus(query, fliper(1, "starttime desc")).getRowcount());
		query.setTaskerrtype("0");
		assertEquals(2, facade.queryTaskstatus(query, fliper(1, "starttime desc")).getRowcount());
		query.setTaskerrtype("2");
		// Type 2 counts the in-range runs of types 1 and 3; the one run of type 2 is outside the
		// dates.
		assertEquals(2, facade.queryTaskstatus(query, fliper(1, "starttime desc")).getRowcount());
		query.setTaskno("ZT5002");
		assertEquals(1, facade.queryTaskstatus(query, fliper(1, "starttime desc")).getRowcount());
		// a quote mark in a filter is matched as text, and a sort column that is no column is dropped
		Taskstatus remark = new Taskstatus();
		remark.setRemark("it's checked");
		assertEquals(ok.getSeqid(), facade.queryTaskstatus(remark, fliper(1, "nosuchcolumn")).getDatas().get(0).getSeqid());

		Sheet<Taskstatus> bySql = facade.queryTaskstatusBySql("select * from taskstatus where taskno like 'ZT5%' order by seqid");
		// The raw SQL applies no date range, so all five ZT5 runs come back, and the row count
		// equals the list size.
		assertEquals(5, bySql.getRowcount());
		assertEquals(5, bySql.getDatas().size());

		facade.deleteTaskstatus(old);
		facade.deleteTaskstatusByIds(ok.getSeqid());
		assertNull(facade.findTaskstatusById(old.getSeqid()));
		assertNull(facade.findTaskstatusById(ok.getSeqid()));
	}

	@Test
	public void savesFindsQueriesAndDeletesTaskstatistics() {
		String today = DatetimeUtil.today(), yesterday = DatetimeUtil.addDate(today, "D", -1);
		Taskstatistics first = statistic("ZT6001", today);
		statistic("ZT6001", yesterday);
		statistic("ZT6001", DatetimeUtil.addDate(today, "D", -8));
		statistic("ZT7001", today);

		first.setErrorcount(2);
		first.setRemark("it's late");
		facade.updateTaskstatistics(first);
		assertEquals(2, facade.findTaskstatisticsById(first.getSeqid()).getErrorcount());
		assertEquals(today, facade.findTaskstatistics(first).getBalancedate());

		Taskstatistics query = new Taskstatistics();
		query.setItemNoString("ZT6");
		query.setFromdate(DatetimeUtil.addDate(today, "D", -7));
		query.setTodate(today);
		Sheet<Taskstatistics> sheet = facade.queryTaskstatistics(query, fliper(1, "balancedate desc"));
		// ZT6 over the last seven days takes today's and yesterday's ZT6001 rows; ZT7001 and the
		// eight-day-old row stay out.
		assertEquals(2, sheet.getRowcount());
		assertEquals(today, sheet.getDatas().get(0).getBalancedate());
		query.setRemark("it's late");
		assertEquals(first.getSeqid(), facade.queryTaskstatistics(query, fliper(1, "nosuchcolumn")).getDatas().get(0).getSeqid());

		Taskstatistics byTaskno = new Taskstatistics();
		byTaskno.setTaskno("ZT6001");
		byTaskno.setBalancedate(yesterday);
		// Task number and balance day pick yesterday's row, whose okcount the helper set to 3.
		assertEquals(3, facade.findTaskstatisticsByTaskno(byTaskno).getOkcount());
		facade.deleteTaskstatisticsByTaskno(byTaskno);
		assertNull(facade.findTaskstatisticsByTaskno(byTaskno));
		byTaskno.setBalancedate("");
		// With an empty balance day the lookup goes by task number alone and still finds a
		// remaining ZT6001 row.
		assertEquals("ZT6001", facade.findTaskstatisticsByTaskno(byTaskno).getTaskno());
		facade.deleteTaskstatisticsByTaskno(byTaskno);
		// Without a day the delete took every remaining ZT6001 row, so none is found.
		assertNull(facade.findTaskstatisticsByTaskno(byTaskno));
		byTaskno.setTaskno("ZT7001");
		assertEquals(today, facade.findTaskstatisticsByTaskno(byTaskno).getBalancedate());
		// A quote in the task number is matched as text by both the delete and the find.
		statistic("ZT7'01", today);
		byTaskno.setTaskno("ZT7'01");
		facade.deleteTaskstatisticsByTaskno(byTaskno);
		assertNull(facade.findTaskstatisticsByTaskno(byTaskno));
		byTaskno.setTaskno("ZT7001");

		facade.deleteTaskstatistics(facade.findTaskstatisticsByTaskno(byTaskno));
		assertNull(facade.findTaskstatisticsByTaskno(byTaskno));
	}
}

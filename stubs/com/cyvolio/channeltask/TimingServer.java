package com.cyvolio.channeltask;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * Stand-in for the ChannelTask timing server, which runs the tasks and is not part of this project.
 * It keeps in memory the tasks it was told about and answers, with the codes of
 * channeltaskresultno.properties: start?taskNo=X (X runs from now), stop?taskNo=X (X is stopped;
 * with type=delete it is also dropped) and check (every task it holds, as JSON). It runs no task.
 * Start it with: java -cp target/classes com.cyvolio.channeltask.TimingServer
 */
public class TimingServer {
	private static class Task {
		long starttime = System.currentTimeMillis();

		long endtime;
	}

	private final Map<String, Task> tasks = new LinkedHashMap<String, Task>();

	private final HttpServer server;

	public TimingServer(String host, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(host, port), 0);
		server.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		ResourceBundle cfg = ResourceBundle.getBundle("channeltask");
		new TimingServer(cfg.getString("host"), Integer.parseInt(cfg.getString("port"))).start();
		System.out.println("Timing server stand-in listening on " + cfg.getString("host") + ":" + cfg.getString("port"));
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized String answer(String command, Map<String, String> params) {
		String taskNo = params.get("taskNo");
		Task task = tasks.get(taskNo);
		switch (command) {
		case "check":
			return check();
		case "start":
			if (taskNo == null) {
				return "4001";
			}
			if (task != null && task.endtime == 0) {
				return "1001";
			}
			tasks.put(taskNo, new Task());
			return "1000";
		case "stop":
			if (task == null) {
				return "4001";
			}
			if (task.endtime == 0) {
				task.endtime = System.currentTimeMillis();
			}
			if ("delete".equals(params.get("type"))) {
				tasks.remove(taskNo);
				return "2001";
			}
			return "2000";
		default:
			return "4002";
		}
	}

	/**
	 * One entry a task, with the names of the project's RetData; times as {"time": milliseconds},
	 * the form json-lib turns back into a Date.
	 */
	private String check() {
		double mb = 1024 * 1024;
		double heap = ManagementFactory.getMemoryMXBean().getHeapMemoryUsage().getUsed() / mb;
		double nonHeap = ManagementFactory.getMemoryMXBean().getNonHeapMemoryUsage().getUsed() / mb;
		double cpu = ((com.sun.management.OperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean())
				.getProcessCpuTime() / 1e6;
		StringBuilder json = new StringBuilder("{\"check\":[");
		for (Map.Entry<String, Task> e : tasks.entrySet()) {
			Task task = e.getValue();
			json.append(json.charAt(json.length() - 1) == '[' ? "" : ",");
			json.append("{\"taskNo\":\"").append(e.getKey().replace("\\", "\\\\").replace("\"", "\\\""))
					.append("\",\"taskStatus\":\"").append(task.endtime == 0 ? "运行中" : "已停止")
					.append("\",\"taskErrorType\":\"0\",\"starttime\":{\"time\":").append(task.starttime).append("}");
			if (task.endtime != 0) {
				json.append(",\"endtime\":{\"time\":").append(task.endtime).append("}");
			}
			json.append(",\"heapMemory\":").append(heap).append(",\"nonHeapMemory\":").append(nonHeap)
					.append(",\"cpuTime\":").append(cpu).append("}");
		}
		return json.append("]}").toString();
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		byte[] body = answer(exchange.getRequestURI().getPath().substring(1), params).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

package com.ixbevan.tools.request;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import stubserver.Data;
import stubserver.StubServer;

/** The stand-in server, freshly seeded, at the address the app's setting gave ARequest; its log is kept. */
public class StandIn {
	private final ByteArrayOutputStream log = new ByteArrayOutputStream();
	private final StubServer server;
	/** What the server holds and stores. */
	public final Data data;

	public StandIn() throws IOException {
		data = new Data(Paths.get("stubs/server/seed.tsv"));
		server = new StubServer(data,
				new PrintStream(log, true, StandardCharsets.UTF_8));
		// -Dstandin.port=N lets two test runs share a machine: the app is then pointed at that port
		int port = Integer.getInteger("standin.port", new URL(ARequest.DEBUG_URL).getPort());
		server.start(port);
		if (port != new URL(ARequest.DEBUG_URL).getPort()) {
			String url = "http://127.0.0.1:" + port + "/beevisitor/";
			ARequest.init(true, url, url);
		}
	}

	public String log() {
		return log.toString(StandardCharsets.UTF_8);
	}

	public void stop() {
		server.stop();
	}
}

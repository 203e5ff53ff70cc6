package com.garberia.TestsProceduresEn;

import java.io.IOException;
import java.net.Socket;

/**
 * Runs the stand-in web service of stubs/server for the tests, unless one already answers.
 */
public class StandInServer {

	private static Process process;

	public static void start() throws Exception {
		if (answers()) {
			return;
		}
		process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/server/ProceduresServer.java")
				.inheritIO().start();
		Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
		for (int i = 0; i < 300 && !answers(); i++) {
			Thread.sleep(100);
		}
	}

	public static void stop() throws Exception {
		process.destroy();
		process.waitFor();
	}

	private static boolean answers() {
		try (Socket socket = new Socket("localhost", 8089)) {
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}

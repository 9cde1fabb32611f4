/*
 * Runs the server's main class in a child java process on a free port, checks over HTTP that it
 * answers, then types an unknown command and Stop into its standard input. It checks the standard
 * error text and the exit code. The helper retries connecting while the child binds the port.
 */
package httpServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * Runs the program as a user does, in a child java process, and types
 * console commands into it.
 */
public class ServerRunnerTest {

	@Test(timeout = 60000)
	public void serverAnswersUntilStopIsTyped() throws Exception {
		int port;
		// Binding port 0 lets the system pick a free port; the socket is closed again so the child
		// can bind it.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		File errors = File.createTempFile("stderr", ".txt");
		errors.deleteOnExit();
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				"target/classes", "httpServer.ServerRunner", String.valueOf(port))
				.redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(errors).start();
		try {
			OutputStream console = process.getOutputStream();
			assertEquals(404, responseCode(port));

			console.write("hello\n".getBytes());
			console.flush();
			String expected = "Command not found.\nCommand given: \thello" + System.lineSeparator();
			String seen = "";
			// The child writes standard error on its own schedule, so the file is reread every 50
			// ms until it is as long as expected or ten seconds pass.
			for (long end = System.nanoTime() + 10_000_000_000L; seen.length() < expected.length()
					&& System.nanoTime() < end; Thread.sleep(50)) {
				seen = Files.readString(errors.toPath());
			}
			assertEquals(expected, seen);
			assertEquals(404, responseCode(port));

			console.write("Stop\n".getBytes());
			console.flush();
			assertTrue(process.waitFor(10, TimeUnit.SECONDS));
			assertEquals(0, process.exitValue());
		} finally {
			// This runs even when an assertion fails, so a failed test does not leave the child
			// running.
			process.destroyForcibly();
		}
	}

	/**
	 * Sends a GET request to the server, waiting up to ten seconds for it to
	 * start listening.
	 */
	private static int responseCode(int port) throws Exception {
		for (int tries = 1;; tries++) {
			HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + port + "/")
					.openConnection();
			connection.setConnectTimeout(1000);
			connection.setReadTimeout(5000);
			try {
				return connection.getResponseCode();
			} catch (ConnectException notYet) {
				// With a 100 ms pause after each refused try, 100 tries give about ten seconds
				// before the failure is rethrown.
				if (tries == 100) {
					throw notYet;
				}
				Thread.sleep(100);
			}
		}
	}
}

package httpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

/**
 * This class starts the program. It holds the HTTP server, the JDK's own, so
 * that the console commands can stop it.
 */
public class ServerRunner {

	/**
	 * The running server; the "stop" console command stops it.
	 */
	public static HttpServer server;

	/**
	 * Creates and starts the server, then starts reading console commands.
	 * 
	 * @param args
	 *            The port to listen on as the first argument, 8080 when none
	 * @throws IOException
	 *            When the server can not be bound to the port
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.start();
		System.out.println("Server listening on port " + port);
		new ConsoleCommands().start();
	}
}
